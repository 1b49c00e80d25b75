/*
 * Tracks the players connected to a game server and drives their lifecycle: the login check
 * against bans, the whitelist and capacity, the join sequence, moves between dimensions, and
 * removal. The ordered players list and the playersByUuid map are the shared state that addPlayer,
 * changeDimension and removePlayer keep in step. Packets go out by looping over players in list
 * order. Many methods read the static guard array on entry and run their full logic only when it
 * is non-null; with a null guard most loops stop at their first element. Literal text comes from
 * decryptString, and initWorlds must run before any login because it sets the dataManager that
 * loads and stores player data.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.io.File;
import java.net.SocketAddress;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Declared abstract; shouldReserveSlot, getStoredData and flush return fixed results here, and a
 * subclass can override them because they are public and not final.
 */
public abstract class PlayerManager {
   /**
    * The four list files are built once, in the static initializer, from table strings and handed
    * to the list objects in the constructor, so every instance shares the same paths.
    */
   public static final File userBansFile;
   public static final File ipBansFile;
   public static final File opsFile;
   public static final File whitelistFile;
   private static final Logger logger;
   private static final SimpleDateFormat dateFormat;
   private final Server server;
   /**
    * Players in join order. addPlayer appends, changeDimension takes out the old object and
    * appends its replacement, and removePlayer takes the player out. The index loops below read
    * this live list.
    */
   private final List<EntityPlayerMP> players;
   /**
    * Maps a UUID to the current player object. changeDimension overwrites the entry with a new
    * instance, which is why removePlayer deletes an entry only when it still points at the player
    * being removed.
    */
   private final Map<UUID, EntityPlayerMP> playersByUuid;
   private final UserBanList userBans;
   private final IpBanList ipBans;
   private final ProfileCache ops;
   private final Whitelist whitelist;
   /**
    * Stat files cached by UUID in getOrCreatePlayerData; unloadPlayerData saves the cached file
    * and removePlayer drops the entry.
    */
   private final Map<UUID, StatFileManager> playerDataFiles;
   /**
    * Set by initWorlds from the first world's save handler and used by findPlayerSpawn (lookup)
    * and unloadPlayerData (register); null until initWorlds has run.
    */
   private ResourceLookup dataManager;
   /**
    * Read by isOpOrWhitelisted; false until setWhitelistEnabled changes it.
    */
   private boolean whitelistEnabled;
   /**
    * Capacity used by checkLoginAllowed and sent in the join packet; the constructor sets 8 and
    * subclasses can change it because the field is protected.
    */
   protected int maxPlayers;
   /**
    * Stored by setViewDistance, which also pushes it to the chunk maps of the worlds; 0 until that
    * is called.
    */
   private int viewDistance;
   /**
    * Applied by copyPlayerState when there is no source player; null leaves the game type to
    * initializeGameType alone.
    */
   private GeneratorType defaultGameMode;
   /**
    * When true, canUseCommands grants commands to any profile.
    */
   private boolean cheatsAllowed;
   /**
    * Counts tick calls between latency broadcasts.
    */
   private int tickCounter;
   /**
    * Shared static array that most instance methods read on entry; a non-null value selects their
    * full path. The static initializer sets it to a two-element array, and changeDimension sets a
    * fresh one when Entity2's counter is 0.
    */
   private static Entity2[] guard;
   /**
    * Encoded string table with 33 slots, filled by the static initializer; decryptString turns an
    * id into a slot here.
    */
   private static final String[] encryptedStrings;
   /**
    * Lazily filled cache of decoded strings with the same 33 slots as encryptedStrings.
    */
   private static final String[] decryptedStrings;

   /**
    * Creates empty player collections and opens the four list objects on their files. Both ban
    * lists are switched off with setEnabled(false) straight after creation, and maxPlayers starts
    * at 8.
    */
   public PlayerManager(Server server) {
      this.players = Lists.newArrayList();
      this.playersByUuid = Maps.newHashMap();
      this.userBans = new UserBanList(userBansFile);
      this.ipBans = new IpBanList(ipBansFile);
      this.ops = new ProfileCache(opsFile);
      this.whitelist = new Whitelist(whitelistFile);
      this.playerDataFiles = Maps.newHashMap();
      this.server = server;
      this.userBans.setEnabled(false);
      this.ipBans.setEnabled(false);
      this.maxPlayers = 8;
   }

   /**
    * Brings an accepted player into the game, and the order of steps matters. The saved tag is
    * loaded before the world is assigned and the game type chosen. The join and setup packets go
    * out before addPlayer makes the player visible to others. The ridden entity is restored last,
    * from the same saved tag.
    */
   public void onPlayerLogin(NetworkManager networkManager, EntityPlayerMP player) {
      GameProfile profile = player.getGameProfile();
      ProfileStore store = this.server.getProfileStore();
      Entity2[] guardArray = getGuard();
      GameProfile cachedProfile = store.getProfileByUuid(profile.getId());
      // The name last stored for this UUID, compared with the current name further down to detect
      // a rename. A null cachedProfile means the store had no earlier entry, so the current name
      // is used and no rename is reported.
      String playerName = guardArray != null && cachedProfile == null ? profile.getName() : cachedProfile.getName();
      // The profile is stored after the old name was read, so the next login compares against this
      // name.
      store.addProfile(profile);
      // Reads the saved data into the player and keeps the tag for the mount step at the end; a
      // null tag ends the method before that step.
      CompoundTag playerTag = this.findPlayerSpawn(player);
      player.setWorld(this.server.getWorld(player.dimension));
      player.interactionManager.setWorld((ServerWorld)player.world);
      // Text for the log line when the connection reports no remote address.
      String address = decryptString(5902, 3515);
      if (guardArray != null) {
         if (networkManager.getRemoteAddress() != null) {
            address = networkManager.getRemoteAddress().toString();
         }

         // The log line joins the name, the address, the entity id and x, y and z with separator
         // strings from the table.
         logger.info(player.getName() + "" + address + decryptString(5899, 10111) + player.getEntityId() + decryptString(5908, -14723) + player.posX + decryptString(5888, 10176) + player.posY + decryptString(5890, 32343) + player.posZ + "");
      }

      ServerWorld world = this.server.getWorld(player.dimension);
      WorldInfo2 worldInfo = world.getWorldInfo();
      BlockPos spawnPos = world.getSpawnPoint();
      // Passing null as the source makes copyPlayerState apply defaultGameMode, if one is set,
      // before the world's game type.
      this.copyPlayerState(player, (EntityPlayerMP)null, world);
      PlayerConnection connection = new PlayerConnection(this.server, networkManager, player);
      // The join packet carries the entity id, game type, hardcore flag, dimension id, difficulty,
      // maxPlayers, terrain type and one boolean game rule read by a table key.
      connection.sendPacket(new JoinGamePacket(player.getEntityId(), player.interactionManager.getGameType(), worldInfo.isHardcore(), world.provider.getDimensionId(), world.getDifficulty(), this.getMaxPlayers(), worldInfo.getTerrainType(), world.getGameRules().getBoolean(decryptString(5892, -18626))));
      // Sends the server brand string in a custom payload on a channel name from the table.
      connection.sendPacket(new CustomPayloadPacket(decryptString(5909, 20727), (new PacketBuffer(Unpooled.buffer())).writeString(this.getServer().getBrand())));
      connection.sendPacket(new TimeUpdatePacket(worldInfo.getDifficulty(), worldInfo.getFov()));
      connection.sendPacket(new PacketLocation(spawnPos));
      connection.sendPacket(new AbilitiesPacket(player.capabilities));
      connection.sendPacket(new PacketByte(player.inventory.currentItem));
      player.getStatFile().markAllDirty();
      player.getStatFile().sendStats(player);
      // Sends this world's scoreboard teams and the objectives shown in its display slots.
      this.sendInitialInventory((ScoreboardData)world.getScoreboard(), player);
      this.server.refreshStatus();
      ChatMessage chatcomponenttranslation;
      // The comparison ignores case, so a change in letter case alone does not count as a rename.
      // A different name picks the message that also carries the old name. With a null guard, the
      // plain join message is used instead and Entity2's counter goes up by one.
      if (!player.getName().equalsIgnoreCase(playerName)) {
         chatcomponenttranslation = new ChatMessage(decryptString(5904, -4648), player.getDisplayName(), playerName);
         if (guardArray == null) {
            Entity2.setCounter(Entity2.getCounter() + 1);
            chatcomponenttranslation = new ChatMessage(decryptString(5891, 3826), player.getDisplayName());
         }
      } else {
         chatcomponenttranslation = new ChatMessage(decryptString(5891, 3826), player.getDisplayName());
      }

      // The yellow message reaches the server and the players already in the list; addPlayer runs
      // afterwards, so the joining player is not among them.
      chatcomponenttranslation.getData().setColor(ChatFormatting.YELLOW);
      this.broadcast(chatcomponenttranslation);
      this.addPlayer(player);
      // The position is sent only after addPlayer has spawned the player and loaded its chunk.
      connection.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      this.sendWorldInfo(player, world);
      // An empty resource pack URL sends nothing.
      if (this.server.getResourcePackUrl().length() > 0) {
         player.sendResourcePack(this.server.getResourcePackUrl(), this.server.getResourcePackHash());
      }

      // Sends one packet per active potion effect, then calls refreshInventory once the iterator
      // is exhausted.
      Iterator iterator = player.getActivePotionEffects().iterator();

      while(true) {
         if (!iterator.hasNext()) {
            player.refreshInventory();
            break;
         }

         MobEffect potioneffect = (MobEffect)iterator.next();
         connection.sendPacket(new Bundle(player.getEntityId(), potioneffect));
         if (guardArray == null) {
            break;
         }
      }

      // A missing saved tag means there is no mount to restore.
      if (guardArray != null && playerTag == null) {
         return;
      }

      // The presence check and the compound read use two different table keys; the read happens
      // only when the check finds an entry of type 10.
      String ridingKey = decryptString(5898, 9835);
      if (guardArray != null) {
         if (!playerTag.hasType(ridingKey, 10)) {
            return;
         }

         ridingKey = decryptString(5895, -2263);
      }

      // Builds the ridden entity from the nested compound. On the full path a null result returns
      // before anything is spawned.
      Entity2 entity = Names.createEntityFromNbt(playerTag.getCompound(ridingKey), world);
      if (guardArray != null) {
         if (entity == null) {
            return;
         }

         // forceSpawn stays set only around spawnEntity and mountEntity and is cleared at the end.
         entity.forceSpawn = true;
         world.spawnEntity(entity);
         player.mountEntity(entity);
      }

      entity.forceSpawn = false;
   }

