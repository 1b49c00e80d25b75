/*
 * Lets a cart entity run a command through an embedded CommandGuard and mirrors that guard's
 * command and last output into data-watcher slots 23 and 24. The guard's notifyClients,
 * writeEntity and readEntity push the values into the slots, and onDataSync copies them back into
 * the guard when a slot changes, so both ends see the same command text. The slots must be
 * registered in onEntityInit before any of these updates run. Redstone power triggers the command
 * at most once every four ticks, and interacting with the cart opens the guard's editor.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class CommandBlockEntity extends CartEntity {
    /**
     * Anonymous guard bound to this cart: its position, world and entity are read from the outer
     * cart on each call.
     */
    private final CommandGuard commandLogic = new CommandGuard() {
        @Override
        public void notifyClients() {
            CommandBlockEntity.this.getDataWatcher().updateObject(23, this.getCommand());
            // Slot 24 holds the output as JSON text, and onDataSync parses it back with fromJson.
            CommandBlockEntity.this.getDataWatcher().updateObject(24, TreeNode.TreeNodeAdapter.toJson(this.getLastOutput()));
        }

        @Override
        public int getPermissionLevel() {
            return 1;
        }

        @Override
        public void writeCount(ByteBuf buffer) {
            buffer.writeInt(CommandBlockEntity.this.getEntityId());
        }

        @Override
        public BlockPos getSourcePosition() {
            // The source position sits half a block above the cart's origin, while
            // getBlockPosition below uses the unraised coordinates.
            return new BlockPos(CommandBlockEntity.this.posX, CommandBlockEntity.this.posY + 0.5, CommandBlockEntity.this.posZ);
        }

        @Override
        public Vec3 getBlockPosition() {
            return new Vec3(CommandBlockEntity.this.posX, CommandBlockEntity.this.posY, CommandBlockEntity.this.posZ);
        }

        @Override
        public World getWorld() {
            return CommandBlockEntity.this.world;
        }

        @Override
        public Entity2 getEntity() {
            return CommandBlockEntity.this;
        }
    };
    /**
     * Tick count of the last redstone trigger; onRedstoneChange compares against it so that
     * triggers are at least four ticks apart.
     */
    private int lastY;

    public CommandBlockEntity(World world) {
        super(world);
        this.lastY= 0;
    }

    public CommandBlockEntity(World world, double xx, double yy, double zz) {
        super(world, xx, yy, zz);
        this.lastY = 0;
    }

    @Override
    protected void onEntityInit() {
        super.onEntityInit();

        // Both slots start as empty strings and must exist before notifyClients, writeEntity,
        // readEntity or onDataSync touch them.
        this.getDataWatcher().addObject(23, "");
        this.getDataWatcher().addObject(24, "");
    }

    @Override
    protected void writeEntity(CompoundTag nbt) {
        super.writeEntity(nbt);
        this.commandLogic.writeToTag(nbt);
        // Saving also refreshes the watcher, so the synced values match what was just written to
        // the tag.
        this.getDataWatcher().updateObject(23, this.getCommandLogic().getCommand());
        this.getDataWatcher().updateObject(24, TreeNode.TreeNodeAdapter.toJson(this.getCommandLogic().getLastOutput()));
    }

    @Override
    protected void readEntity(CompoundTag nbt) {
        super.readEntity(nbt);
        this.commandLogic.readFromTag(nbt);
        // After loading, the restored command and output are pushed into the slots so that
        // watchers of this entity receive them.
        this.getDataWatcher().updateObject(23, this.getCommandLogic().getCommand());
        this.getDataWatcher().updateObject(24, TreeNode.TreeNodeAdapter.toJson(this.getCommandLogic().getLastOutput()));
    }

    @Override
    public CartEntity.Type getBlockType() {
        return CartEntity.Type.COMMAND_BLOCK;
    }

    @Override
    public BlockState getPickedItem() {
        return Blocks.commandBlock.getDefaultState();
    }

    public CommandGuard getCommandLogic() {
        return this.commandLogic;
    }

    @Override
    public void onRedstoneChange(int x, int y, int z, boolean powered) {
        if (powered) {
            // Example: with lastY at 0, power at tick 3 does nothing, and power at tick 4 triggers
            // and sets lastY to 4, so the next trigger needs tick 8 or later. Unpowered changes
            // are ignored.
            if (this.tickCount - this.lastY >= 4) {
                this.getCommandLogic().trigger(this.world);
                this.lastY = this.tickCount;
            }
        }
    }

    @Override
    public boolean interact(EntityPlayer player) {
        this.commandLogic.tryOpenEditor(player);
        // Always returns false, whatever tryOpenEditor does.
        return false;
    }

    @Override
    public void onDataSync(int id) {
        super.onDataSync(id);
        // Only slots 24 and 23 are copied back into the guard; other ids go only to the
        // superclass.
        if (id == 24) {
            try {
                this.commandLogic.setLastOutput(TreeNode.TreeNodeAdapter.fromJson(this.getDataWatcher().getString(24)));
            } catch (Throwable ignored) {
                // a value that cannot be parsed is skipped
            }
        }
        else if (id == 23) this.commandLogic.setCommand(this.getDataWatcher().getString(23));
    }
}
