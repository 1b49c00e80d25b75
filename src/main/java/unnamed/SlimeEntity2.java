/*
 * Simulates a small collectable entity. It is thrown out with a random velocity, falls under
 * gravity, bounces and slides on the ground, and is pulled towards the nearest player within eight
 * blocks. When a player touches it, its size is added to that player's score and it is removed.
 * Each tick, onUpdate applies gravity, a lava hop, a throttled player search, the attraction,
 * movement, friction and ageing, in that order, and removes the entity at age 6000. Health, age
 * and size are saved to NBT under keys returned by decodeString, which also supplies sound names.
 * decodeString reads slots of the tables that the static initializer fills, and caches each
 * result. getTier and tierOf map a size onto the same ten thresholds.
 */
package unnamed;

/**
 * A small slime that drifts towards nearby players and is collected on contact.
 */
public class SlimeEntity2 extends Entity2 {
    /**
     * Overall entity age. This is incremented each tick.
     */
    public int ticks;
    /**
     * Ticks lived, stored in NBT. The slime is removed once this reaches 6000.
     */
    public int age;
    /**
     * Cooldown during which player collisions are ignored. Counts down each tick.
     */
    public int cooldown;
    /**
     * Current health.
     */
    private int health = 5;
    /**
     * Size of this slime, added to the player's score when collected.
     */
    private int size;
    /**
     * Current target player.
     */
    private EntityPlayer target;
    /**
     * Tick count of the last player entity search, used to throttle searching
     * for a new player.
     */
    private int lastTargetSearchTick;

    /**
     * Places the slime at the given coordinates with a random yaw and a random launch velocity.
     * The horizontal components fall in [-0.2, 0.2) and the vertical one in [0, 0.4). For example,
     * Math.random() = 0.75 gives motionX = (0.15 - 0.1) * 2 = 0.1. The size is stored as given
     * with no range check, so zero or negative sizes give tier 0 from getTier and 1 from tierOf.
     */
    public SlimeEntity2(final World world, final double x, final double y, final double z, final int size) {
        super(world);

        // Collision dimensions are half a block here. The world-only constructor uses a quarter
        // block instead.
        this.setSize(0.5F, 0.5F);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0);

        this.motionX = (float) (Math.random() * 0.2F - 0.1F) * 2F;
        this.motionY = (float) (Math.random() * 0.2) * 2F;
        this.motionZ = (float) (Math.random() * 0.2F - 0.1F) * 2F;

