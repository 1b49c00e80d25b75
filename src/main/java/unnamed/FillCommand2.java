/*
 * Fills an axis-aligned box of blocks in the sender's world with one block state, after a chain of
 * checks that can each abort with a MessageException. execute normalises the two corners, limits
 * the volume, checks height and loaded columns, and optionally parses a tag for blocks with a tile
 * entity. It then walks the box, letting an optional mode argument skip, clear or pre-destroy
 * positions, and remembers every changed position. Neighbours are notified only after the whole
 * box is written, and the count of placed blocks becomes the sender's affected-blocks stat.
 * tabComplete mirrors the argument layout, and decodeString4 supplies every message and mode
 * string from a lazily filled cache.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Argument layout is x1 y1 z1 x2 y2 z2 block, then optional data value (index 7), mode (index 8)
 * and either a tag or a filter block with a filter data value (index 9 onward).
 */
public class FillCommand2 extends ArgumentParser {
  @Override
  public String getName() {
    return decodeString4(23748, 13961);
  }

  @Override
  public int getRequiredLevel() {
    // Callers are expected to compare this level against the sender's permission level before
    // execute runs.
    return 2;
  }

  @Override
  public String getUsage(CommandSender sender) {
    return decodeString4(23747, -29780);
  }

  @Override
  public void execute(CommandSender sender, String[] args) throws MessageException {
    // Seven arguments are the minimum: two three-part positions plus the block name.
    if (args.length < 7)
      throw new SyntaxException(decodeString4(23749, -21133));

    // The stat is reset to zero first, so any exception thrown below leaves zero affected blocks
    // recorded rather than a stale value.
    sender.setCommandStat(MessageType.Handler.AFFECTED_BLOCKS, 0);
    BlockPos from = parseBlockPos(sender, args, 0, false);
    BlockPos to = parseBlockPos(sender, args, 3, false);
    Block3 block = getItemByName(sender, args[6]);
    int data = 0;

    if (args.length >= 8)
      data = parseIntBounded(args[7], 0, 15);

    // Taking the per-axis min and max lets the corners be given in any order; from2 is always the
    // low corner and to2 the high one, which every later loop relies on.
    BlockPos from2 = new BlockPos(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
    BlockPos to2 = new BlockPos(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
    // Each side counts both end blocks, hence the +1; corners (0,0,0) and (31,31,31) give 32*32*32
    // = 32768, exactly the limit, while one more layer on any axis is rejected.
    int volume = (to2.getX() - from2.getX() + 1) * (to2.getY() - from2.getY() + 1) * (to2.getZ() - from2.getZ() + 1);

    if (volume > 32768)
      throw new MessageException(decodeString4(23753, 23962), volume, 32768);

    // the whole region has to lie within the world's height
    if (from2.getY() < 0 || to2.getY() >= 256)
      throw new MessageException(decodeString4(23754, -7284));

    // All reads and writes below go through this one world instance.
    World world = sender.getWorld();

    // The loop steps 16 at a time in x and z but runs to the high corner plus 16, so the last
    // partial column is still probed; for x from 0 to 20 it checks x = 0 and x = 16. The whole box
    // is checked before anything is changed, so a failure here leaves the world untouched.
    for (int x = from2.getX(); x < to2.getX() + 16; x += 16) {
      for (int z = from2.getZ(); z < to2.getZ() + 16; z += 16) {
        if (!world.isBlockLoaded(new BlockPos(x, to2.getY() - from2.getY(), z)))
          throw new MessageException(decodeString4(23755, 1150));
      }
    }

    // The tag stays empty and useNbt stays false unless a tag argument is present and the chosen
    // block has a tile entity.
    CompoundTag tagCompound = new CompoundTag();
    boolean useNbt = false;

    // The tag is read only for blocks with a tile entity, while the filter branch below runs only
    // for blocks without one, so index 9 is never read as both a tag and a filter block in the
    // same call.
    if (args.length >= 10 && block.hasTileEntity()) {
      // getChatComponent joins the arguments from index 9 onward, so a tag containing spaces
      // arrives as one string.
      String nbt = getChatComponent(sender, args, 9).getKey();

      try {
        tagCompound = TagParser.parse(nbt);
        useNbt = true;
      } catch (ExecutionFailure t) {
        // A parse failure is rethrown with the parser's own message, before any block has been
        // touched.
        throw new MessageException(decodeString4(23768, 22768), t.getMessage());
      }
    }

    // Holds every position that was changed, including cleared interior positions, so the
    // notification pass can visit them once the fill is done.
    List<BlockPos> list = Lists.newArrayList();
    // Only successful placements of the target block add to count; interior positions cleared by
    // the shell mode are listed but not counted.
    int count = 0;

    // Iteration runs z, then y, then x, all inclusive of the high corner.
    for (int z = from2.getZ(); z <= to2.getZ(); ++z) {
      for (int y = from2.getY(); y <= to2.getY(); ++y) {
        for (int x = from2.getX(); x <= to2.getX(); ++x) {
          BlockPos coordinates = new BlockPos(x, y, z);

          // Without a ninth argument there is no mode and every position is filled
          // unconditionally.
          if (args.length >= 9) {
            // This first mode leaves shell positions, those lying on any face of the box, to fall
            // through and be filled.
            if (args[8].equals(decodeString4(23769, -17446)) || args[8].equals(decodeString4(23744, 6300))) {
              // positions inside the shell are not filled with the block
              if (x != from2.getX() && x != to2.getX() && y != from2.getY() && y != to2.getY() && z != from2.getZ() && z != to2.getZ()) {
                // Inside the shell branch, a third mode string additionally sets interior
                // positions to air; any other mode that reached here leaves the interior
                // untouched.
                if (args[8].equals(decodeString4(23746, -11064))) {
                  world.setBlockState(coordinates, Blocks.AIR.getDefaultState(), 2);
                  list.add(coordinates);
                }

                // Interior positions are never filled with the target block in this mode, whether
                // or not they were cleared.
                continue;
              }
            } else if (args[8].equals(decodeString4(23752, -15598))) {
              // This mode destroys the existing block with the flag set to true before the
              // position is filled as usual.
              world.destroyBlock(coordinates, true);
            } else if (args[8].equals(decodeString4(23756, -7682))) {
              // This mode fills only positions that are currently air and skips everything else.
              if (!world.isAirBlock(coordinates)) {
                continue;
              }
            } else if (args[8].equals(decodeString4(23750, -18380)) && !block.hasTileEntity()) {
              if (args.length > 9) {
                // With a tenth argument, only positions whose current block is this filter block
                // are replaced.
                Block3 replaced = getItemByName(sender, args[9]);

                if (world.getBlockState(coordinates).getBlock() != replaced) {
                  continue;
                }
              }

              if (args.length > 10) {
                // With an eleventh argument, the current block's metadata must also equal this
                // number; parseInt applies no 0 to 15 bound here.
                int resultType = ArgumentParser.parseInt(args[10]);
                BlockState blockState = world.getBlockState(coordinates);

                if (blockState.getBlock().getMetaFromState(blockState) != resultType) {
                  continue;
                }
              }
            }
          }

          // The existing tile entity is handled before the new state is written.
          TileEntity tileEntity = world.getTileEntity(coordinates);

          if (tileEntity != null) {
            // An inventory tile entity is emptied before its block is swapped, so its contents are
            // not carried over.
            if (tileEntity instanceof Inventory) {
              (((Inventory) tileEntity)).clear();
            }

            // The old block is swapped for the placeholder state first; the flag is 2 when the
            // target itself is the placeholder and 4 otherwise.
            world.setBlockState(coordinates, Blocks.PLACEHOLDER.getDefaultState(), block == Blocks.PLACEHOLDER ? 2 : 4);
          }

          // The state is rebuilt from the data value for each position; the same block and data
          // give the same state every time.
          BlockState blockState = block.getStateFromMeta(data);

          // setBlockState reports whether the position changed; only then is it listed and
          // counted, so refilling a block that already matches does not raise count.
          if (world.setBlockState(coordinates, blockState, 2)) {
            list.add(coordinates);
            ++count;

            if (useNbt) {
              // The tile entity is fetched again because the placement above may have created a
              // new one.
              tileEntity = world.getTileEntity(coordinates);

              if (tileEntity != null) {
                // Position values are written into the shared tag just before each read, so every
                // tile entity reads the same parsed tag carrying its own coordinates.
                tagCompound.putInt((""), coordinates.getX());
                tagCompound.putInt((""), coordinates.getY());
                tagCompound.putInt((""), coordinates.getZ());
                tileEntity.readFromTag(tagCompound);
              }
            }
          }
        }
      }
    }

    // Notifications run only after every write, so each neighbour update sees the finished box
    // rather than a half-filled one.
    for (BlockPos coordinates : list) {
      // The block is re-read from the world, so cleared positions notify with air rather than the
      // target block.
      Block3 block2 = world.getBlockState(coordinates).getBlock();

      world.notifyNeighbors(coordinates, block2);
    }

    // Finding nothing to place is an error even though positions may already have been cleared or
    // destroyed.
    if (count <= 0)
      throw new MessageException(decodeString4(23759, 6866));

    // The stat set to zero at the start is overwritten with the real count only on success.
    sender.setCommandStat(MessageType.Handler.AFFECTED_BLOCKS, count);
    notifyOperators(sender, this, decodeString4(23757, -15941), count);
  }

  @Override
  public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
    // Argument counts 1 to 3 complete the first position and 4 to 6 the second, both using the
    // block the player is looking at.
    if (args.length > 0 && args.length <= 3)
      return getTabCompletionsBlockPos(args, 0, pos);

    if (args.length > 3 && args.length <= 6)
      return getTabCompletionsBlockPos(args, 3, pos);

    // Counts 7 and 9 offer block names and the mode strings; count 8, the data value, gets no
    // suggestions.
    if (args.length == 7)
      return getMatchingOptionsFromCollection(args, Block3.REGISTRY.getKeys());
    else if (args.length == 9)
      return getMatchingOptions(args, decodeString4(23745, 29499), decodeString4(23771, -5610), decodeString4(23758, 9111),
          decodeString4(23746, -11064), decodeString4(23751, -9521));
    else {
      // A tenth argument is completed with block names only when the mode equals the first option
      // string offered above; every other count returns null.
      boolean retBase = args.length == 10 && decodeString4(23745, 29499).equals(args[8]);
      return retBase ? getMatchingOptionsFromCollection(args, Block3.REGISTRY.getKeys()) : null;
    }
  }

  // decodes an encoded string once and caches the result
  private static String decodeString4(int index, int seed) {
    // The caller's index is XORed with a fixed mask and cut to 16 bits to get the array slot; for
    // example 23748 ^ 0x5cc9 gives slot 13. Any slot of 19 or more would throw
    // ArrayIndexOutOfBoundsException.
    index = (index ^ 0x5cc9) & 0xffff;
    // A slot with no encoded entry returns the empty string and leaves the cache untouched.
    if (encodedStrings4[index] == null) return "";

    // Each slot is decoded at most once; later calls return the interned cached string.
    if (decodedStrings4[index] == null) {
      char[] buffer = encodedStrings4[index].toCharArray();
      int key;

      // The low byte of the first encoded char selects a key from a fixed table, with 255 falling
      // through to the default.
      switch (buffer[0] & 0xff) {
        case 0:
          key = 144;
          break;
        case 1:
          key = 237;
          break;
        case 2:
          key = 122;
          break;
        case 3:
          key = 94;
          break;
        case 4:
          key = 49;
          break;
        case 5:
          key = 143;
          break;
        case 6:
          key = 121;
          break;
        case 7:
          key = 244;
          break;
        case 8:
          key = 28;
          break;
        case 9:
          key = 133;
          break;
        case 10:
          key = 174;
          break;
        case 11:
          key = 136;
          break;
        case 12:
          key = 192;
          break;
        case 13:
          key = 7;
          break;
        case 14:
          key = 184;
          break;
        case 15:
          key = 36;
          break;
        case 16:
          key = 18;
          break;
        case 17:
          key = 148;
          break;
        case 18:
          key = 93;
          break;
        case 19:
          key = 34;
          break;
        case 20:
          key = 177;
          break;
        case 21:
          key = 127;
          break;
        case 22:
          key = 246;
          break;
        case 23:
          key = 167;
          break;
        case 24:
          key = 51;
          break;
        case 25:
          key = 69;
          break;
        case 26:
          key = 227;
          break;
        case 27:
          key = 210;
          break;
        case 28:
          key = 132;
          break;
        case 29:
          key = 6;
          break;
        case 30:
          key = 82;
          break;
        case 31:
          key = 183;
          break;
        case 32:
          key = 109;
          break;
        case 33:
          key = 75;
          break;
        case 34:
          key = 204;
          break;
        case 35:
          key = 131;
          break;
        case 36:
          key = 17;
          break;
        case 37:
          key = 249;
          break;
        case 38:
          key = 162;
          break;
        case 39:
          key = 107;
          break;
        case 40:
          key = 108;
          break;
        case 41:
          key = 77;
          break;
        case 42:
          key = 104;
          break;
        case 43:
          key = 200;
          break;
        case 44:
          key = 58;
          break;
        case 45:
          key = 130;
          break;
        case 46:
          key = 102;
          break;
        case 47:
          key = 187;
          break;
        case 48:
          key = 2;
          break;
        case 49:
          key = 149;
          break;
        case 50:
          key = 48;
          break;
        case 51:
          key = 224;
          break;
        case 52:
          key = 8;
          break;
        case 53:
          key = 160;
          break;
        case 54:
          key = 164;
          break;
        case 55:
          key = 142;
          break;
        case 56:
          key = 163;
          break;
        case 57:
          key = 111;
          break;
        case 58:
          key = 81;
          break;
        case 59:
          key = 62;
          break;
        case 60:
          key = 221;
          break;
        case 61:
          key = 182;
          break;
        case 62:
          key = 236;
          break;
        case 63:
          key = 59;
          break;
        case 64:
          key = 234;
          break;
        case 65:
          key = 32;
          break;
        case 66:
          key = 95;
          break;
        case 67:
          key = 214;
          break;
        case 68:
          key = 219;
          break;
        case 69:
          key = 181;
          break;
        case 70:
          key = 79;
          break;
        case 71:
          key = 99;
          break;
        case 72:
          key = 45;
          break;
        case 73:
          key = 247;
          break;
        case 74:
          key = 239;
          break;
        case 75:
          key = 80;
          break;
        case 76:
          key = 124;
          break;
        case 77:
          key = 140;
          break;
        case 78:
          key = 21;
          break;
        case 79:
          key = 72;
          break;
        case 80:
          key = 152;
          break;
        case 81:
          key = 30;
          break;
        case 82:
          key = 5;
          break;
        case 83:
          key = 112;
          break;
        case 84:
          key = 105;
          break;
        case 85:
          key = 175;
          break;
        case 86:
          key = 161;
          break;
        case 87:
          key = 205;
          break;
        case 88:
          key = 243;
          break;
        case 89:
          key = 173;
          break;
        case 90:
          key = 87;
          break;
        case 91:
          key = 190;
          break;
        case 92:
          key = 83;
          break;
        case 93:
          key = 9;
          break;
        case 94:
          key = 153;
          break;
        case 95:
          key = 157;
          break;
        case 96:
          key = 125;
          break;
        case 97:
          key = 215;
          break;
        case 98:
          key = 202;
          break;
        case 99:
          key = 180;
          break;
        case 100:
          key = 228;
          break;
        case 101:
          key = 206;
          break;
        case 102:
          key = 3;
          break;
        case 103:
          key = 150;
          break;
        case 104:
          key = 218;
          break;
        case 105:
          key = 4;
          break;
        case 106:
          key = 147;
          break;
        case 107:
          key = 88;
          break;
        case 108:
          key = 115;
          break;
        case 109:
          key = 233;
          break;
        case 110:
          key = 15;
          break;
        case 111:
          key = 128;
          break;
        case 112:
          key = 207;
          break;
        case 113:
          key = 151;
          break;
        case 114:
          key = 29;
          break;
        case 115:
          key = 110;
          break;
        case 116:
          key = 55;
          break;
        case 117:
          key = 171;
          break;
        case 118:
          key = 1;
          break;
        case 119:
          key = 231;
          break;
        case 120:
          key = 86;
          break;
        case 121:
          key = 232;
          break;
        case 122:
          key = 156;
          break;
        case 123:
          key = 134;
          break;
        case 124:
          key = 211;
          break;
        case 125:
          key = 217;
          break;
        case 126:
          key = 31;
          break;
        case 127:
          key = 229;
          break;
        case 128:
          key = 137;
          break;
        case 129:
          key = 252;
          break;
        case 130:
          key = 14;
          break;
        case 131:
          key = 65;
          break;
        case 132:
          key = 92;
          break;
        case 133:
          key = 235;
          break;
        case 134:
          key = 100;
          break;
        case 135:
          key = 56;
          break;
        case 136:
          key = 172;
          break;
        case 137:
          key = 74;
          break;
        case 138:
          key = 24;
          break;
        case 139:
          key = 50;
          break;
        case 140:
          key = 60;
          break;
        case 141:
          key = 53;
          break;
        case 142:
          key = 54;
          break;
        case 143:
          key = 84;
          break;
        case 144:
          key = 209;
          break;
        case 145:
          key = 222;
          break;
        case 146:
          key = 120;
          break;
        case 147:
          key = 37;
          break;
        case 148:
          key = 253;
          break;
        case 149:
          key = 40;
          break;
        case 150:
          key = 194;
          break;
        case 151:
          key = 242;
          break;
        case 152:
          key = 208;
          break;
        case 153:
          key = 212;
          break;
        case 154:
          key = 248;
          break;
        case 155:
          key = 240;
          break;
        case 156:
          key = 22;
          break;
        case 157:
          key = 63;
          break;
        case 158:
          key = 35;
          break;
        case 159:
          key = 89;
          break;
        case 160:
          key = 103;
          break;
        case 161:
          key = 188;
          break;
        case 162:
          key = 76;
          break;
        case 163:
          key = 230;
          break;
        case 164:
          key = 39;
          break;
        case 165:
          key = 68;
          break;
        case 166:
          key = 90;
          break;
        case 167:
          key = 216;
          break;
        case 168:
          key = 43;
          break;
        case 169:
          key = 42;
          break;
        case 170:
          key = 0;
          break;
        case 171:
          key = 169;
          break;
        case 172:
          key = 123;
          break;
        case 173:
          key = 170;
          break;
        case 174:
          key = 57;
          break;
        case 175:
          key = 12;
          break;
        case 176:
          key = 201;
          break;
        case 177:
          key = 223;
          break;
        case 178:
          key = 193;
          break;
        case 179:
          key = 91;
          break;
        case 180:
          key = 213;
          break;
        case 181:
          key = 16;
          break;
        case 182:
          key = 119;
          break;
        case 183:
          key = 61;
          break;
        case 184:
          key = 44;
          break;
        case 185:
          key = 26;
          break;
        case 186:
          key = 146;
          break;
        case 187:
          key = 155;
          break;
        case 188:
          key = 33;
          break;
        case 189:
          key = 199;
          break;
        case 190:
          key = 141;
          break;
        case 191:
          key = 185;
          break;
        case 192:
          key = 114;
          break;
        case 193:
          key = 129;
          break;
        case 194:
          key = 238;
          break;
        case 195:
          key = 254;
          break;
        case 196:
          key = 178;
          break;
        case 197:
          key = 98;
          break;
        case 198:
          key = 158;
          break;
        case 199:
          key = 191;
          break;
        case 200:
          key = 154;
          break;
        case 201:
          key = 118;
          break;
        case 202:
          key = 126;
          break;
        case 203:
          key = 113;
          break;
        case 204:
          key = 186;
          break;
        case 205:
          key = 226;
          break;
        case 206:
          key = 255;
          break;
        case 207:
          key = 165;
          break;
        case 208:
          key = 96;
          break;
        case 209:
          key = 251;
          break;
        case 210:
          key = 41;
          break;
        case 211:
          key = 198;
          break;
        case 212:
          key = 10;
          break;
        case 213:
          key = 197;
          break;
        case 214:
          key = 106;
          break;
        case 215:
          key = 189;
          break;
        case 216:
          key = 23;
          break;
        case 217:
          key = 241;
          break;
        case 218:
          key = 135;
          break;
        case 219:
          key = 145;
          break;
        case 220:
          key = 117;
          break;
        case 221:
          key = 176;
          break;
        case 222:
          key = 19;
          break;
        case 223:
          key = 195;
          break;
        case 224:
          key = 13;
          break;
        case 225:
          key = 70;
          break;
        case 226:
          key = 116;
          break;
        case 227:
          key = 67;
          break;
        case 228:
          key = 97;
          break;
        case 229:
          key = 20;
          break;
        case 230:
          key = 66;
          break;
        case 231:
          key = 73;
          break;
        case 232:
          key = 85;
          break;
        case 233:
          key = 46;
          break;
        case 234:
          key = 203;
          break;
        case 235:
          key = 166;
          break;
        case 236:
          key = 11;
          break;
        case 237:
          key = 64;
          break;
        case 238:
          key = 27;
          break;
        case 239:
          key = 47;
          break;
        case 240:
          key = 245;
          break;
        case 241:
          key = 159;
          break;
        case 242:
          key = 78;
          break;
        case 243:
          key = 139;
          break;
        case 244:
          key = 250;
          break;
        case 245:
          key = 179;
          break;
        case 246:
          key = 38;
          break;
        case 247:
          key = 138;
          break;
        case 248:
          key = 71;
          break;
        case 249:
          key = 25;
          break;
        case 250:
          key = 220;
          break;
        case 251:
          key = 196;
          break;
        case 252:
          key = 168;
          break;
        case 253:
          key = 101;
          break;
        case 254:
          key = 52;
          break;
        default:
          key = 225;
          break;
      }

      // Both running keys are bytes: a seed byte minus the table key, wrapped into 0 to 255 by
      // adding 256; a low byte of 137 with key 200 gives -63, which becomes 193.
      int first = (seed & 0xff) - key;

      if (first < 0)
        first += 256;

      // Masking with 0xffff before the shift makes negative seeds usable; -29780 becomes 35756,
      // whose high byte is 139 and low byte 172.
      int second = ((seed & 0xffff) >>> 8) - key;

      if (second < 0)
        second += 256;

      // Even positions use the first running key and odd ones the second; after each char is
      // decoded its key is rotated right by three within a byte and XORed with the decoded char,
      // so every char depends on all earlier chars of the same parity.
      for (int i = 0; i < buffer.length; ++i) {
        if (i % 2 == 0) {
          buffer[i] ^= first;
          first = ((first >>> 3 | first << 5) ^ buffer[i]) & 0xff;
        } else {
          buffer[i] ^= second;
          second = ((second >>> 3 | second << 5) ^ buffer[i]) & 0xff;
        }
      }

      // Interning makes repeated lookups return the same String instance, which the equals checks
      // in execute and tabComplete do not require but tolerate.
      decodedStrings4[index] = new String(buffer).intern();
    }

    return decodedStrings4[index];
  }

  /**
   * Parallel arrays of 19 slots: the encoded source text filled once by the static block, and the
   * decoded cache filled on demand.
   */
  private static final String[] encodedStrings4;
  private static final String[] decodedStrings4;

  static {
    // Nineteen slots are reserved here, matching the size of the decode cache.
    String[] strings = new String[19];
    int count = 0;
    String data = "";
    int length = data.length();
    // The first segment length is fixed here; every later length is read from the character that
    // follows the previous segment.
    char segmentLength = 27;
    int pos = -1;
    int key = 123;
    boolean lastBlock = false;

    // each segment is preceded by its length; the first segment's length is fixed
    if (length > 0)
    while (true) {
      pos++;
      // Incrementing pos first steps over the length character, or starts at 0 on the first pass
      // because pos begins at -1.
      char[] buffer = data.substring(pos, pos + segmentLength).toCharArray();
      int i = 0;

      do {
        int mask;

        // The mask cycles through seven values by position within the segment and is combined with
        // the block's key for each char.
        switch (i % 7) {
          case 0:
            mask = 69;
            break;
          case 1:
            mask = 84;
            break;
          case 2:
            mask = 91;
            break;
          case 3:
            mask = 11;
            break;
          case 4:
            mask = 16;
            break;
          case 5:
            mask = 20;
            break;
          default:
            mask = 56;
            break;
        }

        buffer[i] ^= key ^ mask;
        i++;
      } while (i < buffer.length);

      // count advances once per segment, so the blocks together must hold no more than 19
      // segments.
      strings[count++] = new String(buffer).intern();

      // When the block has more text, the char at pos gives the next segment's length and the loop
      // continues within the same block.
      if ((pos += segmentLength) < length) {
        segmentLength = data.charAt(pos);
        continue;
      }

      // After the second block ends the loop exits; after the first it resets pos, key and segment
      // length to read the second block into the same array.
      if (lastBlock)
        break;

      // the second block uses its own key and first segment length
      lastBlock = true;
      data = "";
      length = data.length();
      segmentLength = 22;
      pos = -1;
      key = 80;
    }

    encodedStrings4 = strings;
    // The cache starts all null so decodeString4 decodes each slot on its first request.
    decodedStrings4 = new String[19];
  }
}
