package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class ChunkGenerator2
	implements Workspace
{
		
	private World world;
	private Random random;
	private final BlockState[] topBlocks = new BlockState[256];
	private final SegmentLayout settings;
	private final List<ChunkGenerator3> populators = Lists.newArrayList();
	private final boolean hasMapFeatures;
	private final boolean hasCaves;
	private WorldGenLakes waterLakeGen;
	private WorldGenLakes lavaLakeGen;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;
	
	public ChunkGenerator2(final World world, final long seed, final boolean mapFeaturesEnabled,
		final String generatorSettings)
	{
		this.world = world;
		this.random = new Random(seed);
		this.settings = SegmentLayout.parse(generatorSettings);
		if(mapFeaturesEnabled)
		{
			final Map<String, Map<String, String>> sections = this.settings.getSections();
			if(sections.containsKey(decrypt(4285, -561)))
			{
				final Map caveSettings = (Map)sections.get(decrypt(4272, -31868));
				if(!caveSettings.containsKey(decrypt(4286, 1495)))
					caveSettings.put(decrypt(4280, -4449), "");
				this.populators.add(new CaveGenerator(caveSettings));
			}
			if(sections.containsKey(decrypt(4271, 19564)))
				this.populators.add(
					new VillageGenerator((Map)sections.get(decrypt(4282, 19270))));
			if(sections.containsKey(decrypt(4270, 9446)))
				this.populators.add(
					new MineshaftGenerator((Map)sections.get(decrypt(4276, -66))));
			if(sections.containsKey(decrypt(4275, -14867)))
				this.populators.add(
					new StrongholdGenerator((Map)sections.get(decrypt(4277, -983))));
			if(sections.containsKey(decrypt(4273, 14378)))
				this.populators.add(
					new FeatureGenerator((Map)sections.get(decrypt(4283, 2296))));
		}
		if(this.settings.getSections().containsKey(decrypt(4279, 21167)))
			this.waterLakeGen = new WorldGenLakes(Blocks.WATER);
		if(this.settings.getSections().containsKey(decrypt(4284, 32135)))
			this.lavaLakeGen = new WorldGenLakes(Blocks.LAVA);
		this.hasCaves = this.settings.getSections().containsKey(decrypt(4274, 18398));
		int airHeight = 0;
		int surfaceHeight = 0;
		boolean onlyAir = true;
		for(final BiomeSection biomeSection : this.settings.getSegments())
		{
			for(int i = biomeSection.getOffset(); i < biomeSection.getOffset()
				+ biomeSection.getLength(); ++i)
			{
				final BlockState topState = biomeSection.getTopState();
				final Block3 topBlock = topState.getBlock();
				final Block3 air = Blocks.AIR;
				if(topBlock != air)
				{
					onlyAir = false;
					this.topBlocks[i] = topState;
				}
			}
			if(biomeSection.getTopState().getBlock() == Blocks.AIR)
			{
				airHeight += biomeSection.getLength();
			}
			else
			{
				// Air layers below a solid layer count towards the surface height.
				surfaceHeight += biomeSection.getLength() + airHeight;
				airHeight = 0;
			}
		}
		world.setSeaLevel(surfaceHeight);
		this.hasMapFeatures = onlyAir
			? false
			: this.settings.getSections().containsKey(decrypt(4278, 13018));
	}
	
	@Override
	public Chunk getCell(final int cx, final int cz)
	{
		final ChunkData chunkData = new ChunkData();
		for(int y = 0; y < this.topBlocks.length; ++y)
		{
			final BlockState blockState = this.topBlocks[y];
			if(blockState != null)
				for(int i = 0; i < 16; ++i)
				{
					for(int j = 0; j < 16; ++j)
					{
						chunkData.setBlockState(i, y, j, blockState);
					}
				}
		}
		for(final ChunkGenerator3 next : this.populators)
		{
			next.generate(this, this.world, cx, cz, chunkData);
		}
		final Chunk chunk = new Chunk(this.world, chunkData, cx, cz);
		final Display2[] loadBiomes = this.world.getBiomeProvider().getBiomes((Display2[])null,
			cx * 16, cz * 16, 16, 16);
		final byte[] biomeArray = chunk.getBiomeArray();
		for(int k = 0; k < biomeArray.length; ++k)
		{
			biomeArray[k] = (byte)loadBiomes[k].id;
		}
		chunk.generateSkylightMap();
		return chunk;
	}
	
	@Override
	public boolean contains(final int cx, final int cz)
	{
		return true;
	}
	
	@Override
	public void moveTo(final Workspace workspace, final int cx, final int cz)
	{
		final BlockPos blockPos = new BlockPos(cx * 16, 0, cz * 16);
		final Display2 biome = this.world
			.getBiome(new BlockPos(cx * 16 + 16, 0, cz * 16 + 16));
		final GridCoord gridCoord = new GridCoord(cx, cz);
		boolean caveGenerated = false;
		this.random
			.setSeed(this.world.getSeed());
		final long xMultiplier = this.random
			.nextLong() / 2L * 2L + 1L;
		final long zMultiplier = this.random
			.nextLong() / 2L * 2L + 1L;
		this.random
			.setSeed(cx * xMultiplier + cz * zMultiplier ^ this.world.getSeed());
		for(final ChunkGenerator3 next : this.populators)
		{
			final boolean generated = next
				.generateStructure(this.world, this.random, gridCoord);
			if(next instanceof CaveGenerator)
				caveGenerated = caveGenerated | generated;
		}
		if(this.waterLakeGen != null && !caveGenerated && this.random.nextInt(4) == 0)
			this.waterLakeGen.generate(this.world, this.random,
				blockPos.add(this.random.nextInt(16) + 8,
					this.random.nextInt(256), this.random.nextInt(16) + 8));
		if(this.lavaLakeGen != null)
			if(!caveGenerated && this.random.nextInt(8) == 0)
			{
				final BlockPos add = blockPos.add(this.random.nextInt(16) + 8,
					this.random
						.nextInt(8 + this.random
							.nextInt(248)),
					this.random.nextInt(16) + 8);
				if(add.getY() < this.world.getSeaLevel() ? true
					: (this.random.nextInt(10) == 0))
					this.lavaLakeGen.generate(this.world, this.random, add);
			}
		if(this.hasCaves)
		{
			for(int i = 0; i < 8; ++i)
			{
				new WorldGenFeature().generate(this.world, this.random,
					blockPos.add(this.random.nextInt(16) + 8,
						this.random.nextInt(256), this.random.nextInt(16) + 8));
			}
		}
		if(this.hasMapFeatures)
			biome.decorate(this.world, this.random, blockPos);
	}
	
	@Override
	public boolean tryMove(final Workspace workspace, final Chunk chunk, final int cx, final int cz)
	{
		return false;
	}
	
	@Override
	public boolean applyFlag(final boolean flag, final TextListener textListener)
	{
		return true;
	}
	
	@Override
	public int size()
	{
		return 0;
	}
	
	@Override
	public void clear()
	{
	}
	
	@Override
	public boolean isEmpty2()
	{
		return false;
	}
	
	@Override
	public boolean isFull()
	{
		return true;
	}
	
	@Override
	public String getName()
	{
		return decrypt(4281, 10818);
	}
	
	@Override
	public List<Display2.SpawnEntry> listItems(final EnumCreatureType creatureType,
		final BlockPos blockPos)
	{
		return this.world.getBiome(blockPos).getSpawnList(creatureType);
	}
	
	@Override
	public BlockPos resolve(final World world, final String name, final BlockPos blockPos)
	{
		if(decrypt(4287, -25526).equals(name))
			for(final ChunkGenerator3 next : this.populators)
			{
				if(next instanceof StrongholdGenerator)
					return next.locate(world, blockPos);
			}
		return null;
	}
	
	@Override
	public void place(final Chunk chunk, final int cx, final int cz)
	{
		for(final ChunkGenerator3 next : this.populators)
		{
			next.generate(this, this.world, cx, cz, null);
		}
	}
	
	@Override
	public Chunk getCellByKey(final BlockPos blockPos)
	{
		return this.getCell(blockPos.getX() >> 4, blockPos.getZ() >> 4);
	}
	
	private static WrappedException rethrow(final WrappedException ex)
	{
		return ex;
	}
	
	// Decodes an entry of the string table on first use and caches it.
	private static String decrypt(final int id, final int key)
	{
		final int slot = (id ^ 0x10BF) & 0xFFFF;
		if(ChunkGenerator2.encodedStrings[slot] == null) return "";
		if(ChunkGenerator2.decodedStrings[slot] == null)
		{
			final char[] charArray = ChunkGenerator2.encodedStrings[slot].toCharArray();
			int seed;
			switch((charArray[0]) & 0xFF)
			{
				case 0:
				{
					seed = 85;
					break;
				}
				case 1:
				{
					seed = 200;
					break;
				}
				case 2:
				{
					seed = 75;
					break;
				}
				case 3:
				{
					seed = 106;
					break;
				}
				case 4:
				{
					seed = 140;
					break;
				}
				case 5:
				{
					seed = 13;
					break;
				}
				case 6:
				{
					seed = 183;
					break;
				}
				case 7:
				{
					seed = 58;
					break;
				}
				case 8:
				{
					seed = 246;
					break;
				}
				case 9:
				{
					seed = 175;
					break;
				}
				case 10:
				{
					seed = 148;
					break;
				}
				case 11:
				{
					seed = 245;
					break;
				}
				case 12:
				{
					seed = 78;
					break;
				}
				case 13:
				{
					seed = 247;
					break;
				}
				case 14:
				{
					seed = 86;
					break;
				}
				case 15:
				{
					seed = 255;
					break;
				}
				case 16:
				{
					seed = 218;
					break;
				}
				case 17:
				{
					seed = 229;
					break;
				}
				case 18:
				{
					seed = 122;
					break;
				}
				case 19:
				{
					seed = 7;
					break;
				}
				case 20:
				{
					seed = 130;
					break;
				}
				case 21:
				{
					seed = 12;
					break;
				}
				case 22:
				{
					seed = 176;
					break;
				}
				case 23:
				{
					seed = 103;
					break;
				}
				case 24:
				{
					seed = 47;
					break;
				}
				case 25:
				{
					seed = 131;
					break;
				}
				case 26:
				{
					seed = 194;
					break;
				}
				case 27:
				{
					seed = 233;
					break;
				}
				case 28:
				{
					seed = 68;
					break;
				}
				case 29:
				{
					seed = 184;
					break;
				}
				case 30:
				{
					seed = 215;
					break;
				}
				case 31:
				{
					seed = 161;
					break;
				}
				case 32:
				{
					seed = 30;
					break;
				}
				case 33:
				{
					seed = 132;
					break;
				}
				case 34:
				{
					seed = 121;
					break;
				}
				case 35:
				{
					seed = 20;
					break;
				}
				case 36:
				{
					seed = 115;
					break;
				}
				case 37:
				{
					seed = 199;
					break;
				}
				case 38:
				{
					seed = 23;
					break;
				}
				case 39:
				{
					seed = 177;
					break;
				}
				case 40:
				{
					seed = 188;
					break;
				}
				case 41:
				{
					seed = 101;
					break;
				}
				case 42:
				{
					seed = 44;
					break;
				}
				case 43:
				{
					seed = 56;
					break;
				}
				case 44:
				{
					seed = 108;
					break;
				}
				case 45:
				{
					seed = 22;
					break;
				}
				case 46:
				{
					seed = 145;
					break;
				}
				case 47:
				{
					seed = 217;
					break;
				}
				case 48:
				{
					seed = 77;
					break;
				}
				case 49:
				{
					seed = 14;
					break;
				}
				case 50:
				{
					seed = 60;
					break;
				}
				case 51:
				{
					seed = 241;
					break;
				}
				case 52:
				{
					seed = 69;
					break;
				}
				case 53:
				{
					seed = 113;
					break;
				}
				case 54:
				{
					seed = 128;
					break;
				}
				case 55:
				{
					seed = 223;
					break;
				}
				case 56:
				{
					seed = 61;
					break;
				}
				case 57:
				{
					seed = 150;
					break;
				}
				case 58:
				{
					seed = 84;
					break;
				}
				case 59:
				{
					seed = 251;
					break;
				}
				case 60:
				{
					seed = 48;
					break;
				}
				case 61:
				{
					seed = 57;
					break;
				}
				case 62:
				{
					seed = 42;
					break;
				}
				case 63:
				{
					seed = 31;
					break;
				}
				case 64:
				{
					seed = 186;
					break;
				}
				case 65:
				{
					seed = 40;
					break;
				}
				case 66:
				{
					seed = 55;
					break;
				}
				case 67:
				{
					seed = 208;
					break;
				}
				case 68:
				{
					seed = 189;
					break;
				}
				case 69:
				{
					seed = 80;
					break;
				}
				case 70:
				{
					seed = 125;
					break;
				}
				case 71:
				{
					seed = 99;
					break;
				}
				case 72:
				{
					seed = 124;
					break;
				}
				case 73:
				{
					seed = 144;
					break;
				}
				case 74:
				{
					seed = 127;
					break;
				}
				case 75:
				{
					seed = 136;
					break;
				}
				case 76:
				{
					seed = 24;
					break;
				}
				case 77:
				{
					seed = 63;
					break;
				}
				case 78:
				{
					seed = 205;
					break;
				}
				case 79:
				{
					seed = 163;
					break;
				}
				case 80:
				{
					seed = 203;
					break;
				}
				case 81:
				{
					seed = 227;
					break;
				}
				case 82:
				{
					seed = 134;
					break;
				}
				case 83:
				{
					seed = 79;
					break;
				}
				case 84:
				{
					seed = 137;
					break;
				}
				case 85:
				{
					seed = 126;
					break;
				}
				case 86:
				{
					seed = 206;
					break;
				}
				case 87:
				{
					seed = 105;
					break;
				}
				case 88:
				{
					seed = 158;
					break;
				}
				case 89:
				{
					seed = 70;
					break;
				}
				case 90:
				{
					seed = 46;
					break;
				}
				case 91:
				{
					seed = 49;
					break;
				}
				case 92:
				{
					seed = 114;
					break;
				}
				case 93:
				{
					seed = 27;
					break;
				}
				case 94:
				{
					seed = 26;
					break;
				}
				case 95:
				{
					seed = 232;
					break;
				}
				case 96:
				{
					seed = 71;
					break;
				}
				case 97:
				{
					seed = 221;
					break;
				}
				case 98:
				{
					seed = 67;
					break;
				}
				case 99:
				{
					seed = 179;
					break;
				}
				case 100:
				{
					seed = 240;
					break;
				}
				case 101:
				{
					seed = 214;
					break;
				}
				case 102:
				{
					seed = 6;
					break;
				}
				case 103:
				{
					seed = 174;
					break;
				}
				case 104:
				{
					seed = 129;
					break;
				}
				case 105:
				{
					seed = 237;
					break;
				}
				case 106:
				{
					seed = 190;
					break;
				}
				case 107:
				{
					seed = 116;
					break;
				}
				case 108:
				{
					seed = 181;
					break;
				}
				case 109:
				{
					seed = 107;
					break;
				}
				case 110:
				{
					seed = 1;
					break;
				}
				case 111:
				{
					seed = 166;
					break;
				}
				case 112:
				{
					seed = 117;
					break;
				}
				case 113:
				{
					seed = 66;
					break;
				}
				case 114:
				{
					seed = 54;
					break;
				}
				case 115:
				{
					seed = 93;
					break;
				}
				case 116:
				{
					seed = 143;
					break;
				}
				case 117:
				{
					seed = 198;
					break;
				}
				case 118:
				{
					seed = 138;
					break;
				}
				case 119:
				{
					seed = 178;
					break;
				}
				case 120:
				{
					seed = 204;
					break;
				}
				case 121:
				{
					seed = 249;
					break;
				}
				case 122:
				{
					seed = 87;
					break;
				}
				case 123:
				{
					seed = 187;
					break;
				}
				case 124:
				{
					seed = 195;
					break;
				}
				case 125:
				{
					seed = 216;
					break;
				}
				case 126:
				{
					seed = 202;
					break;
				}
				case 127:
				{
					seed = 173;
					break;
				}
				case 128:
				{
					seed = 162;
					break;
				}
				case 129:
				{
					seed = 9;
					break;
				}
				case 130:
				{
					seed = 0;
					break;
				}
				case 131:
				{
					seed = 95;
					break;
				}
				case 132:
				{
					seed = 8;
					break;
				}
				case 133:
				{
					seed = 74;
					break;
				}
				case 134:
				{
					seed = 37;
					break;
				}
				case 135:
				{
					seed = 120;
					break;
				}
				case 136:
				{
					seed = 133;
					break;
				}
				case 137:
				{
					seed = 96;
					break;
				}
				case 138:
				{
					seed = 172;
					break;
				}
				case 139:
				{
					seed = 11;
					break;
				}
				case 140:
				{
					seed = 238;
					break;
				}
				case 141:
				{
					seed = 51;
					break;
				}
				case 142:
				{
					seed = 109;
					break;
				}
				case 143:
				{
					seed = 90;
					break;
				}
				case 144:
				{
					seed = 25;
					break;
				}
				case 145:
				{
					seed = 73;
					break;
				}
				case 146:
				{
					seed = 35;
					break;
				}
				case 147:
				{
					seed = 168;
					break;
				}
				case 148:
				{
					seed = 4;
					break;
				}
				case 149:
				{
					seed = 91;
					break;
				}
				case 150:
				{
					seed = 236;
					break;
				}
				case 151:
				{
					seed = 111;
					break;
				}
				case 152:
				{
					seed = 149;
					break;
				}
				case 153:
				{
					seed = 94;
					break;
				}
				case 154:
				{
					seed = 222;
					break;
				}
				case 155:
				{
					seed = 219;
					break;
				}
				case 156:
				{
					seed = 146;
					break;
				}
				case 157:
				{
					seed = 92;
					break;
				}
				case 158:
				{
					seed = 118;
					break;
				}
				case 159:
				{
					seed = 182;
					break;
				}
				case 160:
				{
					seed = 72;
					break;
				}
				case 161:
				{
					seed = 45;
					break;
				}
				case 162:
				{
					seed = 15;
					break;
				}
				case 163:
				{
					seed = 207;
					break;
				}
				case 164:
				{
					seed = 212;
					break;
				}
				case 165:
				{
					seed = 62;
					break;
				}
				case 166:
				{
					seed = 211;
					break;
				}
				case 167:
				{
					seed = 193;
					break;
				}
				case 168:
				{
					seed = 32;
					break;
				}
				case 169:
				{
					seed = 180;
					break;
				}
				case 170:
				{
					seed = 242;
					break;
				}
				case 171:
				{
					seed = 52;
					break;
				}
				case 172:
				{
					seed = 142;
					break;
				}
				case 173:
				{
					seed = 82;
					break;
				}
				case 174:
				{
					seed = 197;
					break;
				}
				case 175:
				{
					seed = 234;
					break;
				}
				case 176:
				{
					seed = 191;
					break;
				}
				case 177:
				{
					seed = 76;
					break;
				}
				case 178:
				{
					seed = 18;
					break;
				}
				case 179:
				{
					seed = 100;
					break;
				}
				case 180:
				{
					seed = 28;
					break;
				}
				case 181:
				{
					seed = 230;
					break;
				}
				case 182:
				{
					seed = 102;
					break;
				}
				case 183:
				{
					seed = 244;
					break;
				}
				case 184:
				{
					seed = 16;
					break;
				}
				case 185:
				{
					seed = 253;
					break;
				}
				case 186:
				{
					seed = 152;
					break;
				}
				case 187:
				{
					seed = 165;
					break;
				}
				case 188:
				{
					seed = 88;
					break;
				}
				case 189:
				{
					seed = 185;
					break;
				}
				case 190:
				{
					seed = 53;
					break;
				}
				case 191:
				{
					seed = 201;
					break;
				}
				case 192:
				{
					seed = 123;
					break;
				}
				case 193:
				{
					seed = 112;
					break;
				}
				case 194:
				{
					seed = 226;
					break;
				}
				case 195:
				{
					seed = 192;
					break;
				}
				case 196:
				{
					seed = 43;
					break;
				}
				case 197:
				{
					seed = 254;
					break;
				}
				case 198:
				{
					seed = 19;
					break;
				}
				case 199:
				{
					seed = 155;
					break;
				}
				case 200:
				{
					seed = 81;
					break;
				}
				case 201:
				{
					seed = 139;
					break;
				}
				case 202:
				{
					seed = 164;
					break;
				}
				case 203:
				{
					seed = 169;
					break;
				}
				case 204:
				{
					seed = 10;
					break;
				}
				case 205:
				{
					seed = 110;
					break;
				}
				case 206:
				{
					seed = 235;
					break;
				}
				case 207:
				{
					seed = 34;
					break;
				}
				case 208:
				{
					seed = 141;
					break;
				}
				case 209:
				{
					seed = 156;
					break;
				}
				case 210:
				{
					seed = 147;
					break;
				}
				case 211:
				{
					seed = 5;
					break;
				}
				case 212:
				{
					seed = 98;
					break;
				}
				case 213:
				{
					seed = 210;
					break;
				}
				case 214:
				{
					seed = 2;
					break;
				}
				case 215:
				{
					seed = 224;
					break;
				}
				case 216:
				{
					seed = 36;
					break;
				}
				case 217:
				{
					seed = 97;
					break;
				}
				case 218:
				{
					seed = 65;
					break;
				}
				case 219:
				{
					seed = 39;
					break;
				}
				case 220:
				{
					seed = 38;
					break;
				}
				case 221:
				{
					seed = 50;
					break;
				}
				case 222:
				{
					seed = 64;
					break;
				}
				case 223:
				{
					seed = 196;
					break;
				}
				case 224:
				{
					seed = 59;
					break;
				}
				case 225:
				{
					seed = 228;
					break;
				}
				case 226:
				{
					seed = 239;
					break;
				}
				case 227:
				{
					seed = 21;
					break;
				}
				case 228:
				{
					seed = 160;
					break;
				}
				case 229:
				{
					seed = 33;
					break;
				}
				case 230:
				{
					seed = 252;
					break;
				}
				case 231:
				{
					seed = 170;
					break;
				}
				case 232:
				{
					seed = 248;
					break;
				}
				case 233:
				{
					seed = 167;
					break;
				}
				case 234:
				{
					seed = 225;
					break;
				}
				case 235:
				{
					seed = 89;
					break;
				}
				case 236:
				{
					seed = 209;
					break;
				}
				case 237:
				{
					seed = 151;
					break;
				}
				case 238:
				{
					seed = 83;
					break;
				}
				case 239:
				{
					seed = 250;
					break;
				}
				case 240:
				{
					seed = 41;
					break;
				}
				case 241:
				{
					seed = 154;
					break;
				}
				case 242:
				{
					seed = 135;
					break;
				}
				case 243:
				{
					seed = 213;
					break;
				}
				case 244:
				{
					seed = 3;
					break;
				}
				case 245:
				{
					seed = 171;
					break;
				}
				case 246:
				{
					seed = 29;
					break;
				}
				case 247:
				{
					seed = 157;
					break;
				}
				case 248:
				{
					seed = 243;
					break;
				}
				case 249:
				{
					seed = 104;
					break;
				}
				case 250:
				{
					seed = 231;
					break;
				}
				case 251:
				{
					seed = 17;
					break;
				}
				case 252:
				{
					seed = 220;
					break;
				}
				case 253:
				{
					seed = 159;
					break;
				}
				case 254:
				{
					seed = 153;
					break;
				}
				default:
				{
					seed = 119;
					break;
				}
			}
			final int offset = seed;
			int evenKey = (key & 0xFF) - offset;
			if(evenKey < 0)
				evenKey += 256;
			int oddKey = ((key & 0xFFFF) >>> 8) - offset;
			if(oddKey < 0)
				oddKey += 256;
			for(int i = 0; i < charArray.length; ++i)
				if(i % 2 == 0)
				{
					charArray[i] = (char)(charArray[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
				}
				else
				{
					charArray[i] = (char)(charArray[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
				}
			ChunkGenerator2.decodedStrings[slot] = new String(charArray)
				.intern();
		}
		return ChunkGenerator2.decodedStrings[slot];
	}
	
	// Unpacks the length-prefixed string table from the two packed sources.
	static
	{
		final String[] strings = new String[18];
		int count = 0;
		String source = "";
		int sourceLength = "".length();
		char chunkLength = '\n';
		int startIndex = -1;
		int key = 57;
		boolean secondSource = false;
		if (sourceLength > 0)
		while(true)
		{
			++startIndex;
			final char[] charArray = source.substring(startIndex, startIndex + chunkLength)
				.toCharArray();
			int index = 0;
			do
			{
				charArray[index] = (char)(charArray[index] ^ (key ^ (index % 7 > 0
					? (index % 7 > 1 ? (index % 7 > 2 ? (index % 7 > 3
						? (index % 7 > 4 ? (index % 7 > 5 ? 0b1111010 : 1)
							: 48)
						: 94) : 86) : 104)
					: 114)));
				++index;
			}
			while(index < charArray.length);
			strings[count++] = new String(charArray).intern();
			if((startIndex += chunkLength) < sourceLength)
			{
				chunkLength = source.charAt(startIndex);
				continue;
			}
			if(secondSource)
				break;
			source = "";
			sourceLength = "".length();
			chunkLength = '\u0007';
			startIndex = -1;
			key = 44;
			secondSource = true;
		}
		encodedStrings = strings;
		decodedStrings = new String[18];
	}
}
