/*
 * Tracks, for one world, which players watch which chunks. A chunk instance is created the first
 * time a player comes in range and is dropped when its last watcher leaves, which also queues the
 * world chunk for unload. addPlayer, movePlayer, removePlayer and setViewDistance work on square
 * regions of chunks around a player's chunk. Inner chunks are watched at once, while others go
 * into a per-player pending set that tick drains a few at a time, in an order set by a comparator
 * built from the player's position and facing. Block edits reach a chunk instance through
 * markBlockChanged, are buffered there, and are sent as packets by tick. The packed long key for
 * chunkMap is computed the same way in three places, and all three must stay identical.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tracks which players receive updates for which chunks in the world. Manages server-side chunk loading relative
 * to player positions.
 */
public class PlayerChunkMap {
   /**
    * The Minecraft Logging system
    */
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * Reference to the ServerWorld object.
    */
   private final ServerWorld world;
   /**
    * players in the current instance
    */
   private final List<EntityPlayerMP> players = Lists.newArrayList();
   /**
    * all chunk instances created, keyed by their packed chunk coordinates
    */
   private final LongHashMap<PlayerChunkMap.PlayerChunk> chunkMap = new LongHashMap<>();
   /**
    * Chunk instances with buffered block changes; an instance is added on its first change, and
    * tick clears the whole list each time it runs.
    */
   private final List<PlayerChunkMap.PlayerChunk> chunksToUpdate = Lists.newArrayList();
   /**
    * Number of chunks the server sends to the client. Clamped to 3<=x<=64.
    */
   private int viewDistance;
   /**
    * World time of the last full pass in tick, which flushes every active chunk and brings its
    * inhabited time up to date; starts at 0.
    */
   private long lastUpdateTime;
   /**
    * Every instance currently in chunkMap, kept as a list so tick can walk them by index.
    */
   private final List<PlayerChunkMap.PlayerChunk> activeChunks = Lists.newArrayList();
   /**
    * Unit steps +x, +z, -x, -z, taken in turn by fillPlayerChunks to walk a spiral.
    */
   private final int[][] spiralOffsets = {{1, 0}, {0, 1}, {-1, 0}, {0, -1}};
   /**
    * Chunks still waiting to be sent to each player.
    */
   private final Map<EntityPlayerMP, Set<GridCoord>> playerChunks = new HashMap<>();

   /**
    * viewDistance is still 0 here, so setViewDistance sees a change and, with no players yet, only
    * stores the clamped value.
    */
   public PlayerChunkMap(ServerWorld worldIn) {
      this.world = worldIn;
      this.setViewDistance(worldIn.getServer().getPlayerList().getViewDistance());
   }

   public ServerWorld getWorld() {
      return this.world;
   }

   /**
    * Sends queued chunks to their players, flushes pending block changes and, once no players are left, unloads all
    * chunks unless the world's provider keeps them loaded.
    */
   public void tick() {
      // An explicit iterator lets entries of players now in another world be removed during the
      // walk.
      Iterator<Map.Entry<EntityPlayerMP, Set<GridCoord>>> iterator = this.playerChunks.entrySet().iterator();

      while (iterator.hasNext()) {
         Map.Entry<EntityPlayerMP, Set<GridCoord>> entry = iterator.next();
         Set<GridCoord> pending = entry.getValue();
         if (pending.isEmpty()) {
            continue;
         }

         EntityPlayerMP player = entry.getKey();
         if (player.world != this.world) {
            iterator.remove();
            continue;
         }

         // Chunks released per player per tick: with view distance 10 this is 10/3+1 = 4 when
         // queueing is on, otherwise 21.
         int count = this.viewDistance / 3 + 1;
         if (!ArrayUtils2.isChunkQueueEnabled()) {
            count = this.viewDistance * 2 + 1;
         }

         // The queue is walked in heap order, not sorted; each chosen coordinate is watched and
         // then removed from the pending set, which is a different collection from the one being
         // iterated.
         for (GridCoord coord : this.selectNearestChunks(pending, player, count)) {
            this.getOrCreateChunk(coord.slotX, coord.slotY, true).addWatchingPlayer(player);
            pending.remove(coord);
         }
      }

      long time = this.world.getTotalWorldTime();

      // When more than 8000 ticks have passed, all active chunks are flushed and their inhabited
      // time is updated; otherwise only chunks with buffered changes are flushed.
      if (time - this.lastUpdateTime > 8000L) {
         this.lastUpdateTime = time;

         for (int i = 0; i < this.activeChunks.size(); ++i) {
            PlayerChunkMap.PlayerChunk chunk = this.activeChunks.get(i);
            chunk.sendChanges();
            chunk.updateInhabitedTime();
         }
      } else {
         for (int i = 0; i < this.chunksToUpdate.size(); ++i) {
            PlayerChunkMap.PlayerChunk chunk = this.chunksToUpdate.get(i);
            chunk.sendChanges();
         }
      }

      // sendChanges resets each chunk's count, so its next flagChanged adds it back; clearing here
      // keeps each chunk listed at most once.
      this.chunksToUpdate.clear();

      if (!this.players.isEmpty()) {
         return;
      }

      Path3 provider = this.world.provider;
      if (!provider.keepsChunksLoaded()) {
         this.world.chunkProvider.queueAllChunksForUnload();
      }
   }

