package unnamed;

import java.util.List;
import java.util.Random;

public class ClusterFeature extends Feature2 {
    private final List<GG> placements;
    private final int count;

    public ClusterFeature(List<GG> lootTables, int maxLoot) {
        this.placements = lootTables;
        this.count = maxLoot;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        // Move down through blocks of either material while above height 1
        while (true) {
            Block3 block = world.b(pos).c();
            if (!(block.getMaterial() == Material.STONE || block.getMaterial() == Material.LOG) || pos.getY() <= 1) {
                break;
            }
            pos = pos.down();
        }
        if (pos.getY() < 1) {
            return false;
        }
        pos = pos.up();
        int placed;
        for (placed = 0; placed < 4; ++placed) {
            BlockPos target = pos.add(rand.nextInt(4) - rand.nextInt(4), rand.nextInt(3) - rand.nextInt(3), rand.nextInt(4) - rand.nextInt(4));
            if (!world.a(target) || !World.a(world, target.down())) continue;
            world.a(target, Blocks.p.f(), 2);
            TileEntity tileEntity = world.d(target);
            if (tileEntity instanceof ItemTransferBlock) {
                GG.a(rand, this.placements, (ItemTransferBlock) tileEntity, this.count);
            }
            BlockPos firstSide = target.north();
            BlockPos secondSide = target.south();
            BlockPos thirdSide = target.west();
            BlockPos fourthSide = target.east();
            // Place a block on each free side that has support below it
            if (world.a(secondSide) && World.a(world, secondSide.down())) {
                world.a(secondSide, Blocks.bT.f(), 2);
            }
            if (world.a(firstSide) && World.a(world, firstSide.down())) {
                world.a(firstSide, Blocks.bT.f(), 2);
            }
            if (world.a(thirdSide) && World.a(world, thirdSide.down())) {
                world.a(thirdSide, Blocks.bT.f(), 2);
            }
            if (world.a(fourthSide) && World.a(world, fourthSide.down())) {
                world.a(fourthSide, Blocks.bT.f(), 2);
            }
            return true;
        }
        return false;
    }
}
