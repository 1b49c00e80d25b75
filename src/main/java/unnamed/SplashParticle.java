/*
 * Fluid-like drops fall under gravity, are tinted by the fluid they were made for, and expire on
 * landing or on entering liquid or replaceable blocks. The constructor stores the fluid and starts
 * two countdowns: lifeTicks holds the drop nearly still and picks the texture, and particleMaxAge
 * forces removal. tick recolors, moves, handles landing and checks the block at the particle's
 * position. Most branches, including the brightness overrides, test both the fluid and whether
 * ArrayHelper.getEntities() returns null.
 */
package unnamed;

public class SplashParticle extends Particle {
    /**
     * WATER selects blue coloring, base lighting and replacement by a WATER_SPLASH particle on
     * landing; any other material takes the red path.
     */
    private Material fluid;
    private int lifeTicks;

    protected SplashParticle(World world, double x, double y, double z, Material fluid) {
        super(world, x, y, z, 0.0F, 0.0F, 0.0F);
        Entity2[] entities = ArrayHelper.getEntities();
        // Motion is zeroed here and again at the end of the constructor, so the drop starts at
        // rest whatever the base class set.
        this.motionZ = 0.0F;
        this.motionY = 0.0F;
        this.motionX = 0.0F;
        // Color: with no entities, WATER gives pure blue and any other fluid pure red; with
        // entities, red and green stay as the base class set them and blue becomes 0.
        l1: {
            l2: {
                l3: {
                    try {
                        if (entities != null) {
                            break l2;
                        }

                        if (fluid != Material.WATER) {
                            break l3;
                        }
                    } catch (WrappedException e) {
                        throw rethrow(e);
                    }

                    this.particleRed = 0.0F;
                    this.particleGreen = 0.0F;
                    this.particleBlue = 1.0F;
                    break l1;
                }

                this.particleRed = 1.0F;
                this.particleGreen = 0.0F;
            }

            this.particleBlue = 0.0F;
        }

        this.setTextureIndex(113);
        this.setSize(0.01F, 0.01F);
        this.gravity = 0.06F;
        this.fluid = fluid;
        this.lifeTicks = 40;
        // The denominator lies in [0.2, 1.0), giving a countdown of 64 to 320 ticks.
        this.particleMaxAge = (int)(64.0D / (Math.random() * 0.8D + 0.2D));
        this.motionZ = 0.0F;
        this.motionY = 0.0F;
        this.motionX = 0.0F;
    }

    @Override
    public int getBrightnessForRender(float partialTicks) {
        Entity2[] entities = ArrayHelper.getEntities();
        try {
            if (entities == null && this.fluid != Material.WATER) {
                // Non-WATER splashes use a fixed brightness instead of the base lookup;
                // getBrightness follows the same rule.
                return 257;
            }
        } catch (WrappedException e) {
            throw rethrow(e);
        }

        return super.getBrightnessForRender(partialTicks);
    }

    @Override
    public float getBrightness(float partialTicks) {
        Entity2[] entities = ArrayHelper.getEntities();
        try {
            if (entities == null && this.fluid != Material.WATER) {
                return 1.0F;
            }
        } catch (WrappedException e) {
            throw rethrow(e);
        }

        return super.getBrightness(partialTicks);
    }

