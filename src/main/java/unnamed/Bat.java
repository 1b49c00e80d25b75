/*
 * Models a small flying creature that either hangs beneath a solid block or flies toward randomly
 * chosen nearby points. The hanging state lives in bit 0 of watched data slot 16: setDataFlag
 * writes it, onUpdate reads it to freeze or damp motion, updateAITasks reads it to choose between
 * wake checks and steering, and the NBT methods save and restore the whole byte. Most behaviour
 * branches on GameFlags.current through isActive or isBypassed, so the same call can act
 * differently depending on that shared state. Sound names and the NBT key come from decodeString,
 * which decodes entries of a five-slot table built once by the static initializer and caches each
 * result.
 */
package unnamed;

import java.util.Calendar;

public class Bat extends AmbientCreature {
   /**
    * Point the bat steers toward while flying; dropped when its block is no longer air or its Y is
    * below 1, and replaced when null, when within two blocks, or on a 1-in-30 roll.
    */
   private BlockPos targetPos;
   /**
    * Encoded entries indexed by slot, filled once by the static initializer and never changed
    * afterwards.
    */
   private static final String[] encodedStrings;
   /**
    * Cache parallel to encodedStrings; a slot stays null until decodeString first decodes that
    * entry.
    */
   private static final String[] decodedStrings;

   public Bat(World world) {
      super(world);
      this.setSize(0.5F, 0.9F);
      // The bat asks to start hanging, but setDataFlag sets the bit only if
      // GameFlags.current.isActive() is true at construction; otherwise it clears it.
      this.setDataFlag(true);
   }

   @Override
   protected void entityInit() {
      super.entityInit();
      // Slot 16 starts as byte 0, so every bit, including the hanging bit, starts clear;
      // isDataFlagSet, setDataFlag and both NBT methods depend on this slot existing.
      this.dataWatcher.addObject(16, new Byte((byte)0));
   }

   @Override
   protected float getSoundPitch() {
      return 0.1F;
   }

   @Override
   protected float getMaxSpeed() {
      // Flies at 95% of the inherited maximum speed.
      return super.getMaxSpeed() * 0.95F;
   }

   @Override
   protected String getLivingSound() {
      boolean off = GameFlags.current.isBypassed();
      // A flying bat always gets the sound; a hanging one is silent when bypassed, and otherwise
      // makes the sound only when nextInt(4) rolls 0, one time in four, since the roll is skipped
      // whenever the first two tests already decide.
      return this.isDataFlagSet() && (off || this.random.nextInt(4) != 0) ? null : decodeString(-24249, -22986);
   }

   @Override
   protected String getHurtSound() {
      return decodeString(-24256, -31419);
   }

   @Override
   protected String getDeathSound() {
      return decodeString(-24250, -14965);
   }

   @Override
   public boolean canBeCollidedWith() {
      return false;
   }

   @Override
   protected void onDamage(Entity2 attacker) {
   }

   /**
    * Registers no AI tasks here; the flight logic in this class lives in updateAITasks.
    */
   @Override
   protected void initAI() {
   }

   @Override
   public void registerAttributes() {
      super.registerAttributes();
      // Base maximum health of 6.0.
      this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(6.0D);
   }

   // Bit 0 of watched byte 16 marks the bat as hanging
   public boolean isDataFlagSet() {
      return (this.dataWatcher.getByte(16) & 1) != 0;
   }

   /**
    * The bit is set only when both isActive and isHanging are true; any other combination clears
    * it with mask -2, which keeps the other seven bits, e.g. byte 5 (binary 101) becomes 4.
    */
   public void setDataFlag(boolean isHanging) {
      boolean on = GameFlags.current.isActive();
      byte dataFlag = this.dataWatcher.getByte(16);
      if (on && isHanging) {
         this.dataWatcher.updateObject(16, (byte)(dataFlag | 1));
      } else {
         this.dataWatcher.updateObject(16, (byte)(dataFlag & -2));
      }
   }

   @Override
   public void onUpdate() {
      boolean off = GameFlags.current.isBypassed();
      super.onUpdate();
      // When bypassed, a bat with the bit set still takes the damped-flight branch.
      if (!off && this.isDataFlagSet()) {
         this.motionZ = 0.0D;
         this.motionY = 0.0D;
         this.motionX = 0.0D;
         // Snaps the bat so its top touches the top of its current block: with posY 63.4 and
         // height 0.9 the new posY is 64 - 0.9 = 63.1.
         this.posY = (double) MathUtil.floor(this.posY) + 1.0D - (double) this.height;
      } else {
         // Vertical motion is damped to 60% each update while flying.
         this.motionY *= 0.6000000238418579D;
      }

   }

