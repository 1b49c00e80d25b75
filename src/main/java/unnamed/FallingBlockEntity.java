/*
 * Simulates a block that has left the world grid and falls as an entity until it lands or times
 * out. Each tick applies gravity and drag, clears the source block on the first tick, and on
 * landing either places the carried state back (merging saved tile data for Pet blocks) or drops
 * it as an item. fall() damages overlapping entities and may raise the carried DAMAGE value or set
 * willMove, which makes the next landing end without placing anything. The NBT methods save and
 * restore the same fields under keys that decodeString derives from the table filled in the static
 * initializer, and most methods branch on whether Hooks.tracker.getFlags() returned null.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Entity whose holder field is the block state being carried; the state is read by the tick, fall,
 * save and crash-report paths.
 */
public class FallingBlockEntity extends Entity2 {

    /**
     * Carried block state; placed on landing, replaced with a higher DAMAGE value by fall(), and
     * set to SAND's default state on load when the stored block is air.
     */
    private BlockState holder;
    /**
     * Ticks processed so far; value 0 triggers the first-tick source check, and above 100 (out of
     * Y range) or above 600 it triggers despawn. It is saved as one byte, so a count of 300 is
     * written as (byte) 44 and read back as 44.
     */
    public int tickCounter;
    /**
     * When true, a failed placement or a timeout may drop the block as an item, subject to a game
     * rule.
     */
    public boolean canDespawn;
    /**
     * Set by fall() when the DAMAGE value would pass 2; the next landing then kills the entity
     * with no block and no item.
     */
    private boolean willMove;
    /**
     * Gates fall damage in fall(); on load it defaults to true for Blocks.MACHINE when the saved
     * settings are absent.
     */
    private boolean persistent;
    /**
     * Upper bound on damage per hit; with the defaults, i = 25 gives floor(25 * 2.0) = 50, which
     * is capped to 40.
     */
    private int maxScale;
    /**
     * Multiplier applied to the fall step count before flooring and capping with maxScale.
     */
    private float scaleFactor;
    /**
     * Optional tag whose entries are copied into the placed block's tile entity when the block is
     * a Pet.
     */
    public CompoundTag extraData;
    /**
     * Filled once by the static initializer, one slot per string index; slots it does not fill
     * stay null.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled by decodeString so each index is decoded at most once.
     */
    private static final String[] decodedCache;

    @Override
    protected boolean isPushable() {
        return false;
    }

    /**
     * Leaves holder null; readEntityFromNBT must set it before onUpdate, fall or writeEntityToNBT
     * dereference it.
     */
    public FallingBlockEntity(final World world) {
        super(world);
        this.canDespawn = true;
        this.maxScale = 40;
        this.scaleFactor = 2.0f;
    }

