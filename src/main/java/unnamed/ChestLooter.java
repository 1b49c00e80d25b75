package unnamed;

import java.util.ArrayList;
import java.util.List;

@ModuleInfo(name = "graverobber", category = Module.Category.PLAYER, scope = ModuleScope.DEBUG_MODULE)
public class ChestLooter extends Module {
    @Override
    public void onEvent(final Event event) {
        if (event instanceof UpdateEvent2) {
            final List<BlockPos> list = new ArrayList<BlockPos>();
            // Collect the positions of a 2x6x2 box around the player
            for (int dx = -1; dx < 1; ++dx) {
                for (int dy = 3; dy > -3; --dy) {
                    for (int dz = -1; dz < 1; ++dz) {
                        final int x = (int) GameClient.getInstance().player.posX + dx;
                        final int y = (int) GameClient.getInstance().player.posY + dy;
                        final int z = (int) GameClient.getInstance().player.posZ + dz;
                        final BlockPos pos = new BlockPos(x, y, z);
                        list.add(pos);
                    }
                }
            }
            if (list.stream().anyMatch(pos -> GameClient.getInstance().world.getBlockState(pos).getBlock() instanceof BlockStateProvider)) {
                final BlockPos target;
                if ((target = list.stream().filter(pos -> GameClient.getInstance().world.getBlockState(pos).getBlock() instanceof BlockStateProvider).findFirst().orElse(null)) == null) {
                    return;
                }
                final Block3 block = GameClient.getInstance().world.getBlockState(target).getBlock();
                if (block != null) {
                    GameClient.getInstance().playerController.onBlockActivated(GameClient.getInstance().player, GameClient.getInstance().world, GameClient.getInstance().player.getHeldItem(), target, Direction.NORTH, new Vec3(GameClient.getInstance().player.posX, GameClient.getInstance().player.posY, GameClient.getInstance().player.posZ));
                }
            }
        }
    }
}
