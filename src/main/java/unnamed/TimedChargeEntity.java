/*
 * A short-lived entity that, for a random number of flashes, plays sounds, may set fire at and
 * around its block, and calls onChargeHit on entities in a box around it while a flash is active.
 * The constructor places it, sets stage to 2 and draws the flash count. onUpdate then counts stage
 * down each tick and starts a new flash after a random pause. Strings passed to world calls come
 * from decodeString, which lazily decodes and caches entries of a static table. When
 * FlowGuard.get() returns non-null, both the constructor and onUpdate take another path, and they
 * share Entity2's flow counter.
 */
package unnamed;

import java.util.List;

public class TimedChargeEntity extends MobEntity
{
	/** Tick counter of the current flash; it keeps counting down below zero until the next flash. */
	private int stage;
	/**
	 * Public; redrawn from Random2 at construction and again each time a new flash starts.
	 */
	public long randomSeed;
	/**
	 * Flashes still to come after the current one; once stage goes negative with this at zero, the
	 * entity is killed.
	 */
	private int remainingCycles;
	/**
	 * Raw table of four entries filled by the static block, indexed through decodeString.
	 */
	private static final String[] encodedStrings;
	/**
	 * Decoded cache, parallel to encodedStrings; each slot is filled on its first decodeString
	 * lookup.
	 */
	private static final String[] decodedStrings;
	
	// Decodes the encoded string table, which is stored in two parts.
	static {
		// Holds four entries; idx counts chunks stored, so a fifth chunk would overrun the array.
		String[] data = new String[4];
		int idx = 0;
		
		String source = "";
		int sourceLength = "".length();
		// Length of the first chunk; each later chunk's length is read from the char just before
		// it.
		char chunkLength = '\n';
		int key = 31;
		boolean secondPart = false;
		// Starts at -1 because the loop increments pos before each substring, which also steps
		// over each length char.
		int pos = -1;
		// The loop runs only when the source has characters.
		if (sourceLength > 0)
		while(true)
		{
			pos++;
			String chunk = source.substring(pos, pos + chunkLength);
			char c[] = chunk.toCharArray();
			int k = c.length;
			int l = 0;
			// The do-while touches c[0] before testing, so every chunk needs at least one char.
			do
			{
				int q;
				// The mask cycles through seven values by position, and each char is XORed with
				// key ^ q; for example, position 8 gives l % 7 = 1, so q = 9 and, with key 31, the
				// char is XORed with 22.
				switch(l % 7)
				{
				case 0:
					q = 122;
					break;
				case 1:
					q = 9;
					break;
				case 2:
					q = 125;
					break;
				case 3:
					q = 105;
					break;
				case 4:
					q = 122;
					break;
				case 5:
					q = 88;
					break;
				case 6:
				default:
					q = 83;
					break;
				}
				c[l] = (char)(c[l] ^ (key ^ q));
				l++;
			}
			while(l < k);
			data[idx++] = new String(c).intern();
			pos += chunkLength;
			// More source remains, so read the next chunk length and go on.
			if(pos < sourceLength)
			{
				chunkLength = source.charAt(pos);
				continue;
			}
			// The first exhaustion switches to the second part, with chunk length 23 and key 26;
			// the second exhaustion ends the loop.
			if(secondPart)
			{
				break;
			}
			source = "";
			sourceLength = "".length();
			chunkLength = '\u0017';
			key = 26;
			pos = -1;
			secondPart = true;
		}
		encodedStrings = data;
		decodedStrings = new String[4];
	}