    /**
     * Starts at rest with the previous position equal to the current one, so the first tick moves
     * from the spawn point. The 0.98 size keeps the box just inside one block cell.
     */
    public FallingBlockEntity(final World world, final double x, final double y, final double z, final BlockState holder) {
        super(world);
        this.canDespawn = true;
        this.maxScale = 40;
        this.scaleFactor = 2.0f;
        this.holder = holder;
        this.preventSpawning = true;
        this.setSize(0.98f, 0.98f);
        this.setPosition(x, y, z);
        this.motionX = 0.0;
        this.motionY = 0.0;
        this.motionZ = 0.0;
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isWet() {
        // Reports inWater when flags are present and its negation when getFlags returns null.
        final int[] flags = Hooks.tracker.getFlags();
        return flags != null ? this.inWater : !this.inWater;
    }

    @Override
    public void onUpdate() {
        // With null flags the tick only advances tickCounter; no movement, landing or despawn
        // logic runs.
        final int[] flags = Hooks.tracker.getFlags();
        // Read before the flags check, so holder must be non-null even on the null-flags path.
        final Block3 block = this.holder.getBlock();
        if (flags == null) {
            this.tickCounter++;
            return;
        }
        // A carried air block has nothing to place, so the entity removes itself immediately.
        if (block.getMaterial() == Material.AIR) {
            this.setDead();
            return;
        }
        // Saved before moving so the previous and current positions differ by exactly this tick's
        // motion.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // The post-increment compares the old value, so only the first processed tick does this
        // check and the counter becomes 1. If the world block here matches the carried block, that
        // block is cleared to air; otherwise a server-side entity dies, while a client-side one
        // keeps falling.
        if (this.tickCounter++ == 0) {
            final BlockPos blockpos = new BlockPos(this);
            if (this.world.getBlockState(blockpos).getBlock() == block) {
                this.world.setBlockToAir(blockpos);
            }
            else if (!this.world.isRemote) {
                this.setDead();
                return;
            }
        }
        // Gravity of 0.04 is added before moving and drag of 0.98 after. From rest, the entity
        // moves -0.04 on the first tick and stores -0.0392; the next tick it moves -0.0792.
        this.motionY -= 0.03999999910593033;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.9800000190734863;
        this.motionY *= 0.9800000190734863;
        this.motionZ *= 0.9800000190734863;
        // Landing and despawn decisions run only on the server; clients only move.
        if (!this.world.isRemote) {
            final BlockPos blockpos = new BlockPos(this);
            if (this.onGround) {
                // Horizontal motion is damped to 70% and vertical motion is reversed at half
                // strength, giving a bounce.
                this.motionX *= 0.699999988079071;
                this.motionZ *= 0.699999988079071;
                this.motionY *= -0.5;
                // Resting on landingBlock keeps the entity alive and bouncing instead of settling.
                if (this.world.getBlockState(blockpos).getBlock() == Blocks.landingBlock) {
                    return;
                }
                // Marked dead before placement is attempted, so every path below ends the entity
                // whether or not a block is placed.
                this.setDead();
                if (this.willMove) {
                    return;
                }
                // All three must succeed in order, with short-circuiting: placement is allowed,
                // the cell below cannot be fallen through, and the state is written. setBlockState
                // runs only if the first two checks pass.
                if (this.world.placeBlock(block, blockpos, true, Direction.UP, (Entity2) null, (ItemStack) null)
                        && !FallingBlock.canFallThrough(this.world, blockpos.down())
                        && this.world.setBlockState(blockpos, this.holder, 3)) {
                    // Lets a FallingBlock re-run its fall check at the new position.
                    if (block instanceof FallingBlock) {
                        ((FallingBlock) block).checkFallable(this.world, blockpos);
                    }
                    // Starts from the tile's current tag and overlays each extraData entry as a
                    // copy, so later changes to extraData do not reach the tile. The tile then
                    // reloads from the merged tag and is marked dirty.
                    if (this.extraData != null && block instanceof Pet) {
                        final TileEntity tileentity = this.world.getTileEntity(blockpos);
                        if (tileentity != null) {
                            final CompoundTag compound = new CompoundTag();
                            tileentity.writeToTag(compound);
                            final Iterator iterator = this.extraData.keys().iterator();
                            while (iterator.hasNext()) {
                                final String s = (String) iterator.next();
                                final Tag nbtbase = this.extraData.get(s);
                                if (!s.equals("") && !s.equals("") && !s.equals("")) {
                                    compound.put(s, nbtbase.copy());
                                }
                            }
                            tileentity.readFromTag(compound);
                            tileentity.markDirty();
                        }
                    }
                }
                else if (this.canDespawn && this.world.getGameRules().getBoolean(decodeString(3920, 2853))) {
                    this.entityDropItem(new ItemStack(block, 1, block.getDamageValue(this.holder)), 0.0f);
                }
            }
            else if ((this.tickCounter > 100 && !this.world.isRemote && (blockpos.getY() < 1 || blockpos.getY() > 256)) || this.tickCounter > 600) {
                if (this.canDespawn && this.world.getGameRules().getBoolean(decodeString(3933, 26351))) {
                    this.entityDropItem(new ItemStack(block, 1, block.getDamageValue(this.holder)), 0.0f);
                }
                this.setDead();
            }
        }
    }

    @Override
    public void fall(final float fallDistance, final float damageMultiplier) {
        final int[] flags = Hooks.tracker.getFlags();
        final Block3 block = this.holder.getBlock();
        // With null flags the step count is 1 or 0 from persistent alone. Otherwise non-persistent
        // entities return at once, and i = ceil(fallDistance - 1), so a fall of 3.2 gives 3.
        int i = this.persistent ? 1 : 0;
        if (flags != null) {
            if (!this.persistent) {
                return;
            }
            i = MathUtil.ceil(fallDistance - 1.0f);
        }
        if (i > 0) {
            // Iterates a fresh list of the entities overlapping this box, excluding itself.
            final List<Entity2> list = (List<Entity2>) Lists.newArrayList(this.world.getEntitiesExcluding(this, this.getBoundingBox()));
            final boolean isAnvil = block == Blocks.MACHINE;
            // Blocks.MACHINE uses fallSpecial; every other block uses fallNormal.
            final DamageSource damagesource = isAnvil ? DamageSource.fallSpecial : DamageSource.fallNormal;
            for (final Entity2 entity : list) {
                // Damage is min(floor(i * scaleFactor), maxScale); with i = 3 and the defaults
                // that is 6. On the null-flags path the method returns after the first entity.
                entity.attackEntityFrom(damagesource, Math.min(MathUtil.floor(i * this.scaleFactor), this.maxScale));
                if (flags == null) {
                    return;
                }
            }
            int j;
            // With null flags j becomes 1 or 2 after the increment. Otherwise only MACHINE
            // continues, with chance 0.05 + 0.05 * i (0.20 for i = 3), and j is the current DAMAGE
            // value plus one.
            if (flags == null) {
                j = isAnvil ? 1 : 0;
            }
            else {
                if (!isAnvil) {
                    return;
                }
                if (!(this.random.nextFloat() < 0.05000000074505806 + i * 0.05)) {
                    return;
                }
                j = this.holder.getValue(DataKey.DAMAGE);
            }
            j++;
            // A DAMAGE value of 2 becomes 3 here, which sets willMove instead of storing the new
            // value.
            if (flags != null && j > 2) {
                this.willMove = true;
                return;
            }
            this.holder = this.holder.withProperty(DataKey.DAMAGE, j);
        }
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compound) {
        final int[] flags = Hooks.tracker.getFlags();
        // When flags are present and holder is null, AIR stands in so the registry lookup and
        // metadata calls have a block.
        final Block3 block = (flags == null || this.holder != null) ? this.holder.getBlock() : Blocks.AIR;
        final ResourceLocation resourcelocation = Block3.REGISTRY.getNameForObject(block);
        final String x = decodeString(3918, 6562);
        // An unregistered block is written with an empty name when flags are present.
        final String s = (flags == null || resourcelocation != null) ? resourcelocation.toString() : "";
        compound.putString(x, s);
        // Metadata and tickCounter are narrowed to bytes; the reader masks with 0xFF to recover 0
        // to 255.
        compound.putByte(decodeString(3927, 1477), (byte) block.getMetaFromState(this.holder));
        compound.putByte(decodeString(3917, 25672), (byte) this.tickCounter);
        compound.putBoolean(decodeString(3931, 26310), this.canDespawn);
        compound.putBoolean(decodeString(3916, 24530), this.persistent);
        compound.putFloat(decodeString(3913, -1239), this.scaleFactor);
        compound.putInt(decodeString(3922, 1477), this.maxScale);
        if (flags == null) {
            this.extraData.put(decodeString(3923, 29), this.extraData);
        }
        else if (this.extraData != null) {
            // The nested tag is written only when extraData exists, so the reader's compound check
            // fails for entities without it.
            compound.put(decodeString(3923, 29), this.extraData);
        }
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compound) {
        final int[] flags = Hooks.tracker.getFlags();
        // Masking makes the byte unsigned; a stored -1 reads back as 255.
        final int i = compound.getByte(decodeString(3934, -23490)) & 0xFF;
        // Type 8 is the NBT string id; 99 matches any numeric type and 10 a compound.
        boolean hasKey = compound.hasType(decodeString(3924, -23134), 8);
        if (flags != null && hasKey) {
            // Resolution order is name string first, then an int id, then a byte id as the
            // fallback. All three apply the same metadata i.
            this.holder = Block3.fromName(compound.getString(decodeString(3918, 6562))).getStateFromMeta(i);
        }
        else {
            if (flags != null) {
                hasKey = compound.hasType(decodeString(3935, -21638), 99);
            }
            if (hasKey) {
                this.holder = Block3.getBlockById(compound.getInt(decodeString(3932, -20120))).getStateFromMeta(i);
            }
            if (flags == null || !hasKey) {
                this.holder = Block3.getBlockById(compound.getByte(decodeString(3925, 15287)) & 0xFF).getStateFromMeta(i);
            }
        }
        // Restored unsigned, so a reloaded counter is at most 255.
        this.tickCounter = (compound.getByte(decodeString(3930, -4843)) & 0xFF);
        final Block3 block = this.holder.getBlock();
        // If the numeric key is present, persistent, scaleFactor and maxScale come from the tag.
        // Otherwise they keep the constructor defaults, except that MACHINE becomes persistent.
        if (flags != null && compound.hasType(decodeString(3915, 6896), 99)) {
            this.persistent = compound.getBoolean(decodeString(3916, 24530));
            this.scaleFactor = compound.getFloat(decodeString(3926, 24591));
            this.maxScale = compound.getInt(decodeString(3921, 15188));
        }
        else if (block == Blocks.MACHINE) {
            this.persistent = true;
        }
        // canDespawn is replaced only when its key is present; otherwise it stays at the
        // constructor default of true.
        boolean hasData = compound.hasType(decodeString(3912, 14467), 99);
        if (flags != null) {
            if (hasData) {
                this.canDespawn = compound.getBoolean(decodeString(3931, 26310));
            }
            hasData = compound.hasType(decodeString(3929, 10098), 10);
        }
        if (hasData) {
            this.extraData = compound.getCompound(decodeString(3923, 29));
        }
        // A carried air block is replaced by SAND's default state, so onUpdate does not kill the
        // entity on its first tick.
        if ((flags != null && block == null) || block.getMaterial() == Material.AIR) {
            this.holder = Blocks.SAND.getDefaultState();
        }
    }

    public World getWorld() {
        return this.world;
    }

    /**
     * Enables or disables fall damage and the DAMAGE step in fall().
     */
    public void setPersistent(final boolean persistent) {
        this.persistent = persistent;
    }

    @Override
    public boolean canBeSteered() {
        return false;
    }

    @Override
    public void fillCrashReport(final CrashReportCategory category) {
        final int[] flags = Hooks.tracker.getFlags();
        super.fillCrashReport(category);
        // With flags present and no holder, only the base class details are added.
        if (flags != null && this.holder == null) {
            return;
        }
        final Block3 block = this.holder.getBlock();
        // Adds the numeric block id and the metadata of the carried state.
        category.addDetail(decodeString(3919, -30441), Block3.getIdFromBlock(block));
        category.addDetail(decodeString(3928, 10940), block.getMetaFromState(this.holder));
    }

    public BlockState getHolder() {
        return this.holder;
    }

    // Fills the encoded string table from two packed chunk lists.
    static {
        // Builds 23 slots from two character sources. Each chunk's length is the character that
        // follows the previous chunk; the first chunk's length and seed are preset ('\r' = 13 and
        // 71 for the first source, '\b' = 8 and 16 for the second).
        final String[] strings = new String[23];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\r';
        int pos = -1;
        int seed = 71;
        boolean secondPart = false;
        // The loop runs only when the first source has characters, and the second source is
        // reached only through that loop; unfilled slots stay null.
        if (dataLength > 0)
        while (true) {
            // pos starts one before the chunk, so this increment skips the length character that
            // was read last.
            pos++;
            final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0: mask = 80; break;
                    case 1: mask = 47; break;
                    case 2: mask = 50; break;
                    case 3: mask = 15; break;
                    case 4: mask = 83; break;
                    case 5: mask = 41; break;
                    default: mask = 3; break;
                }
                // Each character is XORed with the seed combined with one of seven masks chosen by
                // its position modulo 7.
                chars[k] = (char) (chars[k] ^ (seed ^ mask));
                k++;
            } while (k < chars.length);
            strings[count++] = new String(chars).intern();
            // After a chunk, pos points at the next length character; running past the end
            // switches to the second source, or stops if that source is already done.
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\b';
            pos = -1;
            seed = 16;
            secondPart = true;
        }
        encodedStrings = strings;
        decodedCache = new String[23];
    }

    // Decodes and caches the table entry selected by the first argument.
    private static String decodeString(final int a, final int b) {
        // Only the first argument selects the slot: 3920 (0xF50) XOR 0xF5D gives index 13. The
        // second argument supplies the key bytes.
        final int index = (a ^ 0xf5d) & 0xffff;
        // A slot the initializer left empty yields an empty string and is not cached.
        if (encodedStrings[index] == null) return "";
        if (decodedCache[index] == null) {
            final char[] chars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first stored character selects the seed from a 256-entry table.
            switch (chars[0] & 0xff) {
                case 0: seed = 205; break;
                case 1: seed = 221; break;
                case 2: seed = 191; break;
                case 3: seed = 11; break;
                case 4: seed = 99; break;
                case 5: seed = 101; break;
                case 6: seed = 1; break;
                case 7: seed = 126; break;
                case 8: seed = 104; break;
                case 9: seed = 40; break;
                case 10: seed = 114; break;
                case 11: seed = 187; break;
                case 12: seed = 151; break;
                case 13: seed = 142; break;
                case 14: seed = 82; break;
                case 15: seed = 109; break;
                case 16: seed = 216; break;
                case 17: seed = 139; break;
                case 18: seed = 204; break;
                case 19: seed = 224; break;
                case 20: seed = 120; break;
                case 21: seed = 81; break;
                case 22: seed = 27; break;
                case 23: seed = 182; break;
                case 24: seed = 50; break;
                case 25: seed = 89; break;
                case 26: seed = 107; break;
                case 27: seed = 8; break;
                case 28: seed = 21; break;
                case 29: seed = 0; break;
                case 30: seed = 237; break;
                case 31: seed = 48; break;
                case 32: seed = 254; break;
                case 33: seed = 215; break;
                case 34: seed = 194; break;
                case 35: seed = 41; break;
                case 36: seed = 249; break;
                case 37: seed = 175; break;
                case 38: seed = 80; break;
                case 39: seed = 30; break;
                case 40: seed = 119; break;
                case 41: seed = 223; break;
                case 42: seed = 61; break;
                case 43: seed = 132; break;
                case 44: seed = 137; break;
                case 45: seed = 18; break;
                case 46: seed = 168; break;
                case 47: seed = 136; break;
                case 48: seed = 85; break;
                case 49: seed = 87; break;
                case 50: seed = 173; break;
                case 51: seed = 60; break;
                case 52: seed = 244; break;
                case 53: seed = 16; break;
                case 54: seed = 211; break;
                case 55: seed = 138; break;
                case 56: seed = 64; break;
                case 57: seed = 157; break;
                case 58: seed = 67; break;
                case 59: seed = 66; break;
                case 60: seed = 228; break;
                case 61: seed = 110; break;
                case 62: seed = 88; break;
                case 63: seed = 158; break;
                case 64: seed = 38; break;
                case 65: seed = 39; break;
                case 66: seed = 47; break;
                case 67: seed = 13; break;
                case 68: seed = 179; break;
                case 69: seed = 4; break;
                case 70: seed = 212; break;
                case 71: seed = 9; break;
                case 72: seed = 6; break;
                case 73: seed = 219; break;
                case 74: seed = 222; break;
                case 75: seed = 130; break;
                case 76: seed = 189; break;
                case 77: seed = 115; break;
                case 78: seed = 118; break;
                case 79: seed = 162; break;
                case 80: seed = 35; break;
                case 81: seed = 92; break;
                case 82: seed = 70; break;
                case 83: seed = 227; break;
                case 84: seed = 225; break;
                case 85: seed = 210; break;
                case 86: seed = 149; break;
                case 87: seed = 100; break;
                case 88: seed = 17; break;
                case 89: seed = 33; break;
                case 90: seed = 32; break;
                case 91: seed = 98; break;
                case 92: seed = 196; break;
                case 93: seed = 116; break;
                case 94: seed = 199; break;
                case 95: seed = 55; break;
                case 96: seed = 97; break;
                case 97: seed = 180; break;
                case 98: seed = 103; break;
                case 99: seed = 51; break;
                case 100: seed = 128; break;
                case 101: seed = 122; break;
                case 102: seed = 198; break;
                case 103: seed = 207; break;
                case 104: seed = 123; break;
                case 105: seed = 235; break;
                case 106: seed = 206; break;
                case 107: seed = 90; break;
                case 108: seed = 54; break;
                case 109: seed = 76; break;
                case 110: seed = 112; break;
                case 111: seed = 69; break;
                case 112: seed = 108; break;
                case 113: seed = 3; break;
                case 114: seed = 220; break;
                case 115: seed = 58; break;
                case 116: seed = 239; break;
                case 117: seed = 146; break;
                case 118: seed = 209; break;
                case 119: seed = 243; break;
                case 120: seed = 234; break;
                case 121: seed = 62; break;
                case 122: seed = 68; break;
                case 123: seed = 46; break;
                case 124: seed = 10; break;
                case 125: seed = 26; break;
                case 126: seed = 170; break;
                case 127: seed = 233; break;
                case 128: seed = 31; break;
                case 129: seed = 52; break;
                case 130: seed = 57; break;
                case 131: seed = 24; break;
                case 132: seed = 74; break;
                case 133: seed = 63; break;
                case 134: seed = 150; break;
                case 135: seed = 155; break;
                case 136: seed = 22; break;
                case 137: seed = 159; break;
                case 138: seed = 93; break;
                case 139: seed = 226; break;
                case 140: seed = 37; break;
                case 141: seed = 143; break;
                case 142: seed = 154; break;
                case 143: seed = 72; break;
                case 144: seed = 251; break;
                case 145: seed = 176; break;
                case 146: seed = 172; break;
                case 147: seed = 83; break;
                case 148: seed = 117; break;
                case 149: seed = 14; break;
                case 150: seed = 133; break;
                case 151: seed = 25; break;
                case 152: seed = 238; break;
                case 153: seed = 253; break;
                case 154: seed = 169; break;
                case 155: seed = 125; break;
                case 156: seed = 147; break;
                case 157: seed = 96; break;
                case 158: seed = 248; break;
                case 159: seed = 246; break;
                case 160: seed = 177; break;
                case 161: seed = 29; break;
                case 162: seed = 94; break;
                case 163: seed = 23; break;
                case 164: seed = 73; break;
                case 165: seed = 44; break;
                case 166: seed = 111; break;
                case 167: seed = 171; break;
                case 168: seed = 217; break;
                case 169: seed = 201; break;
                case 170: seed = 185; break;
                case 171: seed = 2; break;
                case 172: seed = 12; break;
                case 173: seed = 49; break;
                case 174: seed = 236; break;
                case 175: seed = 192; break;
                case 176: seed = 174; break;
                case 177: seed = 5; break;
                case 178: seed = 148; break;
                case 179: seed = 134; break;
                case 180: seed = 245; break;
                case 181: seed = 45; break;
                case 182: seed = 79; break;
                case 183: seed = 213; break;
                case 184: seed = 240; break;
                case 185: seed = 95; break;
                case 186: seed = 15; break;
                case 187: seed = 178; break;
                case 188: seed = 153; break;
                case 189: seed = 218; break;
                case 190: seed = 7; break;
                case 191: seed = 129; break;
                case 192: seed = 140; break;
                case 193: seed = 28; break;
                case 194: seed = 166; break;
                case 195: seed = 193; break;
                case 196: seed = 247; break;
                case 197: seed = 156; break;
                case 198: seed = 241; break;
                case 199: seed = 231; break;
                case 200: seed = 77; break;
                case 201: seed = 131; break;
                case 202: seed = 56; break;
                case 203: seed = 121; break;
                case 204: seed = 145; break;
                case 205: seed = 34; break;
                case 206: seed = 124; break;
                case 207: seed = 188; break;
                case 208: seed = 105; break;
                case 209: seed = 36; break;
                case 210: seed = 144; break;
                case 211: seed = 65; break;
                case 212: seed = 84; break;
                case 213: seed = 230; break;
                case 214: seed = 78; break;
                case 215: seed = 43; break;
                case 216: seed = 113; break;
                case 217: seed = 135; break;
                case 218: seed = 163; break;
                case 219: seed = 197; break;
                case 220: seed = 91; break;
                case 221: seed = 20; break;
                case 222: seed = 186; break;
                case 223: seed = 242; break;
                case 224: seed = 165; break;
                case 225: seed = 200; break;
                case 226: seed = 202; break;
                case 227: seed = 195; break;
                case 228: seed = 42; break;
                case 229: seed = 59; break;
                case 230: seed = 190; break;
                case 231: seed = 86; break;
                case 232: seed = 203; break;
                case 233: seed = 75; break;
                case 234: seed = 250; break;
                case 235: seed = 152; break;
                case 236: seed = 184; break;
                case 237: seed = 19; break;
                case 238: seed = 183; break;
                case 239: seed = 181; break;
                case 240: seed = 141; break;
                case 241: seed = 160; break;
                case 242: seed = 252; break;
                case 243: seed = 161; break;
                case 244: seed = 255; break;
                case 245: seed = 127; break;
                case 246: seed = 164; break;
                case 247: seed = 208; break;
                case 248: seed = 232; break;
                case 249: seed = 106; break;
                case 250: seed = 214; break;
                case 251: seed = 229; break;
                case 252: seed = 53; break;
                case 253: seed = 71; break;
                case 254: seed = 102; break;
                default: seed = 167; break;
            }
            // Each key byte is the matching byte of b minus the seed, wrapped to 0 to 255. For b =
            // 1477 (0x05C5) and seed 11, low = 197 - 11 = 186 and high = 5 - 11 + 256 = 250.
            int low = (b & 0xff) - seed;
            if (low < 0) {
                low += 256;
            }
            int high = ((b & 0xffff) >>> 8) - seed;
            if (high < 0) {
                high += 256;
            }
            // Even positions use the low key and odd positions the high key. After each character
            // its key is rotated right by 3 within 8 bits and XORed with the decoded character, so
            // decoding must run from the first character forward.
            for (int k = 0; k < chars.length; k++) {
                if (k % 2 == 0) {
                    chars[k] = (char) (chars[k] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[k]) & 0xff;
                } else {
                    chars[k] = (char) (chars[k] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[k]) & 0xff;
                }
            }
            // Interned and stored, so repeated calls for the same index return the cached string
            // without redoing the loop.
            decodedCache[index] = new String(chars).intern();
        }
        return decodedCache[index];
    }
}
