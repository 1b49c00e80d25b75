/*
 * Holds one numbered rule read from a Properties set and uses it to pick a resource location. The
 * constructor reads per-index keys through ConfigFactory into optional filter fields. matchesName
 * then builds one ResourceLocation per configured size and turns the weight list into running
 * totals. accepts tests a Request against every filter that was set, and resolve maps an integer
 * key onto one of the built slots, returning the caller's location on the guarded path until
 * matchesName has built them. Property keys and log text come from decode, and the constructor,
 * parseRange, matchesName, accepts and resolve each read ReflectionGuard.getGuardState first and
 * branch differently when it is null.
 */
package unnamed;

import java.util.Properties;

public class ConfigRule {
    /**
     * Caller's key prefix; matchesName only tests whether it starts with a decoded marker, and
     * that boolean goes to Resolver.resolve to choose the base entry.
     */
    private String prefix;
    /**
     * Base location; slots whose size is 1 or less reuse it as is, and larger sizes are resolved
     * from the entry derived from it.
     */
    private ResourceLocation source;
    /**
     * Rule number appended to every property key the constructor reads, and printed when sizes is
     * missing.
     */
    private int index;
    /**
     * One entry per slot; matchesName sizes the slots array from it and rejects the rule when it
     * is null or empty.
     */
    private int[] sizes;
    /**
     * Built by matchesName and reused afterwards; while it is null, resolve on the guarded path
     * hands back the caller's location unchanged.
     */
    private ResourceLocation[] slots;
    /**
     * Per-slot weights; matchesName trims or pads them to the slot count before deriving
     * positions, and while they are null resolve picks slots by plain modulo.
     */
    private int[] offsets;
    /**
     * Registry filters; accepts requires the request's registry to match at least one of them
     * through Matches.matchesAny.
     */
    private Display2[] filters;
    /**
     * Range tested against the Y coordinate of the request's world position, filled from the
     * combined range key or, failing that, from two separate bound keys by parseRange.
     */
    private RangeList primary;
    /**
     * Range tested against the power level, or against that level as a percentage of the maximum
     * when reversed is set.
     */
    private RangeList secondary;
    /**
     * Switches the secondary test to percentage mode; it has no effect while secondary is null.
     */
    private boolean reversed;
    /**
     * Tested against request.getName in accepts.
     */
    private PathMatcher matcher;
    /**
     * Running totals of offsets, one per slot. They never decrease because negative weights are
     * rejected, and resolve searches them for the first total above key % modulus.
     */
    public int[] positions;
    /**
     * Sum of all weights, kept at 1 or more so resolve never takes a remainder by zero; stays 1
     * when no weights are configured.
     */
    public int modulus;
    /**
     * Flag checkers; an entity passes if any one of them accepts its pair of flag values, and
     * holding ConfigFactory.INVALID_CHECKERS itself makes matchesName fail.
     */
    private Flags3[] checkers;
    /**
     * Allowed colors; holding the ConfigFactory.DEFAULT_KINDS array itself, compared by reference,
     * makes matchesName fail.
     */
    private DyeColor[] kinds;
    /**
     * Three states: null turns the test off, otherwise the target's isHostile must equal this
     * value.
     */
    private Boolean enabled;
    /**
     * Range tested against the current world light level.
     */
    private RangeList masks;
    /**
     * Range tested against the world time after a cast to int.
     */
    private RangeList tickRanges;
    /**
     * Scale values; the one Scale.of gives for the current world must be among them, as checked by
     * ArrayUtils2.containsIdentity.
     */
    private Scale[] thresholds;
    /**
     * Packed source strings, 31 slots, set by the static initializer; a null slot means decode has
     * nothing to unpack there.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings; decode fills a slot the first time it is asked for and
     * serves the cached string afterwards.
     */
    private static final String[] decodedStrings;

