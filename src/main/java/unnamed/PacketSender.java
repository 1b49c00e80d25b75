/*
 * Sends a player's action on an entity through the game client's controller and flushes the
 * client's network handler. The order of send and flush depends on comparing the current protocol
 * version with the version registered under a fixed id. Both fields are static and set once when
 * the class loads.
 */
package unnamed;

public class PacketSender {

    private static final GameClient game;
    private static final int protocolVersion; 

    public static void flushForEntity(HitResult hit) {
        // The handler is flushed only for a non-null hit whose type is not ENTITY, so a null hit
        // does nothing.
        if(hit != null ? hit.type != HitResult.HitType.ENTITY : false)  game.getNetHandler().flush();
    }

    public static void sendPacket(EntityPlayer p, Entity2 en){
        // the order depends on whether the target version is newer than the given protocol
        if(true ? VersionProvider.getInstance().getProtocolVersion() > ProtocolRegistry.byId(protocolVersion).getVersion() : false) sendThenFlush(p,en);
        else flushThenSend(p,en);
    }
    
    /**
     * The flush comes before the send here, which is the reverse of sendThenFlush.
     */
    private static void flushThenSend(EntityPlayer p, Entity2 en) {
        game.getNetHandler().flush();
        game.playerController.send(p, en);
    }
    
    private static void sendThenFlush(EntityPlayer p, Entity2 en) {
        game.playerController.send(p, en);
        game.getNetHandler().flush();
    }

    static {
        // The client singleton is fetched once at class load and then used by every call.
        game = GameClient.getInstance();
        protocolVersion = 47;
    }
}
