/*
 * Builds a fixed tree of entries when the class loads. A static block first fills a 68-slot string
 * table, decoding two character blobs into it when they hold text. It then constructs each entry
 * from two table strings, two integers, an item, block or stack, and a parent entry, and registers
 * it. Every entry except the root names an entry built before it, so the construction order must
 * keep parents ahead of children. Calling init does nothing itself but forces the class, and so
 * the static block, to load.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ItemRegistry
{
    public static int maxStack;
    public static int maxLength;
    public static int width;
    public static int rowCount;
    /**
     * Created at the start of the static block, before any entry is constructed or registered.
     */
    public static List<EntityPlayer2> entries;
    public static EntityPlayer2 rootEntry;
    public static EntityPlayer2 secondEntry;
    public static EntityPlayer2 thirdEntry;
    public static EntityPlayer2 fourthEntry;
    public static EntityPlayer2 fifthEntry;
    public static EntityPlayer2 hubEntry;
    public static EntityPlayer2 sixthEntry;
    public static EntityPlayer2 seventhEntry;
    public static EntityPlayer2 eighthEntry;
    public static EntityPlayer2 firstLeaf;
    public static EntityPlayer2 ninthEntry;
    public static EntityPlayer2 tenthEntry;
    public static EntityPlayer2 eleventhEntry;
    public static EntityPlayer2 twelfthEntry;
    public static EntityPlayer2 thirteenthEntry;
    public static EntityPlayer2 fourteenthEntry;
    public static EntityPlayer2 fifteenthEntry;
    public static EntityPlayer2 branchEntry;
    public static EntityPlayer2 leafEntryE;
    public static EntityPlayer2 branchEntryD;
    public static EntityPlayer2 leafEntryB;
    public static EntityPlayer2 branchEntryV;
    public static EntityPlayer2 leafEntryA;
    public static EntityPlayer2 branchEntryY;
    public static EntityPlayer2 leafEntryB2;
    public static EntityPlayer2 branchEntryM;
    public static EntityPlayer2 leafEntryH;
    public static EntityPlayer2 leafEntryM;
    public static EntityPlayer2 sideEntry;
    public static EntityPlayer2 capEntry;
    public static EntityPlayer2 tailEntry;
    public static EntityPlayer2 finalEntryZ;
    public static EntityPlayer2 finalEntryD;
    public static EntityPlayer2 finalEntryK;
    /** The achievement of breeding the bonus animal; none of the table's entries is known to be it, so it stays unset and counts nothing. */
    public static EntityPlayer2 BREED_BONUS;
    
    static {
        // Sized to hold every index the entry constructors read, 0 through 67; the fill keeps each
        // slot non-null when nothing is decoded into it.
        String[] strings = new String[68];
        java.util.Arrays.fill(strings, ""); // an empty table leaves its entries empty
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first chunk only; each later chunk length comes from the character stored
        // right after the previous chunk.
        int chunkLength = 19;
        int key = 124;
        // Starts one before the blob so the increment at the top of the loop lands on the first
        // character; on later passes the same increment skips the length character.
        int pos = -1;
        // Two blobs of length-prefixed chunks; each chunk is XORed with its blob key and a rotating 7-entry mask
        if (dataLength > 0)
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles every seven characters, so index 9 gets the same mask as index
                // 2, namely 7.
                switch (index % 7) {
                    case 0:
                        mask = 67;
                        break;
                    case 1:
                        mask = 86;
                        break;
                    case 2:
                        mask = 7;
                        break;
                    case 3:
                        mask = 57;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 39;
                        break;
                    default:
                        mask = 49;
                        break;
                }
                // Each character is XORed with the blob key combined with the position mask; XOR
                // undoes itself, so applying the same step twice restores the input.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Decoded chunks fill the table in order, first blob then second, so count ends as the
            // number of chunks in both blobs.
            strings[count++] = new String(chars).intern();
            // Moves past the chunk just read; if characters remain, the one now at pos is the next
            // chunk's length.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            // Key 73 belongs to the second blob, so reaching here with it means both blobs are
            // finished.
            if (key == 73) {
                break;
            }
            // Switches to the second blob with its own first chunk length and key, and resets pos
            // to -1 for the same prefix skip.
            data = "";
            dataLength = data.length();
            chunkLength = 20;
            key = 73;
            pos = -1;
        }
        entries = Lists.newArrayList();
        // The root is the only entry with no parent and the only one given initIndependentStat
        // before registration.
        rootEntry = new EntityPlayer2(strings[33], strings[26], 0, 0, Items.BOOK, (EntityPlayer2) null).initIndependentStat().registerStat();
        secondEntry = new EntityPlayer2(strings[43], strings[42], 2, 1, Blocks.LOG, rootEntry).registerStat();
        thirdEntry = new EntityPlayer2(strings[49], strings[64], 4, -1, Blocks.craftingTable, secondEntry).registerStat();
        fourthEntry = new EntityPlayer2(strings[7], strings[63], 4, 2, Items.woodenPickaxe, thirdEntry).registerStat();
        fifthEntry = new EntityPlayer2(strings[39], strings[11], 3, 4, Blocks.FURNACE, fourthEntry).registerStat();
        hubEntry = new EntityPlayer2(strings[65], strings[48], 1, 4, Items.IRON_INGOT, fifthEntry).registerStat();
        sixthEntry = new EntityPlayer2(strings[62], strings[12], 2, -3, Items.WOODEN_HOE, thirdEntry).registerStat();
        seventhEntry = new EntityPlayer2(strings[52], strings[59], -1, -3, Items.BREAD, sixthEntry).registerStat();
        eighthEntry = new EntityPlayer2(strings[19], strings[55], 0, -5, Items.CAKE, sixthEntry).registerStat();
        firstLeaf = new EntityPlayer2(strings[17], strings[8], 6, 2, Items.stonePickaxe, fourthEntry).registerStat();
        ninthEntry = new EntityPlayer2(strings[22], strings[20], 2, 6, Items.cookedFish, fifthEntry).registerStat();
        // Marked entries chain setSpecial before registerStat, the same order used by every
        // flagged entry below.
        tenthEntry = new EntityPlayer2(strings[13], strings[44], 2, 3, Blocks.RAIL, hubEntry).setSpecial().registerStat();
        eleventhEntry = new EntityPlayer2(strings[18], strings[31], 6, -1, Items.woodenSword, thirdEntry).registerStat();
        twelfthEntry = new EntityPlayer2(strings[37], strings[30], 8, -1, Items.BONE, eleventhEntry).registerStat();
        thirteenthEntry = new EntityPlayer2(strings[0], strings[57], 7, -3, Items.LEATHER, eleventhEntry).registerStat();
        fourteenthEntry = new EntityPlayer2(strings[16], strings[50], 9, -3, Items.SADDLE, thirteenthEntry).setSpecial().registerStat();
        fifteenthEntry = new EntityPlayer2(strings[40], strings[51], 7, 0, Items.BOW, twelfthEntry).setSpecial().registerStat();
        branchEntry = new EntityPlayer2(strings[5], strings[53], -1, 5, Blocks.DIAMOND_ORE, hubEntry).registerStat();
        leafEntryE = new EntityPlayer2(strings[28], strings[35], -1, 2, Items.DIAMOND, branchEntry).registerStat();
        branchEntryD = new EntityPlayer2(strings[14], strings[60], -1, 7, Blocks.OBSIDIAN, branchEntry).registerStat();
        leafEntryB = new EntityPlayer2(strings[21], strings[27], -4, 8, Items.ghastTear, branchEntryD).setSpecial().registerStat();
        branchEntryV = new EntityPlayer2(strings[54], strings[25], 0, 9, Items.BLAZE_ROD, branchEntryD).registerStat();
        leafEntryA = new EntityPlayer2(strings[34], strings[32], 2, 8, Items.POTION, branchEntryV).registerStat();
        branchEntryY = new EntityPlayer2(strings[29], strings[1], 3, 10, Items.ENDER_EYE, branchEntryV).setSpecial().registerStat();
        leafEntryB2 = new EntityPlayer2(strings[3], strings[15], 4, 13, Blocks.dragonEgg, branchEntryY).setSpecial().registerStat();
        branchEntryM = new EntityPlayer2(strings[61], strings[47], -4, 4, Blocks.ENCHANTING_TABLE, branchEntry).registerStat();
        leafEntryH = new EntityPlayer2(strings[66], strings[36], -4, 1, Items.diamondSword, branchEntryM).setSpecial().registerStat();
        leafEntryM = new EntityPlayer2(strings[6], strings[9], -3, 6, Blocks.BOOKSHELF, branchEntryM).registerStat();
        sideEntry = new EntityPlayer2(strings[41], strings[38], 7, -5, Items.WHEAT, thirteenthEntry).registerStat();
        // The icon here is a stack built with a count of 1 and a further value of 1 rather than a
        // bare item, as also for finalEntryK.
        capEntry = new EntityPlayer2(strings[58], strings[56], 7, 12, new ItemStack(Items.skull, 1, 1), leafEntryB2).registerStat();
        tailEntry = new EntityPlayer2(strings[67], strings[24], 7, 10, Items.netherStar, capEntry).registerStat();
        finalEntryZ = new EntityPlayer2(strings[46], strings[4], 7, 8, Blocks.GLASS, tailEntry).setSpecial().registerStat();
        // The only entry that also sets a serializable class, chained before setSpecial and
        // registration.
        finalEntryD = new EntityPlayer2(strings[10], strings[2], 4, 8, Items.diamondBoots, branchEntryY).setSerializableClass(JsonSerializableSet.class).setSpecial().registerStat();
        finalEntryK = new EntityPlayer2(strings[45], strings[23], 6, 4, new ItemStack(Items.GOLDEN_APPLE, 1, 1), firstLeaf).setSpecial().registerStat();
    }

    /**
     * Has no body; calling it makes the JVM initialize the class if that has not already happened,
     * running the static block once.
     */
    public static void init() {}
}
