/*
 * Keeps one village as a list of door records whose mean position is its center and whose farthest
 * door sets its radius, and also holds the village's entity counts, recent aggressors and per-name
 * reputations. tick is the driver. Each call stores the current time, drops stale doors and
 * aggressors, and recounts entities in a box around the center on fixed periods. It may then spawn
 * an iron golem at a random clear spot. Every door addition or removal also adjusts centerSum, a
 * running coordinate total, so updateCenterAndRadius can average without rescanning positions.
 * readFromNBT and writeToNBT restore and save the same fields, with tag keys returned by
 * decryptString from a table built in the static initializer.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public class Village {
   /**
    * Supplies randomness, block queries, entity lookup and spawning. The no-argument constructor
    * leaves it null, so setWorld must run before tick or any door check.
    */
   private World world;
   /**
    * Door records of the village. Code that adds or removes one must also add or subtract its
    * position in centerSum, otherwise the computed center drifts away from the real mean.
    */
   private final List<Cursor2> doorInfos = Lists.newArrayList();
   /**
    * Componentwise sum of all door positions. Example: doors at (0,64,0) and (10,64,4) give a sum
    * of (10,128,4), and dividing by 2 gives a center of (5,64,2).
    */
   private BlockPos centerSum = BlockPos.ORIGIN;
   private BlockPos center = BlockPos.ORIGIN;
   /**
    * Zero when there are no doors, otherwise at least 32, as set by updateCenterAndRadius.
    */
   private int radius;
   /**
    * Copied from the timestamp of the most recently added door, not from tickCounter, and compared
    * against tickCounter by getTicksSinceLastDoorAdd.
    */
   private int lastAddDoorTimestamp;
   /**
    * The last time passed to tick. It serves as "now" for aggressor refresh and expiry, door
    * expiry, markChecked and isAbandoned.
    */
   private int tickCounter;
   private int numVillagers;
   /**
    * Zero means markChecked has never run, and isAbandoned treats that as abandoned.
    */
   private int lastCheckTick;
   /**
    * Maps names to reputations kept in [-30, 10] by adjustReputation. Being a TreeMap, iteration
    * runs in name order.
    */
   private TreeMap<String, Integer> reputations = new TreeMap<>();
   /**
    * Entities that angered the village, each with the tick it was last reported. They expire after
    * 300 ticks without a report or on death.
    */
   private List<Village.Aggressor> aggressors = Lists.newArrayList();
   private int numIronGolems;
   private static String[] stringCache;
   /**
    * Filled once by the static initializer and indexed by decryptString. Slots left null make
    * decryptString return an empty string.
    */
   private static final String[] encryptedStrings;
   /**
    * Per-index results of decryptString, computed on first request and reused afterwards.
    */
   private static final String[] decryptedStrings;

   public Village() {
   }

   public Village(World world) {
      this.world = world;
   }

   public void setWorld(World world) {
      this.world = world;
   }

   /**
    * tickCounter must be set first because pruneDoors and removeExpiredAggressors measure ages
    * against it.
    */
   public void tick(int time) {
      this.tickCounter = time;
      this.pruneDoors();
      this.removeExpiredAggressors();
      // Recounts run on fixed periods: villagers every 20 ticks and golems every 30. At time 60
      // both run, and at time 40 only the villager count does.
      if(time % 20 == 0) {
         this.updateNumVillagers();
      }

      if(time % 30 == 0) {
         this.updateNumIronGolems();
      }

      // Integer division allows one golem per ten counted entities, so 9 entities give a cap of 0.
      // A spawn also needs more than 20 doors and a 1 in 7000 roll.
      int j = this.numVillagers / 10;
      if(this.numIronGolems < j && this.doorInfos.size() > 20 && this.world.rand.nextInt(7000) == 0) {
         // The arguments 2, 4, 2 are the width, height and depth of space that must be free of
         // solid blocks at the spawn spot.
         Vec3 axisalignedbb2 = this.findSpawnPos(this.center, 2, 4, 2);
         if(axisalignedbb2 != null) {
            IronGolemEntity e = new IronGolemEntity(this.world);
            e.setPosition(axisalignedbb2.x, axisalignedbb2.y, axisalignedbb2.z);
            this.world.spawnEntity(e);
            // Raised at once so later ticks see the new golem before the 30-tick recount replaces
            // the value.
            ++this.numIronGolems;
         }
      }
   }

   /**
    * Makes up to 10 random tries around pos, with x and z offsets in [-8, 7] and y in [-3, 2]. The
    * first candidate that is inside the radius and clear is returned, and null comes back after 10
    * failures. a, b and c become the size of the box checked by isClearArea.
    */
   private Vec3 findSpawnPos(BlockPos pos, int a, int b, int c) {
      for(int i = 0; i < 10; ++i) {
         BlockPos newPos = pos.add(this.world.rand.nextInt(16) - 8, this.world.rand.nextInt(6) - 3, this.world.rand.nextInt(16) - 8);
         if(this.isWithinRadius(newPos)) {
            if(this.isClearArea(new BlockPos(a, b, c), newPos)) {
               return new Vec3(newPos.getX(), newPos.getY(), newPos.getZ());
            }
         }
      }

      return null;
   }

   /**
    * area carries a box size, not a position. The box is centered horizontally on pos and rises
    * from pos.y. Example: area (2,4,2) at pos (10,64,10) covers x 9..10, y 64..67 and z 9..10. Any
    * solid block gives false.
    */
   private boolean isClearArea(BlockPos area, BlockPos pos) {
      // An unloaded position fails before any block inside the box is read.
      if(!this.world.isBlockLoaded(pos)) {
         return false;
      }

      int i = pos.getX() - area.getX() / 2;
      int j = pos.getZ() - area.getZ() / 2;

      for(int k = i; k < i + area.getX(); ++k) {
         for(int l = pos.getY(); l < pos.getY() + area.getY(); ++l) {
            for(int i1 = j; i1 < j + area.getZ(); ++i1) {
               Block3 block = this.world.getBlockState(new BlockPos(k, l, i1)).getBlock();
               if(block.getMaterial().isSolid()) {
                  return false;
               }
            }
         }
      }

      return true;
   }

   private void updateNumIronGolems() {
      // Counts golems in a box reaching radius blocks horizontally and 4 blocks vertically from
      // the center. With no doors the radius is 0, so the box shrinks to the origin point.
      List list = this.world.getEntitiesOfClass(IronGolemEntity.class, new BoundingBox(this.center.getX() - this.radius, this.center.getY() - 4, this.center.getZ() - this.radius, this.center.getX() + this.radius, this.center.getY() + 4, this.center.getZ() + this.radius));
      this.numIronGolems = list.size();
   }

   private void updateNumVillagers() {
      // numVillagers is the number of Animal instances in the same box that updateNumIronGolems
      // uses.
      List list = this.world.getEntitiesOfClass(Animal.class, new BoundingBox(this.center.getX() - this.radius, this.center.getY() - 4, this.center.getZ() - this.radius, this.center.getX() + this.radius, this.center.getY() + 4, this.center.getZ() + this.radius));
      this.numVillagers = list.size();
      // An empty count erases every stored reputation, including hostile ones.
      if(this.numVillagers == 0) {
         this.reputations.clear();
      }
   }

   public BlockPos getCenter() {
      return this.center;
   }

   public int getRadius() {
      return this.radius;
   }

   public int getNumDoors() {
      return this.doorInfos.size();
   }

   public int getTicksSinceLastDoorAdd() {
      return this.tickCounter - this.lastAddDoorTimestamp;
   }

   public int getNumVillagers() {
      return this.numVillagers;
   }

   public boolean isWithinRadius(BlockPos pos) {
      // The comparison is strict, on squared distances. With the minimum radius of 32, a squared
      // distance must be under 1024.
      return this.center.distanceSq(pos) < this.radius * this.radius;
   }

   public List<Cursor2> getDoorInfos() {
      // Returns the internal list itself. Adding or removing through it skips the centerSum and
      // center updates that addDoorInfo and pruneDoors perform.
      return this.doorInfos;
   }

   /**
    * Returns null when there are no doors. On equal distances the earlier door wins, because the
    * test is strict.
    */
   public Cursor2 getNearestDoor(BlockPos pos) {
      Cursor2 doorinfo = null;
      int i = Integer.MAX_VALUE;

      for(Cursor2 doorinfo2 : this.doorInfos) {
         int j = doorinfo2.getDistanceSq(pos);
         if(j < i) {
            doorinfo = doorinfo2;
            i = j;
         }
      }

      return doorinfo;
   }

   /**
    * Doors with a squared distance over 256 (beyond 16 blocks) are scored as that distance times
    * 1000, so any nearer door beats them. Nearer doors are scored by their own getDistance value.
    * Example: a door at squared distance 300 scores 300000, while one at 100 whose getDistance is
    * 5 scores 5 and wins.
    */
   public Cursor2 getBestDoor(BlockPos pos) {
      Cursor2 doorinfo = null;
      int i = Integer.MAX_VALUE;

      for(Cursor2 doorinfo1 : this.doorInfos) {
         int j = doorinfo1.getDistanceSq(pos);
         int k;
         if(j > 256) {
            k = j * 1000;
         } else {
            k = doorinfo1.getDistance();
         }

         if(k < i) {
            doorinfo = doorinfo1;
            i = k;
         }
      }

      return doorinfo;
   }

   public Cursor2 getDoorAt(BlockPos door) {
      // Positions outside the village radius are rejected before the door list is scanned.
      if(this.center.distanceSq(door) > this.radius * this.radius) {
         return null;
      }

      for(Cursor2 doorinfo : this.doorInfos) {
         // x and z must match exactly, while y may differ by up to one block.
         if(doorinfo.getPos().getX() == door.getX() && doorinfo.getPos().getZ() == door.getZ() && Math.abs(doorinfo.getPos().getY() - door.getY()) <= 1) {
            return doorinfo;
         }
      }

      return null;
   }

   /**
    * The position is added to centerSum before updateCenterAndRadius, which divides that sum by
    * the new door count.
    */
   public void addDoorInfo(Cursor2 door) {
      this.doorInfos.add(door);
      this.centerSum = this.centerSum.add(door.getPos());
      this.updateCenterAndRadius();
      this.lastAddDoorTimestamp = door.getTimestamp();
   }

   public boolean hasNoDoors() {
      return this.doorInfos.isEmpty();
   }

   /**
    * Matches by object identity. A known entity only gets its timestamp refreshed, so each entity
    * appears at most once.
    */
   public void updateAggressor(Entity2 entity) {
      for(Village.Aggressor aggressor : this.aggressors) {
         if(aggressor.entity == entity) {
            aggressor.timestamp = this.tickCounter;
            return;
         }
      }

      this.aggressors.add(new Village.Aggressor(entity, this.tickCounter));
   }

   /**
    * Uses <=, so among equal distances the last aggressor in the list wins. Returns null when the
    * list is empty.
    */
   public Entity2 getClosestAggressor(Entity2 entity) {
      double d0 = Double.MAX_VALUE;
      Village.Aggressor aggressor = null;

      for(int i = 0; i < this.aggressors.size(); ++i) {
         Village.Aggressor aggressor2 = this.aggressors.get(i);
         double d2 = aggressor2.entity.getDistanceTo(entity);
         if(d2 <= d0) {
            aggressor = aggressor2;
            d0 = d2;
         }
      }

      if(aggressor == null) {
         return null;
      }

      return aggressor.entity;
   }

   /**
    * Considers only names with a reputation of -15 or lower that world.getPlayerByName can
    * currently resolve. On equal distances the later name in TreeMap order wins, and null means no
    * such player was found.
    */
   public EntityPlayer getClosestReputedPlayer(Entity2 entity) {
      double d = Double.MAX_VALUE;
      EntityPlayer EntityPlayer = null;

      for(String s : this.reputations.keySet()) {
         if(this.isPlayerHostile(s)) {
            EntityPlayer EntityPlayer2 = this.world.getPlayerByName(s);
            if(EntityPlayer2 != null) {
               double d2 = EntityPlayer2.getDistanceTo(entity);
               if(d2 <= d) {
                  EntityPlayer = EntityPlayer2;
                  d = d2;
               }
            }
         }
      }

      return EntityPlayer;
   }

   /**
    * Removes aggressors that are dead or have not been reported for more than 300 ticks. Math.abs
    * also expires entries whose timestamp is more than 300 ticks ahead of tickCounter.
    */
   private void removeExpiredAggressors() {
      Iterator iterator = this.aggressors.iterator();

      while(iterator.hasNext()) {
         Village.Aggressor aggressor = (Village.Aggressor) iterator.next();
         if(!aggressor.entity.isAlive() || Math.abs(this.tickCounter - aggressor.timestamp) > 300) {
            iterator.remove();
         }
      }
   }

   /**
    * On a 1 in 50 roll every door record is reset during the same pass. A door is dropped when its
    * block is no longer a wooden Sensor or when its timestamp is more than 1200 ticks from
    * tickCounter.
    */
   private void pruneDoors() {
      boolean flag = false;
      boolean flag1 = this.world.rand.nextInt(50) == 0;
      Iterator iterator = this.doorInfos.iterator();

      while(iterator.hasNext()) {
         Cursor2 doorinfo = (Cursor2) iterator.next();
         if(flag1) {
            doorinfo.reset();
         }

         if(!this.isDoorAt(doorinfo.getPos()) || Math.abs(this.tickCounter - doorinfo.getTimestamp()) > 1200) {
            // Subtracting the position keeps centerSum equal to the sum of the remaining doors.
            this.centerSum = this.centerSum.subtract(doorinfo.getPos());
            flag = true;
            // Marks the record removed so code still holding a reference to it can tell it is
            // gone.
            doorinfo.setRemoved(true);
            iterator.remove();
         }
      }

      // Center and radius are recomputed once after the loop, and only if at least one door was
      // dropped.
      if(flag) {
         this.updateCenterAndRadius();
      }
   }

   private boolean isDoorAt(BlockPos pos) {
      Block3 block = this.world.getBlockState(pos).getBlock();
      // Both conditions are required: the block must be a Sensor instance and its material must be
      // WOOD.
      return !(block instanceof Sensor)?false:block.getMaterial() == Material.WOOD;
   }

   private void updateCenterAndRadius() {
      int i = this.doorInfos.size();
      // With no doors, center and radius are reset instead of dividing by zero.
      if(i == 0) {
         this.center = new BlockPos(0, 0, 0);
         this.radius = 0;
         return;
      }

      // Integer division truncates toward zero, so the center is the rounded-down mean only for
      // non-negative sums.
      this.center = new BlockPos(this.centerSum.getX() / i, this.centerSum.getY() / i, this.centerSum.getZ() / i);
      int j = 0;

      for(Cursor2 doorinfo : this.doorInfos) {
         j = Math.max(doorinfo.getDistanceSq(this.center), j);
      }

      // The radius is the distance to the farthest door rounded down, plus one, with a floor of
      // 32. Example: a largest squared distance of 1500 gives sqrt of about 38.7, then 38 + 1 =
      // 39. A largest squared distance of 400 gives 21, which is raised to 32.
      this.radius = Math.max(32, (int) Math.sqrt(j) + 1);
   }

   public int getReputation(String name) {
      // A name with no entry reads as 0.
      Integer x = this.reputations.get(name);
      if(x == null) {
         return 0;
      }

      return x;
   }

   public int adjustReputation(String name, int x) {
      // The sum is clamped to [-30, 10]. Example: 5 + 8 stores 10, and -28 - 5 stores -30. The
      // value is always stored, so an unknown name gains an entry even when x is 0.
      int i = MathUtil.clamp(this.getReputation(name) + x, -30, 10);
      this.reputations.put(name, i);
      return i;
   }

   public boolean isPlayerHostile(String name) {
      // A name is hostile at -15 or lower, so -15 is hostile and -14 is not.
      return this.getReputation(name) <= -15;
   }

   public void readFromNBT(CompoundTag nbt) {
      // center and centerSum are read back as stored, not recomputed, so both must have been saved
      // consistently with the door list.
      this.numVillagers = nbt.getInt(decryptString(21030, -25266));
      this.radius = nbt.getInt(decryptString(20993, -20332));
      this.numIronGolems = nbt.getInt(decryptString(21034, -31108));
      this.lastAddDoorTimestamp = nbt.getInt(decryptString(21033, 9221));
      this.tickCounter = nbt.getInt(decryptString(21043, 24450));
      this.lastCheckTick = nbt.getInt(decryptString(21046, 14004));
      this.center = new BlockPos(nbt.getInt(decryptString(21051, -23405)), nbt.getInt(decryptString(20994, 28696)), nbt.getInt(decryptString(21045, -27814)));
      this.centerSum = new BlockPos(nbt.getInt(decryptString(21041, 26656)), nbt.getInt(decryptString(21029, 11249)), nbt.getInt(decryptString(21031, -25546)));
      // Type 10 asks for a list of compound tags, one per door record.
      ListTag nbttaglist = nbt.getList(decryptString(20996, -5750), 10);

      for(int i = 0; i < nbttaglist.size(); ++i) {
         CompoundTag nbttagcompound = nbttaglist.getCompound(i);
         Cursor2 doorinfo = new Cursor2(new BlockPos(nbttagcompound.getInt(""), nbttagcompound.getInt(""), nbttagcompound.getInt("")), nbttagcompound.getInt(decryptString(21024, 559)), nbttagcompound.getInt(decryptString(21052, -12618)), nbttagcompound.getInt(decryptString(20995, -9243)));
         // Doors are appended without touching centerSum, which was read directly above. Existing
         // records are not cleared, so this expects a village with no doors yet.
         this.doorInfos.add(doorinfo);
      }

      ListTag nbttaglist1 = nbt.getList(decryptString(21055, -8190), 10);

      for(int j = 0; j < nbttaglist1.size(); ++j) {
         CompoundTag nbttagcompound1 = nbttaglist1.getCompound(j);
         // Entries that carry an id string are mapped to a name through the server profile store.
         // When no profile is found for that UUID, the entry is dropped.
         if(nbttagcompound1.has(decryptString(21037, 11883))) {
            GameProfile gameprofile = Server.getServer().getProfileStore().getProfileByUuid(UUID.fromString(nbttagcompound1.getString(decryptString(21037, 11883))));
            if(gameprofile != null) {
               this.reputations.put(gameprofile.getName(), nbttagcompound1.getInt(""));
            }
         } else {
            // Entries without an id are taken to hold the name itself.
            this.reputations.put(nbttagcompound1.getString(decryptString(21040, -28605)), nbttagcompound1.getInt(""));
         }
      }

      if(Entity2.getCounter() != 0) {
         String[] astring = new String[2];
         setStringCache(astring);
      }

   }

   /**
    * Writes the same counters, timestamps, center, center sum, door list and reputations that
    * readFromNBT reads.
    */
   public void writeToNBT(CompoundTag nbt) {
      nbt.putInt(decryptString(21032, -16161), this.numVillagers);
      nbt.putInt(decryptString(21025, 19479), this.radius);
      nbt.putInt(decryptString(21038, 7646), this.numIronGolems);
      nbt.putInt(decryptString(21026, 21219), this.lastAddDoorTimestamp);
      nbt.putInt(decryptString(21039, 2487), this.tickCounter);
      nbt.putInt(decryptString(21054, -10087), this.lastCheckTick);
      nbt.putInt(decryptString(21053, -20443), this.center.getX());
      nbt.putInt(decryptString(20992, 18474), this.center.getY());
      nbt.putInt(decryptString(21036, 27637), this.center.getZ());
      nbt.putInt(decryptString(21048, 19796), this.centerSum.getX());
      nbt.putInt(decryptString(21027, -28638), this.centerSum.getY());
      nbt.putInt(decryptString(21028, 27710), this.centerSum.getZ());
      ListTag nbttaglist = new ListTag();

      for(Cursor2 doorinfo : this.doorInfos) {
         CompoundTag nbttagcompound = new CompoundTag();
         nbttagcompound.putInt("", doorinfo.getPos().getX());
         nbttagcompound.putInt("", doorinfo.getPos().getY());
         nbttagcompound.putInt("", doorinfo.getPos().getZ());
         // Each door is saved with its status, count and timestamp, which become the last three
         // constructor arguments when it is read back.
         nbttagcompound.putInt(decryptString(21047, -2640), doorinfo.getStatus());
         nbttagcompound.putInt(decryptString(21042, 11821), doorinfo.getCount());
         nbttagcompound.putInt(decryptString(21049, 20969), doorinfo.getTimestamp());
         nbttaglist.add(nbttagcompound);
      }

      nbt.put(decryptString(21044, 21879), nbttaglist);
      ListTag nbttaglist1 = new ListTag();

      for(String s : this.reputations.keySet()) {
         CompoundTag nbttagcompound1 = new CompoundTag();
         // Reputations are saved under the profile id. A name with no profile in the store is left
         // out of the saved list entirely.
         GameProfile gameprofile = Server.getServer().getProfileStore().getProfileByName(s);
         if(gameprofile != null) {
            nbttagcompound1.putString(decryptString(21035, 9335), gameprofile.getId().toString());
            nbttagcompound1.putInt("", this.reputations.get(s).intValue());
            nbttaglist1.add(nbttagcompound1);
         }
      }

      nbt.put(decryptString(21050, 12158), nbttaglist1);
   }

   public void markChecked() {
      // Stores the current tick, which isAbandoned compares against later.
      this.lastCheckTick = this.tickCounter;
   }

   public boolean isAbandoned() {
      // A village that was never checked is abandoned. Otherwise it is abandoned once 3600 or more
      // ticks have passed since the last check: checked at 1000, it is abandoned from tick 4600
      // on.
      return this.lastCheckTick == 0?true:this.tickCounter - this.lastCheckTick >= 3600;
   }

   /**
    * Applies the same clamped change to every stored name. put replaces values of keys that
    * already exist, which leaves the key set unchanged, so iteration can continue.
    */
   public void adjustAllReputations(int x) {
      Iterator iterator = this.reputations.keySet().iterator();

      while(iterator.hasNext()) {
         this.adjustReputation((String) iterator.next(), x);
      }

   }

   /**
    * The fields are public and mutable. updateAggressor rewrites timestamp in place instead of
    * adding a second entry.
    */
   class Aggressor {
      public Entity2 entity;
      public int timestamp;

      Aggressor(Entity2 aggressorIn, int timestampIn) {
         this.entity = aggressorIn;
         this.timestamp = timestampIn;
      }
   }

   public static void setStringCache(String[] arstring) {
      stringCache = arstring;
   }

   public static String[] getStringCache() {
      return stringCache;
   }

   // Decodes the string at the given index on first use and caches it
   private static String decryptString(int start, int length) {
      // The slot index is start XOR 21024, kept to 16 bits. Example: start 21030 gives index 6.
      int key = start ^ 21024;
      key &= 0xffff;
      // Returns an empty string when the table has no entry at that slot.
      if(encryptedStrings[key] == null) return "";
      if(decryptedStrings[key] == null) {
         char[] ch = encryptedStrings[key].toCharArray();
         int seed;
         // The low byte of the first character picks a seed from a fixed 256-way table, with value
         // 255 falling to the default.
         switch(ch[0] & 255) {
         case 0:
            seed = 196;
            break;
         case 1:
            seed = 208;
            break;
         case 2:
            seed = 131;
            break;
         case 3:
            seed = 109;
            break;
         case 4:
            seed = 77;
            break;
         case 5:
            seed = 81;
            break;
         case 6:
            seed = 78;
            break;
         case 7:
            seed = 198;
            break;
         case 8:
            seed = 192;
            break;
         case 9:
            seed = 177;
            break;
         case 10:
            seed = 102;
            break;
         case 11:
            seed = 79;
            break;
         case 12:
            seed = 89;
            break;
         case 13:
            seed = 185;
            break;
         case 14:
            seed = 239;
            break;
         case 15:
            seed = 30;
            break;
         case 16:
            seed = 160;
            break;
         case 17:
            seed = 34;
            break;
         case 18:
            seed = 155;
            break;
         case 19:
            seed = 191;
            break;
         case 20:
            seed = 232;
            break;
         case 21:
            seed = 50;
            break;
         case 22:
            seed = 172;
            break;
         case 23:
            seed = 130;
            break;
         case 24:
            seed = 76;
            break;
         case 25:
            seed = 132;
            break;
         case 26:
            seed = 189;
            break;
         case 27:
            seed = 101;
            break;
         case 28:
            seed = 33;
            break;
         case 29:
            seed = 248;
            break;
         case 30:
            seed = 251;
            break;
         case 31:
            seed = 70;
            break;
         case 32:
            seed = 13;
            break;
         case 33:
            seed = 141;
            break;
         case 34:
            seed = 123;
            break;
         case 35:
            seed = 12;
            break;
         case 36:
            seed = 14;
            break;
         case 37:
            seed = 63;
            break;
         case 38:
            seed = 216;
            break;
         case 39:
            seed = 48;
            break;
         case 40:
            seed = 188;
            break;
         case 41:
            seed = 243;
            break;
         case 42:
            seed = 69;
            break;
         case 43:
            seed = 134;
            break;
         case 44:
            seed = 253;
            break;
         case 45:
            seed = 8;
            break;
         case 46:
            seed = 99;
            break;
         case 47:
            seed = 153;
            break;
         case 48:
            seed = 238;
            break;
         case 49:
            seed = 146;
            break;
         case 50:
            seed = 98;
            break;
         case 51:
            seed = 84;
            break;
         case 52:
            seed = 19;
            break;
         case 53:
            seed = 108;
            break;
         case 54:
            seed = 203;
            break;
         case 55:
            seed = 86;
            break;
         case 56:
            seed = 56;
            break;
         case 57:
            seed = 114;
            break;
         case 58:
            seed = 119;
            break;
         case 59:
            seed = 68;
            break;
         case 60:
            seed = 159;
            break;
         case 61:
            seed = 201;
            break;
         case 62:
            seed = 36;
            break;
         case 63:
            seed = 88;
            break;
         case 64:
            seed = 65;
            break;
         case 65:
            seed = 4;
            break;
         case 66:
            seed = 221;
            break;
         case 67:
            seed = 73;
            break;
         case 68:
            seed = 229;
            break;
         case 69:
            seed = 92;
            break;
         case 70:
            seed = 38;
            break;
         case 71:
            seed = 104;
            break;
         case 72:
            seed = 26;
            break;
         case 73:
            seed = 23;
            break;
         case 74:
            seed = 49;
            break;
         case 75:
            seed = 106;
            break;
         case 76:
            seed = 87;
            break;
         case 77:
            seed = 193;
            break;
         case 78:
            seed = 31;
            break;
         case 79:
            seed = 212;
            break;
         case 80:
            seed = 152;
            break;
         case 81:
            seed = 125;
            break;
         case 82:
            seed = 43;
            break;
         case 83:
            seed = 150;
            break;
         case 84:
            seed = 20;
            break;
         case 85:
            seed = 94;
            break;
         case 86:
            seed = 254;
            break;
         case 87:
            seed = 178;
            break;
         case 88:
            seed = 226;
            break;
         case 89:
            seed = 25;
            break;
         case 90:
            seed = 135;
            break;
         case 91:
            seed = 210;
            break;
         case 92:
            seed = 156;
            break;
         case 93:
            seed = 22;
            break;
         case 94:
            seed = 61;
            break;
         case 95:
            seed = 133;
            break;
         case 96:
            seed = 215;
            break;
         case 97:
            seed = 41;
            break;
         case 98:
            seed = 10;
            break;
         case 99:
            seed = 148;
            break;
         case 100:
            seed = 62;
            break;
         case 101:
            seed = 6;
            break;
         case 102:
            seed = 187;
            break;
         case 103:
            seed = 45;
            break;
         case 104:
            seed = 202;
            break;
         case 105:
            seed = 0;
            break;
         case 106:
            seed = 115;
            break;
         case 107:
            seed = 162;
            break;
         case 108:
            seed = 163;
            break;
         case 109:
            seed = 165;
            break;
         case 110:
            seed = 200;
            break;
         case 111:
            seed = 143;
            break;
         case 112:
            seed = 46;
            break;
         case 113:
            seed = 53;
            break;
         case 114:
            seed = 237;
            break;
         case 115:
            seed = 9;
            break;
         case 116:
            seed = 91;
            break;
         case 117:
            seed = 166;
            break;
         case 118:
            seed = 174;
            break;
         case 119:
            seed = 111;
            break;
         case 120:
            seed = 124;
            break;
         case 121:
            seed = 83;
            break;
         case 122:
            seed = 58;
            break;
         case 123:
            seed = 136;
            break;
         case 124:
            seed = 118;
            break;
         case 125:
            seed = 149;
            break;
         case 126:
            seed = 234;
            break;
         case 127:
            seed = 117;
            break;
         case 128:
            seed = 138;
            break;
         case 129:
            seed = 225;
            break;
         case 130:
            seed = 235;
            break;
         case 131:
            seed = 18;
            break;
         case 132:
            seed = 194;
            break;
         case 133:
            seed = 151;
            break;
         case 134:
            seed = 176;
            break;
         case 135:
            seed = 16;
            break;
         case 136:
            seed = 3;
            break;
         case 137:
            seed = 129;
            break;
         case 138:
            seed = 211;
            break;
         case 139:
            seed = 182;
            break;
         case 140:
            seed = 29;
            break;
         case 141:
            seed = 27;
            break;
         case 142:
            seed = 112;
            break;
         case 143:
            seed = 224;
            break;
         case 144:
            seed = 1;
            break;
         case 145:
            seed = 100;
            break;
         case 146:
            seed = 55;
            break;
         case 147:
            seed = 44;
            break;
         case 148:
            seed = 82;
            break;
         case 149:
            seed = 168;
            break;
         case 150:
            seed = 80;
            break;
         case 151:
            seed = 157;
            break;
         case 152:
            seed = 24;
            break;
         case 153:
            seed = 213;
            break;
         case 154:
            seed = 252;
            break;
         case 155:
            seed = 85;
            break;
         case 156:
            seed = 72;
            break;
         case 157:
            seed = 103;
            break;
         case 158:
            seed = 74;
            break;
         case 159:
            seed = 32;
            break;
         case 160:
            seed = 142;
            break;
         case 161:
            seed = 173;
            break;
         case 162:
            seed = 116;
            break;
         case 163:
            seed = 144;
            break;
         case 164:
            seed = 67;
            break;
         case 165:
            seed = 95;
            break;
         case 166:
            seed = 183;
            break;
         case 167:
            seed = 71;
            break;
         case 168:
            seed = 107;
            break;
         case 169:
            seed = 64;
            break;
         case 170:
            seed = 181;
            break;
         case 171:
            seed = 128;
            break;
         case 172:
            seed = 66;
            break;
         case 173:
            seed = 231;
            break;
         case 174:
            seed = 236;
            break;
         case 175:
            seed = 233;
            break;
         case 176:
            seed = 42;
            break;
         case 177:
            seed = 147;
            break;
         case 178:
            seed = 242;
            break;
         case 179:
            seed = 186;
            break;
         case 180:
            seed = 60;
            break;
         case 181:
            seed = 217;
            break;
         case 182:
            seed = 180;
            break;
         case 183:
            seed = 93;
            break;
         case 184:
            seed = 227;
            break;
         case 185:
            seed = 17;
            break;
         case 186:
            seed = 220;
            break;
         case 187:
            seed = 126;
            break;
         case 188:
            seed = 21;
            break;
         case 189:
            seed = 40;
            break;
         case 190:
            seed = 52;
            break;
         case 191:
            seed = 39;
            break;
         case 192:
            seed = 15;
            break;
         case 193:
            seed = 245;
            break;
         case 194:
            seed = 255;
            break;
         case 195:
            seed = 223;
            break;
         case 196:
            seed = 51;
            break;
         case 197:
            seed = 246;
            break;
         case 198:
            seed = 170;
            break;
         case 199:
            seed = 139;
            break;
         case 200:
            seed = 209;
            break;
         case 201:
            seed = 247;
            break;
         case 202:
            seed = 154;
            break;
         case 203:
            seed = 96;
            break;
         case 204:
            seed = 164;
            break;
         case 205:
            seed = 127;
            break;
         case 206:
            seed = 167;
            break;
         case 207:
            seed = 205;
            break;
         case 208:
            seed = 145;
            break;
         case 209:
            seed = 169;
            break;
         case 210:
            seed = 121;
            break;
         case 211:
            seed = 184;
            break;
         case 212:
            seed = 206;
            break;
         case 213:
            seed = 122;
            break;
         case 214:
            seed = 175;
            break;
         case 215:
            seed = 207;
            break;
         case 216:
            seed = 197;
            break;
         case 217:
            seed = 120;
            break;
         case 218:
            seed = 228;
            break;
         case 219:
            seed = 7;
            break;
         case 220:
            seed = 28;
            break;
         case 221:
            seed = 219;
            break;
         case 222:
            seed = 11;
            break;
         case 223:
            seed = 5;
            break;
         case 224:
            seed = 140;
            break;
         case 225:
            seed = 244;
            break;
         case 226:
            seed = 47;
            break;
         case 227:
            seed = 214;
            break;
         case 228:
            seed = 113;
            break;
         case 229:
            seed = 240;
            break;
         case 230:
            seed = 230;
            break;
         case 231:
            seed = 250;
            break;
         case 232:
            seed = 249;
            break;
         case 233:
            seed = 59;
            break;
         case 234:
            seed = 75;
            break;
         case 235:
            seed = 161;
            break;
         case 236:
            seed = 90;
            break;
         case 237:
            seed = 97;
            break;
         case 238:
            seed = 195;
            break;
         case 239:
            seed = 158;
            break;
         case 240:
            seed = 105;
            break;
         case 241:
            seed = 199;
            break;
         case 242:
            seed = 35;
            break;
         case 243:
            seed = 54;
            break;
         case 244:
            seed = 241;
            break;
         case 245:
            seed = 171;
            break;
         case 246:
            seed = 110;
            break;
         case 247:
            seed = 37;
            break;
         case 248:
            seed = 2;
            break;
         case 249:
            seed = 218;
            break;
         case 250:
            seed = 204;
            break;
         case 251:
            seed = 222;
            break;
         case 252:
            seed = 57;
            break;
         case 253:
            seed = 190;
            break;
         case 254:
            seed = 179;
            break;
         default:
            seed = 137;
         }

         int c = seed;
         // length supplies two starting keys: its low byte minus the seed and its high byte minus
         // the seed, each wrapped back into 0..255.
         int k0 = (length & 255) - c;
         if(k0 < 0) {
            k0 += 256;
         }

         int k1 = ((length & '\uffff') >>> 8) - c;
         if(k1 < 0) {
            k1 += 256;
         }

         int i = 0;

         // Even-position characters are combined with k0 and odd ones with k1. After each step,
         // that key is rotated right by 3 bits within a byte and mixed with the new character, so
         // each output depends on everything before it in that position stream.
         while(i < ch.length) {
            if(i % 2 == 0) {
               ch[i] ^= k0;
               k0 = ((k0 >>> 3 | k0 << 5) ^ ch[i]) & 255;
            } else {
               ch[i] ^= k1;
               k1 = ((k1 >>> 3 | k1 << 5) ^ ch[i]) & 255;
            }

            ++i;
         }

         // The result is interned and cached, so later calls with the same start return the same
         // instance without recomputing.
         decryptedStrings[key] = (new String(ch)).intern();
      }

      return decryptedStrings[key];
   }

   // Unpacks the string table: two packed segments, each entry prefixed by its length
   static {
      // Builds a 37-slot table. Each packed segment is a run of entries, where one character gives
      // the length and that many characters follow.
      String[] astring = new String[37];
      int k1 = 0;
      String s = "";
      int l1 = "".length();
      String[] cache = new String[5];
      char c = 3;
      // k starts at -1 because the loop first steps past the current length character before
      // cutting the entry.
      int k = -1;
      setStringCache(cache);
      int key = 5;
      boolean secondPart = false;

      // The loop runs only when the first segment has characters, so substring is never called on
      // an empty segment.
      if (l1 > 0)
      while(true) {
         ++k;
         String s1 = s.substring(k, k + c);
         char[] achar = s1.toCharArray();
         int i2 = 0;

         do {
            int b2;
            switch(i2 % 7) {
            case 0:
               b2 = 113;
               break;
            case 1:
               b2 = 31;
               break;
            case 2:
               b2 = 106;
               break;
            case 3:
               b2 = 35;
               break;
            case 4:
               b2 = 126;
               break;
            case 5:
               b2 = 9;
               break;
            default:
               b2 = 110;
            }

            // Each character is combined with key XOR one of seven constants, picked by the
            // character's position modulo 7.
            achar[i2] = (char)(achar[i2] ^ (key ^ b2));
            ++i2;
         } while(i2 < achar.length);

         astring[k1++] = (new String(achar)).intern();
         // Moves k onto the next length character. Running past the segment end finishes it.
         k += c;
         if(k < l1) {
            c = s.charAt(k);
            continue;
         }

         if(secondPart) {
            break;
         }

         // The second segment uses key 2 and a starting length of 2. The secondPart flag ends the
         // loop when that segment is exhausted.
         s = "";
         l1 = "".length();
         c = 2;
         k = -1;
         key = 2;
         secondPart = true;
      }

      // The cache array matches the table's 37 slots, so one index addresses both.
      encryptedStrings = astring;
      decryptedStrings = new String[37];
   }

}