   /**
    * Sends scoreboard state rather than items: one packet with mode 0 per team, then the packets
    * for the objectives found in the display slots. The set stops an objective shown in more than
    * one slot from being sent twice; an objective in slots 0 and 3 goes out only for slot 0.
    */
   protected void sendInitialInventory(ScoreboardData scoreboard, EntityPlayerMP player) {
      Set set = Sets.newHashSet();
      Entity2[] guardArray = getGuard();
      Iterator iterator = scoreboard.allGroups().iterator();

      while(iterator.hasNext()) {
         Group scoreplayerteam = (Group)iterator.next();
         player.connection.sendPacket(new ResourceDescriptor(scoreplayerteam, 0));
         if (guardArray == null) {
            break;
         }
      }

      // Scans slots 0 to 18; empty slots return null and are skipped.
      for(int i = 0; i < 19; ++i) {
         ConfigEntry2 scoreobjective = scoreboard.getSlot(i);
         if (guardArray == null) {
            break;
         }

         if (scoreobjective != null && !set.contains(scoreobjective)) {
            for(Packet2 packet : scoreboard.getObjectivePackets(scoreobjective)) {
               player.connection.sendPacket(packet);
            }

            set.add(scoreobjective);
         }
      }

   }

   /**
    * Must run before any login. It sets dataManager from worlds[0] and hooks the first world's
    * border, so that size, transition, center and warning changes reach all players as
    * WorldBorderPacket messages. Changes to the damage amount and damage buffer send nothing.
    * worlds needs at least one element.
    */
   public void initWorlds(ServerWorld[] worlds) {
      this.dataManager = worlds[0].getSaveHandler().getLogger();
      worlds[0].getWorldBorder().addListener(new CameraListener() {
         @Override
         public void onSizeChanged(MapCamera border, double size) {
            PlayerManager.this.sendPacketToAll(new WorldBorderPacket(border, WorldBorderPacket.Action.SET_SIZE));
         }

         @Override
         public void onDamageAmountChanged(MapCamera border, double d) {
         }

         @Override
         public void onDamageBufferChanged(MapCamera border, double d) {
         }

         @Override
         public void onTransitionStarted(MapCamera border, double oldSize, double newSize, long time) {
            PlayerManager.this.sendPacketToAll(new WorldBorderPacket(border, WorldBorderPacket.Action.LERP_SIZE));
         }

         @Override
         public void onCenterChanged(MapCamera border, double x, double z) {
            PlayerManager.this.sendPacketToAll(new WorldBorderPacket(border, WorldBorderPacket.Action.SET_CENTER));
         }

         @Override
         public void onWarningTimeChanged(MapCamera border, int time) {
            PlayerManager.this.sendPacketToAll(new WorldBorderPacket(border, WorldBorderPacket.Action.SET_WARNING_TIME));
         }

         @Override
         public void onWarningDistanceChanged(MapCamera border, int blocks) {
            PlayerManager.this.sendPacketToAll(new WorldBorderPacket(border, WorldBorderPacket.Action.SET_WARNING_BLOCKS));
         }
      });
   }

   /**
    * Moves the player's chunk registration from world, when that is non-null, to the world the
    * player now belongs to, then loads the chunk under the player. The chunk coordinate is the
    * truncated block coordinate shifted right by 4: x 100.9 gives 100>>4 = 6, and x -20.7 gives
    * -20>>4 = -2 because the shift rounds toward negative infinity.
    */
   public void updatePlayerChunkPosition(EntityPlayerMP player, ServerWorld world) {
      Entity2[] guardArray = getGuard();
      ServerWorld world1 = player.getServerWorld();
      ServerWorld target = world;
      if (guardArray != null) {
         if (world != null) {
            world.getPlayerChunkMap().removePlayer(player);
         }

         // getServerWorld must already return the destination here, which is why changePlayerWorld
         // calls this only after placeEntityInWorld has set the new world.
         world1.getPlayerChunkMap().addPlayer(player);
         target = world1;
      }

      target.chunkProvider.loadChunk((int)player.posX >> 4, (int)player.posZ >> 4);
   }

   public int getScaledViewDistance() {
      return PlayerChunkMap.toBlockCoord(this.getViewDistance());
   }

   /**
    * Returns the player's saved data tag and loads it into the player. A player whose name exactly
    * equals the server owner (case-sensitive) gets the tag stored in the first world's info.
    * Everyone else, and the owner when that tag is null, goes through dataManager.lookup, which
    * needs initWorlds to have run.
    */
   public CompoundTag findPlayerSpawn(EntityPlayerMP player) {
      Entity2[] guardArray = getGuard();
      CompoundTag nbttagcompound = this.server.worlds[0].getWorldInfo().getPlayerTag();
      if (player.getName().equals(this.server.getServerOwner())) {
         if (guardArray == null) {
            return nbttagcompound;
         }

         if (nbttagcompound != null) {
            player.readFromTag(nbttagcompound);
            logger.debug(decryptString(5896, -11885));
            return nbttagcompound;
         }
      }

      return this.dataManager.lookup(player);
   }