   @Override
   protected void updateAITasks() {
      boolean on = GameFlags.current.isActive();
      super.updateAITasks();
      // lo is the bat's own block and lo1 the block above it, which must be a normal cube for the
      // bat to hang.
      BlockPos lo = new BlockPos(this);
      BlockPos lo1 = lo.up();
      if (on && this.isDataFlagSet()) {
         // Losing the supporting block wakes the bat; the same world event 1015 is played on both
         // wake paths at the bat's block.
         if (!this.world.getBlockState(lo1).getBlock().isNormalCube()) {
            this.setDataFlag(false);
            this.world.playEvent((EntityPlayer)null, 1015, lo, 0);
         } else {
            // One update in 200 turns the head to a random yaw from 0 to 359.
            if (this.random.nextInt(200) == 0) {
               this.rotationYawHead = this.random.nextInt(360);
            }

            // Any player within 4.0 blocks wakes the bat.
            if (this.world.getClosestPlayer(this, 4.0D) != null) {
               this.setDataFlag(false);
               this.world.playEvent((EntityPlayer)null, 1015, lo, 0);
            }
         }
      } else {
         // Only when active, a target that has become solid or lies below Y 1 is dropped so the
         // next test picks a fresh one.
         if (on && this.targetPos != null && (!this.world.isAirBlock(this.targetPos) || this.targetPos.getY() < 1)) {
            this.targetPos = null;
         }

         // Without the flag a new target is chosen on every update
         if (!on || this.targetPos == null || this.random.nextInt(30) == 0 || this.targetPos.distanceSq((double)((int)this.posX), (double)((int)this.posY), (double)((int)this.posZ)) < 4.0D) {
            // Offsets from the truncated position: X and Z are nextInt(7) - nextInt(7), so -6 to
            // +6, and Y is nextInt(6) - 2, so -2 to +3.
            this.targetPos = new BlockPos((int)this.posX + this.random.nextInt(7) - this.random.nextInt(7), (int)this.posY + this.random.nextInt(6) - 2, (int)this.posZ + this.random.nextInt(7) - this.random.nextInt(7));
         }

         // Aims at the horizontal centre of the target block and 0.1 above its base.
         double d0 = (double)this.targetPos.getX() + 0.5D - this.posX;
         double d1 = (double)this.targetPos.getY() + 0.1D - this.posY;
         double d2 = (double)this.targetPos.getZ() + 0.5D - this.posZ;
         // Each axis moves 10% of the way toward a fixed speed in the target's direction, 0.5
         // horizontally and 0.7 vertically; from motionX 0 with a target to the east, it goes
         // 0.05, then 0.095, approaching 0.5.
         this.motionX += (Math.signum(d0) * 0.5D - this.motionX) * 0.10000000149011612D;
         this.motionY += (Math.signum(d1) * 0.699999988079071D - this.motionY) * 0.10000000149011612D;
         this.motionZ += (Math.signum(d2) * 0.5D - this.motionZ) * 0.10000000149011612D;
         // Heading in degrees from the motion vector, shifted by 90 to the yaw convention;
         // wrapDegrees gives the signed turn, so adding it makes rotationYaw face the heading.
         float f = (float)(MathUtil.atan2(this.motionZ, this.motionX) * 180.0D / 3.141592653589793D) - 90.0F;
         float f1 = MathUtil.wrapDegrees(f - this.rotationYaw);
         this.moveForward = 0.5F;
         this.rotationYaw += f1;
         int roll = this.random.nextInt(100);
         // When active, a 1-in-100 roll starts hanging only under a normal cube; when inactive the
         // call happens on 99 of 100 rolls, and setDataFlag then clears the bit.
         if (on ? roll == 0 && this.world.getBlockState(lo1).getBlock().isNormalCube() : roll != 0) {
            this.setDataFlag(true);
         }
      }

   }

   @Override
   protected boolean canDespawn() {
      // The bat is never removed by despawning.
      return false;
   }

   @Override
   public void setRotation(float yaw, float pitch) {
   }

   @Override
   protected void onLanded(double distance, boolean onGroundIn, Block3 state, BlockPos pos) {
   }

   @Override
   public boolean canBeLeashed() {
      return true;
   }

   @Override
   public boolean attackEntityFrom(DamageSource source, float amount) {
      boolean on = GameFlags.current.isActive();
      boolean invulnerable = this.isInvulnerableTo(source);
      // When inactive the result is just isInvulnerableTo and no damage is processed.
      if (!on) {
         return invulnerable;
      }

      if (invulnerable) {
         return false;
      }

      // A hit taken while world.isRemote is false wakes a hanging bat before inherited damage
      // handling runs.
      if (!this.world.isRemote && this.isDataFlagSet()) {
         this.setDataFlag(false);
      }

      return super.attackEntityFrom(source, amount);
   }

