// Stand-in for the game engine's particle base: a small textured quad that moves, falls and ages in a world.
package unnamed;

import java.util.Random;

public class Particle {
    /** Camera position for this frame, which render subtracts. */
    public static double cameraX;
    public static double cameraY;
    public static double cameraZ;

    protected World world;
    protected double posX;
    protected double posY;
    protected double posZ;
    protected double prevPosX;
    protected double prevPosY;
    protected double prevPosZ;
    protected double motionX;
    protected double motionY;
    protected double motionZ;
    protected boolean onGround;
    protected boolean collide = true;
    protected int particleAge;
    protected int particleMaxAge;
    protected float particleScale;
    protected float particleRed = 1.0f;
    protected float particleGreen = 1.0f;
    protected float particleBlue = 1.0f;
    protected float gravity;
    protected float width = 0.6f;
    protected float height = 1.8f;
    protected int textureIndex;
    /** The atlas sprite drawn in place of a cell of the particle sheet, when set. */
    protected AnimatedSprite sprite;
    protected Random random = new Random();
    private boolean alive = true;

    protected Particle(World world, double x, double y, double z) {
        this.world = world;
        this.setSize(0.2f, 0.2f);
        this.setPosition(x, y, z);
        this.prevPosX = x;
        this.prevPosY = y;
        this.prevPosZ = z;
        this.particleScale = (this.random.nextFloat() * 0.5f + 0.5f) * 2.0f;
        this.particleMaxAge = (int) (4.0f / (this.random.nextFloat() * 0.9f + 0.1f));
    }

    public Particle(World world, double x, double y, double z, double vx, double vy, double vz) {
        this(world, x, y, z);
        this.motionX = vx + (Math.random() * 2.0 - 1.0) * 0.4;
        this.motionY = vy + (Math.random() * 2.0 - 1.0) * 0.4;
        this.motionZ = vz + (Math.random() * 2.0 - 1.0) * 0.4;
        float speed = (float) (Math.random() + Math.random() + 1.0) * 0.15f;
        double length = Math.sqrt(this.motionX * this.motionX + this.motionY * this.motionY + this.motionZ * this.motionZ);
        if (length > 0.0) {
            this.motionX = this.motionX / length * speed * 0.4;
            this.motionY = this.motionY / length * speed * 0.4 + 0.1;
            this.motionZ = this.motionZ / length * speed * 0.4;
        }
    }

    /** One tick: ages the particle (removing it past its max age), lets gravity pull it, moves it with drag. */
    public void tick() {
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        if (this.particleAge++ >= this.particleMaxAge) {
            this.remove();
        }
        this.motionY -= 0.04 * this.gravity;
        this.move(this.motionX, this.motionY, this.motionZ);
        this.motionX *= 0.98;
        this.motionY *= 0.98;
        this.motionZ *= 0.98;
        if (this.onGround) {
            this.motionX *= 0.7;
            this.motionZ *= 0.7;
        }
    }

    /** Moves by the offset; when it collides, a fall stops on the top of a solid block. */
    public void move(double dx, double dy, double dz) {
        double y = this.posY + dy;
        this.onGround = false;
        if (this.collide && dy < 0.0
                && this.world.getBlockState(new BlockPos(this.posX + dx, y, this.posZ + dz)).getBlock().getMaterial().isSolid()) {
            y = Math.floor(y) + 1.0;
            this.motionY = 0.0;
            this.onGround = true;
        }
        this.setPosition(this.posX + dx, y, this.posZ + dz);
    }

    /** Adds a camera-facing quad of the particle's texture cell to the buffer. */
    public void render(VertexBuilder buffer, Entity2 entity, float partialTicks, float rotX, float rotZ, float rotYZ, float rotXY, float rotXZ) {
        float minU = (this.textureIndex % 16) / 16.0f;
        float minV = (this.textureIndex / 16) / 16.0f;
        float maxU = minU + 1.0f / 16.0f;
        float maxV = minV + 1.0f / 16.0f;
        float s = 0.1f * this.particleScale;
        float x = (float) (this.prevPosX + (this.posX - this.prevPosX) * partialTicks - cameraX);
        float y = (float) (this.prevPosY + (this.posY - this.prevPosY) * partialTicks - cameraY);
        float z = (float) (this.prevPosZ + (this.posZ - this.prevPosZ) * partialTicks - cameraZ);
        int light = this.getBrightnessForRender(partialTicks);
        int high = light >> 16 & 0xFFFF;
        int low = light & 0xFFFF;
        float[][] corners = {{-1, -1}, {-1, 1}, {1, 1}, {1, -1}};
        float[][] uv = {{maxU, maxV}, {maxU, minV}, {minU, minV}, {minU, maxV}};
        for (int i = 0; i < 4; i++) {
            float a = corners[i][0] * s;
            float b = corners[i][1] * s;
            buffer.setPosition(x + rotX * a + rotYZ * b, y + rotZ * b, z + rotXY * a + rotXZ * b).tex(uv[i][0], uv[i][1])
                    .setColorRgba(this.particleRed, this.particleGreen, this.particleBlue, 1.0f).texCoord(high, low).nextVertex();
        }
    }

    /** Packed light at the particle (sky light in the high half, block light in the low half). */
    public int getBrightnessForRender(float partialTicks) {
        BlockPos pos = new BlockPos(this.posX, this.posY, this.posZ);
        if (!this.world.isBlockLoaded(pos)) {
            return 0;
        }
        return this.world.getLightFor(LightType.SKY, pos) << 20 | this.world.getLightFor(LightType.BLOCK, pos) << 4;
    }

    /** Brightness from 0 to 1 at the particle. */
    public float getBrightness(float partialTicks) {
        int light = this.getBrightnessForRender(partialTicks);
        return Math.max(light >> 20 & 15, light >> 4 & 15) / 15.0f;
    }

    /** Which batch draws the particle: 0 the particle sheet, 1 the block/item atlas, 3 none of its own. */
    public int getFXLayer() {
        return 0;
    }

    public void setSprite(AnimatedSprite sprite) {
        this.sprite = sprite;
    }

    public void setTextureIndex(int index) {
        this.textureIndex = index;
    }

    public void setColor(float red, float green, float blue) {
        this.particleRed = red;
        this.particleGreen = green;
        this.particleBlue = blue;
    }

    public void setScale(float scale) {
        this.particleScale = scale;
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setPosition(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public void remove() {
        this.alive = false;
    }

    public boolean isAlive() {
        return this.alive;
    }
}
