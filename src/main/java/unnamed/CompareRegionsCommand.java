/*
 * Runs a server command that checks whether a box of blocks matches a second box, taking three
 * positions from nine arguments: the first two bound the source box, the third is the corner the
 * target grows from. It rejects boxes above a volume cap, boxes outside heights 0 to 255 and boxes
 * that are not loaded. It then walks the source block by block and throws at the first block state
 * or tile entity that differs, so only a full match reports the count of compared blocks. Every
 * user-facing text comes from a string table that the static initializer fills and decodeString
 * expands on demand.
 */
package unnamed;

import java.util.List;

public class CompareRegionsCommand extends ArgumentParser
{
	@Override
	public String getName()
	{
		// The id picks a slot of the string table (9936 ^ 0x26D7 gives slot 7); the salt seeds its
		// decoding.
		return decodeString(9936, -4005);
	}

	@Override
	public int getRequiredLevel()
	{
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return decodeString(9943, 2142);
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws MessageException
	{
		// Nine arguments are three coordinate triples; a tenth, checked further down, is optional.
		if(args.length < 9)
		{
			throw new SyntaxException(decodeString(9939, 28443));
		}
		else
		{
			// The stat is zeroed first, so any run that throws below leaves the affected-block
			// count at 0.
			sender.setCommandStat(MessageType.Handler.AFFECTED_BLOCKS, 0);
			BlockPos firstBlockPos = parseBlockPos(sender, args, 0, false);
			BlockPos secondBlockPos = parseBlockPos(sender, args, 3, false);
			BlockPos targetPos = parseBlockPos(sender, args, 6, false);
			Region region = new Region(firstBlockPos, secondBlockPos);
			// The target box reaches from targetPos by the source box's size; it feeds only the
			// height and loaded checks, since the loop maps source blocks through deltaPos.
			Region region2 = new Region(targetPos, targetPos.add(region.getSize()));
			int j = region.getXSize() * region.getYSize() * region.getZSize();

			// Volume in blocks: for example 100 × 100 × 60 = 600000 exceeds the 32768 × 16 =
			// 524288 cap and is rejected before any block is read.
			if(j > 32768*16)
			{
				throw new MessageException(decodeString(9950, -16343), j, 32768*16);
			}
			else if(region.minY >= 0 && region.maxY < 256 && region2.minY >= 0 && region2.maxY < 256)
			{
				World world = sender.getWorld();
				boolean canReplaceFirstRegion = world.isAreaLoaded(region);
				// The target's load state is only asked when the source is loaded; otherwise the
				// short-circuit leaves this false and an unloaded source reaches the last else
				// branch.
				boolean canReplaceSecondRegion = canReplaceFirstRegion && world.isAreaLoaded(region2);
				boolean replaceOnlyAirBlocks = false;

				// Source loaded but target not; this branch and the unloaded-source branch throw
				// the same message.
				if(canReplaceFirstRegion && !canReplaceSecondRegion)
				{
					throw new MessageException(decodeString(9951, -20031));
				}
				else if(canReplaceFirstRegion && canReplaceSecondRegion)
				{
					// A tenth argument equal to one fixed option string turns on the air skip; any
					// other tenth argument is ignored.
					if(args.length > 9 && args[9].equals(decodeString(9942, -8515)))
					{
						replaceOnlyAirBlocks = true;
					}
					int changedBlocksAmount = 0;
					// Offset from each source block to its partner, taken between the two boxes'
					// minimum corners.
					BlockPos deltaPos = new BlockPos(region2.minX - region.minX, region2.minY - region.minY, region2.minZ - region.minZ);
					// Both positions are reset through setPosition for every block rather than
					// built anew per step.
					BlockPosCache blockPos = new BlockPosCache(0, 0, 0);
					BlockPosCache blockPos2 = new BlockPosCache(0, 0, 0);

					// Walks z, then y, then x, so the mismatch that ends the command is the first
					// one in that order.
					for(int z = region.minZ; z <= region.maxZ; ++z)
					{
						for(int y = region.minY; y <= region.maxY; ++y)
						{
							for(int x = region.minX; x <= region.maxX; ++x)
							{
								blockPos.setPosition(x, y, z);
								blockPos2.setPosition(x + deltaPos.getX(), y + deltaPos.getY(), z + deltaPos.getZ());
								boolean changedBlock = false;
								BlockState blockState = world.getBlockState(blockPos);

								// with the option set, air blocks of the first region are skipped
								if(!replaceOnlyAirBlocks || blockState.getBlock() != Blocks.AIR)
								{
									// States are compared with !=, so two distinct state objects
									// count as different.
									if(blockState != world.getBlockState(blockPos2))
									{
										changedBlock = true;
									}
									else
									{
										TileEntity tileEntity1 = world.getTileEntity(blockPos);
										TileEntity tileEntity2 = world.getTileEntity(blockPos2);

										// With matching states the tile entity data decides: both
										// are written to fresh tags, put through the same remove
										// calls and compared with equals.
										if(tileEntity1 != null && tileEntity2 != null)
										{
											CompoundTag compoundTag = new CompoundTag();
											tileEntity1.writeToTag(compoundTag);
											compoundTag.remove("");
											compoundTag.remove("");
											compoundTag.remove("");
											CompoundTag compoundTag2 = new CompoundTag();
											tileEntity2.writeToTag(compoundTag2);
											compoundTag2.remove("");
											compoundTag2.remove("");
											compoundTag2.remove("");
											changedBlock = !compoundTag.equals(compoundTag2);
										}
										else if(tileEntity1 != null)
										{
											// Only the source having a tile entity counts as a
											// difference; only the target having one, or neither,
											// does not.
											changedBlock = true;
										}
									}
									// Counts every compared block, differing or not, before the
									// throw; since a difference aborts the command, the total is
									// reported only when all compared blocks matched.
									++changedBlocksAmount;

									if(changedBlock)
									{
										// The first differing block ends the command with an
										// error; later blocks are never checked.
										throw new MessageException(decodeString(9938, -13086));
									}
								}
							}
						}
					}
					// On a full match the count of compared blocks, skipped air excluded, becomes
					// the stat and goes into the operator notice.
					sender.setCommandStat(MessageType.Handler.AFFECTED_BLOCKS, changedBlocksAmount);
					FillCommand.notifyOperators(sender, this, decodeString(9949, 526), changedBlocksAmount);
				}
				else
				{
					throw new MessageException(decodeString(9951, -20031));
				}
			}
			else
			{
				// Either box reaches below height 0 or above 255.
				throw new MessageException(decodeString(9937, -19090));
			}
		}
	}

	@Override
	public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos)
	{
		// Argument counts 1–3, 4–6 and 7–9 complete the first corner, second corner and target
		// corner, each from its triple's first index.
		if(args.length > 0 && args.length <= 3)
		{
			return getTabCompletionsBlockPos(args, 0, pos);
		}
		else if(args.length > 3 && args.length <= 6)
		{
			return getTabCompletionsBlockPos(args, 3, pos);
		}
		else if(args.length > 6 && args.length <= 9)
		{
			return getTabCompletionsBlockPos(args, 6, pos);
		}
		else
		{
			// The tenth argument is offered two fixed options; any other count gets null.
			return args.length == 10 ? getMatchingOptions(args, new String[] {decodeString(9940, -15026), decodeString(9941, 12984)}) : null;
		}
	}

