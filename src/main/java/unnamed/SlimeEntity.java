/*
 * Implements a hopping mob whose one integer size, held as a byte in data-watcher slot 16, sets
 * its hitbox, health, speed, experience, damage, sound volume and how many smaller copies it
 * splits into on death. The constructor installs SlimeMoveControl and four tasks. Each task only
 * passes a heading, a jump flag or a speed into that controller, and moveTowardTarget turns them
 * into turning, jumps and movement. livingTick compares onGround with wasOnGround to spawn landing
 * particles and to set squishAmount, which then decays. NBT and sound keys come from encode, which
 * lazily decodes entries of a static table built by the class initializer.
 */
package unnamed;

public class SlimeEntity extends Mob2 implements Squishable
{
    /**
     * Set to -0.5 on landing and to 1 on leaving the ground, then multiplied by 0.6 at the end of
     * every livingTick, so it fades back toward zero.
     */
    public float squishAmount;
    /**
     * Eased halfway toward squishAmount each tick. For example, with squishAmount -0.5 and this at
     * 0, it becomes -0.25, then -0.375 if squishAmount were held.
     */
    public float prevSquishAmount;
    /**
     * Snapshot of prevSquishAmount, taken before super.livingTick runs.
     */
    public float squishAmountOld;
    /**
     * onGround as it was at the end of the previous tick. It is saved to NBT so the first tick
     * after loading compares against the stored state rather than against false.
     */
    private boolean wasOnGround;

