package unnamed;

import java.util.List;

public abstract class ProjectileEntity2 extends Entity2
{
    private int tileX;
    private int tileY;
    private int tileZ;
    private Block3 inTile;
    private boolean inGround;
    public Entity2 shootingEntity;
    private int ticksInGround;
    private int ticksInAir;
    public double motionX;
    public double motionY;
    public double motionZ;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Unpacks the string table in two passes, each chunk XORed with a pass key and a 7-step mask.
    static {
        final String[] strings = new String[12];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\u0005';
        int pos = -1;
        int chunkKey = 24;
        boolean lastPass = false;
        if (packedLength > 0)
        while (true) {
            ++pos;
            final char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int mask;
                switch (k % 7) {
                    case 0: mask = 78; break;
                    case 1: mask = 37; break;
                    case 2: mask = 28; break;
                    case 3: mask = 116; break;
                    case 4: mask = 59; break;
                    case 5: mask = 109; break;
                    default: mask = 61; break;
                }
                chunk[k] = (char)(chunk[k] ^ (chunkKey ^ mask));
                ++k;
            } while (k < chunk.length);
            strings[count++] = new String(chunk).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPass) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\b';
            pos = -1;
            chunkKey = 47;
            lastPass = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[12];
    }
    
    public ProjectileEntity2(final World world) {
        super(world);
        this.tileX = -1;
        this.tileY = -1;
        this.tileZ = -1;
        this.setSize(1.0f, 1.0f);
    }
    
    @Override
    protected void entityInit() {
    }
    
    @Override
    public boolean isWithinRenderDistance(final double distance) {
        double d0 = this.getBoundingBox().getAverageEdgeLength() * 4.0;
        if (Double.isNaN(d0)) {
            d0 = 4.0;
        }
        d0 *= 64.0;
        return distance < d0 * d0;
    }
    
    public ProjectileEntity2(final World world, final double x, final double y, final double z, final double tx, final double ty, final double tz) {
        super(world);
        this.tileX = -1;
        this.tileY = -1;
        this.tileZ = -1;
        this.setSize(1.0f, 1.0f);
        this.setLocationAndAngles(x, y, z, this.rotationYaw, this.rotationPitch);
        this.setPosition(x, y, z);
        final double d0 = MathUtil.sqrt(tx * tx + ty * ty + tz * tz);
        this.motionX = tx / d0 * 0.1;
        this.motionY = ty / d0 * 0.1;
        this.motionZ = tz / d0 * 0.1;
    }
    
    public ProjectileEntity2(final World world, final Entity2 shooter, final double tx, final double ty, final double tz) {
        super(world);
        this.tileX = -1;
        this.tileY = -1;
        this.tileZ = -1;
        this.shootingEntity = shooter;
        this.setSize(1.0f, 1.0f);
        this.setLocationAndAngles(shooter.posX, shooter.posY, shooter.posZ, shooter.rotationYaw, shooter.rotationPitch);
        this.setPosition(this.posX, this.posY, this.posZ);
        final double noMotion = 0.0;
        super.motionX = noMotion;
        super.motionY = noMotion;
        super.motionZ = noMotion;
        final double n = tx + this.random.nextGaussian() * 0.4;
        final double n2 = ty + this.random.nextGaussian() * 0.4;
        final double n3 = tz + this.random.nextGaussian() * 0.4;
        final double d0 = MathUtil.sqrt(n * n + n2 * n2 + n3 * n3);
        this.motionX = n / d0 * 0.1;
        this.motionY = n2 / d0 * 0.1;
        this.motionZ = n3 / d0 * 0.1;
    }
    
    @Override
    public void onUpdate() {
        if (!this.world.isRemote && (this.shootingEntity != null && this.shootingEntity.isDead || !this.world.isBlockLoaded(new BlockPos(this)))) {
            this.setDead();
            return;
        }
        super.onUpdate();
        this.setFire(1);
        if (this.inGround) {
            if (this.world.getBlockState(new BlockPos(this.tileX, this.tileY, this.tileZ)).getBlock() == this.inTile) {
                ++this.ticksInGround;
                if (this.ticksInGround != 600) {
                    return;
                }
                this.setDead();
                return;
            }
            this.inGround = false;
            super.motionX *= this.random.nextFloat() * 0.2f;
            super.motionY *= this.random.nextFloat() * 0.2f;
            super.motionZ *= this.random.nextFloat() * 0.2f;
            this.ticksInGround = 0;
            this.ticksInAir = 0;
        }
        else {
            ++this.ticksInAir;
        }
        final Vec3 vec3d = new Vec3(this.posX, this.posY, this.posZ);
        final Vec3 vec3d2 = new Vec3(this.posX + super.motionX, this.posY + super.motionY, this.posZ + super.motionZ);
        HitResult raytraceresult = this.world.rayTraceBlocks(vec3d, vec3d2);
        final Vec3 vec3d3 = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 vec3d4 = new Vec3(this.posX + super.motionX, this.posY + super.motionY, this.posZ + super.motionZ);
        if (raytraceresult != null) {
            vec3d4 = new Vec3(raytraceresult.hitVec.x, raytraceresult.hitVec.y, raytraceresult.hitVec.z);
        }
        Entity2 entity2 = null;
        final List list = this.world.getEntitiesExcluding(this, this.getBoundingBox().addCoord(super.motionX, super.motionY, super.motionZ).expand(1.0, 1.0, 1.0));
        double d2 = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            final Entity2 entity3 = (Entity2) list.get(i);
            if (entity3.canBeCollidedWith() && (!entity3.isEntityEqual(this.shootingEntity) || this.ticksInAir >= 25)) {
                final float f = 0.3f;
                final HitResult raytraceresult2 = entity3.getBoundingBox().expand(f, f, f).calculateIntercept(vec3d3, vec3d4);
                if (raytraceresult2 == null) {
                    continue;
                }
                final double d3 = vec3d3.distanceTo(raytraceresult2.hitVec);
                if (d3 >= d2 && d2 != 0.0) {
                    continue;
                }
                entity2 = entity3;
                d2 = d3;
            }
        }
        if (entity2 != null) {
            raytraceresult = new HitResult(entity2);
        }
        if (raytraceresult != null) {
            this.onImpact(raytraceresult);
        }
        this.posX += super.motionX;
        this.posY += super.motionY;
        this.posZ += super.motionZ;
        final float f2 = MathUtil.sqrt(super.motionX * super.motionX + super.motionZ * super.motionZ);
        this.rotationYaw = (float)(MathUtil.atan2(super.motionZ, super.motionX) * 180.0 / 3.141592653589793) + 90.0f;
        for (this.rotationPitch = (float)(MathUtil.atan2((double)f2, super.motionY) * 180.0 / 3.141592653589793) - 90.0f; this.rotationPitch - this.prevRotationPitch < -180.0f; this.prevRotationPitch -= 360.0f) {}
        while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
            this.prevRotationPitch += 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw < -180.0f) {
            this.prevRotationYaw -= 360.0f;
        }
        while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
            this.prevRotationYaw += 360.0f;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        float f3 = this.getInertia();
        if (this.isInWater()) {
            for (int j = 0; j < 4; ++j) {
                final float f4 = 0.25f;
                this.world.spawnParticle(ParticleType.WATER_BUBBLE, this.posX - super.motionX * f4, this.posY - super.motionY * f4, this.posZ - super.motionZ * f4, super.motionX, super.motionY, super.motionZ, new int[0]);
            }
            f3 = 0.8f;
        }
        super.motionX += this.motionX;
        super.motionY += this.motionY;
        super.motionZ += this.motionZ;
        super.motionX *= f3;
        super.motionY *= f3;
        super.motionZ *= f3;
        this.world.spawnParticle(ParticleType.SMOKE_NORMAL, this.posX, this.posY + 0.5, this.posZ, 0.0, 0.0, 0.0, new int[0]);
        this.setPosition(this.posX, this.posY, this.posZ);
    }
    
    protected float getInertia() {
        return 0.95f;
    }
    
    protected abstract void onImpact(final HitResult p0);
    
    @Override
    public void writeEntityToNBT(final CompoundTag compound) {
        compound.putShort(decryptString(8391, 4077), (short)this.tileX);
        compound.putShort(decryptString(8399, 30238), (short)this.tileY);
        compound.putShort(decryptString(8397, -29154), (short)this.tileZ);
        final ResourceLocation resourcelocation = Block3.REGISTRY.getNameForObject(this.inTile);
        compound.putString(decryptString(8388, -10482), (resourcelocation == null) ? "" : resourcelocation.toString());
        compound.putByte(decryptString(8396, 12046), (byte)(this.inGround ? 1 : 0));
        compound.put(decryptString(8386, -15751), this.newDoubleNBTList(new double[]{super.motionX, super.motionY, super.motionZ}));
    }
    
    @Override
    public void readEntityFromNBT(final CompoundTag compound) {
        this.tileX = compound.getShort(decryptString(8389, -8478));
        this.tileY = compound.getShort(decryptString(8390, -427));
        this.tileZ = compound.getShort(decryptString(8398, -18997));
        if (compound.hasType(decryptString(8387, -19929), 8)) {
            this.inTile = Block3.fromName(compound.getString(decryptString(8387, -19929)));
        }
        else {
            this.inTile = Block3.getBlockById(compound.getByte(decryptString(8387, -19929)) & 0xFF);
        }
        this.inGround = compound.getByte(decryptString(8385, -12057)) == 1;
        if (compound.hasType(decryptString(8384, 13744), 9)) {
            final ListTag nbttaglist = compound.getList(decryptString(8384, 13744), 6);
            super.motionX = nbttaglist.getDouble(0);
            super.motionY = nbttaglist.getDouble(1);
            super.motionZ = nbttaglist.getDouble(2);
        }
        else {
            this.setDead();
        }
    }
    
    @Override
    public boolean canBeCollidedWith() {
        return true;
    }
    
    @Override
    public float getCollisionBorderSize() {
        return 1.0f;
    }
    
    @Override
    public boolean attackEntityFrom(final DamageSource damageSource, final float amount) {
        if (!this.isInvulnerableTo(damageSource)) {
            this.markVelocityChanged();
            final Entity2 entity = damageSource.getEntity();
            if (entity != null) {
                final Vec3 vec3d = entity.getLookVec();
                if (vec3d != null) {
                    super.motionX = vec3d.x;
                    super.motionY = vec3d.y;
                    super.motionZ = vec3d.z;
                    this.motionX = super.motionX * 0.1;
                    this.motionY = super.motionY * 0.1;
                    this.motionZ = super.motionZ * 0.1;
                }
                if (damageSource.getEntity() instanceof Entity2) {
                    this.shootingEntity = damageSource.getEntity();
                }
                return true;
            }
        }
        return false;
    }
    
    @Override
    public float getBrightness(final float partialTicks) {
        return 1.0f;
    }
    
    @Override
    public int getBrightnessForRender(final float partialTicks) {
        return 15728880;
    }
    
    // Lazily decrypts a table entry; the first character picks the seed, the key alternates between even and odd positions.
    private static String decryptString(final int id, final int key) {
        final int index = (id ^ 0x20c6) & 0xffff;
        if (encryptedStrings[index] == null) return "";
        if (decryptedStrings[index] == null) {
            final char[] charArray = encryptedStrings[index].toCharArray();
            int seed;
            switch (charArray[0] & 0xff) {
                case 0: seed = 88; break;
                case 1: seed = 131; break;
                case 2: seed = 231; break;
                case 3: seed = 194; break;
                case 4: seed = 170; break;
                case 5: seed = 31; break;
                case 6: seed = 68; break;
                case 7: seed = 183; break;
                case 8: seed = 175; break;
                case 9: seed = 117; break;
                case 10: seed = 206; break;
                case 11: seed = 49; break;
                case 12: seed = 130; break;
                case 13: seed = 133; break;
                case 14: seed = 109; break;
                case 15: seed = 228; break;
                case 16: seed = 14; break;
                case 17: seed = 200; break;
                case 18: seed = 232; break;
                case 19: seed = 166; break;
                case 20: seed = 89; break;
                case 21: seed = 94; break;
                case 22: seed = 176; break;
                case 23: seed = 67; break;
                case 24: seed = 92; break;
                case 25: seed = 144; break;
                case 26: seed = 124; break;
                case 27: seed = 203; break;
                case 28: seed = 174; break;
                case 29: seed = 103; break;
                case 30: seed = 60; break;
                case 31: seed = 54; break;
                case 32: seed = 91; break;
                case 33: seed = 212; break;
                case 34: seed = 189; break;
                case 35: seed = 5; break;
                case 36: seed = 125; break;
                case 37: seed = 247; break;
                case 38: seed = 213; break;
                case 39: seed = 71; break;
                case 40: seed = 35; break;
                case 41: seed = 120; break;
                case 42: seed = 0; break;
                case 43: seed = 4; break;
                case 44: seed = 96; break;
                case 45: seed = 76; break;
                case 46: seed = 250; break;
                case 47: seed = 190; break;
                case 48: seed = 211; break;
                case 49: seed = 193; break;
                case 50: seed = 79; break;
                case 51: seed = 23; break;
                case 52: seed = 154; break;
                case 53: seed = 66; break;
                case 54: seed = 164; break;
                case 55: seed = 179; break;
                case 56: seed = 155; break;
                case 57: seed = 39; break;
                case 58: seed = 230; break;
                case 59: seed = 100; break;
                case 60: seed = 181; break;
                case 61: seed = 226; break;
                case 62: seed = 33; break;
                case 63: seed = 227; break;
                case 64: seed = 178; break;
                case 65: seed = 135; break;
                case 66: seed = 55; break;
                case 67: seed = 198; break;
                case 68: seed = 151; break;
                case 69: seed = 29; break;
                case 70: seed = 253; break;
                case 71: seed = 102; break;
                case 72: seed = 244; break;
                case 73: seed = 217; break;
                case 74: seed = 149; break;
                case 75: seed = 51; break;
                case 76: seed = 97; break;
                case 77: seed = 158; break;
                case 78: seed = 224; break;
                case 79: seed = 44; break;
                case 80: seed = 209; break;
                case 81: seed = 6; break;
                case 82: seed = 229; break;
                case 83: seed = 163; break;
                case 84: seed = 255; break;
                case 85: seed = 47; break;
                case 86: seed = 225; break;
                case 87: seed = 8; break;
                case 88: seed = 141; break;
                case 89: seed = 222; break;
                case 90: seed = 52; break;
                case 91: seed = 75; break;
                case 92: seed = 72; break;
                case 93: seed = 38; break;
                case 94: seed = 122; break;
                case 95: seed = 24; break;
                case 96: seed = 210; break;
                case 97: seed = 58; break;
                case 98: seed = 1; break;
                case 99: seed = 205; break;
                case 100: seed = 143; break;
                case 101: seed = 98; break;
                case 102: seed = 18; break;
                case 103: seed = 41; break;
                case 104: seed = 116; break;
                case 105: seed = 107; break;
                case 106: seed = 2; break;
                case 107: seed = 112; break;
                case 108: seed = 46; break;
                case 109: seed = 139; break;
                case 110: seed = 10; break;
                case 111: seed = 214; break;
                case 112: seed = 201; break;
                case 113: seed = 28; break;
                case 114: seed = 16; break;
                case 115: seed = 199; break;
                case 116: seed = 3; break;
                case 117: seed = 218; break;
                case 118: seed = 113; break;
                case 119: seed = 220; break;
                case 120: seed = 237; break;
                case 121: seed = 86; break;
                case 122: seed = 157; break;
                case 123: seed = 197; break;
                case 124: seed = 126; break;
                case 125: seed = 36; break;
                case 126: seed = 43; break;
                case 127: seed = 223; break;
                case 128: seed = 50; break;
                case 129: seed = 160; break;
                case 130: seed = 87; break;
                case 131: seed = 153; break;
                case 132: seed = 19; break;
                case 133: seed = 147; break;
                case 134: seed = 148; break;
                case 135: seed = 62; break;
                case 136: seed = 99; break;
                case 137: seed = 241; break;
                case 138: seed = 185; break;
                case 139: seed = 12; break;
                case 140: seed = 81; break;
                case 141: seed = 150; break;
                case 142: seed = 242; break;
                case 143: seed = 204; break;
                case 144: seed = 74; break;
                case 145: seed = 118; break;
                case 146: seed = 142; break;
                case 147: seed = 240; break;
                case 148: seed = 159; break;
                case 149: seed = 221; break;
                case 150: seed = 137; break;
                case 151: seed = 121; break;
                case 152: seed = 37; break;
                case 153: seed = 30; break;
                case 154: seed = 252; break;
                case 155: seed = 93; break;
                case 156: seed = 188; break;
                case 157: seed = 111; break;
                case 158: seed = 138; break;
                case 159: seed = 134; break;
                case 160: seed = 236; break;
                case 161: seed = 26; break;
                case 162: seed = 234; break;
                case 163: seed = 156; break;
                case 164: seed = 69; break;
                case 165: seed = 216; break;
                case 166: seed = 22; break;
                case 167: seed = 21; break;
                case 168: seed = 7; break;
                case 169: seed = 20; break;
                case 170: seed = 177; break;
                case 171: seed = 84; break;
                case 172: seed = 248; break;
                case 173: seed = 70; break;
                case 174: seed = 45; break;
                case 175: seed = 34; break;
                case 176: seed = 192; break;
                case 177: seed = 165; break;
                case 178: seed = 235; break;
                case 179: seed = 162; break;
                case 180: seed = 82; break;
                case 181: seed = 136; break;
                case 182: seed = 9; break;
                case 183: seed = 101; break;
                case 184: seed = 152; break;
                case 185: seed = 65; break;
                case 186: seed = 48; break;
                case 187: seed = 249; break;
                case 188: seed = 208; break;
                case 189: seed = 171; break;
                case 190: seed = 167; break;
                case 191: seed = 108; break;
                case 192: seed = 53; break;
                case 193: seed = 172; break;
                case 194: seed = 207; break;
                case 195: seed = 132; break;
                case 196: seed = 15; break;
                case 197: seed = 95; break;
                case 198: seed = 191; break;
                case 199: seed = 13; break;
                case 200: seed = 239; break;
                case 201: seed = 114; break;
                case 202: seed = 32; break;
                case 203: seed = 128; break;
                case 204: seed = 90; break;
                case 205: seed = 40; break;
                case 206: seed = 123; break;
                case 207: seed = 104; break;
                case 208: seed = 146; break;
                case 209: seed = 105; break;
                case 210: seed = 182; break;
                case 211: seed = 56; break;
                case 212: seed = 64; break;
                case 213: seed = 129; break;
                case 214: seed = 77; break;
                case 215: seed = 80; break;
                case 216: seed = 187; break;
                case 217: seed = 169; break;
                case 218: seed = 254; break;
                case 219: seed = 186; break;
                case 220: seed = 11; break;
                case 221: seed = 196; break;
                case 222: seed = 61; break;
                case 223: seed = 168; break;
                case 224: seed = 106; break;
                case 225: seed = 78; break;
                case 226: seed = 180; break;
                case 227: seed = 85; break;
                case 228: seed = 243; break;
                case 229: seed = 219; break;
                case 230: seed = 17; break;
                case 231: seed = 246; break;
                case 232: seed = 202; break;
                case 233: seed = 245; break;
                case 234: seed = 59; break;
                case 235: seed = 195; break;
                case 236: seed = 233; break;
                case 237: seed = 238; break;
                case 238: seed = 63; break;
                case 239: seed = 161; break;
                case 240: seed = 57; break;
                case 241: seed = 140; break;
                case 242: seed = 251; break;
                case 243: seed = 145; break;
                case 244: seed = 184; break;
                case 245: seed = 127; break;
                case 246: seed = 110; break;
                case 247: seed = 83; break;
                case 248: seed = 173; break;
                case 249: seed = 115; break;
                case 250: seed = 215; break;
                case 251: seed = 25; break;
                case 252: seed = 27; break;
                case 253: seed = 73; break;
                case 254: seed = 42; break;
                default: seed = 119; break;
            }
            int evenKey = (key & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] = (char)(charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
                }
                else {
                    charArray[i] = (char)(charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
                }
            }
            decryptedStrings[index] = new String(charArray).intern();
        }
        return decryptedStrings[index];
    }
}
