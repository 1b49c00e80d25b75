package unnamed;

import java.util.Arrays;
import java.util.List;

public class EntityFishHook
        extends Entity2 {
    private static final List<ChanceRoller> JUNK_LOOT;
    private static final List<ChanceRoller> TREASURE_LOOT;
    private static final List<ChanceRoller> FISH_LOOT;
    private int hookedBlockX = -1;
    private int hookedBlockY = -1;
    private int hookedBlockZ = -1;
    private Block3 hookedBlock;
    private boolean inGround;
    public int catchTimer;
    public EntityPlayer angler;
    private int ticksInGround;
    private int ticksInAir;
    private int biteTimer;
    private int lureTimer;
    private int struggleTimer;
    private float fishAngle;
    public Entity2 caughtEntity;
    private int lerpSteps;
    private double targetX;
    private double targetY;
    private double targetZ;
    private double targetYaw;
    private double targetPitch;
    private double lastMotionX;
    private double lastMotionY;
    private double lastMotionZ;
    private static final String[] decryptedStrings;
    private static final String[] decryptCache;

    public static List<ChanceRoller> getFishList() {
        return FISH_LOOT;
    }

    public EntityFishHook(World worldIn) {
        super(worldIn);
        this.setSize(0.25f, 0.25f);
        this.ignoreFrustumCheck = true;
    }

    public EntityFishHook(World worldIn, double x, double y, double z, EntityPlayer anglerIn) {
        this(worldIn);
        this.setPosition(x, y, z);
        this.ignoreFrustumCheck = true;
        this.angler = anglerIn;
        anglerIn.fishEntity = this;
    }

    public EntityFishHook(World worldIn, EntityPlayer anglerIn) {
        super(worldIn);
        this.ignoreFrustumCheck = true;
        this.angler = anglerIn;
        this.angler.fishEntity = this;
        this.setSize(0.25f, 0.25f);
        this.setPositionAndRotation(anglerIn.posX, anglerIn.posY + (double) anglerIn.getEyeHeight(), anglerIn.posZ, anglerIn.rotationYaw, anglerIn.rotationPitch);
        this.posX -= (double) (MathUtil.cos(this.rotationYaw / 180.0f * 3.1415927f) * 0.16f);
        this.posY -= (double) 0.1f;
        this.posZ -= (double) (MathUtil.sin(this.rotationYaw / 180.0f * 3.1415927f) * 0.16f);
        this.setPosition(this.posX, this.posY, this.posZ);
        float f = 0.4f;
        this.motionX = -MathUtil.sin(this.rotationYaw / 180.0f * 3.1415927f) * MathUtil.cos(this.rotationPitch / 180.0f * 3.1415927f) * f;
        this.motionZ = MathUtil.cos(this.rotationYaw / 180.0f * 3.1415927f) * MathUtil.cos(this.rotationPitch / 180.0f * 3.1415927f) * f;
        this.motionY = -MathUtil.sin(this.rotationPitch / 180.0f * 3.1415927f) * f;
        this.setVelocityWithNoise(this.motionX, this.motionY, this.motionZ, 1.5f, 1.0f);
    }

    @Override
    protected void entityInit() {
    }

    @Override
    public boolean isWithinRenderDistance(double distance) {
        double d0 = this.getBoundingBox().getAverageEdgeLength() * 4.0;
        if (Double.isNaN(d0)) {
            d0 = 4.0;
        }
        d0 *= 64.0;
        return distance < (d0 *= d0);
    }

    public void setVelocityWithNoise(double x, double y, double z, float velocity, float inaccuracy) {
        float f = MathUtil.sqrt(x * x + y * y + z * z);
        double x2 = (x /= (double) f) + this.random.nextGaussian() * 0.007499999832361937 * (double) inaccuracy;
        double y2 = (y /= (double) f) + this.random.nextGaussian() * 0.007499999832361937 * (double) inaccuracy;
        double z2 = (z /= (double) f) + this.random.nextGaussian() * 0.007499999832361937 * (double) inaccuracy;
        this.motionX = x2 *= (double) velocity;
        this.motionY = y2 *= (double) velocity;
        this.motionZ = z2 *= (double) velocity;
        float f2 = MathUtil.sqrt(x2 * x2 + z2 * z2);
        this.prevRotationYaw = this.rotationYaw = (float) (MathUtil.atan2(x2, z2) * 180.0 / 3.141592653589793);
        this.prevRotationPitch = this.rotationPitch = (float) (MathUtil.atan2(y2, f2) * 180.0 / 3.141592653589793);
        this.ticksInGround = 0;
    }

    @Override
    public void setPositionAndRotation(double x, double y, double z, float yaw, float pitch, int posRotationIncrementsIn, boolean teleport) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = yaw;
        this.targetPitch = pitch;
        this.lerpSteps = posRotationIncrementsIn;
        this.motionX = this.lastMotionX;
        this.motionY = this.lastMotionY;
        this.motionZ = this.lastMotionZ;
    }

    @Override
    public void setVelocity(double x, double y, double z) {
        this.lastMotionX = this.motionX = x;
        this.lastMotionY = this.motionY = y;
        this.lastMotionZ = this.motionZ = z;
    }

    @Override
    public void onUpdate() {
        double dz;
        double dy;
        super.onUpdate();
        if (this.lerpSteps > 0) {
            dz = this.posX + (this.targetX - this.posX) / (double) this.lerpSteps;
            dy = this.posY + (this.targetY - this.posY) / (double) this.lerpSteps;
            double dx = this.posZ + (this.targetZ - this.posZ) / (double) this.lerpSteps;
            double d = MathUtil.wrapDegrees(this.targetYaw - (double) this.rotationYaw);
            this.rotationYaw = (float) ((double) this.rotationYaw + d / (double) this.lerpSteps);
            this.rotationPitch = (float) ((double) this.rotationPitch + (this.targetPitch - (double) this.rotationPitch) / (double) this.lerpSteps);
            --this.lerpSteps;
            this.setPosition(dz, dy, dx);
            this.setRotation(this.rotationYaw, this.rotationPitch);
            return;
        }
        if (!this.world.isRemote) {
            ItemStack itemstack = this.angler.getHeldItem();
            if (this.angler.isDead || !this.angler.isAlive() || itemstack == null || itemstack.getItem() != Items.FISHING_ROD || this.getDistanceSq(this.angler) > 1024.0) {
                this.setDead();
                this.angler.fishEntity = null;
                return;
            }
            if (this.caughtEntity != null) {
                if (!this.caughtEntity.isDead) {
                    this.posX = this.caughtEntity.posX;
                    this.posY = this.caughtEntity.getBoundingBox().minY + (double) this.caughtEntity.height * 0.8;
                    this.posZ = this.caughtEntity.posZ;
                    return;
                }
                this.caughtEntity = null;
            }
        }
        if (this.catchTimer > 0) {
            this.catchTimer--;
        }
        if (this.inGround) {
            if (this.world.getBlockState(new BlockPos(this.hookedBlockX, this.hookedBlockY, this.hookedBlockZ)).getBlock() == this.hookedBlock) {
                ++this.ticksInGround;
                if (this.ticksInGround == 1200) {
                    this.setDead();
                }
                return;
            }
            this.inGround = false;
            this.motionX *= (double) (this.random.nextFloat() * 0.2f);
            this.motionY *= (double) (this.random.nextFloat() * 0.2f);
            this.motionZ *= (double) (this.random.nextFloat() * 0.2f);
            this.ticksInGround = 0;
            this.ticksInAir = 0;
        } else {
            ++this.ticksInAir;
        }
        Vec3 vec3 = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 vec31 = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        HitResult raytraceresult = this.world.rayTraceBlocks(vec3, vec31);
        Vec3 vec32 = new Vec3(this.posX, this.posY, this.posZ);
        Vec3 vec33 = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
        if (raytraceresult != null) {
            vec33 = new Vec3(raytraceresult.hitVec.x, raytraceresult.hitVec.y, raytraceresult.hitVec.z);
        }
        Entity2 entity = null;
        List list = this.world.getEntitiesExcluding(this, this.getBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
        double d0 = 0.0;
        for (int i = 0; i < list.size(); ++i) {
            double d1;
            Entity2 entity1 = (Entity2) list.get(i);
            if (!entity1.canBeCollidedWith() || entity1 == this.angler & this.ticksInAir < 5) continue;
            float f1 = 0.3f;
            HitResult raytraceresult1 = entity1.getBoundingBox().expand(f1, f1, f1).calculateIntercept(vec32, vec33);
            if (raytraceresult1 == null || !((d1 = vec32.distanceTo(raytraceresult1.hitVec)) < d0 || d0 == 0.0)) continue;
            entity = entity1;
            d0 = d1;
        }
        if (entity != null) {
            raytraceresult = new HitResult(entity);
        }
        if (raytraceresult != null) {
            if (raytraceresult.entityHit != null) {
                if (raytraceresult.entityHit.attackEntityFrom(DamageSource.causeFishingDamage(this, this.angler), 0.0f)) {
                    this.caughtEntity = raytraceresult.entityHit;
                }
            } else {
                this.inGround = true;
            }
        }
        if (this.inGround) {
            return;
        }
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        float f2 = MathUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        this.rotationYaw = (float) (MathUtil.atan2(this.motionX, this.motionZ) * 180.0 / 3.141592653589793);
        this.rotationPitch = (float) (MathUtil.atan2(this.motionY, f2) * 180.0 / 3.141592653589793);
        while (true) {
            if (this.rotationPitch - this.prevRotationPitch < -180.0f) {
                this.prevRotationPitch -= 360.0f;
                continue;
            }
            while (this.rotationPitch - this.prevRotationPitch >= 180.0f) {
                this.prevRotationPitch += 360.0f;
            }
            break;
        }
        while (true) {
            if (this.rotationYaw - this.prevRotationYaw < -180.0f) {
                this.prevRotationYaw -= 360.0f;
                continue;
            }
            while (this.rotationYaw - this.prevRotationYaw >= 180.0f) {
                this.prevRotationYaw += 360.0f;
            }
            break;
        }
        this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2f;
        this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2f;
        float f3 = 0.92f;
        if (this.inWater || this.onGround) {
            f3 = 0.5f;
        }
        int j = 5;
        double d2 = 0.0;
        int k = 0;
        while (k < j) {
            BoundingBox axisalignedbb = this.getBoundingBox();
            double d3 = axisalignedbb.maxY - axisalignedbb.minY;
            double d5 = axisalignedbb.minY + d3 * (double) k / (double) j;
            double d7 = axisalignedbb.minY + d3 * (double) (k + 1) / (double) j;
            BoundingBox axisalignedbb2 = new BoundingBox(axisalignedbb.minX, d5, axisalignedbb.minZ, axisalignedbb.maxX, d7, axisalignedbb.maxZ);
            if (this.world.isBlockIntersecting(axisalignedbb2, Material.WATER, this)) {
                d2 += 1.0 / (double) j;
            }
            ++k;
        }
        if (!this.world.isRemote && d2 > 0.0) {
            ServerWorld worldserver = (ServerWorld) this.world;
            int l = 1;
            BlockPos blockpos = new BlockPos(this).up();
            if (this.random.nextFloat() < 0.25f) {
                if (this.world.isRainingAt(blockpos)) {
                    l = 2;
                }
            }
            if (this.random.nextFloat() < 0.5f) {
                if (!this.world.canSeeSky(blockpos)) {
                    --l;
                }
            }
            if (this.biteTimer > 0) {
                this.biteTimer--;
                if (this.biteTimer <= 0) {
                    this.lureTimer = 0;
                    this.struggleTimer = 0;
                }
            } else if (this.struggleTimer > 0) {
                this.struggleTimer -= l;
                if (this.struggleTimer > 0) {
                    this.fishAngle = (float) ((double) this.fishAngle + this.random.nextGaussian() * 4.0);
                    float f4 = this.fishAngle * 0.017453292f;
                    float f5 = MathUtil.sin(f4);
                    float f6 = MathUtil.cos(f4);
                    double d12 = this.posX + (double) (f5 * (float) this.struggleTimer * 0.1f);
                    double d13 = MathUtil.floor(this.getBoundingBox().minY) + 1.0f;
                    double d14 = this.posZ + (double) (f6 * (float) this.struggleTimer * 0.1f);
                    Block3 block1 = worldserver.getBlockState(new BlockPos((int) d12, (int) d13 - 1, (int) d14)).getBlock();
                    if (block1 == Blocks.WATER || block1 == Blocks.FLOWING_WATER) {
                        if (this.random.nextFloat() < 0.15f) {
                            worldserver.spawnParticle(ParticleType.WATER_BUBBLE, d12, d13 - (double) 0.1f, d14, 1, f5, 0.1, f6, 0.0);
                        }
                        float f10 = f5 * 0.04f;
                        float f11 = f6 * 0.04f;
                        worldserver.spawnParticle(ParticleType.WATER_WAKE, d12, d13, d14, 0, f11, 0.01, -f10, 1.0);
                        worldserver.spawnParticle(ParticleType.WATER_WAKE, d12, d13, d14, 0, -f11, 0.01, f10, 1.0);
                    }
                } else {
                    this.motionY -= 0.20000000298023224;
                    this.playSound(decryptString(-22709, -17759), 0.25f, 1.0f + (this.random.nextFloat() - this.random.nextFloat()) * 0.4f);
                    float f9 = (float) MathUtil.floor(this.getBoundingBox().minY);
                    worldserver.spawnParticle(ParticleType.WATER_BUBBLE, this.posX, f9 + 1.0f, this.posZ, (int) (1.0f + this.width * 20.0f), this.width, 0.0, this.width, 0.20000000298023224);
                    worldserver.spawnParticle(ParticleType.WATER_WAKE, this.posX, f9 + 1.0f, this.posZ, (int) (1.0f + this.width * 20.0f), this.width, 0.0, this.width, 0.20000000298023224);
                    this.biteTimer = MathUtil.randomInt(this.random, 10, 30);
                }
            } else if (this.lureTimer > 0) {
                float f7;
                this.lureTimer -= l;
                f7 = 0.15f;
                if (this.lureTimer < 20) {
                    f7 = (float) ((double) f7 + (double) (20 - this.lureTimer) * 0.05);
                } else if (this.lureTimer < 40) {
                    f7 = (float) ((double) f7 + (double) (40 - this.lureTimer) * 0.02);
                } else if (this.lureTimer < 60) {
                    f7 = (float) ((double) f7 + (double) (60 - this.lureTimer) * 0.01);
                }
                if (this.random.nextFloat() < f7) {
                    float f8 = MathUtil.randomFloat(this.random, 0.0f, 360.0f) * 0.017453292f;
                    float f9 = MathUtil.randomFloat(this.random, 25.0f, 60.0f);
                    double d4 = this.posX + (double) (MathUtil.sin(f8) * f9 * 0.1f);
                    double d6 = MathUtil.floor(this.getBoundingBox().minY) + 1.0f;
                    double d8 = this.posZ + (double) (MathUtil.cos(f8) * f9 * 0.1f);
                    Block3 block = worldserver.getBlockState(new BlockPos((int) d4, (int) d6 - 1, (int) d8)).getBlock();
                    if (block == Blocks.WATER || block == Blocks.FLOWING_WATER) {
                        worldserver.spawnParticle(ParticleType.WATER_SPLASH, d4, d6, d8, 2 + this.random.nextInt(2), 0.10000000149011612, 0.0, 0.10000000149011612, 0.0);
                    }
                }
                if (this.lureTimer <= 0) {
                    this.fishAngle = MathUtil.randomFloat(this.random, 0.0f, 360.0f);
                    this.struggleTimer = MathUtil.randomInt(this.random, 20, 80);
                }
            } else {
                this.lureTimer = MathUtil.randomInt(this.random, 100, 900);
                this.lureTimer -= EnchantmentHelper.getSenaryEnchantmentLevel(this.angler) * 20 * 5;
            }
            if (this.biteTimer > 0) {
                this.motionY -= (double) (this.random.nextFloat() * this.random.nextFloat() * this.random.nextFloat()) * 0.2;
            }
        }
        double d10 = d2 * 2.0 - 1.0;
        this.motionY += 0.03999999910593033 * d10;
        if (d2 > 0.0) {
            f3 = (float) ((double) f3 * 0.9);
            this.motionY *= 0.8;
        }
        this.motionX *= (double) f3;
        this.motionY *= (double) f3;
        this.motionZ *= (double) f3;
        this.setPosition(this.posX, this.posY, this.posZ);
    }

    @Override
    public void writeEntityToNBT(CompoundTag tagCompund) {
        tagCompund.putShort(decryptString(-22719, -20384), (short) this.hookedBlockX);
        tagCompund.putShort(decryptString(-22705, -1439), (short) this.hookedBlockY);
        tagCompund.putShort(decryptString(-22715, 22388), (short) this.hookedBlockZ);
        ResourceLocation resourcelocation = Block3.REGISTRY.getNameForObject(this.hookedBlock);
        tagCompund.putString(decryptString(-22711, 7437), resourcelocation == null ? "" : resourcelocation.toString());
        tagCompund.putByte(decryptString(-22712, 27893), (byte) this.catchTimer);
        tagCompund.putByte(decryptString(-22717, 22520), (byte) (this.inGround ? 1 : 0));
    }

    @Override
    public void readEntityFromNBT(CompoundTag tagCompund) {
        this.hookedBlockX = tagCompund.getShort(decryptString(-22720, -16589));
        this.hookedBlockY = tagCompund.getShort(decryptString(-22708, -6965));
        this.hookedBlockZ = tagCompund.getShort(decryptString(-22706, -2887));
        if (tagCompund.hasType(decryptString(-22718, 1304), 8)) {
            this.hookedBlock = Block3.fromName(tagCompund.getString(decryptString(-22718, 1304)));
        } else {
            this.hookedBlock = Block3.getBlockById(tagCompund.getByte(decryptString(-22718, 1304)) & 255);
        }
        this.catchTimer = tagCompund.getByte(decryptString(-22710, 28555)) & 255;
        int i = tagCompund.getByte(decryptString(-22707, -9437));
        this.inGround = i == 1;
    }

    public int reelIn() {
        if (this.world.isRemote) {
            return 0;
        }
        int i = 0;
        if (this.caughtEntity != null) {
            double d0 = this.angler.posX - this.posX;
            double d2 = this.angler.posY - this.posY;
            double d4 = this.angler.posZ - this.posZ;
            double d6 = MathUtil.sqrt(d0 * d0 + d2 * d2 + d4 * d4);
            double d8 = 0.1;
            this.caughtEntity.motionX += d0 * d8;
            this.caughtEntity.motionY += d2 * d8 + MathUtil.sqrt(d6) * 0.08;
            this.caughtEntity.motionZ += d4 * d8;
            i = 3;
        } else if (this.biteTimer > 0) {
            DroppedItem entityitem = new DroppedItem(this.world, this.posX, this.posY, this.posZ, this.getJunkItem());
            double d1 = this.angler.posX - this.posX;
            double d3 = this.angler.posY - this.posY;
            double d5 = this.angler.posZ - this.posZ;
            double d7 = MathUtil.sqrt(d1 * d1 + d3 * d3 + d5 * d5);
            double d9 = 0.1;
            entityitem.motionX = d1 * d9;
            entityitem.motionY = d3 * d9 + MathUtil.sqrt(d7) * 0.08;
            entityitem.motionZ = d5 * d9;
            this.world.spawnEntity(entityitem);
            this.angler.world.spawnEntity(new SlimeEntity2(this.angler.world, this.angler.posX, this.angler.posY + 0.5, this.angler.posZ + 0.5, this.random.nextInt(6) + 1));
            i = 1;
        }
        if (this.inGround) {
            i = 2;
        }
        this.setDead();
        this.angler.fishEntity = null;
        return i;
    }

    private ItemStack getJunkItem() {
        float f = this.world.rand.nextFloat();
        int i = EnchantmentHelper.getQuinaryEnchantmentLevel(this.angler);
        int j = EnchantmentHelper.getSenaryEnchantmentLevel(this.angler);
        float f2 = 0.1f - (float) i * 0.025f - (float) j * 0.01f;
        float f3 = 0.05f + (float) i * 0.01f - (float) j * 0.01f;
        f2 = MathUtil.clamp(f2, 0.0f, 1.0f);
        if (f < f2) {
            this.angler.addStat(StatList.junkFound);
            return WeightedRandomPicker.getRandomItem(this.random, JUNK_LOOT).pick(this.random);
        }
        if ((f = (float) ((double) f - (double) f2)) < (f3 = MathUtil.clamp(f3, 0.0f, 1.0f))) {
            this.angler.addStat(StatList.treasureFound);
            return WeightedRandomPicker.getRandomItem(this.random, TREASURE_LOOT).pick(this.random);
        }
        float f4 = f - f3;
        this.angler.addStat(StatList.fishCaught);
        return WeightedRandomPicker.getRandomItem(this.random, FISH_LOOT).pick(this.random);
    }

    @Override
    public void setDead() {
        super.setDead();
        if (this.angler != null) {
            this.angler.fishEntity = null;
        }
    }

    static {
        JUNK_LOOT = Arrays.asList(new ChanceRoller(new ItemStack(Items.LEATHER_BOOTS), 10).setChance(0.9f), new ChanceRoller(new ItemStack(Items.LEATHER), 10), new ChanceRoller(new ItemStack(Items.BONE), 10), new ChanceRoller(new ItemStack(Items.POTION), 10), new ChanceRoller(new ItemStack(Items.STRING), 5), new ChanceRoller(new ItemStack(Items.FISHING_ROD), 2).setChance(0.9f), new ChanceRoller(new ItemStack(Items.BOWL), 10), new ChanceRoller(new ItemStack(Items.STICK), 5), new ChanceRoller(new ItemStack(Items.DYE, 10, DyeColor.BLACK.getDyeDamage()), 1), new ChanceRoller(new ItemStack(Blocks.TRIPWIRE_HOOK), 10), new ChanceRoller(new ItemStack(Items.ROTTEN_FLESH), 10));
        TREASURE_LOOT = Arrays.asList(new ChanceRoller(new ItemStack(Blocks.WATERLILY), 1), new ChanceRoller(new ItemStack(Items.NAME_TAG), 1), new ChanceRoller(new ItemStack(Items.SADDLE), 1), new ChanceRoller(new ItemStack(Items.BOW), 1).setChance(0.25f).markGuaranteed(), new ChanceRoller(new ItemStack(Items.FISHING_ROD), 1).setChance(0.25f).markGuaranteed(), new ChanceRoller(new ItemStack(Items.BOOK), 1).markGuaranteed());
        FISH_LOOT = Arrays.asList(new ChanceRoller(new ItemStack(Items.FISH, 1, ItemFishFood.FishType.COD.getMetadata()), 60), new ChanceRoller(new ItemStack(Items.FISH, 1, ItemFishFood.FishType.SALMON.getMetadata()), 25), new ChanceRoller(new ItemStack(Items.FISH, 1, ItemFishFood.FishType.CLOWNFISH.getMetadata()), 2), new ChanceRoller(new ItemStack(Items.FISH, 1, ItemFishFood.FishType.PUFFERFISH.getMetadata()), 13));
    }

    private static String decryptString(int id, int seed) {
        int index = (id ^ 0xFFFFA749) & 0xFFFF;
        if (decryptedStrings[index] == null) return "";
        if (decryptCache[index] == null) {
            char[] chars = decryptedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xFF) {
                case 0: {
                    offset = 192;
                    break;
                }
                case 1: {
                    offset = 161;
                    break;
                }
                case 2: {
                    offset = 211;
                    break;
                }
                case 3: {
                    offset = 28;
                    break;
                }
                case 4: {
                    offset = 63;
                    break;
                }
                case 5: {
                    offset = 184;
                    break;
                }
                case 6: {
                    offset = 255;
                    break;
                }
                case 7: {
                    offset = 71;
                    break;
                }
                case 8: {
                    offset = 25;
                    break;
                }
                case 9: {
                    offset = 199;
                    break;
                }
                case 10: {
                    offset = 90;
                    break;
                }
                case 11: {
                    offset = 153;
                    break;
                }
                case 12: {
                    offset = 149;
                    break;
                }
                case 13: {
                    offset = 44;
                    break;
                }
                case 14: {
                    offset = 189;
                    break;
                }
                case 15: {
                    offset = 104;
                    break;
                }
                case 16: {
                    offset = 160;
                    break;
                }
                case 17: {
                    offset = 183;
                    break;
                }
                case 18: {
                    offset = 86;
                    break;
                }
                case 19: {
                    offset = 118;
                    break;
                }
                case 20: {
                    offset = 230;
                    break;
                }
                case 21: {
                    offset = 93;
                    break;
                }
                case 22: {
                    offset = 45;
                    break;
                }
                case 23: {
                    offset = 241;
                    break;
                }
                case 24: {
                    offset = 123;
                    break;
                }
                case 25: {
                    offset = 76;
                    break;
                }
                case 26: {
                    offset = 254;
                    break;
                }
                case 27: {
                    offset = 119;
                    break;
                }
                case 28: {
                    offset = 109;
                    break;
                }
                case 29: {
                    offset = 87;
                    break;
                }
                case 30: {
                    offset = 47;
                    break;
                }
                case 31: {
                    offset = 52;
                    break;
                }
                case 32: {
                    offset = 67;
                    break;
                }
                case 33: {
                    offset = 239;
                    break;
                }
                case 34: {
                    offset = 156;
                    break;
                }
                case 35: {
                    offset = 140;
                    break;
                }
                case 36: {
                    offset = 214;
                    break;
                }
                case 37: {
                    offset = 3;
                    break;
                }
                case 38: {
                    offset = 53;
                    break;
                }
                case 39: {
                    offset = 202;
                    break;
                }
                case 40: {
                    offset = 223;
                    break;
                }
                case 41: {
                    offset = 13;
                    break;
                }
                case 42: {
                    offset = 228;
                    break;
                }
                case 43: {
                    offset = 200;
                    break;
                }
                case 44: {
                    offset = 135;
                    break;
                }
                case 45: {
                    offset = 95;
                    break;
                }
                case 46: {
                    offset = 12;
                    break;
                }
                case 47: {
                    offset = 218;
                    break;
                }
                case 48: {
                    offset = 155;
                    break;
                }
                case 49: {
                    offset = 196;
                    break;
                }
                case 50: {
                    offset = 236;
                    break;
                }
                case 51: {
                    offset = 166;
                    break;
                }
                case 52: {
                    offset = 126;
                    break;
                }
                case 53: {
                    offset = 0;
                    break;
                }
                case 54: {
                    offset = 88;
                    break;
                }
                case 55: {
                    offset = 215;
                    break;
                }
                case 56: {
                    offset = 29;
                    break;
                }
                case 57: {
                    offset = 106;
                    break;
                }
                case 58: {
                    offset = 15;
                    break;
                }
                case 59: {
                    offset = 220;
                    break;
                }
                case 60: {
                    offset = 206;
                    break;
                }
                case 61: {
                    offset = 165;
                    break;
                }
                case 62: {
                    offset = 248;
                    break;
                }
                case 63: {
                    offset = 226;
                    break;
                }
                case 64: {
                    offset = 80;
                    break;
                }
                case 65: {
                    offset = 115;
                    break;
                }
                case 66: {
                    offset = 97;
                    break;
                }
                case 67: {
                    offset = 170;
                    break;
                }
                case 68: {
                    offset = 54;
                    break;
                }
                case 69: {
                    offset = 167;
                    break;
                }
                case 70: {
                    offset = 5;
                    break;
                }
                case 71: {
                    offset = 58;
                    break;
                }
                case 72: {
                    offset = 195;
                    break;
                }
                case 73: {
                    offset = 17;
                    break;
                }
                case 74: {
                    offset = 154;
                    break;
                }
                case 75: {
                    offset = 59;
                    break;
                }
                case 76: {
                    offset = 40;
                    break;
                }
                case 77: {
                    offset = 72;
                    break;
                }
                case 78: {
                    offset = 61;
                    break;
                }
                case 79: {
                    offset = 141;
                    break;
                }
                case 80: {
                    offset = 251;
                    break;
                }
                case 81: {
                    offset = 124;
                    break;
                }
                case 82: {
                    offset = 43;
                    break;
                }
                case 83: {
                    offset = 73;
                    break;
                }
                case 84: {
                    offset = 143;
                    break;
                }
                case 85: {
                    offset = 148;
                    break;
                }
                case 86: {
                    offset = 64;
                    break;
                }
                case 87: {
                    offset = 6;
                    break;
                }
                case 88: {
                    offset = 70;
                    break;
                }
                case 89: {
                    offset = 116;
                    break;
                }
                case 90: {
                    offset = 207;
                    break;
                }
                case 91: {
                    offset = 152;
                    break;
                }
                case 92: {
                    offset = 77;
                    break;
                }
                case 93: {
                    offset = 100;
                    break;
                }
                case 94: {
                    offset = 221;
                    break;
                }
                case 95: {
                    offset = 157;
                    break;
                }
                case 96: {
                    offset = 69;
                    break;
                }
                case 97: {
                    offset = 128;
                    break;
                }
                case 98: {
                    offset = 94;
                    break;
                }
                case 99: {
                    offset = 212;
                    break;
                }
                case 100: {
                    offset = 57;
                    break;
                }
                case 101: {
                    offset = 253;
                    break;
                }
                case 102: {
                    offset = 225;
                    break;
                }
                case 103: {
                    offset = 188;
                    break;
                }
                case 104: {
                    offset = 247;
                    break;
                }
                case 105: {
                    offset = 132;
                    break;
                }
                case 106: {
                    offset = 235;
                    break;
                }
                case 107: {
                    offset = 172;
                    break;
                }
                case 108: {
                    offset = 158;
                    break;
                }
                case 109: {
                    offset = 11;
                    break;
                }
                case 110: {
                    offset = 78;
                    break;
                }
                case 111: {
                    offset = 98;
                    break;
                }
                case 112: {
                    offset = 20;
                    break;
                }
                case 113: {
                    offset = 168;
                    break;
                }
                case 114: {
                    offset = 19;
                    break;
                }
                case 115: {
                    offset = 84;
                    break;
                }
                case 116: {
                    offset = 205;
                    break;
                }
                case 117: {
                    offset = 111;
                    break;
                }
                case 118: {
                    offset = 249;
                    break;
                }
                case 119: {
                    offset = 24;
                    break;
                }
                case 120: {
                    offset = 182;
                    break;
                }
                case 121: {
                    offset = 103;
                    break;
                }
                case 122: {
                    offset = 75;
                    break;
                }
                case 123: {
                    offset = 41;
                    break;
                }
                case 124: {
                    offset = 134;
                    break;
                }
                case 125: {
                    offset = 23;
                    break;
                }
                case 126: {
                    offset = 237;
                    break;
                }
                case 127: {
                    offset = 191;
                    break;
                }
                case 128: {
                    offset = 2;
                    break;
                }
                case 129: {
                    offset = 150;
                    break;
                }
                case 130: {
                    offset = 105;
                    break;
                }
                case 131: {
                    offset = 197;
                    break;
                }
                case 132: {
                    offset = 131;
                    break;
                }
                case 133: {
                    offset = 219;
                    break;
                }
                case 134: {
                    offset = 55;
                    break;
                }
                case 135: {
                    offset = 125;
                    break;
                }
                case 136: {
                    offset = 198;
                    break;
                }
                case 137: {
                    offset = 213;
                    break;
                }
                case 138: {
                    offset = 146;
                    break;
                }
                case 139: {
                    offset = 231;
                    break;
                }
                case 140: {
                    offset = 246;
                    break;
                }
                case 141: {
                    offset = 1;
                    break;
                }
                case 142: {
                    offset = 162;
                    break;
                }
                case 143: {
                    offset = 99;
                    break;
                }
                case 144: {
                    offset = 10;
                    break;
                }
                case 145: {
                    offset = 37;
                    break;
                }
                case 146: {
                    offset = 102;
                    break;
                }
                case 147: {
                    offset = 217;
                    break;
                }
                case 148: {
                    offset = 22;
                    break;
                }
                case 149: {
                    offset = 151;
                    break;
                }
                case 150: {
                    offset = 130;
                    break;
                }
                case 151: {
                    offset = 173;
                    break;
                }
                case 152: {
                    offset = 224;
                    break;
                }
                case 153: {
                    offset = 26;
                    break;
                }
                case 154: {
                    offset = 216;
                    break;
                }
                case 155: {
                    offset = 117;
                    break;
                }
                case 156: {
                    offset = 139;
                    break;
                }
                case 157: {
                    offset = 49;
                    break;
                }
                case 158: {
                    offset = 238;
                    break;
                }
                case 159: {
                    offset = 252;
                    break;
                }
                case 160: {
                    offset = 169;
                    break;
                }
                case 161: {
                    offset = 209;
                    break;
                }
                case 162: {
                    offset = 107;
                    break;
                }
                case 163: {
                    offset = 208;
                    break;
                }
                case 164: {
                    offset = 186;
                    break;
                }
                case 165: {
                    offset = 108;
                    break;
                }
                case 166: {
                    offset = 210;
                    break;
                }
                case 167: {
                    offset = 42;
                    break;
                }
                case 168: {
                    offset = 242;
                    break;
                }
                case 169: {
                    offset = 114;
                    break;
                }
                case 170: {
                    offset = 240;
                    break;
                }
                case 171: {
                    offset = 79;
                    break;
                }
                case 172: {
                    offset = 46;
                    break;
                }
                case 173: {
                    offset = 127;
                    break;
                }
                case 174: {
                    offset = 121;
                    break;
                }
                case 175: {
                    offset = 181;
                    break;
                }
                case 176: {
                    offset = 204;
                    break;
                }
                case 177: {
                    offset = 180;
                    break;
                }
                case 178: {
                    offset = 83;
                    break;
                }
                case 179: {
                    offset = 35;
                    break;
                }
                case 180: {
                    offset = 7;
                    break;
                }
                case 181: {
                    offset = 193;
                    break;
                }
                case 182: {
                    offset = 164;
                    break;
                }
                case 183: {
                    offset = 112;
                    break;
                }
                case 184: {
                    offset = 174;
                    break;
                }
                case 185: {
                    offset = 74;
                    break;
                }
                case 186: {
                    offset = 9;
                    break;
                }
                case 187: {
                    offset = 138;
                    break;
                }
                case 188: {
                    offset = 201;
                    break;
                }
                case 189: {
                    offset = 50;
                    break;
                }
                case 190: {
                    offset = 60;
                    break;
                }
                case 191: {
                    offset = 244;
                    break;
                }
                case 192: {
                    offset = 233;
                    break;
                }
                case 193: {
                    offset = 137;
                    break;
                }
                case 194: {
                    offset = 163;
                    break;
                }
                case 195: {
                    offset = 194;
                    break;
                }
                case 196: {
                    offset = 96;
                    break;
                }
                case 197: {
                    offset = 129;
                    break;
                }
                case 198: {
                    offset = 187;
                    break;
                }
                case 199: {
                    offset = 171;
                    break;
                }
                case 200: {
                    offset = 159;
                    break;
                }
                case 201: {
                    offset = 16;
                    break;
                }
                case 202: {
                    offset = 14;
                    break;
                }
                case 203: {
                    offset = 30;
                    break;
                }
                case 204: {
                    offset = 56;
                    break;
                }
                case 205: {
                    offset = 81;
                    break;
                }
                case 206: {
                    offset = 85;
                    break;
                }
                case 207: {
                    offset = 36;
                    break;
                }
                case 208: {
                    offset = 147;
                    break;
                }
                case 209: {
                    offset = 33;
                    break;
                }
                case 210: {
                    offset = 243;
                    break;
                }
                case 211: {
                    offset = 89;
                    break;
                }
                case 212: {
                    offset = 250;
                    break;
                }
                case 213: {
                    offset = 8;
                    break;
                }
                case 214: {
                    offset = 21;
                    break;
                }
                case 215: {
                    offset = 4;
                    break;
                }
                case 216: {
                    offset = 222;
                    break;
                }
                case 217: {
                    offset = 245;
                    break;
                }
                case 218: {
                    offset = 120;
                    break;
                }
                case 219: {
                    offset = 190;
                    break;
                }
                case 220: {
                    offset = 34;
                    break;
                }
                case 221: {
                    offset = 232;
                    break;
                }
                case 222: {
                    offset = 65;
                    break;
                }
                case 223: {
                    offset = 234;
                    break;
                }
                case 224: {
                    offset = 31;
                    break;
                }
                case 225: {
                    offset = 227;
                    break;
                }
                case 226: {
                    offset = 32;
                    break;
                }
                case 227: {
                    offset = 136;
                    break;
                }
                case 228: {
                    offset = 176;
                    break;
                }
                case 229: {
                    offset = 66;
                    break;
                }
                case 230: {
                    offset = 91;
                    break;
                }
                case 231: {
                    offset = 38;
                    break;
                }
                case 232: {
                    offset = 110;
                    break;
                }
                case 233: {
                    offset = 133;
                    break;
                }
                case 234: {
                    offset = 229;
                    break;
                }
                case 235: {
                    offset = 179;
                    break;
                }
                case 236: {
                    offset = 185;
                    break;
                }
                case 237: {
                    offset = 177;
                    break;
                }
                case 238: {
                    offset = 144;
                    break;
                }
                case 239: {
                    offset = 203;
                    break;
                }
                case 240: {
                    offset = 27;
                    break;
                }
                case 241: {
                    offset = 68;
                    break;
                }
                case 242: {
                    offset = 18;
                    break;
                }
                case 243: {
                    offset = 113;
                    break;
                }
                case 244: {
                    offset = 178;
                    break;
                }
                case 245: {
                    offset = 142;
                    break;
                }
                case 246: {
                    offset = 175;
                    break;
                }
                case 247: {
                    offset = 122;
                    break;
                }
                case 248: {
                    offset = 92;
                    break;
                }
                case 249: {
                    offset = 82;
                    break;
                }
                case 250: {
                    offset = 145;
                    break;
                }
                case 251: {
                    offset = 51;
                    break;
                }
                case 252: {
                    offset = 62;
                    break;
                }
                case 253: {
                    offset = 48;
                    break;
                }
                case 254: {
                    offset = 101;
                    break;
                }
                default: {
                    offset = 39;
                }
            }
            int evenKey = (seed & 0xFF) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xFFFF) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions use separate rolling keys, each fed by the decoded char
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
                }
            }
            decryptCache[index] = new String(chars).intern();
        }
        return decryptCache[index];
    }

    static {
        String[] strings = new String[13];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 104;
        boolean lastPart = false;
        if (dataLength > 0)
        while (true) {
            String chunk = data.substring(++position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0: {
                        mask = 82;
                        break;
                    }
                    case 1: {
                        mask = 73;
                        break;
                    }
                    case 2: {
                        mask = 39;
                        break;
                    }
                    case 3: {
                        mask = 33;
                        break;
                    }
                    case 4: {
                        mask = 87;
                        break;
                    }
                    case 5: {
                        mask = 30;
                        break;
                    }
                    default: {
                        mask = 97;
                    }
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the second packed block is decoded with another key
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 11;
            lastPart = true;
        }
        decryptedStrings = strings;
        decryptCache = new String[13];
    }
}
