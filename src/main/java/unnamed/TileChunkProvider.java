/*
 * Generates chunks that place every valid state of every registered block on a grid of world
 * columns. The static initializer collects the states and sizes a square grid from their count.
 * getCell puts a barrier at height 60 in each column and, at height 70, the state that getEntryAt
 * maps to that column, then fills in biome ids and skylight. Most other Workspace methods return
 * fixed values.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class TileChunkProvider implements Workspace
{
	/**
	 * Holds every valid state of every registered block, filled once in the static initializer,
	 * and getEntryAt indexes into it.
	 */
	private static final List<BlockState> BLOCK_STATES = Lists.newArrayList();
	/**
	 * Side of the smallest square that holds all states, so 101 states give ceil(sqrt 101) = 11.
	 */
	private static final int GRID_WIDTH;
	/**
	 * Rows needed at that width, so 101 states over width 11 give ceil(9.18) = 10.
	 */
	private static final int GRID_LENGTH;
	private final World world;
	private static final String NAME;
	
	public TileChunkProvider(World level)
	{
		this.world = level;
	}
	
	@Override
	public Chunk getCell(int cellX, int cellZ)
	{
		String check = ChunkGenerator3.getName();
		ChunkData chunkData = new ChunkData();
		for( int cellRelX = 0; cellRelX < 16; cellRelX++ ) {
			for( int cellRelZ = 0; cellRelZ < 16; cellRelZ++ ) {
				
				int worldX = cellX * 16 + cellRelX;
				int worldZ = cellZ * 16 + cellRelZ;
				chunkData.setBlockState(cellRelX, 60, cellRelZ, Blocks.BARRIER.getDefaultState());
				
				BlockState entry = getEntryAt(worldX, worldZ);
				
				if( check == null ) {
					break;
				}
				
				if( entry != null )
					chunkData.setBlockState(cellRelX, 70, cellRelZ, entry);
			}
			if( check == null ) {
				break;
			}
		}
		
		Chunk chunk = new Chunk(world, chunkData, cellX, cellZ);
		chunk.generateSkylightMap();
		// The biome provider returns one biome per column of the 16×16 area starting at the
		// chunk's first block, and each id is narrowed to a byte for the chunk's biome array.
		Display2[] biomes = world.getBiomeProvider().getBiomes((Display2[]) null, cellX * 16, cellZ * 16, 16, 16);
		byte[] biomeChunk = chunk.getBiomeArray();
		for( int i = 0; i < biomeChunk.length; i++ ) {
			biomeChunk[i] = (byte) biomes[i].id;
			if( check == null )
				return chunk;
		}
		chunk.generateSkylightMap();
		return chunk;
	}
	
	public static BlockState getEntryAt(int gridX, int gridZ)
	{
		String check = ChunkGenerator3.getName();
		BlockState entry = null;
		int entryIdx;
		if( check == null ) {
			entryIdx = MathUtil.abs(gridX + GRID_WIDTH);
		} else {
			// Only positive odd coordinates hold entries, so every state is separated from its
			// neighbours by an empty column.
			if( gridX <= 0 || gridZ <= 0 || gridX % 2 == 0 || gridZ % 2 == 0 )
				return entry;
			// Halving maps odd coordinates onto grid cells, so x 7 and z 3 become row 3, column 1,
			// giving index 3 * GRID_WIDTH + 1, which is 31 when the width is 10.
			gridX /= 2;
			gridZ /= 2;
			if( gridX > GRID_WIDTH || gridZ >= GRID_WIDTH )
				return entry;
			entryIdx = MathUtil.abs(gridX * GRID_WIDTH + gridZ);
		}
		// An index past the last state, as in the final partial row, yields null and leaves the
		// column empty.
		if( entryIdx < BLOCK_STATES.size() ) {
			entry = BLOCK_STATES.get(entryIdx);
		}
		
		return entry;
	}
	
	@Override
	public boolean contains(int cellX, int cellZ)
	{
		return true;
	}
	
	@Override
	public void moveTo(Workspace otherCollection, int collectionDX, int collectionDZ)
	{
		
	}
	
	@Override
	public boolean tryMove(Workspace otherCollection, Chunk cell, int cellDX, int cellDZ)
	{
		return false;
	}
	
	@Override
	public boolean applyFlag(boolean includeBuiltInMetaCells, TextListener filter)
	{
		return true;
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
		return NAME;
	}
	
	@Override
	public List<Display2.SpawnEntry> listItems(EnumCreatureType enumCreatureType, BlockPos blockPos)
	{
		return world.getBiome(blockPos).getSpawnList(enumCreatureType);
	}
	
	@Override
	public BlockPos resolve(World serverLevel, String s, BlockPos blockPos)
	{
		return null;
	}
	
	@Override
	public int size()
	{
		return 0;
	}
	
	@Override
	public void place(Chunk cell, int cellDX, int cellDZ)
	{
		
	}
	
	@Override
	public Chunk getCellByKey(BlockPos loc)
	{
		// Shifting right by 4 rounds toward negative infinity, so x -1 maps to chunk -1 and x 15
		// maps to chunk 0.
		return getCell(loc.getX() >> 4, loc.getZ() >> 4);
	}
	
	static {
		char[] ch;
		int key, length, index, flag, value;
		ch = "".toCharArray();
		length = ch.length;
		index = 0;
		key = 75;
		flag = (length <= 1 ? 0 : 1);
		if (length == 0) flag = 1;
		while( true ) {
			while( !(flag != 0) ) {
				value = ch[index];
				switch(index % 7) {
				case 0:
					value ^= key ^ 4;
					break;
				case 1:
					value ^= key ^ 64;
					break;
				case 2:
					value ^= key ^ 65;
					break;
				case 3:
					value ^= key ^ 27;
					break;
				case 4:
					value ^= key ^ 5;
					break;
				case 5:
					value ^= key ^ 84;
					break;
				default:
					value ^= key ^ 112;
				}
				ch[index++] = (char) value;
				if( key != 0 ) {
					flag = 1;
				}
			}
			if( !(length > index) )
				break;
			flag = 0;
		}
		NAME = new String(ch).intern();
		
		for( Block3 block : Block3.REGISTRY ) {
			BLOCK_STATES.addAll(block.getBlockState().getValidStates());
		}
		
		GRID_WIDTH = MathUtil.ceil(MathUtil.sqrt(BLOCK_STATES.size()));
		GRID_LENGTH = MathUtil.ceil((float) BLOCK_STATES.size() / GRID_WIDTH);
	}
}
