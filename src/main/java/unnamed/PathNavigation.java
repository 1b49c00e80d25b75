/*
 * Steers an entity along a route of nodes: getPathTo, getPathToPos and getPathToEntity build a
 * ChunkRegion cube around the entity, sized from its FOLLOW_RANGE attribute, and hand it to the
 * subclass's PathFinder. setPath installs a route and resets the stuck-check baseline.
 * updateNavigation is called once per tick: it advances the node index through trimPath, which
 * also runs checkStuck, then tells the entity's move helper to head for the current node, with a
 * height correction from nearby collision boxes. A static debug flag, which the static initializer
 * sets to true, switches many methods between two branches. Subclasses supply the entity position,
 * whether updating is allowed and the direct-step test.
 */
package unnamed;

import java.util.List;

public abstract class PathNavigation {
   /**
    * The navigated mob; its position, width, height, ground state and move helper are read on
    * every tick.
    */
   protected Mob3 entity;
   protected World world;
   /**
    * Current route, or null when there is none; its index marks the next node to head for, and
    * stop() clears it.
    */
   protected PathNavigation2 path;
   /**
    * Speed handed to the move helper each tick; setPath overwrites it on success.
    */
   protected double speed;
   /**
    * Holds the entity's FOLLOW_RANGE attribute; getMoveSpeed returns its value, which the path
    * queries use as search range and to size the search region.
    */
   private final AttributeInstance speedAttribute;
   /**
    * Counts updateNavigation calls and is compared against lastStuckCheck in checkStuck.
    */
   private int ticks;
   /**
    * Tick and position of the last stuck check; setPath and checkStuck both reset them.
    */
   private int lastStuckCheck;
   private Vec3 lastPos = new Vec3(0.0D, 0.0D, 0.0D);
   /**
    * Scales the reach threshold in trimPath: width 0.6 and modifier 1.0 give 0.36, so a node
    * counts as reached within 0.6 blocks.
    */
   private float speedModifier = 1.0F;
   /**
    * Built once in the constructor by the subclass's createPathFinder.
    */
   private final PathFinder pathFinder;
   /**
    * Static, so one value governs every instance; the static initializer sets it to true.
    */
   private static boolean debug;
   /**
    * Table filled by the static initializer; decrypt reads it by index and fills stringCache
    * lazily, one slot per entry.
    */
   private static final String[] strings;
   private static final String[] stringCache;