    // Builds the encrypted string table read by decode()
    static {
        // Sized to match decodedStrings and the slot range that decode computes from its key.
        String[] table = new String[31];
        int tableIndex = 0;
        String data = "";
        int dataLength = ("").length();
        // Each chunk of packed data is preceded by one character giving its length; only the first
        // length is fixed here.
        char chunkSize = 5;
        int pos = -1;
        // With no packed data both arrays are published as unfilled tables and the chunk loop
        // never runs.
        if (dataLength == 0) {
            encodedStrings = table;
            decodedStrings = new String[31];
        } else
        l1:
        while (true) {
            // Seed XORed into each character of a chunk together with a key chosen by position;
            // the second block uses a different seed, set further down.
            int initial = 32;
            pos++;
            // pos has just been stepped past the length character, so the chunk starts right after
            // it.
            String chunk = data.substring(pos, pos + chunkSize);
            int stage = -1;
            while (true) {
                int stageCopy = stage;
                int stageCopy2 = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int idx = 0;
                int count = charCount;
                char[] chars1 = chars;
                int seed = initial;
                int flag;
                if (charCount <= 1) {
                    flag = 0;
                } else {
                    flag = 1;
                }
                while (true) {
                    if (flag != 0) {
                        int seed2 = count;
                        char[] chars2 = chars1;
                        int idx2 = seed;
                        count = seed2;
                        if (seed2 <= idx) {
                            String decoded = new String(chars1).intern();
                            int idx3 = count;
                            // stage is -1 while the first block is read and 0 for the second; the
                            // default branch handles the first block and, when it runs out, loads
                            // the second block with a fresh position.
                            switch (stageCopy) {
                                case 0:
                                    table[tableIndex++] = decoded;
                                    // Step past this chunk; the character found there gives the
                                    // next chunk's length, and running off the end of the second
                                    // block publishes the table and leaves the loop.
                                    if ((pos += chunkSize) < dataLength) {
                                        chunkSize = data.charAt(pos);
                                    } else {
                                        encodedStrings = table;
                                        decodedStrings = new String[31];
                                        break l1;
                                    }
                                    break;
                                default:
                                    table[tableIndex++] = decoded;
                                    if ((pos += chunkSize) < dataLength) {
                                        chunkSize = data.charAt(pos);
                                        continue l1;
                                    } else {
                                        data = "";
                                        dataLength = ("").length();
                                        chunkSize = ' ';
                                        pos = -1;
                                    }
                            }
                            initial = 113;
                            pos++;
                            chunk = data.substring(pos, pos + chunkSize);
                            stage = 0;
                            break;
                        }
                        flag = 0;
                        continue;
                    }
                    int seed2 = seed;
                    char[] chars2 = chars1;
                    int idx2 = idx;
                    while (true) {
                        char[] chars3 = chars2;
                        int idx3 = idx2;
                        int seed3 = seed2;
                        char ch = chars2[idx2];
                        int key;
                        // The per-position key repeats with period 7, so characters 0 and 7 of a
                        // chunk get the same mask.
                        switch (idx % 7) {
                            case 0:
                                key = 111;
                                break;
                            case 1:
                                key = 99;
                                break;
                            case 2:
                                key = 31;
                                break;
                            case 3:
                                key = 41;
                                break;
                            case 4:
                                key = 27;
                                break;
                            case 5:
                                key = 55;
                                break;
                            default:
                                key = 68;
                                break;
                        }
                        chars3[idx3] = (char) (ch ^ (seed3 ^ key));
                        idx++;
                        if (seed != 0) {
                            flag = 1;
                            break;
                        }
                        seed2 = seed;
                        chars2 = chars1;
                        idx2 = seed;
                    }
                }
            }
        }
    }

    /**
     * Reads the rule numbered index from properties. Each key is a decoded name with the index
     * appended, and each value goes through the matching ConfigFactory parser into the field that
     * matchesName or accepts consults later.
     */
    public ConfigRule(Properties properties, String prefix, ResourceLocation location, int index, String sizeText,
                      ConfigFactory factory) {
        String[] guard = ReflectionGuard.getGuardState();
        // Every field is reset to the value that turns its test off before the real values are
        // assigned; modulus starts at 1 so a remainder can be taken even if matchesName never sets
        // weights.
        this.prefix = null;
        this.source = null;
        this.sizes = null;
        this.slots = null;
        this.offsets = null;
        this.filters = null;
        this.primary = null;
        this.secondary = null;
        this.reversed = false;
        this.matcher = null;
        this.positions = null;
        this.modulus = 1;
        this.checkers = null;
        this.kinds = null;
        this.enabled = null;
        this.masks = null;
        this.tickRanges = null;
        this.thresholds = null;
        this.prefix = prefix;
        this.source = location;
        this.index = index;
        // sizeText is parsed as given rather than looked up in properties, so the caller decides
        // where slot sizes come from.
        this.sizes = factory.parseIntArray(sizeText);
        // For rule 3, for example, each key read below is its decoded name followed by the digit
        // 3.
        this.offsets = factory.parseIntArray(properties.getProperty(decode(5538, -17303) + index));
        this.filters = factory.parseBiomes(properties.getProperty(decode(5549, 1972) + index));
        this.primary = factory.parseRanges(properties.getProperty(decode(5546, 25272) + index));
        // When the combined range key yields nothing, the two separate bound keys are tried
        // through parseRange; with no guard state parseRange is used regardless.
        if (guard == null || this.primary == null) {
            this.primary = this.parseRange(properties, index);
        }
        String property = properties.getProperty(decode(5563, 10626) + index);
        // Without a guard state construction stops here, and every field assigned below keeps its
        // null value.
        if (guard == null) {
            return;
        }
        // secondary and reversed both come from this one value; when the key is absent both keep
        // their defaults and the power-level test stays off.
        if (property != null) {
            this.reversed = property.contains("");
            this.secondary = factory.parseRanges(property.replace("", ""));
        }
        this.matcher = factory.createMatcher(decode(5554, 24377), properties.getProperty(decode(5543, 8093) + index));
        this.checkers = factory.parseFlags(properties.getProperty(decode(5556, 18512) + index));
        // DEFAULT_KINDS is passed as the fallback, and matchesName later rejects the rule if kinds
        // is that very array object.
        this.kinds = factory.parseArray(properties.getProperty(decode(5542, 31282) + index), decode(5547, -2543),
                ConfigFactory.DEFAULT_KINDS);
        // Kept as a Boolean so that null can mean no hostility test at all.
        this.enabled = factory.parseBoolean(properties.getProperty(decode(5548, 23205) + index));
        this.masks = factory.parseRanges(properties.getProperty(decode(5544, 31486) + index));
        this.tickRanges = factory.parseRanges(properties.getProperty(decode(5552, 499) + index));
        // Unlike kinds, the second argument here also gets the index appended, and null is the
        // fallback, so thresholds has no sentinel that matchesName checks.
        this.thresholds = factory.parseArray(properties.getProperty(decode(5557, -27021) + index),
                decode(5539, -19040) + index, (Scale[]) null);
    }

