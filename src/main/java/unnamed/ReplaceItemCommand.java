package unnamed;

import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

public class ReplaceItemCommand extends ArgumentParser {

   private static final Map<String, Integer> slotIds = Maps.newHashMap();
   private static final String[] strings;
   private static final String[] decodedCache;

   @Override
   public String getName() {
      return decodeString(26897, 14879);
   }

   @Override
   public int getRequiredLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return decodeString(26895, 20523);
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws MessageException {
      boolean flag;
      if(args.length < 1) {
         throw new SyntaxException(decodeString(26887, 18480));
      } else {
         if(args[0].equals(decodeString(26903, 13273))) {
            flag = false;
         } else if(args[0].equals(decodeString(26905, 17604))) {
            flag = true;
         } else {
            throw new SyntaxException(decodeString(26887, 18480));
         }

         int argIndex;
         if(flag) {
            if(args.length < 6) {
               throw new SyntaxException(decodeString(26886, 7146));
            }

            argIndex = 4;
         } else {
            if(args.length < 4) {
               throw new SyntaxException(decodeString(26909, -25923));
            }

            argIndex = 2;
         }

         int slot = this.getSlotIndex(args[argIndex++]);
         Item block = null;

         try {
            block = getBlockByName(sender, args[argIndex]);
         } catch (NumberInvalidException e) {
            if(Block3.fromName(args[argIndex]) != Blocks.AIR) {
               throw e;
            }
         }

         ++argIndex;
         int count = args.length > argIndex?parseIntBounded(args[argIndex++], 1, 64):1;
         int damage = args.length > argIndex?parseInt(args[argIndex++]):0;
         ItemStack itemstack = new ItemStack(block, count, damage);
         if(args.length > argIndex) {
            String s = getChatComponent(sender, args, argIndex).getKey();

            try {
               itemstack.setTag(TagParser.parse(s));
            } catch (ExecutionFailure e) {
               throw new MessageException(decodeString(26893, 10218), new Object[]{e.getMessage()});
            }
         }

         if(itemstack.getItem() == null) {
            itemstack = null;
         }

         Object source;
         if(flag) {
            sender.setCommandStat(MessageType.Handler.AFFECTED_ITEMS, 0);
            BlockPos otherEntity = parseBlockPos(sender, args, 1, false);
            TileEntity enumfacing = sender.getWorld().getTileEntity(otherEntity);
            if(enumfacing == null || !(enumfacing instanceof Inventory)) {
               throw new MessageException(decodeString(26884, 21063), new Object[]{Integer.valueOf(otherEntity.getX()), Integer.valueOf(otherEntity.getY()), Integer.valueOf(otherEntity.getZ())});
            }

            Inventory container = (Inventory)enumfacing;
            if(slot >= 0 && slot < container.getSize()) {
               container.setItem(slot, itemstack);
            }

            source = sender;
         } else {
            Entity2 enumfacing1 = getEntity(sender, args[1]);
            sender.setCommandStat(MessageType.Handler.AFFECTED_ITEMS, 0);
            boolean otherEntity1 = enumfacing1 instanceof EntityPlayer;
            if(otherEntity1) {
               ((EntityPlayer)enumfacing1).inventoryContainer.detectAndSendChanges();
            }

            otherEntity1 = enumfacing1.replaceItemInSlot(slot, itemstack);
            if(!otherEntity1) {
               throw new MessageException(decodeString(26880, -12949), new Object[]{Integer.valueOf(slot), Integer.valueOf(count), itemstack == null?decodeString(26901, -12292):itemstack.getTextComponent()});
            }

            if(enumfacing1 instanceof EntityPlayer) {
               ((EntityPlayer)enumfacing1).inventoryContainer.detectAndSendChanges();
            }

            source = sender;
         }

         sender.setCommandStat(MessageType.Handler.AFFECTED_ITEMS, count);
         notifyOperators((CommandSender)source, this, decodeString(26885, -27217), new Object[]{Integer.valueOf(slot), Integer.valueOf(count), itemstack == null?decodeString(26900, 32663):itemstack.getTextComponent()});
      }
   }

   private int getSlotIndex(String slotName) throws MessageException {
      if(!slotIds.containsKey(slotName)) {
         throw new MessageException(decodeString(26891, 25416), new Object[]{slotName});
      } else {
         return slotIds.get(slotName).intValue();
      }
   }

