/*
 * Places a hanging entity, a painting or an item frame chosen by the stored class, against a
 * horizontal side of the clicked block. onUse rejects top and bottom faces and uneditable spots.
 * createEntity maps the class to a constructor.
 */
package unnamed;

public class SpawnEntityBehavior extends Item {
    private final Class<? extends HangingEntity> entityType;

    public SpawnEntityBehavior(Class<? extends HangingEntity> entityType) {
        this.entityType = entityType;
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ) {
        if (side == Direction.DOWN) return false;
        if (side == Direction.UP) return false;
        BlockPos relPos = pos.offset(side);
        if (!player.canEdit(relPos, side, stack)) return false;
        HangingEntity entity = createEntity(world, relPos, side);

        // True is returned even if no entity is placed, and then no item is used; the stack
        // shrinks on both sides, but only the server spawns the entity.
        if (entity != null && entity.isOnValidSurface()) {
            if (!world.isRemote) world.spawnEntity(entity);
            --stack.stackSize;
        }
        return true;
    }

    private HangingEntity createEntity(World world, BlockPos pos, Direction side) {
        // Any other HangingEntity subclass yields null.
        return entityType == Painting.class ? new Painting(world, pos, side) : (entityType == ItemFrame.class ? new ItemFrame(world, pos, side) : null);
    }
}
