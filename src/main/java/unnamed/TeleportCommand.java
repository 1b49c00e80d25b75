/*
 * Implements a teleport command that moves an entity either onto another entity or to parsed
 * coordinates and angles. The first argument names the entity to move when the argument count is
 * even; otherwise the sender is moved. All user-facing text (name, usage, errors, operator
 * notices) comes from decodeString5, which reads the table filled by the static initializer and
 * keeps each result in a per-slot cache. Class initialization finishes before any method runs, so
 * both arrays are set up before the first lookup. execute checks the argument count, picks the
 * target, then takes either the entity branch or the coordinate branch.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class TeleportCommand extends ArgumentParser {
   /**
    * Raw text from the static initializer, one slot per segment, six slots in all; decodeString5
    * returns an empty string for any slot left null.
    */
   private static final String[] strings;
   /**
    * Lazily filled results of decodeString5, same six slots as strings; a slot is written once and
    * then reused, so each one is transformed at most once.
    */
   private static final String[] stringCache;

   static {
      // Fixed at six slots; count advances once per segment, so the blobs must hold six segments
      // between them.
      String[] decoded = new String[6];
      int count = 0;
      String blob = "";
      int blobLength = ""
            .length();
      // Length of the first segment; later lengths are read from the character right after each
      // segment.
      char segmentLength = '\u0011';
      // Starts at -1 because each pass does pos++ before reading; that skips the length character
      // that precedes the next segment.
      int pos = -1;
      // Per-blob key, XORed with the position mask below; the second blob swaps in 33.
      int key = 120;
      boolean secondBlob = false;
      // The loop only runs for a non-empty first blob; otherwise every slot of decoded stays null.
      if (blobLength > 0)
      while (true) {
         pos++;
         char[] chars = blob.substring(pos, pos + segmentLength).toCharArray();
         int charIndex = 0;
         // the first character is always decoded, even for an empty segment
         do {
            int mask;
            // The mask cycles with period 7 over the character position within the segment, so
            // characters 0 and 7 share mask 33.
            switch (charIndex % 7) {
            case 0:
               mask = 33;
               break;
            case 1:
               mask = 90;
               break;
            case 2:
               mask = 62;
               break;
            case 3:
               mask = 46;
               break;
            case 4:
               mask = 69;
               break;
            case 5:
               mask = 69;
               break;
            default:
               mask = 63;
               break;
            }
            // Each character is XORed with key ^ mask; for key 120 and position 0 that is 120 ^ 33
            // = 89.
            chars[charIndex] = (char) (chars[charIndex] ^ (key ^ mask));
            charIndex++;
         } while (charIndex < chars.length);
         // Interning lets equal results share one String instance.
         decoded[count++] = new String(chars).intern();
         // pos now points at the character after the segment; if it is still inside the blob, that
         // character gives the next segment's length.
         if ((pos += segmentLength) < blobLength) {
            segmentLength = blob.charAt(pos);
            continue;
         }
         // The second blob ends the loop; the first blob instead falls through and switches the
         // state to the second blob.
         if (secondBlob) {
            break;
         }
         // Resetting pos to -1 and loading a new length and key makes the second blob parse
         // exactly like the first.
         blob = "";
         blobLength = ""
               .length();
         segmentLength = '\u0013';
         pos = -1;
         key = 33;
         secondBlob = true;
      }
      strings = decoded;
      // Left empty here; decodeString5 fills slots on first use.
      stringCache = new String[6];
   }

   @Override
   public String getName() {
      // Slot (7450 ^ 0x1d1f) = 5.
      return decodeString5(7450, 28108);
   }

   @Override
   public int getRequiredLevel() {
      // Permission level the base class checks before the command may run.
      return 2;
   }

   @Override
   public String getUsage(CommandSender sender) {
      // Slot 2; the same text is reused as the syntax error for too few coordinates.
      return decodeString5(7453, -16267);
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws MessageException {
   // Index of the next unread argument; becomes 1 when the first argument names the target.
   int targetIndex = 0;
   Entity2 target = null;

   if (args.length >= 1) {
   } else {
   // Slot 0; at least one argument is required.
   throw new SyntaxException(decodeString5(7455, 14370));
   }

   // An even count means the first argument names the entity to move: 2 is entity-to-entity, 4 and
   // 6 are coordinates with zero or two angles.
   if (args.length == 2 || args.length == 4 || args.length == 6) {
      target = getEntity(sender, args[targetIndex]);
      ++targetIndex;
   } else {
      // Odd counts move the sender itself.
      target = asPlayer(sender);
   }

   // One or two arguments: the last argument is always the destination entity, so both forms share
   // this branch.
   if (args.length == 1 || args.length == 2) {
      Entity2 destination = getEntity(sender, args[args.length - 1]);
         // Cross-world moves are refused with the slot 1 message rather than moving the entity
         // into a different world.
         if (destination.world != target.world) {
         throw new MessageException(decodeString5(7454, 30837));
         } else {
         // Dismounts the target first so it is not left riding something at the old spot.
         target.mountEntity((Entity2)null);
            // Players are moved through their connection so the client gets the new position;
            // other entities are set directly.
            if (target instanceof EntityPlayerMP) {
               ((EntityPlayerMP)target).connection.setPlayerLocation(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
            } else {
            target.setLocationAndAngles(destination.posX, destination.posY, destination.posZ, destination.rotationYaw, destination.rotationPitch);
            }

         // Slot 4 notice, with the moved entity's name and the destination's name.
         this.notifyOperators(sender, this, decodeString5(7451, -29181), new Object[]{target.getName(), destination.getName()});
         return;
         }
   } else if (args.length < targetIndex + 3) {
   throw new SyntaxException(decodeString5(7453, -16267));
   } else if (target.world != null) {
   // Each coordinate is parsed against the target's current value as base; targetIndex advances
   // past each one read.
   ArgumentParser.Coordinate posXArg = this.parseCoordinate(target.posX, args[targetIndex++], true);
   // Y goes through the bounded parser; the two zero bounds are passed as they stand.
   ArgumentParser.Coordinate posYArg = this.parseCoordinateBounded(target.posY, args[targetIndex++], 0, 0, false);
   ArgumentParser.Coordinate posZArg = this.parseCoordinate(target.posZ, args[targetIndex++], true);
   // When fewer arguments remain, the parser is still called with the current yaw as base.
   ArgumentParser.Coordinate yawArg = this.parseCoordinate((double)target.rotationYaw, args.length > targetIndex ? args[targetIndex++] : "", false);
   // Pitch reads args[targetIndex] without advancing, since it is the last argument read.
   ArgumentParser.Coordinate pitchArg = this.parseCoordinate((double)target.rotationPitch, args.length > targetIndex ? args[targetIndex] : "", false);

   float yaw;
   float pitch;
         if (target instanceof EntityPlayerMP) {
         // Collects which parts were given as relative, so the player's connection applies those
         // as offsets instead of absolute values.
         Set relativeFlags = EnumSet.noneOf(BoatEntity.RelativeFlag.class);
            if (posXArg.isRelative()) {
            relativeFlags.add(BoatEntity.RelativeFlag.X);
            }

            if (posYArg.isRelative()) {
            relativeFlags.add(BoatEntity.RelativeFlag.Y);
            }

            if (posZArg.isRelative()) {
            relativeFlags.add(BoatEntity.RelativeFlag.Z);
            }

            // Pitch maps to X_ROT and yaw to Y_ROT, rotation about the X and Y axes.
            if (pitchArg.isRelative()) {
            relativeFlags.add(BoatEntity.RelativeFlag.X_ROT);
            }

            if (yawArg.isRelative()) {
            relativeFlags.add(BoatEntity.RelativeFlag.Y_ROT);
            }

            // Relative angles stay unwrapped because they are offsets; only absolute angles are
            // wrapped.
            yaw = (float)yawArg.getValue();
            if (!yawArg.isRelative()) {
               yaw = MathUtil.wrapDegrees(yaw);
            }

         pitch = (float)pitchArg.getValue();
            if (!pitchArg.isRelative()) {
               pitch = MathUtil.wrapDegrees(pitch);
            }

            // A pitch past straight up or down is mirrored: pitch 100 becomes wrapDegrees(80) and
            // yaw turns by 180, which faces the same way.
            if (pitch > 90.0F || pitch < -90.0F) {
               pitch = MathUtil.wrapDegrees(180.0F - pitch);
               yaw = MathUtil.wrapDegrees(yaw + 180.0F);
            }

         // Dismounts before the move, as in the entity branch.
         target.mountEntity((Entity2)null);
         ((EntityPlayerMP)target).connection.setPlayerLocation(posXArg.getValue(), posYArg.getValue(), posZArg.getValue(), yaw, pitch, relativeFlags);
         // Sets head yaw to the body yaw so the head does not keep facing the old direction.
         target.setRotationYawHead(yaw);
         } else {
         // Non-player entities take absolute values only, so both angles are always wrapped and no
         // relative flags are used.
         yaw = (float)MathUtil.wrapDegrees(yawArg.getValue());
         pitch = (float)MathUtil.wrapDegrees(pitchArg.getValue());
            // Same mirroring of an out-of-range pitch as in the player branch.
            if (pitch > 90.0F || pitch < -90.0F) {
               pitch = MathUtil.wrapDegrees(180.0F - pitch);
               yaw = MathUtil.wrapDegrees(yaw + 180.0F);
            }

         target.setLocationAndAngles(posXArg.getValue(), posYArg.getValue(), posZArg.getValue(), yaw, pitch);
         target.setRotationYawHead(yaw);
         }

      // Slot 3 notice with the target name and the three coordinate offsets as parsed.
      this.notifyOperators(sender, this, decodeString5(7452, 30566), new Object[]{target.getName(), posXArg.getOffset(), posYArg.getOffset(), posZArg.getOffset()});
      }
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
      // Player names are offered for the first two positions (target and destination entity);
      // later positions get no suggestions.
      return args.length == 1 || args.length == 2?getMatchingOptions(args, Server.getServer().getPlayerList().getPlayerNames()):null;
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      // Only the first argument is treated as a player name.
      return index == 0;
   }

   /**
    * Hands back the same exception object it receives, with no wrapping.
    */
   private static Exception passThrough(Exception exception) {
      return exception;
   }

   private static String decodeString5(int id, int seed) {
      // The id is XORed with 0x1d1f to give the slot: 7450 gives 5, 7453 gives 2, 7455 gives 0,
      // and so on up to 5.
      int index = (id ^ 0x1d1f) & '\uffff';
      // An unfilled slot yields an empty string instead of failing.
      if(strings[index] == null) return "";
      // The transform runs only on first use of a slot; later calls return the cached result.
      if(stringCache[index] == null) {
         char[] chars = strings[index].toCharArray();
         int keyBase;
         // The low byte of the first character selects a base from a fixed 256-entry permutation;
         // values above 254 use the default.
         switch(chars[0] & 255) {
         case 0:
            keyBase = 143;
            break;
         case 1:
            keyBase = 122;
            break;
         case 2:
            keyBase = 174;
            break;
         case 3:
            keyBase = 118;
            break;
         case 4:
            keyBase = 225;
            break;
         case 5:
            keyBase = 224;
            break;
         case 6:
            keyBase = 110;
            break;
         case 7:
            keyBase = 10;
            break;
         case 8:
            keyBase = 49;
            break;
         case 9:
            keyBase = 79;
            break;
         case 10:
            keyBase = 195;
            break;
         case 11:
            keyBase = 50;
            break;
         case 12:
            keyBase = 43;
            break;
         case 13:
            keyBase = 149;
            break;
         case 14:
            keyBase = 8;
            break;
         case 15:
            keyBase = 99;
            break;
         case 16:
            keyBase = 75;
            break;
         case 17:
            keyBase = 178;
            break;
         case 18:
            keyBase = 129;
            break;
         case 19:
            keyBase = 38;
            break;
         case 20:
            keyBase = 127;
            break;
         case 21:
            keyBase = 36;
            break;
         case 22:
            keyBase = 208;
            break;
         case 23:
            keyBase = 220;
            break;
         case 24:
            keyBase = 237;
            break;
         case 25:
            keyBase = 25;
            break;
         case 26:
            keyBase = 176;
            break;
         case 27:
            keyBase = 104;
            break;
         case 28:
            keyBase = 89;
            break;
         case 29:
            keyBase = 250;
            break;
         case 30:
            keyBase = 109;
            break;
         case 31:
            keyBase = 135;
            break;
         case 32:
            keyBase = 21;
            break;
         case 33:
            keyBase = 32;
            break;
         case 34:
            keyBase = 120;
            break;
         case 35:
            keyBase = 31;
            break;
         case 36:
            keyBase = 247;
            break;
         case 37:
            keyBase = 125;
            break;
         case 38:
            keyBase = 196;
            break;
         case 39:
            keyBase = 20;
            break;
         case 40:
            keyBase = 162;
            break;
         case 41:
            keyBase = 9;
            break;
         case 42:
            keyBase = 71;
            break;
         case 43:
            keyBase = 180;
            break;
         case 44:
            keyBase = 146;
            break;
         case 45:
            keyBase = 59;
            break;
         case 46:
            keyBase = 128;
            break;
         case 47:
            keyBase = 228;
            break;
         case 48:
            keyBase = 60;
            break;
         case 49:
            keyBase = 216;
            break;
         case 50:
            keyBase = 142;
            break;
         case 51:
            keyBase = 219;
            break;
         case 52:
            keyBase = 1;
            break;
         case 53:
            keyBase = 166;
            break;
         case 54:
            keyBase = 147;
            break;
         case 55:
            keyBase = 150;
            break;
         case 56:
            keyBase = 83;
            break;
         case 57:
            keyBase = 64;
            break;
         case 58:
            keyBase = 226;
            break;
         case 59:
            keyBase = 191;
            break;
         case 60:
            keyBase = 87;
            break;
         case 61:
            keyBase = 63;
            break;
         case 62:
            keyBase = 44;
            break;
         case 63:
            keyBase = 57;
            break;
         case 64:
            keyBase = 207;
            break;
         case 65:
            keyBase = 103;
            break;
         case 66:
            keyBase = 22;
            break;
         case 67:
            keyBase = 182;
            break;
         case 68:
            keyBase = 52;
            break;
         case 69:
            keyBase = 55;
            break;
         case 70:
            keyBase = 123;
            break;
         case 71:
            keyBase = 173;
            break;
         case 72:
            keyBase = 209;
            break;
         case 73:
            keyBase = 30;
            break;
         case 74:
            keyBase = 98;
            break;
         case 75:
            keyBase = 105;
            break;
         case 76:
            keyBase = 86;
            break;
         case 77:
            keyBase = 18;
            break;
         case 78:
            keyBase = 121;
            break;
         case 79:
            keyBase = 214;
            break;
         case 80:
            keyBase = 155;
            break;
         case 81:
            keyBase = 253;
            break;
         case 82:
            keyBase = 132;
            break;
         case 83:
            keyBase = 69;
            break;
         case 84:
            keyBase = 65;
            break;
         case 85:
            keyBase = 11;
            break;
         case 86:
            keyBase = 51;
            break;
         case 87:
            keyBase = 28;
            break;
         case 88:
            keyBase = 183;
            break;
         case 89:
            keyBase = 107;
            break;
         case 90:
            keyBase = 84;
            break;
         case 91:
            keyBase = 159;
            break;
         case 92:
            keyBase = 206;
            break;
         case 93:
            keyBase = 198;
            break;
         case 94:
            keyBase = 2;
            break;
         case 95:
            keyBase = 240;
            break;
         case 96:
            keyBase = 218;
            break;
         case 97:
            keyBase = 234;
            break;
         case 98:
            keyBase = 170;
            break;
         case 99:
            keyBase = 13;
            break;
         case 100:
            keyBase = 243;
            break;
         case 101:
            keyBase = 223;
            break;
         case 102:
            keyBase = 193;
            break;
         case 103:
            keyBase = 88;
            break;
         case 104:
            keyBase = 248;
            break;
         case 105:
            keyBase = 189;
            break;
         case 106:
            keyBase = 181;
            break;
         case 107:
            keyBase = 144;
            break;
         case 108:
            keyBase = 58;
            break;
         case 109:
            keyBase = 233;
            break;
         case 110:
            keyBase = 203;
            break;
         case 111:
            keyBase = 91;
            break;
         case 112:
            keyBase = 66;
            break;
         case 113:
            keyBase = 16;
            break;
         case 114:
            keyBase = 130;
            break;
         case 115:
            keyBase = 78;
            break;
         case 116:
            keyBase = 163;
            break;
         case 117:
            keyBase = 93;
            break;
         case 118:
            keyBase = 165;
            break;
         case 119:
            keyBase = 245;
            break;
         case 120:
            keyBase = 164;
            break;
         case 121:
            keyBase = 5;
            break;
         case 122:
            keyBase = 235;
            break;
         case 123:
            keyBase = 81;
            break;
         case 124:
            keyBase = 90;
            break;
         case 125:
            keyBase = 76;
            break;
         case 126:
            keyBase = 185;
            break;
         case 127:
            keyBase = 204;
            break;
         case 128:
            keyBase = 140;
            break;
         case 129:
            keyBase = 40;
            break;
         case 130:
            keyBase = 236;
            break;
         case 131:
            keyBase = 7;
            break;
         case 132:
            keyBase = 111;
            break;
         case 133:
            keyBase = 41;
            break;
         case 134:
            keyBase = 239;
            break;
         case 135:
            keyBase = 244;
            break;
         case 136:
            keyBase = 221;
            break;
         case 137:
            keyBase = 33;
            break;
         case 138:
            keyBase = 201;
            break;
         case 139:
            keyBase = 154;
            break;
         case 140:
            keyBase = 255;
            break;
         case 141:
            keyBase = 15;
            break;
         case 142:
            keyBase = 177;
            break;
         case 143:
            keyBase = 186;
            break;
         case 144:
            keyBase = 205;
            break;
         case 145:
            keyBase = 175;
            break;
         case 146:
            keyBase = 190;
            break;
         case 147:
            keyBase = 160;
            break;
         case 148:
            keyBase = 241;
            break;
         case 149:
            keyBase = 153;
            break;
         case 150:
            keyBase = 179;
            break;
         case 151:
            keyBase = 97;
            break;
         case 152:
            keyBase = 184;
            break;
         case 153:
            keyBase = 23;
            break;
         case 154:
            keyBase = 222;
            break;
         case 155:
            keyBase = 17;
            break;
         case 156:
            keyBase = 200;
            break;
         case 157:
            keyBase = 217;
            break;
         case 158:
            keyBase = 133;
            break;
         case 159:
            keyBase = 139;
            break;
         case 160:
            keyBase = 252;
            break;
         case 161:
            keyBase = 4;
            break;
         case 162:
            keyBase = 134;
            break;
         case 163:
            keyBase = 242;
            break;
         case 164:
            keyBase = 167;
            break;
         case 165:
            keyBase = 72;
            break;
         case 166:
            keyBase = 47;
            break;
         case 167:
            keyBase = 114;
            break;
         case 168:
            keyBase = 197;
            break;
         case 169:
            keyBase = 138;
            break;
         case 170:
            keyBase = 148;
            break;
         case 171:
            keyBase = 68;
            break;
         case 172:
            keyBase = 62;
            break;
         case 173:
            keyBase = 19;
            break;
         case 174:
            keyBase = 100;
            break;
         case 175:
            keyBase = 194;
            break;
         case 176:
            keyBase = 192;
            break;
         case 177:
            keyBase = 126;
            break;
         case 178:
            keyBase = 53;
            break;
         case 179:
            keyBase = 39;
            break;
         case 180:
            keyBase = 137;
            break;
         case 181:
            keyBase = 188;
            break;
         case 182:
            keyBase = 229;
            break;
         case 183:
            keyBase = 211;
            break;
         case 184:
            keyBase = 26;
            break;
         case 185:
            keyBase = 145;
            break;
         case 186:
            keyBase = 102;
            break;
         case 187:
            keyBase = 0;
            break;
         case 188:
            keyBase = 95;
            break;
         case 189:
            keyBase = 48;
            break;
         case 190:
            keyBase = 96;
            break;
         case 191:
            keyBase = 230;
            break;
         case 192:
            keyBase = 24;
            break;
         case 193:
            keyBase = 70;
            break;
         case 194:
            keyBase = 42;
            break;
         case 195:
            keyBase = 45;
            break;
         case 196:
            keyBase = 112;
            break;
         case 197:
            keyBase = 56;
            break;
         case 198:
            keyBase = 34;
            break;
         case 199:
            keyBase = 3;
            break;
         case 200:
            keyBase = 168;
            break;
         case 201:
            keyBase = 227;
            break;
         case 202:
            keyBase = 37;
            break;
         case 203:
            keyBase = 156;
            break;
         case 204:
            keyBase = 187;
            break;
         case 205:
            keyBase = 131;
            break;
         case 206:
            keyBase = 94;
            break;
         case 207:
            keyBase = 136;
            break;
         case 208:
            keyBase = 251;
            break;
         case 209:
            keyBase = 151;
            break;
         case 210:
            keyBase = 35;
            break;
         case 211:
            keyBase = 158;
            break;
         case 212:
            keyBase = 231;
            break;
         case 213:
            keyBase = 210;
            break;
         case 214:
            keyBase = 117;
            break;
         case 215:
            keyBase = 101;
            break;
         case 216:
            keyBase = 238;
            break;
         case 217:
            keyBase = 212;
            break;
         case 218:
            keyBase = 113;
            break;
         case 219:
            keyBase = 124;
            break;
         case 220:
            keyBase = 141;
            break;
         case 221:
            keyBase = 254;
            break;
         case 222:
            keyBase = 199;
            break;
         case 223:
            keyBase = 14;
            break;
         case 224:
            keyBase = 106;
            break;
         case 225:
            keyBase = 54;
            break;
         case 226:
            keyBase = 77;
            break;
         case 227:
            keyBase = 80;
            break;
         case 228:
            keyBase = 61;
            break;
         case 229:
            keyBase = 249;
            break;
         case 230:
            keyBase = 74;
            break;
         case 231:
            keyBase = 46;
            break;
         case 232:
            keyBase = 116;
            break;
         case 233:
            keyBase = 213;
            break;
         case 234:
            keyBase = 172;
            break;
         case 235:
            keyBase = 67;
            break;
         case 236:
            keyBase = 215;
            break;
         case 237:
            keyBase = 92;
            break;
         case 238:
            keyBase = 29;
            break;
         case 239:
            keyBase = 27;
            break;
         case 240:
            keyBase = 119;
            break;
         case 241:
            keyBase = 161;
            break;
         case 242:
            keyBase = 232;
            break;
         case 243:
            keyBase = 12;
            break;
         case 244:
            keyBase = 6;
            break;
         case 245:
            keyBase = 73;
            break;
         case 246:
            keyBase = 108;
            break;
         case 247:
            keyBase = 82;
            break;
         case 248:
            keyBase = 169;
            break;
         case 249:
            keyBase = 85;
            break;
         case 250:
            keyBase = 246;
            break;
         case 251:
            keyBase = 157;
            break;
         case 252:
            keyBase = 202;
            break;
         case 253:
            keyBase = 115;
            break;
         case 254:
            keyBase = 152;
            break;
         default:
            keyBase = 171;
         }

         int base = keyBase;
         // The seed's low byte minus the base gives the key for even positions, wrapped into
         // 0..255: low byte 204 with base 143 gives 61.
         int evenKey = (seed & 255) - base;
         if(evenKey < 0) {
            evenKey += 256;
         }

         // The seed's high byte gives the key for odd positions; masking with 0xffff first lets
         // negative seeds work: -16267 has high byte 192, and base 143 gives 49.
         int oddKey = ((seed & '\uffff') >>> 8) - base;
         if(oddKey < 0) {
            oddKey += 256;
         }

         int position = 0;

         // Even and odd positions each carry their own running key, so both seed bytes take part.
         while(position < chars.length) {
            int parity = position % 2;
            int target = position;
            char original;
            if(parity == 0) {
               original = chars[target];
               chars[target] = (char)(original ^ evenKey);
               // After each character, its key is rotated right by 3 bits within a byte and XORed
               // with the character just produced, so every later character depends on the earlier
               // output.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               original = chars[target];
               chars[target] = (char)(original ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }

            ++position;
         }

         // Interned so repeated lookups of one slot return the same instance.
         stringCache[index] = (new String(chars)).intern();
      }

      return stringCache[index];
   }
}
