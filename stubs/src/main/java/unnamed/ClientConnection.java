// Stand-in for the game engine's client play connection to the server: no network lies between the client and the
// integrated server here, so a packet the client sends is handled on the player itself (at once, or with the tick's movement).
package unnamed;

public class ClientConnection {
    /** The players the server listed, as the game's connection handler keeps them. */
    public java.util.Collection<NetworkPlayerInfo> getPlayerInfoMap() {
        return GameClient.getInstance().getNetHandler().getPlayerInfos();
    }

    private final EntityPlayer player;

    public ClientConnection(EntityPlayer player) {
        this.player = player;
    }

    /** The packets queued this tick: they go out with the player's movement. */
    private final java.util.List<Packet2<ClientConnection>> queue = new java.util.ArrayList<>();

    /** Sent at once, unseen by the modules: AutoPot switches to its potion so, and keeps the slot it saved. */
    public void sendPacket(Packet2<ClientConnection> packet) {
        packet.handle(this);
    }

    /** Sent after the packets already on their way: with the player's movement of this tick. */
    public void queuePacket(Packet2<ClientConnection> packet) {
        this.queue.add(packet);
    }

    /**
     * The player's movement of the tick goes out with the look that the move event left, and the queued packets after
     * it: each is seen by the modules first (and not sent if one cancels it), and is handled with the player turned
     * that way, as the server turns its player by the movement. The player's own look stays as it was.
     */
    public void sendMovement(float yaw, float pitch) {
        float ownYaw = this.player.rotationYaw;
        float ownPitch = this.player.rotationPitch;
        while (!this.queue.isEmpty()) {
            Packet2<ClientConnection> packet = this.queue.remove(0);
            if (!ModuleManager.getInstance().getEventBus().post(new OutboundPacketEvent(packet)).isCancelled()) {
                this.player.rotationYaw = yaw;
                this.player.rotationPitch = pitch;
                packet.handle(this);
                this.player.rotationYaw = ownYaw;
                this.player.rotationPitch = ownPitch;
            }
        }
    }

    /**
     * The server's position and look for the player: the modules see it first (and may change or cancel it); then the
     * player is put there, each value the packet flags relative added to the player's own.
     */
    public void handlePosition(BoatEntity packet) {
        if (ModuleManager.getInstance().getEventBus().post(new OutboundPacketEvent(packet)).isCancelled()) {
            return;
        }
        java.util.Set<BoatEntity.RelativeFlag> relative = packet.getFlags();
        this.player.setLocationAndAngles(
                packet.getX() + (relative.contains(BoatEntity.RelativeFlag.X) ? this.player.posX : 0.0D),
                packet.getY() + (relative.contains(BoatEntity.RelativeFlag.Y) ? this.player.posY : 0.0D),
                packet.getZ() + (relative.contains(BoatEntity.RelativeFlag.Z) ? this.player.posZ : 0.0D),
                packet.getYaw() + (relative.contains(BoatEntity.RelativeFlag.Y_ROT) ? this.player.rotationYaw : 0.0F),
                packet.getPitch() + (relative.contains(BoatEntity.RelativeFlag.X_ROT) ? this.player.rotationPitch : 0.0F));
    }

    /** The player holds the item of that hotbar slot; a slot outside the hotbar is ignored. */
    public void handleHeldSlot(HeldSlotPacket packet) {
        if (packet.getSlot() >= 0 && packet.getSlot() < 9) {
            this.player.inventory.currentItem = packet.getSlot();
        }
    }

    /** The item is used as a right click uses it; what the use leaves takes its place in the inventory. */
    public void handleUseItem(ItemStackPacket packet) {
        ItemStack stack = packet.getStack();
        if (stack == null) {
            return;
        }
        ItemStack left = stack.getItem().onItemRightClick(stack, this.player.world, this.player);
        ItemStack[] slots = this.player.inventory.mainInventory;
        for (int i = 0; i < slots.length; i++) {
            if (slots[i] == stack) {
                slots[i] = left == null || left.stackSize <= 0 ? null : left;
            }
        }
    }
}
