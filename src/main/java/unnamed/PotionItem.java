/*
 * Implements the potion item. A stack's effect list comes from an optional NBT list or, failing
 * that, from its metadata bits, and that list drives drinking, throwing, naming, tooltips, the
 * glint and the creative listing. getEffects reads the NBT list when one is present and otherwise
 * uses a per-instance cache filled from TextStyles.layoutGlyphs; the use, naming, tooltip and
 * glint methods all call it or getEffectsForMeta. Translation keys and the throw sound name come
 * from decryptString, which decodes entries of a static 14-slot table lazily and caches each one.
 * Drinking spans onItemRightClick, which starts use, and onItemUseFinish, which applies effects on
 * the server and hands back a glass bottle; splash metadata instead spawns a PlayerTask entity at
 * once.
 */
package unnamed;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One instance may serve many stacks, so all per-stack data is read from the stack's metadata or
 * tag and never kept per stack.
 */
public class PotionItem extends Item {
    /**
     * Maps metadata to the list built by TextStyles.layoutGlyphs. It belongs to each instance, so
     * separate PotionItem objects do not share entries. A null result is stored but recomputed on
     * the next lookup, because get returns null for it just as for a missing key.
     */
    private Map<Integer, List<MobEffect>> effectCache = Maps.newHashMap();
    /**
     * Static and filled only once, on the first getSubItems call that finds it empty. Keys are
     * effect lists and values are metadata, so several metadata values with equal effect lists
     * collapse into one creative entry.
     */
    private static final Map<List<MobEffect>, Integer> variantMeta;
    /**
     * Raw table filled by the static initializer and indexed by decryptString; a null slot makes
     * decryptString return an empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Decoded forms of encodedStrings, filled one slot at a time on first request; it must be the
     * same length as encodedStrings.
     */
    private static final String[] decodedStrings;