   @Override
   public void readEntityFromNBT(CompoundTag compound) {
      super.readEntityFromNBT(compound);
      // Stores the saved byte straight into slot 16, so a saved hanging bit is restored without
      // setDataFlag's isActive check.
      this.dataWatcher.updateObject(16, compound.getByte(decodeString(-24252, -31101)));
   }

   @Override
   public void writeEntityToNBT(CompoundTag compound) {
      super.writeEntityToNBT(compound);
      // Saves the whole watched byte, not only bit 0, under a key decoded at call time.
      compound.putByte(decodeString(-24251, 15565), this.dataWatcher.getByte(16));
   }

   @Override
   public boolean isValid() {
      boolean off = GameFlags.current.isBypassed();
      // Block at the bat's feet, from the bottom of its bounding box.
      BlockPos lo = new BlockPos(this.posX, this.getBoundingBox().minY, this.posZ);
      if (off) {
         // When bypassed, validity depends only on isSpecialDate and skips the height, light and
         // inherited checks.
         return this.isSpecialDate(this.world.getCurrentDate());
      }

      // Positions at or above sea level are always rejected.
      if (lo.getY() >= this.world.getSeaLevel()) {
         return false;
      }

      int i = this.world.getLight(lo);
      // j bounds the light roll: normally 4 with an extra coin flip that rejects half of the
      // attempts, 7 with no coin flip on a special date.
      int j = 4;
      if (this.isSpecialDate(this.world.getCurrentDate())) {
         j = 7;
      } else if (this.random.nextBoolean()) {
         return false;
      }

      // Passes when the light is at most nextInt(j): light 0 always passes, light 3 with j 4
      // passes one roll in four, and light j or more never passes.
      if (i <= this.random.nextInt(j)) {
         return super.isValid();
      } else {
         return false;
      }
   }

   // Calendar fields 2 and 5 are the month (zero-based) and the day of the month
   private boolean isSpecialDate(Calendar date) {
      boolean off = GameFlags.current.isBypassed();
      // Calendar months start at 0, so i runs from 1 to 12.
      int i = date.get(2) + 1;
      if (off) {
         // When bypassed, every month from 1 through 10 counts.
         return i <= 10;
      }

      // Otherwise the window is month 10 from day 20 on, or month 11 up to day 3, both ends
      // included.
      return i == 10 && date.get(5) >= 20 || i == 11 && date.get(5) <= 3;
   }

   @Override
   public float getEyeHeight() {
      // Eye height is half the box height, 0.45 for the 0.9 set in the constructor.
      return this.height / 2.0F;
   }

   private static WrappedException rethrow(WrappedException t) {
      // Returns its argument unchanged.
      return t;
   }