	/**
	 * par2, par4 and par6 are the spawn position; yaw and pitch start at zero.
	 */
	public TimedChargeEntity(World par1World, double par2, double par4, double par6)
	{
		super(par1World);
		String guard = FlowGuard.get();
		setPositionAndRotation(par2, par4, par6, 0f, 0f);
		// Stage 2 makes the first onUpdate play the sounds before counting down.
		stage = 2;
		randomSeed = Random2.nextLong();
		// If nextInt(3) yields 0 to 2, this gives 1 to 3 further flashes.
		remainingCycles = Random2.nextInt(3) + 1;
		BlockPos pos = new BlockPos(this);
		
		// Guard path: the server returns here with no fire set. The client only calls canPlaceAt,
		// discards the result, and reaches the loop below.
		if(guard != null)
		{
			// Alternate path taken while the flow guard is set
			if(!par1World.isRemote)
			{
				return;
			}
			if(par1World.getBlockState(pos).getBlock().getMaterial() == Material.AIR)
			{
				Blocks.fire.canPlaceAt(par1World, pos);
			}
		}
		else
		{
			// No fire is placed on the client, or when the game rule named by decoded slot 0 is
			// false.
			if(par1World.isRemote || 
				!par1World.getGameRules().getBoolean(decodeString(-9926, 9463)))
			{
				return;
			}
			
			// Fire is placed only on normal or hard difficulty.
			if(par1World.getDifficulty() != Difficulty.NORMAL && par1World.getDifficulty() != Difficulty.HARD)
			{
				return;
			}
			else
			{
				// Requires the area within 10 blocks to be loaded before any block is read or
				// written.
				if(!par1World.isAreaLoaded(pos, 10))
				{
					return;
				}
				else
				{
					if(par1World.getBlockState(pos).getBlock().getMaterial() == Material.AIR && Blocks.fire.canPlaceAt(par1World, pos))
					{
						par1World.setBlockState(pos, Blocks.fire.getDefaultState());
					}
				}
			}
		}
		// Four tries at neighbours offset by -1 to 1 on each axis. A spot already chosen now holds
		// fire, not air, so a repeat pick places nothing. On the guard path, the first pass bumps
		// the shared flow counter and leaves.
		for(int i = 0; i < 4; i++)
		{
			BlockPos pos2 = pos.add(Random2.nextInt(3) - 1, Random2.nextInt(3) - 1, Random2.nextInt(3) - 1);
			if(guard != null)
			{
				Entity2.setFlowCounter(Entity2.getFlowCounter() + 1);
				break;
			}
			if(par1World.getBlockState(pos2).getBlock().getMaterial() == Material.AIR && Blocks.fire.canPlaceAt(par1World, pos2))
			{
				par1World.setBlockState(pos2, Blocks.fire.getDefaultState());
			}
		}
	}

	@Override
	protected void entityInit()
	{
	}

	/**
	 * Updates the flash countdown and its effects.
	 */
	@Override
	public void onUpdate()
	{
		// Read before super.onUpdate and used for the whole tick.
		String guard = FlowGuard.get();
		super.onUpdate();
		boolean strike = false;
		// Guard path: no countdown or sound. The flash time is set whenever stage is non-zero, and
		// hits happen on both sides.
		if(guard != null)
		{
			// Alternate path taken while the flow guard is set
			if(stage != 0)
			{
				world.setFlashTime(2);
			}
			strike = true;
		}
		else
		{
			// Only the first tick after construction sees 2, because a re-armed flash sets stage
			// to 1. The sounds use volumes 10000 and 2, with pitches 0.8–1.0 and 0.5–0.7.
			if(stage == 2)
			{
				world.playSound(posX, posY, posZ, decodeString(-9928, -8728), 10000f, 0.8f + Random2.nextFloat() * 0.2f);
				world.playSound(posX, posY, posZ, decodeString(-9927, -14843), 2f, 0.5f + Random2.nextFloat() * 0.2f);
			}
			// From 2, ticks one and two leave stage at 1 and then 0, and both hit. Tick three
			// gives -1, and from then on each tick compares stage against a fresh -nextInt(10), so
			// the pause length is random.
			stage--;
			if(stage < 0)
			{
				if(remainingCycles == 0)
				{
					setDead();
				}
				else if(stage < -Random2.nextInt(10))
				{
					// Re-arm: setting stage to 1 makes this tick and the next hit before stage
					// goes negative again.
					remainingCycles--;
					stage = 1;
					randomSeed = Random2.nextLong();
					BlockPos pos = new BlockPos(this);
					
					// Unlike the constructor, this fire check does not test difficulty; it uses
					// the game rule in decoded slot 1.
					if(!world.isRemote
						&& world.getGameRules().getBoolean(decodeString(-9925, -8316))
						&& world.isAreaLoaded(pos, 10)
						&& world.getBlockState(pos).getBlock().getMaterial() == Material.AIR
						&& Blocks.fire.canPlaceAt(world, pos))
					{
						world.setBlockState(pos, Blocks.fire.getDefaultState());
					}
				}
			}
			// The client only sets the sky flash, and only the server sets strike, so hits happen
			// server-side.
			if(stage >= 0)
			{
				if(world.isRemote)
				{
					world.setFlashTime(2);
				}
				else
				{
					strike = true;
				}
			}
		}
		if(strike)
		{
			double dist = 3.0;
			// The box reaches 3 blocks out horizontally and below, and 9 above; at posY 64 it
			// spans y 61 to 73.
			List<Entity2> nearbyEntities = world.getEntitiesExcluding(this, new BoundingBox(this.posX - dist, this.posY - dist, this.posZ - dist, this.posX + dist, this.posY + 6.0D + dist, this.posZ + dist));
			for(int i = 0; i < nearbyEntities.size(); i++)
			{
				nearbyEntities.get(i).onChargeHit(this);
				// On the guard path, only the first entity in the list is hit.
				if(guard != null)
				{
					break;
				}
			}
		}
		// When Entity2's shared counter is zero, FlowGuard is given a new value, which the next
		// constructor or tick reads.
		if(Entity2.getFlowCounter() == 0)
		{
			FlowGuard.set("");
		}
	}