    // Unpacks the obfuscated string table read by decryptString.
    static {
        String[] strings = new String[14];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // chunkLength holds the length of the first chunk only; each later length is read from the
        // blob character that follows the previous chunk.
        int chunkLength = 2;
        int position = -1;
        int key = 121;
        boolean lastBlob = false;
        // The loop runs only when the blob has characters. It breaks only after the second pass
        // has used up its blob.
        if (blobLength > 0)
        while (true) {
            position++;
            // position has just moved past the length character, or from -1 to 0 on the first
            // pass, so the substring is exactly one chunk.
            char[] chunk = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles every 7 characters by index within the chunk and restarts at
                // each chunk. Each character is XORed with key ^ mask, so the same character at a
                // different index gives a different result.
                switch (index % 7) {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 116;
                        break;
                    case 2:
                        mask = 38;
                        break;
                    case 3:
                        mask = 72;
                        break;
                    case 4:
                        mask = 91;
                        break;
                    case 5:
                        mask = 90;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                chunk[index] = (char) (chunk[index] ^ (key ^ mask));
                index++;
            } while (index < chunk.length);
            // Slots are filled in the order the chunks appear, across both passes. More than 14
            // chunks would overflow the array.
            strings[count++] = new String(chunk).intern();

            // This lands on the length character of the next chunk. The continue goes back to
            // position++, which steps over that character before the next substring.
            position += chunkLength;
            if (position < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // The second pass is marked by lastBlob, so reaching the end of its blob ends the loop
            // instead of starting a third pass.
            if (lastBlob) {
                break;
            }
            // Sets up the second pass with its own first-chunk length of 21 and key 68. The mask
            // cycle stays the same.
            blob = "";
            blobLength = blob.length();
            chunkLength = 21;
            position = -1;
            key = 68;
            lastBlob = true;
        }
        encodedStrings = strings;
        // Starts all null so that decryptString decodes each slot on first use only.
        decodedStrings = new String[14];
        // A LinkedHashMap keeps insertion order, so getSubItems lists variants in the order it
        // first generated them.
        variantMeta = Maps.newLinkedHashMap();
    }

    /**
     * A stack size of 1 and hasSubtypes make each metadata value its own item variant. A max
     * damage of 0 keeps metadata from being read as durability.
     */
    public PotionItem() {
        setMaxStackSize(1);
        setHasSubtypes(true);
        setMaxDamage(0);
        setCreativeTab(CreativeTabs.BREWING);
    }

    /**
     * An NBT effect list takes priority whenever the tag holds one, even an empty one. In that
     * case an empty list comes back and metadata is ignored. Only the metadata path is cached; a
     * tag-based list is rebuilt on every call.
     */
    public List<MobEffect> getEffects(ItemStack stack) {
        if (stack.hasTag()) {
            // Type 9 is the NBT list type id and 10 below is the compound id. The list is read
            // only when the tag entry has the list type.
            if (stack.getTag().hasType(decryptString(-6342, 31191), 9)) {
                List effects = Lists.newArrayList();
                ListTag effectTags = stack.getTag().getList(decryptString(-6337, 7916), 10);

                for(int index = 0; index < effectTags.size(); ++index) {
                    // Entries that readFromNbt cannot turn into an effect come back null and are
                    // dropped, so the result can be shorter than the tag list.
                    MobEffect effect = MobEffect.readFromNbt(effectTags.getCompound(index));
                    if (effect != null) {
                        effects.add(effect);
                    }
                }

                return effects;
            }
        }

        // With no usable tag, effects depend on metadata alone, which is why caching by metadata
        // is enough here.
        List cached = this.effectCache.get(stack.getMetadata());
        if (cached == null) {
            cached = TextStyles.layoutGlyphs(stack.getMetadata(), false);
            this.effectCache.put(stack.getMetadata(), cached);
        }

        return cached;
    }

    /**
     * Same cache as the fallback path of getEffects, but keyed by a bare metadata value with no
     * stack, so NBT effects are never seen here.
     */
    public List<MobEffect> getEffectsForMeta(int meta) {
        List cached = this.effectCache.get(meta);
        if (cached == null) {
            cached = TextStyles.layoutGlyphs(meta, false);
            this.effectCache.put(meta, cached);
        }

        return cached;
    }

    /**
     * Called when drinking ends. The stack shrinks first, unless the player is in creative mode,
     * so the check below can tell whether this was the last potion. Effects are applied only when
     * world.isRemote is false, so the client does not apply them a second time. Each effect is
     * wrapped in a new MobEffect built from the listed one, so the cached instance is not handed
     * to the player.
     */
    @Override
    public ItemStack onItemUseFinish(ItemStack stack, World world, EntityPlayer player) {
        boolean creative = player.capabilities.isCreativeMode;

        if (!creative) {
            --stack.stackSize;
        }

        if (!world.isRemote) {
            List effects = this.getEffects(stack);
            if (effects != null) {
                Iterator iterator = effects.iterator();

                while(iterator.hasNext()) {
                    MobEffect effect = (MobEffect)iterator.next();
                    player.addPotionEffect(new MobEffect(effect));
                }
            }
        }

        // The statistic index is this item's id, so the use is counted on both sides and in
        // creative mode too.
        player.addStat(Scoreboard.useStats[Item.getId(this)]);

        // Outside creative mode, an emptied stack is replaced in hand by a glass bottle. Otherwise
        // the bottle goes to the inventory and the shrunk stack stays in hand. Creative players
        // get no bottle.
        if (!player.capabilities.isCreativeMode) {
            if (stack.stackSize <= 0) {
                return new ItemStack(Items.GLASS_BOTTLE);
            }

            player.inventory.addItemStackToInventory(new ItemStack(Items.GLASS_BOTTLE));
        }

        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 32;
    }

    @Override
    public EnumAction getUseAction(ItemStack stack) {
        return EnumAction.DRINK;
    }

    /**
     * Splash metadata throws right away. Anything else only starts use, and the effects come later
     * from onItemUseFinish once getUseDuration has run out.
     */
    @Override
    public ItemStack onItemRightClick(ItemStack stack, World world, EntityPlayer player) {
        if (isSplash(stack.getMetadata())) {
            boolean creative = player.capabilities.isCreativeMode;
            if (!creative) {
                --stack.stackSize;
            }

            // The pitch is 0.4 divided by a value in [0.8, 1.2), since nextFloat is in [0, 1).
            // That gives a pitch between about 0.33 and 0.5, for example 0.4 / 1.0 = 0.4 when
            // nextFloat returns 0.5.
            world.playSoundAtEntity((Entity2)player, decryptString(-6344, -17885), 0.5F, 0.4F / (itemRand.nextFloat() * 0.4F + 0.8F));
            boolean remote = world.isRemote;
            // The entity is spawned only when world.isRemote is false, so only one thrown entity
            // exists. It gets the stack, so it can read the same metadata and tag.
            if (!remote) {
                world.spawnEntity(new PlayerTask(world, player, stack));
            }

            player.addStat(Scoreboard.useStats[Item.getId(this)]);
            return stack;
        } else {
            // The whole stack is returned unchanged. It shrinks later in onItemUseFinish, not
            // here.
            player.setItemInUse(stack, getUseDuration(stack));
            return stack;
        }
    }

    /**
     * Tests bit 14 (value 16384). For example, 16385 is splash and 8193 is not.
     */
    public static boolean isSplash(int meta) {
        return (meta & 16384) != 0;
    }

    /**
     * The colour depends on metadata only, so potions whose effects come from NBT keep the colour
     * of their metadata.
     */
    public int getColorForMeta(int meta) {
        return TextStyles.mappedValue(meta, false);
    }

    /**
     * Pass 0 is tinted with the metadata colour. Any later pass returns 0xFFFFFF, which leaves
     * that layer untinted.
     */
    @Override
    public int getColorFromRenderPass(ItemStack stack, int renderPass) {
        return renderPass > 0 ? 16777215 : this.getColorForMeta(stack.getMetadata());
    }

    /**
     * Returns true as soon as one effect's category allowsBlocking, and false for null, empty, or
     * no match. Only metadata effects are checked, through getEffectsForMeta.
     */
    public boolean isBeneficialForMeta(int meta) {
        List effects = this.getEffectsForMeta(meta);
        if (effects != null && !effects.isEmpty()) {
            Iterator iterator = effects.iterator();

            MobEffect effect;
            do {
                if (!iterator.hasNext()) {
                    return false;
                }

                effect = (MobEffect)iterator.next();
            } while(!Category.VALUES[effect.getEffectId()].allowsBlocking());

            return true;
        } else {
            return false;
        }
    }

    /**
     * The name is picked in order: a fixed key for metadata 0, then the first effect's name plus a
     * suffix key, then a name from TextStyles plus the base item name. The splash prefix is added
     * only on the effect-name path.
     */
    @Override
    public String getItemStackDisplayName(ItemStack stack) {
        List effects;
        if (stack.getMetadata() == 0) {
            return TextUtil.format(decryptString(-6346, 23186)).trim();
        } else {
            String prefix = "";
            // The trailing space separates the prefix from the effect name that follows.
            if (isSplash(stack.getMetadata())) {
                prefix = TextUtil.format(decryptString(-6345, -20841)).trim() + " ";
            }

            // Goes through Items.POTION rather than this, so the NBT list counts here too.
            effects = Items.POTION.getEffects(stack);
            if (effects != null) {
                boolean empty = effects.isEmpty();

                if (!empty) {
                    String key = ((MobEffect)effects.get(0)).getEffectName();
                    // Only the first effect names the potion. Any others show up only in the
                    // tooltip.
                    key = key + decryptString(-6338, 13993);
                    return prefix + TextUtil.format(key).trim();
                }
            }

            // Used when there are no effects: a null or empty list, from metadata or from an empty
            // NBT list.
            String potionPrefix = TextStyles.nameOf(stack.getMetadata());
            return TextUtil.format(potionPrefix).trim() + " " + super.getItemStackDisplayName(stack);
        }
    }

    /**
     * Metadata 0 adds no lines at all. Otherwise there is one line per effect, or a single
     * fallback line, followed by an optional block of attribute modifiers.
     */
    @Override
    public void addInformation(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        if (stack.getMetadata() != 0) {
            List<MobEffect> effects = Items.POTION.getEffects(stack);
            // Collects modifiers from all effects, keyed by attribute name, so several effects
            // touching one attribute each add their own line in the block below.
            Multimap modifiers = HashMultimap.create();
            if (effects != null && !effects.isEmpty()) {
                for (MobEffect effect : effects) {
                    String line = TextUtil.format(effect.getEffectName()).trim();
                    Category category = Category.VALUES[effect.getEffectId()];
                    Map entries = category.getEntries();
                    if (entries != null && entries.size() > 0) {
                        for (Map.Entry entry : (Set<Map.Entry>) entries.entrySet()) {
                            AttributeModifier modifier = (AttributeModifier) entry.getValue();
                            // A new modifier keeps the name and operation and takes its amount
                            // from category.scaleValue for this effect's amplifier. The category's
                            // own modifier is left as it was.
                            AttributeModifier scaled = new AttributeModifier(modifier.getName(), category.scaleValue(effect.getAmplifier(), modifier), modifier.getOperation());
                            modifiers.put(((Attribute2) entry.getKey()).getAttributeName(), scaled);
                        }
                    }

                    // An amplifier of 0 adds no level text. A higher one appends a key built from
                    // a prefix plus the amplifier number.
                    if (effect.getAmplifier() > 0) {
                        line = line + " " + TextUtil.format(decryptString(-6343, 31090) + effect.getAmplifier()).trim();
                    }

                    // Durations of 20 or less show no duration text.
                    if (effect.getDuration() > 20) {
                        line = line + decryptString(-6341, 24327) + Category.describeTarget(effect) + "";
                    }

                    // Red for categories whose isReversed is true, gray for the rest.
                    if (category.isReversed()) {
                        tooltip.add(ChatFormatting.RED + line);
                    } else {
                        tooltip.add(ChatFormatting.GRAY + line);
                    }
                }
            } else {
                String line = TextUtil.format(decryptString(-6340, -9891)).trim();
                tooltip.add(ChatFormatting.GRAY + line);
            }

            // The header and blank line are added only when at least one effect's category had
            // modifiers.
            boolean empty = modifiers.isEmpty();
            if (!empty) {
                tooltip.add("");
                tooltip.add(ChatFormatting.DARK_PURPLE + TextUtil.format(decryptString(-6350, 13014)));

                for (Object element : modifiers.entries()) {
                    Map.Entry entry = (Map.Entry) element;
                    AttributeModifier modifier = (AttributeModifier) entry.getValue();
                    double amount = modifier.getAmount();
                    double shown;
                    // Operations 1 and 2 are shown as percentages, and any other operation as the
                    // raw amount. For example, 0.2 with operation 2 shows as 20.
                    if (modifier.getOperation() != 1 && modifier.getOperation() != 2) {
                        shown = modifier.getAmount();
                    } else {
                        shown = modifier.getAmount() * 100.0;
                    }

                    // The sign test uses the raw amount. A negative one is shown flipped to
                    // positive in red under a separate key, for example -0.15 with operation 1
                    // shows as 15. A zero amount adds no line.
                    if (amount > 0.0) {
                        tooltip.add(ChatFormatting.BLUE + TextUtil.format(decryptString(-6352, -12032) + modifier.getOperation(), ItemStack.DECIMAL_FORMAT.format(shown), TextUtil.format(decryptString(-6339, -24694) + (String) entry.getKey())));
                    } else if (amount < 0.0) {
                        tooltip.add(ChatFormatting.RED + TextUtil.format(decryptString(-6351, -15346) + modifier.getOperation(), ItemStack.DECIMAL_FORMAT.format(shown * -1.0), TextUtil.format(decryptString(-6349, -18091) + (String) entry.getKey())));
                    }
                }
            }
        }

    }

    /**
     * Any effect, from NBT or metadata, turns on the glint. A null or empty list does not.
     */
    @Override
    public boolean hasEffect(ItemStack stack) {
        List effects = this.getEffects(stack);
        return effects != null && !effects.isEmpty();
    }

    /**
     * The variant list is built once and shared by all instances through the static map. super
     * adds its own entries first, and then one stack of size 1 per stored metadata value.
     */
    @Override
    public void getSubItems(Item item, CreativeTabs tab, List<ItemStack> subItems) {
        super.getSubItems(item, tab, subItems);
        Map cache = variantMeta;
        // If no metadata value produces effects the map stays empty, and the loops run again on
        // the next call.
        if (cache.isEmpty()) {
            for(int base = 0; base <= 15; ++base) {
                for(int variant = 0; variant <= 1; ++variant) {
                    int meta;
                    // Variant 0 sets bit 13 (8192) and variant 1 sets the splash bit 14 (16384).
                    if (variant == 0) {
                        meta = base | 8192;
                    } else {
                        meta = variant == 1 ? base | 16384 : base;
                    }

                    // Levels 0, 1 and 2 add nothing, bit 5 (32) or bit 6 (64). For example, base
                    // 5, variant 1, level 2 gives 5 | 16384 | 64 = 16453. Together the loops try
                    // at most 16 × 2 × 3 = 96 values.
                    for(int level = 0; level <= 2; ++level) {
                        int levelMeta = meta;
                        if (level != 0) {
                            if (level == 1) {
                                levelMeta = meta | 32;
                            } else if (level == 2) {
                                levelMeta = meta | 64;
                            }
                        }

                        // Effects are computed directly here instead of through effectCache,
                        // because this map is static and not tied to an instance.
                        List effects = TextStyles.layoutGlyphs(levelMeta, false);
                        if (effects != null && !effects.isEmpty()) {
                            // An equal effect list seen again replaces the stored metadata with
                            // the later value. In a LinkedHashMap it keeps its first position in
                            // the order.
                            variantMeta.put(effects, levelMeta);
                        }
                    }
                }
            }
        }

        // Values come out in insertion order, so the creative list follows the loop order above.
        Iterator iterator = variantMeta.values().iterator();

        while(iterator.hasNext()) {
            int meta = ((Integer)iterator.next()).intValue();
            subItems.add(new ItemStack(item, 1, meta));
        }

    }

    /**
     * The id picks the slot and the salt sets the starting masks. Each slot is decoded only on its
     * first request and the interned result is reused from then on, so later calls with a
     * different salt for the same id get the cached text back.
     */
    private static String decryptString(int id, int salt) {
        // The id is XORed with a fixed constant and cut to 16 bits to give the slot. For example,
        // -6342 maps to 1. An id that maps past slot 13 would throw.
        int index = (id ^ 0xffffe73b) & 0xffff;
        if (encodedStrings[index] == null) {
            return "";
        }
        // The stored entry must have at least one character, since chars[0] picks the key.
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int key;
            // The low 8 bits of the first stored character choose the key through this table. The
            // key then shifts both starting masks.
            switch(chars[0] & 0xff) {
                case 0:
                    key = 2;
                    break;
                case 1:
                    key = 81;
                    break;
                case 2:
                    key = 242;
                    break;
                case 3:
                    key = 13;
                    break;
                case 4:
                    key = 119;
                    break;
                case 5:
                    key = 37;
                    break;
                case 6:
                    key = 48;
                    break;
                case 7:
                    key = 237;
                    break;
                case 8:
                    key = 223;
                    break;
                case 9:
                    key = 220;
                    break;
                case 10:
                    key = 193;
                    break;
                case 11:
                    key = 53;
                    break;
                case 12:
                    key = 204;
                    break;
                case 13:
                    key = 185;
                    break;
                case 14:
                    key = 169;
                    break;
                case 15:
                    key = 15;
                    break;
                case 16:
                    key = 10;
                    break;
                case 17:
                    key = 225;
                    break;
                case 18:
                    key = 76;
                    break;
                case 19:
                    key = 43;
                    break;
                case 20:
                    key = 99;
                    break;
                case 21:
                    key = 40;
                    break;
                case 22:
                    key = 117;
                    break;
                case 23:
                    key = 129;
                    break;
                case 24:
                    key = 234;
                    break;
                case 25:
                    key = 44;
                    break;
                case 26:
                    key = 106;
                    break;
                case 27:
                    key = 52;
                    break;
                case 28:
                    key = 226;
                    break;
                case 29:
                    key = 94;
                    break;
                case 30:
                    key = 108;
                    break;
                case 31:
                    key = 168;
                    break;
                case 32:
                    key = 249;
                    break;
                case 33:
                    key = 216;
                    break;
                case 34:
                    key = 71;
                    break;
                case 35:
                    key = 75;
                    break;
                case 36:
                    key = 183;
                    break;
                case 37:
                    key = 130;
                    break;
                case 38:
                    key = 9;
                    break;
                case 39:
                    key = 6;
                    break;
                case 40:
                    key = 148;
                    break;
                case 41:
                    key = 114;
                    break;
                case 42:
                    key = 136;
                    break;
                case 43:
                    key = 0;
                    break;
                case 44:
                    key = 184;
                    break;
                case 45:
                    key = 98;
                    break;
                case 46:
                    key = 57;
                    break;
                case 47:
                    key = 236;
                    break;
                case 48:
                    key = 128;
                    break;
                case 49:
                    key = 116;
                    break;
                case 50:
                    key = 55;
                    break;
                case 51:
                    key = 65;
                    break;
                case 52:
                    key = 255;
                    break;
                case 53:
                    key = 187;
                    break;
                case 54:
                    key = 102;
                    break;
                case 55:
                    key = 92;
                    break;
                case 56:
                    key = 74;
                    break;
                case 57:
                    key = 179;
                    break;
                case 58:
                    key = 124;
                    break;
                case 59:
                    key = 182;
                    break;
                case 60:
                    key = 238;
                    break;
                case 61:
                    key = 209;
                    break;
                case 62:
                    key = 138;
                    break;
                case 63:
                    key = 245;
                    break;
                case 64:
                    key = 121;
                    break;
                case 65:
                    key = 60;
                    break;
                case 66:
                    key = 104;
                    break;
                case 67:
                    key = 163;
                    break;
                case 68:
                    key = 93;
                    break;
                case 69:
                    key = 207;
                    break;
                case 70:
                    key = 231;
                    break;
                case 71:
                    key = 227;
                    break;
                case 72:
                    key = 17;
                    break;
                case 73:
                    key = 45;
                    break;
                case 74:
                    key = 235;
                    break;
                case 75:
                    key = 147;
                    break;
                case 76:
                    key = 201;
                    break;
                case 77:
                    key = 194;
                    break;
                case 78:
                    key = 12;
                    break;
                case 79:
                    key = 69;
                    break;
                case 80:
                    key = 70;
                    break;
                case 81:
                    key = 131;
                    break;
                case 82:
                    key = 51;
                    break;
                case 83:
                    key = 64;
                    break;
                case 84:
                    key = 142;
                    break;
                case 85:
                    key = 134;
                    break;
                case 86:
                    key = 143;
                    break;
                case 87:
                    key = 197;
                    break;
                case 88:
                    key = 8;
                    break;
                case 89:
                    key = 110;
                    break;
                case 90:
                    key = 3;
                    break;
                case 91:
                    key = 73;
                    break;
                case 92:
                    key = 217;
                    break;
                case 93:
                    key = 221;
                    break;
                case 94:
                    key = 132;
                    break;
                case 95:
                    key = 250;
                    break;
                case 96:
                    key = 84;
                    break;
                case 97:
                    key = 14;
                    break;
                case 98:
                    key = 186;
                    break;
                case 99:
                    key = 164;
                    break;
                case 100:
                    key = 109;
                    break;
                case 101:
                    key = 139;
                    break;
                case 102:
                    key = 16;
                    break;
                case 103:
                    key = 1;
                    break;
                case 104:
                    key = 192;
                    break;
                case 105:
                    key = 80;
                    break;
                case 106:
                    key = 178;
                    break;
                case 107:
                    key = 141;
                    break;
                case 108:
                    key = 158;
                    break;
                case 109:
                    key = 41;
                    break;
                case 110:
                    key = 246;
                    break;
                case 111:
                    key = 103;
                    break;
                case 112:
                    key = 150;
                    break;
                case 113:
                    key = 23;
                    break;
                case 114:
                    key = 198;
                    break;
                case 115:
                    key = 196;
                    break;
                case 116:
                    key = 112;
                    break;
                case 117:
                    key = 170;
                    break;
                case 118:
                    key = 115;
                    break;
                case 119:
                    key = 33;
                    break;
                case 120:
                    key = 49;
                    break;
                case 121:
                    key = 180;
                    break;
                case 122:
                    key = 38;
                    break;
                case 123:
                    key = 175;
                    break;
                case 124:
                    key = 239;
                    break;
                case 125:
                    key = 86;
                    break;
                case 126:
                    key = 19;
                    break;
                case 127:
                    key = 47;
                    break;
                case 128:
                    key = 215;
                    break;
                case 129:
                    key = 206;
                    break;
                case 130:
                    key = 113;
                    break;
                case 131:
                    key = 230;
                    break;
                case 132:
                    key = 171;
                    break;
                case 133:
                    key = 90;
                    break;
                case 134:
                    key = 54;
                    break;
                case 135:
                    key = 213;
                    break;
                case 136:
                    key = 244;
                    break;
                case 137:
                    key = 89;
                    break;
                case 138:
                    key = 95;
                    break;
                case 139:
                    key = 151;
                    break;
                case 140:
                    key = 88;
                    break;
                case 141:
                    key = 58;
                    break;
                case 142:
                    key = 149;
                    break;
                case 143:
                    key = 191;
                    break;
                case 144:
                    key = 161;
                    break;
                case 145:
                    key = 177;
                    break;
                case 146:
                    key = 146;
                    break;
                case 147:
                    key = 72;
                    break;
                case 148:
                    key = 24;
                    break;
                case 149:
                    key = 59;
                    break;
                case 150:
                    key = 96;
                    break;
                case 151:
                    key = 29;
                    break;
                case 152:
                    key = 195;
                    break;
                case 153:
                    key = 167;
                    break;
                case 154:
                    key = 210;
                    break;
                case 155:
                    key = 137;
                    break;
                case 156:
                    key = 190;
                    break;
                case 157:
                    key = 188;
                    break;
                case 158:
                    key = 252;
                    break;
                case 159:
                    key = 91;
                    break;
                case 160:
                    key = 32;
                    break;
                case 161:
                    key = 200;
                    break;
                case 162:
                    key = 181;
                    break;
                case 163:
                    key = 26;
                    break;
                case 164:
                    key = 79;
                    break;
                case 165:
                    key = 135;
                    break;
                case 166:
                    key = 25;
                    break;
                case 167:
                    key = 56;
                    break;
                case 168:
                    key = 5;
                    break;
                case 169:
                    key = 251;
                    break;
                case 170:
                    key = 120;
                    break;
                case 171:
                    key = 111;
                    break;
                case 172:
                    key = 85;
                    break;
                case 173:
                    key = 87;
                    break;
                case 174:
                    key = 212;
                    break;
                case 175:
                    key = 63;
                    break;
                case 176:
                    key = 229;
                    break;
                case 177:
                    key = 34;
                    break;
                case 178:
                    key = 222;
                    break;
                case 179:
                    key = 46;
                    break;
                case 180:
                    key = 162;
                    break;
                case 181:
                    key = 228;
                    break;
                case 182:
                    key = 7;
                    break;
                case 183:
                    key = 28;
                    break;
                case 184:
                    key = 133;
                    break;
                case 185:
                    key = 224;
                    break;
                case 186:
                    key = 156;
                    break;
                case 187:
                    key = 35;
                    break;
                case 188:
                    key = 82;
                    break;
                case 189:
                    key = 127;
                    break;
                case 190:
                    key = 253;
                    break;
                case 191:
                    key = 152;
                    break;
                case 192:
                    key = 243;
                    break;
                case 193:
                    key = 61;
                    break;
                case 194:
                    key = 199;
                    break;
                case 195:
                    key = 218;
                    break;
                case 196:
                    key = 101;
                    break;
                case 197:
                    key = 159;
                    break;
                case 198:
                    key = 100;
                    break;
                case 199:
                    key = 248;
                    break;
                case 200:
                    key = 77;
                    break;
                case 201:
                    key = 205;
                    break;
                case 202:
                    key = 18;
                    break;
                case 203:
                    key = 189;
                    break;
                case 204:
                    key = 42;
                    break;
                case 205:
                    key = 166;
                    break;
                case 206:
                    key = 50;
                    break;
                case 207:
                    key = 160;
                    break;
                case 208:
                    key = 105;
                    break;
                case 209:
                    key = 176;
                    break;
                case 210:
                    key = 208;
                    break;
                case 211:
                    key = 233;
                    break;
                case 212:
                    key = 154;
                    break;
                case 213:
                    key = 21;
                    break;
                case 214:
                    key = 27;
                    break;
                case 215:
                    key = 172;
                    break;
                case 216:
                    key = 126;
                    break;
                case 217:
                    key = 140;
                    break;
                case 218:
                    key = 67;
                    break;
                case 219:
                    key = 155;
                    break;
                case 220:
                    key = 144;
                    break;
                case 221:
                    key = 174;
                    break;
                case 222:
                    key = 107;
                    break;
                case 223:
                    key = 66;
                    break;
                case 224:
                    key = 122;
                    break;
                case 225:
                    key = 97;
                    break;
                case 226:
                    key = 39;
                    break;
                case 227:
                    key = 30;
                    break;
                case 228:
                    key = 145;
                    break;
                case 229:
                    key = 31;
                    break;
                case 230:
                    key = 20;
                    break;
                case 231:
                    key = 157;
                    break;
                case 232:
                    key = 202;
                    break;
                case 233:
                    key = 241;
                    break;
                case 234:
                    key = 125;
                    break;
                case 235:
                    key = 203;
                    break;
                case 236:
                    key = 62;
                    break;
                case 237:
                    key = 214;
                    break;
                case 238:
                    key = 118;
                    break;
                case 239:
                    key = 4;
                    break;
                case 240:
                    key = 36;
                    break;
                case 241:
                    key = 165;
                    break;
                case 242:
                    key = 123;
                    break;
                case 243:
                    key = 219;
                    break;
                case 244:
                    key = 173;
                    break;
                case 245:
                    key = 247;
                    break;
                case 246:
                    key = 232;
                    break;
                case 247:
                    key = 78;
                    break;
                case 248:
                    key = 68;
                    break;
                case 249:
                    key = 22;
                    break;
                case 250:
                    key = 240;
                    break;
                case 251:
                    key = 211;
                    break;
                case 252:
                    key = 254;
                    break;
                case 253:
                    key = 11;
                    break;
                case 254:
                    key = 153;
                    break;
                default:
                    key = 83;
                    break;
            }

            // The salt's low byte minus the key, wrapped into 0 to 255. For example, a low byte of
            // 215 with key 242 gives -27 + 256 = 229.
            int evenMask = (salt & 0xff) - key;
            if (evenMask < 0) {
                evenMask += 256;
            }

            // Same for the salt's second byte, which is used on odd positions.
            int oddMask = ((salt & 0xffff) >>> 8) - key;
            if (oddMask < 0) {
                oddMask += 256;
            }

            // Even and odd positions each keep their own mask chain. Each character changes the
            // next mask on its chain, so characters must be decoded in order from the first.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenMask);
                    // Rotates the 8-bit mask right by 3 and XORs in the character just decoded,
                    // keeping 8 bits. For example, a mask of 1 rotates to 32 before the XOR.
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }

            // Interning lets repeated calls return the same String instance as the slot's cached
            // value.
            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }
}
