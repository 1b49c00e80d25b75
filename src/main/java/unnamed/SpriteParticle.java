/*
 * Still, textured particle that shows the sprite of one item, lasts 80 ticks and draws itself as a
 * single quad. Its factory always uses the item of a single fixed block.
 */
package unnamed;

public class SpriteParticle extends Particle {
    protected SpriteParticle(World world, double x, double y, double z, Item item) {
        super(world, x, y, z, 0, 0, 0);
        // The sprite comes from the item model mesher, and render later reads its UV bounds.
        this.setSprite(GameClient.getInstance().getRenderItem().getModelMesher().getParticleSprite(item));
        // All colour channels are 1, so the order in which render passes them makes no difference.
        this.particleGreen = (particleRed = 1);
        this.particleBlue = particleRed;
        motionX = (motionY = (motionZ = 0.0D));
        gravity = 0.0f;
        // With no motion and no gravity, the particle stays in place for its 80-tick life.
        particleMaxAge = 80;
    }

    @Override
    public int getFXLayer() {
        return 1;
    }

    @Override
    public void render(VertexBuilder vertexBuffer, Entity2 entity, float partialTicks, float x, float y, float z, float dx, float dy) {
        float maxU = sprite.getMaxU();
        float minU = sprite.getMinU();
        float minV = sprite.getMinV();
        float maxV = sprite.getMaxV();
        // Each corner is half a unit along the camera-facing axes from the centre, which gives a
        // quad one unit across.
        float scale = 0.5f;

        // Blends the previous and current positions by partialTicks and makes the result relative
        // to the camera; prev 10, pos 11 and partial 0.25 give 10.25 - cameraX.
        float x0 = (float)(prevPosX + (posX - prevPosX) * partialTicks - cameraX);
        float y0 = (float)(prevPosY + (posY - prevPosY) * partialTicks - cameraY);
        float z0 = (float)(prevPosZ + (posZ - prevPosZ) * partialTicks - cameraZ);
        int light = getBrightnessForRender(partialTicks);
        // Splits the packed brightness into its upper and lower 16 bits; 0x00F000F0 gives 240 and
        // 240.
        int lightH = light >> 16 & 0xFFFF;
        int lightL = light & 0xFFFF;
        // Emits the four corners in order with their matching UV corners, all four using the same
        // colour and light.
        vertexBuffer.setPosition(x0 - x * scale - dx * scale, y0 - y * scale, z0 - z * scale - dy * scale).tex(minU, maxV).setColorRgba(particleBlue, particleGreen, particleRed, 1).texCoord(lightH, lightL).nextVertex();
        vertexBuffer.setPosition(x0 - x * scale + dx * scale, y0 + y * scale, z0 - z * scale + dy * scale).tex(minU, minV).setColorRgba(particleBlue, particleGreen, particleRed, 1).texCoord(lightH, lightL).nextVertex();
        vertexBuffer.setPosition(x0 + x * scale + dx * scale, y0 + y * scale, z0 + z * scale + dy * scale).tex(maxU, minV).setColorRgba(particleBlue, particleGreen, particleRed, 1).texCoord(lightH, lightL).nextVertex();
        vertexBuffer.setPosition(x0 + x * scale - dx * scale, y0 - y * scale, z0 + z * scale - dy * scale).tex(maxU, maxV).setColorRgba(particleBlue, particleGreen, particleRed, 1).texCoord(lightH, lightL).nextVertex();
    }

    public static class Factory implements ParticleFactory {
        @Override
        public Particle createParticle(int particleID, World world, double x, double y, double z, double vel_x, double vel_y, double vel_z, int... meta) {
            return new SpriteParticle(world, x, y, z, Item.getItemFromBlock(Blocks.SPRITE_SOURCE));
        }
    }
}