    /**
     * Builds a one-interval RangeList from separate lower and upper bound keys. With a guard
     * state: both keys absent gives null, a missing lower bound becomes 0, a missing upper bound
     * becomes 256, and a bound that ArrayUtils2.parseInt turns negative (its default is -1) is
     * logged and gives null. Only the upper key set to 64 gives 0..64; only the lower key set to
     * 10 gives 10..256; both give lower..upper.
     */
    private RangeList parseRange(Properties properties, int index) {
        String[] guard = ReflectionGuard.getGuardState();
        String property = properties.getProperty(decode(5541, -24051) + index);
        String property1 = properties.getProperty(decode(5562, 4680) + index);
        String[] guard1 = guard;
        // This block only decides whether there is anything to parse; on the guarded path either
        // key being present is enough.
        l1:
        {
            String text;
            try {
                text = property;
                if (guard1 != null) {
                    if (text != null) {

                        break l1;
                    }
                    text = property1;
                }
                if (text == null) {

                    return null;
                }
                break l1;
            } catch (WrappedException ex) {
                throw rethrow(ex);
            }
        }
        // min stays 0 unless the lower key is present and parses to a non-negative number.
        int min = 0;
        int lowBound;
        l2:
        {
            l3:
            {
                String text;
                try {
                    text = property;
                    if (guard1 != null) {
                        // Absent lower key: jump straight to the default upper bound, leaving min
                        // at 0.
                        if (text == null) {

                            break l3;
                        }
                        text = property;
                    }
                    min = ArrayUtils2.parseInt(text, -1);
                    lowBound = min;
                    if (guard1 == null) {
                        break l2;
                    }
                    // A valid lower bound leaves through the same statement that presets the upper
                    // bound to 256, so the present and absent cases share that default.
                    if (lowBound >= 0) {
                        break l3;
                    }
                    ArrayUtils2.log(decode(5565, 20744) + property);

                    return null;
                } catch (WrappedException ex) {
                    throw rethrow(ex);
                }
            }
            // Default upper bound; it is copied into high just below and kept when the upper key
            // is absent.
            lowBound = 256;
        }
        int high = lowBound;
        int highBound;
        l4:
        {
            l5:
            {
                String text;
                try {
                    text = property1;
                    if (guard1 != null) {
                        // Absent upper key: highBound takes the preset high, which is 256 on the
                        // guarded path.
                        if (text == null) {

                            break l5;
                        }
                        text = property1;
                    }
                    high = ArrayUtils2.parseInt(text, -1);
                    highBound = high;
                    if (guard1 == null) {
                        break l4;
                    }
                    // A non-negative upper bound is kept as high; a negative one is logged and the
                    // rule gets no range.
                    if (highBound >= 0) {
                        break l5;
                    }
                    ArrayUtils2.log(decode(5561, 18301) + property1);

                    return null;
                } catch (WrappedException ex) {
                    throw rethrow(ex);
                }
            }
            highBound = high;
        }
        try {
            // On the guarded path a negative upper bound has already returned, so this check only
            // acts when there is no guard state and high came straight from the parser.
            if (highBound < 0) {
                ArrayUtils2.log(decode(5537, 16876) + property + decode(5550, -17882) + property1);

                return null;
            }
        } catch (WrappedException ex) {
            throw rethrow(ex);
        }
        // The list holds exactly one IntRange, from min to high.
        RangeList range = new RangeList();
        range.add(new IntRange(min, high));

        return range;
    }