   /**
    * Returns true if an instance exists for the given chunk coordinates
    */
   public boolean isLoaded(int chunkX, int chunkZ) {
      // By precedence this is (x + offset) | ((z + offset) << 32); for values above
      // Integer.MIN_VALUE the offset x fills the low 32 bits and z the high ones, so chunk (0, 0)
      // gives 0x7FFFFFFF7FFFFFFF.
      long key = (long) chunkX + 2147483647L | (long) chunkZ + 2147483647L << 32;
      return this.chunkMap.get(key) != null;
   }

   /**
    * Gets the instance for the given chunk coordinates, creating it if requested
    */
   private PlayerChunkMap.PlayerChunk getOrCreateChunk(int chunkX, int chunkZ, boolean create) {
      // A new instance is also added to activeChunks, and constructing it loads the world chunk.
      long key = (long) chunkX + 2147483647L | (long) chunkZ + 2147483647L << 32;
      PlayerChunkMap.PlayerChunk chunk = this.chunkMap.get(key);

      if (chunk == null && create) {
         chunk = new PlayerChunkMap.PlayerChunk(chunkX, chunkZ);
         this.chunkMap.put(key, chunk);
         this.activeChunks.add(chunk);
      }

      return chunk;
   }

   public void markBlockChanged(BlockPos pos) {
      // Shifting by 4 divides by 16 rounding toward negative infinity, so block x = -1 lies in
      // chunk -1.
      int chunkX = pos.getX() >> 4;
      int chunkZ = pos.getZ() >> 4;
      // Changes in chunks that have no instance are dropped instead of creating one.
      PlayerChunkMap.PlayerChunk chunk = this.getOrCreateChunk(chunkX, chunkZ, false);
      if (chunk == null) {
         return;
      }

      // Masking with 15 gives the local position 0..15 inside the chunk.
      chunk.flagChanged(pos.getX() & 15, pos.getY(), pos.getZ() & 15);
   }

