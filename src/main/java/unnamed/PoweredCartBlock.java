/*
 * Places a cart entity of the type given at construction onto rails, either when a player uses the
 * item on a rail or when a dispenser fires it. The constructor caps the stack at one and registers
 * one shared dispense behavior for the item. That behavior looks at the block in front of the
 * dispenser, and if that is air, at the block below it. It then picks a height offset and spawns
 * the cart, or falls back to default dispensing when no rail is found. A non-zero
 * ItemStack.getSkipFlag value bypasses the rail checks in both paths.
 */
package unnamed;

public class PoweredCartBlock extends Item {
    private final CartEntity.Type entityType;
    /**
     * A single static instance serves every cart type, because the type is read from the dispensed
     * stack's item when the cart is created.
     */
    private static final DispenseBehavior behavior = new DefaultDispenseBehavior() {
        // Fallback used when neither the block in front nor the block beneath it is a rail.
        private final DefaultDispenseBehavior defaultBehavior = new DefaultDispenseBehavior();

        @Override
        public ItemStack updateMotion(Bounded source, ItemStack stack) {
            int skip = ItemStack.getSkipFlag();
            Direction facing = DispenserBlock.getFacing(source.getCount());
            World world = source.getWorld();
            // A factor of 1.125 puts the spawn point just past the dispenser face, so X 10.5
            // facing east gives 11.625; Y is floored, so height comes from offsetY alone.
            double spawnX = source.getX() + facing.getXOffset() * 1.125D;
            double spawnY = Math.floor(source.getY()) + facing.getYOffset();
            double spawnZ = source.getZ() + facing.getZOffset() * 1.125D;
            BlockPos craft = source.getPosition().offset(facing);
            BlockState state = world.getBlockState(craft);
            // NORTH_SOUTH stands in when the block in front is not a RailBlock.
            RailBlock.RailShape shape = skip != 0 || state.getBlock() instanceof RailBlock?state.getValue(((RailBlock)state.getBlock()).getShapeProperty()):RailBlock.RailShape.NORTH_SOUTH;
            double offsetY;
            // With a rail directly in front, the cart sits 0.1 above the floored Y, or 0.6 on an
            // ascending rail.
            if(skip == 0 && RailBlock.isRail(state)) {
                if(shape.isAscending()) {
                    offsetY = 0.6D;
                } else {
                    offsetY = 0.1D;
                }
            } else if(skip != 0 || state.getBlock().getMaterial() == Material.AIR) {
                // a non-zero flag skips the checks and keeps the block in front
                BlockState belowState = state;
                if(skip == 0) {
                    belowState = world.getBlockState(craft.down());
                    if(!RailBlock.isRail(belowState)) {
                        return this.defaultBehavior.dispense(source, stack);
                    }
                    belowState = world.getBlockState(craft.down());
                }

                RailBlock.RailShape belowShape = skip != 0 || belowState.getBlock() instanceof RailBlock?belowState.getValue(((RailBlock)belowState.getBlock()).getShapeProperty()):RailBlock.RailShape.NORTH_SOUTH;
                // The -0.4 offset applies only to an ascending rail below when the dispenser is
                // not facing down; otherwise -0.9 is used, so floored Y 64 with a zero Y offset
                // gives 63.1.
                if(facing != Direction.DOWN && belowShape.isAscending() && skip == 0) {
                    offsetY = -0.4D;
                } else {
                    offsetY = -0.9D;
                }
            } else {
                return this.defaultBehavior.dispense(source, stack);
            }

            // The cast holds because this behavior is registered only for PoweredCartBlock items.
            CartEntity cart = CartEntity.create(world, spawnX, spawnY + offsetY, spawnZ, ((PoweredCartBlock)stack.getItem()).entityType);
            boolean hasName = stack.hasDisplayName();
            // With the skip flag set, the cart is created but neither named nor spawned.
            if(skip == 0) {
                if(hasName) {
                    cart.setCustomNameTag(stack.getDisplayName());
                }

                world.spawnEntity(cart);
            }

            // One item is taken off the stack even when the skip flag is set, and the remainder
            // goes back to the dispenser.
            stack.splitStack(1);
            return stack;
        }

        @Override
        protected void scheduleTick(Bounded source) {
            source.getWorld().playEvent(1000, source.getPosition(), 0);
        }
    };

    public PoweredCartBlock(CartEntity.Type entityType) {
        this.maxStackSize = 1;
        this.entityType = entityType;
        this.setCreativeTab(CreativeTabs.TRANSPORTATION);
        // Every instance registers the same shared behavior object under its own item.
        DispenserBlock.BEHAVIORS.register(this, behavior);
    }

    @Override
    public boolean onUse(ItemStack stack, EntityPlayer player, World world, BlockPos blockPos, Direction facing, float clickX, float clickY, float clickZ) {
        int skip = ItemStack.getSkipFlag();
        BlockState state = world.getBlockState(blockPos);
        boolean isRail = RailBlock.isRail(state);
        if(skip != 0) {
            return isRail;
        }
        if(!isRail) {
            return false;
        } else {
            // The cart is spawned only where isRemote is false, but the stack count drops on both
            // sides.
            if(!world.isRemote) {
                RailBlock.RailShape shape = state.getBlock() instanceof RailBlock?state.getValue(((RailBlock)state.getBlock()).getShapeProperty()):RailBlock.RailShape.NORTH_SOUTH;
                double ascentOffset = 0.0D;
                if(shape.isAscending()) {
                    ascentOffset = 0.5D;
                }

                // The cart is centred on the block and raised 0.0625, plus 0.5 on an ascending
                // rail, so flat block (3,64,7) gives (3.5, 64.0625, 7.5).
                CartEntity cart = CartEntity.create(world, blockPos.getX() + 0.5D, blockPos.getY() + 0.0625D + ascentOffset, blockPos.getZ() + 0.5D, this.entityType);
                if(stack.hasDisplayName()) {
                    cart.setCustomNameTag(stack.getDisplayName());
                }

                world.spawnEntity(cart);
            }

            stack.stackSize--;
            return true;
        }
    }
}
