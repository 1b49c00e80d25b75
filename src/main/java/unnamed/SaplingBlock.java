package unnamed;

import java.util.List;
import java.util.Random;

public class SaplingBlock extends SupportedBlock implements FeaturePlacer {
   public static final EnumLookup<BlockPlanks.WoodType> TYPE;
   public static final IntegerProperty STAGE;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   static {
      // Unpacks the length-prefixed encoded string table before the properties are created
      String[] strings = new String[3];
      java.util.Arrays.fill(strings, "");
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char partLength = '\u0004';
      int offset = -1;

      if (!packed.isEmpty())
      while (true) {
         offset++;
         char[] chars = packed.substring(offset, offset + partLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch (index % 7) {
            case 0:
               mask = 86;
               break;
            case 1:
               mask = 105;
               break;
            case 2:
               mask = 10;
               break;
            case 3:
               mask = 73;
               break;
            case 4:
               mask = 106;
               break;
            case 5:
               mask = 62;
               break;
            default:
               mask = 124;
               break;
            }

            chars[index] = (char) (chars[index] ^ (92 ^ mask));
            index++;
         } while (index < chars.length);

         strings[count++] = new String(chars).intern();
         if ((offset += partLength) >= packedLength) {
            break;
         }

         partLength = packed.charAt(offset);
      }

      encodedStrings = strings;
      decodedStrings = new String[3];
      TYPE = EnumLookup.of(decode(-15278, 3764), BlockPlanks.WoodType.class);
      STAGE = IntegerProperty.create(decode(-15277, 434), 0, 1);
   }

   protected SaplingBlock() {
      this.setDefaultState(this.blockState.getBaseState().withProperty(TYPE, BlockPlanks.WoodType.OAK).withProperty(STAGE, Integer.valueOf(0)));
      float size = 0.4F;
      this.setBlockBounds(0.5F - size, 0.0F, 0.5F - size, 0.5F + size, size * 2.0F, 0.5F + size);
      this.setCreativeTab(CreativeTabs.DECORATIONS);
   }

   @Override
   public String getLocalizedName() {
      String name = TextUtil.format(this.getTranslationKey() + "" + BlockPlanks.WoodType.OAK.getName() + decode(-15280, -29669));
      return name;
   }

   @Override
   public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
      int[] flags = BlockPlanks.WoodType.getFlags();
      int value = world.isRemote ? 1 : 0;
      if (flags == null) {
         if (value != 0) {
            return;
         }

         super.updateTick(world, pos, state, random);
         value = world.getLight(pos);
      }

      if (flags == null) {
         if (value < 9) {
            return;
         }

         value = random.nextInt(7);
      }