	/**
	 * Nothing is read or written, so stage, remainingCycles and randomSeed do not survive a save
	 * and load.
	 */
	@Override
	public void readEntityFromNBT(CompoundTag tag)
	{
	}

	@Override
	public void writeEntityToNBT(CompoundTag tag)
	{
	}
	private static String decodeString(int idx, int key) {
		// The XOR with the constant, keeping the low 16 bits, maps -9926 to slot 0, -9925 to 1,
		// -9928 to 2 and -9927 to 3.
		idx = (0xffffd93a ^ idx) & 0xffff;
		if (encodedStrings[idx] == null) return "";
		// Decodes once per slot; later calls return the cached string.
		if (decodedStrings[idx] == null) {
			char[] ch = encodedStrings[idx].toCharArray();
			int a, b, c;
			a = 219;
			// The low byte of the first char picks a starting value from a fixed 256-entry table.
			switch (ch[0] & 0xff) {
				case 0: a = 219; break;
				case 1: a = 12; break;
				case 2: a = 41; break;
				case 3: a = 210; break;
				case 4: a = 72; break;
				case 5: a = 118; break;
				case 6: a = 203; break;
				case 7: a = 81; break;
				case 8: a = 21; break;
				case 9: a = 7; break;
				case 10: a = 95; break;
				case 11: a = 161; break;
				case 12: a = 108; break;
				case 13: a = 28; break;
				case 14: a = 132; break;
				case 15: a = 89; break;
				case 16: a = 56; break;
				case 17: a = 99; break;
				case 18: a = 251; break;
				case 19: a = 98; break;
				case 20: a = 141; break;
				case 21: a = 156; break;
				case 22: a = 183; break;
				case 23: a = 131; break;
				case 24: a = 130; break;
				case 25: a = 23; break;
				case 26: a = 29; break;
				case 27: a = 115; break;
				case 28: a = 157; break;
				case 29: a = 187; break;
				case 30: a = 122; break;
				case 31: a = 45; break;
				case 32: a = 228; break;
				case 33: a = 55; break;
				case 34: a = 136; break;
				case 35: a = 176; break;
				case 36: a = 181; break;
				case 37: a = 145; break;
				case 38: a = 166; break;
				case 39: a = 162; break;
				case 40: a = 126; break;
				case 41: a = 177; break;
				case 42: a = 58; break;
				case 43: a = 146; break;
				case 44: a = 22; break;
				case 45: a = 120; break;
				case 46: a = 217; break;
				case 47: a = 236; break;
				case 48: a = 249; break;
				case 49: a = 197; break;
				case 50: a = 139; break;
				case 51: a = 91; break;
				case 52: a = 235; break;
				case 53: a = 112; break;
				case 54: a = 43; break;
				case 55: a = 170; break;
				case 56: a = 2; break;
				case 57: a = 60; break;
				case 58: a = 33; break;
				case 59: a = 208; break;
				case 60: a = 150; break;
				case 61: a = 184; break;
				case 62: a = 61; break;
				case 63: a = 42; break;
				case 64: a = 54; break;
				case 65: a = 129; break;
				case 66: a = 237; break;
				case 67: a = 117; break;
				case 68: a = 68; break;
				case 69: a = 24; break;
				case 70: a = 243; break;
				case 71: a = 248; break;
				case 72: a = 102; break;
				case 73: a = 189; break;
				case 74: a = 69; break;
				case 75: a = 180; break;
				case 76: a = 252; break;
				case 77: a = 125; break;
				case 78: a = 8; break;
				case 79: a = 247; break;
				case 80: a = 124; break;
				case 81: a = 230; break;
				case 82: a = 232; break;
				case 83: a = 105; break;
				case 84: a = 199; break;
				case 85: a = 74; break;
				case 86: a = 90; break;
				case 87: a = 221; break;
				case 88: a = 140; break;
				case 89: a = 253; break;
				case 90: a = 233; break;
				case 91: a = 198; break;
				case 92: a = 78; break;
				case 93: a = 19; break;
				case 94: a = 192; break;
				case 95: a = 18; break;
				case 96: a = 119; break;
				case 97: a = 167; break;
				case 98: a = 25; break;
				case 99: a = 39; break;
				case 100: a = 152; break;
				case 101: a = 65; break;
				case 102: a = 103; break;
				case 103: a = 123; break;
				case 104: a = 196; break;
				case 105: a = 1; break;
				case 106: a = 172; break;
				case 107: a = 191; break;
				case 108: a = 83; break;
				case 109: a = 158; break;
				case 110: a = 110; break;
				case 111: a = 53; break;
				case 112: a = 151; break;
				case 113: a = 3; break;
				case 114: a = 114; break;
				case 115: a = 30; break;
				case 116: a = 34; break;
				case 117: a = 97; break;
				case 118: a = 135; break;
				case 119: a = 77; break;
				case 120: a = 27; break;
				case 121: a = 100; break;
				case 122: a = 168; break;
				case 123: a = 106; break;
				case 124: a = 38; break;
				case 125: a = 224; break;
				case 126: a = 4; break;
				case 127: a = 244; break;
				case 128: a = 200; break;
				case 129: a = 11; break;
				case 130: a = 104; break;
				case 131: a = 35; break;
				case 132: a = 96; break;
				case 133: a = 178; break;
				case 134: a = 211; break;
				case 135: a = 250; break;
				case 136: a = 26; break;
				case 137: a = 17; break;
				case 138: a = 220; break;
				case 139: a = 20; break;
				case 140: a = 62; break;
				case 141: a = 218; break;
				case 142: a = 147; break;
				case 143: a = 204; break;
				case 144: a = 88; break;
				case 145: a = 36; break;
				case 146: a = 14; break;
				case 147: a = 6; break;
				case 148: a = 133; break;
				case 149: a = 92; break;
				case 150: a = 216; break;
				case 151: a = 163; break;
				case 152: a = 32; break;
				case 153: a = 10; break;
				case 154: a = 37; break;
				case 155: a = 101; break;
				case 156: a = 254; break;
				case 157: a = 79; break;
				case 158: a = 246; break;
				case 159: a = 44; break;
				case 160: a = 222; break;
				case 161: a = 51; break;
				case 162: a = 255; break;
				case 163: a = 94; break;
				case 164: a = 67; break;
				case 165: a = 195; break;
				case 166: a = 190; break;
				case 167: a = 193; break;
				case 168: a = 107; break;
				case 169: a = 206; break;
				case 170: a = 87; break;
				case 171: a = 231; break;
				case 172: a = 240; break;
				case 173: a = 9; break;
				case 174: a = 93; break;
				case 175: a = 214; break;
				case 176: a = 212; break;
				case 177: a = 194; break;
				case 178: a = 215; break;
				case 179: a = 13; break;
				case 180: a = 188; break;
				case 181: a = 70; break;
				case 182: a = 229; break;
				case 183: a = 31; break;
				case 184: a = 59; break;
				case 185: a = 111; break;
				case 186: a = 142; break;
				case 187: a = 179; break;
				case 188: a = 148; break;
				case 189: a = 86; break;
				case 190: a = 144; break;
				case 191: a = 153; break;
				case 192: a = 128; break;
				case 193: a = 15; break;
				case 194: a = 40; break;
				case 195: a = 121; break;
				case 196: a = 127; break;
				case 197: a = 245; break;
				case 198: a = 226; break;
				case 199: a = 47; break;
				case 200: a = 80; break;
				case 201: a = 155; break;
				case 202: a = 46; break;
				case 203: a = 49; break;
				case 204: a = 241; break;
				case 205: a = 143; break;
				case 206: a = 239; break;
				case 207: a = 207; break;
				case 208: a = 242; break;
				case 209: a = 76; break;
				case 210: a = 84; break;
				case 211: a = 116; break;
				case 212: a = 113; break;
				case 213: a = 201; break;
				case 214: a = 73; break;
				case 215: a = 75; break;
				case 216: a = 134; break;
				case 217: a = 186; break;
				case 218: a = 137; break;
				case 219: a = 16; break;
				case 220: a = 165; break;
				case 221: a = 64; break;
				case 222: a = 225; break;
				case 223: a = 5; break;
				case 224: a = 149; break;
				case 225: a = 169; break;
				case 226: a = 182; break;
				case 227: a = 238; break;
				case 228: a = 205; break;
				case 229: a = 63; break;
				case 230: a = 160; break;
				case 231: a = 57; break;
				case 232: a = 174; break;
				case 233: a = 159; break;
				case 234: a = 234; break;
				case 235: a = 227; break;
				case 236: a = 82; break;
				case 237: a = 213; break;
				case 238: a = 164; break;
				case 239: a = 52; break;
				case 240: a = 109; break;
				case 241: a = 0; break;
				case 242: a = 85; break;
				case 243: a = 138; break;
				case 244: a = 209; break;
				case 245: a = 223; break;
				case 246: a = 154; break;
				case 247: a = 50; break;
				case 248: a = 202; break;
				case 249: a = 48; break;
				case 250: a = 71; break;
				case 251: a = 175; break;
				case 252: a = 66; break;
				case 253: a = 173; break;
				case 254: a = 171; break;
				case 255: a = 185; break;
			}
			a &= 0xff;
			// b comes from the key's low byte and c from its next byte, each minus a and wrapped
			// into 0–255. For key 9463 (0x24F7), b starts from 247 and c from 36.
			b = key & 0xff;
			c = (key & 0xffff) >>> 8;
			b = (b - a);
			if (b < 0) b = 256 + b;
			c = (c - a);
			if (c < 0) c = 256 + c;
			int length = ch.length;
			// Even positions use b and odd positions use c. After each char, its stream byte is
			// rotated right by 3 within 8 bits and XORed with the decoded char, so every output
			// depends on the one before it at the same parity.
			for (int i = 0; i < length; i++) {
				if (i % 2 == 0) {
					ch[i] = (char)(ch[i] ^ b); b = (((b >>> 3) | (b << 5)) ^ ch[i]) & 0xff;
				} else {
					ch[i] = (char)(ch[i] ^ c); c = (((c >>> 3) | (c << 5)) ^ ch[i]) & 0xff;
				}
			}
			decodedStrings[idx] = new String(ch).intern();
		}
		return decodedStrings[idx];
	}
}