   /**
    * Adds a player, sending the chunks close to it at once and queueing the outer ones
    */
   public void addPlayer(EntityPlayerMP player) {
      int chunkX = (int) player.posX >> 4;
      int chunkZ = (int) player.posZ >> 4;
      // The managed position is the reference for movePlayer's eight-block threshold and for
      // removePlayer's region.
      player.managedPosX = player.posX;
      player.managedPosZ = player.posZ;
      // With view distance 10, the 17 x 17 = 289 inner chunks are watched now and the other 441 -
      // 289 = 152 are queued, whatever the queue flag says.
      int nearRadius = Math.min(this.viewDistance, 8);
      int nearMinX = chunkX - nearRadius;
      int nearMaxX = chunkX + nearRadius;
      int nearMinZ = chunkZ - nearRadius;
      int nearMaxZ = chunkZ + nearRadius;
      Set<GridCoord> pending = this.getPlayerChunks(player);

      for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            if (x < nearMinX || x > nearMaxX || z < nearMinZ || z > nearMaxZ) {
               pending.add(new GridCoord(x, z));
            } else {
               this.getOrCreateChunk(x, z, true).addWatchingPlayer(player);
            }
         }
      }

      this.players.add(player);
      // Runs after the immediate watches so the chunks they just added to loadedChunks are
      // reordered.
      this.fillPlayerChunks(player);
   }

   /**
    * Reorders the given player's chunk list into a spiral starting at the player's location, keeping only the chunks
    * that were already in it
    */
   public void fillPlayerChunks(EntityPlayerMP player) {
      // Only coordinates in this copy are put back, so the list is reordered but never grown.
      List<GridCoord> previous = Lists.newArrayList(player.loadedChunks);
      int direction = 0;
      int radius = this.viewDistance;
      int chunkX = (int) player.posX >> 4;
      int chunkZ = (int) player.posZ >> 4;
      int offsetX = 0;
      int offsetZ = 0;
      // Every position the spiral visits goes through getOrCreateChunk with create set, so an
      // instance is made, and its chunk loaded, wherever one was missing.
      GridCoord center = this.getOrCreateChunk(chunkX, chunkZ, true).pos;

      player.loadedChunks.clear();
      if (previous.contains(center)) {
         player.loadedChunks.add(center);
      }

      // Legs grow 1, 1, 2, 2, … up to 2r, turning after each; with r = 1 the walk visits (1,0),
      // (1,1), (0,1), (-1,1), (-1,0), (-1,-1).
      for (int step = 1; step <= radius * 2; ++step) {
         for (int turn = 0; turn < 2; ++turn) {
            int[] offset = this.spiralOffsets[direction++ % 4];

            for (int n = 0; n < step; ++n) {
               offsetX += offset[0];
               offsetZ += offset[1];
               GridCoord coord = this.getOrCreateChunk(chunkX + offsetX, chunkZ + offsetZ, true).pos;
               if (previous.contains(coord)) {
                  player.loadedChunks.add(coord);
               }
            }
         }
      }

      // After 4r turns the direction is back to 0, so the closing leg runs along +x; for r = 1 it
      // adds (0,-1) and (1,-1).
      direction %= 4;

      // Centre, legs and closing leg total 1 + 2r(2r+1) + 2r = (2r+1)^2 positions, the whole
      // square.
      for (int n = 0; n < radius * 2; ++n) {
         offsetX += this.spiralOffsets[direction][0];
         offsetZ += this.spiralOffsets[direction][1];
         GridCoord coord = this.getOrCreateChunk(chunkX + offsetX, chunkZ + offsetZ, true).pos;
         if (previous.contains(coord)) {
            player.loadedChunks.add(coord);
         }
      }
   }

   /**
    * Removes a player from every chunk around its last managed position
    */
   public void removePlayer(EntityPlayerMP player) {
      // The pending set is dropped first so tick cannot send queued chunks to this player.
      this.playerChunks.remove(player);
      // The managed position is used because the watched square was last built around it.
      int chunkX = (int) player.managedPosX >> 4;
      int chunkZ = (int) player.managedPosZ >> 4;

      for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
         for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
            PlayerChunkMap.PlayerChunk chunk = this.getOrCreateChunk(x, z, false);
            if (chunk != null) {
               chunk.removeWatchingPlayer(player);
            }
         }
      }

      this.players.remove(player);
   }

   /**
    * Returns true if x1, z1 lies within the square of the given radius around x2, z2.
    */
   private boolean isWithinRange(int x1, int z1, int x2, int z2, int radius) {
      // Both axis differences must lie in -radius..radius inclusive, a square rather than a
      // circle.
      int dx = x1 - x2;
      int dz = z1 - z2;
      if (dx < -radius || dx > radius) {
         return false;
      }

      return dz >= -radius && dz <= radius;
   }

   /**
    * Updates the chunks around a player that has moved at least eight blocks from its last managed position
    */
   public void movePlayer(EntityPlayerMP player) {
      int chunkX = (int) player.posX >> 4;
      int chunkZ = (int) player.posZ >> 4;
      double dx = player.managedPosX - player.posX;
      double dz = player.managedPosZ - player.posZ;
      double distanceSq = dx * dx + dz * dz;
      // The negated test also returns on NaN; because managedPos is not updated here, small moves
      // add up until they total eight blocks.
      if (!(distanceSq >= 64.0D)) {
         return;
      }

      int lastChunkX = (int) player.managedPosX >> 4;
      int lastChunkZ = (int) player.managedPosZ >> 4;
      int radius = this.viewDistance;
      int moveX = chunkX - lastChunkX;
      int moveZ = chunkZ - lastChunkZ;
      // A move of eight blocks can stay inside the same chunk, leaving the square unchanged.
      if (moveX == 0 && moveZ == 0) {
         return;
      }

      Set<GridCoord> pending = this.getPlayerChunks(player);

      for (int x = chunkX - radius; x <= chunkX + radius; ++x) {
         for (int z = chunkZ - radius; z <= chunkZ + radius; ++z) {
            if (!this.isWithinRange(x, z, lastChunkX, lastChunkZ, radius)) {
               if (ArrayUtils2.isChunkQueueEnabled()) {
                  pending.add(new GridCoord(x, z));
               } else {
                  this.getOrCreateChunk(x, z, true).addWatchingPlayer(player);
               }
            }

            // (x - moveX, z - moveZ) runs over the old square, and positions outside the new one
            // are dropped; moving one chunk in +x with radius 10 adds column chunkX + 10 and drops
            // column lastChunkX - 10.
            if (!this.isWithinRange(x - moveX, z - moveZ, chunkX, chunkZ, radius)) {
               pending.remove(new GridCoord(x - moveX, z - moveZ));
               PlayerChunkMap.PlayerChunk chunk = this.getOrCreateChunk(x - moveX, z - moveZ, false);
               if (chunk != null) {
                  chunk.removeWatchingPlayer(player);
               }
            }
         }
      }

      // The managed position is updated only after the loops, which compare against the previous
      // centre.
      this.fillPlayerChunks(player);
      player.managedPosX = player.posX;
      player.managedPosZ = player.posZ;
   }

   /**
    * Returns true if the player watches chunk x, z but the chunk is not yet in the player's chunk list
    */
   public boolean isWatching(EntityPlayerMP player, int x, int z) {
      PlayerChunkMap.PlayerChunk chunk = this.getOrCreateChunk(x, z, false);
      if (chunk == null) {
         return false;
      }

      if (!chunk.watchingPlayers.contains(player)) {
         return false;
      }

      // Right after addWatchingPlayer this reads false, since that method puts pos into
      // loadedChunks.
      return !player.loadedChunks.contains(chunk.pos);
   }

   /**
    * Clamps the distance to 3..64 and adds or removes every player's chunks accordingly
    */
   public void setViewDistance(int distance) {
      int clamped = MathUtil.clamp(distance, 3, 64);
      if (clamped == this.viewDistance) {
         return;
      }

      // Only the sign matters: positive grows each player's square, negative shrinks it.
      int delta = clamped - this.viewDistance;

      for (EntityPlayerMP player : Lists.newArrayList(this.players)) {
         int chunkX = (int) player.posX >> 4;
         int chunkZ = (int) player.posZ >> 4;
         Set<GridCoord> pending = this.getPlayerChunks(player);

         if (delta > 0) {
            // Growth visits the whole new square, not just the added ring; when queueing is on,
            // positions already watched reach addWatchingPlayer's duplicate check once tick sends
            // them.
            for (int x = chunkX - clamped; x <= chunkX + clamped; ++x) {
               for (int z = chunkZ - clamped; z <= chunkZ + clamped; ++z) {
                  if (ArrayUtils2.isChunkQueueEnabled()) {
                     pending.add(new GridCoord(x, z));
                  } else {
                     PlayerChunkMap.PlayerChunk chunk = this.getOrCreateChunk(x, z, true);
                     if (!chunk.watchingPlayers.contains(player)) {
                        chunk.addWatchingPlayer(player);
                     }
                  }
               }
            }
         } else {
            // viewDistance still holds the old radius here, which is why it is assigned only after
            // the loop.
            for (int x = chunkX - this.viewDistance; x <= chunkX + this.viewDistance; ++x) {
               for (int z = chunkZ - this.viewDistance; z <= chunkZ + this.viewDistance; ++z) {
                  if (!this.isWithinRange(x, z, chunkX, chunkZ, clamped)) {
                     pending.remove(new GridCoord(x, z));
                     PlayerChunkMap.PlayerChunk chunk = this.getOrCreateChunk(x, z, false);
                     if (chunk != null) {
                        chunk.removeWatchingPlayer(player);
                     }
                  }
               }
            }
         }
      }

      this.viewDistance = clamped;
   }

   /**
    * Convert chunk coordinate of x/z to world x/z
    */
   public static int toBlockCoord(int chunkCoord) {
      // Chunk 2 gives 32 - 16 = 16 and chunk 0 gives -16.
      return (chunkCoord << 4) - 16;
   }

   /**
    * select the `count` number of nearest chunks in the direction the player is currently looking
    */
   private PriorityQueue<GridCoord> selectNearestChunks(Set<GridCoord> chunks, EntityPlayerMP player, int count) {
      // Adding 90 and wrapping keeps the yaw in (-180, 180]; 300 + 90 = 390 becomes 30.
      float yaw = player.rotationYaw + 90.0F;

      while (yaw <= -180.0F) {
         yaw += 360.0F;
      }

      while (yaw > 180.0F) {
         yaw -= 360.0F;
      }

      double yawRad = yaw * 0.017453292519943295;
      double pitchRad = player.rotationPitch * 0.017453292519943295;
      AngleDistanceComparator angledistancecomparator = new AngleDistanceComparator(
              player.chunkX, player.chunkZ, yawRad, pitchRad);
      // Reversing makes the head the coordinate the comparator ranks last, so it is the one
      // evicted.
      Comparator<GridCoord> reversed = Collections.reverseOrder(angledistancecomparator);
      PriorityQueue<GridCoord> queue = new PriorityQueue<>(count, reversed);

      // The first count coordinates fill the queue, and each later one replaces the head only if
      // the comparator ranks it before the head, leaving the count best-ranked coordinates.
      for (GridCoord coord : chunks) {
         if (queue.size() < count) {
            queue.add(coord);
         } else {
            GridCoord head = queue.peek();
            if (angledistancecomparator.compare(coord, head) < 0) {
               queue.remove();
               queue.add(coord);
            }
         }
      }

      return queue;
   }

   /**
    * get the set of chunks tracked by the given player
    */
   private Set<GridCoord> getPlayerChunks(EntityPlayerMP player) {
      Set<GridCoord> set = this.playerChunks.get(player);
      if (set != null) {
         return set;
      }

      // Sized for the outer ring addPlayer queues: view distance 10 gives 441 - 289 = 152; at 8 or
      // below the ring is empty and the floor of 16 applies.
      int nearRadius = Math.min(this.viewDistance, 8);
      int fullSize = this.viewDistance * 2 + 1;
      int nearSize = nearRadius * 2 + 1;
      int capacity = Math.max(fullSize * fullSize - nearSize * nearSize, 16);
      set = new HashSet<>(capacity);
      this.playerChunks.put(player, set);
      return set;
   }

   class PlayerChunk {
      private final List<EntityPlayerMP> watchingPlayers = Lists.newArrayList();
      private final GridCoord pos;
      /**
       * Packed local block positions as built in flagChanged; the first changeCount entries are
       * valid.
       */
      private short[] changedBlocks = new short[64];
      private int changeCount;
      /**
       * Bit n set means a change in the 16-block-high section n.
       */
      private int changedSectionBits;
      /**
       * World time from which inhabited time is counted, reset on the first watcher and after each
       * update.
       */
      private long lastTickTime;
      /**
       * Log format used when a player is added to the same chunk twice.
       */
      private static final String DEBUG_FORMAT;

      static {
         // Each character is XORed with a value from a seven-entry cycle combined with 94, and the
         // result is interned.
         char[] chars = "".toCharArray();
         int length = chars.length;
         int index = 0;
         // a one-character string is decoded before the length is checked (an empty one is not decoded)
         boolean checkLength = length > 1;
         if (length == 0) checkLength = true;

         while (!checkLength || index < length) {
            int key;
            switch (index % 7) {
               case 0:
                  key = 85;
                  break;
               case 1:
                  key = 7;
                  break;
               case 2:
                  key = 22;
                  break;
               case 3:
                  key = 66;
                  break;
               case 4:
                  key = 121;
                  break;
               case 5:
                  key = 122;
                  break;
               default:
                  key = 86;
                  break;
            }

            chars[index] = (char) (chars[index] ^ (94 ^ key));
            ++index;
            checkLength = true;
         }

         DEBUG_FORMAT = new String(chars).intern();
      }

      public PlayerChunk(int chunkX, int chunkZ) {
         this.pos = new GridCoord(chunkX, chunkZ);
         PlayerChunkMap.this.getWorld().chunkProvider.loadChunk(chunkX, chunkZ);
      }

      public void addWatchingPlayer(EntityPlayerMP player) {
         // A repeat add is logged and ignored, keeping watchingPlayers and loadedChunks free of
         // duplicates.
         if (this.watchingPlayers.contains(player)) {
            PlayerChunkMap.LOGGER.debug(DEBUG_FORMAT, new Object[]{player, this.pos.slotX, this.pos.slotY});
            return;
         }

         if (this.watchingPlayers.isEmpty()) {
            // Inhabited time starts counting when the chunk gains its first watcher.
            this.lastTickTime = PlayerChunkMap.this.world.getTotalWorldTime();
         }

         this.watchingPlayers.add(player);
         player.loadedChunks.add(this.pos);
      }

      public void removeWatchingPlayer(EntityPlayerMP player) {
         if (!this.watchingPlayers.contains(player)) {
            return;
         }

         Chunk chunk = this.getOuter().world.getChunk(this.pos.slotX, this.pos.slotY);
         if (chunk.isPopulated()) {
            player.connection.sendPacket(new ChunkPacket(chunk, true, 0));
         }

         this.watchingPlayers.remove(player);
         player.loadedChunks.remove(this.pos);

         // Cleanup runs only once the last watcher is gone.
         if (!this.watchingPlayers.isEmpty()) {
            return;
         }

         long key = (long) this.pos.slotX + 2147483647L | (long) this.pos.slotY + 2147483647L << 32;
         this.increaseInhabitedTime(chunk);
         PlayerChunkMap.this.chunkMap.remove(key);
         PlayerChunkMap.this.activeChunks.remove(this);
         // A chunk sits in chunksToUpdate only while changeCount is positive.
         if (this.changeCount > 0) {
            PlayerChunkMap.this.chunksToUpdate.remove(this);
         }

         this.getOuter().getWorld().chunkProvider.queueChunkUnload(this.pos.slotX, this.pos.slotY);
      }

      public void updateInhabitedTime() {
         this.increaseInhabitedTime(PlayerChunkMap.this.world.getChunk(this.pos.slotX, this.pos.slotY));
      }

      private void increaseInhabitedTime(Chunk chunk) {
         // Adds the ticks since lastTickTime: with inhabited time 100, now 500 and last 300, the
         // result is 300.
         chunk.setInhabitedTime(chunk.getInhabitedTime() + PlayerChunkMap.this.world.getTotalWorldTime() - this.lastTickTime);
         this.lastTickTime = PlayerChunkMap.this.world.getTotalWorldTime();
      }

      public void flagChanged(int x, int y, int z) {
         if (this.changeCount == 0) {
            PlayerChunkMap.this.chunksToUpdate.add(this);
         }

         // Section bits keep being set after the buffer is full, so a 64-change send covers every
         // touched section.
         this.changedSectionBits |= 1 << (y >> 4);
         if (this.changeCount >= 64) {
            return;
         }

         // x goes in bits 12-15, z in 8-11 and y in 0-7: x = 3, z = 5, y = 70 gives 0x3546, and
         // for x ≥ 8 the cast makes the short negative.
         short packed = (short) (x << 12 | z << 8 | y);

         // A linear scan of at most 64 entries keeps each position once.
         for (int i = 0; i < this.changeCount; ++i) {
            if (this.changedBlocks[i] == packed) {
               return;
            }
         }

         this.changedBlocks[this.changeCount++] = packed;
      }

      public void sendPacketToPlayers(Packet2 packet) {
         for (int i = 0; i < this.watchingPlayers.size(); ++i) {
            EntityPlayerMP player = this.watchingPlayers.get(i);
            // Packets go only to watchers whose loadedChunks lacks this position.
            if (!player.loadedChunks.contains(this.pos)) {
               player.connection.sendPacket(packet);
            }
         }
      }

      public void sendChanges() {
         if (this.changeCount == 0) {
            return;
         }

         if (this.changeCount == 1) {
            // The & 15 after >> 12 drops the sign bits a negative short (x ≥ 8) carries, and & 255
            // takes y.
            int x = (this.changedBlocks[0] >> 12 & 15) + this.pos.slotX * 16;
            int y = this.changedBlocks[0] & 255;
            int z = (this.changedBlocks[0] >> 8 & 15) + this.pos.slotY * 16;
            BlockPos blockPos = new BlockPos(x, y, z);
            this.sendPacketToPlayers(new BlockUpdatePacket(PlayerChunkMap.this.world, blockPos));
            if (this.getOuter().world.getBlockState(blockPos).getBlock().hasTileEntity()) {
               this.sendTileEntity(PlayerChunkMap.this.world.getTileEntity(blockPos));
            }
         } else if (this.changeCount == 64) {
            int blockX = this.pos.slotX * 16;
            int blockZ = this.pos.slotY * 16;
            this.sendPacketToPlayers(new ChunkPacket(
                    PlayerChunkMap.this.world.getChunk(this.pos.slotX, this.pos.slotY), false, this.changedSectionBits));

            for (int section = 0; section < 16; ++section) {
               if ((this.changedSectionBits & 1 << section) != 0) {
                  // Bit n covers heights n*16 to n*16+16, and the tile entities in that box are
                  // resent.
                  int blockY = section << 4;
                  List<TileEntity> tileEntities = PlayerChunkMap.this.world
                          .getTileEntitiesIn(blockX, blockY, blockZ, blockX + 16, blockY + 16, blockZ + 16);

                  for (int i = 0; i < tileEntities.size(); ++i) {
                     this.sendTileEntity(tileEntities.get(i));
                  }
               }
            }
         } else {
            // Between 2 and 63 changes go as one multi-block packet, followed by the tile entities
            // of changed blocks.
            this.sendPacketToPlayers(new PageTable(this.changeCount, this.changedBlocks,
                                                               PlayerChunkMap.this.world.getChunk(
                                                                       this.pos.slotX, this.pos.slotY)));

            for (int i = 0; i < this.changeCount; ++i) {
               int x = (this.changedBlocks[i] >> 12 & 15) + this.pos.slotX * 16;
               int y = this.changedBlocks[i] & 255;
               int z = (this.changedBlocks[i] >> 8 & 15) + this.pos.slotY * 16;
               BlockPos blockPos = new BlockPos(x, y, z);
               if (this.getOuter().world.getBlockState(blockPos).getBlock().hasTileEntity()) {
                  this.sendTileEntity(PlayerChunkMap.this.world.getTileEntity(blockPos));
               }
            }
         }

         // Resetting lets the next flagChanged register the chunk in chunksToUpdate again.
         this.changeCount = 0;
         this.changedSectionBits = 0;
      }

      private void sendTileEntity(TileEntity tileEntityIn) {
         if (tileEntityIn == null) {
            return;
         }

         Packet2 packet = tileEntityIn.getUpdatePacket();
         if (packet != null) {
            this.sendPacketToPlayers(packet);
         }
      }

      private PlayerChunkMap getOuter() {
         return PlayerChunkMap.this;
      }
   }
}