    @Override
    public void tick() {
        this.prevPosX = this.posX;
        Entity2[] entities = ArrayHelper.getEntities();
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        l1: {
            l2: {
                l3: {
                    try {
                        if (entities != null) {
                            break l2;
                        }

                        if (this.fluid != Material.WATER) {
                            break l3;
                        }
                    } catch (WrappedException e) {
                        throw rethrow(e);
                    }

                    // In the null-entities branch, WATER gets the same bluish color every tick.
                    this.particleRed = 0.2F;
                    this.particleGreen = 0.3F;
                    this.particleBlue = 1.0F;
                    break l1;
                }

                this.particleRed = 1.0F;
                // Non-WATER color fades as lifeTicks drops: at 40, green is 1.0 and blue 0.5; at
                // 0, green is 16/56 ≈ 0.29 and blue 4/48 ≈ 0.08. lifeTicks goes negative, so the
                // fade continues.
                this.particleGreen = 16.0F / (float)(40 - this.lifeTicks + 16);
            }

            // With non-null entities, only blue is rewritten here.
            this.particleBlue = 4.0F / (float)(40 - this.lifeTicks + 8);
        }

        // Gravity comes first; during the hold the 0.02 multiplier nearly cancels it, so from rest
        // motionY becomes only -0.06 × 0.02 = -0.0012.
        this.motionY -= (double)this.gravity;
        if (entities != null) {
            this.setTextureIndex(this.lifeTicks);
        } else if (this.lifeTicks-- > 0) {
            this.motionX *= 0.02D;
            this.motionY *= 0.02D;
            this.motionZ *= 0.02D;
            this.setTextureIndex(113);
        } else {
            this.setTextureIndex(112);
        }

        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= (double)0.98F;
        this.motionY *= (double)0.98F;
        this.motionZ *= (double)0.98F;
        // particleMaxAge serves as a countdown; removal fires when its value before the decrement
        // is 0 or less.
        int previousMaxAge = this.particleMaxAge--;
        boolean grounded;
        if (entities != null) {
            // With non-null entities, landing handling runs on every tick except the one where the
            // countdown was exactly 0.
            grounded = previousMaxAge != 0;
        } else {
            if (previousMaxAge <= 0) {
                this.remove();
            }

            grounded = this.onGround;
        }

        if (grounded) {
            // A landed WATER splash is replaced by a WATER_SPLASH particle at its position;
            // other splashes change texture and keep sliding with friction.
            if (entities == null && this.fluid == Material.WATER) {
                this.remove();
                this.world.spawnParticle(ParticleType.WATER_SPLASH, this.posX, this.posY, this.posZ, 0.0D, 0.0D, 0.0D, new int[0]);
            } else {
                this.setTextureIndex(114);
            }

            // Ground friction applies in both landing cases, even after remove().
            this.motionX *= (double)0.7F;
            this.motionZ *= (double)0.7F;
        }

        // expire once the particle sits below the surface of the block it is in
        BlockPos bpos = new BlockPos(this);
        BlockState state = this.world.getBlockState(bpos);
        Material material = state.getBlock().getMaterial();
        // With non-null entities only liquids count; with null entities, replaceable blocks count
        // too.
        if (material.isLiquid() || entities == null && material.isReplaceable()) {
            double liquidOffset = 0.0D;
            int blockTop;
            if (entities != null) {
                blockTop = state.getBlock() instanceof CropBlock2 ? 1 : 0;
            } else {
                if (state.getBlock() instanceof CropBlock2) {
                    liquidOffset = CropBlock2.getGrowthFraction(state.getValue(CropBlock2.AGE).intValue());
                }

                // The surface is the top of the block, lowered by the crop growth fraction. For
                // example, posY 64.3 in a non-crop block gives a surface of 65, so the particle is
                // removed; a fraction of 0.5 would put the surface at 64.5.
                blockTop = MathUtil.floor(this.posY) + 1;
            }

            double surfaceY = (double)blockTop - liquidOffset;
            // With non-null entities, any liquid block removes the particle whatever its height.
            if (entities != null || this.posY < surfaceY) {
                this.remove();
            }
        }
    }

    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }

    public static class DeepSplashFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int id, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
            // LEAVES takes the non-WATER path: red-shifted color, full brightness, and texture 114
            // on landing instead of a WATER_SPLASH.
            return new SplashParticle(worldIn, xCoordIn, yCoordIn, zCoordIn, Material.LEAVES);
        }
    }

    public static class SplashFactory implements ParticleFactory {
        @Override
        public Particle createParticle(int id, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
            return new SplashParticle(worldIn, xCoordIn, yCoordIn, zCoordIn, Material.WATER);
        }
    }
}