   static {
      // Splits the packed buffer into length-prefixed chunks, unmasks each one into the next slot
      // of decoded, then installs both tables.
      String[] decoded = new String[2];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\b';
      // Turns debug mode on for all instances before any navigation can run.
      setDebug(true);
      int offset = -1;

      // each chunk is prefixed by its length and xor-masked with a 7-step key
      while(true) {
         // With a zero-length buffer the tables are installed without any chunk being read.
         if(packedLength == 0) {
            strings = decoded;
            stringCache = new String[2];
            break;
         }
         ++offset;
         // offset has just stepped past the length character, so the chunk is the chunkLength
         // characters after it.
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();

         for(int i = 0; i < chars.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
               mask = 98;
               break;
            case 1:
               mask = 16;
               break;
            case 2:
               mask = 41;
               break;
            case 3:
               mask = 42;
               break;
            case 4:
               mask = 9;
               break;
            case 5:
               mask = 5;
               break;
            default:
               mask = 12;
               break;
            }

            // The effective mask per position is 44 XOR the table value, cycling with period 7.
            chars[i] = (char)(chars[i] ^ (44 ^ mask));
         }

         decoded[count++] = new String(chars).intern();
         // offset moves to the character after the chunk; if the buffer continues, that character
         // gives the next chunk's length.
         if((offset += chunkLength) < packedLength) {
            chunkLength = packed.charAt(offset);
            continue;
         }

         strings = decoded;
         stringCache = new String[2];
         break;
      }
   }

   /**
    * The attribute is read before createPathFinder runs; because that runs inside this
    * constructor, subclass field initializers have not yet executed when it is called.
    */
   public PathNavigation(Mob3 entity, World world) {
      this.entity = entity;
      this.world = world;
      this.speedAttribute = entity.getAttribute(Attributes.FOLLOW_RANGE);
      this.pathFinder = this.createPathFinder();
   }

   protected abstract PathFinder createPathFinder();

   public void setSpeed(double speed) {
      this.speed = speed;
   }

   public float getMoveSpeed() {
      return (float)this.speedAttribute.getValue();
   }

   /**
    * x and z are floored, but y is truncated toward zero, so y = -0.5 gives block y 0 while floor
    * would give -1.
    */
   public final PathNavigation2 getPathTo(double x, double y, double z) {
      return this.getPathToPos(new BlockPos(MathUtil.floor(x), (int)y, MathUtil.floor(z)));
   }

   /**
    * In debug mode this returns null when canUpdatePath is false. The region is a cube of radius
    * range + 8 around the entity; range 16 gives radius 24, reaching from origin-24 to origin+24
    * on each axis. The search is wrapped in a profiler section.
    */
   public PathNavigation2 getPathToPos(BlockPos target) {
      boolean disabled = isDebugDisabled();
      if(!disabled && !this.canUpdatePath()) {
         return null;
      }

      float range = this.getMoveSpeed();
      this.world.profiler.startSection(decrypt(-18586, 17007));
      BlockPos origin = new BlockPos(this.entity);
      int radius = (int)(range + 8.0F);
      ChunkRegion cache = new ChunkRegion(this.world, origin.add(-radius, -radius, -radius), origin.add(radius, radius, radius), 0);
      PathNavigation2 result = this.pathFinder.findPath(cache, this.entity, target, range);
      this.world.profiler.pop();
      return result;
   }

   /**
    * Coordinates are floored or truncated here and again in getPathTo; the result goes to setPath
    * even when it is null.
    */
   public boolean moveTo(double x, double y, double z, double speed) {
      return this.setPath(this.getPathTo((double)MathUtil.floor(x), (double)((int)y), (double)MathUtil.floor(z)), speed);
   }

   public void setSpeedModifier(float speedModifier) {
      this.speedModifier = speedModifier;
   }

   /**
    * Like getPathToPos, but the region is centred one block above the entity and uses radius range
    * + 16, so range 16 gives radius 32.
    */
   public PathNavigation2 getPathToEntity(Entity2 target) {
      boolean disabled = isDebugDisabled();
      if(!disabled && !this.canUpdatePath()) {
         return null;
      }

      float range = this.getMoveSpeed();
      this.world.profiler.startSection(decrypt(-18585, 26560));
      BlockPos origin = (new BlockPos(this.entity)).up();
      int radius = (int)(range + 16.0F);
      ChunkRegion cache = new ChunkRegion(this.world, origin.add(-radius, -radius, -radius), origin.add(radius, radius, radius), 0);
      PathNavigation2 result = this.pathFinder.findPath(cache, this.entity, target, range);
      this.world.profiler.pop();
      return result;
   }

   /**
    * A null search result returns false and leaves the current path untouched.
    */
   public boolean moveToEntity(Entity2 target, double speed) {
      PathNavigation2 result = this.getPathToEntity(target);
      return result != null?this.setPath(result, speed):false;
   }

   /**
    * In debug mode a null path clears the route, and a route that isSameRoute reports as different
    * replaces the current one. onPathUpdate then runs, and an empty route returns false even
    * though it stays installed. Outside debug mode a route is only accepted when it matches the
    * current one, and this.path is never replaced. On success the speed is set and the stuck-check
    * baseline restarts at the current tick and position.
    */
   public boolean setPath(PathNavigation2 newPath, double speed) {
      boolean debug = isDebug();
      if(debug && newPath == null) {
         this.path = null;
         return false;
      }

      boolean sameRoute = newPath.isSameRoute(this.path);
      if(debug) {
         if(!sameRoute) {
            this.path = newPath;
         }

         this.onPathUpdate();
         if(this.path.getNodeCount() == 0) {
            return false;
         }
      } else if(!sameRoute) {
         return false;
      }

      this.speed = speed;
      Vec3 pos = this.getEntityPos();
      this.lastStuckCheck = this.ticks;
      this.lastPos = pos;
      return true;
   }

   public PathNavigation2 getPath() {
      return this.path;
   }

   /**
    * In debug mode it returns early when the route is done. It trims the path when canUpdatePath
    * allows, otherwise it only handles the falling case, and it checks for completion again before
    * aiming.
    */
   public void updateNavigation() {
      boolean disabled = isDebugDisabled();
      ++this.ticks;
      if(disabled) {
         if(this.isPathDone()) {
            this.trimPath();
         }
      } else {
         if(this.isPathDone()) {
            return;
         }

         if(this.canUpdatePath()) {
            this.trimPath();
         } else if(this.path != null && this.path.getIndex() < this.path.getNodeCount()) {
            Vec3 entityPos = this.getEntityPos();
            Vec3 nodePos = this.path.getPosition(this.entity, this.path.getIndex());
            // step past a node the entity is falling onto from directly above
            if(entityPos.y > nodePos.y && !this.entity.onGround && MathUtil.floor(entityPos.x) == MathUtil.floor(nodePos.x) && MathUtil.floor(entityPos.z) == MathUtil.floor(nodePos.z)) {
               this.path.setIndex(this.path.getIndex() + 1);
            }
         }

         if(this.isPathDone()) {
            return;
         }
      }

      // Aim at the current node; the move target's height is then corrected from collision boxes
      // around it.
      Vec3 target = this.path.getPosition(this.entity);
      if(target != null) {
         // A one-block cube centred on the node, later stretched a block downward so the floor
         // under the node is included.
         BoundingBox box = (new BoundingBox(target.x, target.y, target.z, target.x, target.y, target.z)).expand(0.5D, 0.5D, 0.5D);
         List list = this.world.getCollidingBoundingBoxes(this.entity, box.addCoord(0.0D, -1.0D, 0.0D));
         // offset starts at -1, a full block's drop, and each colliding box may shrink it through
         // calculateYOffset against the box raised one block. With no colliding boxes the move
         // target is one block below the node.
         double offset = -1.0D;
         BoundingBox moved = box.offset(0.0D, 1.0D, 0.0D);

         for(BoundingBox other : (List<BoundingBox>)list) {
            offset = other.calculateYOffset(moved, offset);
            // Outside debug mode the method returns at the first colliding box, so no move is
            // issued on that tick.
            if(disabled) {
               return;
            }
         }

         this.entity.getMoveHelper().setMoveTo(target.x, target.y + offset, target.z, this.speed);
      }
   }

   /**
    * In debug mode, nodes are only considered up to the first one whose y differs from the
    * entity's truncated y. The index then moves past every node within reach, and finally jumps to
    * the farthest node in that range that isSafeToStep accepts. Outside debug mode the index jumps
    * straight to the last node when any remain.
    */
   protected void trimPath() {
      boolean debug = isDebug();
      Vec3 entityPos = this.getEntityPos();
      int end = this.path.getNodeCount();
      if(debug) {
         // only consider nodes on the entity's current level
         for(int i = this.path.getIndex(); i < this.path.getNodeCount(); ++i) {
            if(this.path.getNode(i).y != (int)entityPos.y) {
               end = i;
               break;
            }
         }
      }

      float maxDistanceSq = this.entity.width * this.entity.width * this.speedModifier;
      if(debug) {
         // Every node within reach sets the index to one past itself, so the farthest close node
         // wins even if nearer ones were out of reach.
         for(int i = this.path.getIndex(); i < end; ++i) {
            Vec3 pos = this.path.getPosition(this.entity, i);
            if(entityPos.squareDistanceTo(pos) < (double)maxDistanceSq) {
               this.path.setIndex(i + 1);
            }
         }
      } else if(this.path.getIndex() < end) {
         this.path.getPosition(this.entity, this.path.getIndex());
      }

      // Footprint passed to isSafeToStep: width 0.6 rounds up to 1, and height 1.8 gives 1 + 1 =
      // 2.
      int sizeXZ = MathUtil.ceil(this.entity.width);
      int sizeY = (int)this.entity.height + 1;

      // skip ahead to the farthest node that can be reached directly
      for(int i = end - 1; i >= this.path.getIndex(); --i) {
         if(!debug) {
            this.path.setIndex(i);
            break;
         }

         if(this.isSafeToStep(entityPos, this.path.getPosition(this.entity, i), sizeXZ, sizeY, sizeXZ)) {
            this.path.setIndex(i);
            break;
         }
      }

      this.checkStuck(entityPos);
   }

   /**
    * In debug mode the check runs only after more than 100 ticks since the last one. It stops the
    * route if the entity moved less than 1.5 blocks (2.25 squared): with ticks 250, last check 120
    * and 1.2 blocks moved, 1.44 < 2.25 stops it. Outside debug mode it stops only on a negative
    * tick gap, and the baseline resets on every call.
    */
   protected void checkStuck(Vec3 pos) {
      boolean disabled = isDebugDisabled();
      if(disabled) {
         if(this.ticks - this.lastStuckCheck < 0) {
            this.stop();
         }
      } else {
         if(this.ticks - this.lastStuckCheck <= 100) {
            return;
         }

         if(pos.squareDistanceTo(this.lastPos) < 2.25D) {
            this.stop();
         }
      }

      // Reached only when the check ran, so in debug mode the baseline holds between checks.
      this.lastStuckCheck = this.ticks;
      this.lastPos = pos;
   }

   /**
    * In debug mode a null route counts as done; the other branch reads the path directly.
    */
   public boolean isPathDone() {
      boolean disabled = isDebugDisabled();
      if(disabled) {
         return this.path.isFinished();
      }

      return this.path == null || this.path.isFinished();
   }

   /**
    * With the route gone, isPathDone reports true in debug mode and updateNavigation stops
    * steering.
    */
   public void stop() {
      this.path = null;
   }

   /**
    * Position used for reach distances, level comparison and stuck detection.
    */
   protected abstract Vec3 getEntityPos();

   /**
    * Gates path searches in debug mode and decides in updateNavigation whether trimPath or the
    * falling-node step runs.
    */
   protected abstract boolean canUpdatePath();

   /**
    * Outside debug mode only water counts; in debug mode lava counts too.
    */
   protected boolean isInLiquid() {
      boolean debug = isDebug();
      boolean inWater = this.entity.isInWater();
      if(!debug) {
         return inWater;
      }

      return inWater || this.entity.isInLava();
   }

   /**
    * Hook that setPath calls in debug mode after installing a route and before checking its node
    * count.
    */
   protected void onPathUpdate() {
   }

   /**
    * trimPath passes the entity's width rounded up for x and z, and its truncated height plus one
    * for y.
    */
   protected abstract boolean isSafeToStep(Vec3 from, Vec3 to, int sizeX, int sizeY, int sizeZ);

   /**
    * Sets the flag for every instance at once, since it is static.
    */
   public static void setDebug(boolean value) {
      debug = value;
   }

   public static boolean isDebug() {
      return debug;
   }

   public static boolean isDebugDisabled() {
      return !isDebug();
   }

   /**
    * The table index is the low 16 bits of id XOR a constant. A null entry returns an empty
    * string. Otherwise the entry is decoded on first use and the result is cached, so later calls
    * with the same id return the cached string.
    */
   private static String decrypt(int id, int key) {
      int index = (id ^ 0xffffb767) & 0xffff;
      if(strings[index] == null) {
         return "";
      }
      if(stringCache[index] == null) {
         char[] chars = strings[index].toCharArray();
         int seed;
         // The seed comes from a fixed table lookup on the low byte of the entry's first
         // character.
         switch(chars[0] & 0xff) {
         case 0: seed = 53; break;
         case 1: seed = 147; break;
         case 2: seed = 185; break;
         case 3: seed = 44; break;
         case 4: seed = 162; break;
         case 5: seed = 127; break;
         case 6: seed = 98; break;
         case 7: seed = 148; break;
         case 8: seed = 39; break;
         case 9: seed = 237; break;
         case 10: seed = 166; break;
         case 11: seed = 18; break;
         case 12: seed = 158; break;
         case 13: seed = 56; break;
         case 14: seed = 173; break;
         case 15: seed = 247; break;
         case 16: seed = 246; break;
         case 17: seed = 254; break;
         case 18: seed = 200; break;
         case 19: seed = 83; break;
         case 20: seed = 235; break;
         case 21: seed = 119; break;
         case 22: seed = 6; break;
         case 23: seed = 191; break;
         case 24: seed = 187; break;
         case 25: seed = 163; break;
         case 26: seed = 110; break;
         case 27: seed = 32; break;
         case 28: seed = 81; break;
         case 29: seed = 196; break;
         case 30: seed = 1; break;
         case 31: seed = 35; break;
         case 32: seed = 105; break;
         case 33: seed = 50; break;
         case 34: seed = 2; break;
         case 35: seed = 224; break;
         case 36: seed = 156; break;
         case 37: seed = 52; break;
         case 38: seed = 0; break;
         case 39: seed = 107; break;
         case 40: seed = 160; break;
         case 41: seed = 108; break;
         case 42: seed = 122; break;
         case 43: seed = 238; break;
         case 44: seed = 97; break;
         case 45: seed = 164; break;
         case 46: seed = 159; break;
         case 47: seed = 150; break;
         case 48: seed = 155; break;
         case 49: seed = 72; break;
         case 50: seed = 154; break;
         case 51: seed = 141; break;
         case 52: seed = 213; break;
         case 53: seed = 77; break;
         case 54: seed = 4; break;
         case 55: seed = 192; break;
         case 56: seed = 123; break;
         case 57: seed = 41; break;
         case 58: seed = 130; break;
         case 59: seed = 221; break;
         case 60: seed = 165; break;
         case 61: seed = 49; break;
         case 62: seed = 11; break;
         case 63: seed = 20; break;
         case 64: seed = 248; break;
         case 65: seed = 161; break;
         case 66: seed = 202; break;
         case 67: seed = 183; break;
         case 68: seed = 14; break;
         case 69: seed = 5; break;
         case 70: seed = 10; break;
         case 71: seed = 174; break;
         case 72: seed = 48; break;
         case 73: seed = 100; break;
         case 74: seed = 9; break;
         case 75: seed = 132; break;
         case 76: seed = 117; break;
         case 77: seed = 195; break;
         case 78: seed = 75; break;
         case 79: seed = 167; break;
         case 80: seed = 29; break;
         case 81: seed = 133; break;
         case 82: seed = 227; break;
         case 83: seed = 90; break;
         case 84: seed = 46; break;
         case 85: seed = 198; break;
         case 86: seed = 73; break;
         case 87: seed = 71; break;
         case 88: seed = 87; break;
         case 89: seed = 215; break;
         case 90: seed = 245; break;
         case 91: seed = 37; break;
         case 92: seed = 182; break;
         case 93: seed = 217; break;
         case 94: seed = 176; break;
         case 95: seed = 38; break;
         case 96: seed = 249; break;
         case 97: seed = 24; break;
         case 98: seed = 27; break;
         case 99: seed = 85; break;
         case 100: seed = 74; break;
         case 101: seed = 95; break;
         case 102: seed = 242; break;
         case 103: seed = 25; break;
         case 104: seed = 178; break;
         case 105: seed = 86; break;
         case 106: seed = 216; break;
         case 107: seed = 62; break;
         case 108: seed = 116; break;
         case 109: seed = 64; break;
         case 110: seed = 42; break;
         case 111: seed = 79; break;
         case 112: seed = 96; break;
         case 113: seed = 12; break;
         case 114: seed = 40; break;
         case 115: seed = 177; break;
         case 116: seed = 67; break;
         case 117: seed = 21; break;
         case 118: seed = 19; break;
         case 119: seed = 16; break;
         case 120: seed = 125; break;
         case 121: seed = 65; break;
         case 122: seed = 118; break;
         case 123: seed = 204; break;
         case 124: seed = 26; break;
         case 125: seed = 233; break;
         case 126: seed = 36; break;
         case 127: seed = 220; break;
         case 128: seed = 190; break;
         case 129: seed = 115; break;
         case 130: seed = 146; break;
         case 131: seed = 250; break;
         case 132: seed = 212; break;
         case 133: seed = 230; break;
         case 134: seed = 114; break;
         case 135: seed = 236; break;
         case 136: seed = 214; break;
         case 137: seed = 80; break;
         case 138: seed = 92; break;
         case 139: seed = 88; break;
         case 140: seed = 76; break;
         case 141: seed = 251; break;
         case 142: seed = 103; break;
         case 143: seed = 57; break;
         case 144: seed = 223; break;
         case 145: seed = 106; break;
         case 146: seed = 13; break;
         case 147: seed = 31; break;
         case 148: seed = 139; break;
         case 149: seed = 45; break;
         case 150: seed = 210; break;
         case 151: seed = 68; break;
         case 152: seed = 101; break;
         case 153: seed = 252; break;
         case 154: seed = 253; break;
         case 155: seed = 28; break;
         case 156: seed = 82; break;
         case 157: seed = 218; break;
         case 158: seed = 22; break;
         case 159: seed = 149; break;
         case 160: seed = 231; break;
         case 161: seed = 232; break;
         case 162: seed = 120; break;
         case 163: seed = 206; break;
         case 164: seed = 226; break;
         case 165: seed = 102; break;
         case 166: seed = 171; break;
         case 167: seed = 137; break;
         case 168: seed = 181; break;
         case 169: seed = 170; break;
         case 170: seed = 175; break;
         case 171: seed = 47; break;
         case 172: seed = 169; break;
         case 173: seed = 184; break;
         case 174: seed = 211; break;
         case 175: seed = 219; break;
         case 176: seed = 188; break;
         case 177: seed = 15; break;
         case 178: seed = 84; break;
         case 179: seed = 151; break;
         case 180: seed = 144; break;
         case 181: seed = 189; break;
         case 182: seed = 229; break;
         case 183: seed = 243; break;
         case 184: seed = 94; break;
         case 185: seed = 128; break;
         case 186: seed = 99; break;
         case 187: seed = 60; break;
         case 188: seed = 138; break;
         case 189: seed = 228; break;
         case 190: seed = 193; break;
         case 191: seed = 8; break;
         case 192: seed = 43; break;
         case 193: seed = 168; break;
         case 194: seed = 121; break;
         case 195: seed = 7; break;
         case 196: seed = 142; break;
         case 197: seed = 145; break;
         case 198: seed = 201; break;
         case 199: seed = 180; break;
         case 200: seed = 134; break;
         case 201: seed = 61; break;
         case 202: seed = 234; break;
         case 203: seed = 255; break;
         case 204: seed = 3; break;
         case 205: seed = 30; break;
         case 206: seed = 89; break;
         case 207: seed = 143; break;
         case 208: seed = 17; break;
         case 209: seed = 93; break;
         case 210: seed = 131; break;
         case 211: seed = 208; break;
         case 212: seed = 199; break;
         case 213: seed = 172; break;
         case 214: seed = 129; break;
         case 215: seed = 239; break;
         case 216: seed = 91; break;
         case 217: seed = 23; break;
         case 218: seed = 58; break;
         case 219: seed = 241; break;
         case 220: seed = 222; break;
         case 221: seed = 197; break;
         case 222: seed = 205; break;
         case 223: seed = 225; break;
         case 224: seed = 33; break;
         case 225: seed = 54; break;
         case 226: seed = 140; break;
         case 227: seed = 135; break;
         case 228: seed = 157; break;
         case 229: seed = 203; break;
         case 230: seed = 124; break;
         case 231: seed = 209; break;
         case 232: seed = 66; break;
         case 233: seed = 153; break;
         case 234: seed = 186; break;
         case 235: seed = 109; break;
         case 236: seed = 63; break;
         case 237: seed = 78; break;
         case 238: seed = 194; break;
         case 239: seed = 113; break;
         case 240: seed = 70; break;
         case 241: seed = 207; break;
         case 242: seed = 179; break;
         case 243: seed = 240; break;
         case 244: seed = 136; break;
         case 245: seed = 69; break;
         case 246: seed = 34; break;
         case 247: seed = 111; break;
         case 248: seed = 59; break;
         case 249: seed = 244; break;
         case 250: seed = 55; break;
         case 251: seed = 152; break;
         case 252: seed = 104; break;
         case 253: seed = 51; break;
         case 254: seed = 126; break;
         default: seed = 112; break;
         }

         // Even positions start from the key's low byte minus the seed, wrapped into 0..255.
         int evenKey = (key & 0xff) - seed;
         if(evenKey < 0) {
            evenKey += 256;
         }

         // Odd positions start from the key's second byte minus the seed, also wrapped into
         // 0..255.
         int oddKey = ((key & 0xffff) >>> 8) - seed;
         if(oddKey < 0) {
            oddKey += 256;
         }

         // even and odd positions use separate rolling keys fed by the decoded chars
         for(int i = 0; i < chars.length; ++i) {
            if(i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               // Rotates the 8-bit key right by three and mixes in the just-decoded character, so
               // each output depends on all earlier ones at the same parity.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Interned and cached so the next call for this index skips decoding.
         stringCache[index] = new String(chars).intern();
      }

      return stringCache[index];
   }
}