   /**
    * Hands the player to dataManager.register, then saves the cached stat file if one was loaded.
    * A player without a cached stat file gets only the register step when the guard is set.
    */
   protected void unloadPlayerData(EntityPlayerMP player) {
      Entity2[] guardArray = getGuard();
      this.dataManager.register(player);
      StatFileManager statfile = this.playerDataFiles.get(player.getUniqueId());
      if (guardArray == null || statfile != null) {
         statfile.save();
      }

   }

   /**
    * Puts the player in both the list and the map before broadcasting, so the ADD_PLAYER entry
    * also reaches the new player. The player is then spawned into the world of its dimension and
    * given chunk tracking with no previous world. Last, it is sent an ADD_PLAYER entry for each
    * listed player, itself included.
    */
   public void addPlayer(EntityPlayerMP player) {
      Entity2[] guardArray = getGuard();
      this.players.add(player);
      this.playersByUuid.put(player.getUniqueId(), player);
      this.sendPacketToAll(new PlayerListPacket(PlayerListPacket.Action.ADD_PLAYER, player));
      this.server.getWorld(player.dimension).spawnEntity(player);
      this.updatePlayerChunkPosition(player, (ServerWorld)null);

      for(int i = 0; i < this.players.size(); ++i) {
         EntityPlayerMP entityplayermp1 = this.players.get(i);
         player.connection.sendPacket(new PlayerListPacket(PlayerListPacket.Action.ADD_PLAYER, entityplayermp1));
         if (guardArray == null) {
            break;
         }
      }

   }

   /**
    * Passes the player to movePlayer on the chunk map of its current world.
    */
   public void trackPlayer(EntityPlayerMP player) {
      player.getServerWorld().getPlayerChunkMap().movePlayer(player);
   }

   /**
    * The leave stat is counted and the data is stored before the player leaves the world. A ridden
    * entity is removed immediately along with the player. The map entry and the stat cache are
    * cleared only when the map still holds this exact object: after changeDimension the UUID
    * points at a newer instance, and removing the old one must not unregister it. The remaining
    * players then get a REMOVE_PLAYER entry.
    */
   public void removePlayer(EntityPlayerMP player) {
      Entity2[] guardArray = getGuard();
      player.addStat(StatList.leaveGame);
      this.unloadPlayerData(player);
      ServerWorld world = player.getServerWorld();
      if (guardArray != null) {
         if (player.ridingEntity != null) {
            world.removeEntityImmediately(player.ridingEntity);
            logger.debug(decryptString(5911, 223));
         }

         world.removeEntity(player);
         world.getPlayerChunkMap().removePlayer(player);
         this.players.remove(player);
      }

      UUID uuid = player.getUniqueId();
      EntityPlayerMP entityplayermp1 = this.playersByUuid.get(uuid);
      if (guardArray == null) {
         return;
      }

      if (entityplayermp1 == player) {
         this.playersByUuid.remove(uuid);
         this.playerDataFiles.remove(uuid);
      }

      this.sendPacketToAll(new PlayerListPacket(PlayerListPacket.Action.REMOVE_PLAYER, player));
   }

   /**
    * Returns null to admit the connection, or otherwise the refusal text. On the full path the
    * checks run in a fixed order and the first hit wins: user ban, whitelist, IP ban, then
    * capacity. Ban texts add the reason and, when set, the expiry formatted by dateFormat. For
    * capacity, with maxPlayers 8 and 8 players online the login is refused unless
    * shouldReserveSlot returns true.
    */
   public String checkLoginAllowed(SocketAddress address, GameProfile profile) {
      Entity2[] guardArray = getGuard();
      boolean banned = this.userBans.hasEntry(profile);
      if (guardArray == null) {
         return banned ? null : decryptString(5919, 1152);
      }

      String message;
      if (banned) {
         UserBanEntry userbanentry = this.userBans.getEntry(profile);
         message = decryptString(5893, -32406) + userbanentry.getReason();
         if (userbanentry.getExpires() != null) {
            message = message + decryptString(5907, 5299) + dateFormat.format(userbanentry.getExpires());
         }

         return message;
      } else if (!this.isOpOrWhitelisted(profile)) {
         return decryptString(5901, -10892);
      } else if (this.ipBans.hasEntry(address)) {
         IpBanEntry ipbanentry = this.ipBans.getEntry(address);
         message = decryptString(5889, 5994) + ipbanentry.getReason();
         if (ipbanentry.getExpires() != null) {
            message = message + decryptString(5915, 15314) + dateFormat.format(ipbanentry.getExpires());
         }

         return message;
      } else if (this.players.size() >= this.maxPlayers && !this.shouldReserveSlot(profile)) {
         return decryptString(5919, 1152);
      } else {
         return null;
      }
   }

   /**
    * Disconnects the online players with this profile's identity, found in two ways: a list scan
    * with EntityPlayer.getUuid(profile) and a map lookup with profile.getId(). The map hit is
    * added only if the scan missed it, so no one is disconnected twice. It then builds a fresh
    * player in world 0, with a creative interaction manager when the server is in creative mode.
    * The new player is not added to players or playersByUuid here.
    */
   public EntityPlayerMP getPlayerByProfile(GameProfile profile) {
      UUID uuid = EntityPlayer.getUuid(profile);
      Entity2[] guardArray = getGuard();
      List list = Lists.newArrayList();

      for(int i = 0; i < this.players.size(); ++i) {
         EntityPlayerMP entityplayermp = this.players.get(i);
         if (guardArray == null) {
            break;
         }

         if (entityplayermp.getUniqueId().equals(uuid)) {
            list.add(entityplayermp);
         }
      }

      EntityPlayerMP entityplayermp2 = this.playersByUuid.get(profile.getId());
      if (guardArray != null && entityplayermp2 != null && !list.contains(entityplayermp2)) {
         list.add(entityplayermp2);
      }

      boolean stoppedEarly = false;
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         EntityPlayerMP entityplayermp1 = (EntityPlayerMP)iterator.next();
         entityplayermp1.connection.disconnect(decryptString(5917, -32609));
         if (guardArray == null) {
            stoppedEarly = true;
            break;
         }
      }

      InteractionManager interactionmanager;
      if (!stoppedEarly && this.server.isCreativeMode()) {
         interactionmanager = new CreativeInteractionManager(this.server.getWorld(0));
      } else {
         interactionmanager = new InteractionManager(this.server.getWorld(0));
      }

