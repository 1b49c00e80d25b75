package unnamed;

public class RecipeRegistrar {
   private static final String[] encodedStrings;
   private static final String[] stringCache;

   static {
      // Unpacks the string table; every chunk is XOR-masked with a rotating key
      String[] decoded = new String[3];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0003';
      int offset = -1;

      if (packedLength > 0)
      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 121;
               break;
            case 1:
               mask = 53;
               break;
            case 2:
               mask = 23;
               break;
            case 3:
               mask = 90;
               break;
            case 4:
               mask = 77;
               break;
            case 5:
               mask = 122;
               break;
            default:
               mask = 73;
               break;
            }

            chars[index] = (char)(chars[index] ^ (67 ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[count++] = new String(chars).intern();
         offset += chunkLength;
         if(offset >= packedLength) {
            break;
         }

         chunkLength = packed.charAt(offset);
      }

      encodedStrings = decoded;
      stringCache = new String[3];
   }

   void registerRecipes(RecipeManager manager) {
      DyeColor[] colors = DyeColor.values();
      int colorCount = colors.length;

      for(int index = 0; index < colorCount; ++index) {
         DyeColor color = colors[index];
         manager.addShapedRecipe(new ItemStack(Items.BANNER, 1, color.getDyeDamage()), decodeString(-5324, -27119), decodeString(-5321, -22529), decodeString(-5323, -32695), Character.valueOf('#'), new ItemStack(Blocks.WOOL, 1, color.getMetadata()), Character.valueOf('|'), Items.STICK);
      }

      manager.addRecipe(new DyeRecipe());
      manager.addRecipe(new BannerPatternRecipe());
   }

