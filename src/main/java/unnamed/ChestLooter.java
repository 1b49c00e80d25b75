package unnamed;

import java.util.ArrayList;
import java.util.List;

@ModuleInfo(name = "graverobber", category = Module.Category.PLAYER, scope = ModuleScope.DEBUG_MODULE)
public class ChestLooter extends Module {
    @Override
    public void onUpdate(final Event event) {
        if (event instanceof UpdateEvent2) {
            final List<BlockPos> list = new ArrayList<BlockPos>();
            // Collect the positions of a 2x6x2 box around the player
            for (int dx = -1; dx < 1; ++dx) {
                for (int dy = 3; dy > -3; --dy) {
                    for (int dz = -1; dz < 1; ++dz) {
                        final int x = (int) Minecraft.player.posX + dx;
                        final int y = (int) Minecraft.player.posY + dy;
                        final int z = (int) Minecraft.player.posZ + dz;
                        final BlockPos pos = new BlockPos(x, y, z);
                        list.add(pos);
                    }
                }
            }
            if (list.stream().anyMatch(pos -> Minecraft.world.getBlockState(pos).getBlock() instanceof PaneBlock)) {
                final BlockPos target;
                if ((target = list.stream().filter(pos -> Minecraft.world.getBlockState(pos).getBlock() instanceof PaneBlock).findFirst().orElse(null)) == null) {
                    return;
                }
                final Block3 block = Minecraft.world.getBlockState(target).getBlock();
                if (block != null) {
                    Minecraft.playerController.onBlockActivated(Minecraft.player, Minecraft.world, Minecraft.player.getHeldItem(), target, Direction.NORTH, new Vec3(Minecraft.player.posX, Minecraft.player.posY, Minecraft.player.posZ));
                }
            }
        }
    }
}