      if (value == 0) {
         this.grow(world, pos, state, random);
      }

   }

   public void grow(World world, BlockPos pos, BlockState state, Random random) {
      int[] flags = BlockPlanks.WoodType.getFlags();
      int stage = state.getValue(STAGE).intValue();
      if (flags == null && stage == 0) {
         world.setBlockState(pos, state.cycleProperty(STAGE), 4);
         return;
      }

      this.generateTree(world, pos, state, random);
   }

   public void generateTree(World world, BlockPos pos, BlockState state, Random random) {
      int[] flags = BlockPlanks.WoodType.getFlags();
      Feature2 generator;
      if (random.nextInt(10) == 0) {
         generator = new SmallOakTreeGenerator(true);
      } else {
         generator = new OakTreeGenerator(true);
      }

      int x = 0;
      int z = 0;
      boolean large = false;
      BlockPlanks.WoodType type = state.getValue(TYPE);
      // With the flags set every type enters at SPRUCE and falls through to JUNGLE
      if (flags != null) {
         type = BlockPlanks.WoodType.SPRUCE;
      }

      switch (type) {
      case SPRUCE:
         if (flags == null) {
            spruceSearch:
            for (x = 0; x >= -1; --x) {
               for (z = 0; z >= -1; --z) {
                  if (this.isTwoByTwo(world, pos, x, z, BlockPlanks.WoodType.SPRUCE)) {
                     generator = new MegaSpruceTreeGenerator(false, random.nextBoolean());
                     large = true;
                     break spruceSearch;
                  }
               }
            }

            if (large) {
               break;
            }

            z = 0;
         }

         x = 0;
         generator = new FernFeature(true);
         if (flags == null) {
            break;
         }
      case BIRCH:
         generator = new BirchTreeGenerator(true, false);
         if (flags == null) {
            break;
         }
      case JUNGLE:
         BlockState log = Blocks.LOG.getDefaultState().withProperty(LeavesBlock.VARIANT, BlockPlanks.WoodType.JUNGLE);
         BlockState leaves = Blocks.leaves2.getDefaultState().withProperty(LeavesBlockTwo.VARIANT, BlockPlanks.WoodType.JUNGLE).withProperty(FluidBlock.DECAYABLE, Boolean.valueOf(false));
         x = 0;
         if (flags != null) {
            break;
         }

         jungleSearch:
         for (; x >= -1; --x) {
            for (z = 0; z >= -1; --z) {
               if (this.isTwoByTwo(world, pos, x, z, BlockPlanks.WoodType.JUNGLE)) {
                  generator = new JungleTreeGenerator(true, 10, 20, log, leaves);
                  large = true;
                  break jungleSearch;
               }
            }
         }

         if (!large) {
            z = 0;
            x = 0;
            generator = new OakTreeGenerator(true, 4 + random.nextInt(7), log, leaves, false);
         }
         break;
      case ACACIA:
         generator = new AcaciaTreeGenerator(true);
         break;
      case DARK_OAK:
         darkOakSearch:
         for (x = 0; x >= -1; --x) {
            for (z = 0; z >= -1; --z) {
               if (this.isTwoByTwo(world, pos, x, z, BlockPlanks.WoodType.DARK_OAK)) {
                  generator = new DarkOakTreeGenerator(true);
                  large = true;
                  break darkOakSearch;
               }
            }
         }

         if (!large) {
            return;
         }
         break;
      default:
         break;
      }

      BlockState replacement = Blocks.AIR.getDefaultState();
      if (flags == null) {
         if (large) {
            world.setBlockState(pos.add(x, 0, z), replacement, 4);
            world.setBlockState(pos.add(x + 1, 0, z), replacement, 4);
            world.setBlockState(pos.add(x, 0, z + 1), replacement, 4);
            world.setBlockState(pos.add(x + 1, 0, z + 1), replacement, 4);
         } else {
            world.setBlockState(pos, replacement, 4);
         }
      }

      boolean generated = generator.generate(world, random, pos.add(x, 0, z));
      if (flags != null || generated) {
         return;
      }

      // Generation failed: put the saplings back
      if (large) {
         world.setBlockState(pos.add(x, 0, z), state, 4);
         world.setBlockState(pos.add(x + 1, 0, z), state, 4);
         world.setBlockState(pos.add(x, 0, z + 1), state, 4);
         world.setBlockState(pos.add(x + 1, 0, z + 1), state, 4);
      } else {
         world.setBlockState(pos, state, 4);
      }

   }

   private boolean isTwoByTwo(World world, BlockPos pos, int x, int z, BlockPlanks.WoodType type) {
      int[] flags = BlockPlanks.WoodType.getFlags();
      boolean result = this.isSaplingOfType(world, pos.add(x, 0, z), type);
      if (flags != null) {
         return result;
      }

      return result
         && this.isSaplingOfType(world, pos.add(x + 1, 0, z), type)
         && this.isSaplingOfType(world, pos.add(x, 0, z + 1), type)
         && this.isSaplingOfType(world, pos.add(x + 1, 0, z + 1), type);
   }

   public boolean isSaplingOfType(World world, BlockPos pos, BlockPlanks.WoodType type) {
      int[] flags = BlockPlanks.WoodType.getFlags();
      BlockState blockState = world.getBlockState(pos);
      if (flags == null && blockState.getBlock() != this) {
         return false;
      }

      return blockState.getValue(TYPE) == type;
   }

   @Override
   public int damageDropped(BlockState state) {
      int meta = state.getValue(TYPE).getMeta();
      return meta;
   }

   @Override
   public void getSubBlocks(Item item, CreativeTabs tab, List<ItemStack> list) {
      BlockPlanks.WoodType[] types = BlockPlanks.WoodType.values();
      int length = types.length;
      int[] flags = BlockPlanks.WoodType.getFlags();

      for (int i = 0; i < length; i++) {
         BlockPlanks.WoodType type = types[i];
         list.add(new ItemStack(item, 1, type.getMeta()));
         if (flags != null) {
            break;
         }
      }

   }

   @Override
   public boolean canPlace(World world, BlockPos pos, BlockState state, boolean flag) {
      return true;
   }

   @Override
   public boolean tryPlace(World world, Random random, BlockPos pos, BlockState state) {
      int[] flags = BlockPlanks.WoodType.getFlags();
      double chance = world.rand.nextFloat();
      int comparison = chance < 0.45D ? -1 : (chance == 0.45D ? 0 : 1);
      if (flags == null) {
         comparison = comparison < 0 ? 1 : 0;
      }

      return (comparison & 1) != 0;
   }

   @Override
   public void place(World world, Random random, BlockPos pos, BlockState state) {
      this.grow(world, pos, state, random);
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      BlockState result = this.getDefaultState().withProperty(TYPE, BlockPlanks.WoodType.byMeta(meta & 7)).withProperty(STAGE, Integer.valueOf((meta & 8) >> 3));
      return result;
   }

   @Override
   public int getMetaFromState(BlockState state) {
      return 0 | state.getValue(TYPE).getMeta() | state.getValue(STAGE).intValue() << 3;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, TYPE, STAGE);
   }

   private static String decode(int key, int param) {
      int index = (key ^ 0xffffc452) & 0xffff;
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         if (chars.length == 0) return "";
         int seed;
         switch (chars[0] & 0xff) {
         case 0: seed = 248; break;
         case 1: seed = 226; break;
         case 2: seed = 151; break;
         case 3: seed = 145; break;
         case 4: seed = 182; break;
         case 5: seed = 216; break;
         case 6: seed = 28; break;
         case 7: seed = 199; break;
         case 8: seed = 21; break;
         case 9: seed = 26; break;
         case 10: seed = 34; break;
         case 11: seed = 95; break;
         case 12: seed = 112; break;
         case 13: seed = 107; break;
         case 14: seed = 132; break;
         case 15: seed = 227; break;
         case 16: seed = 133; break;
         case 17: seed = 170; break;
         case 18: seed = 238; break;
         case 19: seed = 64; break;
         case 20: seed = 90; break;
         case 21: seed = 96; break;
         case 22: seed = 81; break;
         case 23: seed = 250; break;
         case 24: seed = 211; break;
         case 25: seed = 5; break;
         case 26: seed = 29; break;
         case 27: seed = 19; break;
         case 28: seed = 157; break;
         case 29: seed = 114; break;
         case 30: seed = 191; break;
         case 31: seed = 220; break;
         case 32: seed = 128; break;
         case 33: seed = 73; break;
         case 34: seed = 212; break;
         case 35: seed = 188; break;
         case 36: seed = 159; break;
         case 37: seed = 246; break;
         case 38: seed = 88; break;
         case 39: seed = 138; break;
         case 40: seed = 168; break;
         case 41: seed = 61; break;
         case 42: seed = 190; break;
         case 43: seed = 94; break;
         case 44: seed = 242; break;
         case 45: seed = 98; break;
         case 46: seed = 48; break;
         case 47: seed = 210; break;
         case 48: seed = 82; break;
         case 49: seed = 18; break;
         case 50: seed = 253; break;
         case 51: seed = 223; break;
         case 52: seed = 129; break;
         case 53: seed = 38; break;
         case 54: seed = 169; break;
         case 55: seed = 62; break;
         case 56: seed = 122; break;
         case 57: seed = 31; break;
         case 58: seed = 77; break;
         case 59: seed = 68; break;
         case 60: seed = 41; break;
         case 61: seed = 55; break;
         case 62: seed = 205; break;
         case 63: seed = 201; break;
         case 64: seed = 140; break;
         case 65: seed = 180; break;
         case 66: seed = 104; break;
         case 67: seed = 11; break;
         case 68: seed = 45; break;
         case 69: seed = 80; break;
         case 70: seed = 181; break;
         case 71: seed = 121; break;
         case 72: seed = 252; break;
         case 73: seed = 49; break;
         case 74: seed = 156; break;
         case 75: seed = 154; break;
         case 76: seed = 186; break;
         case 77: seed = 243; break;
         case 78: seed = 149; break;
         case 79: seed = 251; break;
         case 80: seed = 166; break;
         case 81: seed = 124; break;
         case 82: seed = 56; break;
         case 83: seed = 65; break;
         case 84: seed = 32; break;
         case 85: seed = 63; break;
         case 86: seed = 30; break;
         case 87: seed = 58; break;
         case 88: seed = 135; break;
         case 89: seed = 120; break;
         case 90: seed = 200; break;
         case 91: seed = 146; break;
         case 92: seed = 1; break;
         case 93: seed = 76; break;
         case 94: seed = 23; break;
         case 95: seed = 42; break;
         case 96: seed = 235; break;
         case 97: seed = 83; break;
         case 98: seed = 209; break;
         case 99: seed = 69; break;
         case 100: seed = 204; break;
         case 101: seed = 164; break;
         case 102: seed = 171; break;
         case 103: seed = 131; break;
         case 104: seed = 249; break;
         case 105: seed = 219; break;
         case 106: seed = 134; break;
         case 107: seed = 15; break;
         case 108: seed = 158; break;
         case 109: seed = 71; break;
         case 110: seed = 163; break;
         case 111: seed = 184; break;
         case 112: seed = 66; break;
         case 113: seed = 194; break;
         case 114: seed = 208; break;
         case 115: seed = 106; break;
         case 116: seed = 162; break;
         case 117: seed = 116; break;
         case 118: seed = 37; break;
         case 119: seed = 6; break;
         case 120: seed = 197; break;
         case 121: seed = 161; break;
         case 122: seed = 174; break;
         case 123: seed = 115; break;
         case 124: seed = 111; break;
         case 125: seed = 206; break;
         case 126: seed = 105; break;
         case 127: seed = 87; break;
         case 128: seed = 119; break;
         case 129: seed = 130; break;
         case 130: seed = 85; break;
         case 131: seed = 103; break;
         case 132: seed = 67; break;
         case 133: seed = 8; break;
         case 134: seed = 51; break;
         case 135: seed = 17; break;
         case 136: seed = 229; break;
         case 137: seed = 113; break;
         case 138: seed = 52; break;
         case 139: seed = 3; break;
         case 140: seed = 39; break;
         case 141: seed = 110; break;
         case 142: seed = 185; break;
         case 143: seed = 237; break;
         case 144: seed = 231; break;
         case 145: seed = 33; break;
         case 146: seed = 193; break;
         case 147: seed = 91; break;
         case 148: seed = 92; break;
         case 149: seed = 12; break;
         case 150: seed = 78; break;
         case 151: seed = 97; break;
         case 152: seed = 230; break;
         case 153: seed = 240; break;
         case 154: seed = 136; break;
         case 155: seed = 84; break;
         case 156: seed = 221; break;
         case 157: seed = 213; break;
         case 158: seed = 102; break;
         case 159: seed = 153; break;
         case 160: seed = 234; break;
         case 161: seed = 202; break;
         case 162: seed = 125; break;
         case 163: seed = 183; break;
         case 164: seed = 74; break;
         case 165: seed = 43; break;
         case 166: seed = 59; break;
         case 167: seed = 155; break;
         case 168: seed = 179; break;
         case 169: seed = 127; break;
         case 170: seed = 214; break;
         case 171: seed = 27; break;
         case 172: seed = 14; break;
         case 173: seed = 79; break;
         case 174: seed = 196; break;
         case 175: seed = 101; break;
         case 176: seed = 13; break;
         case 177: seed = 54; break;
         case 178: seed = 244; break;
         case 179: seed = 24; break;
         case 180: seed = 86; break;
         case 181: seed = 7; break;
         case 182: seed = 4; break;
         case 183: seed = 218; break;
         case 184: seed = 165; break;
         case 185: seed = 215; break;
         case 186: seed = 57; break;
         case 187: seed = 9; break;
         case 188: seed = 245; break;
         case 189: seed = 198; break;
         case 190: seed = 247; break;
         case 191: seed = 70; break;
         case 192: seed = 16; break;
         case 193: seed = 93; break;
         case 194: seed = 72; break;
         case 195: seed = 53; break;
         case 196: seed = 177; break;
         case 197: seed = 239; break;
         case 198: seed = 137; break;
         case 199: seed = 241; break;
         case 200: seed = 167; break;
         case 201: seed = 35; break;
         case 202: seed = 144; break;
         case 203: seed = 222; break;
         case 204: seed = 89; break;
         case 205: seed = 40; break;
         case 206: seed = 109; break;
         case 207: seed = 224; break;
         case 208: seed = 139; break;
         case 209: seed = 192; break;
         case 210: seed = 44; break;
         case 211: seed = 75; break;
         case 212: seed = 47; break;
         case 213: seed = 175; break;
         case 214: seed = 123; break;
         case 215: seed = 207; break;
         case 216: seed = 60; break;
         case 217: seed = 99; break;
         case 218: seed = 126; break;
         case 219: seed = 25; break;
         case 220: seed = 141; break;
         case 221: seed = 118; break;
         case 222: seed = 2; break;
         case 223: seed = 147; break;
         case 224: seed = 100; break;
         case 225: seed = 108; break;
         case 226: seed = 152; break;
         case 227: seed = 176; break;
         case 228: seed = 46; break;
         case 229: seed = 148; break;
         case 230: seed = 236; break;
         case 231: seed = 20; break;
         case 232: seed = 150; break;
         case 233: seed = 225; break;
         case 234: seed = 189; break;
         case 235: seed = 143; break;
         case 236: seed = 50; break;
         case 237: seed = 187; break;
         case 238: seed = 195; break;
         case 239: seed = 117; break;
         case 240: seed = 0; break;
         case 241: seed = 217; break;
         case 242: seed = 22; break;
         case 243: seed = 255; break;
         case 244: seed = 232; break;
         case 245: seed = 36; break;
         case 246: seed = 172; break;
         case 247: seed = 142; break;
         case 248: seed = 178; break;
         case 249: seed = 10; break;
         case 250: seed = 228; break;
         case 251: seed = 254; break;
         case 252: seed = 203; break;
         case 253: seed = 160; break;
         case 254: seed = 233; break;
         default: seed = 173; break;
         }

         int evenKey = (param & 0xff) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((param & 0xffff) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions each use their own rolling key
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }
}