	// Splits the two length-prefixed data blocks into the encoded string table.
	static
	{
		// Eleven slots, matching the ids that decodeString maps to 0 through 10.
		String[] strings = new String[11];
		int used = 0;
		String data = "";
		int dataLength = data.length();
		// freq is the length of the next chunk; char_index stands on the char just before that
		// chunk, hence the start at -1 and the pre-increment.
		int freq = 22;
		int char_index = -1;
		int c_code = 57;
		boolean secondPart = false;

		while(dataLength > 0)
		{
			char_index++;
			char[] chars = data.substring(char_index, char_index + freq).toCharArray();
			int i = 0;
			do
			{
				int mask;
				// The XOR key for a char is c_code combined with one of seven masks chosen by its
				// position in the chunk modulo 7.
				switch(i % 7)
				{
					case 0: mask = 76; break;
					case 1: mask = 87; break;
					case 2: mask = 127; break;
					case 3: mask = 87; break;
					case 4: mask = 4; break;
					case 5: mask = 121; break;
					default: mask = 3; break;
				}
				chars[i] = (char)(chars[i] ^ (c_code ^ mask));
				i++;
			}
			while(i < chars.length);
			strings[used++] = new String(chars).intern();

			// After a chunk, the char that follows gives the next chunk's length; at the end of
			// the first block the second block is loaded with its own first length and key, and
			// the end of the second block stops the loop.
			if((char_index += freq) < dataLength)
			{
				freq = data.charAt(char_index);
			}
			else if(!secondPart)
			{
				data = "";
				dataLength = data.length();
				freq = 30;
				char_index = -1;
				c_code = 15;
				secondPart = true;
			}
			else
			{
				break;
			}
		}
		encodedStrings = strings;
		decodedStrings = new String[11];
	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// Decodes a table entry on first use and caches the result.
	private static String decodeString(int stringId, int salt)
	{
		// Maps an id into the table by XOR with 0x26D7: for example 9943 gives slot 0 and 9949
		// gives slot 10.
		int index = (stringId ^ 0x26D7) & 0xFFFF;
		if(encodedStrings[index] == null) return "";
		// Each slot is decoded at most once; later calls return the cached, interned string.
		if(decodedStrings[index] == null)
		{
			char[] chars;

			chars = encodedStrings[index].toCharArray();

			int shift  = 0;

			// The low byte of the first char selects a shift through a fixed table; values 0 to
			// 254 are listed and 255 falls to the default.
			switch(chars[0] & 0xFF)
			{
				case 0:  shift = 196; break;
				case 1:  shift = 70; break;
				case 2:  shift = 108; break;
				case 3:  shift = 32; break;
				case 4:  shift = 48; break;
				case 5:  shift = 57; break;
				case 6:  shift = 128; break;
				case 7:  shift = 83; break;
				case 8:  shift = 238; break;
				case 9:  shift = 59; break;

				case 10: shift = 21; break;
				case 11: shift = 25; break;
				case 12: shift = 217; break;
				case 13: shift = 173; break;
				case 14: shift = 76; break;
				case 15: shift = 203; break;
				case 16: shift = 170; break;
				case 17: shift = 246; break;
				case 18: shift = 143; break;
				case 19: shift = 151; break;

				case 20: shift = 218; break;
				case 21: shift = 186; break;
				case 22: shift = 100; break;
				case 23: shift = 184; break;
				case 24: shift = 29;  break;
				case 25: shift = 174; break;
				case 26: shift = 189; break;
				case 27: shift = 221; break;
				case 28: shift = 103; break;
				case 29: shift = 71;  break;

				case 30: shift = 141; break;
				case 31: shift = 113; break;
				case 32: shift = 248; break;
				case 33: shift = 187; break;
				case 34: shift = 165; break;
				case 35: shift = 241; break;
				case 36: shift = 7;   break;
				case 37: shift = 195; break;
				case 38: shift = 209; break;
				case 39: shift = 118; break;

				case 40: shift = 72; break;
				case 41: shift = 61; break;
				case 42: shift = 95; break;
				case 43: shift = 145; break;
				case 44: shift = 67; break;
				case 45: shift = 198; break;
				case 46: shift = 42; break;
				case 47: shift = 239; break;
				case 48: shift = 214; break;
				case 49: shift = 30; break;

				case 50: shift = 4; break;
				case 51: shift = 39; break;
				case 52: shift = 185; break;
				case 53: shift = 122; break;
				case 54: shift = 28; break;
				case 55: shift = 11; break;
				case 56: shift = 251; break;
				case 57: shift = 18; break;
				case 58: shift = 109; break;
				case 59: shift = 43; break;

				case 60: shift = 232; break;
				case 61: shift = 96; break;
				case 62: shift = 204; break;
				case 63: shift = 162; break;
				case 64: shift = 93; break;
				case 65: shift = 116; break;
				case 66: shift = 40; break;
				case 67: shift = 36; break;
				case 68: shift = 69; break;
				case 69: shift = 75; break;

				case 70: shift = 81; break;
				case 71: shift = 237; break;
				case 72: shift = 243; break;
				case 73: shift = 55; break;
				case 74: shift = 205; break;
				case 75: shift = 112; break;
				case 76: shift = 47; break;
				case 77: shift = 104; break;
				case 78: shift = 159; break;
				case 79: shift = 73; break;

				case 80: shift = 56; break;
				case 81: shift = 54; break;
				case 82: shift = 158; break;
				case 83: shift = 150; break;
				case 84: shift = 139; break;
				case 85: shift = 234; break;
				case 86: shift = 179; break;
				case 87: shift = 58; break;
				case 88: shift = 224; break;
				case 89: shift = 229; break;

				case 90: shift = 1; break;
				case 91: shift = 24; break;
				case 92: shift = 19; break;
				case 93: shift = 102; break;
				case 94: shift = 132; break;
				case 95: shift = 216; break;
				case 96: shift = 146; break;
				case 97: shift = 52; break;
				case 98: shift = 124; break;
				case 99: shift = 121; break;

				case 100: shift = 97; break;
				case 101: shift = 233; break;
				case 102: shift = 117; break;
				case 103: shift = 230; break;
				case 104: shift = 154; break;
				case 105: shift = 130; break;
				case 106: shift = 207; break;
				case 107: shift = 33; break;
				case 108: shift = 94; break;
				case 109: shift = 6; break;

				case 110: shift = 137; break;
				case 111: shift = 211; break;
				case 112: shift = 27; break;
				case 113: shift = 160; break;
				case 114: shift = 51; break;
				case 115: shift = 155; break;
				case 116: shift = 107; break;
				case 117: shift = 20; break;
				case 118: shift = 87; break;
				case 119: shift = 247; break;

				case 120: shift = 120; break;
				case 121: shift = 44; break;
				case 122: shift = 167; break;
				case 123: shift = 153; break;
				case 124: shift = 14; break;
				case 125: shift = 254; break;
				case 126: shift = 142; break;
				case 127: shift = 74; break;
				case 128: shift = 15; break;
				case 129: shift = 99; break;

				case 130: shift = 119; break;
				case 131: shift = 231; break;
				case 132: shift = 164; break;
				case 133: shift = 138; break;
				case 134: shift = 190; break;
				case 135: shift = 180; break;
				case 136: shift = 148; break;
				case 137: shift = 171; break;
				case 138: shift = 37; break;
				case 139: shift = 219; break;

				case 140: shift = 181; break;
				case 141: shift = 38; break;
				case 142: shift = 135; break;
				case 143: shift = 134; break;
				case 144: shift = 105; break;
				case 145: shift = 85; break;
				case 146: shift = 176; break;
				case 147: shift = 168; break;
				case 148: shift = 45; break;
				case 149: shift = 50; break;

				case 150: shift = 77; break;
				case 151: shift = 169; break;
				case 152: shift = 131; break;
				case 153: shift = 245; break;
				case 154: shift = 79; break;
				case 155: shift = 220; break;
				case 156: shift = 64; break;
				case 157: shift = 236; break;
				case 158: shift = 62; break;
				case 159: shift = 226; break;

				case 160: shift = 92; break;
				case 161: shift = 255; break;
				case 162: shift = 91; break;
				case 163: shift = 191; break;
				case 164: shift = 193; break;
				case 165: shift = 110; break;
				case 166: shift = 78; break;
				case 167: shift = 149; break;
				case 168: shift = 250; break;
				case 169: shift = 86; break;

				case 170: shift = 228; break;
				case 171: shift = 3; break;
				case 172: shift = 136; break;
				case 173: shift = 12; break;
				case 174: shift = 215; break;
				case 175: shift = 200; break;
				case 176: shift = 183; break;
				case 177: shift = 16; break;
				case 178: shift = 152; break;
				case 179: shift = 106; break;

				case 180: shift = 114; break;
				case 181: shift = 177; break;
				case 182: shift = 199; break;
				case 183: shift = 212; break;
				case 184: shift = 161; break;
				case 185: shift = 213; break;
				case 186: shift = 192; break;
				case 187: shift = 68; break;
				case 188: shift = 98; break;
				case 189: shift = 82; break;

				case 190: shift = 129; break;
				case 191: shift = 125; break;
				case 192: shift = 166; break;
				case 193: shift = 0; break;
				case 194: shift = 10; break;
				case 195: shift = 156; break;
				case 196: shift = 22; break;
				case 197: shift = 88; break;
				case 198: shift = 101; break;
				case 199: shift = 2; break;

				case 200: shift = 60; break;
				case 201: shift = 210; break;
				case 202: shift = 225; break;
				case 203: shift = 49; break;
				case 204: shift = 31; break;
				case 205: shift = 182; break;
				case 206: shift = 89; break;
				case 207: shift = 41; break;
				case 208: shift = 140; break;
				case 209: shift = 147; break;

				case 210: shift = 172; break;
				case 211: shift = 17; break;
				case 212: shift = 35; break;
				case 213: shift = 13; break;
				case 214: shift = 175; break;
				case 215: shift = 197; break;
				case 216: shift = 23; break;
				case 217: shift = 80; break;
				case 218: shift = 201; break;
				case 219: shift = 84; break;

				case 220: shift = 178; break;
				case 221: shift = 227; break;
				case 222: shift = 127; break;
				case 223: shift = 194; break;
				case 224: shift = 253; break;
				case 225: shift = 252; break;
				case 226: shift = 126; break;
				case 227: shift = 65; break;
				case 228: shift = 115; break;
				case 229: shift = 202; break;

				case 230: shift = 188; break;
				case 231: shift = 9; break;
				case 232: shift = 26; break;
				case 233: shift = 157; break;
				case 234: shift = 144; break;
				case 235: shift = 46; break;
				case 236: shift = 206; break;
				case 237: shift = 133; break;
				case 238: shift = 111; break;
				case 239: shift = 240; break;

				case 240: shift = 53; break;
				case 241: shift = 34; break;
				case 242: shift = 242; break;
				case 243: shift = 208; break;
				case 244: shift = 235; break;
				case 245: shift = 222; break;
				case 246: shift = 5; break;
				case 247: shift = 244; break;
				case 248: shift = 63; break;
				case 249: shift = 90; break;

				case 250: shift = 8; break;
				case 251: shift = 249; break;
				case 252: shift = 163; break;
				case 253: shift = 223; break;
				case 254: shift = 123; break;

				default: shift = 66; break;
			}

			// Two 8-bit starting keys are the salt's bytes minus the shift, wrapped into 0–255:
			// with salt 2142 (0x085E) and shift 100, low byte 94 gives ivx = 250 and next byte 8
			// gives ivz = 164.
			int ivx  = (salt & 0xFF) - shift;
			if(ivx < 0) ivx += 256;

			int ivz = ((salt & 0xFFFF) >>> 8) - shift;
			if(ivz < 0) ivz += 256;

			// Even positions use ivx and odd ones ivz; after each char its key is rotated right by
			// three bits within a byte and XORed with the decoded char, so each key depends on all
			// earlier decoded chars of its parity. The first char is decoded too, after choosing
			// the shift.
			for(int i = 0; i < chars.length; i++)
			{
				if(i % 2 == 0)
				{
					chars[i] = (char)(chars[i] ^ ivx);
					ivx = (((ivx >>> 3) | (ivx << 5)) ^ chars[i]) & 0xFF;
				}
				else
				{
					chars[i] = (char)(chars[i] ^ ivz);
					ivz = (((ivz >>> 3) | (ivz << 5)) ^ chars[i]) & 0xFF;
				}
			}

			decodedStrings[index] = new String(chars).intern();
		}

		return decodedStrings[index];
	}
}