    /**
     * Validates the rule and, on success, builds slots, normalized offsets, positions and modulus,
     * which resolve depends on. name is used only in log messages. Once slots is non-null later
     * calls return true at once, so this work is done a single time.
     */
    public boolean matchesName(String name) {
        String[] guard = ReflectionGuard.getGuardState();
        if (guard == null) {
            return false;
        }
        // A rule with no sizes cannot produce any slot, so it is rejected before anything is
        // allocated.
        if (this.sizes == null || this.sizes.length == 0) {
            ArrayUtils2.log(decode(5545, 3124) + this.index);
            return false;
        }
        if (this.slots != null) {
            return true;
        }
        // One slot per configured size, in the same order, so slot i belongs to sizes[i] and later
        // to offsets[i].
        this.slots = new ResourceLocation[this.sizes.length];
        // The prefix test picks which base entry Resolver.resolve derives from source; a null
        // result fails the whole rule.
        final boolean s = this.prefix.startsWith(decode(5567, -17353));
        final ResourceLocation entry = Resolver.resolve(this.source, s);
        if (entry == null) {
            ArrayUtils2.log(decode(5536, 414) + this.source.getPath());

            return false;
        }
        // Sizes of 1 or less reuse source directly; larger sizes need a location derived from the
        // base entry, and that location must also exist as a resource, or the rule fails.
        for (int i = 0; i < this.slots.length; i++) {
            final int size = this.sizes[i];
            if (size <= 1) {
                this.slots[i] = this.source;
                continue;
            }
            final ResourceLocation entry2 = Resolver.resolve(entry, size);
            if (entry2 == null) {
                ArrayUtils2.log(decode(5558, 4379) + this.source.getPath());

                return false;
            }
            if (!ArrayUtils2.hasResource(entry2)) {
                ArrayUtils2.log(decode(5566, -15296) + entry2.getPath());

                return false;
            }
            this.slots[i] = entry2;
        }
        // Weights are optional; without them positions stays null and resolve spreads keys evenly
        // by modulo.
        if (this.offsets != null) {
            // Extra weights beyond the slot count are logged and dropped, so five weights for
            // three slots keep the first three.
            if (this.offsets.length > this.slots.length) {
                ArrayUtils2.log(decode(5564, 24343) + name);
                final int[] offsets = new int[this.slots.length];
                System.arraycopy(this.offsets, 0, offsets, 0, offsets.length);
                this.offsets = offsets;
            }
            // Missing weights are logged and filled with ArrayUtils2.average of the weights given,
            // so two weights for four slots become those two followed by two copies of that
            // average.
            if (this.offsets.length < this.slots.length) {
                ArrayUtils2.log(decode(5540, 16075) + name);
                final int[] offsets2 = new int[this.slots.length];
                System.arraycopy(this.offsets, 0, offsets2, 0, this.offsets.length);
                final int compute = ArrayUtils2.average(this.offsets);
                int n = this.offsets.length;
                while (n < offsets2.length) {
                    offsets2[n] = compute;
                    n++;
                }
                this.offsets = offsets2;
            }
            this.positions = new int[this.offsets.length];
            // cumulative weights used by resolve()
            int n2 = 0;
            // Weights 1, 3 and 2 give positions 1, 4 and 6 and modulus 6, so remainders 0, 1 to 3,
            // and 4 to 5 pick slots 0, 1 and 2.
            for (int j = 0; j < this.offsets.length; ++j) {
                // A negative weight rejects the rule, which keeps positions non-decreasing for the
                // search in resolve.
                if (this.offsets[j] < 0) {
                    ArrayUtils2.log(decode(5559, 22402) + this.offsets[j]);

                    return false;
                }
                n2 += this.offsets[j];
                this.positions[j] = n2;
            }
            this.modulus = n2;
            // All-zero weights sum to 0; modulus is forced to 1 so key % modulus stays defined,
            // and resolve then always lands on slot 0 because no running total exceeds 0.
            if (this.modulus <= 0) {
                ArrayUtils2.log(decode(5560, 10230) + n2);
                this.modulus = 1;
            }
        }
        // Both checks compare by reference with ConfigFactory's shared arrays; holding either one
        // fails the rule even though the field is non-null.
        if (this.checkers == ConfigFactory.INVALID_CHECKERS) {
            ArrayUtils2.log(decode(5553, 15022) + name);

            return false;
        }
        if (this.kinds == ConfigFactory.DEFAULT_KINDS) {
            ArrayUtils2.log(decode(5551, -26091) + name);

            return false;
        }
        return true;
    }