    public SlimeEntity(World world)
    {
        super(world);
        // Every task below casts getMoveHelper() to SlimeMoveControl in its updateTask, so they
        // rely on this controller being what that call returns.
        this.moveControl = new SlimeMoveControl(this);
        this.goalSelector.addGoal(1, new SlimeAttackGoal(this));
        this.goalSelector.addGoal(2, new SlimeAttackPlayerGoal(this));
        this.goalSelector.addGoal(3, new SlimeRandomDirectionGoal(this));
        this.goalSelector.addGoal(5, new SlimeFloatGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        this.targetSelector.addGoal(3, new NearestTargetGoal(this, IronGolemEntity.class));
    }

    @Override
    protected void entityInit()
    {
        super.entityInit();
        // Registers the size slot with a default of 1. getSize reads it, setSize writes it, and
        // notifyDataChanged reacts when status 16 arrives.
        this.dataWatcher.addObject(16, Byte.valueOf((byte)1));
    }

    protected void setSize(int size)
    {
        // The size is stored as a byte, so only values up to 127 read back unchanged through
        // getSize.
        this.dataWatcher.updateObject(16, Byte.valueOf((byte)size));
        // Example: size 4 gives a 2.0400002 by 2.0400002 box, max health 16, base speed 0.2 + 0.4
        // = 0.6 and 4 experience.
        this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
        // Sets the same coordinates again after the resize, so anything setPosition derives from
        // position and dimensions is recomputed with the new size.
        this.setPosition(this.posX, this.posY, this.posZ);
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue((double)(size * size));
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue((double)(0.2F + 0.1F * (float)size));
        // Health is refilled to the new maximum, so damage taken before a resize is discarded.
        this.setHealth(this.getMaxHealth());
        this.experienceValue = size;
    }

    public int getSize()
    {
        return this.dataWatcher.getByte(16);
    }

    @Override
    public void writeEntityToNBT(CompoundTag compound)
    {
        super.writeEntityToNBT(compound);
        // Written as size minus one. readEntityFromNBT adds the one back.
        compound.putInt(encode(24362, -18973), this.getSize() - 1);
        compound.putBoolean(encode(24366, 15235), this.wasOnGround);
    }

    @Override
    public void readEntityFromNBT(CompoundTag compound)
    {
        super.readEntityFromNBT(compound);
        int size = compound.getInt(encode(24365, 12812));

        // A negative stored value is clamped, so the smallest size a load can produce is 1. For
        // example, a stored -3 becomes 0 and then size 1.
        if(size < 0)
        {
            size = 0;
        }

        this.setSize(size + 1);
        this.wasOnGround = compound.getBoolean(encode(24357, -15002));
    }

    protected ParticleType getParticleType()
    {
        // Used for the ring of particles that livingTick spawns on landing.
        return ParticleType.SLIME;
    }

    protected String getSquishSound()
    {
        // Prefix plus a suffix chosen by whether size exceeds 1. getHurtSound builds the same
        // string.
        return new StringBuilder().append(encode(24360, -6913)).append(this.getSize() > 1 ? encode(24361, 11381) : encode(24367, 3937)).toString();
    }

    @Override
    public void livingTick()
    {
        // Only the server side removes the mob, and only in peaceful. A size-0 slime is exempt.
        if(!this.world.isRemote && this.world.getDifficulty() == Difficulty.PEACEFUL && this.getSize() > 0)
        {
            this.isDead = true;
        }

        this.prevSquishAmount += (this.squishAmount - this.prevSquishAmount) * 0.5F;
        this.squishAmountOld = this.prevSquishAmount;
        // The landing checks below read onGround after super.livingTick has run, and compare it
        // with the previous tick's value.
        super.livingTick();

        // Landing transition. It spawns size × 8 particles at random angles, with a radius between
        // 0.25 × size and 0.5 × size. For example, size 2 gives 16 particles between 0.5 and 1.0
        // blocks out.
        if(this.onGround && !this.wasOnGround)
        {
            int size = this.getSize();

            for(int i = 0; i < size * 8; ++i)
            {
                float j = this.random.nextFloat() * ((float)Math.PI * 2F);
                // Scale factor in [0.5, 1), which keeps particles off the centre.
                float k = this.random.nextFloat() * 0.5F + 0.5F;
                float l = MathUtil.sin(j) * (float)size * 0.5F * k;
                float i1 = MathUtil.cos(j) * (float)size * 0.5F * k;
                this.world.spawnParticle(this.getParticleType(), this.posX + (double)l, this.getBoundingBox().minY, this.posZ + (double)i1, 0D, 0D, 0D, new int[0]);
            }

            // Only sizes 3 and up make a landing sound. The pitch ((a − b) × 0.2 + 1) / 0.8 falls
            // between 1.0 and 1.5, since a − b lies in (−1, 1).
            if(this.isLarge())
            {
                this.playSound(this.getSquishSound(), this.getSoundVolume(), ((this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1F) / 0.8F);
            }

            this.squishAmount = -0.5F;
        }
        else if(!this.onGround && this.wasOnGround)
        {
            this.squishAmount = 1F;
        }

        // Must follow both transition checks, otherwise the comparisons would see this tick's
        // value instead of the previous one.
        this.wasOnGround = this.onGround;
        // Decay runs every tick, so a landing value of −0.5 becomes −0.3 and then −0.18.
        this.decreaseSquish();
    }

    protected void decreaseSquish()
    {
        this.squishAmount *= 0.6F;
    }

    protected int getJumpDelay()
    {
        // A random delay of 10 to 29 ticks. SlimeMoveControl divides it by 3 when a jump is
        // allowed.
        return this.random.nextInt(20) + 10;
    }

    protected SlimeEntity createChild()
    {
        // Returns a fresh SlimeEntity at default size. onDeath sets the child's size and position
        // afterwards.
        return new SlimeEntity(this.world);
    }

    @Override
    public void notifyDataChanged(int status)
    {
        // Rebuilds the hitbox from the synced size, using the same 0.51000005 factor as setSize.
        // The yaw is then pinned to renderYawOffset so the resize does not change the facing.
        if(status == 16)
        {
            int size = this.getSize();
            this.setSize(0.51000005F * (float)size, 0.51000005F * (float)size);
            this.rotationYaw = this.renderYawOffset;
            this.prevRenderYawOffset = this.renderYawOffset;

            // While in water, each such notification has a 1 in 20 chance of calling
            // spawnChildren.
            if(this.isInWater() && this.random.nextInt(20) == 0)
            {
                this.spawnChildren();
            }
        }

        super.notifyDataChanged(status);
    }

    @Override
    public void onDeath()
    {
        int size = this.getSize();

        // Splitting happens only on the server, only for size 2 or more, and only when health has
        // reached zero. A removal with health left spawns no children.
        if(!this.world.isRemote && size > 1 && this.getHealth() <= 0F)
        {
            // Two to four children.
            int j1 = 2 + this.random.nextInt(3);

            for(int i1 = 0; i1 < j1; ++i1)
            {
                // i1 % 2 and i1 / 2 place the children on a 2 × 2 grid offset by ±size/8. For size
                // 4, the offsets are (−0.5, −0.5), (0.5, −0.5), (−0.5, 0.5) and (0.5, 0.5).
                float f = ((float)(i1 % 2) - 0.5F) * (float)size / 4F;
                float f1 = ((float)(i1 / 2) - 0.5F) * (float)size / 4F;
                SlimeEntity slimeChild = this.createChild();

                if(this.hasCustomName())
                {
                    slimeChild.setCustomName(this.getCustomName());
                }

                if(this.hasChildAttack())
                {
                    slimeChild.enablePersistence();
                }

                // Integer halving: size 3 yields size-1 children, and size 4 yields size 2.
                slimeChild.setSize(size / 2);
                // Children start half a block above the parent, each with a random yaw and zero
                // pitch.
                slimeChild.setLocationAndAngles(this.posX + (double)f, this.posY + 0.5D, this.posZ + (double)f1, this.random.nextFloat() * 360F, 0F);
                this.world.spawnEntity(slimeChild);
            }
        }

        // The parent's own death handling runs after the children are in the world.
        super.onDeath();
    }

    @Override
    protected void onDamage(Entity2 entity)
    {
        super.onDamage(entity);

        // Only slimes bigger than size 1 strike back at an iron golem that damages them.
        if(entity instanceof IronGolemEntity && this.isBig())
        {
            this.attackEntity((LivingEntity) entity);
        }
    }

    @Override
    public void onCollideWithPlayer(EntityPlayer player)
    {
        // Touching a player only triggers an attack for size 2 and up, so a size-1 slime never
        // hurts a player this way.
        if(this.isBig())
        {
            this.attackEntity(player);
        }
    }

    protected void attackEntity(LivingEntity target)
    {
        int size = this.getSize();

        // Compares squared distance against (0.6 × size)², avoiding a square root. For size 2 the
        // reach is 1.2 blocks, so the threshold is 1.44. The target must also be visible, and the
        // damage call must report success.
        if(this.getSensing().canSee(target) && this.getDistanceSq((Entity2) target) < 0.6D * (double)size * 0.6D * (double)size && target.attackEntityFrom(DamageSource.mobAttack(this), this.getAttackStrength()))
        {
            // Sound and hit effects happen only when attackEntityFrom returned true, so a blocked
            // or failed hit is silent.
            this.playSound(encode(24358, 22569), 1F, (this.random.nextFloat() - this.random.nextFloat()) * 0.2F + 1F);
            this.applyHitEffects(this, target);
        }
    }

    @Override
    public float getEyeHeight()
    {
        // Eyes sit at 62.5% of the height. Size 2, with height 1.02, gives 0.6375.
        return 0.625F * this.height;
    }

    protected boolean isBig()
    {
        // Three thresholds are used across the class: hasSize is above 0, isBig is above 1 and
        // isLarge is above 2.
        return this.getSize() > 1;
    }

    protected int getAttackStrength()
    {
        // Damage dealt equals the size, so size 4 deals 4.
        return this.getSize();
    }

    @Override
    protected String getDeathSound()
    {
        return new StringBuilder().append(encode(24363, -23322)).append(this.getSize() > 1 ? encode(24359, 27919) : encode(24364, 981)).toString();
    }

    @Override
    protected String getHurtSound()
    {
        return new StringBuilder().append(encode(24360, -6913)).append(this.getSize() > 1 ? encode(24361, 11381) : encode(24367, 3937)).toString();
    }

    @Override
    protected Item getLootTable()
    {
        // Only size 1 drops an item. Every other size returns null.
        return this.getSize() == 1 ? Items.SLIME_BALL : null;
    }

    @Override
    public boolean isValid()
    {
        // Y is fixed at 0, so the biome and chunk lookups depend only on the horizontal position.
        BlockPos blockpos = new BlockPos(MathUtil.floor(this.posX), 0, MathUtil.floor(this.posZ));
        Chunk chunk = this.world.getChunk(blockpos);

        // In a flat world, only one roll in four gets past this first gate. That roll is taken
        // before any other check.
        if(this.world.getRoot() == WorldTypes.FLAT && this.random.nextInt(4) != 1)
        {
            return false;
        }
        else if(this.world.getDifficulty() == Difficulty.PEACEFUL)
        {
            return false;
        }
        else if(this.world.getBiome(blockpos) == Display2.GROUP_2_FIFTH && this.posY > 50D && this.posY < 70D && this.random.nextFloat() < 0.5F && this.random.nextFloat() < this.world.getRainStrength() && this.world.getLight(new BlockPos(this)) <= this.random.nextInt(8))
        {
            return super.isValid();
        }
        else if(this.random.nextInt(10) == 0 && chunk.getRandom(987234911L).nextInt(10) == 0 && this.posY < 40D)
        {
            return super.isValid();
        }
        else
        {
            return false;
        }
    }

    @Override
    protected float getSoundVolume()
    {
        // Volume grows linearly with size. For example, size 4 plays at 1.6.
        return 0.4F * (float)this.getSize();
    }

    @Override
    public int getVerticalFaceSpeed()
    {
        return 0;
    }

    protected boolean hasSize()
    {
        return this.getSize() > 0;
    }

    protected boolean isLarge()
    {
        return this.getSize() > 2;
    }

    @Override
    protected void setJumpStrength()
    {
        // The jump impulse is fixed, whatever the size. airBorne marks the entity as in the air
        // for this jump.
        this.motionY = 0.41999998688697815D;
        this.airBorne = true;
    }

    @Override
    public EntityData onInitialSpawn(DifficultyModifier difficulty, EntityData data)
    {
        // i starts at 0, 1 or 2. It is bumped only while below 2, so the result never passes 2.
        int i = this.random.nextInt(3);

        // The bump chance is half the difficulty scale. For example, a scale of 1.0 gives 50%.
        if(i < 2 && this.random.nextFloat() < 0.5F * difficulty.getDifficultyScale())
        {
            ++i;
        }

        // Size is 1 << i, so a spawned slime is 1, 2 or 4. For example, i = 1 bumped to 2 gives
        // size 4.
        int j = 1 << i;
        this.setSize(j);
        return super.onInitialSpawn(difficulty, data);
    }

    /**
     * Raw entries of an 11-entry table, filled by the static initializer. Ids passed to encode,
     * 24357 to 24367, map to indices 10 down to 0.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of decoded entries with the same length as encodedStrings, so both arrays share
     * indices.
     */
    private static final String[] decodedStrings;

    // Decodes the string stored under the given id on first use and caches it
    private static String encode(int id, int key)
    {
        // XOR with 0x5f2f turns the id into a table index. For example, 24362 (0x5F2A) gives 0x2A
        // ^ 0x2F = 5.
        int index = (id ^ 0x5f2f) & 0xFFFF;
        String encoded = SlimeEntity.encodedStrings[index];

        // A missing entry returns the empty string and is not cached.
        if(encoded == null) return "";
        // Decoding happens only on the first call for an index. Later calls return the cached
        // result.
        if(SlimeEntity.decodedStrings[index] == null)
        {
            char[] chars = encoded.toCharArray();
            int seed = 0;

            // The low 8 bits of the first character select a starting seed from a fixed table.
            // Every value 0 to 254 has a case, and 255 falls to default.
            switch(chars[0] & 255)
            {
                case 0:
                    seed = 153;
                    break;
                case 1:
                    seed = 214;
                    break;
                case 2:
                    seed = 45;
                    break;
                case 3:
                    seed = 99;
                    break;
                case 4:
                    seed = 92;
                    break;
                case 5:
                    seed = 3;
                    break;
                case 6:
                    seed = 115;
                    break;
                case 7:
                    seed = 1;
                    break;
                case 8:
                    seed = 63;
                    break;
                case 9:
                    seed = 75;
                    break;
                case 10:
                    seed = 117;
                    break;
                case 11:
                    seed = 139;
                    break;
                case 12:
                    seed = 42;
                    break;
                case 13:
                    seed = 58;
                    break;
                case 14:
                    seed = 157;
                    break;
                case 15:
                    seed = 32;
                    break;
                case 16:
                    seed = 59;
                    break;
                case 17:
                    seed = 82;
                    break;
                case 18:
                    seed = 188;
                    break;
                case 19:
                    seed = 160;
                    break;
                case 20:
                    seed = 146;
                    break;
                case 21:
                    seed = 83;
                    break;
                case 22:
                    seed = 35;
                    break;
                case 23:
                    seed = 95;
                    break;
                case 24:
                    seed = 124;
                    break;
                case 25:
                    seed = 134;
                    break;
                case 26:
                    seed = 218;
                    break;
                case 27:
                    seed = 96;
                    break;
                case 28:
                    seed = 142;
                    break;
                case 29:
                    seed = 236;
                    break;
                case 30:
                    seed = 51;
                    break;
                case 31:
                    seed = 231;
                    break;
                case 32:
                    seed = 113;
                    break;
                case 33:
                    seed = 97;
                    break;
                case 34:
                    seed = 176;
                    break;
                case 35:
                    seed = 234;
                    break;
                case 36:
                    seed = 120;
                    break;
                case 37:
                    seed = 0;
                    break;
                case 38:
                    seed = 199;
                    break;
                case 39:
                    seed = 167;
                    break;
                case 40:
                    seed = 119;
                    break;
                case 41:
                    seed = 201;
                    break;
                case 42:
                    seed = 110;
                    break;
                case 43:
                    seed = 104;
                    break;
                case 44:
                    seed = 223;
                    break;
                case 45:
                    seed = 93;
                    break;
                case 46:
                    seed = 174;
                    break;
                case 47:
                    seed = 37;
                    break;
                case 48:
                    seed = 235;
                    break;
                case 49:
                    seed = 11;
                    break;
                case 50:
                    seed = 225;
                    break;
                case 51:
                    seed = 141;
                    break;
                case 52:
                    seed = 73;
                    break;
                case 53:
                    seed = 159;
                    break;
                case 54:
                    seed = 150;
                    break;
                case 55:
                    seed = 126;
                    break;
                case 56:
                    seed = 172;
                    break;
                case 57:
                    seed = 241;
                    break;
                case 58:
                    seed = 16;
                    break;
                case 59:
                    seed = 49;
                    break;
                case 60:
                    seed = 195;
                    break;
                case 61:
                    seed = 242;
                    break;
                case 62:
                    seed = 215;
                    break;
                case 63:
                    seed = 239;
                    break;
                case 64:
                    seed = 34;
                    break;
                case 65:
                    seed = 171;
                    break;
                case 66:
                    seed = 31;
                    break;
                case 67:
                    seed = 100;
                    break;
                case 68:
                    seed = 22;
                    break;
                case 69:
                    seed = 222;
                    break;
                case 70:
                    seed = 227;
                    break;
                case 71:
                    seed = 98;
                    break;
                case 72:
                    seed = 44;
                    break;
                case 73:
                    seed = 125;
                    break;
                case 74:
                    seed = 111;
                    break;
                case 75:
                    seed = 193;
                    break;
                case 76:
                    seed = 175;
                    break;
                case 77:
                    seed = 9;
                    break;
                case 78:
                    seed = 184;
                    break;
                case 79:
                    seed = 127;
                    break;
                case 80:
                    seed = 138;
                    break;
                case 81:
                    seed = 87;
                    break;
                case 82:
                    seed = 144;
                    break;
                case 83:
                    seed = 48;
                    break;
                case 84:
                    seed = 20;
                    break;
                case 85:
                    seed = 123;
                    break;
                case 86:
                    seed = 189;
                    break;
                case 87:
                    seed = 178;
                    break;
                case 88:
                    seed = 169;
                    break;
                case 89:
                    seed = 27;
                    break;
                case 90:
                    seed = 205;
                    break;
                case 91:
                    seed = 36;
                    break;
                case 92:
                    seed = 202;
                    break;
                case 93:
                    seed = 252;
                    break;
                case 94:
                    seed = 29;
                    break;
                case 95:
                    seed = 232;
                    break;
                case 96:
                    seed = 72;
                    break;
                case 97:
                    seed = 204;
                    break;
                case 98:
                    seed = 181;
                    break;
                case 99:
                    seed = 107;
                    break;
                case 100:
                    seed = 62;
                    break;
                case 101:
                    seed = 224;
                    break;
                case 102:
                    seed = 212;
                    break;
                case 103:
                    seed = 255;
                    break;
                case 104:
                    seed = 158;
                    break;
                case 105:
                    seed = 217;
                    break;
                case 106:
                    seed = 132;
                    break;
                case 107:
                    seed = 229;
                    break;
                case 108:
                    seed = 187;
                    break;
                case 109:
                    seed = 56;
                    break;
                case 110:
                    seed = 77;
                    break;
                case 111:
                    seed = 196;
                    break;
                case 112:
                    seed = 192;
                    break;
                case 113:
                    seed = 148;
                    break;
                case 114:
                    seed = 245;
                    break;
                case 115:
                    seed = 210;
                    break;
                case 116:
                    seed = 128;
                    break;
                case 117:
                    seed = 52;
                    break;
                case 118:
                    seed = 66;
                    break;
                case 119:
                    seed = 4;
                    break;
                case 120:
                    seed = 30;
                    break;
                case 121:
                    seed = 24;
                    break;
                case 122:
                    seed = 165;
                    break;
                case 123:
                    seed = 114;
                    break;
                case 124:
                    seed = 163;
                    break;
                case 125:
                    seed = 203;
                    break;
                case 126:
                    seed = 5;
                    break;
                case 127:
                    seed = 28;
                    break;
                case 128:
                    seed = 207;
                    break;
                case 129:
                    seed = 109;
                    break;
                case 130:
                    seed = 177;
                    break;
                case 131:
                    seed = 213;
                    break;
                case 132:
                    seed = 64;
                    break;
                case 133:
                    seed = 12;
                    break;
                case 134:
                    seed = 179;
                    break;
                case 135:
                    seed = 15;
                    break;
                case 136:
                    seed = 154;
                    break;
                case 137:
                    seed = 152;
                    break;
                case 138:
                    seed = 6;
                    break;
                case 139:
                    seed = 106;
                    break;
                case 140:
                    seed = 238;
                    break;
                case 141:
                    seed = 190;
                    break;
                case 142:
                    seed = 130;
                    break;
                case 143:
                    seed = 240;
                    break;
                case 144:
                    seed = 76;
                    break;
                case 145:
                    seed = 84;
                    break;
                case 146:
                    seed = 133;
                    break;
                case 147:
                    seed = 209;
                    break;
                case 148:
                    seed = 156;
                    break;
                case 149:
                    seed = 26;
                    break;
                case 150:
                    seed = 71;
                    break;
                case 151:
                    seed = 129;
                    break;
                case 152:
                    seed = 221;
                    break;
                case 153:
                    seed = 17;
                    break;
                case 154:
                    seed = 65;
                    break;
                case 155:
                    seed = 216;
                    break;
                case 156:
                    seed = 102;
                    break;
                case 157:
                    seed = 103;
                    break;
                case 158:
                    seed = 166;
                    break;
                case 159:
                    seed = 198;
                    break;
                case 160:
                    seed = 69;
                    break;
                case 161:
                    seed = 197;
                    break;
                case 162:
                    seed = 33;
                    break;
                case 163:
                    seed = 244;
                    break;
                case 164:
                    seed = 226;
                    break;
                case 165:
                    seed = 122;
                    break;
                case 166:
                    seed = 91;
                    break;
                case 167:
                    seed = 248;
                    break;
                case 168:
                    seed = 116;
                    break;
                case 169:
                    seed = 136;
                    break;
                case 170:
                    seed = 80;
                    break;
                case 171:
                    seed = 237;
                    break;
                case 172:
                    seed = 121;
                    break;
                case 173:
                    seed = 251;
                    break;
                case 174:
                    seed = 162;
                    break;
                case 175:
                    seed = 135;
                    break;
                case 176:
                    seed = 149;
                    break;
                case 177:
                    seed = 81;
                    break;
                case 178:
                    seed = 8;
                    break;
                case 179:
                    seed = 60;
                    break;
                case 180:
                    seed = 228;
                    break;
                case 181:
                    seed = 143;
                    break;
                case 182:
                    seed = 108;
                    break;
                case 183:
                    seed = 243;
                    break;
                case 184:
                    seed = 78;
                    break;
                case 185:
                    seed = 18;
                    break;
                case 186:
                    seed = 254;
                    break;
                case 187:
                    seed = 67;
                    break;
                case 188:
                    seed = 147;
                    break;
                case 189:
                    seed = 39;
                    break;
                case 190:
                    seed = 90;
                    break;
                case 191:
                    seed = 85;
                    break;
                case 192:
                    seed = 10;
                    break;
                case 193:
                    seed = 25;
                    break;
                case 194:
                    seed = 43;
                    break;
                case 195:
                    seed = 55;
                    break;
                case 196:
                    seed = 173;
                    break;
                case 197:
                    seed = 21;
                    break;
                case 198:
                    seed = 53;
                    break;
                case 199:
                    seed = 182;
                    break;
                case 200:
                    seed = 38;
                    break;
                case 201:
                    seed = 40;
                    break;
                case 202:
                    seed = 220;
                    break;
                case 203:
                    seed = 249;
                    break;
                case 204:
                    seed = 161;
                    break;
                case 205:
                    seed = 145;
                    break;
                case 206:
                    seed = 74;
                    break;
                case 207:
                    seed = 155;
                    break;
                case 208:
                    seed = 105;
                    break;
                case 209:
                    seed = 131;
                    break;
                case 210:
                    seed = 50;
                    break;
                case 211:
                    seed = 253;
                    break;
                case 212:
                    seed = 206;
                    break;
                case 213:
                    seed = 88;
                    break;
                case 214:
                    seed = 247;
                    break;
                case 215:
                    seed = 54;
                    break;
                case 216:
                    seed = 94;
                    break;
                case 217:
                    seed = 70;
                    break;
                case 218:
                    seed = 23;
                    break;
                case 219:
                    seed = 185;
                    break;
                case 220:
                    seed = 57;
                    break;
                case 221:
                    seed = 14;
                    break;
                case 222:
                    seed = 168;
                    break;
                case 223:
                    seed = 19;
                    break;
                case 224:
                    seed = 208;
                    break;
                case 225:
                    seed = 118;
                    break;
                case 226:
                    seed = 68;
                    break;
                case 227:
                    seed = 200;
                    break;
                case 228:
                    seed = 89;
                    break;
                case 229:
                    seed = 180;
                    break;
                case 230:
                    seed = 46;
                    break;
                case 231:
                    seed = 112;
                    break;
                case 232:
                    seed = 164;
                    break;
                case 233:
                    seed = 246;
                    break;
                case 234:
                    seed = 41;
                    break;
                case 235:
                    seed = 140;
                    break;
                case 236:
                    seed = 194;
                    break;
                case 237:
                    seed = 230;
                    break;
                case 238:
                    seed = 137;
                    break;
                case 239:
                    seed = 211;
                    break;
                case 240:
                    seed = 183;
                    break;
                case 241:
                    seed = 219;
                    break;
                case 242:
                    seed = 101;
                    break;
                case 243:
                    seed = 47;
                    break;
                case 244:
                    seed = 86;
                    break;
                case 245:
                    seed = 151;
                    break;
                case 246:
                    seed = 250;
                    break;
                case 247:
                    seed = 13;
                    break;
                case 248:
                    seed = 2;
                    break;
                case 249:
                    seed = 61;
                    break;
                case 250:
                    seed = 7;
                    break;
                case 251:
                    seed = 186;
                    break;
                case 252:
                    seed = 233;
                    break;
                case 253:
                    seed = 79;
                    break;
                case 254:
                    seed = 191;
                    break;
                default:
                    seed = 170;
                    break;
            }

            int state = seed;
            // The key's low byte minus the seed, wrapped into 0 to 255, starts the state for even
            // positions. For example, key 0x1234 with seed 0x20 gives 0x14.
            int xorState = (key & 0xFF) - state;
            if (xorState < 0)
                xorState += 256;
            // The second byte of the key's low 16 bits minus the seed, wrapped, starts the state
            // for odd positions. With key 0x1234 and seed 0x20, 0x12 − 0x20 = −14 becomes 242.
            int xorState2 = ((key & 0xFFFF) >>> 8) - state;
            if (xorState2 < 0)
                xorState2 += 256;

            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] ^= xorState;
                    // After the XOR, chars[i] holds the output character. The next state mixes it
                    // with the old state rotated right by 3 within 8 bits, so each character
                    // depends on every earlier character of the same parity.
                    xorState = ((chars[i] ^ (xorState >>> 3 | xorState << 5)) & 255);
                } else {
                    chars[i] ^= xorState2;
                    xorState2 = ((chars[i] ^ (xorState2 >>> 3 | xorState2 << 5)) & 255);
                }
            }
            // Interned and stored, so repeated lookups return the same String instance.
            decodedStrings[index] = (new String(chars)).intern();
        }
        return decodedStrings[index];
    }

    // Unpacks the encoded string table from two packed strings
    static
    {
        // Eleven slots, matching decodedStrings and the index range produced by encode.
        String[] strings = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first segment. Later lengths are read from the character that follows each
        // segment.
        char partLength = '\005';
        int position = -1;
        int key = 80;
        boolean secondPacked = false;

        // The segment loop runs only when the first packed string is non-empty. Otherwise every
        // table slot stays null.
        if (packedLength > 0)
        while (true)
        {
            // position starts at −1, so the first increment lands on 0. After each segment it
            // advances past the segment, and the next increment skips the length character. For
            // example, the first segment is 0 to 5, the length sits at 5, and the next segment
            // starts at 6.
            ++position;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;

            do
            {
                int mask;

                // The mask cycles with period 7 over the segment's characters and is combined with
                // the current key.
                switch (index % 7)
                {
                    case 0:
                        mask = 116;
                        break;
                    case 1:
                        mask = 21;
                        break;
                    case 2:
                        mask = 97;
                        break;
                    case 3:
                        mask = 93;
                        break;
                    case 4:
                        mask = 110;
                        break;
                    case 5:
                        mask = 17;
                        break;
                    default:
                        mask = 2;
                        break;
                }

                chars[index] = (char) (chars[index] ^ (key ^ mask));
                ++index;
            }
            while (index < chars.length);

            strings[count++] = new String(chars).intern();
            position += partLength;

            // After the last segment of the first string, the loop switches once to the second
            // string, with key 43 and a first length of 10. After the second string it stops.
            if (position < packedLength)
            {
                partLength = packed.charAt(position);
            }
            else if (!secondPacked)
            {
                packed = "";
                packedLength = "".length();
                partLength = '\n';
                position = -1;
                key = 43;
                secondPacked = true;
            }
            else
            {
                break;
            }
        }

        encodedStrings = strings;
        decodedStrings = new String[11];
    }

    /**
     * Turns the heading, jump flag and speed that the tasks set into rotation, jump timing and
     * movement speed, once per call of moveTowardTarget.
     */
    static class SlimeMoveControl extends TargetMover
    {
        private float targetYaw;
        /**
         * Ticks left until the next jump while on the ground. It is counted down only while active
         * and on the ground.
         */
        private int jumpTimer;
        private SlimeEntity slime;
        /**
         * When true, the next jump delay is cut to a third, so jumps come more often.
         */
        private boolean jumpAllowed;

        public SlimeMoveControl(SlimeEntity slimeEntity)
        {
            super(slimeEntity);
            this.slime = slimeEntity;
        }

        /**
         * Called by the wandering and chasing tasks on every update. It sets only the heading and
         * jump flag, not the speed.
         */
        public void setMoveTarget(float yaw, boolean jumpAllowed)
        {
            this.targetYaw = yaw;
            this.jumpAllowed = jumpAllowed;
        }

        /**
         * Sets active, which moveTowardTarget clears on its next run. A task must therefore call
         * this every tick, or the slime stops moving forward.
         */
        public void setMoveSpeed(double speed)
        {
            this.speed = speed;
            this.active = true;
        }

        @Override
        public void moveTowardTarget()
        {
            // Turns the current yaw toward targetYaw through smoothAngle with a limit of 30. The
            // body yaw fields are then copied, so the model faces the same way.
            this.entity.rotationYaw = this.smoothAngle(this.entity.rotationYaw, this.targetYaw, 30F);
            this.entity.renderYawOffset = this.entity.rotationYaw;
            this.entity.prevRenderYawOffset = this.entity.rotationYaw;
            if(!this.active)
            {
                this.entity.setMoveForward(0F);
            }
            else
            {
                this.active = false;

                // On the ground, speed is applied only on jump ticks. In the air, it stays applied
                // so the hop carries forward.
                if(this.entity.onGround)
                {
                    this.entity.setMoveSpeed((float)(this.speed * this.entity.getAttribute(Attributes.MOVEMENT_SPEED).getValue()));

                    // Post-decrement compares the old value. A timer at 0 triggers a jump now and
                    // then drops to −1 before being reset.
                    if(this.jumpTimer-- <= 0)
                    {
                        this.jumpTimer = this.slime.getJumpDelay();

                        if(this.jumpAllowed)
                        {
                            // For example, delays of 10 to 29 become 3 to 9 ticks when a jump is
                            // allowed.
                            this.jumpTimer /= 3;
                        }

                        this.slime.getJumpHelper().setJumping();

                        if(this.slime.hasSize())
                        {
                            // Only slimes above size 0 make a jump sound. The pitch ((a − b) × 0.2
                            // + 1) × 0.8 falls between 0.64 and 0.96.
                            this.slime.playSound(this.slime.getSquishSound(), this.slime.getSoundVolume(), ((this.slime.getRandom().nextFloat() - this.slime.getRandom().nextFloat()) * 0.2F + 1F) * 0.8F);
                        }
                    }
                    else
                    {
                        // Between jumps on the ground, all horizontal input is zeroed, so the
                        // slime waits in place for the next hop.
                        this.slime.moveStrafing = 0F;
                        this.slime.moveForward = 0F;
                        this.entity.setMoveSpeed(0F);
                    }
                }
                else
                {
                    this.entity.setMoveSpeed((float)(this.speed * this.entity.getAttribute(Attributes.MOVEMENT_SPEED).getValue()));
                }
            }
        }
    }

    /**
     * Picks a random heading when the slime has no target and is on the ground, in water or in
     * lava. It passes the heading on without the shortened jump delay.
     */
    static class SlimeRandomDirectionGoal extends Task
    {
        private SlimeEntity slime;
        private float targetAngle;
        private int timer;

        public SlimeRandomDirectionGoal(SlimeEntity slimeEntity)
        {
            this.slime = slimeEntity;
            this.setMutexBits(2);
        }

        @Override
        public boolean shouldExecute()
        {
            // No attack target, plus ground contact or water or lava.
            return this.slime.getAttackTarget() == null ? (this.slime.onGround ? true : (this.slime.isInWater() ? true : this.slime.isInLava())) : false;
        }

        @Override
        public void updateTask()
        {
            // Keeps one heading for 40 to 99 ticks, then draws a new whole-degree angle from 0 to
            // 359.
            if(--this.timer <= 0)
            {
                this.timer = 40 + this.slime.getRandom().nextInt(60);
                this.targetAngle = (float)this.slime.getRandom().nextInt(360);
            }

            ((SlimeMoveControl)this.slime.getMoveHelper()).setMoveTarget(this.targetAngle, false);
        }
    }

    /**
     * Always eligible, and sets speed 1 every tick. This keeps active set in SlimeMoveControl
     * whenever no other task supplies a speed.
     */
    static class SlimeFloatGoal extends Task
    {
        private SlimeEntity slime;

        public SlimeFloatGoal(SlimeEntity slimeEntity)
        {
            this.slime = slimeEntity;
            this.setMutexBits(5);
        }

        @Override
        public boolean shouldExecute()
        {
            return true;
        }

        @Override
        public void updateTask()
        {
            ((SlimeMoveControl)this.slime.getMoveHelper()).setMoveSpeed(1D);
        }
    }

    /**
     * Runs only while in water or lava. On each update it requests a jump with 80% probability and
     * sets speed 1.2.
     */
    static class SlimeAttackGoal extends Task
    {
        private SlimeEntity slime;

        public SlimeAttackGoal(SlimeEntity slimeEntity)
        {
            this.slime = slimeEntity;
            this.setMutexBits(5);
            ((RayTracer)slimeEntity.getNavigator()).setStopped(true);
        }

        @Override
        public boolean shouldExecute()
        {
            return this.slime.isInWater() ? true : this.slime.isInLava();
        }

        @Override
        public void updateTask()
        {
            if(this.slime.getRandom().nextFloat() < 0.8F)
            {
                this.slime.getJumpHelper().setJumping();
            }

            ((SlimeMoveControl)this.slime.getMoveHelper()).setMoveSpeed(1.2D);
        }
    }

    /**
     * Chases a living target that is not a player with disableDamage set. It faces the target and
     * lets big slimes jump more often.
     */
    static class SlimeAttackPlayerGoal extends Task
    {
        private SlimeEntity slime;
        private int attackTimer;

        public SlimeAttackPlayerGoal(SlimeEntity slimeEntity)
        {
            this.slime = slimeEntity;
            this.setMutexBits(2);
        }

        @Override
        public boolean shouldExecute()
        {
            LivingEntity suitableTarget = this.slime.getAttackTarget();

            if(suitableTarget == null)
            {
                return false;
            }
            else if(!suitableTarget.isAlive())
            {
                return false;
            }
            else
            {
                // A player target qualifies only when its capabilities do not disable damage. Any
                // other living target qualifies.
                return suitableTarget instanceof EntityPlayer ? !((EntityPlayer) suitableTarget).capabilities.disableDamage : true;
            }
        }

        @Override
        public void startExecuting()
        {
            // Caps one chase at 300 continuation checks before the task gives up.
            this.attackTimer = 300;
            super.startExecuting();
        }

        @Override
        public boolean continueExecuting()
        {
            LivingEntity target = this.slime.getAttackTarget();

            if(target == null)
            {
                return false;
            }
            else if(!target.isAlive())
            {
                return false;
            }
            else if(target instanceof EntityPlayer && ((EntityPlayer) target).capabilities.disableDamage)
            {
                return false;
            }
            else
            {
                // Pre-decrement: starting at 300, the 300th check reaches 0 and returns false.
                return --this.attackTimer > 0;
            }
        }

        @Override
        public void updateTask()
        {
            // The heading comes from the slime's yaw after lookAtEntity. isBig passes true for
            // size 2 and up, which shortens the jump delay in SlimeMoveControl.
            this.slime.lookAtEntity(this.slime.getAttackTarget(), 10F, 10F);
            ((SlimeMoveControl)this.slime.getMoveHelper()).setMoveTarget(this.slime.rotationYaw, this.slime.isBig());
        }
    }
}