   @Override
   public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
      return args.length == 1?getMatchingOptions(args, new String[]{decodeString(26894, -17656), decodeString(26907, -1407)}):(args.length == 2 && args[0].equals(decodeString(26894, -17656))?getMatchingOptions(args, this.getPlayerNames()):(args.length >= 2 && args.length <= 4 && args[0].equals(decodeString(26907, -1407))?getTabCompletionsBlockPos(args, 1, pos):(args.length == 3 && args[0].equals(decodeString(26894, -17656)) || args.length == 5 && args[0].equals(decodeString(26907, -1407))?getMatchingOptionsFromCollection(args, slotIds.keySet()):(args.length == 4 && args[0].equals(decodeString(26894, -17656)) || args.length == 6 && args[0].equals(decodeString(26907, -1407))?getMatchingOptionsFromCollection(args, Item.registry.getKeys()):null))));
   }

   protected String[] getPlayerNames() {
      return Server.getServer().getPlayerList().getPlayerNames();
   }

   @Override
   public boolean isUsernameIndex(String[] args, int index) {
      if(args.length > 0 && args[0].equals(decodeString(26894, -17656))) {
         return index == 1;
      } else {
         return false;
      }
   }

   // Decodes the encrypted string table, then fills the slot name lookup.
   static {
      String[] stringTable = new String[30];
      int currentStringIndex = 0;
      String cipherText = "";
      int cipherTextLength = "".length();
      char segmentLength = '\u0006';
      int currentPosition = -1;
      int xorKey = 98;
      boolean lastPart = false;
      if (cipherTextLength > 0)
      while(true) {
         ++currentPosition;
         char[] chars = cipherText.substring(currentPosition, currentPosition + segmentLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch(index % 7) {
               case 0:
                  mask = 61;
                  break;
               case 1:
                  mask = 58;
                  break;
               case 2:
                  mask = 45;
                  break;
               case 3:
                  mask = 60;
                  break;
               case 4:
                  mask = 125;
                  break;
               case 5:
                  mask = 121;
                  break;
               default:
                  mask = 23;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (xorKey ^ mask));
            ++index;
         } while(index < chars.length);
         stringTable[currentStringIndex++] = new String(chars).intern();
         if((currentPosition += segmentLength) < cipherTextLength) {
            segmentLength = cipherText.charAt(currentPosition);
         } else if(lastPart) {
            break;
         } else {
            // the second block of strings is decoded with another key
            cipherText = "";
            cipherTextLength = "".length();
            segmentLength = '"';
            currentPosition = -1;
            xorKey = 83;
            lastPart = true;
         }
      }
      strings = stringTable;
      decodedCache = new String[30];

      for(int i = 0; i < 54; ++i) {
         slotIds.put(decodeString(26904, 30382) + i, Integer.valueOf(i));
      }

      for(int i = 0; i < 9; ++i) {
         slotIds.put(decodeString(26881, -30340) + i, Integer.valueOf(i));
      }

      for(int i = 0; i < 27; ++i) {
         slotIds.put(decodeString(26908, -20418) + i, Integer.valueOf(9 + i));
      }

      for(int i = 0; i < 27; ++i) {
         slotIds.put(decodeString(26911, 5280) + i, Integer.valueOf(200 + i));
      }

      for(int i = 0; i < 8; ++i) {
         slotIds.put(decodeString(26896, -12011) + i, Integer.valueOf(300 + i));
      }

      for(int i = 0; i < 15; ++i) {
         slotIds.put(decodeString(26899, 16657) + i, Integer.valueOf(500 + i));
      }

      slotIds.put(decodeString(26902, -20948), Integer.valueOf(99));
      slotIds.put(decodeString(26906, -28257), Integer.valueOf(103));
      slotIds.put(decodeString(26898, -29802), Integer.valueOf(102));
      slotIds.put(decodeString(26892, 27908), Integer.valueOf(101));
      slotIds.put(decodeString(26882, -31597), Integer.valueOf(100));
      slotIds.put(decodeString(26883, 9175), Integer.valueOf(400));
      slotIds.put(decodeString(26910, 3862), Integer.valueOf(401));
      slotIds.put(decodeString(26890, 12217), Integer.valueOf(499));
    }
    private static String decodeString(int key1, int key2) {
        if (strings[key1 = (key1 ^ 26903) & 0xFFFF] == null) return "";
        if (decodedCache[key1] == null) {
            String cipherText = strings[key1];
            char[] charArray = cipherText.toCharArray();
            int keyBase1 = 0;
            int character = charArray[keyBase1] & 0xff;
            switch (character) {
                case 0:
                    keyBase1 = 141;
                    break;
                case 1:
                    keyBase1 = 37;
                    break;
                case 2:
                    keyBase1 = 244;
                    break;
                case 3:
                    keyBase1 = 111;
                    break;
                case 4:
                    keyBase1 = 57;
                    break;
                case 5:
                    keyBase1 = 14;
                    break;
                case 6:
                    keyBase1 = 51;
                    break;
                case 7:
                    keyBase1 = 206;
                    break;
                case 8:
                    keyBase1 = 156;
                    break;
                case 9:
                    keyBase1 = 182;
                    break;
                case 10:
                    keyBase1 = 105;
                    break;
                case 11:
                    keyBase1 = 252;
                    break;
                case 12:
                    keyBase1 = 139;
                    break;
                case 13:
                    keyBase1 = 6;
                    break;
                case 14:
                    keyBase1 = 212;
                    break;
                case 15:
                    keyBase1 = 20;
                    break;
                case 16:
                    keyBase1 = 161;
                    break;
                case 17:
                    keyBase1 = 236;
                    break;
                case 18:
                    keyBase1 = 218;
                    break;
                case 19:
                    keyBase1 = 34;
                    break;
                case 20:
                    keyBase1 = 255;
                    break;
                case 21:
                    keyBase1 = 144;
                    break;
                case 22:
                    keyBase1 = 211;
                    break;
                case 23:
                    keyBase1 = 207;
                    break;
                case 24:
                    keyBase1 = 231;
                    break;
                case 25:
                    keyBase1 = 72;
                    break;
                case 26:
                    keyBase1 = 85;
                    break;
                case 27:
                    keyBase1 = 55;
                    break;
                case 28:
                    keyBase1 = 160;
                    break;
                case 29:
                    keyBase1 = 201;
                    break;
                case 30:
                    keyBase1 = 15;
                    break;
                case 31:
                    keyBase1 = 213;
                    break;
                case 32:
                    keyBase1 = 136;
                    break;
                case 33:
                    keyBase1 = 132;
                    break;
                case 34:
                    keyBase1 = 18;
                    break;
                case 35:
                    keyBase1 = 247;
                    break;
                case 36:
                    keyBase1 = 48;
                    break;
                case 37:
                    keyBase1 = 175;
                    break;
                case 38:
                    keyBase1 = 12;
                    break;
                case 39:
                    keyBase1 = 80;
                    break;
                case 40:
                    keyBase1 = 91;
                    break;
                case 41:
                    keyBase1 = 238;
                    break;
                case 42:
                    keyBase1 = 26;
                    break;
                case 43:
                    keyBase1 = 208;
                    break;
                case 44:
                    keyBase1 = 191;
                    break;
                case 45:
                    keyBase1 = 162;
                    break;
                case 46:
                    keyBase1 = 220;
                    break;
                case 47:
                    keyBase1 = 229;
                    break;
                case 48:
                    keyBase1 = 8;
                    break;
                case 49:
                    keyBase1 = 46;
                    break;
                case 50:
                    keyBase1 = 183;
                    break;
                case 51:
                    keyBase1 = 103;
                    break;
                case 52:
                    keyBase1 = 90;
                    break;
                case 53:
                    keyBase1 = 36;
                    break;
                case 54:
                    keyBase1 = 230;
                    break;
                case 55:
                    keyBase1 = 113;
                    break;
                case 56:
                    keyBase1 = 98;
                    break;
                case 57:
                    keyBase1 = 69;
                    break;
                case 58:
                    keyBase1 = 193;
                    break;
                case 59:
                    keyBase1 = 246;
                    break;
                case 60:
                    keyBase1 = 71;
                    break;
                case 61:
                    keyBase1 = 35;
                    break;
                case 62:
                    keyBase1 = 61;
                    break;
                case 63:
                    keyBase1 = 202;
                    break;
                case 64:
                    keyBase1 = 178;
                    break;
                case 65:
                    keyBase1 = 93;
                    break;
                case 66:
                    keyBase1 = 101;
                    break;
                case 67:
                    keyBase1 = 129;
                    break;
                case 68:
                    keyBase1 = 194;
                    break;
                case 69:
                    keyBase1 = 107;
                    break;
                case 70:
                    keyBase1 = 228;
                    break;
                case 71:
                    keyBase1 = 159;
                    break;
                case 72:
                    keyBase1 = 200;
                    break;
                case 73:
                    keyBase1 = 165;
                    break;
                case 74:
                    keyBase1 = 216;
                    break;
                case 75:
                    keyBase1 = 205;
                    break;
                case 76:
                    keyBase1 = 217;
                    break;
                case 77:
                    keyBase1 = 33;
                    break;
                case 78:
                    keyBase1 = 58;
                    break;
                case 79:
                    keyBase1 = 67;
                    break;
                case 80:
                    keyBase1 = 116;
                    break;
                case 81:
                    keyBase1 = 245;
                    break;
                case 82:
                    keyBase1 = 10;
                    break;
                case 83:
                    keyBase1 = 174;
                    break;
                case 84:
                    keyBase1 = 170;
                    break;
                case 85:
                    keyBase1 = 180;
                    break;
                case 86:
                    keyBase1 = 190;
                    break;
                case 87:
                    keyBase1 = 104;
                    break;
                case 88:
                    keyBase1 = 19;
                    break;
                case 89:
                    keyBase1 = 119;
                    break;
                case 90:
                    keyBase1 = 24;
                    break;
                case 91:
                    keyBase1 = 65;
                    break;
                case 92:
                    keyBase1 = 168;
                    break;
                case 93:
                    keyBase1 = 209;
                    break;
                case 94:
                    keyBase1 = 22;
                    break;
                case 95:
                    keyBase1 = 3;
                    break;
                case 96:
                    keyBase1 = 96;
                    break;
                case 97:
                    keyBase1 = 171;
                    break;
                case 98:
                    keyBase1 = 151;
                    break;
                case 99:
                    keyBase1 = 150;
                    break;
                case 100:
                    keyBase1 = 73;
                    break;
                case 101:
                    keyBase1 = 99;
                    break;
                case 102:
                    keyBase1 = 16;
                    break;
                case 103:
                    keyBase1 = 254;
                    break;
                case 104:
                    keyBase1 = 17;
                    break;
                case 105:
                    keyBase1 = 45;
                    break;
                case 106:
                    keyBase1 = 0;
                    break;
                case 107:
                    keyBase1 = 68;
                    break;
                case 108:
                    keyBase1 = 1;
                    break;
                case 109:
                    keyBase1 = 133;
                    break;
                case 110:
                    keyBase1 = 83;
                    break;
                case 111:
                    keyBase1 = 95;
                    break;
                case 112:
                    keyBase1 = 47;
                    break;
                case 113:
                    keyBase1 = 140;
                    break;
                case 114:
                    keyBase1 = 86;
                    break;
                case 115:
                    keyBase1 = 242;
                    break;
                case 116:
                    keyBase1 = 78;
                    break;
                case 117:
                    keyBase1 = 102;
                    break;
                case 118:
                    keyBase1 = 157;
                    break;
                case 119:
                    keyBase1 = 199;
                    break;
                case 120:
                    keyBase1 = 127;
                    break;
                case 121:
                    keyBase1 = 108;
                    break;
                case 122:
                    keyBase1 = 64;
                    break;
                case 123:
                    keyBase1 = 59;
                    break;
                case 124:
                    keyBase1 = 79;
                    break;
                case 125:
                    keyBase1 = 249;
                    break;
                case 126:
                    keyBase1 = 84;
                    break;
                case 127:
                    keyBase1 = 50;
                    break;
                case 128:
                    keyBase1 = 143;
                    break;
                case 129:
                    keyBase1 = 126;
                    break;
                case 130:
                    keyBase1 = 173;
                    break;
                case 131:
                    keyBase1 = 13;
                    break;
                case 132:
                    keyBase1 = 110;
                    break;
                case 133:
                    keyBase1 = 97;
                    break;
                case 134:
                    keyBase1 = 222;
                    break;
                case 135:
                    keyBase1 = 203;
                    break;
                case 136:
                    keyBase1 = 121;
                    break;
                case 137:
                    keyBase1 = 195;
                    break;
                case 138:
                    keyBase1 = 215;
                    break;
                case 139:
                    keyBase1 = 25;
                    break;
                case 140:
                    keyBase1 = 117;
                    break;
                case 141:
                    keyBase1 = 176;
                    break;
                case 142:
                    keyBase1 = 39;
                    break;
                case 143:
                    keyBase1 = 145;
                    break;
                case 144:
                    keyBase1 = 94;
                    break;
                case 145:
                    keyBase1 = 122;
                    break;
                case 146:
                    keyBase1 = 88;
                    break;
                case 147:
                    keyBase1 = 44;
                    break;
                case 148:
                    keyBase1 = 184;
                    break;
                case 149:
                    keyBase1 = 138;
                    break;
                case 150:
                    keyBase1 = 167;
                    break;
                case 151:
                    keyBase1 = 92;
                    break;
                case 152:
                    keyBase1 = 235;
                    break;
                case 153:
                    keyBase1 = 147;
                    break;
                case 154:
                    keyBase1 = 210;
                    break;
                case 155:
                    keyBase1 = 114;
                    break;
                case 156:
                    keyBase1 = 5;
                    break;
                case 157:
                    keyBase1 = 41;
                    break;
                case 158:
                    keyBase1 = 40;
                    break;
                case 159:
                    keyBase1 = 9;
                    break;
                case 160:
                    keyBase1 = 31;
                    break;
                case 161:
                    keyBase1 = 130;
                    break;
                case 162:
                    keyBase1 = 89;
                    break;
                case 163:
                    keyBase1 = 128;
                    break;
                case 164:
                    keyBase1 = 54;
                    break;
                case 165:
                    keyBase1 = 185;
                    break;
                case 166:
                    keyBase1 = 81;
                    break;
                case 167:
                    keyBase1 = 181;
                    break;
                case 168:
                    keyBase1 = 7;
                    break;
                case 169:
                    keyBase1 = 198;
                    break;
                case 170:
                    keyBase1 = 76;
                    break;
                case 171:
                    keyBase1 = 74;
                    break;
                case 172:
                    keyBase1 = 123;
                    break;
                case 173:
                    keyBase1 = 137;
                    break;
                case 174:
                    keyBase1 = 115;
                    break;
                case 175:
                    keyBase1 = 109;
                    break;
                case 176:
                    keyBase1 = 75;
                    break;
                case 177:
                    keyBase1 = 142;
                    break;
                case 178:
                    keyBase1 = 204;
                    break;
                case 179:
                    keyBase1 = 224;
                    break;
                case 180:
                    keyBase1 = 237;
                    break;
                case 181:
                    keyBase1 = 82;
                    break;
                case 182:
                    keyBase1 = 186;
                    break;
                case 183:
                    keyBase1 = 219;
                    break;
                case 184:
                    keyBase1 = 251;
                    break;
                case 185:
                    keyBase1 = 118;
                    break;
                case 186:
                    keyBase1 = 63;
                    break;
                case 187:
                    keyBase1 = 253;
                    break;
                case 188:
                    keyBase1 = 192;
                    break;
                case 189:
                    keyBase1 = 23;
                    break;
                case 190:
                    keyBase1 = 131;
                    break;
                case 191:
                    keyBase1 = 11;
                    break;
                case 192:
                    keyBase1 = 29;
                    break;
                case 193:
                    keyBase1 = 152;
                    break;
                case 194:
                    keyBase1 = 70;
                    break;
                case 195:
                    keyBase1 = 77;
                    break;
                case 196:
                    keyBase1 = 30;
                    break;
                case 197:
                    keyBase1 = 148;
                    break;
                case 198:
                    keyBase1 = 153;
                    break;
                case 199:
                    keyBase1 = 154;
                    break;
                case 200:
                    keyBase1 = 134;
                    break;
                case 201:
                    keyBase1 = 232;
                    break;
                case 202:
                    keyBase1 = 60;
                    break;
                case 203:
                    keyBase1 = 225;
                    break;
                case 204:
                    keyBase1 = 187;
                    break;
                case 205:
                    keyBase1 = 112;
                    break;
                case 206:
                    keyBase1 = 149;
                    break;
                case 207:
                    keyBase1 = 62;
                    break;
                case 208:
                    keyBase1 = 120;
                    break;
                case 209:
                    keyBase1 = 4;
                    break;
                case 210:
                    keyBase1 = 52;
                    break;
                case 211:
                    keyBase1 = 66;
                    break;
                case 212:
                    keyBase1 = 2;
                    break;
                case 213:
                    keyBase1 = 146;
                    break;
                case 214:
                    keyBase1 = 243;
                    break;
                case 215:
                    keyBase1 = 239;
                    break;
                case 216:
                    keyBase1 = 226;
                    break;
                case 217:
                    keyBase1 = 177;
                    break;
                case 218:
                    keyBase1 = 234;
                    break;
                case 219:
                    keyBase1 = 27;
                    break;
                case 220:
                    keyBase1 = 188;
                    break;
                case 221:
                    keyBase1 = 189;
                    break;
                case 222:
                    keyBase1 = 53;
                    break;
                case 223:
                    keyBase1 = 28;
                    break;
                case 224:
                    keyBase1 = 87;
                    break;
                case 225:
                    keyBase1 = 221;
                    break;
                case 226:
                    keyBase1 = 155;
                    break;
                case 227:
                    keyBase1 = 106;
                    break;
                case 228:
                    keyBase1 = 163;
                    break;
                case 229:
                    keyBase1 = 240;
                    break;
                case 230:
                    keyBase1 = 248;
                    break;
                case 231:
                    keyBase1 = 241;
                    break;
                case 232:
                    keyBase1 = 214;
                    break;
                case 233:
                    keyBase1 = 196;
                    break;
                case 234:
                    keyBase1 = 233;
                    break;
                case 235:
                    keyBase1 = 172;
                    break;
                case 236:
                    keyBase1 = 21;
                    break;
                case 237:
                    keyBase1 = 197;
                    break;
                case 238:
                    keyBase1 = 179;
                    break;
                case 239:
                    keyBase1 = 32;
                    break;
                case 240:
                    keyBase1 = 56;
                    break;
                case 241:
                    keyBase1 = 158;
                    break;
                case 242:
                    keyBase1 = 135;
                    break;
                case 243:
                    keyBase1 = 38;
                    break;
                case 244:
                    keyBase1 = 42;
                    break;
                case 245:
                    keyBase1 = 169;
                    break;
                case 246:
                    keyBase1 = 164;
                    break;
                case 247:
                    keyBase1 = 43;
                    break;
                case 248:
                    keyBase1 = 125;
                    break;
                case 249:
                    keyBase1 = 223;
                    break;
                case 250:
                    keyBase1 = 166;
                    break;
                case 251:
                    keyBase1 = 49;
                    break;
                case 252:
                    keyBase1 = 227;
                    break;
                case 253:
                    keyBase1 = 100;
                    break;
                case 254:
                    keyBase1 = 124;
                    break;
                default:
                    keyBase1 = 250;
            }
            int keyBase = keyBase1;
            int keyLow = (key2 & 0xFF) - keyBase;
            if (keyLow < 0) {
                keyLow += 256;
            }
            int keyHigh = ((key2 & 0xFFFF) >>> 8) - keyBase;
            if (keyHigh < 0) {
                keyHigh += 256;
            }
            for (keyBase = 0; keyBase < charArray.length; ++keyBase) {
                if (keyBase % 2 == 0) {
                    charArray[keyBase] = (char)(charArray[keyBase] ^ keyLow);
                    keyLow = (charArray[keyBase] ^ (keyLow >>> 3 | keyLow << 5)) & 0xFF;
                    continue;
                }
                charArray[keyBase] = (char)(charArray[keyBase] ^ keyHigh);
                keyHigh = (charArray[keyBase] ^ (keyHigh >>> 3 | keyHigh << 5)) & 0xFF;
            }
            decodedCache[key1] = new String(charArray).intern();
        }
        return decodedCache[key1];
    }
}
