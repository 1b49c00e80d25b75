package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MapData extends SavedData {
	/** Dimension the map belongs to. */
	public byte dimension;

	/** Map viewing center point */
	public int centerX;
	public int centerZ;
	public byte scale;
	public byte[] colors = new byte[16384];

	/** Trackers of the players that see this map. */
	public List<MapData.Tracker> trackers = Lists.<MapData.Tracker> newArrayList();

	/** Trackers keyed by their player. */
	private Map<EntityPlayer, MapData.Tracker> trackerByKey = Maps.<EntityPlayer, MapData.Tracker> newHashMap();
	/** Icons shown on the map, keyed by name. */
	public Map<String, Cell> decorations = Maps.<String, Cell> newLinkedHashMap();

	public MapData(String mapName) {
		super(mapName);
	}

	/**
	 * Updates the map's center point for the given zoom scale, snapping it to the scaled map grid.
	 */
	public void setCenter(double x, double z, int par5) {
		int i = 128 * (1 << par5);
		int j = MathUtil.floor((x + 64.0D) / (double) i);
		int k = MathUtil.floor((z + 64.0D) / (double) i);
		this.centerX = j * i + i / 2 - 64;
		this.centerZ = k * i + i / 2 - 64;
	}

	/**
	 * Reads the raw data from an NBTTagCompound into this MapDataBase.
	 */
	@Override
	public void readFromNBT(CompoundTag par1NBTTagCompound) {
		this.dimension = par1NBTTagCompound.getByte(decryptString(-22304, -2919));
		this.centerX = par1NBTTagCompound.getInt(decryptString(-22292, -4247));
		this.centerZ = par1NBTTagCompound.getInt(decryptString(-22299, 4032));
		this.scale = par1NBTTagCompound.getByte(decryptString(-22296, 3899));
		this.scale = (byte) MathUtil.clamp((int) this.scale, 0, 4);
		short short1 = par1NBTTagCompound.getShort(decryptString(-22277, -9569));
		short short2 = par1NBTTagCompound.getShort(decryptString(-22278, -22475));

		if (short1 == 128 && short2 == 128) {
			this.colors = par1NBTTagCompound.getByteArray(decryptString(-22298, -8420));
		} else {
			// Copy a differently sized color array centered into the 128x128 map
			byte[] abyte = par1NBTTagCompound.getByteArray(decryptString(-22298, -8420));
			this.colors = new byte[16384];
			int i = (128 - short1) / 2;
			int j = (128 - short2) / 2;

			for (int k = 0; k < short2; ++k) {
				int l = k + j;

				if (l >= 0 && l < 128) {
					for (int i1 = 0; i1 < short1; ++i1) {
						int j1 = i1 + i;

						if (j1 >= 0 && j1 < 128) {
							this.colors[j1 + l * 128] = abyte[i1 + k * short1];
						}
					}
				}
			}
		}
	}

	/**
	 * Write data from this MapDataBase into an NBTTagCompound.
	 */
	@Override
	public void writeToNBT(CompoundTag par1NBTTagCompound) {
		par1NBTTagCompound.putByte(decryptString(-22297, -10615), this.dimension);
		par1NBTTagCompound.putInt(decryptString(-22290, -30802), this.centerX);
		par1NBTTagCompound.putInt(decryptString(-22279, -27451), this.centerZ);
		par1NBTTagCompound.putByte(decryptString(-22301, 23929), this.scale);
		par1NBTTagCompound.putShort(decryptString(-22280, 19547), (short) 128);
		par1NBTTagCompound.putShort(decryptString(-22294, -29447), (short) 128);
		par1NBTTagCompound.putByteArray(decryptString(-22273, -9196), this.colors);
	}

	/**
	 * Adds the player passed to the list of visible players and checks to see which players are visible
	 */
	public void updatePlayer(EntityPlayer player, ItemStack stack) {
		if (!this.trackerByKey.containsKey(player)) {
			MapData.Tracker tracker = new MapData.Tracker(player);
			this.trackerByKey.put(player, tracker);
			this.trackers.add(tracker);
		}

		boolean isHeldItem = player.inventory.hasItem(stack);
		if (!isHeldItem) this.decorations.remove(player.getName());

		for (int i = 0; i < this.trackers.size(); ++i) {
			MapData.Tracker tracker1 = this.trackers.get(i);

			if (!tracker1.key.isDead && (tracker1.key.inventory.hasItem(stack) || stack.isInFrame())) {
				if (!stack.isInFrame() && tracker1.key.dimension == this.dimension) {
					this.addDecoration(0, tracker1.key.world, tracker1.key.getName(), tracker1.key.posX,
							tracker1.key.posZ, (double) tracker1.key.rotationYaw);
				}
			} else {
				this.trackerByKey.remove(tracker1.key);
				this.trackers.remove(tracker1);
			}
		}

		if (stack.isInFrame()) {
			ItemFrame entityitemframe = stack.getFrame();
			BlockPos blockposition = entityitemframe.getHangingPosition();

			this.addDecoration(1, player.world, decryptString(-22300, -6895) + entityitemframe.getEntityId(), blockposition.getX(),
					blockposition.getZ(), (double) (entityitemframe.facing.getHorizontalIndex() * 90));
		}

		if (stack.hasTag()) {
			CompoundTag nbttaglist = stack.getTag();

			if (nbttaglist.hasType(decryptString(-22293, -15865), 9)) {
				ListTag nbttaglist1 = stack.getTag().getList(decryptString(-22289, -9270), 10);

				for (int j = 0; j < nbttaglist1.size(); ++j) {
					CompoundTag nbttagcompound1 = nbttaglist1.getCompound(j);

					if (!this.decorations.containsKey(nbttagcompound1.getString(decryptString(-22303, 17071)))) {
						this.addDecoration(nbttagcompound1.getByte(decryptString(-22295, 23916)), player.world,
								nbttagcompound1.getString(decryptString(-22291, -23008)), nbttagcompound1.getDouble(""), nbttagcompound1.getDouble(""),
								nbttagcompound1.getDouble(decryptString(-22302, 6576)));
					}
				}
			}
		}
	}

	/**
	 * Adds a player icon to the map
	 */
	private void addDecoration(int type, World world, String name, double worldX, double worldZ, double rotation) {
		int i = 1 << this.scale;
		float f = (float) (worldX - (double) this.centerX) / (float) i;
		float f1 = (float) (worldZ - (double) this.centerZ) / (float) i;
		byte b0 = (byte) (int) ((double) (f * 2.0F) + 0.5D);
		byte b1 = (byte) (int) ((double) (f1 * 2.0F) + 0.5D);
		byte b2 = 63;
		byte b3;

		if (f >= (float) (-b2) && f1 >= (float) (-b2) && f <= (float) b2 && f1 <= (float) b2) {
			rotation += rotation < 0.0D ? -8.0D : 8.0D;
			b3 = (byte) (int) (rotation * 16.0D / 360.0D);

			if (this.dimension < 0) {
				int j = (int) (world.getWorldTime() / 10L);

				b3 = (byte) (j * j * 34187121 + j * 121 >> 15 & 15);
			}
		} else {
			if (Math.abs(f) >= 320.0F || Math.abs(f1) >= 320.0F) {
				this.decorations.remove(name);
				return;
			}

			// Outside the map: pin the icon to the nearest edge
			type = 6;
			b3 = 0;
			if (f <= (float) (-b2)) { b0 = (byte) (int) (b2 * 2 + 2.5D); }
			if (f1 <= (float) (-b2)) { b1 = (byte) (int) (b2 * 2 + 2.5D); }
			if (f >= (float) b2) { b0 = (byte) (b2 * 2 + 1); }
			if (f1 >= (float) b2) { b1 = (byte) (b2 * 2 + 1); }
		}

		this.decorations.put(name, new Cell((byte) type, b0, b1, b3));
	}

	/**
	 * Gets the packet that updates this map for the given player, or null if the player has no tracker
	 */
	public Packet2 getUpdatePacket(ItemStack stack, World worldIn, EntityPlayer player) {
		MapData.Tracker tracker = this.trackerByKey.get(player);
		return tracker == null ? null : tracker.createPacket(stack);
	}

	public void markDirtyRegion(int par1, int par2) {
		super.markDirty();
		Iterator<MapData.Tracker> iterator = this.trackers.iterator();

		while (iterator.hasNext()) {
			MapData.Tracker tracker = iterator.next();
			tracker.expandBounds(par1, par2);
		}
	}

	public MapData.Tracker getTracker(EntityPlayer player) {
		MapData.Tracker tracker = this.trackerByKey.get(player);

		if (tracker == null) {
			tracker = new MapData.Tracker(player);
			this.trackerByKey.put(player, tracker);
			this.trackers.add(tracker);
		}

		return tracker;
	}

	public class Tracker {
		public final EntityPlayer key;
		private boolean initial = true;
		private int minX = 0;
		private int minZ = 0;
		private int maxX = 127;
		private int maxZ = 127;
		private int tickCounter;
		public int lastUpdate;

		public Tracker(EntityPlayer player) {
			this.key = player;
		}

		public Packet2 createPacket(ItemStack stack) {
			if (this.initial) {
				this.initial = false;
				return new TerrainPatch(stack.getDamage(), MapData.this.scale, MapData.this.decorations.values(),
						MapData.this.colors, this.minX, this.minZ, this.maxX + 1 - this.minX, this.maxZ + 1 - this.minZ);
			} else {
				return this.tickCounter++ % 5 == 0 ? new TerrainPatch(stack.getDamage(), MapData.this.scale, MapData.this.decorations.values(), MapData.this.colors, 0, 0, 0, 0) : null;
			}
		}

		public void expandBounds(int x, int z) {
			if (this.initial) {
				this.minX = Math.min(this.minX, x);
				this.minZ = Math.min(this.minZ, z);
				this.maxX = Math.max(this.maxX, x);
				this.maxZ = Math.max(this.maxZ, z);
			} else {
				this.initial = true;
				this.minX = x;
				this.minZ = z;
				this.maxX = x;
				this.maxZ = z;
			}
		}
	}

	/** Encoded strings, filled by the static initializer. */
	private static final String[]	strings;
	/** Cache of decoded strings, filled on first use. */
	private static final String[]	refs;

	private static String decryptString(int in0, int in1) {
		int sIndex = (in0 ^ 0xFFFFA8EB) & 0xffff;
		if (strings[sIndex] == null) return "";

		if (refs[sIndex] == null) {
			char temp[] = strings[sIndex].toCharArray();

			// The first character selects the base key
			int key;
			switch (temp[0] & 0xff) {
			case 0: key = 211; break;
			case 1: key = 140; break;
			case 2: key = 154; break;
			case 3: key = 248; break;
			case 4: key = 143; break;
			case 5: key = 109; break;
			case 6: key = 87; break;
			case 7: key = 36; break;
			case 8: key = 86; break;
			case 9: key = 49; break;
			case 10: key = 215; break;
			case 11: key = 92; break;
			case 12: key = 131; break;
			case 13: key = 152; break;
			case 14: key = 115; break;
			case 15: key = 162; break;
			case 16: key = 19; break;
			case 17: key = 105; break;
			case 18: key = 175; break;
			case 19: key = 1; break;
			case 20: key = 35; break;
			case 21: key = 73; break;
			case 22: key = 112; break;
			case 23: key = 213; break;
			case 24: key = 188; break;
			case 25: key = 254; break;
			case 26: key = 5; break;
			case 27: key = 77; break;
			case 28: key = 91; break;
			case 29: key = 150; break;
			case 30: key = 0; break;
			case 31: key = 111; break;
			case 32: key = 56; break;
			case 33: key = 203; break;
			case 34: key = 242; break;
			case 35: key = 88; break;
			case 36: key = 246; break;
			case 37: key = 89; break;
			case 38: key = 16; break;
			case 39: key = 148; break;
			case 40: key = 74; break;
			case 41: key = 247; break;
			case 42: key = 156; break;
			case 43: key = 171; break;
			case 44: key = 196; break;
			case 45: key = 37; break;
			case 46: key = 32; break;
			case 47: key = 166; break;
			case 48: key = 210; break;
			case 49: key = 216; break;
			case 50: key = 101; break;
			case 51: key = 40; break;
			case 52: key = 18; break;
			case 53: key = 11; break;
			case 54: key = 51; break;
			case 55: key = 241; break;
			case 56: key = 225; break;
			case 57: key = 224; break;
			case 58: key = 2; break;
			case 59: key = 138; break;
			case 60: key = 165; break;
			case 61: key = 43; break;
			case 62: key = 44; break;
			case 63: key = 126; break;
			case 64: key = 180; break;
			case 65: key = 6; break;
			case 66: key = 159; break;
			case 67: key = 31; break;
			case 68: key = 199; break;
			case 69: key = 3; break;
			case 70: key = 59; break;
			case 71: key = 147; break;
			case 72: key = 157; break;
			case 73: key = 206; break;
			case 74: key = 98; break;
			case 75: key = 129; break;
			case 76: key = 232; break;
			case 77: key = 122; break;
			case 78: key = 236; break;
			case 79: key = 65; break;
			case 80: key = 22; break;
			case 81: key = 229; break;
			case 82: key = 54; break;
			case 83: key = 94; break;
			case 84: key = 204; break;
			case 85: key = 235; break;
			case 86: key = 245; break;
			case 87: key = 41; break;
			case 88: key = 139; break;
			case 89: key = 42; break;
			case 90: key = 173; break;
			case 91: key = 181; break;
			case 92: key = 137; break;
			case 93: key = 29; break;
			case 94: key = 251; break;
			case 95: key = 110; break;
			case 96: key = 142; break;
			case 97: key = 82; break;
			case 98: key = 27; break;
			case 99: key = 135; break;
			case 100: key = 72; break;
			case 101: key = 255; break;
			case 102: key = 144; break;
			case 103: key = 170; break;
			case 104: key = 67; break;
			case 105: key = 160; break;
			case 106: key = 190; break;
			case 107: key = 46; break;
			case 108: key = 70; break;
			case 109: key = 222; break;
			case 110: key = 145; break;
			case 111: key = 182; break;
			case 112: key = 244; break;
			case 113: key = 186; break;
			case 114: key = 95; break;
			case 115: key = 146; break;
			case 116: key = 164; break;
			case 117: key = 194; break;
			case 118: key = 25; break;
			case 119: key = 179; break;
			case 120: key = 48; break;
			case 121: key = 239; break;
			case 122: key = 201; break;
			case 123: key = 158; break;
			case 124: key = 39; break;
			case 125: key = 184; break;
			case 126: key = 55; break;
			case 127: key = 106; break;
			case 128: key = 84; break;
			case 129: key = 53; break;
			case 130: key = 163; break;
			case 131: key = 114; break;
			case 132: key = 118; break;
			case 133: key = 185; break;
			case 134: key = 178; break;
			case 135: key = 153; break;
			case 136: key = 155; break;
			case 137: key = 96; break;
			case 138: key = 133; break;
			case 139: key = 205; break;
			case 140: key = 102; break;
			case 141: key = 68; break;
			case 142: key = 26; break;
			case 143: key = 85; break;
			case 144: key = 9; break;
			case 145: key = 220; break;
			case 146: key = 214; break;
			case 147: key = 57; break;
			case 148: key = 167; break;
			case 149: key = 104; break;
			case 150: key = 168; break;
			case 151: key = 99; break;
			case 152: key = 47; break;
			case 153: key = 12; break;
			case 154: key = 237; break;
			case 155: key = 234; break;
			case 156: key = 169; break;
			case 157: key = 100; break;
			case 158: key = 230; break;
			case 159: key = 17; break;
			case 160: key = 58; break;
			case 161: key = 78; break;
			case 162: key = 228; break;
			case 163: key = 113; break;
			case 164: key = 4; break;
			case 165: key = 161; break;
			case 166: key = 79; break;
			case 167: key = 223; break;
			case 168: key = 83; break;
			case 169: key = 76; break;
			case 170: key = 15; break;
			case 171: key = 52; break;
			case 172: key = 130; break;
			case 173: key = 183; break;
			case 174: key = 117; break;
			case 175: key = 198; break;
			case 176: key = 240; break;
			case 177: key = 136; break;
			case 178: key = 208; break;
			case 179: key = 192; break;
			case 180: key = 243; break;
			case 181: key = 249; break;
			case 182: key = 252; break;
			case 183: key = 209; break;
			case 184: key = 103; break;
			case 185: key = 34; break;
			case 186: key = 116; break;
			case 187: key = 253; break;
			case 188: key = 69; break;
			case 189: key = 187; break;
			case 190: key = 33; break;
			case 191: key = 226; break;
			case 192: key = 207; break;
			case 193: key = 238; break;
			case 194: key = 75; break;
			case 195: key = 134; break;
			case 196: key = 7; break;
			case 197: key = 45; break;
			case 198: key = 195; break;
			case 199: key = 128; break;
			case 200: key = 172; break;
			case 201: key = 151; break;
			case 202: key = 177; break;
			case 203: key = 120; break;
			case 204: key = 93; break;
			case 205: key = 233; break;
			case 206: key = 193; break;
			case 207: key = 21; break;
			case 208: key = 141; break;
			case 209: key = 66; break;
			case 210: key = 149; break;
			case 211: key = 197; break;
			case 212: key = 121; break;
			case 213: key = 38; break;
			case 214: key = 62; break;
			case 215: key = 24; break;
			case 216: key = 124; break;
			case 217: key = 119; break;
			case 218: key = 71; break;
			case 219: key = 13; break;
			case 220: key = 125; break;
			case 221: key = 14; break;
			case 222: key = 202; break;
			case 223: key = 189; break;
			case 224: key = 231; break;
			case 225: key = 250; break;
			case 226: key = 127; break;
			case 227: key = 10; break;
			case 228: key = 63; break;
			case 229: key = 97; break;
			case 230: key = 23; break;
			case 231: key = 218; break;
			case 232: key = 61; break;
			case 233: key = 132; break;
			case 234: key = 90; break;
			case 235: key = 227; break;
			case 236: key = 217; break;
			case 237: key = 28; break;
			case 238: key = 80; break;
			case 239: key = 212; break;
			case 240: key = 20; break;
			case 241: key = 191; break;
			case 242: key = 174; break;
			case 243: key = 81; break;
			case 244: key = 64; break;
			case 245: key = 50; break;
			case 246: key = 123; break;
			case 247: key = 8; break;
			case 248: key = 107; break;
			case 249: key = 30; break;
			case 250: key = 60; break;
			case 251: key = 221; break;
			case 252: key = 108; break;
			case 253: key = 219; break;
			case 254: key = 176; break;
			default: key = 200; break;
			}

			// Even and odd positions use separate rolling keys taken from the second argument
			int evenKey = (in1 & 0xff) - key;
			if (evenKey < 0) {
				evenKey += 0x100;
			}
			int oddKey = ((in1 & 0xFFFF) >>> 8) - key;
			if (oddKey < 0) {
				oddKey += 0x100;
			}

			for (int pos = 0; pos < temp.length; pos++) {
				if (pos % 2 == 0) {
					temp[pos] = (char) (temp[pos] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ temp[pos]) & 0xff;
				} else {
					temp[pos] = (char) (temp[pos] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ temp[pos]) & 0xff;
				}
			}

			refs[sIndex] = new String(temp).intern();
		}

		return refs[sIndex];
	}

	static {
		// Split the encoded sources into length-prefixed chunks and unmask each one
		String[] decoded = new String[21];
		int count = 0;
		String source = "";
		int sourceLength = "".length();
		char chunkLength = '\u000b';
		int pos = -1;
		int seed = 52;
		boolean secondSource = false;

		if (sourceLength > 0)
		while (true) {
			pos++;
			char[] chunk = source.substring(pos, pos + chunkLength).toCharArray();
			int charIdx = 0;

			do {
				int mask;
				switch (charIdx % 7) {
				case 0:
					mask = 24;
					break;
				case 1:
					mask = 38;
					break;
				case 2:
					mask = 53;
					break;
				case 3:
					mask = 124;
					break;
				case 4:
					mask = 33;
					break;
				case 5:
					mask = 62;
					break;
				default:
					mask = 32;
					break;
				}

				chunk[charIdx] = (char) (chunk[charIdx] ^ (seed ^ mask));
				charIdx++;
			} while (charIdx < chunk.length);

			decoded[count++] = new String(chunk).intern();

			if ((pos += chunkLength) < sourceLength) {
				chunkLength = source.charAt(pos);
				continue;
			}

			if (secondSource) {
				break;
			}

			// Continue with the second source and its own seed
			source = "";
			sourceLength = "".length();
			chunkLength = '\u0005';
			pos = -1;
			seed = 81;
			secondSource = true;
		}

		strings = decoded;
		refs = new String[21];
	}
}
