/*
 * Server-side Renderer2 that turns its callbacks into entity tracking changes, block updates and
 * network packets for the players of one ServerWorld. world supplies the player list used for
 * sending, and context supplies the entity tracker, entity registry, chunk map and dimension id.
 * drawText and drawLabel send range-limited waypoint markers, moveLayer and insertLayer send spawn
 * packets, and removeLayerAt sends break packets to nearby players. drawPolygon, fillRect,
 * hideLayer and putLayer do nothing.
 */
package unnamed;

import java.util.Iterator;

public class WorldListener implements Renderer2 {
    private Server world;
    private ServerWorld context;
    
    public WorldListener(Server world, ServerWorld context) {
        this.world = world;
        this.context = context;
    }

    @Override
    public void drawPolygon(int particleId, boolean ignoreRange, double x, double y, double z, double xOffset, double yOffset, double zOffset, int ... params) {
        
    }

    @Override
    public void bindTexture(Entity2 entity) {
        this.context.getEntityTracker().track(entity);
    }

    @Override
    public void unbindTexture(Entity2 entity) {
        // Unlike bindTexture, this also removes the entity from the world's registry as well as
        // stopping its tracking.
        this.context.getEntityTracker().untrack(entity);
        this.context.getEntityRegistry().remove(entity);
    }

    @Override
    public void drawText(String string, double x, double y, double z, float maxDistance, float scale) {
    	
    	// The range is 16 blocks per unit of maxDistance, with 16 as the minimum: maxDistance 0.5
    	// gives 16 and 3 gives 48.
    	double distance = maxDistance > 1 ? 16 * maxDistance : 16;

        this.world.getPlayerList().sendToNearbyPlayers(x, y, z, distance, this.context.provider.getDimensionId(), new WaypointMarker(string, x, y, z, maxDistance, scale));
    }

    @Override
    public void drawLabel(EntityPlayer player, String string, double x, double y, double z, float maxDistance, float scale) {
    	
    	double distance = maxDistance > 1 ? 16 * maxDistance : 16;
    	
        // Same range rule as drawText, but the given player does not receive the marker.
        this.world.getPlayerList().sendToNearbyPlayersExcept(player, x, y, z, distance, this.context.provider.getDimensionId(), new WaypointMarker(string, x, y, z, maxDistance, scale));
    }

    @Override
    public void fillRect(int i1, int i2, int i3, int i4, int i5, int i6) {
        
    }

    @Override
    public void showLayer(BlockPos pos) {
        // Marks the block as changed in the player chunk map so players watching that chunk
        // receive its update.
        this.context.getPlayerChunkMap().markBlockChanged(pos);
    }

    @Override
    public void hideLayer(BlockPos seg) {
        
    }

    @Override
    public void putLayer(String string, BlockPos pos) {
        
    }

    @Override
    public void moveLayer(EntityPlayer player,  int dimension, BlockPos pos, int id) {
        // Fixed 64-block range that skips the given player; the false flag sets this packet apart
        // from insertLayer's.
        this.world.getPlayerList().sendToNearbyPlayersExcept(player, pos.getX(), pos.getY(), pos.getZ(), 64, this.context.provider.getDimensionId(), new SpawnPacket2(dimension, pos, id, false));
    }

    @Override
    public void insertLayer(int dimension, BlockPos pos, int id) {
        // Goes to every player on the server, whatever their world or distance, with the flag set
        // to true.
        this.world.getPlayerList().sendPacketToAll(new SpawnPacket2(dimension, pos, id, true));
    }

    @Override
    public void removeLayerAt(int dimension, BlockPos pos, int segMeta) {
        for (Iterator<EntityPlayerMP> iterator = this.world.getPlayerList().getPlayers().iterator(); iterator.hasNext();) {
        	EntityPlayerMP entityplayermp = iterator.next();
            // dimension is compared with each player's entity id, so a player whose id equals it
            // is skipped, as are players in other worlds.
            if (entityplayermp != null && entityplayermp.world == this.context && entityplayermp.getEntityId() != dimension) {
                double dx = pos.getX() - entityplayermp.posX;
                double dy = pos.getY() - entityplayermp.posY;
                double dz = pos.getZ() - entityplayermp.posZ;
                // 1024 is a squared distance, so only players closer than 32 blocks get the
                // packet: offsets of 20, 20 and 10 give 900 and are included.
                if (dx * dx + dy * dy + dz * dz < 1024.0) {
                    entityplayermp.connection.sendPacket(new BlockBreakPacket(dimension, pos, segMeta));
                }
            }
        }
    }
}