      return new EntityPlayerMP(this.server, this.server.getWorld(0), profile, interactionmanager);
   }

   /**
    * Replaces the player object instead of moving it. The old object is detached from the
    * trackers, the chunk map, the list and its world. A new EntityPlayerMP for the target
    * dimension takes over its connection, entity id and settings, plus the state copied by
    * copyFrom with flag. The bed position and forced-spawn flag are read before the dimension
    * field changes. Callers must use the returned instance, which replaces the old one in the list
    * and under the same UUID in the map.
    */
   public EntityPlayerMP changeDimension(EntityPlayerMP player, int dimension, boolean flag) {
      player.getServerWorld().getEntityTracker().removePlayerFromTrackers(player);
      player.getServerWorld().getEntityTracker().untrack((Entity2)player);
      player.getServerWorld().getPlayerChunkMap().removePlayer(player);
      this.players.remove(player);
      Entity2[] guardArray = getGuard();
      this.server.getWorld(player.dimension).removeEntityImmediately(player);
      BlockPos blockpos = player.getBedLocation();
      boolean flag1 = player.isSpawnForced();
      player.dimension = dimension;
      InteractionManager interactionmanager;
      if (this.server.isCreativeMode()) {
         interactionmanager = new CreativeInteractionManager(this.server.getWorld(player.dimension));
         if (guardArray == null) {
            interactionmanager = new InteractionManager(this.server.getWorld(player.dimension));
         }
      } else {
         interactionmanager = new InteractionManager(this.server.getWorld(player.dimension));
      }

      EntityPlayerMP entityplayermp1 = new EntityPlayerMP(this.server, this.server.getWorld(player.dimension), player.getGameProfile(), interactionmanager);
      entityplayermp1.connection = player.connection;
      entityplayermp1.copyFrom(player, flag);
      entityplayermp1.setEntityId(player.getEntityId());
      entityplayermp1.copySettingsFrom(player);
      ServerWorld world = this.server.getWorld(player.dimension);
      this.copyPlayerState(entityplayermp1, player, world);
      if (guardArray == null) {
         entityplayermp1.connection.sendPacket(new GameStatePacket(0, 0.0F));
      } else if (blockpos != null) {
         BlockPos bedPos = EntityPlayer.findBedSpawn(this.server.getWorld(player.dimension), blockpos, flag1);
         if (bedPos != null) {
            entityplayermp1.setLocationAndAngles(bedPos.getX() + 0.5F, bedPos.getY() + 0.1F, bedPos.getZ() + 0.5F, 0.0F, 0.0F);
            entityplayermp1.setSpawnPoint(blockpos, flag1);
         } else {
            entityplayermp1.connection.sendPacket(new GameStatePacket(0, 0.0F));
         }
      }

      // The chunk must be loaded before the collision test below reads its blocks.
      world.chunkProvider.loadChunk((int)entityplayermp1.posX >> 4, (int)entityplayermp1.posZ >> 4);

      // Raises the player one block at a time while it collides, stopping at y 256. A player at y
      // 70 that still collides at 70, 71 and 72 ends at 73.
      while(!world.getCollisionBoxes(entityplayermp1, entityplayermp1.getBoundingBox()).isEmpty()) {
         if (guardArray == null || !(entityplayermp1.posY < 256.0D)) {
            break;
         }

         entityplayermp1.setPosition(entityplayermp1.posX, entityplayermp1.posY + 1.0D, entityplayermp1.posZ);
      }

      // Respawn, position, spawn point, experience and world info are all sent before the player
      // joins the chunk map, the world and the lists.
      entityplayermp1.connection.sendPacket(new RespawnPacket(entityplayermp1.dimension, entityplayermp1.world.getDifficulty(), entityplayermp1.world.getWorldInfo().getTerrainType(), entityplayermp1.interactionManager.getGameType()));
      BlockPos spawnPos = world.getSpawnPoint();
      entityplayermp1.connection.setPlayerLocation(entityplayermp1.posX, entityplayermp1.posY, entityplayermp1.posZ, entityplayermp1.rotationYaw, entityplayermp1.rotationPitch);
      entityplayermp1.connection.sendPacket(new PacketLocation(spawnPos));
      entityplayermp1.connection.sendPacket(new ExperiencePacket(entityplayermp1.experience, entityplayermp1.experienceTotal, entityplayermp1.experienceLevel));
      this.sendWorldInfo(entityplayermp1, world);
      world.getPlayerChunkMap().addPlayer(entityplayermp1);
      world.spawnEntity(entityplayermp1);
      this.players.add(entityplayermp1);
      this.playersByUuid.put(entityplayermp1.getUniqueId(), entityplayermp1);
      entityplayermp1.refreshInventory();
      entityplayermp1.setHealth(entityplayermp1.getHealth());
      // onPlayerLogin raises Entity2's counter only on its null-guard path; a counter of zero here
      // installs a new guard array.
      if (Entity2.getCounter() == 0) {
         setGuard(new Entity2[2]);
      }

      return entityplayermp1;
   }

   /**
    * Moves the same player object to another dimension, unlike changeDimension. The old dimension
    * is kept in i before player.dimension is overwritten, because placeEntityInWorld needs both.
    * The respawn packet goes out before the entity leaves the old world. isDead is reset to false
    * after removeEntityImmediately and before placement checks isAlive.
    */
   public void changePlayerWorld(EntityPlayerMP player, int dimension) {
      int i = player.dimension;
      Entity2[] guardArray = getGuard();
      ServerWorld world = this.server.getWorld(player.dimension);
      player.dimension = dimension;
      ServerWorld world1 = this.server.getWorld(player.dimension);
      player.connection.sendPacket(new RespawnPacket(player.dimension, player.world.getDifficulty(), player.world.getWorldInfo().getTerrainType(), player.interactionManager.getGameType()));
      world.removeEntityImmediately(player);
      player.isDead = false;
      this.placeEntityInWorld(player, i, world, world1);
      // Runs after placeEntityInWorld has called setWorld, so the chunk registration moves from
      // the old world to the new one.
      this.updatePlayerChunkPosition(player, world);
      player.connection.setPlayerLocation(player.posX, player.posY, player.posZ, player.rotationYaw, player.rotationPitch);
      player.interactionManager.setWorld(world1);
      this.sendWorldInfo(player, world1);
      // Resends the inventory container, health and held slot, then one packet per active potion
      // effect.
      this.resetPlayerState(player);
      Iterator iterator = player.getActivePotionEffects().iterator();

      while(iterator.hasNext()) {
         MobEffect potioneffect = (MobEffect)iterator.next();
         player.connection.sendPacket(new Bundle(player.getEntityId(), potioneffect));
         if (guardArray == null) {
            break;
         }
      }

   }

   /**
    * Expects entity.dimension to hold the target already, while dimension is the one the entity
    * left. Entering -1 divides x and z by 8 and entering 0 multiplies them by 8 (800 becomes 100,
    * 100 becomes 800), clamped inside newWorld's border bounds less 16. Other moves use the spawn
    * point when the source is 1 and the entrance position otherwise, with yaw 90. Unless the
    * source is 1, a living entity is then clamped to ±29999872, placed in a portal, spawned and
    * updated.
    */
   public void placeEntityInWorld(Entity2 entity, int dimension, ServerWorld oldWorld, ServerWorld newWorld) {
      Entity2[] guardArray = getGuard();
      double d0 = entity.posX;
      double d1 = entity.posZ;
      // Scale factor for coordinates between dimensions -1 and 0.
      double d2 = 8.0D;
      // The yaw before any change, passed later to placeInPortal.
      float f = entity.rotationYaw;
      // On the full path each startSection here is matched by a pop, which keeps the profiler's
      // sections balanced.
      oldWorld.profiler.startSection(decryptString(5910, 19892));
      if (guardArray != null && entity.dimension == -1) {
         d0 = MathUtil.clamp(d0 / d2, newWorld.getWorldBorder().getLeft() + 16.0D, newWorld.getWorldBorder().getTop() - 16.0D);
         d1 = MathUtil.clamp(d1 / d2, newWorld.getWorldBorder().getBottom() + 16.0D, newWorld.getWorldBorder().getRight() - 16.0D);
         entity.setLocationAndAngles(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);
         if (entity.isAlive()) {
            oldWorld.updateEntity(entity, false);
         }
      } else if (guardArray != null && entity.dimension == 0) {
         d0 = MathUtil.clamp(d0 * d2, newWorld.getWorldBorder().getLeft() + 16.0D, newWorld.getWorldBorder().getTop() - 16.0D);
         d1 = MathUtil.clamp(d1 * d2, newWorld.getWorldBorder().getBottom() + 16.0D, newWorld.getWorldBorder().getRight() - 16.0D);
         entity.setLocationAndAngles(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);
         if (entity.isAlive()) {
            oldWorld.updateEntity(entity, false);
         }
      } else {
         int targetDimension = guardArray == null ? entity.dimension : dimension;
         BlockPos blockpos;
         if (targetDimension == 1) {
            blockpos = newWorld.getSpawnPoint();
            if (guardArray == null) {
               blockpos = newWorld.getEntrancePosition();
            }
         } else {
            blockpos = newWorld.getEntrancePosition();
         }

         d0 = blockpos.getX();
         entity.posY = blockpos.getY();
         d1 = blockpos.getZ();
         entity.setLocationAndAngles(d0, entity.posY, d1, 90.0F, 0.0F);
         boolean alive = entity.isAlive();
         if (guardArray == null) {
            if (!alive) {
               oldWorld.profiler.pop();
            }

            entity.setWorld(newWorld);
            return;
         }

         if (alive) {
            oldWorld.updateEntity(entity, false);
         }
      }

      oldWorld.profiler.pop();
      if (dimension != 1) {
         oldWorld.profiler.startSection(decryptString(5897, -31176));
         // Truncates to int before clamping, so 123.9 becomes 123.
         d0 = MathUtil.clamp((int)d0, -29999872, 29999872);
         d1 = MathUtil.clamp((int)d1, -29999872, 29999872);
         if (entity.isAlive()) {
            entity.setLocationAndAngles(d0, entity.posY, d1, entity.rotationYaw, entity.rotationPitch);
            newWorld.getTeleporter().placeInPortal(entity, f);
            newWorld.spawnEntity(entity);
            newWorld.updateEntity(entity, false);
         }

         oldWorld.profiler.pop();
      }

      // setWorld(newWorld) is the last step on each path that returns normally, so callers can
      // rely on the entity belonging to newWorld afterwards.
      entity.setWorld(newWorld);
   }

   /**
    * Broadcasts the latency of all players once the counter passes 600, then resets it to 0, so
    * the update goes out on every 601st call.
    */
   public void tick() {
      Entity2[] guardArray = getGuard();
      ++this.tickCounter;
      if (guardArray != null && this.tickCounter > 600) {
         this.sendPacketToAll(new PlayerListPacket(PlayerListPacket.Action.UPDATE_LATENCY, this.players));
         this.tickCounter = 0;
      }

   }

   /**
    * Hands the same packet object to each player's connection in list order.
    */
   public void sendPacketToAll(Packet2 packet) {
      Entity2[] guardArray = getGuard();

      for(int i = 0; i < this.players.size(); ++i) {
         this.players.get(i).connection.sendPacket(packet);
         if (guardArray == null) {
            break;
         }
      }

   }

   /**
    * Sends only to players whose dimension field equals dimension.
    */
   public void sendPacketToDimension(Packet2 packet, int dimension) {
      Entity2[] guardArray = getGuard();

      for(int i = 0; i < this.players.size(); ++i) {
         EntityPlayerMP entityplayermp = this.players.get(i);
         if (guardArray == null) {
            break;
         }

         if (entityplayermp.dimension == dimension) {
            entityplayermp.connection.sendPacket(packet);
         }
      }

   }

   /**
    * Sends the message to the online members of the sender's team, found by name with
    * getPlayerByName (case-insensitive), and skips the sender and any member who is not online.
    * When the guard is set, a sender with no team gets nothing sent.
    */
   public void sendToTeamMembers(EntityPlayer player, TreeNode message) {
      Entity2[] guardArray = getGuard();
      Group scoreplayerteam = player.getTeam();
      if (guardArray != null && scoreplayerteam == null) {
         return;
      }

      for(String s : scoreplayerteam.getMembers()) {
         EntityPlayerMP entityplayermp = this.getPlayerByName(s);
         if (guardArray == null || entityplayermp != null && entityplayermp != player) {
            entityplayermp.addChatMessage(message);
         }

         if (guardArray == null) {
            break;
         }
      }

   }

   public void sendPacketToTeam(EntityPlayer player, TreeNode message) {
      Entity2[] guardArray = getGuard();
      Group scoreplayerteam = player.getTeam();
      if (guardArray != null && scoreplayerteam == null) {
         // A sender without a team has the message broadcast to the server and all players.
         this.broadcast(message);
         return;
      }

      // players on the sender's team are left out
      for(int i = 0; i < this.players.size(); ++i) {
         EntityPlayerMP entityplayermp = this.players.get(i);
         if (guardArray == null) {
            break;
         }

         if (entityplayermp.getTeam() != scoreplayerteam) {
            entityplayermp.addChatMessage(message);
         }
      }

   }

   /**
    * Joins player names with a separator from the table, each name optionally followed by its UUID
    * in table text; three players give two separators. The loop works on a copy of players, so its
    * indexes stay valid if the list changes while it runs.
    */
   public String formatPlayerNames(boolean addUUIDs) {
      Entity2[] guardArray = getGuard();
      String s = "";
      List list = Lists.newArrayList(this.players);

      for(int i = 0; i < list.size(); ++i) {
         if (guardArray == null) {
            break;
         }

         if (i > 0) {
            s = s + decryptString(5890, 32343);
         }

         s = s + ((EntityPlayerMP)list.get(i)).getName();
         if (addUUIDs) {
            s = s + decryptString(5914, 22120) + ((EntityPlayerMP)list.get(i)).getUniqueId().toString() + "";
         }
      }

      return s;
   }

   public String[] getPlayerNames() {
      Entity2[] guardArray = getGuard();
      // The array is sized to the player count at the moment of the call.
      String[] astring = new String[this.players.size()];

      for(int i = 0; i < this.players.size(); ++i) {
         if (guardArray == null) {
            break;
         }

         astring[i] = this.players.get(i).getName();
      }

      return astring;
   }

   public GameProfile[] getPlayerProfiles() {
      Entity2[] guardArray = getGuard();
      // Sized like getPlayerNames; it holds profiles in list order.
      GameProfile[] agameprofile = new GameProfile[this.players.size()];

      for(int i = 0; i < this.players.size(); ++i) {
         if (guardArray == null) {
            break;
         }

         agameprofile[i] = this.players.get(i).getGameProfile();
      }

      return agameprofile;
   }

   public UserBanList getUserBans() {
      return this.userBans;
   }

   public IpBanList getIpBans() {
      return this.ipBans;
   }

   /**
    * Adds an op entry at the server's op permission level; the third argument tells whether the
    * profile is already in the ops list.
    */
   public void addOp(GameProfile profile) {
      this.ops.addEntry(new ProfileEntry(profile, this.server.getOpPermissionLevel(), this.ops.containsProfile(profile)));
   }

   public void removeOp(GameProfile profile) {
      this.ops.removeEntry(profile);
   }

   /**
    * With the guard set this is true when the whitelist is off, or when the profile is an op or on
    * the whitelist, so ops need no whitelist entry.
    */
   public boolean isOpOrWhitelisted(GameProfile profile) {
      Entity2[] guardArray = getGuard();
      if (guardArray == null) {
         return this.whitelistEnabled;
      }

      return !this.whitelistEnabled || this.ops.hasEntry(profile) || this.whitelist.hasEntry(profile);
   }

   /**
    * With the guard set there are three ways to pass: an op entry; single-player with commands
    * allowed in the first world and a name equal to the owner's, ignoring case; or cheatsAllowed,
    * which covers any profile.
    */
   public boolean canUseCommands(GameProfile profile) {
      Entity2[] guardArray = getGuard();
      boolean isOp = this.ops.hasEntry(profile);
      if (guardArray == null) {
         return isOp;
      }

      return isOp || this.server.isSinglePlayer() && this.server.worlds[0].getWorldInfo().areCommandsAllowed() && this.server.getServerOwner().equalsIgnoreCase(profile.getName()) || this.cheatsAllowed;
   }

   /**
    * Linear search that ignores case and returns the first match, or null when no one matches.
    */
   public EntityPlayerMP getPlayerByName(String username) {
      Entity2[] guardArray = getGuard();
      Iterator iterator = this.players.iterator();

      while(iterator.hasNext()) {
         EntityPlayerMP entityplayermp = (EntityPlayerMP)iterator.next();
         if (guardArray == null) {
            return entityplayermp;
         }

         if (entityplayermp.getName().equalsIgnoreCase(username)) {
            return entityplayermp;
         }
      }

      return null;
   }

   /**
    * A null except means no player is skipped.
    */
   public void sendToNearbyPlayers(double x, double y, double z, double radius, int dimension, Packet2 packet) {
      this.sendToNearbyPlayersExcept((EntityPlayer)null, x, y, z, radius, dimension, packet);
   }

   /**
    * Compares squared distances, so no square root is needed, and the test is strict. Radius 16
    * gives 256: a player offset by (10, 0, 12) is at 244 and receives the packet, while one at
    * (12, 0, 12) is at 288 and does not. Only players in the given dimension count, and except is
    * skipped by reference.
    */
   public void sendToNearbyPlayersExcept(EntityPlayer except, double x, double y, double z, double radius, int dimension, Packet2 packet) {
      Entity2[] guardArray = getGuard();

      for(int i = 0; i < this.players.size(); ++i) {
         EntityPlayerMP entityplayermp = this.players.get(i);
         if (guardArray == null) {
            break;
         }

         if (entityplayermp != except && entityplayermp.dimension == dimension) {
            double d0 = x - entityplayermp.posX;
            double d1 = y - entityplayermp.posY;
            double d2 = z - entityplayermp.posZ;
            if (d0 * d0 + d1 * d1 + d2 * d2 < radius * radius) {
               entityplayermp.connection.sendPacket(packet);
            }
         }
      }

   }

   /**
    * Stores the data of the listed players through unloadPlayerData without removing anyone from
    * the lists.
    */
   public void unloadAllPlayerData() {
      Entity2[] guardArray = getGuard();

      for(int i = 0; i < this.players.size(); ++i) {
         this.unloadPlayerData(this.players.get(i));
         if (guardArray == null) {
            break;
         }
      }

   }

   public void addToWhitelist(GameProfile profile) {
      this.whitelist.addEntry(new WhitelistEntry(profile));
   }

   public void removeFromWhitelist(GameProfile profile) {
      this.whitelist.removeEntry(profile);
   }

   public Whitelist getWhitelist() {
      return this.whitelist;
   }

   public String[] getWhitelistedNames() {
      return this.whitelist.getNames();
   }

   public ProfileCache getOpList() {
      return this.ops;
   }

   public String[] getOpNames() {
      return this.ops.getNames();
   }

   /**
    * Does nothing in this class.
    */
   public void flush() {
   }

   /**
    * The border always comes from worlds[0], while time and weather come from the world passed in.
    * The time packet also carries a boolean game rule read by a table key. On the full path the
    * weather packets go out only while that world is raining: state 1, then state 7 with the rain
    * strength, then state 8 with the thunder strength, both strengths read with argument 1.0.
    */
   public void sendWorldInfo(EntityPlayerMP player, ServerWorld world) {
      MapCamera border = this.server.worlds[0].getWorldBorder();
      Entity2[] guardArray = getGuard();
      player.connection.sendPacket(new WorldBorderPacket(border, WorldBorderPacket.Action.INITIALIZE));
      player.connection.sendPacket(new TimeRange(world.getTotalWorldTime(), world.getWorldTime(), world.getGameRules().getBoolean(decryptString(5913, 5884))));
      if (guardArray != null) {
         if (!world.isRaining()) {
            return;
         }

         player.connection.sendPacket(new GameStatePacket(1, 0.0F));
         player.connection.sendPacket(new GameStatePacket(7, world.getRainStrength(1.0F)));
      }

      player.connection.sendPacket(new GameStatePacket(8, world.getThunderStrength(1.0F)));
   }

   /**
    * Resends the inventory container, marks health for resending and sends the index of the held
    * slot.
    */
   public void resetPlayerState(EntityPlayerMP player) {
      player.sendContainer(player.inventoryContainer);
      player.markHealthDirty();
      player.connection.sendPacket(new PacketByte(player.inventory.currentItem));
   }

   public int getCurrentPlayerCount() {
      return this.players.size();
   }

   public int getMaxPlayers() {
      return this.maxPlayers;
   }

   /**
    * Reads the names from the first world's save handler, the same source initWorlds uses for
    * dataManager.
    */
   public String[] getDimensionNames() {
      return this.server.worlds[0].getSaveHandler().getLogger().getNames();
   }

   /**
    * Returns false here, so the capacity check in checkLoginAllowed is not bypassed unless a
    * subclass overrides this.
    */
   public boolean shouldReserveSlot(GameProfile profile) {
      return false;
   }

   public void setWhitelistEnabled(boolean enabled) {
      this.whitelistEnabled = enabled;
   }

   /**
    * Matches the team name exactly with equals, which is case-sensitive, and keeps the order of
    * players.
    */
   public List<EntityPlayerMP> getPlayersInTeam(String teamName) {
      Entity2[] guardArray = getGuard();
      List list = Lists.newArrayList();

      for(EntityPlayerMP entityplayermp : this.players) {
         boolean matches = entityplayermp.getTeamName().equals(teamName);
         if (guardArray != null && matches) {
            list.add(entityplayermp);
         }

         if (guardArray == null) {
            break;
         }
      }

      return list;
   }

   public int getViewDistance() {
      return this.viewDistance;
   }

   public Server getServer() {
      return this.server;
   }

   /**
    * Returns null in this class.
    */
   public CompoundTag getStoredData() {
      return null;
   }

   public void setDefaultGameMode(GeneratorType gameType) {
      this.defaultGameMode = gameType;
   }

   /**
    * With the guard set, chooses the game type: the source player's when one is given
    * (changeDimension passes the old object), otherwise defaultGameMode if set (onPlayerLogin
    * passes null). initializeGameType is then called with the world's game type.
    */
   private void copyPlayerState(EntityPlayerMP player, EntityPlayerMP source, World world) {
      Entity2[] guardArray = getGuard();
      if (guardArray == null) {
         source.interactionManager.setGameType(source.interactionManager.getGameType());
         if (this.defaultGameMode != null) {
            player.interactionManager.setGameType(this.defaultGameMode);
         }
      } else if (source != null) {
         player.interactionManager.setGameType(source.interactionManager.getGameType());
      } else if (this.defaultGameMode != null) {
         player.interactionManager.setGameType(this.defaultGameMode);
      }

      player.interactionManager.initializeGameType(world.getWorldInfo().getGameType());
   }

   public void setCheatsAllowed(boolean allow) {
      this.cheatsAllowed = allow;
   }

   /**
    * Disconnects the listed players with one message from the table, whatever the method's name
    * suggests.
    */
   public void refreshAbilities() {
      Entity2[] guardArray = getGuard();

      for(int i = 0; i < this.players.size(); ++i) {
         this.players.get(i).connection.disconnect(decryptString(5912, -29724));
         if (guardArray == null) {
            break;
         }
      }

   }

   /**
    * Sends the message to the server itself and to all players; the packet's byte is 1 when
    * actionbar is true and 0 otherwise.
    */
   public void broadcast(TreeNode context, boolean actionbar) {
      this.server.sendMessage(context);
      int byte0 = actionbar ? 1 : 0;
      this.sendPacketToAll(new EntityStatusPacket(context, (byte)byte0));
   }

   /**
    * Passes true, so the byte in the packet is 1.
    */
   public void broadcast(TreeNode context) {
      this.broadcast(context, true);
   }

   /**
    * Returns the cached stat file for the player's UUID, or creates, loads and caches a new one.
    * The file sits in a folder named from the table under world 0's save directory, named by the
    * UUID plus a suffix from the table. Repeated calls for the same UUID return the same object
    * until removePlayer drops it.
    */
   public StatFileManager getOrCreatePlayerData(EntityPlayer player) {
      Entity2[] guardArray = getGuard();
      UUID uuid = player.getUniqueId();
      if (guardArray == null) {
         return (StatFileManager)(Object)uuid;
      }

      StatFileManager statfile = null;
      if (uuid != null) {
         statfile = this.playerDataFiles.get(uuid);
      }

      if (statfile == null) {
         File file1 = new File(this.server.getWorld(0).getSaveHandler().getSaveDir(), decryptString(5916, 29627));
         File file2 = new File(file1, uuid.toString() + decryptString(5906, -5563));
         if (!file2.exists()) {
            // moves a file named after the player to the id-based name
            File file3 = new File(file1, player.getName() + decryptString(5928, 4160));
            if (file3.exists() && file3.isFile()) {
               file3.renameTo(file2);
            }
         }

         // The file is loaded before it is cached, so anything taken from the cache has already
         // been loaded.
         statfile = new StatFileManager(this.server, file2);
         statfile.load();
         this.playerDataFiles.put(uuid, statfile);
      }

      return statfile;
   }

   /**
    * Stores the distance, then on the full path pushes it to the chunk map of each non-null world.
    * If the server has no worlds array yet, only the field changes.
    */
   public void setViewDistance(int distance) {
      Entity2[] guardArray = getGuard();
      this.viewDistance = distance;
      ServerWorld[] worlds = this.server.worlds;
      if (guardArray != null && worlds == null) {
         return;
      }

      int count = worlds.length;

      for(int i = 0; i < count; ++i) {
         ServerWorld world = worlds[i];
         if (guardArray == null) {
            break;
         }

         if (world != null) {
            world.getPlayerChunkMap().setViewDistance(distance);
         }
      }

   }

   /**
    * Returns the live list, not a copy, so changes made by callers affect all methods here.
    */
   public List<EntityPlayerMP> getPlayers() {
      return this.players;
   }

   /**
    * Returns null when no player with this UUID is registered.
    */
   public EntityPlayerMP getPlayerByUuid(UUID uuid) {
      return this.playersByUuid.get(uuid);
   }

   /**
    * Replaces the shared guard that most instance methods read on entry; null switches them to
    * their short path.
    */
   public static void setGuard(Entity2[] guardArray) {
      PlayerManager.guard = guardArray;
   }

   public static Entity2[] getGuard() {
      return guard;
   }

   // Decodes the string table, then sets up the list files.
   static {
      // Everything else in the class depends on this block. It sets the guard, reads the encoded
      // parts into strings, and only then creates the file names, logger and date format, because
      // those call decryptString.
      String[] strings = new String[33];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      // Length of the first part. After each part, the next character of data gives the length of
      // the part after it.
      char partLength = 21;
      setGuard(new Entity2[2]);
      int position = -1;
      // XOR key for the first block; the second block uses 124.
      int key = 103;
      boolean lastBlock = false;

      if (dataLength > 0)
      while(true) {
         ++position;
         // position starts at -1 and is raised by one first, so the first part starts at index 0
         // and each later part starts right after its length character.
         char[] chars = data.substring(position, position + partLength).toCharArray();
         int j = 0;

         // a part of length zero or one still has its first char decoded
         do {
            int mask;
            // Each char is XORed with key ^ mask, where mask cycles through seven values by
            // position within the part; the eighth char reuses the first mask.
            switch(j % 7) {
            case 0:
               mask = 88;
               break;
            case 1:
               mask = 114;
               break;
            case 2:
               mask = 5;
               break;
            case 3:
               mask = 48;
               break;
            case 4:
               mask = 95;
               break;
            case 5:
               mask = 24;
               break;
            default:
               mask = 63;
            }

            chars[j] = (char)(chars[j] ^ (key ^ mask));
            ++j;
         } while(j < chars.length);

         // Interned, so equal decoded strings share one instance.
         strings[count++] = new String(chars).intern();
         position += partLength;
         // Once data is used up, the loop switches once to the second block with a fresh length,
         // position and key, and stops when that block also ends.
         if (position < dataLength) {
            partLength = data.charAt(position);
         } else if (!lastBlock) {
            data = "";
            dataLength = "".length();
            partLength = 21;
            position = -1;
            key = 124;
            lastBlock = true;
         } else {
            break;
         }
      }

      encryptedStrings = strings;
      // Created after the table is assigned, so the decryptString calls that follow find both
      // arrays ready.
      decryptedStrings = new String[33];
      userBansFile = new File(decryptString(5900, -22937));
      ipBansFile = new File(decryptString(5894, 29667));
      opsFile = new File(decryptString(5905, -27056));
      whitelistFile = new File(decryptString(5903, 9707));
      logger = LogManager.getLogger();
      dateFormat = new SimpleDateFormat(decryptString(5918, -16545));
   }

   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }

   // Decodes one entry of the string table on first use.
   private static String decryptString(int id, int seed) {
      // XORs the id with 5896 and keeps 16 bits to get the slot: id 5899 gives slot 3 and id 5919
      // gives slot 23. A slot left empty by the initializer returns an empty string and caches
      // nothing.
      int index = (id ^ 5896) & 65535;
      if (encryptedStrings[index] == null) {
         return "";
      }
      // Decodes each slot once; later calls return the cached, interned result.
      if (decryptedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int base;
         // The low byte of the first encoded char picks a base value from the table below; any
         // byte above 254 uses the default.
         switch(chars[0] & 255) {
         case 0:
            base = 202;
            break;
         case 1:
            base = 24;
            break;
         case 2:
            base = 37;
            break;
         case 3:
            base = 170;
            break;
         case 4:
            base = 159;
            break;
         case 5:
            base = 219;
            break;
         case 6:
            base = 175;
            break;
         case 7:
            base = 14;
            break;
         case 8:
            base = 148;
            break;
         case 9:
            base = 26;
            break;
         case 10:
            base = 103;
            break;
         case 11:
            base = 128;
            break;
         case 12:
            base = 210;
            break;
         case 13:
            base = 6;
            break;
         case 14:
            base = 243;
            break;
         case 15:
            base = 190;
            break;
         case 16:
            base = 117;
            break;
         case 17:
            base = 76;
            break;
         case 18:
            base = 49;
            break;
         case 19:
            base = 193;
            break;
         case 20:
            base = 42;
            break;
         case 21:
            base = 239;
            break;
         case 22:
            base = 191;
            break;
         case 23:
            base = 62;
            break;
         case 24:
            base = 177;
            break;
         case 25:
            base = 111;
            break;
         case 26:
            base = 91;
            break;
         case 27:
            base = 251;
            break;
         case 28:
            base = 85;
            break;
         case 29:
            base = 75;
            break;
         case 30:
            base = 151;
            break;
         case 31:
            base = 252;
            break;
         case 32:
            base = 106;
            break;
         case 33:
            base = 63;
            break;
         case 34:
            base = 131;
            break;
         case 35:
            base = 122;
            break;
         case 36:
            base = 149;
            break;
         case 37:
            base = 136;
            break;
         case 38:
            base = 52;
            break;
         case 39:
            base = 119;
            break;
         case 40:
            base = 220;
            break;
         case 41:
            base = 209;
            break;
         case 42:
            base = 242;
            break;
         case 43:
            base = 60;
            break;
         case 44:
            base = 218;
            break;
         case 45:
            base = 224;
            break;
         case 46:
            base = 96;
            break;
         case 47:
            base = 244;
            break;
         case 48:
            base = 11;
            break;
         case 49:
            base = 98;
            break;
         case 50:
            base = 222;
            break;
         case 51:
            base = 184;
            break;
         case 52:
            base = 161;
            break;
         case 53:
            base = 192;
            break;
         case 54:
            base = 247;
            break;
         case 55:
            base = 168;
            break;
         case 56:
            base = 28;
            break;
         case 57:
            base = 141;
            break;
         case 58:
            base = 89;
            break;
         case 59:
            base = 238;
            break;
         case 60:
            base = 214;
            break;
         case 61:
            base = 138;
            break;
         case 62:
            base = 147;
            break;
         case 63:
            base = 134;
            break;
         case 64:
            base = 8;
            break;
         case 65:
            base = 150;
            break;
         case 66:
            base = 94;
            break;
         case 67:
            base = 158;
            break;
         case 68:
            base = 205;
            break;
         case 69:
            base = 57;
            break;
         case 70:
            base = 104;
            break;
         case 71:
            base = 9;
            break;
         case 72:
            base = 139;
            break;
         case 73:
            base = 180;
            break;
         case 74:
            base = 40;
            break;
         case 75:
            base = 255;
            break;
         case 76:
            base = 66;
            break;
         case 77:
            base = 143;
            break;
         case 78:
            base = 84;
            break;
         case 79:
            base = 101;
            break;
         case 80:
            base = 16;
            break;
         case 81:
            base = 199;
            break;
         case 82:
            base = 174;
            break;
         case 83:
            base = 176;
            break;
         case 84:
            base = 29;
            break;
         case 85:
            base = 10;
            break;
         case 86:
            base = 118;
            break;
         case 87:
            base = 56;
            break;
         case 88:
            base = 123;
            break;
         case 89:
            base = 248;
            break;
         case 90:
            base = 92;
            break;
         case 91:
            base = 153;
            break;
         case 92:
            base = 1;
            break;
         case 93:
            base = 31;
            break;
         case 94:
            base = 164;
            break;
         case 95:
            base = 253;
            break;
         case 96:
            base = 254;
            break;
         case 97:
            base = 13;
            break;
         case 98:
            base = 71;
            break;
         case 99:
            base = 135;
            break;
         case 100:
            base = 133;
            break;
         case 101:
            base = 194;
            break;
         case 102:
            base = 204;
            break;
         case 103:
            base = 237;
            break;
         case 104:
            base = 203;
            break;
         case 105:
            base = 182;
            break;
         case 106:
            base = 78;
            break;
         case 107:
            base = 41;
            break;
         case 108:
            base = 156;
            break;
         case 109:
            base = 19;
            break;
         case 110:
            base = 15;
            break;
         case 111:
            base = 211;
            break;
         case 112:
            base = 93;
            break;
         case 113:
            base = 90;
            break;
         case 114:
            base = 144;
            break;
         case 115:
            base = 236;
            break;
         case 116:
            base = 114;
            break;
         case 117:
            base = 108;
            break;
         case 118:
            base = 44;
            break;
         case 119:
            base = 82;
            break;
         case 120:
            base = 22;
            break;
         case 121:
            base = 241;
            break;
         case 122:
            base = 107;
            break;
         case 123:
            base = 178;
            break;
         case 124:
            base = 74;
            break;
         case 125:
            base = 39;
            break;
         case 126:
            base = 212;
            break;
         case 127:
            base = 213;
            break;
         case 128:
            base = 67;
            break;
         case 129:
            base = 225;
            break;
         case 130:
            base = 233;
            break;
         case 131:
            base = 45;
            break;
         case 132:
            base = 80;
            break;
         case 133:
            base = 145;
            break;
         case 134:
            base = 68;
            break;
         case 135:
            base = 188;
            break;
         case 136:
            base = 166;
            break;
         case 137:
            base = 183;
            break;
         case 138:
            base = 102;
            break;
         case 139:
            base = 110;
            break;
         case 140:
            base = 226;
            break;
         case 141:
            base = 246;
            break;
         case 142:
            base = 34;
            break;
         case 143:
            base = 173;
            break;
         case 144:
            base = 208;
            break;
         case 145:
            base = 187;
            break;
         case 146:
            base = 36;
            break;
         case 147:
            base = 157;
            break;
         case 148:
            base = 83;
            break;
         case 149:
            base = 130;
            break;
         case 150:
            base = 249;
            break;
         case 151:
            base = 113;
            break;
         case 152:
            base = 73;
            break;
         case 153:
            base = 232;
            break;
         case 154:
            base = 140;
            break;
         case 155:
            base = 201;
            break;
         case 156:
            base = 227;
            break;
         case 157:
            base = 165;
            break;
         case 158:
            base = 230;
            break;
         case 159:
            base = 48;
            break;
         case 160:
            base = 146;
            break;
         case 161:
            base = 30;
            break;
         case 162:
            base = 54;
            break;
         case 163:
            base = 18;
            break;
         case 164:
            base = 43;
            break;
         case 165:
            base = 58;
            break;
         case 166:
            base = 12;
            break;
         case 167:
            base = 121;
            break;
         case 168:
            base = 127;
            break;
         case 169:
            base = 35;
            break;
         case 170:
            base = 137;
            break;
         case 171:
            base = 142;
            break;
         case 172:
            base = 231;
            break;
         case 173:
            base = 116;
            break;
         case 174:
            base = 33;
            break;
         case 175:
            base = 72;
            break;
         case 176:
            base = 152;
            break;
         case 177:
            base = 99;
            break;
         case 178:
            base = 115;
            break;
         case 179:
            base = 59;
            break;
         case 180:
            base = 86;
            break;
         case 181:
            base = 172;
            break;
         case 182:
            base = 77;
            break;
         case 183:
            base = 53;
            break;
         case 184:
            base = 240;
            break;
         case 185:
            base = 163;
            break;
         case 186:
            base = 126;
            break;
         case 187:
            base = 97;
            break;
         case 188:
            base = 179;
            break;
         case 189:
            base = 64;
            break;
         case 190:
            base = 125;
            break;
         case 191:
            base = 196;
            break;
         case 192:
            base = 195;
            break;
         case 193:
            base = 55;
            break;
         case 194:
            base = 207;
            break;
         case 195:
            base = 88;
            break;
         case 196:
            base = 5;
            break;
         case 197:
            base = 105;
            break;
         case 198:
            base = 69;
            break;
         case 199:
            base = 32;
            break;
         case 200:
            base = 87;
            break;
         case 201:
            base = 47;
            break;
         case 202:
            base = 221;
            break;
         case 203:
            base = 50;
            break;
         case 204:
            base = 2;
            break;
         case 205:
            base = 167;
            break;
         case 206:
            base = 171;
            break;
         case 207:
            base = 20;
            break;
         case 208:
            base = 7;
            break;
         case 209:
            base = 229;
            break;
         case 210:
            base = 38;
            break;
         case 211:
            base = 228;
            break;
         case 212:
            base = 0;
            break;
         case 213:
            base = 234;
            break;
         case 214:
            base = 186;
            break;
         case 215:
            base = 217;
            break;
         case 216:
            base = 223;
            break;
         case 217:
            base = 17;
            break;
         case 218:
            base = 198;
            break;
         case 219:
            base = 169;
            break;
         case 220:
            base = 109;
            break;
         case 221:
            base = 100;
            break;
         case 222:
            base = 51;
            break;
         case 223:
            base = 23;
            break;
         case 224:
            base = 185;
            break;
         case 225:
            base = 21;
            break;
         case 226:
            base = 70;
            break;
         case 227:
            base = 120;
            break;
         case 228:
            base = 200;
            break;
         case 229:
            base = 25;
            break;
         case 230:
            base = 79;
            break;
         case 231:
            base = 245;
            break;
         case 232:
            base = 124;
            break;
         case 233:
            base = 160;
            break;
         case 234:
            base = 250;
            break;
         case 235:
            base = 154;
            break;
         case 236:
            base = 162;
            break;
         case 237:
            base = 81;
            break;
         case 238:
            base = 4;
            break;
         case 239:
            base = 155;
            break;
         case 240:
            base = 46;
            break;
         case 241:
            base = 132;
            break;
         case 242:
            base = 215;
            break;
         case 243:
            base = 3;
            break;
         case 244:
            base = 27;
            break;
         case 245:
            base = 206;
            break;
         case 246:
            base = 181;
            break;
         case 247:
            base = 65;
            break;
         case 248:
            base = 197;
            break;
         case 249:
            base = 95;
            break;
         case 250:
            base = 189;
            break;
         case 251:
            base = 235;
            break;
         case 252:
            base = 129;
            break;
         case 253:
            base = 61;
            break;
         case 254:
            base = 216;
            break;
         default:
            base = 112;
         }

         // Two running keys come from the seed: the low byte minus base for even positions and the
         // second byte minus base for odd ones, each wrapped into 0..255. A low byte of 10 with a
         // base of 30 gives -20, which becomes 236.
         int evenKey = (seed & 255) - base;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & '\uffff') >>> 8) - base;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // After a char is decoded, the key for its parity is rotated right by 3 within 8 bits and
         // XORed with that decoded char, so each key depends on the text already decoded at the
         // same parity. Rotating 1 this way gives 32.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // Interned before caching, so repeated calls return the same String instance.
         decryptedStrings[index] = (new String(chars)).intern();
      }

      return decryptedStrings[index];
   }
}
