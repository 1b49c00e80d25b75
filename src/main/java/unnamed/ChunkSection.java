package unnamed;

/**
 * Holds one 16x16x16 cube: 4096 block state ids, block and sky light nibbles, and running counts
 * of non-air and opaque blocks.
 */
public class ChunkSection
{
	// Binary or of y, z, and x, in that order. x is the lower 4 bits, y is the upper 4
	private char[] blockIds;
	private NibbleArray blockLightData;
	private NibbleArray skyLightData;
	private int sectionY;
	private int blockCount;
	private int opaqueCount;
	private static String sharedKey;

	/**
	 * With a shared key, sky light storage exists only when hasSkyLight is true; otherwise
	 * skyLightData stays null.
	 */
	public ChunkSection(int y, boolean hasSkyLight)
	{
		String key = getSharedKey();
		this.sectionY = y;

		try
		{
			this.blockIds = new char[4096];

			if (key == null)
			{
				this.skyLightData = new NibbleArray();
			}
			else
			{
				this.blockLightData = new NibbleArray();

				if (hasSkyLight)
				{
					this.skyLightData = new NibbleArray();
				}
			}
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}
	}

	public BlockState getBlock(int x, int y, int z)
	{
		String key = getSharedKey();
		// Each coordinate must be 0 to 15; for example x=3, y=2, z=1 gives index 512 + 16 + 3 =
		// 531.
		BlockState state = Block3.getStateById(this.blockIds[y << 8 | z << 4 | x]);

		try
		{
			if (key == null)
			{
				return state;
			}

			// An id with no registered state reads as air, so getMaterial and getBlockOpacity can
			// call getBlock() on the result.
			state = state == null ? Blocks.AIR.getDefaultState() : state;
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}

		return state;
	}

	public void setBlock(int x, int y, int z, BlockState state)
	{
		String key = getSharedKey();
		// Without a shared key the filter object itself is stored
		Object newState = GameSettings2.stateFilter;

		try
		{
			if (key != null)
			{
				if (GameSettings2.stateFilter.matches(state))
				{
					newState = GameSettings2.convertState(state, GameSettings2.conversionMode);
				}
				else
				{
					newState = state;
				}
			}
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}

		state = (BlockState)newState;
		// The old state must be read before the array is overwritten so the counts can drop the
		// replaced block.
		BlockState oldState = this.getBlock(x, y, z);
		Block3 oldBlock = oldState.getBlock();
		Block3 newBlock = state.getBlock();

		try
		{
			if (key == null)
			{
				// Without a shared key a non-empty old block is only counted and the block is not stored
				if (oldBlock != Blocks.AIR)
				{
					++this.blockCount;
					return;
				}
			}
			else
			{
				if (oldBlock != Blocks.AIR)
				{
					--this.blockCount;

					if (oldBlock.isOpaque())
					{
						--this.opaqueCount;
					}
				}

				if (newBlock != Blocks.AIR)
				{
					++this.blockCount;

					if (newBlock.isOpaque())
					{
						++this.opaqueCount;
					}
				}
			}
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}

		this.blockIds[y << 8 | z << 4 | x] = (char)Block3.getStateId(state);
	}

	public Block3 getMaterial(int x, int y, int z)
	{
		return this.getBlock(x, y, z).getBlock();
	}

	public int getBlockOpacity(int x, int y, int z)
	{
		BlockState state = this.getBlock(x, y, z);
		return state.getBlock().getLightOpacity(state);
	}

	public boolean isEmpty()
	{
		String key = getSharedKey();

		try
		{
			// Without a shared key the lowest bit of the raw count is returned
			int count = this.blockCount;

			// With a key, the section is empty only when no non-air block is counted.
			if (key != null)
			{
				if (count == 0)
				{
					count = 1;
				}
				else
				{
					count = 0;
				}
			}

			return (count & 1) != 0;
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}
	}

	public boolean hasOpaqueBlocks()
	{
		String key = getSharedKey();

		try
		{
			// Without a shared key the lowest bit of the raw count is returned
			int count = this.opaqueCount;

			// With a key, any positive opaque count gives true.
			if (key != null)
			{
				if (count > 0)
				{
					count = 1;
				}
				else
				{
					count = 0;
				}
			}

			return (count & 1) != 0;
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}
	}

	/**
	 * Returns the Y location of this section.
	 */
	public int getY()
	{
		return this.sectionY;
	}

	/**
	 * Sets a block's sky light value.
	 */
	public void setSkyLight(int x, int y, int z, int light)
	{
		this.skyLightData.setNibbleAt(x, y, z, light);
	}

	/**
	 * Returns the block's sky light value.
	 */
	public int getSkyLight(int x, int y, int z)
	{
		return this.skyLightData.getNibbleAt(x, y, z);
	}

	/**
	 * Sets a block's block light data.
	 */
	public void setBlockLight(int x, int y, int z, int light)
	{
		this.blockLightData.setNibbleAt(x, y, z, light);
	}

	/**
	 * Returns the block's block light data.
	 */
	public int getBlockLight(int x, int y, int z)
	{
		return this.blockLightData.getNibbleAt(x, y, z);
	}

	/**
	 * Rebuilds both counts from all 4096 ids and stores them only after the full scan; setBlockIds
	 * does not update the counts.
	 */
	public void recalculateBlockCounts()
	{
		String key = getSharedKey();
		Blocks.AIR.getDefaultState();
		int blocks = 0;
		int opaque = 0;

		try
		{
			for (int y = 0; y < 16; ++y)
			{
				if (key == null)
				{
					return;
				}

				for (int z = 0; z < 16; ++z)
				{
					for (int x = 0; x < 16; ++x)
					{
						Block3 block = this.getMaterial(x, y, z);

						if (block != Blocks.AIR)
						{
							++blocks;

							if (block.isOpaque())
							{
								++opaque;
							}
						}
					}
				}
			}

			this.blockCount = blocks;
			this.opaqueCount = opaque;
		}
		catch (WrappedException exception)
		{
			throw wrapException(exception);
		}
	}

	/**
	 * Returns the stored array itself, so writes through it bypass both counts.
	 */
	public char[] getBlockIds()
	{
		return this.blockIds;
	}

	/**
	 * Sets the array of block IDs.
	 */
	public void setBlockIds(char[] blockIds)
	{
		this.blockIds = blockIds;
	}

	/**
	 * Returns the NibbleArray instance containing Block-light data.
	 */
	public NibbleArray getBlockLightData()
	{
		return this.blockLightData;
	}

	/**
	 * Returns the NibbleArray instance containing Sky-light data.
	 */
	public NibbleArray getSkyLightData()
	{
		return this.skyLightData;
	}

	/**
	 * Sets the NibbleArray instance used for Block-light values in this particular storage block.
	 */
	public void setBlockLightData(NibbleArray blockLightData)
	{
		this.blockLightData = blockLightData;
	}

	/**
	 * Sets the NibbleArray instance used for Sky-light values in this particular storage block.
	 */
	public void setSkyLightData(NibbleArray skyLightData)
	{
		this.skyLightData = skyLightData;
	}

	public int getBlockCount()
	{
		return this.blockCount;
	}

	private static WrappedException wrapException(WrappedException exception)
	{
		return exception;
	}

	public static void setSharedKey(String key)
	{
		sharedKey = key;
	}

	public static String getSharedKey()
	{
		return sharedKey;
	}

	/**
	 * Runs once at class load; the key stays set unless setSharedKey(null) is called later.
	 */
	static
	{
		if (getSharedKey() == null)
		{
			setSharedKey("tq9AW");
		}
	}
}
