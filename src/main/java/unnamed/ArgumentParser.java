/*
 * Provides the shared base for chat commands: a default permission check, empty aliases, no tab
 * completion, and static helpers that turn text arguments into bounded numbers, booleans, absolute
 * or relative coordinates, block positions, players, entities, registry entries and chat component
 * trees. The numeric helpers are layered: parseInt, parseLong and parseDouble convert the text and
 * turn format failures into NumberInvalidException, the bounded variants call them and then test
 * the range, and the coordinate helpers add a base value and an optional 0.5 centering before the
 * same range test. Player and entity lookups try EntitySelector first, then fall back to the
 * server's player list by name or UUID. Message and separator text comes from decodeString, which
 * rebuilds strings on demand from a table filled once in the static initializer and caches them.
 * Operator notices go through one static Notifier set by setNotifier, and they are dropped while
 * it is unset.
 */
package unnamed;

import com.google.common.base.Functions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Doubles;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public abstract class ArgumentParser implements Command {
    /**
     * One notifier shared by every subclass. notifyOperatorsAt skips the call while this is null.
     */
    private static Notifier notifier;
    /**
     * Filled once by the static block. A slot stays null when the packed text supplied nothing for
     * it, and decodeString checks for that before reading the slot.
     */
    private static final String[] encodedStrings;
    /**
     * Cache parallel to encodedStrings, with the same 22 slots. A slot is filled the first time
     * decodeString asks for its index and is reused after that.
     */
    private static final String[] decodedStrings;
    
    static {
        // Sized like decodedStrings, so an index that is valid in one array is valid in the other.
        final String[] strings = new String[22];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = ' ';
        int index = -1;
        int key = 108;
        boolean lastPart = false;
        // The loop runs only when the packed block has at least one character. Otherwise every
        // slot of strings stays null.
        if (packedLength > 0)
        while (true) {
            // index starts at -1, so this step lands on 0 for the first chunk, whose length comes
            // from the initial chunkLength. On later passes it steps over the length character
            // that index was left pointing at.
            ++index;
            final char[] chars = packed.substring(index, index + chunkLength).toCharArray();
            int j = 0;
            do {
                // Each character is XORed with key combined with one of seven per-position values
                // that cycle with j % 7. XOR undoes itself, so applying the same mask again gives
                // back the stored text.
                chars[j] = (char)(chars[j] ^ (key ^ ((j % 7 == 0) ? 118 : ((j % 7 == 1) ? 127 : ((j % 7 == 2) ? 50 : ((j % 7 == 3) ? 44 : ((j % 7 == 4) ? 92 : ((j % 7 == 5) ? 58 : 24))))))));
                ++j;
            } while (j < chars.length);
            // Interning makes equal strings share one instance.
            strings[count++] = new String(chars).intern();
            index += chunkLength;
            // Characters remain in the current block. The character at index is the length of the
            // next chunk.
            if (index < packedLength) {
                // each chunk is preceded by its length
                chunkLength = packed.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the second packed block uses another key
            lastPart = true;
            // Resets the cursor and the first chunk length so the next pass starts at the head of
            // the new block, the same way the initial values set up the first block.
            packed = "";
            packedLength = "".length();
            chunkLength = '\u001b';
            index = -1;
            key = 103;
        }
        encodedStrings = strings;
        decodedStrings = new String[22];
    }
    
    /**
     * Permission level handed to canUseCommand. Subclasses override this to change who may run the
     * command, and canUse picks up the change.
     */
    public int getRequiredLevel() {
        return 4;
    }
    
    @Override
    public List<String> getAliases() {
        // An empty list means the command is reachable only by getName.
        return Collections.emptyList();
    }
    
    @Override
    public boolean canUse(final CommandSender sender) {
        // The sender decides, given this command's level and name.
        return sender.canUseCommand(this.getRequiredLevel(), this.getName());
    }
    
    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Returns null rather than an empty list, so callers have to handle null.
        return null;
    }
    
    /**
     * Integer.parseInt throws NumberFormatException on null, empty or out-of-range text. Each of
     * these becomes NumberInvalidException, with the offending string as the message argument.
     */
    public static int parseInt(final String s) throws NumberInvalidException {
        try {
            return Integer.parseInt(s);
        }
        catch (NumberFormatException ex) {
            throw new NumberInvalidException(decodeString(-2937, -19209), new Object[] { s });
        }
    }
    
    /**
     * The upper bound is Integer.MAX_VALUE, so only the lower bound can fail. For example,
     * parseIntMin("-3", 0) throws with arguments -3 and 0.
     */
    public static int parseIntMin(final String s, final int n) throws NumberInvalidException {
        return parseIntBounded(s, n, Integer.MAX_VALUE);
    }
    
    /**
     * Both bounds are inclusive. With n=1 and n2=5, "5" returns 5 and "6" throws with arguments 6
     * and 5. If n > n2, every number fails one of the two tests.
     */
    public static int parseIntBounded(final String s, final int n, final int n2) throws NumberInvalidException {
        final int int1 = parseInt(s);
        if (int1 < n) {
            throw new NumberInvalidException(decodeString(-2940, 14537), new Object[] { int1, n });
        }
        if (int1 > n2) {
            throw new NumberInvalidException(decodeString(-2922, -14588), new Object[] { int1, n2 });
        }
        return int1;
    }
    
    /**
     * Same pattern as parseInt, for the full long range.
     */
    public static long parseLong(final String s) throws NumberInvalidException {
        try {
            return Long.parseLong(s);
        }
        catch (NumberFormatException ex) {
            throw new NumberInvalidException(decodeString(-2937, -19209), new Object[] { s });
        }
    }
    
    /**
     * Inclusive range check on the parsed long. The failing value and the violated bound are the
     * message arguments.
     */
    public static long parseLongBounded(final String s, final long n, final long n2) throws NumberInvalidException {
        final long long1 = parseLong(s);
        if (long1 < n) {
            throw new NumberInvalidException(decodeString(-2925, 12882), new Object[] { long1, n });
        }
        if (long1 > n2) {
            throw new NumberInvalidException(decodeString(-2926, -16903), new Object[] { long1, n2 });
        }
        return long1;
    }
    
    /**
     * Reads three consecutive arguments starting at index n, so array must have at least n+3
     * entries. X and Z are resolved against the sender's position within ±30000000, and centered
     * when b is set. Y is limited to 0..256 and is never centered.
     */
    public static BlockPos parseBlockPos(final CommandSender sender, final String[] array, final int n, final boolean b) throws NumberInvalidException {
        final BlockPos position = sender.getPosition();
        return new BlockPos(parseRelativeDoubleBounded(position.getX(), array[n], -30000000, 30000000, b), parseRelativeDoubleBounded(position.getY(), array[n + 1], 0, 256, false), parseRelativeDoubleBounded(position.getZ(), array[n + 2], -30000000, 30000000, b));
    }
    
    /**
     * Double.parseDouble accepts "NaN", "Infinity" and overflowing text such as "1e400", which
     * becomes infinity. Doubles.isFinite rejects all of these, so only finite values are returned.
     * The throw inside the try is not caught, because the catch handles only
     * NumberFormatException.
     */
    public static double parseDouble(final String s) throws NumberInvalidException {
        try {
            final double double1 = Double.parseDouble(s);
            if (!Doubles.isFinite(double1)) {
                throw new NumberInvalidException(decodeString(-2937, -19209), new Object[] { s });
            }
            return double1;
        }
        catch (NumberFormatException ex) {
            throw new NumberInvalidException(decodeString(-2937, -19209), new Object[] { s });
        }
    }
    
    /**
     * No finite double exceeds Double.MAX_VALUE, so in practice only the lower bound is tested.
     */
    public static double parseDoubleMin(final String s, final double n) throws NumberInvalidException {
        return parseDoubleBounded(s, n, Double.MAX_VALUE);
    }
    
    /**
     * parseDouble never returns NaN, so both comparisons behave as ordinary ordering. Bounds are
     * inclusive.
     */
    public static double parseDoubleBounded(final String s, final double n, final double n2) throws NumberInvalidException {
        final double double1 = parseDouble(s);
        if (double1 < n) {
            throw new NumberInvalidException(decodeString(-2927, -1438), new Object[] { double1, n });
        }
        if (double1 > n2) {
            throw new NumberInvalidException(decodeString(-2943, 23037), new Object[] { double1, n2 });
        }
        return double1;
    }
    
    /**
     * Exact, case-sensitive comparison against the accepted spellings. The true spellings are
     * tested before the false ones, and any other text throws MessageException carrying the input.
     * A null s throws NullPointerException from equals.
     */
    public static boolean parseBoolean(final String s) throws MessageException {
        if (s.equals(decodeString(-2928, 12770)) || s.equals("")) {
            return true;
        }
        if (s.equals(decodeString(-2934, 14078)) || s.equals("")) {
            return false;
        }
        throw new MessageException(decodeString(-2931, -28302), new Object[] { s });
    }
    
    /**
     * Succeeds only when the sender itself is a player. No lookup is done.
     */
    public static EntityPlayerMP asPlayer(final CommandSender sender) throws PlayerNotFoundException {
        if (sender instanceof EntityPlayerMP) {
            return (EntityPlayerMP)sender;
        }
        throw new PlayerNotFoundException(decodeString(-2932, 31924));
    }
    
    /**
     * Tries three lookups in order: a selector, then the text as a UUID, then an exact player
     * name. A failing lookup hands over to the next one.
     */
    public static EntityPlayerMP getPlayer(final CommandSender sender, final String uuid) throws PlayerNotFoundException {
        EntityPlayerMP selectPlayer = EntitySelector.selectPlayer(sender, uuid);
        if (selectPlayer == null) {
            try {
                selectPlayer = Server.getServer().getPlayerList().getPlayerByUuid(UUID.fromString(uuid));
            }
            catch (IllegalArgumentException ex) {}
        }
        if (selectPlayer == null) {
            selectPlayer = Server.getServer().getPlayerList().getPlayerByName(uuid);
        }
        if (selectPlayer == null) {
            throw new PlayerNotFoundException();
        }
        return selectPlayer;
    }
    
    /**
     * Same as getEntityOfType with Entity2, so any entity type is accepted.
     */
    public static Entity2 getEntity(final CommandSender sender, final String str) throws EntityNotFoundException {
        return getEntityOfType(sender, str, Entity2.class);
    }
    
    /**
     * Resolves in order: a selector restricted to clazz, a player name, then the text as a UUID
     * against all server entities and then players. Unlike getPlayer, text that is not a UUID and
     * matched nothing earlier throws with a message here instead of falling through.
     */
    public static <T extends Entity2> T getEntityOfType(final CommandSender sender, final String s, final Class<? extends T> clazz) throws EntityNotFoundException {
        Entity2 entity = EntitySelector.selectOne(sender, s, clazz);
        final Server server = Server.getServer();
        if (entity == null) {
            entity = server.getPlayerList().getPlayerByName(s);
        }
        if (entity == null) {
            try {
                final UUID fromString = UUID.fromString(s);
                entity = server.getEntityByUuid(fromString);
                if (entity == null) {
                    entity = server.getPlayerList().getPlayerByUuid(fromString);
                }
            }
            catch (IllegalArgumentException ex) {
                throw new EntityNotFoundException(decodeString(-2921, -29807));
            }
        }
        // The name and UUID lookups ignore clazz, so the type is checked again here. Asking for a
        // non-player class with a player's name finds the player and then fails. This check also
        // guards the unchecked cast below.
        if (entity == null || !clazz.isAssignableFrom(entity.getClass())) {
            throw new EntityNotFoundException();
        }
        return (T)entity;
    }
    
    /**
     * Selector text may yield several entities, or none. Any other text goes through getEntity and
     * produces a one-element mutable list or an exception.
     */
    public static List<Entity2> getEntityList(final CommandSender commandSender, final String s) throws EntityNotFoundException {
        if (EntitySelector.matchesSelector(s)) {
            return EntitySelector.select(commandSender, s, Entity2.class);
        }
        return Lists.newArrayList(new Entity2[] { getEntity(commandSender, s) });
    }
    
    /**
     * When no player matches, returns the raw text so unknown names pass through unchanged. Only
     * selector text that matched nothing rethrows.
     */
    public static String getPlayerName(final CommandSender commandSender, final String s) throws PlayerNotFoundException {
        try {
            return getPlayer(commandSender, s).getName();
        }
        catch (PlayerNotFoundException ex) {
            if (EntitySelector.matchesSelector(s)) {
                throw ex;
            }
            return s;
        }
    }
    
    /**
     * Tries the player name first, then the entity's UUID string. It falls back to the raw text,
     * except for selector text, which rethrows.
     */
    public static String getEntityName(final CommandSender commandSender, final String s) throws EntityNotFoundException {
        try {
            return getPlayer(commandSender, s).getName();
        }
        catch (PlayerNotFoundException ex) {
            try {
                return getEntity(commandSender, s).getUniqueId().toString();
            }
            catch (EntityNotFoundException ex2) {
                if (EntitySelector.matchesSelector(s)) {
                    throw ex2;
                }
                return s;
            }
        }
    }
    
    /**
     * Same as buildChatComponent with selector expansion turned off.
     */
    public static TreeNode getChatComponent(final CommandSender commandSender, final String[] array, final int n) throws MessageException, PlayerNotFoundException {
        return buildChatComponent(commandSender, array, n, false);
    }
    
    /**
     * Builds one parent node with a child for each argument from index n onward. If n is at or
     * beyond the array length, the parent has no children.
     */
    public static TreeNode buildChatComponent(final CommandSender sender, final String[] array, final int n, final boolean b) throws PlayerNotFoundException {
        final TreeNode parent = new LiteralNode("");
        for (int i = n; i < array.length; ++i) {
            // From the second argument on, the parent's name is set to a single space before the
            // next child is added.
            if (i > n) {
                parent.setName(" ");
            }
            TreeNode component = new LiteralNode(array[i]);
            // With b set, each argument is tried as a selector. Resolved names replace the
            // literal, selector text that resolves to nothing throws, and other text stays
            // literal.
            if (b) {
                final TreeNode selectNames = EntitySelector.selectNames(sender, array[i]);
                if (selectNames == null) {
                    if (EntitySelector.matchesSelector(array[i])) {
                        throw new PlayerNotFoundException();
                    }
                }
                else {
                    component = selectNames;
                }
            }
            parent.addChild(component);
        }
        return parent;
    }
    
    /**
     * Joins the arguments from n onward with single spaces. ["a","b","c"] with n=1 gives "b c",
     * and n at or past the length gives an empty string.
     */
    public static String joinArgs(final String[] array, final int n) {
        final StringBuilder sb = new StringBuilder();
        for (int i = n; i < array.length; ++i) {
            if (i > n) {
                sb.append(" ");
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }
    
    /**
     * Uses the default horizontal limit of ±30000000.
     */
    public static Coordinate parseCoordinate(final double n, final String s, final boolean b) throws NumberInvalidException {
        return parseCoordinateBounded(n, s, -30000000, 30000000, b);
    }
    
    /**
     * Returns both the resolved value and the parsed amount. When the text is relative, value is
     * the base n plus the amount, and otherwise value equals the amount. A relative argument with
     * a NaN base is rejected because there is nothing to add the amount to.
     */
    public static Coordinate parseCoordinateBounded(final double n, final String s, final int n2, final int n3, final boolean b) throws NumberInvalidException {
        final boolean startsWith = s.startsWith("");
        if (startsWith && Double.isNaN(n)) {
            throw new NumberInvalidException(decodeString(-2936, -20353), new Object[] { n });
        }
        double n4 = 0.0;
        // A relative argument made of the prefix alone leaves the amount at 0, so the value equals
        // the base. Otherwise the prefix is stripped before parsing.
        if (!startsWith || s.length() > 1) {
            final boolean contains = s.contains("");
            n4 += parseDouble(startsWith ? s.substring(1) : s);
            // Centering applies only to absolute input that lacks the substring tested by
            // contains, and only when b is set. Absolute 12 with b set then becomes 12.5.
            if (!contains && !startsWith && b) {
                n4 += 0.5;
            }
        }
        // Passing 0 for both bounds turns the range check off. The check applies to the parsed
        // amount, not to base plus amount.
        if (n2 != 0 || n3 != 0) {
            if (n4 < n2) {
                throw new NumberInvalidException(decodeString(-2942, -8254), new Object[] { n4, n2 });
            }
            if (n4 > n3) {
                throw new NumberInvalidException(decodeString(-2933, -18584), new Object[] { n4, n3 });
            }
        }
        return new Coordinate(n4 + (startsWith ? n : 0.0), n4, startsWith);
    }
    
    /**
     * Uses the default limit of ±30000000.
     */
    public static double parseRelativeDouble(final double n, final String s, final boolean b) throws NumberInvalidException {
        return parseRelativeDoubleBounded(n, s, -30000000, 30000000, b);
    }
    
    /**
     * Unlike parseCoordinateBounded, the base is added before the range check, so the bounds limit
     * the final value. For example, base 100 with a relative 5 yields 105, and that is what gets
     * checked.
     */
    public static double parseRelativeDoubleBounded(final double n, final String s, final int n2, final int n3, final boolean b) throws NumberInvalidException {
        final boolean startsWith = s.startsWith("");
        if (startsWith && Double.isNaN(n)) {
            throw new NumberInvalidException(decodeString(-2937, -19209), new Object[] { n });
        }
        double n4 = 0.0;
        // Relative input starts from the base, and absolute input starts from zero.
        if (startsWith) {
            n4 = n;
        }
        if (!startsWith || s.length() > 1) {
            final boolean contains = s.contains("");
            n4 += parseDouble(startsWith ? s.substring(1) : s);
            if (!contains && !startsWith && b) {
                n4 += 0.5;
            }
        }
        double n5 = n4;
        // Bounds of 0 and 0 skip the check. n5 equals n4 on every path that returns.
        if (n2 != 0 || n3 != 0) {
            if (n4 < n2) {
                throw new NumberInvalidException(decodeString(-2927, -1438), new Object[] { n4, n2 });
            }
            n5 = n4;
            if (n4 > n3) {
                throw new NumberInvalidException(decodeString(-2943, 23037), new Object[] { n4, n3 });
            }
        }
        return n5;
    }
    
    /**
     * Looks the identifier up in Item.registry and returns the entry. An unknown identifier throws
     * NumberInvalidException, with the ResourceLocation as the argument.
     */
    public static Item getBlockByName(final CommandSender commandSender, final String s) throws NumberInvalidException {
        final ResourceLocation resourceLocation = new ResourceLocation(s);
        final Item item = Item.registry.getObject(resourceLocation);
        if (item != null) {
            return item;
        }
        throw new NumberInvalidException(decodeString(-2944, 8090), new Object[] { resourceLocation });
    }
    
    public static Block3 getItemByName(final CommandSender commandSender, final String s) throws NumberInvalidException {
        final ResourceLocation resourceLocation = new ResourceLocation(s);
        // Testing containsKey first lets an unknown identifier produce one message. A key that is
        // present but maps to null produces a different one.
        if (!Block3.REGISTRY.containsKey(resourceLocation)) {
            throw new NumberInvalidException(decodeString(-2935, -12802), new Object[] { resourceLocation });
        }
        final Block3 block3 = Block3.REGISTRY.getObject(resourceLocation);
        if (block3 != null) {
            return block3;
        }
        throw new NumberInvalidException(decodeString(-2929, -17971), new Object[] { resourceLocation });
    }
    
    /**
     * The first element is appended as is, the last element after one separator, and every element
     * in between after another. Three elements give a, middle-sep, b, last-sep, c, while two give
     * only the last separator. An empty array gives an empty string, and a null element throws on
     * toString.
     */
    public static String joinObjects(final Object[] array) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; ++i) {
            final String string = array[i].toString();
            if (i <= 0) {
                sb.append(string);
            }
            else if (i == array.length - 1) {
                sb.append(decodeString(-2941, 7600));
                sb.append(string);
            }
            else {
                sb.append(decodeString(-2930, 2634));
                sb.append(string);
            }
        }
        return sb.toString();
    }
    
    /**
     * Same placement rule as joinObjects, applied to chat nodes. Before each child after the
     * first, the parent's name is set to the last-item or middle separator.
     */
    public static TreeNode joinChatComponents(final List<TreeNode> list) {
        final TreeNode parent = new LiteralNode("");
        for (int i = 0; i < list.size(); ++i) {
            if (i > 0) {
                if (i == list.size() - 1) {
                    parent.setName(decodeString(-2939, -4043));
                }
                else {
                    parent.setName(decodeString(-2938, 12353));
                }
            }
            parent.addChild(list.get(i));
        }
        return parent;
    }
    
    /**
     * Copies the collection into an array in its iteration order, then uses the joinObjects
     * separator rules.
     */
    public static String joinStrings(final Collection<String> collection) {
        return joinObjects(collection.toArray(new String[collection.size()]));
    }
    
    /**
     * The index of the argument being typed, relative to n, picks the axis. With n=1 and three
     * arguments, the last index 2 equals n+1, so Y is suggested. Any other position, or a null
     * position, returns null.
     */
    public static List<String> getTabCompletionsBlockPos(final String[] array, final int n, final BlockPos blockPos) {
        if (blockPos == null) {
            return null;
        }
        String s;
        if (array.length - 1 == n) {
            s = Integer.toString(blockPos.getX());
        }
        else if (array.length - 1 == n + 1) {
            s = Integer.toString(blockPos.getY());
        }
        else {
            if (array.length - 1 != n + 2) {
                return null;
            }
            s = Integer.toString(blockPos.getZ());
        }
        return Lists.newArrayList(new String[] { s });
    }
    
    /**
     * Two-axis form: the first slot offers X and the second offers Z, with no Y in between.
     */
    public static List<String> getTabCompletionsCoordinate(final String[] array, final int n, final BlockPos blockPos) {
        if (blockPos == null) {
            return null;
        }
        String s;
        if (array.length - 1 == n) {
            s = Integer.toString(blockPos.getX());
        }
        else {
            if (array.length - 1 != n + 1) {
                return null;
            }
            s = Integer.toString(blockPos.getZ());
        }
        return Lists.newArrayList(new String[] { s });
    }
    
    public static boolean startsWithIgnoreCase(final String s, final String s2) {
        // True when s2 begins with s, ignoring case. "ab" matches "ABC". regionMatches returns
        // false when s is longer than s2.
        return s2.regionMatches(true, 0, s, 0, s.length());
    }
    
    public static List<String> getMatchingOptions(final String[] array, final String... array2) {
        // Wraps the varargs options so both entry points share one matching routine.
        return getMatchingOptionsFromCollection(array, Arrays.asList(array2));
    }
    
    public static List<String> getMatchingOptionsFromCollection(final String[] array, final Collection<?> collection) {
        // The last argument is the partial text being completed, so an empty args array throws
        // here.
        final String s = array[array.length - 1];
        final List<String> newArrayList = Lists.newArrayList();
        if (!collection.isEmpty()) {
            // First pass: every option's string form that starts with the partial text, in
            // collection order, with duplicates kept.
            final Iterator<String> iterator = Iterables.transform((Iterable<Object>)collection, Functions.toStringFunction()).iterator();
            while (iterator.hasNext()) {
                final String s2 = iterator.next();
                if (startsWithIgnoreCase(s, s2)) {
                    newArrayList.add(s2);
                }
            }
            // Only if nothing matched, a second pass matches the path part of ResourceLocation
            // options but adds their full string form.
            if (newArrayList.isEmpty()) {
                final Iterator<?> iterator2 = collection.iterator();
                while (iterator2.hasNext()) {
                    final Object next = iterator2.next();
                    if (next instanceof ResourceLocation && startsWithIgnoreCase(s, ((ResourceLocation)next).getPath())) {
                        newArrayList.add(String.valueOf(next));
                    }
                }
            }
        }
        return newArrayList;
    }
    
    @Override
    public boolean isUsernameIndex(final String[] array, final int n) {
        // By default, no argument position holds a username.
        return false;
    }
    
    public static void notifyOperators(final CommandSender commandSender, final Command command, final String s, final Object... array) {
        // Uses level 0.
        notifyOperatorsAt(commandSender, command, 0, s, array);
    }
    
    /**
     * Forwards to the shared notifier if one has been set. Otherwise the call is a no-op.
     */
    public static void notifyOperatorsAt(final CommandSender commandSender, final Command command, final int n, final String s, final Object... array) {
        if (ArgumentParser.notifier != null) {
            ArgumentParser.notifier.notifyOperators(commandSender, command, n, s, array);
        }
    }
    
    public static void setNotifier(final Notifier notifier) {
        // Replaces any earlier notifier for every command, because the field is static.
        ArgumentParser.notifier = notifier;
    }
    
    @Override
    public int compareTo(final Command command) {
        // Orders commands by name through String.compareTo, which is case-sensitive.
        return this.getName().compareTo(command.getName());
    }
    
    /**
     * n selects the slot: it is XORed with a fixed mask and cut to 16 bits, and an index outside
     * 0..21 throws ArrayIndexOutOfBoundsException. The low and high bytes of n2 seed two rolling
     * keys, one for even positions and one for odd. The result is interned and cached, so later
     * calls with the same n return the cached text whatever n2 is.
     */
    private static String decodeString(final int n, final int n2) {
        final int n3 = (n ^ 0xFFFFF482) & 0xFFFF;
        if (ArgumentParser.encodedStrings[n3] == null) return "";
        if (ArgumentParser.decodedStrings[n3] == null) {
            final char[] charArray = ArgumentParser.encodedStrings[n3].toCharArray();
            int n4;
            // The low byte of the first stored character picks a seed from a 256-entry table. The
            // default branch covers value 255.
            switch (charArray[0] & 0xFF) {
                case 0: n4 = 191; break;
                case 1: n4 = 151; break;
                case 2: n4 = 228; break;
                case 3: n4 = 116; break;
                case 4: n4 = 119; break;
                case 5: n4 = 13; break;
                case 6: n4 = 176; break;
                case 7: n4 = 139; break;
                case 8: n4 = 11; break;
                case 9: n4 = 194; break;
                case 10: n4 = 129; break;
                case 11: n4 = 251; break;
                case 12: n4 = 88; break;
                case 13: n4 = 7; break;
                case 14: n4 = 122; break;
                case 15: n4 = 84; break;
                case 16: n4 = 31; break;
                case 17: n4 = 80; break;
                case 18: n4 = 110; break;
                case 19: n4 = 188; break;
                case 20: n4 = 66; break;
                case 21: n4 = 186; break;
                case 22: n4 = 207; break;
                case 23: n4 = 238; break;
                case 24: n4 = 234; break;
                case 25: n4 = 145; break;
                case 26: n4 = 144; break;
                case 27: n4 = 182; break;
                case 28: n4 = 47; break;
                case 29: n4 = 140; break;
                case 30: n4 = 34; break;
                case 31: n4 = 216; break;
                case 32: n4 = 210; break;
                case 33: n4 = 36; break;
                case 34: n4 = 14; break;
                case 35: n4 = 90; break;
                case 36: n4 = 71; break;
                case 37: n4 = 102; break;
                case 38: n4 = 213; break;
                case 39: n4 = 46; break;
                case 40: n4 = 187; break;
                case 41: n4 = 215; break;
                case 42: n4 = 249; break;
                case 43: n4 = 255; break;
                case 44: n4 = 189; break;
                case 45: n4 = 177; break;
                case 46: n4 = 87; break;
                case 47: n4 = 159; break;
                case 48: n4 = 160; break;
                case 49: n4 = 69; break;
                case 50: n4 = 239; break;
                case 51: n4 = 63; break;
                case 52: n4 = 217; break;
                case 53: n4 = 94; break;
                case 54: n4 = 91; break;
                case 55: n4 = 141; break;
                case 56: n4 = 224; break;
                case 57: n4 = 89; break;
                case 58: n4 = 2; break;
                case 59: n4 = 133; break;
                case 60: n4 = 171; break;
                case 61: n4 = 162; break;
                case 62: n4 = 246; break;
                case 63: n4 = 164; break;
                case 64: n4 = 72; break;
                case 65: n4 = 41; break;
                case 66: n4 = 4; break;
                case 67: n4 = 78; break;
                case 68: n4 = 220; break;
                case 69: n4 = 149; break;
                case 70: n4 = 253; break;
                case 71: n4 = 180; break;
                case 72: n4 = 39; break;
                case 73: n4 = 45; break;
                case 74: n4 = 138; break;
                case 75: n4 = 128; break;
                case 76: n4 = 58; break;
                case 77: n4 = 0; break;
                case 78: n4 = 172; break;
                case 79: n4 = 83; break;
                case 80: n4 = 167; break;
                case 81: n4 = 163; break;
                case 82: n4 = 92; break;
                case 83: n4 = 65; break;
                case 84: n4 = 112; break;
                case 85: n4 = 93; break;
                case 86: n4 = 201; break;
                case 87: n4 = 199; break;
                case 88: n4 = 204; break;
                case 89: n4 = 67; break;
                case 90: n4 = 156; break;
                case 91: n4 = 200; break;
                case 92: n4 = 166; break;
                case 93: n4 = 16; break;
                case 94: n4 = 241; break;
                case 95: n4 = 227; break;
                case 96: n4 = 1; break;
                case 97: n4 = 79; break;
                case 98: n4 = 6; break;
                case 99: n4 = 21; break;
                case 100: n4 = 48; break;
                case 101: n4 = 109; break;
                case 102: n4 = 99; break;
                case 103: n4 = 212; break;
                case 104: n4 = 3; break;
                case 105: n4 = 57; break;
                case 106: n4 = 43; break;
                case 107: n4 = 250; break;
                case 108: n4 = 81; break;
                case 109: n4 = 170; break;
                case 110: n4 = 103; break;
                case 111: n4 = 100; break;
                case 112: n4 = 148; break;
                case 113: n4 = 245; break;
                case 114: n4 = 26; break;
                case 115: n4 = 137; break;
                case 116: n4 = 114; break;
                case 117: n4 = 208; break;
                case 118: n4 = 29; break;
                case 119: n4 = 82; break;
                case 120: n4 = 247; break;
                case 121: n4 = 75; break;
                case 122: n4 = 9; break;
                case 123: n4 = 175; break;
                case 124: n4 = 123; break;
                case 125: n4 = 219; break;
                case 126: n4 = 106; break;
                case 127: n4 = 97; break;
                case 128: n4 = 232; break;
                case 129: n4 = 165; break;
                case 130: n4 = 202; break;
                case 131: n4 = 150; break;
                case 132: n4 = 132; break;
                case 133: n4 = 131; break;
                case 134: n4 = 55; break;
                case 135: n4 = 143; break;
                case 136: n4 = 158; break;
                case 137: n4 = 60; break;
                case 138: n4 = 124; break;
                case 139: n4 = 61; break;
                case 140: n4 = 38; break;
                case 141: n4 = 244; break;
                case 142: n4 = 231; break;
                case 143: n4 = 230; break;
                case 144: n4 = 19; break;
                case 145: n4 = 40; break;
                case 146: n4 = 254; break;
                case 147: n4 = 169; break;
                case 148: n4 = 190; break;
                case 149: n4 = 225; break;
                case 150: n4 = 136; break;
                case 151: n4 = 196; break;
                case 152: n4 = 134; break;
                case 153: n4 = 95; break;
                case 154: n4 = 33; break;
                case 155: n4 = 22; break;
                case 156: n4 = 161; break;
                case 157: n4 = 243; break;
                case 158: n4 = 174; break;
                case 159: n4 = 85; break;
                case 160: n4 = 206; break;
                case 161: n4 = 113; break;
                case 162: n4 = 12; break;
                case 163: n4 = 205; break;
                case 164: n4 = 183; break;
                case 165: n4 = 107; break;
                case 166: n4 = 62; break;
                case 167: n4 = 50; break;
                case 168: n4 = 24; break;
                case 169: n4 = 52; break;
                case 170: n4 = 181; break;
                case 171: n4 = 37; break;
                case 172: n4 = 35; break;
                case 173: n4 = 185; break;
                case 174: n4 = 142; break;
                case 175: n4 = 223; break;
                case 176: n4 = 221; break;
                case 177: n4 = 173; break;
                case 178: n4 = 146; break;
                case 179: n4 = 237; break;
                case 180: n4 = 209; break;
                case 181: n4 = 70; break;
                case 182: n4 = 120; break;
                case 183: n4 = 198; break;
                case 184: n4 = 214; break;
                case 185: n4 = 18; break;
                case 186: n4 = 178; break;
                case 187: n4 = 86; break;
                case 188: n4 = 5; break;
                case 189: n4 = 25; break;
                case 190: n4 = 96; break;
                case 191: n4 = 197; break;
                case 192: n4 = 105; break;
                case 193: n4 = 121; break;
                case 194: n4 = 53; break;
                case 195: n4 = 59; break;
                case 196: n4 = 28; break;
                case 197: n4 = 42; break;
                case 198: n4 = 126; break;
                case 199: n4 = 101; break;
                case 200: n4 = 152; break;
                case 201: n4 = 235; break;
                case 202: n4 = 135; break;
                case 203: n4 = 108; break;
                case 204: n4 = 49; break;
                case 205: n4 = 27; break;
                case 206: n4 = 168; break;
                case 207: n4 = 248; break;
                case 208: n4 = 117; break;
                case 209: n4 = 10; break;
                case 210: n4 = 252; break;
                case 211: n4 = 77; break;
                case 212: n4 = 211; break;
                case 213: n4 = 56; break;
                case 214: n4 = 192; break;
                case 215: n4 = 104; break;
                case 216: n4 = 127; break;
                case 217: n4 = 64; break;
                case 218: n4 = 20; break;
                case 219: n4 = 153; break;
                case 220: n4 = 111; break;
                case 221: n4 = 218; break;
                case 222: n4 = 115; break;
                case 223: n4 = 17; break;
                case 224: n4 = 155; break;
                case 225: n4 = 125; break;
                case 226: n4 = 193; break;
                case 227: n4 = 226; break;
                case 228: n4 = 73; break;
                case 229: n4 = 240; break;
                case 230: n4 = 23; break;
                case 231: n4 = 154; break;
                case 232: n4 = 30; break;
                case 233: n4 = 179; break;
                case 234: n4 = 233; break;
                case 235: n4 = 15; break;
                case 236: n4 = 147; break;
                case 237: n4 = 195; break;
                case 238: n4 = 32; break;
                case 239: n4 = 118; break;
                case 240: n4 = 51; break;
                case 241: n4 = 74; break;
                case 242: n4 = 68; break;
                case 243: n4 = 44; break;
                case 244: n4 = 54; break;
                case 245: n4 = 8; break;
                case 246: n4 = 222; break;
                case 247: n4 = 76; break;
                case 248: n4 = 130; break;
                case 249: n4 = 184; break;
                case 250: n4 = 98; break;
                case 251: n4 = 229; break;
                case 252: n4 = 157; break;
                case 253: n4 = 236; break;
                case 254: n4 = 203; break;
                default: n4 = 242; break;
            }
            // Subtracting the seed can go negative, and adding 256 wraps the result into 0..255.
            // For example, a low byte of 10 with seed 20 gives -10, which becomes 246.
            int n5 = (n2 & 0xFF) - n4;
            if (n5 < 0) {
                n5 += 256;
            }
            int n6 = ((n2 & 0xFFFF) >>> 8) - n4;
            if (n6 < 0) {
                n6 += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] ^= (char)n5;
                    // The key is rotated right by 3 within 8 bits and then mixed with the
                    // character just produced. Each output therefore depends on every earlier
                    // character of the same parity.
                    n5 = ((n5 >>> 3 | n5 << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    charArray[i] ^= (char)n6;
                    n6 = ((n6 >>> 3 | n6 << 5) ^ charArray[i]) & 0xFF;
                }
            }
            ArgumentParser.decodedStrings[n3] = new String(charArray).intern();
        }
        return ArgumentParser.decodedStrings[n3];
    }
    
    /**
     * Result of parseCoordinateBounded. It keeps the resolved value, the parsed amount, and
     * whether the input was relative.
     */
    public static class Coordinate
    {
        /**
         * Base plus amount for relative input, or the amount alone for absolute input.
         */
        private final double value;
        /**
         * The parsed amount before the base is added, including any 0.5 centering.
         */
        private final double offset;
        private final boolean relative;
        
        /**
         * Protected, so instances come from parseCoordinateBounded or from subclasses.
         */
        protected Coordinate(final double value, final double offset, final boolean relative) {
            this.value = value;
            this.offset = offset;
            this.relative = relative;
        }
        
        public double getValue() {
            return this.value;
        }
        
        public double getOffset() {
            return this.offset;
        }
        
        public boolean isRelative() {
            return this.relative;
        }
    }
}
