// Stand-in for the game engine's cave carver: winding tunnels through the stone of the chunks being generated.
package unnamed;

import java.util.Random;

public class MapGen extends ChunkGenerator3 {
    protected final Random rand = new Random();

    /** Carves the tunnels that start in the chunks around (x, z) where they pass through chunk (x, z). */
    @Override
    public void generate(Workspace provider, World world, int x, int z, ChunkData data) {
        this.rand.setSeed(world.getSeed());
        long a = this.rand.nextLong();
        long b = this.rand.nextLong();
        for (int cx = x - 8; cx <= x + 8; ++cx) {
            for (int cz = z - 8; cz <= z + 8; ++cz) {
                this.rand.setSeed(cx * a ^ cz * b ^ world.getSeed());
                if (this.rand.nextInt(this.chance()) == 0) {
                    this.carve(data, x, z, cx * 16 + this.rand.nextInt(16), 8 + this.rand.nextInt(56), cz * 16 + this.rand.nextInt(16));
                }
            }
        }
    }

    /** One in how many chunks starts a tunnel. */
    protected int chance() {
        return 7;
    }

    /** The half height of the tunnel against its half width. */
    protected double stretch() {
        return 1.0D;
    }

    private void carve(ChunkData data, int chunkX, int chunkZ, double x, double y, double z) {
        float yaw = this.rand.nextFloat() * (float) Math.PI * 2.0F;
        float pitch = (this.rand.nextFloat() - 0.5F) / 4.0F;
        int steps = 40 + this.rand.nextInt(40);
        double radius = 1.5D + this.rand.nextDouble() * 1.5D;
        for (int step = 0; step < steps; ++step) {
            x += Math.cos(yaw) * Math.cos(pitch);
            y += Math.sin(pitch);
            z += Math.sin(yaw) * Math.cos(pitch);
            yaw += (this.rand.nextFloat() - 0.5F) * 0.5F;
            pitch = pitch * 0.7F + (this.rand.nextFloat() - 0.5F) * 0.3F;
            this.hollow(data, chunkX, chunkZ, x, y, z, radius, radius * this.stretch());
        }
    }

    private void hollow(ChunkData data, int chunkX, int chunkZ, double x, double y, double z, double r, double ry) {
        for (int lx = 0; lx < 16; ++lx) {
            double dx = (chunkX * 16 + lx + 0.5D - x) / r;
            for (int lz = 0; lz < 16; ++lz) {
                double dz = (chunkZ * 16 + lz + 0.5D - z) / r;
                for (int ly = Math.max(1, (int) (y - ry)); ly <= Math.min(250, (int) (y + ry)); ++ly) {
                    double dy = (ly + 0.5D - y) / ry;
                    Block3 block = data.getBlockState(lx, ly, lz).getBlock();
                    if (dx * dx + dy * dy + dz * dz < 1.0D && (block == Blocks.STONE || block == Blocks.DIRT || block == Blocks.GRASS)) {
                        data.setBlockState(lx, ly, lz, (ly < 10 ? Blocks.LAVA : Blocks.AIR).getDefaultState());
                    }
                }
            }
        }
    }
}