        // This size is separate from the collision dimensions set above. It only feeds the score
        // on pickup, the tier and NBT.
        this.size = size;
    }

    /**
     * Creates a new, empty slime.
     *
     * @param world Associated world.
     */
    public SlimeEntity2(final World world) {
        // Fields keep their initial values: health 5, size 0, age 0 and no cooldown. They stay
        // that way unless readEntityFromNBT later overwrites them.
        super(world);
        this.setSize(0.25F, 0.25F);
    }

    /**
     * Generic despawning never removes the slime. Within this class it is removed only by the age
     * limit in onUpdate, by health dropping to zero in attackEntityFrom, or by pickup in
     * onCollideWithPlayer.
     */
    @Override
    protected boolean canDespawn() {
        return false;
    }

    /**
     * The empty body does not call super, so the superclass's death handling is skipped for this
     * entity.
     */
    @Override
    protected void onDeath() {

    }

    /**
     * Brightens the packed light value from the superclass. The low byte is raised by a fixed
     * amount and capped. The byte at bits 16-23 is kept as it is, and all other bits are dropped.
     * For example, a super value of 0x00F00030 gives j = 48 and k = 240. Adding 120 makes j = 168,
     * so the result is 168 | 240 << 16.
     */
    @Override
    public int getBrightnessForRender(final float f) {
        final float max = 0.5F;
        final int flag;

        // The input is the constant 0.5, which already lies in [0, 1], so light is 0.5. The boost
        // on the next lines is then 0.5 * 15 * 16 = 120.
        final float light = MathUtil.clamp(max, 0.0F, 1.0F);
        final int i = super.getBrightnessForRender(f);
        int j = i & 0xff;
        final int k = i >> 16 & 0xff;

        j += (int) (light * 15F * 16F);

        // 240 is the ceiling for the low byte. Any j above it after the boost is clamped down to
        // 240.
        if (j > (flag = 240)) {
            j = flag;
        }

        // Repacks the two bytes into the layout the superclass returned.
        return j | k << 16;
    }

    @Override
    public void onUpdate() {
        // The superclass update runs first. Everything below works on the state it leaves.
        super.onUpdate();

        // The cooldown stops at zero. onCollideWithPlayer refuses pickups until it reaches exactly
        // 0.
        if (this.cooldown > 0) {
            this.cooldown--;
        }

        // The position is saved before this tick's move, so prevPos* holds where the slime was
        // before moveEntity below.
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        // Gravity takes 0.03 off the vertical velocity every tick, before any attraction and
        // before the move.
        this.motionY -= 0.03F;

        // If the block at the slime's position has lava material, the vertical velocity is
        // replaced with an upward 0.2. The horizontal components are replaced with random values
        // in (-0.2, 0.2), and a sound plays with pitch between 2.0 and 2.4.
        if (this.world.getBlockState(new BlockPos(this)).getBlock().getMaterial() == Material.LAVA) {
            this.motionY = 0.2F;
            this.motionX = (this.random.nextFloat() - this.random.nextFloat()) * 0.2F;
            this.motionZ = (this.random.nextFloat() - this.random.nextFloat()) * 0.2F;
            this.playSound(decodeString(-29593, 16817), 0.4F, 2F + this.random.nextFloat() * 0.4F);
        }

        // Particles are emitted at the slime's horizontal position, halfway up its bounding box.
        this.emitParticles(this.posX, (this.getBoundingBox().minY + this.getBoundingBox().maxY) / 2D, this.posZ);

        // The same 8-block range sets the search radius and normalises the attraction vector
        // below, so the pull fades to zero exactly at the search radius.
        final double range = 8D;

        // Throttles the player search using a per-entity offset. The search runs when
        // lastTargetSearchTick < ticks - 20 + id % 100. With id % 100 = 5, the next search comes
        // 16 ticks after the last one. If id % 100 is 20 or more, the right side is at least
        // ticks, so the search runs every tick.
        if (this.lastTargetSearchTick < this.ticks - 20 + this.getEntityId() % 100) {
            // A current target is kept while it stays within 8 blocks (squared distance up to 64).
            // Only a missing or out-of-range target is replaced, and getClosestPlayer may leave it
            // null.
            if (this.target == null || this.target.getDistanceSq(this) > range * range) {
                this.target = this.world.getClosestPlayer(this, range);
            }

            // The search time is recorded even when no player was found, so the next attempt waits
            // for the throttle again.
            this.lastTargetSearchTick = this.ticks;
        }

        // Dead players are released straight away instead of waiting for the next throttled
        // search.
        if (this.target != null && this.target.isDead) {
            this.target = null;
        }

        // move towards target
        if (this.target != null) {
            // The offsets to the player's eye position are divided by the range. d3 is therefore
            // distance / 8, and d4 = 1 - d3 is positive only inside 8 blocks. The pull is d4
            // squared times 0.1 along the unit direction. For example, a player 4 blocks away at
            // eye level gives d3 = 0.5, d4 = 0.5 and d5 = 0.25. That adds 0.025 per tick towards
            // the player.
            final double d0 = (this.target.posX - this.posX) / range;
            final double d1 = (this.target.posY + this.target.getEyeHeight() - this.posY) / range;
            final double d2 = (this.target.posZ - this.posZ) / range;
            final double d3 = Math.sqrt(d0 * d0 + d1 * d1 + d2 * d2);
            final double d4 = 1D - d3;

            if (d4 > 0D) {
                final double d5 = d4 * d4;

                this.motionX += d0 / d3 * d5 * 0.1D;
                this.motionY += d1 / d3 * d5 * 0.1D;
                this.motionZ += d2 / d3 * d5 * 0.1D;
            }
        }

        // Applies the accumulated velocity. The friction and bounce below read onGround as it
        // stands after this move.
        this.moveEntity(this.motionX, this.motionY, this.motionZ);

        // In the air, horizontal friction is 0.98. On the ground it is the slipperiness of the
        // block under the slime times 0.98, so slipperiness 0.6 gives 0.588.
        float f = 0.98F;

        if (this.onGround) {
            // floor(minY) - 1 selects the block directly below the bottom of the bounding box, not
            // the block the slime occupies.
            f = this.world.getBlockState(new BlockPos(MathUtil.floor(this.posX), MathUtil.floor(this.getBoundingBox().minY) - 1, MathUtil.floor(this.posZ))).getBlock().slipperiness * 0.98F;
        }

        this.motionX *= f;
        // The vertical velocity is always damped by 0.98, whether on the ground or in the air.
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= f;

        // On the ground the vertical velocity is reversed and scaled by 0.9, which makes the slime
        // bounce. For example, -0.3 becomes -0.294 after damping and then +0.2646.
        if (this.onGround) {
            this.motionY *= -0.8999999761581421D;
        }

        // Both counters advance after the search check. The throttle therefore compares against
        // this tick's value before the increment.
        this.ticks++;
        this.age++;

        // Age is saved and restored through NBT, so the 6000-tick lifetime carries over across a
        // save and reload, while ticks restarts from zero.
        if (this.age >= 6000) {
            this.setDead();
        }
    }

    @Override
    public boolean canSpawn() {
        // Spawning is allowed only where the bounding box intersects water.
        return this.world.isBlockIntersecting(this.getBoundingBox(), Material.WATER, this);
    }

    @Override
    protected void applyFallDamage(final int distance) {
        // The fall distance is passed straight through as the damage amount. A fall of 3 therefore
        // takes 3 health.
        this.attackEntityFrom(DamageSource.fall, distance);
    }

    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final float amount) {
        // Invulnerable sources change nothing, not even the velocity-changed flag.
        if (this.isInvulnerableTo(damageSource)) {
            return false;
        }

        this.markVelocityChanged();
        // The compound assignment truncates the float result back to int. Health 5 hit for 2.7
        // becomes (int) 2.3 = 2.
        this.health -= amount;

        if (this.health <= 0) {
            this.setDead();
        }

        // False is returned here as well as in the invulnerable branch, so callers get false even
        // when health was reduced.
        return false;
    }

    @Override
    public void writeEntityToNBT(final CompoundTag compoundTag) {
        // Health is narrowed to a byte before it is stored as a short. Age and size are stored as
        // shorts, so they are only kept exactly within the short range. Age never exceeds 6000
        // here.
        compoundTag.putShort(decodeString(-29600, -5161), (short) ((byte) this.health));
        compoundTag.putShort(decodeString(-29595, -20138), (short) this.age);
        compoundTag.putShort(decodeString(-29594, 12919), (short) this.size);
    }

    @Override
    public void readEntityFromNBT(final CompoundTag compoundTag) {
        // Masking with 255 reads back the low byte as 0-255. This matches the byte cast on write,
        // so a stored health of 5 returns 5.
        this.health = compoundTag.getShort(decodeString(-29597, -21603)) & 255;
        this.age = compoundTag.getShort(decodeString(-29596, 10895));
        this.size = compoundTag.getShort(decodeString(-29598, -22730));
    }

    /**
     * Collects the slime when a player touches it. Pickup happens on the server side only, only
     * once the slime's cooldown is zero, and only if the player's hurtResistantTime is zero.
     */
    @Override
    public void onCollideWithPlayer(final EntityPlayer player) {
        if (this.world.isRemote) {
            return;
        }

        if (this.cooldown != 0) {
            return;
        }

        if (player.hurtResistantTime != 0) {
            return;
        }

        // Setting the player's counter to 2 makes any other slime that reaches the check above for
        // this player return early. Pickups by one player are therefore spaced out until the
        // counter is back at zero.
        player.hurtResistantTime = 2;
        // The pitch is 0.5 * ((a - b) * 0.7 + 1.8), where a - b lies in (-1, 1). That keeps the
        // pitch between 0.55 and 1.25 at volume 0.1.
        this.world.playSoundAtEntity((Entity2) player, decodeString(-29599, 17186), 0.1F, 0.5F * ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.8F));
        player.onItemPickup(this, 1);
        // The score is added before setDead, so the size still counts even though the slime is
        // removed in the same call.
        player.addScore(this.size);
        this.setDead();
    }

    /**
     * Gets the slime size. (This is also applied to player score).
     *
     * @return The slime size.
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Gets the slime tier associated with the slime size.
     *
     * @return Slime tier.
     */
    public int getTier() {
        // Returns the index of the highest threshold the size reaches, from 0 to 10. The
        // thresholds are the same ones tierOf returns. For example, size 100 reaches 73 and gives
        // tier 5, while sizes below 3 give 0.
        final int size = this.size;
        return size >= 2477 ? 10 : size >= 1237 ? 9 : size >= 617 ? 8 : size >= 307 ? 7 : size >= 149 ? 6 : size >= 73 ? 5 : size >= 37 ? 4 : size >= 17 ? 3 : size >= 7 ? 2 : size >= 3 ? 1 : 0;
    }

    /**
     * Gets the lowest size of the tier that the given size belongs to.
     *
     * @param size Slime size.
     * @return The tier's lowest size, or 1 below the first tier.
     */
    public static int tierOf(final int size) {
        // Uses the same chain as getTier but returns the threshold instead of its index. For
        // example, tierOf(100) is 73, tierOf(2477) and anything larger is 2477, and any size below
        // 3, including zero and negatives, gives 1.
        return size >= 2477 ? 2477 : size >= 1237 ? 1237 : size >= 617 ? 617 : size >= 307 ? 307 : size >= 149 ? 149 : size >= 73 ? 73 : size >= 37 ? 37 : size >= 17 ? 17 : size >= 7 ? 7 : size >= 3 ? 3 : 1;
    }

    @Override
    public boolean isPushable() {
        // Reports to callers that check this that the slime is not pushable.
        return false;
    }

    /**
     * Holds up to eight entries produced by the static initializer and is indexed by the slot that
     * decodeString computes. A null slot makes decodeString return an empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Per-slot cache of decodeString results, the same length as encodedStrings. A slot is filled
     * on its first request and reused from then on.
     */
    private static final String[] decodedStrings;

    static {
        // Builds the encoded table from length-prefixed packed strings. Each entry is XORed with
        // decodeKey combined with a position key that repeats every seven characters. After one
        // character the length of the next entry is read. When the first packed string is used up,
        // a second one is processed with key 105 and an initial entry length of 3. The loop body
        // runs only for a non-empty packed string.
        String notes = "";
        int notesLength = notes.length();
        int index = 0;
        int lastSeparator = -1;
        char separator = 5;
        int decodeKey = 63;
        boolean secondPart = false;

        final String[] strings = new String[8];

        if (notesLength > 0)
        for (; ; ) {
            // The pre-increment moves past the length character, and the end index uses the
            // incremented value. On the first pass lastSeparator goes from -1 to 0, so the
            // substring is [0, 5).
            final char[] data_split = notes.substring(++lastSeparator, lastSeparator + separator).toCharArray();
            int data_split_index = 0;

            // every entry has at least one character xored
            do {
                final char symbol;

                // The position key depends on the index within the current entry and restarts at 0
                // for every entry, not at the offset in the packed string.
                switch (data_split_index % 7) {
                    case 0: {
                        symbol = 5;
                        break;
                    }
                    case 1: {
                        symbol = 91;
                        break;
                    }
                    case 2: {
                        symbol = 18;
                        break;
                    }
                    case 3: {
                        symbol = 50;
                        break;
                    }
                    case 4: {
                        symbol = 119;
                        break;
                    }
                    case 5: {
                        symbol = 67;
                        break;
                    }
                    default: {
                        symbol = 121;
                        break;
                    }
                }

                // The combined key decodeKey ^ symbol changes only between the two parts and with
                // the position modulo 7.
                data_split[data_split_index] = (char) (data_split[data_split_index] ^ (decodeKey ^ symbol));
                // The do-while touches index 0 before checking the length, so every length
                // character must be at least 1. A zero-length entry would index past its empty
                // array.
                data_split_index++;
            } while (data_split_index < data_split.length);

            // Entries from both parts go into consecutive slots of one eight-element array. The
            // two parts together must not hold more than eight entries.
            strings[index++] = new String(data_split).intern();

            // Skips past the entry just read. If data remains, the character at that position is
            // the length of the next entry.
            if ((lastSeparator += separator) < notesLength) {
                separator = notes.charAt(lastSeparator);
            } else if (!secondPart) {
                // the second part starts with a 3 character entry and uses another key
                notes = "";
                notesLength = notes.length();
                separator = 3;
                lastSeparator = -1;
                decodeKey = 105;
                secondPart = true;
            } else {
                // Stops after the second part is used up. Slots that were never filled stay null.
                break;
            }
        }

        encodedStrings = strings;
        // The cache starts empty. decodeString fills it lazily, one slot per first request.
        decodedStrings = new String[8];
    }

    /**
     * Maps the index argument to a table slot by XOR with a constant, keeping the low 16 bits. For
     * example, -29593 is 0xffff8c67, and XOR with 0xffff8c62 gives slot 5. The slot must fall in
     * 0-7 or the array access throws. Once a slot is cached, the magic of later calls for that
     * slot is ignored, so the first call's magic fixes the result.
     */
    private static String decodeString(final int index, final int magic) {
        // map the index into the string tables
        final int combined = index ^ 0xffff8c62, hash = combined & 0xffff;

        if (encodedStrings[hash] == null) return "";
        if (decodedStrings[hash] == null) {
            // retrieve the encoded string
            final char[] chars;

            {
                chars = encodedStrings[hash].toCharArray();
            }

            // the first character selects the seed for both keys
            final int seed;

            // The low byte of the first encoded character picks a seed from a 256-way mapping,
            // where the default covers 255. The first character is also transformed by the loop
            // below, so it is still part of the returned text.
            switch (chars[0] & 0xff) {
                case 0: {
                    seed = 63;
                    break;
                }
                case 1: {
                    seed = 101;
                    break;
                }
                case 2: {
                    seed = 41;
                    break;
                }
                case 3: {
                    seed = 239;
                    break;
                }
                case 4: {
                    seed = 92;
                    break;
                }
                case 5: {
                    seed = 234;
                    break;
                }
                case 6: {
                    seed = 145;
                    break;
                }
                case 7: {
                    seed = 235;
                    break;
                }
                case 8: {
                    seed = 215;
                    break;
                }
                case 9: {
                    seed = 168;
                    break;
                }
                case 10: {
                    seed = 27;
                    break;
                }
                case 11: {
                    seed = 73;
                    break;
                }
                case 12: {
                    seed = 228;
                    break;
                }
                case 13: {
                    seed = 67;
                    break;
                }
                case 14: {
                    seed = 124;
                    break;
                }
                case 15: {
                    seed = 95;
                    break;
                }
                case 16: {
                    seed = 9;
                    break;
                }
                case 17: {
                    seed = 24;
                    break;
                }
                case 18: {
                    seed = 126;
                    break;
                }
                case 19: {
                    seed = 45;
                    break;
                }
                case 20: {
                    seed = 141;
                    break;
                }
                case 21: {
                    seed = 96;
                    break;
                }
                case 22: {
                    seed = 11;
                    break;
                }
                case 23: {
                    seed = 237;
                    break;
                }
                case 24: {
                    seed = 61;
                    break;
                }
                case 25: {
                    seed = 5;
                    break;
                }
                case 26: {
                    seed = 38;
                    break;
                }
                case 27: {
                    seed = 99;
                    break;
                }
                case 28: {
                    seed = 149;
                    break;
                }
                case 29: {
                    seed = 207;
                    break;
                }
                case 30: {
                    seed = 250;
                    break;
                }
                case 31: {
                    seed = 26;
                    break;
                }
                case 32: {
                    seed = 16;
                    break;
                }
                case 33: {
                    seed = 122;
                    break;
                }
                case 34: {
                    seed = 231;
                    break;
                }
                case 35: {
                    seed = 127;
                    break;
                }
                case 36: {
                    seed = 179;
                    break;
                }
                case 37: {
                    seed = 117;
                    break;
                }
                case 38: {
                    seed = 139;
                    break;
                }
                case 39: {
                    seed = 93;
                    break;
                }
                case 40: {
                    seed = 153;
                    break;
                }
                case 41: {
                    seed = 203;
                    break;
                }
                case 42: {
                    seed = 57;
                    break;
                }
                case 43: {
                    seed = 254;
                    break;
                }
                case 44: {
                    seed = 115;
                    break;
                }
                case 45: {
                    seed = 103;
                    break;
                }
                case 46: {
                    seed = 113;
                    break;
                }
                case 47: {
                    seed = 79;
                    break;
                }
                case 48: {
                    seed = 198;
                    break;
                }
                case 49: {
                    seed = 97;
                    break;
                }
                case 50: {
                    seed = 159;
                    break;
                }
                case 51: {
                    seed = 241;
                    break;
                }
                case 52: {
                    seed = 44;
                    break;
                }
                case 53: {
                    seed = 125;
                    break;
                }
                case 54: {
                    seed = 71;
                    break;
                }
                case 55: {
                    seed = 187;
                    break;
                }
                case 56: {
                    seed = 62;
                    break;
                }
                case 57: {
                    seed = 188;
                    break;
                }
                case 58: {
                    seed = 221;
                    break;
                }
                case 59: {
                    seed = 72;
                    break;
                }
                case 60: {
                    seed = 105;
                    break;
                }
                case 61: {
                    seed = 98;
                    break;
                }
                case 62: {
                    seed = 55;
                    break;
                }
                case 63: {
                    seed = 114;
                    break;
                }
                case 64: {
                    seed = 54;
                    break;
                }
                case 65: {
                    seed = 81;
                    break;
                }
                case 66: {
                    seed = 83;
                    break;
                }
                case 67: {
                    seed = 36;
                    break;
                }
                case 68: {
                    seed = 77;
                    break;
                }
                case 69: {
                    seed = 30;
                    break;
                }
                case 70: {
                    seed = 160;
                    break;
                }
                case 71: {
                    seed = 180;
                    break;
                }
                case 72: {
                    seed = 135;
                    break;
                }
                case 73: {
                    seed = 86;
                    break;
                }
                case 74: {
                    seed = 22;
                    break;
                }
                case 75: {
                    seed = 248;
                    break;
                }
                case 76: {
                    seed = 90;
                    break;
                }
                case 77: {
                    seed = 204;
                    break;
                }
                case 78: {
                    seed = 85;
                    break;
                }
                case 79: {
                    seed = 66;
                    break;
                }
                case 80: {
                    seed = 217;
                    break;
                }
                case 81: {
                    seed = 118;
                    break;
                }
                case 82: {
                    seed = 136;
                    break;
                }
                case 83: {
                    seed = 167;
                    break;
                }
                case 84: {
                    seed = 78;
                    break;
                }
                case 85: {
                    seed = 174;
                    break;
                }
                case 86: {
                    seed = 184;
                    break;
                }
                case 87: {
                    seed = 242;
                    break;
                }
                case 88: {
                    seed = 82;
                    break;
                }
                case 89: {
                    seed = 91;
                    break;
                }
                case 90: {
                    seed = 255;
                    break;
                }
                case 91: {
                    seed = 156;
                    break;
                }
                case 92: {
                    seed = 238;
                    break;
                }
                case 93: {
                    seed = 158;
                    break;
                }
                case 94: {
                    seed = 181;
                    break;
                }
                case 95: {
                    seed = 195;
                    break;
                }
                case 96: {
                    seed = 75;
                    break;
                }
                case 97: {
                    seed = 121;
                    break;
                }
                case 98: {
                    seed = 229;
                    break;
                }
                case 99: {
                    seed = 4;
                    break;
                }
                case 100: {
                    seed = 50;
                    break;
                }
                case 101: {
                    seed = 236;
                    break;
                }
                case 102: {
                    seed = 169;
                    break;
                }
                case 103: {
                    seed = 209;
                    break;
                }
                case 104: {
                    seed = 243;
                    break;
                }
                case 105: {
                    seed = 183;
                    break;
                }
                case 106: {
                    seed = 87;
                    break;
                }
                case 107: {
                    seed = 161;
                    break;
                }
                case 108: {
                    seed = 137;
                    break;
                }
                case 109: {
                    seed = 244;
                    break;
                }
                case 110: {
                    seed = 0;
                    break;
                }
                case 111: {
                    seed = 224;
                    break;
                }
                case 112: {
                    seed = 32;
                    break;
                }
                case 113: {
                    seed = 193;
                    break;
                }
                case 114: {
                    seed = 37;
                    break;
                }
                case 115: {
                    seed = 163;
                    break;
                }
                case 116: {
                    seed = 246;
                    break;
                }
                case 117: {
                    seed = 143;
                    break;
                }
                case 118: {
                    seed = 106;
                    break;
                }
                case 119: {
                    seed = 233;
                    break;
                }
                case 120: {
                    seed = 40;
                    break;
                }
                case 121: {
                    seed = 29;
                    break;
                }
                case 122: {
                    seed = 2;
                    break;
                }
                case 123: {
                    seed = 25;
                    break;
                }
                case 124: {
                    seed = 108;
                    break;
                }
                case 125: {
                    seed = 202;
                    break;
                }
                case 126: {
                    seed = 222;
                    break;
                }
                case 127: {
                    seed = 76;
                    break;
                }
                case 128: {
                    seed = 230;
                    break;
                }
                case 129: {
                    seed = 173;
                    break;
                }
                case 130: {
                    seed = 1;
                    break;
                }
                case 131: {
                    seed = 249;
                    break;
                }
                case 132: {
                    seed = 20;
                    break;
                }
                case 133: {
                    seed = 177;
                    break;
                }
                case 134: {
                    seed = 146;
                    break;
                }
                case 135: {
                    seed = 46;
                    break;
                }
                case 136: {
                    seed = 189;
                    break;
                }
                case 137: {
                    seed = 8;
                    break;
                }
                case 138: {
                    seed = 214;
                    break;
                }
                case 139: {
                    seed = 162;
                    break;
                }
                case 140: {
                    seed = 132;
                    break;
                }
                case 141: {
                    seed = 7;
                    break;
                }
                case 142: {
                    seed = 60;
                    break;
                }
                case 143: {
                    seed = 178;
                    break;
                }
                case 144: {
                    seed = 15;
                    break;
                }
                case 145: {
                    seed = 74;
                    break;
                }
                case 146: {
                    seed = 212;
                    break;
                }
                case 147: {
                    seed = 152;
                    break;
                }
                case 148: {
                    seed = 223;
                    break;
                }
                case 149: {
                    seed = 142;
                    break;
                }
                case 150: {
                    seed = 194;
                    break;
                }
                case 151: {
                    seed = 151;
                    break;
                }
                case 152: {
                    seed = 17;
                    break;
                }
                case 153: {
                    seed = 211;
                    break;
                }
                case 154: {
                    seed = 64;
                    break;
                }
                case 155: {
                    seed = 47;
                    break;
                }
                case 156: {
                    seed = 247;
                    break;
                }
                case 157: {
                    seed = 251;
                    break;
                }
                case 158: {
                    seed = 219;
                    break;
                }
                case 159: {
                    seed = 199;
                    break;
                }
                case 160: {
                    seed = 120;
                    break;
                }
                case 161: {
                    seed = 196;
                    break;
                }
                case 162: {
                    seed = 3;
                    break;
                }
                case 163: {
                    seed = 102;
                    break;
                }
                case 164: {
                    seed = 14;
                    break;
                }
                case 165: {
                    seed = 154;
                    break;
                }
                case 166: {
                    seed = 84;
                    break;
                }
                case 167: {
                    seed = 68;
                    break;
                }
                case 168: {
                    seed = 94;
                    break;
                }
                case 169: {
                    seed = 157;
                    break;
                }
                case 170: {
                    seed = 119;
                    break;
                }
                case 171: {
                    seed = 39;
                    break;
                }
                case 172: {
                    seed = 227;
                    break;
                }
                case 173: {
                    seed = 21;
                    break;
                }
                case 174: {
                    seed = 128;
                    break;
                }
                case 175: {
                    seed = 150;
                    break;
                }
                case 176: {
                    seed = 253;
                    break;
                }
                case 177: {
                    seed = 12;
                    break;
                }
                case 178: {
                    seed = 13;
                    break;
                }
                case 179: {
                    seed = 129;
                    break;
                }
                case 180: {
                    seed = 59;
                    break;
                }
                case 181: {
                    seed = 48;
                    break;
                }
                case 182: {
                    seed = 206;
                    break;
                }
                case 183: {
                    seed = 191;
                    break;
                }
                case 184: {
                    seed = 104;
                    break;
                }
                case 185: {
                    seed = 172;
                    break;
                }
                case 186: {
                    seed = 23;
                    break;
                }
                case 187: {
                    seed = 166;
                    break;
                }
                case 188: {
                    seed = 201;
                    break;
                }
                case 189: {
                    seed = 134;
                    break;
                }
                case 190: {
                    seed = 70;
                    break;
                }
                case 191: {
                    seed = 28;
                    break;
                }
                case 192: {
                    seed = 213;
                    break;
                }
                case 193: {
                    seed = 138;
                    break;
                }
                case 194: {
                    seed = 164;
                    break;
                }
                case 195: {
                    seed = 80;
                    break;
                }
                case 196: {
                    seed = 19;
                    break;
                }
                case 197: {
                    seed = 175;
                    break;
                }
                case 198: {
                    seed = 148;
                    break;
                }
                case 199: {
                    seed = 131;
                    break;
                }
                case 200: {
                    seed = 245;
                    break;
                }
                case 201: {
                    seed = 6;
                    break;
                }
                case 202: {
                    seed = 35;
                    break;
                }
                case 203: {
                    seed = 56;
                    break;
                }
                case 204: {
                    seed = 225;
                    break;
                }
                case 205: {
                    seed = 52;
                    break;
                }
                case 206: {
                    seed = 220;
                    break;
                }
                case 207: {
                    seed = 171;
                    break;
                }
                case 208: {
                    seed = 112;
                    break;
                }
                case 209: {
                    seed = 200;
                    break;
                }
                case 210: {
                    seed = 208;
                    break;
                }
                case 211: {
                    seed = 182;
                    break;
                }
                case 212: {
                    seed = 190;
                    break;
                }
                case 213: {
                    seed = 185;
                    break;
                }
                case 214: {
                    seed = 133;
                    break;
                }
                case 215: {
                    seed = 205;
                    break;
                }
                case 216: {
                    seed = 89;
                    break;
                }
                case 217: {
                    seed = 232;
                    break;
                }
                case 218: {
                    seed = 110;
                    break;
                }
                case 219: {
                    seed = 192;
                    break;
                }
                case 220: {
                    seed = 216;
                    break;
                }
                case 221: {
                    seed = 116;
                    break;
                }
                case 222: {
                    seed = 88;
                    break;
                }
                case 223: {
                    seed = 65;
                    break;
                }
                case 224: {
                    seed = 43;
                    break;
                }
                case 225: {
                    seed = 10;
                    break;
                }
                case 226: {
                    seed = 130;
                    break;
                }
                case 227: {
                    seed = 100;
                    break;
                }
                case 228: {
                    seed = 218;
                    break;
                }
                case 229: {
                    seed = 109;
                    break;
                }
                case 230: {
                    seed = 69;
                    break;
                }
                case 231: {
                    seed = 252;
                    break;
                }
                case 232: {
                    seed = 53;
                    break;
                }
                case 233: {
                    seed = 49;
                    break;
                }
                case 234: {
                    seed = 240;
                    break;
                }
                case 235: {
                    seed = 123;
                    break;
                }
                case 236: {
                    seed = 170;
                    break;
                }
                case 237: {
                    seed = 58;
                    break;
                }
                case 238: {
                    seed = 51;
                    break;
                }
                case 239: {
                    seed = 226;
                    break;
                }
                case 240: {
                    seed = 42;
                    break;
                }
                case 241: {
                    seed = 197;
                    break;
                }
                case 242: {
                    seed = 34;
                    break;
                }
                case 243: {
                    seed = 31;
                    break;
                }
                case 244: {
                    seed = 186;
                    break;
                }
                case 245: {
                    seed = 155;
                    break;
                }
                case 246: {
                    seed = 18;
                    break;
                }
                case 247: {
                    seed = 176;
                    break;
                }
                case 248: {
                    seed = 140;
                    break;
                }
                case 249: {
                    seed = 144;
                    break;
                }
                case 250: {
                    seed = 107;
                    break;
                }
                case 251: {
                    seed = 111;
                    break;
                }
                case 252: {
                    seed = 147;
                    break;
                }
                case 253: {
                    seed = 33;
                    break;
                }
                case 254: {
                    seed = 210;
                    break;
                }
                default: {
                    seed = 165;
                    break;
                }
            }

            // Each key is one byte of magic minus the seed, wrapped back into 0-255. Magic 16817
            // (0x41B1) has a low byte of 177 for key0 and a second byte of 65 for key1. A seed
            // above either byte makes the difference negative, and adding 256 wraps it.
            int key0 = (magic & 255) - seed;
            if (key0 < 0) {
                key0 += 256;
            }
            int key1 = ((magic & 65535) >>> 8) - seed;
            if (key1 < 0) {
                key1 += 256;
            }
            // Even positions use key0 and odd positions use key1. After each use, the key is
            // rotated right by three bits within a byte, so key 1 becomes 32, and is then XORed
            // with the character just produced. Each key therefore depends on the earlier output,
            // and characters must be processed strictly from index 0 upwards.
            for (int i = 0; i < chars.length; ++i) {
                switch (i % 2) {
                    case 0:
                        chars[i] ^= (char) key0;
                        key0 = (((key0 >>> 3) | (key0 << 5)) ^ chars[i]) & 0xff;
                        break;
                    default:
                        chars[i] ^= (char) key1;
                        key1 = (((key1 >>> 3) | (key1 << 5)) ^ chars[i]) & 0xff;
                        break;
                }
            }

            // The result is interned and cached in the slot, so the transform runs at most once
            // per slot for the life of the class.
            decodedStrings[hash] = new String(chars).intern();
        }

        // return answer
        return decodedStrings[hash];
    }
}