    /**
     * Tests a request against every filter the constructor set. With a guard state each non-null
     * filter must pass, the first failure returns false, and null filters are skipped. Entity
     * filters apply only to an EntityWrapper whose target has the matching type, so other requests
     * pass them. World filters pass when GameClient has no world.
     */
    public boolean accepts(final Request request) {
        final String[] guard = ReflectionGuard.getGuardState();
        if (guard == null) {
            // reduced checks taken when no guard is available
            if (this.primary != null) {
                request.getPowerLevel();
                if (!this.reversed) {

                    return false;
                }
            }
            if (this.masks != null) {
                final World world = GameClient.getInstance().world;
                world.getWorldTime();
            }
            if (this.thresholds != null) {
                final World world = GameClient.getInstance().world;

                return ArrayUtils2.containsIdentity(this.thresholds, Scale.of(world, 0.0f));
            }

            return true;
        }
        if (this.filters != null) {
            // The registry must match at least one configured filter.
            if (!Matches.matchesAny(request.getRegistry(), this.filters)) {

                return false;
            }
        }
        if (this.primary != null) {
            // A request with no world position passes the height test rather than failing it.
            final BlockPos position = request.getWorldData();
            if (position != null && !this.primary.contains(position.getY())) {

                return false;
            }
        }
        if (this.secondary != null) {
            int n = request.getPowerLevel();
            // Percentage mode: power 5 with maximum 20 becomes 5*100/20 = 25, cut toward zero by
            // the int cast; with a maximum of 0 or less the raw power level is tested instead.
            if (this.reversed) {
                final int max = request.getMaxPowerLevel();
                if (max > 0) {
                    n = (int) ((double) (n * 100) / max);
                }
            }
            if (!this.secondary.contains(n)) {

                return false;
            }
        }
        if (this.matcher != null && !this.matcher.matchesKey(request.getName())) {

            return false;
        }
        // Only entity requests whose target is a FlaggedEntity are checked. The two flag values
        // come from getFlags and from FieldAccess.readInt, which is given -1 as its fallback, and
        // a negative value in either fails the request.
        if (this.checkers != null && request instanceof EntityWrapper) {
            final Entity2 target = ((EntityWrapper) request).getTarget();
            if (target instanceof FlaggedEntity) {
                final FlaggedEntity entity = (FlaggedEntity) target;
                final int flags = entity.getFlags();
                final int n2 = FieldAccess.readInt(entity, FieldAccess.flagField, -1);
                if (flags < 0) {

                    return false;
                }
                if (n2 < 0) {

                    return false;
                }
                boolean b9 = false;
                // One checker accepting the pair is enough, and the loop stops at the first that
                // does.
                for (int i = 0; i < this.checkers.length; ++i) {
                    if (this.checkers[i].containsAny(flags, n2)) {
                        b9 = true;
                        break;
                    }
                }
                if (!b9) {

                    return false;
                }
            }
        }
        if (this.kinds != null && request instanceof EntityWrapper) {
            final Entity2 target2 = ((EntityWrapper) request).getTarget();
            // A target of this type must be active and its color must be among kinds; targets of
            // other types pass.
            if (target2 instanceof FlagHandle) {
                final FlagHandle flagHandle = (FlagHandle) target2;
                if (!flagHandle.isActive()) {

                    return false;
                }
                if (!ArrayUtils2.contains(flagHandle.getColor(), this.kinds)) {

                    return false;
                }
            }
        }
        if (this.enabled != null && request instanceof EntityWrapper) {
            final Entity2 target3 = ((EntityWrapper) request).getTarget();
            if (target3 instanceof StateEntity) {
                // enabled is non-null here, so booleanValue cannot throw; a target of another type
                // passes.
                if (((StateEntity) target3).isHostile() != this.enabled.booleanValue()) {

                    return false;
                }
            }
        }
        if (this.masks != null) {
            final World world = GameClient.getInstance().world;
            // Light level is read from the client world at call time, so one rule can pass or fail
            // the same request as the world changes.
            if (world != null && !this.masks.contains(world.getLightLevel())) {

                return false;
            }
        }
        if (this.tickRanges != null) {
            final World world2 = GameClient.getInstance().world;
            // World time is cast to int before the range test.
            if (world2 != null && !this.tickRanges.contains((int) world2.getWorldTime())) {

                return false;
            }
        }
        if (this.thresholds != null) {
            final World world3 = GameClient.getInstance().world;
            if (world3 != null) {
                // Scale.of is asked about the current world with 0.0f, and its result must be
                // among the configured thresholds.
                final Scale of = Scale.of(world3, 0.0f);
                if (!ArrayUtils2.containsIdentity(this.thresholds, of)) {

                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Maps an integer key to one of the slots built by matchesName, returning location unchanged
     * while slots is null or empty. Without weights the slot is key modulo the slot count, so key
     * 7 over 3 slots gives slot 1; with weights it uses positions and modulus. key must be
     * non-negative for the modulo case, since Java's % keeps the sign of the key and a negative
     * index throws ArrayIndexOutOfBoundsException.
     */
    public ResourceLocation resolve(ResourceLocation location, int key) {
        String[] guard = ReflectionGuard.getGuardState();
        ResourceLocation[] slots;
        l1:
        {
            try {
                slots = this.slots;
                if (guard == null) {
                    break l1;
                }
                if (slots == null) {

                    return location;
                }
            } catch (WrappedException ex1) {
                throw rethrow(ex1);
            }
            slots = this.slots;
        }
        int slotCount;
        try {
            slotCount = slots.length;
            if (guard != null) {
                if (slotCount == 0) {

                    return location;
                }
                // The slot starts at 0 and stays there if the weighted search finds no running
                // total above the remainder.
                slotCount = 0;
            }
        } catch (WrappedException ex) {
            throw rethrow(ex);
        }
        int slot = slotCount;
        l2:
        {
            l3:
            {
                l4:
                {
                    l5:
                    {
                        try {
                            if (guard == null) {
                                break l5;
                            }
                            // With weights configured, skip the plain modulo and go to the
                            // weighted search.
                            if (this.offsets != null) {
                                break l4;
                            }
                            slot = key % this.slots.length;
                        } catch (WrappedException ex) {
                            throw rethrow(ex);
                        }
                    }
                    if (guard != null) {
                        break l3;
                    }
                }
                // weighted pick: first slot whose cumulative weight exceeds key % modulus
                int mod = key % this.modulus;
                int idx = 0;
                // With positions 1, 4 and 6, modulus 6 and key 9, the remainder is 3 and the first
                // total above it is 4, so slot 1 is chosen.
                while (idx < this.positions.length) {
                    if (guard == null) {
                        break l2;
                    }
                    if (this.positions[idx] > mod) {
                        slot = idx;
                        break;
                    }
                    idx++;
                }
            }
        }
        // positions has one entry per slot after matchesName, so any index chosen above lies
        // within slots.
        return this.slots[slot];
    }

    /**
     * Returns the exception it is given, so a catch block can end in throw rethrow(ex) and pass
     * the same WrappedException on unchanged.
     */
    private static WrappedException rethrow(WrappedException ex) {
        return ex;
    }

    // Decrypts and caches the string table entry selected by key
    private static String decode(int key, int seed) {
        // The key is XORed with 0x15ac and cut to 16 bits to pick the slot; 5536 ^ 0x15ac is 12,
        // and the 31 keys used in this class land on slots 0 to 30.
        int slot = (key ^ '\u15ac') & 65535;
        // An unfilled encoded slot returns at once, and nothing is cached for it.
        if (encodedStrings[slot] == null) return "";
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            // The first character's low byte selects a base value from a fixed table with one case
            // per byte value; the default covers 255.
            switch (chars[0] & '\u00FF') {
                case 0:
                    shift = 173;
                    break;
                case 1:
                    shift = 251;
                    break;
                case 2:
                    shift = 82;
                    break;
                case 3:
                    shift = 31;
                    break;
                case 4:
                    shift = 203;
                    break;
                case 5:
                    shift = 71;
                    break;
                case 6:
                    shift = 134;
                    break;
                case 7:
                    shift = 14;
                    break;
                case 8:
                    shift = 131;
                    break;
                case 9:
                    shift = 165;
                    break;
                case 10:
                    shift = 32;
                    break;
                case 11:
                    shift = 39;
                    break;
                case 12:
                    shift = 135;
                    break;
                case 13:
                    shift = 199;
                    break;
                case 14:
                    shift = 18;
                    break;
                case 15:
                    shift = 181;
                    break;
                case 16:
                    shift = 99;
                    break;
                case 17:
                    shift = 8;
                    break;
                case 18:
                    shift = 16;
                    break;
                case 19:
                    shift = 155;
                    break;
                case 20:
                    shift = 81;
                    break;
                case 21:
                    shift = 166;
                    break;
                case 22:
                    shift = 208;
                    break;
                case 23:
                    shift = 50;
                    break;
                case 24:
                    shift = 161;
                    break;
                case 25:
                    shift = 224;
                    break;
                case 26:
                    shift = 154;
                    break;
                case 27:
                    shift = 59;
                    break;
                case 28:
                    shift = 35;
                    break;
                case 29:
                    shift = 174;
                    break;
                case 30:
                    shift = 73;
                    break;
                case 31:
                    shift = 245;
                    break;
                case 32:
                    shift = 11;
                    break;
                case 33:
                    shift = 235;
                    break;
                case 34:
                    shift = 88;
                    break;
                case 35:
                    shift = 68;
                    break;
                case 36:
                    shift = 153;
                    break;
                case 37:
                    shift = 243;
                    break;
                case 38:
                    shift = 250;
                    break;
                case 39:
                    shift = 101;
                    break;
                case 40:
                    shift = 36;
                    break;
                case 41:
                    shift = 177;
                    break;
                case 42:
                    shift = 200;
                    break;
                case 43:
                    shift = 124;
                    break;
                case 44:
                    shift = 150;
                    break;
                case 45:
                    shift = 254;
                    break;
                case 46:
                    shift = 201;
                    break;
                case 47:
                    shift = 196;
                    break;
                case 48:
                    shift = 169;
                    break;
                case 49:
                    shift = 48;
                    break;
                case 50:
                    shift = 91;
                    break;
                case 51:
                    shift = 83;
                    break;
                case 52:
                    shift = 176;
                    break;
                case 53:
                    shift = 2;
                    break;
                case 54:
                    shift = 206;
                    break;
                case 55:
                    shift = 216;
                    break;
                case 56:
                    shift = 238;
                    break;
                case 57:
                    shift = 120;
                    break;
                case 58:
                    shift = 205;
                    break;
                case 59:
                    shift = 183;
                    break;
                case 60:
                    shift = 228;
                    break;
                case 61:
                    shift = 141;
                    break;
                case 62:
                    shift = 112;
                    break;
                case 63:
                    shift = 118;
                    break;
                case 64:
                    shift = 128;
                    break;
                case 65:
                    shift = 79;
                    break;
                case 66:
                    shift = 55;
                    break;
                case 67:
                    shift = 180;
                    break;
                case 68:
                    shift = 230;
                    break;
                case 69:
                    shift = 147;
                    break;
                case 70:
                    shift = 53;
                    break;
                case 71:
                    shift = 239;
                    break;
                case 72:
                    shift = 42;
                    break;
                case 73:
                    shift = 136;
                    break;
                case 74:
                    shift = 218;
                    break;
                case 75:
                    shift = 217;
                    break;
                case 76:
                    shift = 94;
                    break;
                case 77:
                    shift = 57;
                    break;
                case 78:
                    shift = 202;
                    break;
                case 79:
                    shift = 211;
                    break;
                case 80:
                    shift = 87;
                    break;
                case 81:
                    shift = 252;
                    break;
                case 82:
                    shift = 222;
                    break;
                case 83:
                    shift = 21;
                    break;
                case 84:
                    shift = 191;
                    break;
                case 85:
                    shift = 33;
                    break;
                case 86:
                    shift = 97;
                    break;
                case 87:
                    shift = 241;
                    break;
                case 88:
                    shift = 162;
                    break;
                case 89:
                    shift = 20;
                    break;
                case 90:
                    shift = 54;
                    break;
                case 91:
                    shift = 139;
                    break;
                case 92:
                    shift = 167;
                    break;
                case 93:
                    shift = 40;
                    break;
                case 94:
                    shift = 96;
                    break;
                case 95:
                    shift = 28;
                    break;
                case 96:
                    shift = 215;
                    break;
                case 97:
                    shift = 117;
                    break;
                case 98:
                    shift = 240;
                    break;
                case 99:
                    shift = 226;
                    break;
                case 100:
                    shift = 198;
                    break;
                case 101:
                    shift = 22;
                    break;
                case 102:
                    shift = 192;
                    break;
                case 103:
                    shift = 24;
                    break;
                case 104:
                    shift = 113;
                    break;
                case 105:
                    shift = 43;
                    break;
                case 106:
                    shift = 182;
                    break;
                case 107:
                    shift = 49;
                    break;
                case 108:
                    shift = 4;
                    break;
                case 109:
                    shift = 140;
                    break;
                case 110:
                    shift = 164;
                    break;
                case 111:
                    shift = 17;
                    break;
                case 112:
                    shift = 93;
                    break;
                case 113:
                    shift = 51;
                    break;
                case 114:
                    shift = 236;
                    break;
                case 115:
                    shift = 10;
                    break;
                case 116:
                    shift = 145;
                    break;
                case 117:
                    shift = 157;
                    break;
                case 118:
                    shift = 160;
                    break;
                case 119:
                    shift = 60;
                    break;
                case 120:
                    shift = 27;
                    break;
                case 121:
                    shift = 5;
                    break;
                case 122:
                    shift = 138;
                    break;
                case 123:
                    shift = 64;
                    break;
                case 124:
                    shift = 30;
                    break;
                case 125:
                    shift = 132;
                    break;
                case 126:
                    shift = 227;
                    break;
                case 127:
                    shift = 6;
                    break;
                case 128:
                    shift = 175;
                    break;
                case 129:
                    shift = 75;
                    break;
                case 130:
                    shift = 89;
                    break;
                case 131:
                    shift = 233;
                    break;
                case 132:
                    shift = 152;
                    break;
                case 133:
                    shift = 213;
                    break;
                case 134:
                    shift = 119;
                    break;
                case 135:
                    shift = 103;
                    break;
                case 136:
                    shift = 63;
                    break;
                case 137:
                    shift = 72;
                    break;
                case 138:
                    shift = 130;
                    break;
                case 139:
                    shift = 107;
                    break;
                case 140:
                    shift = 78;
                    break;
                case 141:
                    shift = 13;
                    break;
                case 142:
                    shift = 85;
                    break;
                case 143:
                    shift = 184;
                    break;
                case 144:
                    shift = 123;
                    break;
                case 145:
                    shift = 170;
                    break;
                case 146:
                    shift = 190;
                    break;
                case 147:
                    shift = 47;
                    break;
                case 148:
                    shift = 66;
                    break;
                case 149:
                    shift = 74;
                    break;
                case 150:
                    shift = 187;
                    break;
                case 151:
                    shift = 232;
                    break;
                case 152:
                    shift = 246;
                    break;
                case 153:
                    shift = 29;
                    break;
                case 154:
                    shift = 9;
                    break;
                case 155:
                    shift = 178;
                    break;
                case 156:
                    shift = 37;
                    break;
                case 157:
                    shift = 105;
                    break;
                case 158:
                    shift = 52;
                    break;
                case 159:
                    shift = 248;
                    break;
                case 160:
                    shift = 185;
                    break;
                case 161:
                    shift = 209;
                    break;
                case 162:
                    shift = 80;
                    break;
                case 163:
                    shift = 100;
                    break;
                case 164:
                    shift = 77;
                    break;
                case 165:
                    shift = 212;
                    break;
                case 166:
                    shift = 65;
                    break;
                case 167:
                    shift = 207;
                    break;
                case 168:
                    shift = 189;
                    break;
                case 169:
                    shift = 110;
                    break;
                case 170:
                    shift = 137;
                    break;
                case 171:
                    shift = 159;
                    break;
                case 172:
                    shift = 116;
                    break;
                case 173:
                    shift = 186;
                    break;
                case 174:
                    shift = 171;
                    break;
                case 175:
                    shift = 149;
                    break;
                case 176:
                    shift = 114;
                    break;
                case 177:
                    shift = 0;
                    break;
                case 178:
                    shift = 12;
                    break;
                case 179:
                    shift = 45;
                    break;
                case 180:
                    shift = 172;
                    break;
                case 181:
                    shift = 111;
                    break;
                case 182:
                    shift = 255;
                    break;
                case 183:
                    shift = 7;
                    break;
                case 184:
                    shift = 231;
                    break;
                case 185:
                    shift = 62;
                    break;
                case 186:
                    shift = 15;
                    break;
                case 187:
                    shift = 46;
                    break;
                case 188:
                    shift = 108;
                    break;
                case 189:
                    shift = 146;
                    break;
                case 190:
                    shift = 193;
                    break;
                case 191:
                    shift = 104;
                    break;
                case 192:
                    shift = 234;
                    break;
                case 193:
                    shift = 90;
                    break;
                case 194:
                    shift = 125;
                    break;
                case 195:
                    shift = 58;
                    break;
                case 196:
                    shift = 142;
                    break;
                case 197:
                    shift = 219;
                    break;
                case 198:
                    shift = 121;
                    break;
                case 199:
                    shift = 98;
                    break;
                case 200:
                    shift = 26;
                    break;
                case 201:
                    shift = 23;
                    break;
                case 202:
                    shift = 195;
                    break;
                case 203:
                    shift = 163;
                    break;
                case 204:
                    shift = 168;
                    break;
                case 205:
                    shift = 249;
                    break;
                case 206:
                    shift = 148;
                    break;
                case 207:
                    shift = 220;
                    break;
                case 208:
                    shift = 158;
                    break;
                case 209:
                    shift = 129;
                    break;
                case 210:
                    shift = 210;
                    break;
                case 211:
                    shift = 197;
                    break;
                case 212:
                    shift = 229;
                    break;
                case 213:
                    shift = 188;
                    break;
                case 214:
                    shift = 25;
                    break;
                case 215:
                    shift = 214;
                    break;
                case 216:
                    shift = 133;
                    break;
                case 217:
                    shift = 70;
                    break;
                case 218:
                    shift = 1;
                    break;
                case 219:
                    shift = 144;
                    break;
                case 220:
                    shift = 34;
                    break;
                case 221:
                    shift = 242;
                    break;
                case 222:
                    shift = 156;
                    break;
                case 223:
                    shift = 102;
                    break;
                case 224:
                    shift = 253;
                    break;
                case 225:
                    shift = 109;
                    break;
                case 226:
                    shift = 115;
                    break;
                case 227:
                    shift = 127;
                    break;
                case 228:
                    shift = 84;
                    break;
                case 229:
                    shift = 86;
                    break;
                case 230:
                    shift = 204;
                    break;
                case 231:
                    shift = 221;
                    break;
                case 232:
                    shift = 92;
                    break;
                case 233:
                    shift = 44;
                    break;
                case 234:
                    shift = 3;
                    break;
                case 235:
                    shift = 67;
                    break;
                case 236:
                    shift = 194;
                    break;
                case 237:
                    shift = 122;
                    break;
                case 238:
                    shift = 41;
                    break;
                case 239:
                    shift = 225;
                    break;
                case 240:
                    shift = 61;
                    break;
                case 241:
                    shift = 143;
                    break;
                case 242:
                    shift = 56;
                    break;
                case 243:
                    shift = 223;
                    break;
                case 244:
                    shift = 76;
                    break;
                case 245:
                    shift = 244;
                    break;
                case 246:
                    shift = 69;
                    break;
                case 247:
                    shift = 237;
                    break;
                case 248:
                    shift = 95;
                    break;
                case 249:
                    shift = 106;
                    break;
                case 250:
                    shift = 19;
                    break;
                case 251:
                    shift = 38;
                    break;
                case 252:
                    shift = 179;
                    break;
                case 253:
                    shift = 151;
                    break;
                case 254:
                    shift = 247;
                    break;
                default:
                    shift = 126;
                    break;
            }
            int base = shift;
            // Two rolling keys come from the seed: its low byte minus the base and its second byte
            // minus the base, each wrapped into 0 to 255. Seed 0x1234 with base 0x20 gives 0x14
            // and 0xF2. The 0xFFFF mask means a negative seed uses the low 16 bits of its
            // two's-complement form.
            int lo = ((seed & '\u00FF') - base);
            if (lo < 0) {
                lo += 256;
            }
            int hi = (((seed & '\uFFFF') >>> 8) - base);
            if (hi < 0) {
                hi += 256;
            }
            // Even positions use lo and odd positions use hi. After each character is unmasked its
            // key is rotated right by 3 within 8 bits and XORed with that unmasked character, so
            // each output depends on all earlier characters of the same parity.
            for (int k = 0; k < chars.length; ++k) {
                int n = k % 2;
                int idx = k;
                char ch = chars[idx];
                if (n == 0) {
                    chars[idx] = (char) (ch ^ lo);
                    lo = ((lo >>> 3 | lo << 5) ^ chars[k]) & '\u00FF';
                } else {
                    chars[idx] = (char) (ch ^ hi);
                    hi = ((hi >>> 3 | hi << 5) ^ chars[k]) & '\u00FF';
                }
            }
            // Interned and cached, so each slot is unpacked once and later calls return the same
            // String instance.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }
}
