package unnamed;

import com.google.common.collect.Lists;

import java.util.LinkedList;
import java.util.List;

public class FillCommand
  extends ArgumentParser
{
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Builds the encrypted string table from two length-prefixed blobs
  static
  {
    String[] table = new String[19];
    int count = 0;
    String blob = "";
    int blobLength = ""
            .length();
    char segmentLength = '\u0004';
    int offset = -1;
    int key = 97;
    boolean secondBlob = false;
    if (blobLength > 0)
    while (true)
    {
      offset++;
      String segment = blob.substring(offset, offset + segmentLength);
      char[] chars = segment.toCharArray();
      int index = 0;
      do
      {
        int mask;
        switch (index % 7)
        {
          case 0:
            mask = 97;
            break;
          case 1:
            mask = 29;
            break;
          case 2:
            mask = 109;
            break;
          case 3:
            mask = 1;
            break;
          case 4:
            mask = 67;
            break;
          case 5:
            mask = 47;
            break;
          default:
            mask = 84;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      table[count++] = new String(chars).intern();
      offset += segmentLength;
      if (offset < blobLength)
      {
        segmentLength = blob.charAt(offset);
        continue;
      }
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = ""
              .length();
      segmentLength = '\u0015';
      offset = -1;
      key = 60;
      secondBlob = true;
    }
    encryptedStrings = table;
    decryptedStrings = new String[19];
  }

  @Override
  public String getName()
  {
    return decrypt(-2594, -25444);
  }
  
  @Override
  public int getRequiredLevel()
  {
    return 2;
  }
  
  @Override
  public String getUsage(CommandSender sender)
  {
    return decrypt(-2612, -29744);
  }
  
  @Override
  public void execute(CommandSender sender, String[] args)
    throws MessageException
  {
    if (args.length < 9) {
      throw new SyntaxException(decrypt(-2615, -13676));
    }
    sender.setCommandStat(MessageType.Handler.AFFECTED_BLOCKS, 0);
    BlockPos start = parseBlockPos(sender, args, 0, false);
    BlockPos end = parseBlockPos(sender, args, 3, false);
    BlockPos destination = parseBlockPos(sender, args, 6, false);
    
    Region source = new Region(start, end);
    Region target = new Region(destination, destination.add(source.getSize()));
    
    int volume = source.getXSize() * source.getYSize() * source.getZSize();
    if (volume > 32768) {
      throw new MessageException(decrypt(-2617, -9557), volume, 32768);
    }
    boolean move = false;
    Block3 filterBlock = null;
    int filterMeta = -1;
    if ((args.length < 11 || (!args[10].equals(decrypt(-2623, -32090)) && !args[10].equals(decrypt(-2610, 13336))))
        && source.intersectsWith(target)) {
      throw new MessageException(decrypt(-2596, -11989));
    }
    if (args.length >= 11 && args[10].equals(decrypt(-2621, 28640))) {
      move = true;
    }
    if (source.minY < 0 || source.maxY >= 256 || target.minY < 0 || target.maxY >= 256) {
      throw new MessageException(decrypt(-2616, -10287));
    }
    World world = sender.getWorld();
    if (!world.isAreaLoaded(source) || !world.isAreaLoaded(target)) {
      throw new MessageException(decrypt(-2618, -26909));
    }
    boolean masked = false;
    if (args.length >= 10)
    {
      if (args[9].equals(decrypt(-2614, 28449)))
      {
        masked = true;
      }
      else if (args[9].equals(decrypt(-2611, 30680)))
      {
        if (args.length < 12) {
          throw new SyntaxException(decrypt(-2612, -29744));
        }
        filterBlock = getItemByName(sender, args[11]);
        if (args.length >= 13) {
          filterMeta = parseIntBounded(args[12], 0, 15);
        }
      }
    }
    
    List<Placement> fullBlocks = Lists.newArrayList();
    List<Placement> tileBlocks = Lists.newArrayList();
    List<Placement> otherBlocks = Lists.newArrayList();
    LinkedList<BlockPos> positions = Lists.newLinkedList();
    BlockPos offset = new BlockPos(target.minX - source.minX, target.minY - source.minY, target.minZ - source.minZ);
    
    for (int z = source.minZ; z <= source.maxZ; z++) {
      for (int y = source.minY; y <= source.maxY; y++) {
        for (int x = source.minX; x <= source.maxX; x++)
        {
          BlockPos from = new BlockPos(x, y, z);
          BlockPos to = from.add(offset);
          BlockState state = world.getBlockState(from);
          if (masked && state.getBlock() == Blocks.AIR) {
            continue;
          }
          if (filterBlock != null)
          {
            if (state.getBlock() != filterBlock) {
              continue;
            }
            if (filterMeta >= 0 && state.getBlock().getMetaFromState(state) != filterMeta) {
              continue;
            }
          }
          TileEntity tileEntity = world.getTileEntity(from);
          if (tileEntity != null)
          {
            CompoundTag tag = new CompoundTag();
            tileEntity.writeToTag(tag);
            tileBlocks.add(new Placement(to, state, tag));
            positions.addLast(from);
          }
          else if (!state.getBlock().isFullBlock() && !state.getBlock().isFullCube())
          {
            otherBlocks.add(new Placement(to, state, null));
            positions.addFirst(from);
          }
          else
          {
            fullBlocks.add(new Placement(to, state, null));
            positions.addLast(from);
          }
        }
      }
    }
    
    if (move)
    {
      for (BlockPos position : positions)
      {
        TileEntity tileEntity = world.getTileEntity(position);
        if (tileEntity instanceof Inventory) {
          ((Inventory) tileEntity).clear();
        }
        world.setBlockState(position, Blocks.BARRIER.getDefaultState(), 2);
      }
      for (BlockPos position : positions) {
        world.setBlockState(position, Blocks.AIR.getDefaultState(), 3);
      }
    }
    
    List<Placement> placements = Lists.newArrayList();
    placements.addAll(fullBlocks);
    placements.addAll(tileBlocks);
    placements.addAll(otherBlocks);
    List<Placement> reversed = Lists.reverse(placements);
    
    for (Placement placement : reversed)
    {
      TileEntity tileEntity = world.getTileEntity(placement.position);
      if (tileEntity instanceof Inventory) {
        ((Inventory) tileEntity).clear();
      }
      world.setBlockState(placement.position, Blocks.BARRIER.getDefaultState(), 2);
    }
    
    int count = 0;
    for (Placement placement : placements) {
      if (world.setBlockState(placement.position, placement.state, 2)) {
        count++;
      }
    }
    
    for (Placement placement : tileBlocks)
    {
      TileEntity tileEntity = world.getTileEntity(placement.position);
      if (placement.tileData != null && tileEntity != null)
      {
        placement.tileData.putInt("", placement.position.getX());
        placement.tileData.putInt("", placement.position.getY());
        placement.tileData.putInt("", placement.position.getZ());
        tileEntity.readFromTag(placement.tileData);
        tileEntity.markDirty();
      }
      world.setBlockState(placement.position, placement.state, 2);
    }
    
    for (Placement placement : reversed) {
      world.notifyNeighbors(placement.position, placement.state.getBlock());
    }
    
    List<NextTickListEntry> pendingUpdates = world.getPendingBlockUpdates(source, false);
    if (pendingUpdates != null) {
      for (NextTickListEntry entry : pendingUpdates) {
        if (source.isVecInside(entry.position)) {
          world.scheduleUpdate(entry.position.add(offset), entry.getBlock(), (int) (entry.scheduledTime - world.getTotalWorldTime()), entry.priority);
        }
      }
    }
    
    if (count <= 0) {
      throw new MessageException(decrypt(-2593, -18851));
    }
    sender.setCommandStat(MessageType.Handler.AFFECTED_BLOCKS, count);
    
    notifyOperators(sender, this, decrypt(-2622, 6940), Integer.valueOf(count));
    if (MessageException.getCodes() == null) {
      MessageException.setCodes(new int[3]);
    }
  }
  
  @Override
  public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos)
  {
    if ((args.length > 0) && (args.length <= 3)) {
      return getTabCompletionsBlockPos(args, 0, pos);
    }
    if ((args.length > 3) && (args.length <= 6)) {
      return getTabCompletionsBlockPos(args, 3, pos);
    }
    if ((args.length > 6) && (args.length <= 9)) {
      return getTabCompletionsBlockPos(args, 6, pos);
    }
    if (args.length == 10) {
      return getMatchingOptions(args, new String[] { decrypt(-2624, 9204), decrypt(-2609, 11050), decrypt(-2613, -21063) });
    }
    if (args.length == 11) {
      return getMatchingOptions(args, new String[] { decrypt(-2620, 4532), decrypt(-2619, -11657), decrypt(-2621, 28640) });
    }
    if ((args.length == 12) && (decrypt(-2613, -21063).equals(args[9]))) {
      return getMatchingOptionsFromCollection(args, Block3.REGISTRY.getKeys());
    }
    return null;
  }

  // Decrypts and caches an entry of the string table
  private static String decrypt(int id, int key)
  {
    int index = (id ^ 0xfffff5ce) & 0xffff;
    if (encryptedStrings[index] == null) return "";
    if (decryptedStrings[index] == null)
    {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff)
      {
        case 0: shift = 154; break;
        case 1: shift = 75; break;
        case 2: shift = 201; break;
        case 3: shift = 135; break;
        case 4: shift = 161; break;
        case 5: shift = 185; break;
        case 6: shift = 194; break;
        case 7: shift = 177; break;
        case 8: shift = 204; break;
        case 9: shift = 223; break;
        case 10: shift = 61; break;
        case 11: shift = 240; break;
        case 12: shift = 219; break;
        case 13: shift = 51; break;
        case 14: shift = 199; break;
        case 15: shift = 246; break;
        case 16: shift = 108; break;
        case 17: shift = 176; break;
        case 18: shift = 241; break;
        case 19: shift = 130; break;
        case 20: shift = 183; break;
        case 21: shift = 15; break;
        case 22: shift = 1; break;
        case 23: shift = 23; break;
        case 24: shift = 230; break;
        case 25: shift = 64; break;
        case 26: shift = 76; break;
        case 27: shift = 6; break;
        case 28: shift = 28; break;
        case 29: shift = 45; break;
        case 30: shift = 94; break;
        case 31: shift = 93; break;
        case 32: shift = 99; break;
        case 33: shift = 233; break;
        case 34: shift = 83; break;
        case 35: shift = 55; break;
        case 36: shift = 58; break;
        case 37: shift = 19; break;
        case 38: shift = 181; break;
        case 39: shift = 14; break;
        case 40: shift = 187; break;
        case 41: shift = 221; break;
        case 42: shift = 106; break;
        case 43: shift = 196; break;
        case 44: shift = 211; break;
        case 45: shift = 212; break;
        case 46: shift = 172; break;
        case 47: shift = 243; break;
        case 48: shift = 73; break;
        case 49: shift = 207; break;
        case 50: shift = 5; break;
        case 51: shift = 98; break;
        case 52: shift = 105; break;
        case 53: shift = 255; break;
        case 54: shift = 71; break;
        case 55: shift = 198; break;
        case 56: shift = 3; break;
        case 57: shift = 140; break;
        case 58: shift = 253; break;
        case 59: shift = 137; break;
        case 60: shift = 4; break;
        case 61: shift = 220; break;
        case 62: shift = 250; break;
        case 63: shift = 117; break;
        case 64: shift = 65; break;
        case 65: shift = 60; break;
        case 66: shift = 62; break;
        case 67: shift = 48; break;
        case 68: shift = 162; break;
        case 69: shift = 114; break;
        case 70: shift = 81; break;
        case 71: shift = 147; break;
        case 72: shift = 173; break;
        case 73: shift = 119; break;
        case 74: shift = 124; break;
        case 75: shift = 152; break;
        case 76: shift = 249; break;
        case 77: shift = 95; break;
        case 78: shift = 22; break;
        case 79: shift = 182; break;
        case 80: shift = 118; break;
        case 81: shift = 139; break;
        case 82: shift = 77; break;
        case 83: shift = 116; break;
        case 84: shift = 30; break;
        case 85: shift = 109; break;
        case 86: shift = 143; break;
        case 87: shift = 167; break;
        case 88: shift = 193; break;
        case 89: shift = 178; break;
        case 90: shift = 166; break;
        case 91: shift = 115; break;
        case 92: shift = 107; break;
        case 93: shift = 236; break;
        case 94: shift = 141; break;
        case 95: shift = 200; break;
        case 96: shift = 205; break;
        case 97: shift = 86; break;
        case 98: shift = 202; break;
        case 99: shift = 126; break;
        case 100: shift = 215; break;
        case 101: shift = 189; break;
        case 102: shift = 248; break;
        case 103: shift = 11; break;
        case 104: shift = 123; break;
        case 105: shift = 100; break;
        case 106: shift = 32; break;
        case 107: shift = 174; break;
        case 108: shift = 39; break;
        case 109: shift = 235; break;
        case 110: shift = 27; break;
        case 111: shift = 153; break;
        case 112: shift = 52; break;
        case 113: shift = 175; break;
        case 114: shift = 210; break;
        case 115: shift = 238; break;
        case 116: shift = 10; break;
        case 117: shift = 251; break;
        case 118: shift = 132; break;
        case 119: shift = 68; break;
        case 120: shift = 127; break;
        case 121: shift = 206; break;
        case 122: shift = 125; break;
        case 123: shift = 237; break;
        case 124: shift = 24; break;
        case 125: shift = 46; break;
        case 126: shift = 146; break;
        case 127: shift = 232; break;
        case 128: shift = 228; break;
        case 129: shift = 244; break;
        case 130: shift = 113; break;
        case 131: shift = 89; break;
        case 132: shift = 209; break;
        case 133: shift = 195; break;
        case 134: shift = 148; break;
        case 135: shift = 53; break;
        case 136: shift = 179; break;
        case 137: shift = 164; break;
        case 138: shift = 72; break;
        case 139: shift = 186; break;
        case 140: shift = 47; break;
        case 141: shift = 190; break;
        case 142: shift = 69; break;
        case 143: shift = 91; break;
        case 144: shift = 231; break;
        case 145: shift = 203; break;
        case 146: shift = 26; break;
        case 147: shift = 192; break;
        case 148: shift = 79; break;
        case 149: shift = 97; break;
        case 150: shift = 254; break;
        case 151: shift = 111; break;
        case 152: shift = 33; break;
        case 153: shift = 36; break;
        case 154: shift = 142; break;
        case 155: shift = 57; break;
        case 156: shift = 43; break;
        case 157: shift = 104; break;
        case 158: shift = 224; break;
        case 159: shift = 85; break;
        case 160: shift = 138; break;
        case 161: shift = 37; break;
        case 162: shift = 12; break;
        case 163: shift = 216; break;
        case 164: shift = 169; break;
        case 165: shift = 29; break;
        case 166: shift = 102; break;
        case 167: shift = 2; break;
        case 168: shift = 82; break;
        case 169: shift = 158; break;
        case 170: shift = 171; break;
        case 171: shift = 156; break;
        case 172: shift = 121; break;
        case 173: shift = 155; break;
        case 174: shift = 59; break;
        case 175: shift = 13; break;
        case 176: shift = 78; break;
        case 177: shift = 234; break;
        case 178: shift = 38; break;
        case 179: shift = 122; break;
        case 180: shift = 184; break;
        case 181: shift = 222; break;
        case 182: shift = 242; break;
        case 183: shift = 74; break;
        case 184: shift = 188; break;
        case 185: shift = 63; break;
        case 186: shift = 20; break;
        case 187: shift = 160; break;
        case 188: shift = 149; break;
        case 189: shift = 226; break;
        case 190: shift = 225; break;
        case 191: shift = 31; break;
        case 192: shift = 239; break;
        case 193: shift = 40; break;
        case 194: shift = 41; break;
        case 195: shift = 197; break;
        case 196: shift = 18; break;
        case 197: shift = 70; break;
        case 198: shift = 214; break;
        case 199: shift = 245; break;
        case 200: shift = 80; break;
        case 201: shift = 229; break;
        case 202: shift = 87; break;
        case 203: shift = 50; break;
        case 204: shift = 134; break;
        case 205: shift = 54; break;
        case 206: shift = 90; break;
        case 207: shift = 16; break;
        case 208: shift = 44; break;
        case 209: shift = 217; break;
        case 210: shift = 227; break;
        case 211: shift = 165; break;
        case 212: shift = 0; break;
        case 213: shift = 21; break;
        case 214: shift = 49; break;
        case 215: shift = 110; break;
        case 216: shift = 131; break;
        case 217: shift = 159; break;
        case 218: shift = 56; break;
        case 219: shift = 66; break;
        case 220: shift = 129; break;
        case 221: shift = 88; break;
        case 222: shift = 35; break;
        case 223: shift = 120; break;
        case 224: shift = 96; break;
        case 225: shift = 112; break;
        case 226: shift = 163; break;
        case 227: shift = 168; break;
        case 228: shift = 9; break;
        case 229: shift = 25; break;
        case 230: shift = 84; break;
        case 231: shift = 8; break;
        case 232: shift = 136; break;
        case 233: shift = 208; break;
        case 234: shift = 103; break;
        case 235: shift = 17; break;
        case 236: shift = 67; break;
        case 237: shift = 157; break;
        case 238: shift = 218; break;
        case 239: shift = 151; break;
        case 240: shift = 145; break;
        case 241: shift = 180; break;
        case 242: shift = 133; break;
        case 243: shift = 34; break;
        case 244: shift = 42; break;
        case 245: shift = 128; break;
        case 246: shift = 247; break;
        case 247: shift = 252; break;
        case 248: shift = 170; break;
        case 249: shift = 213; break;
        case 250: shift = 144; break;
        case 251: shift = 7; break;
        case 252: shift = 101; break;
        case 253: shift = 191; break;
        case 254: shift = 150; break;
        default: shift = 92; break;
      }
      int evenKey = (key & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((key & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++)
      {
        if (i % 2 == 0)
        {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else
        {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }
  
  static class Placement
  {
    public final BlockPos position;
    public final BlockState state;
    public final CompoundTag tileData;
    
    public Placement(BlockPos position, BlockState state, CompoundTag tileData)
    {
      this.position = position;
      this.state = state;
      this.tileData = tileData;
    }
  }
}
