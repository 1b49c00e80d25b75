package unnamed;

public class FireMob extends Mob2 {
    private float heightMargin = 0.5F;
    private int hoverTimer;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // Splits the packed data into length-prefixed parts and unmasks each one;
        // the first block uses key 11, the second key 47
        String[] decoded = new String[4];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char partLength = '\t';
        int position = -1;
        int key = 11;
        boolean secondBlock = false;
        if (packedLength > 0)
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 13;
                        break;
                    case 4:
                        mask = 38;
                        break;
                    case 5:
                        mask = 114;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (secondBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            partLength = '\u000f';
            position = -1;
            key = 47;
            secondBlock = true;
        }
        encodedStrings = decoded;
        decodedStrings = new String[4];
    }

    public FireMob(World world) {
        super(world);
        this.isImmuneToFire = true;
        this.experienceValue = 10;
        this.goalSelector.addGoal(4, new FireAttackGoal(this));
        this.goalSelector.addGoal(5, new WanderGoal(this, 1.0D));
        this.goalSelector.addGoal(7, new PanicGoal(this, 1.0D));
        this.goalSelector.addGoal(8, new FindTargetClassGoal(this, EntityPlayer.class, 8.0F));
        this.goalSelector.addGoal(8, new SmokeEmitterGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this, true));
        this.targetSelector.addGoal(2, new NearestTargetGoal2(this, EntityPlayer.class, true));
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(6.0D);
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue((double) 0.23F);
        this.getAttribute(Attributes.FOLLOW_RANGE).setBaseValue(48.0D);
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        this.dataWatcher.addObject(16, new Byte((byte) 0));
    }

    @Override
    protected String getLivingSound() {
        return decodeString(-17745, -8482);
    }

    @Override
    protected String getHurtSound() {
        return decodeString(-17747, 1772);
    }

    @Override
    protected String getDeathSound() {
        return decodeString(-17748, 5203);
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        return 15728880;
    }

    @Override
    public float getBrightness(float partialTicks) {
        return 1.0F;
    }

    @Override
    public void livingTick() {
        if (!this.onGround && this.motionY < 0.0D) {
            this.motionY *= 0.6D;
        }

        if (this.world.isRemote) {
            if (this.random.nextInt(24) == 0 && !this.isSilent()) {
                this.world.playSound(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, decodeString(-17746, -11894), 1.0F + this.random.nextFloat(), this.random.nextFloat() * 0.7F + 0.3F, false);
            }

            for (int i = 0; i < 2; ++i) {
                this.world.spawnParticle(ParticleType.SMOKE_LARGE, this.posX + (this.random.nextDouble() - 0.5D) * (double) this.width, this.posY + this.random.nextDouble() * (double) this.height, this.posZ + (this.random.nextDouble() - 0.5D) * (double) this.width, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }

        super.livingTick();
    }

    @Override
    protected void updateFlight() {
        if (this.isInWater()) {
            this.attackEntityFrom(DamageSource.fireDamage, 1.0F);
        }

        --this.hoverTimer;
        if (this.hoverTimer <= 0) {
            this.hoverTimer = 100;
            this.heightMargin = 0.5F + (float) this.random.nextGaussian() * 3.0F;
        }

        LivingEntity livingentity = this.getAttackTarget();
        if (livingentity != null && livingentity.posY + (double) livingentity.getEyeHeight() > this.posY + (double) this.getEyeHeight() + (double) this.heightMargin) {
            this.motionY += (0.30000001192092896D - this.motionY) * 0.30000001192092896D;
            this.airBorne = true;
        }

        super.updateFlight();
    }

    @Override
    public void moveFlying(float strafe, float forward) {
    }

    @Override
    protected Item getLootTable() {
        return Items.BLAZE_ROD;
    }

    @Override
    public boolean isBurning() {
        return this.isFlameActive();
    }

    @Override
    protected void dropLoot(boolean recentlyHit, int lootingModifier) {
        if (recentlyHit) {
            int i = this.random.nextInt(2 + lootingModifier);

            for (int j = 0; j < i; ++j) {
                this.dropItem(Items.BLAZE_ROD, 1);
            }
        }
    }

    public boolean isFlameActive() {
        return (this.dataWatcher.getByte(16) & 1) != 0;
    }

    public void setFlaming(boolean true_or_false) {
        byte flags = this.dataWatcher.getByte(16);
        if (true_or_false) {
            flags = (byte) (flags | 1);
        } else {
            flags = (byte) (flags & -2);
        }
        this.dataWatcher.updateObject(16, flags);
    }

    @Override
    protected boolean isAggressive() {
        return true;
    }

    // Decodes and caches one of the packed strings; the id selects the entry, the seed its key
    private static String decodeString(int id, int seed) {
        int index = (id ^ 0xffffbaae) & 0xffff;
        if (encodedStrings[index] == null) return "";
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0: offset = 214; break;
                case 1: offset = 147; break;
                case 2: offset = 251; break;
                case 3: offset = 243; break;
                case 4: offset = 2; break;
                case 5: offset = 55; break;
                case 6: offset = 69; break;
                case 7: offset = 222; break;
                case 8: offset = 132; break;
                case 9: offset = 213; break;
                case 10: offset = 158; break;
                case 11: offset = 87; break;
                case 12: offset = 126; break;
                case 13: offset = 177; break;
                case 14: offset = 39; break;
                case 15: offset = 25; break;
                case 16: offset = 140; break;
                case 17: offset = 119; break;
                case 18: offset = 173; break;
                case 19: offset = 124; break;
                case 20: offset = 103; break;
                case 21: offset = 108; break;
                case 22: offset = 102; break;
                case 23: offset = 206; break;
                case 24: offset = 193; break;
                case 25: offset = 58; break;
                case 26: offset = 240; break;
                case 27: offset = 167; break;
                case 28: offset = 136; break;
                case 29: offset = 91; break;
                case 30: offset = 189; break;
                case 31: offset = 192; break;
                case 32: offset = 120; break;
                case 33: offset = 225; break;
                case 34: offset = 114; break;
                case 35: offset = 20; break;
                case 36: offset = 187; break;
                case 37: offset = 116; break;
                case 38: offset = 28; break;
                case 39: offset = 217; break;
                case 40: offset = 68; break;
                case 41: offset = 141; break;
                case 42: offset = 174; break;
                case 43: offset = 178; break;
                case 44: offset = 130; break;
                case 45: offset = 59; break;
                case 46: offset = 50; break;
                case 47: offset = 77; break;
                case 48: offset = 81; break;
                case 49: offset = 29; break;
                case 50: offset = 248; break;
                case 51: offset = 92; break;
                case 52: offset = 135; break;
                case 53: offset = 144; break;
                case 54: offset = 234; break;
                case 55: offset = 254; break;
                case 56: offset = 171; break;
                case 57: offset = 204; break;
                case 58: offset = 223; break;
                case 59: offset = 54; break;
                case 60: offset = 107; break;
                case 61: offset = 183; break;
                case 62: offset = 24; break;
                case 63: offset = 133; break;
                case 64: offset = 23; break;
                case 65: offset = 73; break;
                case 66: offset = 191; break;
                case 67: offset = 52; break;
                case 68: offset = 224; break;
                case 69: offset = 93; break;
                case 70: offset = 12; break;
                case 71: offset = 246; break;
                case 72: offset = 146; break;
                case 73: offset = 230; break;
                case 74: offset = 1; break;
                case 75: offset = 153; break;
                case 76: offset = 34; break;
                case 77: offset = 48; break;
                case 78: offset = 98; break;
                case 79: offset = 85; break;
                case 80: offset = 210; break;
                case 81: offset = 90; break;
                case 82: offset = 19; break;
                case 83: offset = 226; break;
                case 84: offset = 197; break;
                case 85: offset = 207; break;
                case 86: offset = 64; break;
                case 87: offset = 212; break;
                case 88: offset = 16; break;
                case 89: offset = 123; break;
                case 90: offset = 104; break;
                case 91: offset = 241; break;
                case 92: offset = 76; break;
                case 93: offset = 65; break;
                case 94: offset = 151; break;
                case 95: offset = 220; break;
                case 96: offset = 95; break;
                case 97: offset = 169; break;
                case 98: offset = 205; break;
                case 99: offset = 188; break;
                case 100: offset = 253; break;
                case 101: offset = 94; break;
                case 102: offset = 79; break;
                case 103: offset = 211; break;
                case 104: offset = 7; break;
                case 105: offset = 218; break;
                case 106: offset = 176; break;
                case 107: offset = 33; break;
                case 108: offset = 13; break;
                case 109: offset = 30; break;
                case 110: offset = 154; break;
                case 111: offset = 175; break;
                case 112: offset = 8; break;
                case 113: offset = 232; break;
                case 114: offset = 9; break;
                case 115: offset = 201; break;
                case 116: offset = 245; break;
                case 117: offset = 244; break;
                case 118: offset = 46; break;
                case 119: offset = 115; break;
                case 120: offset = 181; break;
                case 121: offset = 134; break;
                case 122: offset = 142; break;
                case 123: offset = 71; break;
                case 124: offset = 44; break;
                case 125: offset = 163; break;
                case 126: offset = 150; break;
                case 127: offset = 47; break;
                case 128: offset = 137; break;
                case 129: offset = 43; break;
                case 130: offset = 56; break;
                case 131: offset = 121; break;
                case 132: offset = 148; break;
                case 133: offset = 129; break;
                case 134: offset = 11; break;
                case 135: offset = 255; break;
                case 136: offset = 170; break;
                case 137: offset = 38; break;
                case 138: offset = 203; break;
                case 139: offset = 63; break;
                case 140: offset = 45; break;
                case 141: offset = 231; break;
                case 142: offset = 208; break;
                case 143: offset = 49; break;
                case 144: offset = 196; break;
                case 145: offset = 198; break;
                case 146: offset = 199; break;
                case 147: offset = 128; break;
                case 148: offset = 110; break;
                case 149: offset = 172; break;
                case 150: offset = 22; break;
                case 151: offset = 249; break;
                case 152: offset = 227; break;
                case 153: offset = 112; break;
                case 154: offset = 4; break;
                case 155: offset = 164; break;
                case 156: offset = 97; break;
                case 157: offset = 145; break;
                case 158: offset = 138; break;
                case 159: offset = 31; break;
                case 160: offset = 209; break;
                case 161: offset = 74; break;
                case 162: offset = 127; break;
                case 163: offset = 235; break;
                case 164: offset = 51; break;
                case 165: offset = 75; break;
                case 166: offset = 190; break;
                case 167: offset = 3; break;
                case 168: offset = 111; break;
                case 169: offset = 0; break;
                case 170: offset = 41; break;
                case 171: offset = 247; break;
                case 172: offset = 80; break;
                case 173: offset = 37; break;
                case 174: offset = 40; break;
                case 175: offset = 62; break;
                case 176: offset = 118; break;
                case 177: offset = 228; break;
                case 178: offset = 18; break;
                case 179: offset = 200; break;
                case 180: offset = 67; break;
                case 181: offset = 233; break;
                case 182: offset = 239; break;
                case 183: offset = 109; break;
                case 184: offset = 155; break;
                case 185: offset = 61; break;
                case 186: offset = 60; break;
                case 187: offset = 89; break;
                case 188: offset = 66; break;
                case 189: offset = 242; break;
                case 190: offset = 26; break;
                case 191: offset = 117; break;
                case 192: offset = 42; break;
                case 193: offset = 113; break;
                case 194: offset = 195; break;
                case 195: offset = 221; break;
                case 196: offset = 152; break;
                case 197: offset = 100; break;
                case 198: offset = 182; break;
                case 199: offset = 21; break;
                case 200: offset = 165; break;
                case 201: offset = 139; break;
                case 202: offset = 157; break;
                case 203: offset = 6; break;
                case 204: offset = 215; break;
                case 205: offset = 70; break;
                case 206: offset = 105; break;
                case 207: offset = 125; break;
                case 208: offset = 131; break;
                case 209: offset = 10; break;
                case 210: offset = 99; break;
                case 211: offset = 229; break;
                case 212: offset = 96; break;
                case 213: offset = 238; break;
                case 214: offset = 237; break;
                case 215: offset = 84; break;
                case 216: offset = 15; break;
                case 217: offset = 236; break;
                case 218: offset = 194; break;
                case 219: offset = 35; break;
                case 220: offset = 186; break;
                case 221: offset = 72; break;
                case 222: offset = 57; break;
                case 223: offset = 185; break;
                case 224: offset = 180; break;
                case 225: offset = 82; break;
                case 226: offset = 36; break;
                case 227: offset = 101; break;
                case 228: offset = 122; break;
                case 229: offset = 179; break;
                case 230: offset = 5; break;
                case 231: offset = 53; break;
                case 232: offset = 86; break;
                case 233: offset = 17; break;
                case 234: offset = 250; break;
                case 235: offset = 219; break;
                case 236: offset = 160; break;
                case 237: offset = 162; break;
                case 238: offset = 78; break;
                case 239: offset = 184; break;
                case 240: offset = 216; break;
                case 241: offset = 156; break;
                case 242: offset = 166; break;
                case 243: offset = 149; break;
                case 244: offset = 168; break;
                case 245: offset = 88; break;
                case 246: offset = 143; break;
                case 247: offset = 83; break;
                case 248: offset = 252; break;
                case 249: offset = 106; break;
                case 250: offset = 27; break;
                case 251: offset = 161; break;
                case 252: offset = 14; break;
                case 253: offset = 202; break;
                case 254: offset = 32; break;
                default: offset = 159; break;
            }
            int evenKey = (seed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                if (j % 2 == 0) {
                    chars[j] = (char) (chars[j] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (chars[j] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    static class FireAttackGoal extends Task {
        private FireMob owner;
        private int attackCounter;
        private int cooldown;

        public FireAttackGoal(FireMob owner) {
            this.owner = owner;
            this.setMutexBits(3);
        }

        @Override
        public boolean shouldExecute() {
            LivingEntity target = this.owner.getAttackTarget();
            return target != null && target.isAlive();
        }

        @Override
        public void startExecuting() {
            this.attackCounter = 0;
        }

        @Override
        public void resetTask() {
            this.owner.setFlaming(false);
        }

        @Override
        public void updateTask() {
            --this.cooldown;
            LivingEntity target = this.owner.getAttackTarget();
            double distanceSq = this.owner.getDistanceSq((Entity2) target);
            if (distanceSq < 4.0D) {
                if (this.cooldown <= 0) {
                    this.cooldown = 20;
                    this.owner.attack(target);
                }

                this.owner.getMoveHelper().setMoveTo(target.posX, target.posY, target.posZ, 1.0D);
            } else if (distanceSq < 256.0D) {
                double dx = target.posX - this.owner.posX;
                double dy = target.getBoundingBox().minY + (double) (target.height / 2.0F) - (this.owner.posY + (double) (this.owner.height / 2.0F));
                double dz = target.posZ - this.owner.posZ;
                if (this.cooldown <= 0) {
                    ++this.attackCounter;
                    if (this.attackCounter == 1) {
                        this.cooldown = 60;
                        this.owner.setFlaming(true);
                    } else if (this.attackCounter <= 4) {
                        this.cooldown = 6;
                    } else {
                        this.cooldown = 100;
                        this.attackCounter = 0;
                        this.owner.setFlaming(false);
                    }

                    if (this.attackCounter > 1) {
                        float f = MathUtil.sqrt(MathUtil.sqrt(distanceSq)) * 0.5F;
                        this.owner.world.playEvent((EntityPlayer) null, 1009, new BlockPos((int) this.owner.posX, (int) this.owner.posY, (int) this.owner.posZ), 0);

                        for (int i = 0; i < 1; ++i) {
                            DispenserCart entitysmallfireball = new DispenserCart(this.owner.world, this.owner, dx + this.owner.getRandom().nextGaussian() * (double) f, dy, dz + this.owner.getRandom().nextGaussian() * (double) f);
                            entitysmallfireball.posY = this.owner.posY + (double) (this.owner.height / 2.0F) + 0.5D;
                            this.owner.world.spawnEntity(entitysmallfireball);
                        }
                    }
                }

                this.owner.getLookHelper().setLookPositionWithEntity(target, 10.0F, 10.0F);
            } else {
                this.owner.getNavigator().stop();
                this.owner.getMoveHelper().setMoveTo(target.posX, target.posY, target.posZ, 1.0D);
            }

            super.updateTask();
        }
    }
}
