package unnamed;

public class BedPlacementAction extends Item {
    public BedPlacementAction() {
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public boolean onUse(ItemStack unnamedStack, EntityPlayer unnamedPlayer, World unnamedWorld, BlockPos unnamedBedPos, Direction unnamedSide, float unnamedX, float unnamedY, float unnamedZ) {
        if(unnamedWorld.isRemote) return true;

        // Only place on top of blocks
        if(unnamedSide != Direction.UP) return false;

        // If the clicked block is not replaceable, place one block higher
        boolean flag = unnamedWorld.getBlockState(unnamedBedPos).getBlock().isReplaceable(unnamedWorld, unnamedBedPos);

        if(!flag) {
            unnamedBedPos = unnamedBedPos.up();
        }

        // Determine bed direction based on player facing
        int unnamedFacingIndex = MathUtil.floor((unnamedPlayer.rotationYaw * 4.0F / 360.0F) + 0.5D) & 3;
        Direction unnamedBedDir = Direction.fromHorizontalIndex(unnamedFacingIndex); // Facing

        BlockPos unnamedHeadPos = unnamedBedPos.offset(unnamedBedDir);

        // Check build permissions
        if(!unnamedPlayer.canEdit(unnamedBedPos, unnamedSide, unnamedStack)) return false;
        if(!unnamedPlayer.canEdit(unnamedHeadPos, unnamedSide, unnamedStack)) return false;

        // Check replaceability
        boolean unnamedHeadReplaceable = unnamedWorld.getBlockState(unnamedHeadPos).getBlock().isReplaceable(unnamedWorld, unnamedHeadPos);
        if(!flag && !unnamedWorld.isAirBlock(unnamedBedPos)) return false;
        if(!unnamedHeadReplaceable && !unnamedWorld.isAirBlock(unnamedHeadPos)) return false;

        // Check if both blocks can be placed (solid block below)
        if(!World.doesBlockHaveSolidTopSurface(unnamedWorld, unnamedBedPos.down())) return false;
        if(!World.doesBlockHaveSolidTopSurface(unnamedWorld, unnamedHeadPos.down())) return false;

        // === Place the bed ===
        BlockState unnamedBedFoot = Blocks.BED.getDefaultState()
                .withProperty(Direction2.OCCUPIED, false) //Occupied, false
                .withProperty(Direction2.FACING, unnamedBedDir) //Facing
                .withProperty(Direction2.PART, Direction2.Part.FOOT); //Part

        if(unnamedWorld.setBlockState(unnamedBedPos, unnamedBedFoot, 3)) {
            BlockState unnamedBedHead = unnamedBedFoot.withProperty(Direction2.PART, Direction2.Part.HEAD);
            unnamedWorld.setBlockState(unnamedHeadPos, unnamedBedHead, 3);
        }

        unnamedStack.stackSize--;

        return true;
    }

}