   private static String decodeString(int id, int seed) {
      int slot = (id ^ 0xffffeb35) & 0xffff;
      if(encodedStrings[slot] == null) return "";
      if(stringCache[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int shift;
         switch(chars[0] & 255) {
         case 0:
            shift = 45;
            break;
         case 1:
            shift = 46;
            break;
         case 2:
            shift = 196;
            break;
         case 3:
            shift = 245;
            break;
         case 4:
            shift = 126;
            break;
         case 5:
            shift = 26;
            break;
         case 6:
            shift = 141;
            break;
         case 7:
            shift = 63;
            break;
         case 8:
            shift = 33;
            break;
         case 9:
            shift = 41;
            break;
         case 10:
            shift = 70;
            break;
         case 11:
            shift = 17;
            break;
         case 12:
            shift = 205;
            break;
         case 13:
            shift = 43;
            break;
         case 14:
            shift = 215;
            break;
         case 15:
            shift = 164;
            break;
         case 16:
            shift = 227;
            break;
         case 17:
            shift = 96;
            break;
         case 18:
            shift = 233;
            break;
         case 19:
            shift = 79;
            break;
         case 20:
            shift = 128;
            break;
         case 21:
            shift = 174;
            break;
         case 22:
            shift = 117;
            break;
         case 23:
            shift = 48;
            break;
         case 24:
            shift = 149;
            break;
         case 25:
            shift = 151;
            break;
         case 26:
            shift = 9;
            break;
         case 27:
            shift = 125;
            break;
         case 28:
            shift = 29;
            break;
         case 29:
            shift = 179;
            break;
         case 30:
            shift = 206;
            break;
         case 31:
            shift = 177;
            break;
         case 32:
            shift = 218;
            break;
         case 33:
            shift = 86;
            break;
         case 34:
            shift = 211;
            break;
         case 35:
            shift = 72;
            break;
         case 36:
            shift = 30;
            break;
         case 37:
            shift = 219;
            break;
         case 38:
            shift = 2;
            break;
         case 39:
            shift = 25;
            break;
         case 40:
            shift = 99;
            break;
         case 41:
            shift = 190;
            break;
         case 42:
            shift = 145;
            break;
         case 43:
            shift = 120;
            break;
         case 44:
            shift = 74;
            break;
         case 45:
            shift = 47;
            break;
         case 46:
            shift = 50;
            break;
         case 47:
            shift = 114;
            break;
         case 48:
            shift = 157;
            break;
         case 49:
            shift = 8;
            break;
         case 50:
            shift = 88;
            break;
         case 51:
            shift = 106;
            break;
         case 52:
            shift = 251;
            break;
         case 53:
            shift = 246;
            break;
         case 54:
            shift = 110;
            break;
         case 55:
            shift = 162;
            break;
         case 56:
            shift = 188;
            break;
         case 57:
            shift = 68;
            break;
         case 58:
            shift = 194;
            break;
         case 59:
            shift = 181;
            break;
         case 60:
            shift = 109;
            break;
         case 61:
            shift = 132;
            break;
         case 62:
            shift = 115;
            break;
         case 63:
            shift = 155;
            break;
         case 64:
            shift = 1;
            break;
         case 65:
            shift = 160;
            break;
         case 66:
            shift = 71;
            break;
         case 67:
            shift = 244;
            break;
         case 68:
            shift = 58;
            break;
         case 69:
            shift = 22;
            break;
         case 70:
            shift = 170;
            break;
         case 71:
            shift = 11;
            break;
         case 72:
            shift = 200;
            break;
         case 73:
            shift = 184;
            break;
         case 74:
            shift = 221;
            break;
         case 75:
            shift = 27;
            break;
         case 76:
            shift = 187;
            break;
         case 77:
            shift = 56;
            break;
         case 78:
            shift = 224;
            break;
         case 79:
            shift = 139;
            break;
         case 80:
            shift = 236;
            break;
         case 81:
            shift = 153;
            break;
         case 82:
            shift = 5;
            break;
         case 83:
            shift = 81;
            break;
         case 84:
            shift = 12;
            break;
         case 85:
            shift = 93;
            break;
         case 86:
            shift = 118;
            break;
         case 87:
            shift = 140;
            break;
         case 88:
            shift = 73;
            break;
         case 89:
            shift = 192;
            break;
         case 90:
            shift = 230;
            break;
         case 91:
            shift = 248;
            break;
         case 92:
            shift = 4;
            break;
         case 93:
            shift = 49;
            break;
         case 94:
            shift = 104;
            break;
         case 95:
            shift = 166;
            break;
         case 96:
            shift = 101;
            break;
         case 97:
            shift = 31;
            break;
         case 98:
            shift = 222;
            break;
         case 99:
            shift = 98;
            break;
         case 100:
            shift = 178;
            break;
         case 101:
            shift = 241;
            break;
         case 102:
            shift = 103;
            break;
         case 103:
            shift = 38;
            break;
         case 104:
            shift = 147;
            break;
         case 105:
            shift = 130;
            break;
         case 106:
            shift = 32;
            break;
         case 107:
            shift = 40;
            break;
         case 108:
            shift = 54;
            break;
         case 109:
            shift = 39;
            break;
         case 110:
            shift = 83;
            break;
         case 111:
            shift = 146;
            break;
         case 112:
            shift = 216;
            break;
         case 113:
            shift = 212;
            break;
         case 114:
            shift = 89;
            break;
         case 115:
            shift = 113;
            break;
         case 116:
            shift = 121;
            break;
         case 117:
            shift = 172;
            break;
         case 118:
            shift = 78;
            break;
         case 119:
            shift = 18;
            break;
         case 120:
            shift = 57;
            break;
         case 121:
            shift = 165;
            break;
         case 122:
            shift = 102;
            break;
         case 123:
            shift = 134;
            break;
         case 124:
            shift = 255;
            break;
         case 125:
            shift = 94;
            break;
         case 126:
            shift = 240;
            break;
         case 127:
            shift = 198;
            break;
         case 128:
            shift = 87;
            break;
         case 129:
            shift = 252;
            break;
         case 130:
            shift = 75;
            break;
         case 131:
            shift = 64;
            break;
         case 132:
            shift = 173;
            break;
         case 133:
            shift = 23;
            break;
         case 134:
            shift = 163;
            break;
         case 135:
            shift = 204;
            break;
         case 136:
            shift = 35;
            break;
         case 137:
            shift = 0;
            break;
         case 138:
            shift = 148;
            break;
         case 139:
            shift = 169;
            break;
         case 140:
            shift = 180;
            break;
         case 141:
            shift = 228;
            break;
         case 142:
            shift = 189;
            break;
         case 143:
            shift = 239;
            break;
         case 144:
            shift = 82;
            break;
         case 145:
            shift = 150;
            break;
         case 146:
            shift = 210;
            break;
         case 147:
            shift = 197;
            break;
         case 148:
            shift = 209;
            break;
         case 149:
            shift = 116;
            break;
         case 150:
            shift = 203;
            break;
         case 151:
            shift = 137;
            break;
         case 152:
            shift = 107;
            break;
         case 153:
            shift = 238;
            break;
         case 154:
            shift = 199;
            break;
         case 155:
            shift = 176;
            break;
         case 156:
            shift = 171;
            break;
         case 157:
            shift = 67;
            break;
         case 158:
            shift = 112;
            break;
         case 159:
            shift = 213;
            break;
         case 160:
            shift = 183;
            break;
         case 161:
            shift = 208;
            break;
         case 162:
            shift = 3;
            break;
         case 163:
            shift = 55;
            break;
         case 164:
            shift = 13;
            break;
         case 165:
            shift = 36;
            break;
         case 166:
            shift = 21;
            break;
         case 167:
            shift = 247;
            break;
         case 168:
            shift = 37;
            break;
         case 169:
            shift = 122;
            break;
         case 170:
            shift = 186;
            break;
         case 171:
            shift = 6;
            break;
         case 172:
            shift = 20;
            break;
         case 173:
            shift = 250;
            break;
         case 174:
            shift = 28;
            break;
         case 175:
            shift = 16;
            break;
         case 176:
            shift = 85;
            break;
         case 177:
            shift = 100;
            break;
         case 178:
            shift = 168;
            break;
         case 179:
            shift = 108;
            break;
         case 180:
            shift = 201;
            break;
         case 181:
            shift = 15;
            break;
         case 182:
            shift = 237;
            break;
         case 183:
            shift = 84;
            break;
         case 184:
            shift = 191;
            break;
         case 185:
            shift = 69;
            break;
         case 186:
            shift = 175;
            break;
         case 187:
            shift = 80;
            break;
         case 188:
            shift = 142;
            break;
         case 189:
            shift = 234;
            break;
         case 190:
            shift = 217;
            break;
         case 191:
            shift = 249;
            break;
         case 192:
            shift = 97;
            break;
         case 193:
            shift = 156;
            break;
         case 194:
            shift = 60;
            break;
         case 195:
            shift = 242;
            break;
         case 196:
            shift = 24;
            break;
         case 197:
            shift = 232;
            break;
         case 198:
            shift = 51;
            break;
         case 199:
            shift = 182;
            break;
         case 200:
            shift = 253;
            break;
         case 201:
            shift = 202;
            break;
         case 202:
            shift = 152;
            break;
         case 203:
            shift = 223;
            break;
         case 204:
            shift = 124;
            break;
         case 205:
            shift = 154;
            break;
         case 206:
            shift = 144;
            break;
         case 207:
            shift = 158;
            break;
         case 208:
            shift = 123;
            break;
         case 209:
            shift = 220;
            break;
         case 210:
            shift = 90;
            break;
         case 211:
            shift = 65;
            break;
         case 212:
            shift = 105;
            break;
         case 213:
            shift = 44;
            break;
         case 214:
            shift = 92;
            break;
         case 215:
            shift = 42;
            break;
         case 216:
            shift = 53;
            break;
         case 217:
            shift = 226;
            break;
         case 218:
            shift = 225;
            break;
         case 219:
            shift = 119;
            break;
         case 220:
            shift = 254;
            break;
         case 221:
            shift = 229;
            break;
         case 222:
            shift = 111;
            break;
         case 223:
            shift = 129;
            break;
         case 224:
            shift = 195;
            break;
         case 225:
            shift = 127;
            break;
         case 226:
            shift = 7;
            break;
         case 227:
            shift = 14;
            break;
         case 228:
            shift = 193;
            break;
         case 229:
            shift = 91;
            break;
         case 230:
            shift = 76;
            break;
         case 231:
            shift = 133;
            break;
         case 232:
            shift = 207;
            break;
         case 233:
            shift = 159;
            break;
         case 234:
            shift = 62;
            break;
         case 235:
            shift = 95;
            break;
         case 236:
            shift = 34;
            break;
         case 237:
            shift = 161;
            break;
         case 238:
            shift = 231;
            break;
         case 239:
            shift = 138;
            break;
         case 240:
            shift = 61;
            break;
         case 241:
            shift = 243;
            break;
         case 242:
            shift = 52;
            break;
         case 243:
            shift = 77;
            break;
         case 244:
            shift = 131;
            break;
         case 245:
            shift = 135;
            break;
         case 246:
            shift = 59;
            break;
         case 247:
            shift = 167;
            break;
         case 248:
            shift = 143;
            break;
         case 249:
            shift = 235;
            break;
         case 250:
            shift = 66;
            break;
         case 251:
            shift = 136;
            break;
         case 252:
            shift = 10;
            break;
         case 253:
            shift = 19;
            break;
         case 254:
            shift = 214;
            break;
         default:
            shift = 185;
            break;
         }

         int evenKey = (seed & 255) - shift;
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((seed & 0xffff) >>> 8) - shift;
         if(oddKey < 0) {
            oddKey += 256;
         }

         for(int index = 0; index < chars.length; ++index) {
            if(index % 2 == 0) {
               chars[index] = (char)(chars[index] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 255;
            } else {
               chars[index] = (char)(chars[index] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 255;
            }
         }

         stringCache[slot] = new String(chars).intern();
      }

      return stringCache[slot];
   }

   static class BannerPatternRecipe implements Recipe {
      private static final String[] encodedStrings;
      private static final String[] stringCache;

      static {
         // Two packed blocks: chunks of the first are masked with 38, those of the second with 50
         String[] decoded = new String[5];
         int count = 0;
         String packed = "";
         int packedLength = "".length();
         char chunkLength = '\u0007';
         int key = 38;
         boolean secondBlock = false;
         int offset = -1;

         if (packedLength > 0)
         while(true) {
            ++offset;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;

            do {
               int mask;
               switch(index % 7) {
               case 0:
                  mask = 95;
                  break;
               case 1:
                  mask = 10;
                  break;
               case 2:
                  mask = 126;
                  break;
               case 3:
                  mask = 29;
                  break;
               case 4:
                  mask = 127;
                  break;
               case 5:
                  mask = 112;
                  break;
               default:
                  mask = 66;
                  break;
               }

               chars[index] = (char)(chars[index] ^ (key ^ mask));
               ++index;
            } while(index < chars.length);

            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if(offset < packedLength) {
               chunkLength = packed.charAt(offset);
            } else if(!secondBlock) {
               packed = "";
               packedLength = "".length();
               chunkLength = '\u0005';
               offset = -1;
               key = 50;
               secondBlock = true;
            } else {
               break;
            }
         }

         encodedStrings = decoded;
         stringCache = new String[5];
      }

      private ItemUtil.ShapeKind findBannerShape(CellGrid container) {
         ItemUtil.ShapeKind[] shapes = ItemUtil.ShapeKind.values();
         int shapeCount = shapes.length;

         for(int index = 0; index < shapeCount; ++index) {
            ItemUtil.ShapeKind shape = shapes[index];
            if(shape.isEnabled()) {
               boolean matches = true;
               if(shape.isFull()) {
                  // At most one dye and exactly one item matching the shape, besides banners
                  boolean foundPatternItem = false;
                  boolean foundDye = false;

                  for(int slot = 0; slot < container.getSize() && matches; ++slot) {
                     ItemStack stack = container.getItem(slot);
                     if(stack != null && stack.getItem() != Items.BANNER) {
                        if(stack.getItem() == Items.DYE) {
                           if(foundDye) {
                              matches = false;
                           } else {
                              foundDye = true;
                           }
                        } else if(foundPatternItem || !stack.hasPattern(shape.getPatternIndex())) {
                           matches = false;
                        } else {
                           foundPatternItem = true;
                        }
                     }
                  }

                  if(!foundPatternItem) {
                     matches = false;
                  }
               } else if(container.getSize() == shape.getPattern().length * shape.getPattern()[0].length()) {
                  // Dyes of a single color must fill exactly the non-blank cells of the layout
                  int dyeColor = -1;

                  for(int slot = 0; slot < container.getSize() && matches; ++slot) {
                     int row = slot / 3;
                     int column = slot % 3;
                     ItemStack stack = container.getItem(slot);
                     if(stack != null && stack.getItem() != Items.BANNER) {
                        if(stack.getItem() != Items.DYE) {
                           matches = false;
                        } else if(dyeColor != -1 && dyeColor != stack.getDamage()) {
                           matches = false;
                        } else if(shape.getPattern()[row].charAt(column) == ' ') {
                           matches = false;
                        } else {
                           dyeColor = stack.getDamage();
                        }
                     } else if(shape.getPattern()[row].charAt(column) != ' ') {
                        matches = false;
                     }
                  }
               } else {
                  matches = false;
               }

               if(matches) {
                  return shape;
               }
            }
         }

         return null;
      }

      @Override
      public int getPriority() {
         return 10;
      }

      @Override
      public boolean matches(CellGrid container, World world) {
         boolean foundBanner = false;

         for(int slot = 0; slot < container.getSize(); ++slot) {
            ItemStack stack = container.getItem(slot);
            if(stack != null && stack.getItem() == Items.BANNER) {
               if(foundBanner) {
                  return false;
               }

               if(ItemUtil.getDyeCount(stack) >= 6) {
                  return false;
               }

               foundBanner = true;
            }
         }

         return foundBanner?this.findBannerShape(container) != null:false;
      }

      @Override
      public ItemStack[] getRemainingItems(CellGrid container) {
         ItemStack[] remaining = new ItemStack[container.getSize()];

         for(int slot = 0; slot < remaining.length; ++slot) {
            ItemStack stack = container.getItem(slot);
            if(stack != null && stack.getItem().isPlaceable()) {
               remaining[slot] = new ItemStack(stack.getItem().getRemainder());
            }
         }

         return remaining;
      }

      @Override
      public ItemStack getRemainder() {
         return null;
      }

      @Override
      public ItemStack prepareOutput(CellGrid container) {
         ItemStack result = null;

         for(int slot = 0; slot < container.getSize(); ++slot) {
            ItemStack stack = container.getItem(slot);
            if(stack != null && stack.getItem() == Items.BANNER) {
               result = stack.copy();
               result.stackSize = 1;
               break;
            }
         }

         ItemUtil.ShapeKind shape = this.findBannerShape(container);
         if(shape != null) {
            int dyeColor = 0;

            for(int slot = 0; slot < container.getSize(); ++slot) {
               ItemStack stack = container.getItem(slot);
               if(stack != null && stack.getItem() == Items.DYE) {
                  dyeColor = stack.getDamage();
                  break;
               }
            }

            CompoundTag tag = result.putBoolean(decodeString(-7980, 10389), true);
            ListTag patterns;
            if(tag.hasType(decodeString(-7977, -15121), 9)) {
               patterns = tag.getList(decodeString(-7983, 20400), 10);
            } else {
               patterns = new ListTag();
               tag.put(decodeString(-7983, 20400), patterns);
            }

            CompoundTag entry = new CompoundTag();
            entry.put(decodeString(-7979, 23061), shape.getTag());
            entry.putInt(decodeString(-7978, 25955), dyeColor);
            patterns.add(entry);
         }

         return result;
      }

      private static String decodeString(int id, int seed) {
         int slot = (id ^ 0xffffe0d5) & 0xffff;
         if(encodedStrings[slot] == null) return "";
         if(stringCache[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch(chars[0] & 255) {
            case 0:
               shift = 143;
               break;
            case 1:
               shift = 148;
               break;
            case 2:
               shift = 2;
               break;
            case 3:
               shift = 199;
               break;
            case 4:
               shift = 247;
               break;
            case 5:
               shift = 154;
               break;
            case 6:
               shift = 183;
               break;
            case 7:
               shift = 34;
               break;
            case 8:
               shift = 236;
               break;
            case 9:
               shift = 17;
               break;
            case 10:
               shift = 81;
               break;
            case 11:
               shift = 7;
               break;
            case 12:
               shift = 95;
               break;
            case 13:
               shift = 19;
               break;
            case 14:
               shift = 211;
               break;
            case 15:
               shift = 16;
               break;
            case 16:
               shift = 9;
               break;
            case 17:
               shift = 251;
               break;
            case 18:
               shift = 45;
               break;
            case 19:
               shift = 57;
               break;
            case 20:
               shift = 0;
               break;
            case 21:
               shift = 48;
               break;
            case 22:
               shift = 96;
               break;
            case 23:
               shift = 10;
               break;
            case 24:
               shift = 120;
               break;
            case 25:
               shift = 181;
               break;
            case 26:
               shift = 185;
               break;
            case 27:
               shift = 150;
               break;
            case 28:
               shift = 140;
               break;
            case 29:
               shift = 49;
               break;
            case 30:
               shift = 170;
               break;
            case 31:
               shift = 111;
               break;
            case 32:
               shift = 80;
               break;
            case 33:
               shift = 69;
               break;
            case 34:
               shift = 78;
               break;
            case 35:
               shift = 53;
               break;
            case 36:
               shift = 182;
               break;
            case 37:
               shift = 215;
               break;
            case 38:
               shift = 6;
               break;
            case 39:
               shift = 210;
               break;
            case 40:
               shift = 62;
               break;
            case 41:
               shift = 23;
               break;
            case 42:
               shift = 165;
               break;
            case 43:
               shift = 98;
               break;
            case 44:
               shift = 225;
               break;
            case 45:
               shift = 156;
               break;
            case 46:
               shift = 127;
               break;
            case 47:
               shift = 228;
               break;
            case 48:
               shift = 13;
               break;
            case 49:
               shift = 94;
               break;
            case 50:
               shift = 153;
               break;
            case 51:
               shift = 8;
               break;
            case 52:
               shift = 250;
               break;
            case 53:
               shift = 146;
               break;
            case 54:
               shift = 104;
               break;
            case 55:
               shift = 37;
               break;
            case 56:
               shift = 124;
               break;
            case 57:
               shift = 122;
               break;
            case 58:
               shift = 238;
               break;
            case 59:
               shift = 194;
               break;
            case 60:
               shift = 241;
               break;
            case 61:
               shift = 20;
               break;
            case 62:
               shift = 29;
               break;
            case 63:
               shift = 113;
               break;
            case 64:
               shift = 12;
               break;
            case 65:
               shift = 147;
               break;
            case 66:
               shift = 203;
               break;
            case 67:
               shift = 187;
               break;
            case 68:
               shift = 142;
               break;
            case 69:
               shift = 25;
               break;
            case 70:
               shift = 99;
               break;
            case 71:
               shift = 234;
               break;
            case 72:
               shift = 237;
               break;
            case 73:
               shift = 213;
               break;
            case 74:
               shift = 231;
               break;
            case 75:
               shift = 206;
               break;
            case 76:
               shift = 218;
               break;
            case 77:
               shift = 39;
               break;
            case 78:
               shift = 131;
               break;
            case 79:
               shift = 22;
               break;
            case 80:
               shift = 137;
               break;
            case 81:
               shift = 205;
               break;
            case 82:
               shift = 197;
               break;
            case 83:
               shift = 46;
               break;
            case 84:
               shift = 32;
               break;
            case 85:
               shift = 235;
               break;
            case 86:
               shift = 198;
               break;
            case 87:
               shift = 233;
               break;
            case 88:
               shift = 151;
               break;
            case 89:
               shift = 167;
               break;
            case 90:
               shift = 88;
               break;
            case 91:
               shift = 126;
               break;
            case 92:
               shift = 33;
               break;
            case 93:
               shift = 172;
               break;
            case 94:
               shift = 86;
               break;
            case 95:
               shift = 77;
               break;
            case 96:
               shift = 157;
               break;
            case 97:
               shift = 65;
               break;
            case 98:
               shift = 174;
               break;
            case 99:
               shift = 102;
               break;
            case 100:
               shift = 196;
               break;
            case 101:
               shift = 38;
               break;
            case 102:
               shift = 119;
               break;
            case 103:
               shift = 245;
               break;
            case 104:
               shift = 253;
               break;
            case 105:
               shift = 43;
               break;
            case 106:
               shift = 152;
               break;
            case 107:
               shift = 61;
               break;
            case 108:
               shift = 52;
               break;
            case 109:
               shift = 112;
               break;
            case 110:
               shift = 3;
               break;
            case 111:
               shift = 162;
               break;
            case 112:
               shift = 76;
               break;
            case 113:
               shift = 101;
               break;
            case 114:
               shift = 191;
               break;
            case 115:
               shift = 47;
               break;
            case 116:
               shift = 209;
               break;
            case 117:
               shift = 139;
               break;
            case 118:
               shift = 64;
               break;
            case 119:
               shift = 144;
               break;
            case 120:
               shift = 125;
               break;
            case 121:
               shift = 74;
               break;
            case 122:
               shift = 5;
               break;
            case 123:
               shift = 30;
               break;
            case 124:
               shift = 91;
               break;
            case 125:
               shift = 18;
               break;
            case 126:
               shift = 83;
               break;
            case 127:
               shift = 92;
               break;
            case 128:
               shift = 93;
               break;
            case 129:
               shift = 132;
               break;
            case 130:
               shift = 121;
               break;
            case 131:
               shift = 59;
               break;
            case 132:
               shift = 82;
               break;
            case 133:
               shift = 128;
               break;
            case 134:
               shift = 214;
               break;
            case 135:
               shift = 145;
               break;
            case 136:
               shift = 106;
               break;
            case 137:
               shift = 117;
               break;
            case 138:
               shift = 161;
               break;
            case 139:
               shift = 249;
               break;
            case 140:
               shift = 73;
               break;
            case 141:
               shift = 173;
               break;
            case 142:
               shift = 176;
               break;
            case 143:
               shift = 243;
               break;
            case 144:
               shift = 180;
               break;
            case 145:
               shift = 75;
               break;
            case 146:
               shift = 195;
               break;
            case 147:
               shift = 100;
               break;
            case 148:
               shift = 35;
               break;
            case 149:
               shift = 133;
               break;
            case 150:
               shift = 141;
               break;
            case 151:
               shift = 168;
               break;
            case 152:
               shift = 72;
               break;
            case 153:
               shift = 171;
               break;
            case 154:
               shift = 84;
               break;
            case 155:
               shift = 54;
               break;
            case 156:
               shift = 202;
               break;
            case 157:
               shift = 160;
               break;
            case 158:
               shift = 71;
               break;
            case 159:
               shift = 149;
               break;
            case 160:
               shift = 226;
               break;
            case 161:
               shift = 179;
               break;
            case 162:
               shift = 11;
               break;
            case 163:
               shift = 87;
               break;
            case 164:
               shift = 188;
               break;
            case 165:
               shift = 254;
               break;
            case 166:
               shift = 242;
               break;
            case 167:
               shift = 90;
               break;
            case 168:
               shift = 189;
               break;
            case 169:
               shift = 227;
               break;
            case 170:
               shift = 239;
               break;
            case 171:
               shift = 212;
               break;
            case 172:
               shift = 56;
               break;
            case 173:
               shift = 252;
               break;
            case 174:
               shift = 15;
               break;
            case 175:
               shift = 108;
               break;
            case 176:
               shift = 158;
               break;
            case 177:
               shift = 79;
               break;
            case 178:
               shift = 169;
               break;
            case 179:
               shift = 4;
               break;
            case 180:
               shift = 97;
               break;
            case 181:
               shift = 107;
               break;
            case 182:
               shift = 248;
               break;
            case 183:
               shift = 175;
               break;
            case 184:
               shift = 135;
               break;
            case 185:
               shift = 136;
               break;
            case 186:
               shift = 186;
               break;
            case 187:
               shift = 229;
               break;
            case 188:
               shift = 42;
               break;
            case 189:
               shift = 27;
               break;
            case 190:
               shift = 232;
               break;
            case 191:
               shift = 68;
               break;
            case 192:
               shift = 220;
               break;
            case 193:
               shift = 31;
               break;
            case 194:
               shift = 216;
               break;
            case 195:
               shift = 190;
               break;
            case 196:
               shift = 103;
               break;
            case 197:
               shift = 89;
               break;
            case 198:
               shift = 85;
               break;
            case 199:
               shift = 163;
               break;
            case 200:
               shift = 230;
               break;
            case 201:
               shift = 114;
               break;
            case 202:
               shift = 207;
               break;
            case 203:
               shift = 221;
               break;
            case 204:
               shift = 67;
               break;
            case 205:
               shift = 1;
               break;
            case 206:
               shift = 208;
               break;
            case 207:
               shift = 217;
               break;
            case 208:
               shift = 223;
               break;
            case 209:
               shift = 130;
               break;
            case 210:
               shift = 201;
               break;
            case 211:
               shift = 192;
               break;
            case 212:
               shift = 177;
               break;
            case 213:
               shift = 26;
               break;
            case 214:
               shift = 28;
               break;
            case 215:
               shift = 70;
               break;
            case 216:
               shift = 44;
               break;
            case 217:
               shift = 184;
               break;
            case 218:
               shift = 66;
               break;
            case 219:
               shift = 51;
               break;
            case 220:
               shift = 116;
               break;
            case 221:
               shift = 63;
               break;
            case 222:
               shift = 159;
               break;
            case 223:
               shift = 40;
               break;
            case 224:
               shift = 41;
               break;
            case 225:
               shift = 134;
               break;
            case 226:
               shift = 123;
               break;
            case 227:
               shift = 244;
               break;
            case 228:
               shift = 50;
               break;
            case 229:
               shift = 36;
               break;
            case 230:
               shift = 118;
               break;
            case 231:
               shift = 55;
               break;
            case 232:
               shift = 58;
               break;
            case 233:
               shift = 155;
               break;
            case 234:
               shift = 222;
               break;
            case 235:
               shift = 255;
               break;
            case 236:
               shift = 110;
               break;
            case 237:
               shift = 24;
               break;
            case 238:
               shift = 224;
               break;
            case 239:
               shift = 246;
               break;
            case 240:
               shift = 164;
               break;
            case 241:
               shift = 166;
               break;
            case 242:
               shift = 129;
               break;
            case 243:
               shift = 105;
               break;
            case 244:
               shift = 109;
               break;
            case 245:
               shift = 60;
               break;
            case 246:
               shift = 219;
               break;
            case 247:
               shift = 115;
               break;
            case 248:
               shift = 204;
               break;
            case 249:
               shift = 200;
               break;
            case 250:
               shift = 21;
               break;
            case 251:
               shift = 138;
               break;
            case 252:
               shift = 14;
               break;
            case 253:
               shift = 240;
               break;
            case 254:
               shift = 193;
               break;
            default:
               shift = 178;
               break;
            }

            int evenKey = (seed & 255) - shift;
            if(evenKey < 0) {
               evenKey += 256;
            }

            int oddKey = ((seed & 0xffff) >>> 8) - shift;
            if(oddKey < 0) {
               oddKey += 256;
            }

            for(int index = 0; index < chars.length; ++index) {
               if(index % 2 == 0) {
                  chars[index] = (char)(chars[index] ^ evenKey);
                  evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 255;
               } else {
                  chars[index] = (char)(chars[index] ^ oddKey);
                  oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 255;
               }
            }

            stringCache[slot] = new String(chars).intern();
         }

         return stringCache[slot];
      }

      private BannerPatternRecipe() {
      }
   }

   static class DyeRecipe implements Recipe {

      @Override
      public int getPriority() {
         return 2;
      }

      @Override
      public ItemStack[] getRemainingItems(CellGrid container) {
         ItemStack[] remaining = new ItemStack[container.getSize()];

         for(int slot = 0; slot < remaining.length; ++slot) {
            ItemStack stack = container.getItem(slot);
            if(stack != null && stack.getItem().isPlaceable()) {
               remaining[slot] = new ItemStack(stack.getItem().getRemainder());
            } else if(stack != null && stack.isStackable()) {
               int patternCount = ItemUtil.getDyeCount(stack);
               if(patternCount > 0) {
                  remaining[slot] = stack.copy();
                  remaining[slot].stackSize = 1;
               }
            }
         }

         return remaining;
      }

      @Override
      public ItemStack getRemainder() {
         return null;
      }

      @Override
      public ItemStack prepareOutput(CellGrid container) {
         ItemStack result = null;

         for(int slot = 0; slot < container.getSize(); ++slot) {
            ItemStack stack = container.getItem(slot);
            if(stack != null && ItemUtil.getDyeCount(stack) > 0) {
               result = stack.copy();
               result.stackSize = 1;
               break;
            }
         }

         return result;
      }

      @Override
      public boolean matches(CellGrid container, World world) {
         // Needs exactly one patterned and one plain banner of the same color, and nothing else
         ItemStack patterned = null;
         ItemStack blank = null;

         for(int slot = 0; slot < container.getSize(); ++slot) {
            ItemStack stack = container.getItem(slot);
            if(stack != null) {
               if(stack.getItem() != Items.BANNER) {
                  return false;
               }

               if(patterned != null && blank != null) {
                  return false;
               }

               int color = ItemUtil.getColorIndex(stack);
               boolean hasPatterns = ItemUtil.getDyeCount(stack) > 0;
               if(patterned != null) {
                  if(hasPatterns) {
                     return false;
                  }

                  if(color != ItemUtil.getColorIndex(patterned)) {
                     return false;
                  }

                  blank = stack;
               } else if(blank != null) {
                  if(!hasPatterns) {
                     return false;
                  }

                  if(color != ItemUtil.getColorIndex(blank)) {
                     return false;
                  }

                  patterned = stack;
               } else if(hasPatterns) {
                  patterned = stack;
               } else {
                  blank = stack;
               }
            }
         }

         return patterned != null && blank != null;
      }

      private DyeRecipe() {
      }
   }
}