   // Decodes an entry of the string table and caches the result
   private static String decodeString(int id, int key) {
      // Maps an id to a table slot by xor with a constant and keeping the low 16 bits: id -24252
      // gives slot 0, -24249 slot 3 and -24256 slot 4.
      int slot = (id ^ 0xFFFFA144) & 0xFFFF;
      // A null entry yields an empty string and is not cached.
      if (Bat.encodedStrings[slot] == null) return "";
      if (Bat.decodedStrings[slot] == null) {
         char[] chars = Bat.encodedStrings[slot].toCharArray();
         // The low byte of the first encoded character selects a shift from 0 to 255 in this fixed
         // table.
         int tableValue = switch (chars[0] & 255) {
            case 0 -> 175;
            case 1 -> 145;
            case 2 -> 34;
            case 3 -> 113;
            case 4 -> 2;
            case 5 -> 44;
            case 6 -> 35;
            case 7 -> 33;
            case 8 -> 203;
            case 9 -> 53;
            case 10 -> 135;
            case 11 -> 79;
            case 12 -> 81;
            case 13 -> 121;
            case 14 -> 172;
            case 15 -> 166;
            case 16 -> 169;
            case 17 -> 185;
            case 18 -> 13;
            case 19 -> 128;
            case 20 -> 45;
            case 21 -> 97;
            case 22 -> 26;
            case 23 -> 51;
            case 24 -> 93;
            case 25 -> 241;
            case 26 -> 116;
            case 27 -> 32;
            case 28 -> 179;
            case 29 -> 198;
            case 30 -> 215;
            case 31 -> 230;
            case 32 -> 173;
            case 33 -> 207;
            case 34 -> 177;
            case 35 -> 77;
            case 36 -> 36;
            case 37 -> 62;
            case 38 -> 216;
            case 39 -> 90;
            case 40 -> 222;
            case 41 -> 131;
            case 42 -> 233;
            case 43 -> 142;
            case 44 -> 254;
            case 45 -> 214;
            case 46 -> 250;
            case 47 -> 191;
            case 48 -> 65;
            case 49 -> 94;
            case 50 -> 147;
            case 51 -> 111;
            case 52 -> 245;
            case 53 -> 219;
            case 54 -> 102;
            case 55 -> 127;
            case 56 -> 158;
            case 57 -> 184;
            case 58 -> 117;
            case 59 -> 16;
            case 60 -> 1;
            case 61 -> 78;
            case 62 -> 61;
            case 63 -> 17;
            case 64 -> 157;
            case 65 -> 148;
            case 66 -> 9;
            case 67 -> 210;
            case 68 -> 220;
            case 69 -> 23;
            case 70 -> 0;
            case 71 -> 153;
            case 72 -> 73;
            case 73 -> 49;
            case 74 -> 182;
            case 75 -> 150;
            case 76 -> 246;
            case 77 -> 8;
            case 78 -> 6;
            case 79 -> 43;
            case 80 -> 168;
            case 81 -> 249;
            case 82 -> 155;
            case 83 -> 25;
            case 84 -> 103;
            case 85 -> 183;
            case 86 -> 193;
            case 87 -> 46;
            case 88 -> 48;
            case 89 -> 72;
            case 90 -> 221;
            case 91 -> 20;
            case 92 -> 59;
            case 93 -> 67;
            case 94 -> 27;
            case 95 -> 52;
            case 96 -> 107;
            case 97 -> 124;
            case 98 -> 28;
            case 99 -> 12;
            case 100 -> 3;
            case 101 -> 211;
            case 102 -> 63;
            case 103 -> 76;
            case 104 -> 201;
            case 105 -> 10;
            case 106 -> 164;
            case 107 -> 15;
            case 108 -> 159;
            case 109 -> 114;
            case 110 -> 174;
            case 111 -> 129;
            case 112 -> 190;
            case 113 -> 167;
            case 114 -> 181;
            case 115 -> 82;
            case 116 -> 171;
            case 117 -> 64;
            case 118 -> 37;
            case 119 -> 206;
            case 120 -> 162;
            case 121 -> 96;
            case 122 -> 109;
            case 123 -> 126;
            case 124 -> 55;
            case 125 -> 161;
            case 126 -> 137;
            case 127 -> 192;
            case 128 -> 208;
            case 129 -> 31;
            case 130 -> 71;
            case 131 -> 115;
            case 132 -> 58;
            case 133 -> 5;
            case 134 -> 188;
            case 135 -> 231;
            case 136 -> 205;
            case 137 -> 133;
            case 138 -> 42;
            case 139 -> 149;
            case 140 -> 253;
            case 141 -> 217;
            case 142 -> 146;
            case 143 -> 187;
            case 144 -> 151;
            case 145 -> 104;
            case 146 -> 248;
            case 147 -> 229;
            case 148 -> 197;
            case 149 -> 14;
            case 150 -> 204;
            case 151 -> 95;
            case 152 -> 123;
            case 153 -> 143;
            case 154 -> 196;
            case 155 -> 24;
            case 156 -> 7;
            case 157 -> 199;
            case 158 -> 212;
            case 159 -> 156;
            case 160 -> 39;
            case 161 -> 235;
            case 162 -> 236;
            case 163 -> 195;
            case 164 -> 108;
            case 165 -> 189;
            case 166 -> 92;
            case 167 -> 180;
            case 168 -> 106;
            case 169 -> 130;
            case 170 -> 178;
            case 171 -> 218;
            case 172 -> 244;
            case 173 -> 125;
            case 174 -> 112;
            case 175 -> 21;
            case 176 -> 176;
            case 177 -> 18;
            case 178 -> 194;
            case 179 -> 118;
            case 180 -> 209;
            case 181 -> 227;
            case 182 -> 237;
            case 183 -> 38;
            case 184 -> 85;
            case 185 -> 83;
            case 186 -> 110;
            case 187 -> 40;
            case 188 -> 122;
            case 189 -> 119;
            case 190 -> 69;
            case 191 -> 136;
            case 192 -> 19;
            case 193 -> 223;
            case 194 -> 232;
            case 195 -> 243;
            case 196 -> 200;
            case 197 -> 68;
            case 198 -> 99;
            case 199 -> 132;
            case 200 -> 91;
            case 201 -> 186;
            case 202 -> 238;
            case 203 -> 163;
            case 204 -> 98;
            case 205 -> 100;
            case 206 -> 105;
            case 207 -> 255;
            case 208 -> 80;
            case 209 -> 4;
            case 210 -> 75;
            case 211 -> 54;
            case 212 -> 70;
            case 213 -> 56;
            case 214 -> 165;
            case 215 -> 226;
            case 216 -> 225;
            case 217 -> 152;
            case 218 -> 66;
            case 219 -> 89;
            case 220 -> 160;
            case 221 -> 228;
            case 222 -> 41;
            case 223 -> 57;
            case 224 -> 22;
            case 225 -> 141;
            case 226 -> 29;
            case 227 -> 144;
            case 228 -> 74;
            case 229 -> 213;
            case 230 -> 138;
            case 231 -> 101;
            case 232 -> 234;
            case 233 -> 84;
            case 234 -> 170;
            case 235 -> 88;
            case 236 -> 87;
            case 237 -> 154;
            case 238 -> 239;
            case 239 -> 224;
            case 240 -> 247;
            case 241 -> 140;
            case 242 -> 47;
            case 243 -> 120;
            case 244 -> 50;
            case 245 -> 202;
            case 246 -> 30;
            case 247 -> 86;
            case 248 -> 252;
            case 249 -> 11;
            case 250 -> 251;
            case 251 -> 139;
            case 252 -> 240;
            case 253 -> 134;
            case 254 -> 60;
            default -> 242;
         };
         int shift = tableValue;
         // Each key byte minus the shift, wrapped into 0 to 255, seeds one running key: low byte
         // 32 with shift 40 gives -8, then 248.
         int evenKey = (key & 255) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((key & '\uffff') >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even indexes use the key from the low byte and odd indexes the key from the high byte.
         for (int index = 0; index < chars.length; index++) {
            if (index % 2 == 0) {
               chars[index] = (char)(chars[index] ^ evenKey);
               // After each xor the key is rotated right by 3 within 8 bits and mixed with the
               // decoded character, so each character depends on all earlier ones of the same
               // parity and must be processed in order.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 255;
            } else {
               chars[index] = (char)(chars[index] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 255;
            }
         }

         // Interning and caching make later calls for this slot return the same instance without
         // decoding again.
         Bat.decodedStrings[slot] = new String(chars).intern();
      }

      return Bat.decodedStrings[slot];
   }

   // Builds the encoded string table from two packed data strings
   static {
      // Five slots, matching the size of the decoded cache.
      String[] strings = new String[5];
      int count = 0;
      String data = "";
      int length = ""
         .length();
      char chunkLength = '\b';
      int pos = -1;

      // With zero-length packed data, both arrays are published with every entry null.
      if (length == 0) {
         encodedStrings = strings;
         decodedStrings = new String[5];
      } else
      outer:
      while (true) {
         // The first packed string uses salt 57 and the second uses 61; each character is xored
         // with the salt and a mask that cycles every seven positions.
         int salt = 57;
         // Moves past the length character that precedes each chunk; starting at -1 makes the
         // first chunk begin at index 0.
         pos++;
         String chunk = data.substring(pos, pos + chunkLength);
         // Mode -1 marks chunks of the first string; the inner loop sets mode 0 for the second.
         int mode = -1;

         while (true) {
            int current = mode;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;

            do {
               int mask = switch (index % 7) {
                  case 0 -> 83;
                  case 1 -> 4;
                  case 2 -> 72;
                  case 3 -> 62;
                  case 4 -> 9;
                  case 5 -> 20;
                  default -> 63;
               };
               chars[index] = (char)(chars[index] ^ (salt ^ mask));
               index++;
            } while (index < charCount);

            String decoded = new String(chars).intern();
            switch (current) {
               case 0:
                  strings[count++] = decoded;
                  pos += chunkLength;
                  // The character after a chunk gives the next chunk's length.
                  if (pos < length) {
                     chunkLength = data.charAt(pos);
                     break;
                  }

                  encodedStrings = strings;
                  decodedStrings = new String[5];
                  break outer;
               default:
                  strings[count++] = decoded;
                  pos += chunkLength;
                  if (pos < length) {
                     chunkLength = data.charAt(pos);
                     continue outer;
                  }

                  // The first string is exhausted, so decoding switches to the second with its own
                  // initial chunk length of 12.
                  data = "";
                  length = ""
                     .length();
                  chunkLength = '\f';
                  pos = -1;
                  break;
            }

            salt = 61;
            pos++;
            chunk = data.substring(pos, pos + chunkLength);
            mode = 0;
         }
      }
   }
}
