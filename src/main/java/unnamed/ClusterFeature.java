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
    public boolean generate(World2 world, Random rand, BlockPos pos) {
        // Move down through blocks of either material while above height 1
        while (true) {
            Block3 block = world.b(pos).c();
            if (!(block.x() == Material.STONE || block.x() == Material.LOG) || pos.a() <= 1) {
                break;
            }
            pos = pos.d_3();
        }
        if (pos.a() < 1) {
            return false;
        }
        pos = pos.h();
        int placed;
        for (placed = 0; placed < 4; ++placed) {
            BlockPos target = pos.a(rand.nextInt(4) - rand.nextInt(4), rand.nextInt(3) - rand.nextInt(3), rand.nextInt(4) - rand.nextInt(4));
            if (!world.a(target) || !World2.a(world, target.d_3())) continue;
            world.a(target, Blocks.p.f(), 2);
            TileEntity tileEntity = world.d(target);
            if (tileEntity instanceof ItemTransferBlock) {
                GG.a(rand, this.placements, (ItemTransferBlock) tileEntity, this.count);
            }
            BlockPos firstSide = target.e();
            BlockPos secondSide = target.f();
            BlockPos thirdSide = target.a_4();
            BlockPos fourthSide = target.i();
            // Place a block on each free side that has support below it
            if (world.a(secondSide) && World2.a(world, secondSide.d_3())) {
                world.a(secondSide, Blocks.bT.f(), 2);
            }
            if (world.a(firstSide) && World2.a(world, firstSide.d_3())) {
                world.a(firstSide, Blocks.bT.f(), 2);
            }
            if (world.a(thirdSide) && World2.a(world, thirdSide.d_3())) {
                world.a(thirdSide, Blocks.bT.f(), 2);
            }
            if (world.a(fourthSide) && World2.a(world, fourthSide.d_3())) {
                world.a(fourthSide, Blocks.bT.f(), 2);
            }
            return true;
        }
        return false;
    }
}
