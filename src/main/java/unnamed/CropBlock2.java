package unnamed;

import unnamed.BlockPlanks.WoodType;

import java.util.Random;

public abstract class CropBlock2 extends Block3
{
    public static final IntegerProperty AGE;

    protected CropBlock2(Material material)
    {
        super(material);
        this.setDefaultState(this.blockState.getBaseState().withProperty(AGE, Integer.valueOf(0)));
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.setTickRandomly(true);
    }

    @Override
    public boolean isPassable(World world, BlockPos pos)
    {
        return material != Material.LAVA;
    }

    /**
     * Returns the color multiplier of this block.
     */
    @Override
    public int getColorMultiplier(World world, BlockPos pos, int pass)
    {
        return material == Material.WATER ? LightEngine.getColorAt(world, pos) : 16777215;
    }

    /**
     * Returns the fill fraction for the given level; levels of 8 and above count as 0.
     */
    public static float getGrowthFraction(int meta)
    {
        int[] flags = WoodType.Holder.getValues();
        int level = meta;
        int offset = 8;

        if (flags == null)
        {
            if (level >= offset)
            {
                meta = 0;
            }

            level = meta;
            offset = 1;
        }

        return (float)(level + offset) / 9.0F;
    }

    protected int getAge(World world, BlockPos pos)
    {
        int[] flags = WoodType.Holder.getValues();
        BlockState state;

        if (flags == null)
        {
            if (world.getDescriptor(pos).getBlock().getMaterial() != this.material)
            {
                return -1;
            }

            state = world.getDescriptor(pos);
        }
        else
        {
            state = world.getDescriptor(pos);
        }

        return state.getValue(AGE).intValue();
    }

    /**
     * Returns the level at the position, treating 8 and above as 0.
     */
    protected int getClampedAge(World world, BlockPos pos)
    {
        int[] flags = WoodType.Holder.getValues();
        int v = getAge(world, pos);
        return flags == null ? (v >= 8 ? 0 : v) : v;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    public boolean isNonOpaque()
    {
        return false;
    }

    /**
     * Only a level 0 state counts, and only when asked for.
     */
    @Override
    public boolean canBeReplaced(BlockState state, boolean replace)
    {
        int[] flags = WoodType.Holder.getValues();
        int age = replace ? 1 : 0;

        if (flags == null)
        {
            if (age == 0)
            {
                return false;
            }

            age = state.getValue(AGE).intValue();
            return age == 0;
        }

        return age != 0;
    }

    /**
     * Should a side of a block render
     */
    @Override
    public boolean shouldSideBeRendered(World world, BlockPos pos, Direction side)
    {
        Material material = world.getDescriptor(pos).getBlock().getMaterial();
        return material == this.material ? false : (side == Direction.UP ? true : material == Material.ORE ? false : super.shouldSideBeRendered(world, pos, side));
    }

    @Override
    public boolean isSideSolid(World world, BlockPos pos, Direction side)
    {
        return world.getDescriptor(pos).getBlock().getMaterial() == this.material ? false : (side == Direction.UP ? true : super.isSideSolid(world, pos, side));
    }

    /**
     * Checks whether any block in the surrounding 3x3 layer has another material and is not opaque.
     */
    public boolean hasAirNeighbor(World world, BlockPos pos)
    {
        int[] flags = WoodType.Holder.getValues();
        int xOffset = -1;

        while (xOffset <= 1)
        {
            int zOffset = -1;

            if (flags != null)
            {
                return zOffset != 0;
            }

            while (zOffset <= 1)
            {
                Block3 block = world.getDescriptor(pos.add(xOffset, 0, zOffset)).getBlock();
                Material material = block.getMaterial();

                if (material != this.material && !block.isOpaqueCube())
                {
                    return true;
                }

                ++zOffset;
            }

            ++xOffset;
        }

        return false;
    }

    @Override
    public BoundingBox getCollisionBoundingBox(World world, BlockPos pos, BlockState state)
    {
        return null;
    }

    @Override
    public int getRenderType()
    {
        return 1;
    }

    @Override
    public Item getItemDropped(BlockState state, Random rand, int fortune)
    {
        return null;
    }

    @Override
    public int quantityDropped(Random rand)
    {
        return 0;
    }

    protected Vec3 getGrowthOffset(World world, BlockPos pos)
    {
        Vec3 vec3 = new Vec3(0.0D, 0.0D, 0.0D);
        int[] flags = WoodType.Holder.getValues();
        int centralHeight = getClampedAge(world, pos);

        for (Direction d : Direction.Plane.HORIZONTAL)
        {
            BlockPos newPos = pos.offset(d);
            int heightDiff = getClampedAge(world, newPos);
            int heightModifier;

            if (flags != null)
            {
                break;
            }

            if (heightDiff < 0)
            {
                if (world.getDescriptor(newPos).getBlock().getMaterial().isCollidable())
                {
                    continue;
                }

                heightDiff = getClampedAge(world, newPos.down());

                if (heightDiff < 0)
                {
                    continue;
                }

                heightModifier = heightDiff - (centralHeight - 8);
            }
            else
            {
                heightModifier = heightDiff - centralHeight;
            }

            vec3 = vec3.addVector((double)(heightModifier * (newPos.getX() - pos.getX())), (double)(heightModifier * (newPos.getY() - pos.getY())), (double)(heightModifier * (newPos.getZ() - pos.getZ())));
        }

        if (world.getDescriptor(pos).getValue(AGE).intValue() >= 8)
        {
            for (Direction d : Direction.Plane.HORIZONTAL)
            {
                BlockPos newPos = pos.offset(d);

                if (flags != null)
                {
                    break;
                }

                if (shouldSideBeRendered(world, newPos, d) || shouldSideBeRendered(world, newPos.up(), d))
                {
                    vec3 = vec3.normalize().addVector(0.0D, -6.0D, 0.0D);
                    break;
                }
            }
        }

        return vec3.normalize();
    }

    /**
     * Adds this block's flow to the given vector.
     */
    @Override
    public Vec3 getOffset(World world, BlockPos pos, Entity2 entity, Vec3 motion)
    {
        return motion.add(this.getGrowthOffset(world, pos));
    }

    @Override
    public int tickRate(World world)
    {
        int[] flags = WoodType.Holder.getValues();

        if (flags != null)
        {
            return this.material == Material.WATER && world.provider.hasSkyLight() ? 1 : 0;
        }

        return this.material == Material.WATER ? 5 : (this.material == Material.LAVA ? (world.provider.hasNoSky() ? 10 : 30) : 0);
    }

    @Override
    public int getPackedLightmapCoords(World world, BlockPos pos)
    {
        int lo = world.getOrdinal(pos, 0);
        int hi = world.getOrdinal(pos.up(), 0);
        int[] flags = WoodType.Holder.getValues();
        int blockLo = lo & 255;
        int blockHi = hi & 255;
        int skyLo = lo >> 16 & 255;
        int skyHi = hi >> 16 & 255;
        int block = flags == null ? (blockLo > blockHi ? blockLo : blockHi) : blockLo;
        int sky = flags == null ? (skyLo > skyHi ? skyLo : skyHi) : skyLo;
        return block | sky << 16;
    }

    @Override
    public BlockRenderLayer getRenderLayer()
    {
    	return this.material == Material.WATER ? BlockRenderLayer.TRANSLUCENT : BlockRenderLayer.SOLID;
    }

    /**
     * Spawns ambient particles and plays ambient sounds.
     */
    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random rand)
    {
        double dX = (double)pos.getX();
        int[] flags = WoodType.Holder.getValues();
        double dY = (double)pos.getY();
        double dZ = (double)pos.getZ();
        int chance;

        if (flags == null)
        {
            if (this.material == Material.WATER)
            {
                int age = state.getValue(AGE).intValue();

                if (age > 0 && age < 8)
                {
                    if (rand.nextInt(64) == 0)
                    {
                        world.playSound(dX + 0.5D, dY + 0.5D, dZ + 0.5D, decryptString(-7262, -31327), rand.nextFloat() * 0.25F + 0.75F, rand.nextFloat() * 1.0F + 0.5F, false);
                    }
                }
                else if (rand.nextInt(10) == 0)
                {
                	world.spawnParticle(ParticleType.SUSPENDED, dX + (double)rand.nextFloat(), dY + (double)rand.nextFloat(), dZ + (double)rand.nextFloat(), 0.0D, 0.0D, 0.0D, new int[0]);
                }
            }

            if (this.material == Material.LAVA && world.getBlockState(pos.up()).getBlock().getMaterial() == Material.AIR && !world.getBlockState(pos.up()).getBlock().isNonOpaque())
            {
                if (rand.nextInt(100) == 0)
                {
                    double x = dX + (double)rand.nextFloat();
                    double y = dY + this.maxY;
                    double z = dZ + (double)rand.nextFloat();
                    world.spawnParticle(ParticleType.LAVA, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
                    world.playSound(x, y, z, decryptString(-7260, -18602), 0.2F + rand.nextFloat() * 0.2F, 0.9F + rand.nextFloat() * 0.15F, false);
                }

                if (rand.nextInt(200) == 0)
                {
                	world.playSound(dX, dY, dZ, decryptString(-7257, 12833), 0.2F + rand.nextFloat() * 0.2F, 0.9F + rand.nextFloat() * 0.15F, false);
                }
            }

            chance = rand.nextInt(10);
        }
        else
        {
            chance = this.material == Material.WATER ? (world.getBlockState(pos.up()).getBlock().isNonOpaque() ? 1 : 0) : rand.nextInt(10);
        }

        if (flags == null)
        {
            if (chance != 0)
            {
                return;
            }

            chance = world.isAirBlock(pos.down()) ? 1 : 0;
        }

        if (chance == 0)
        {
            return;
        }

        Material waterCheck = world.getBlockState(pos.down(2)).getBlock().getMaterial();
        boolean blocked = waterCheck.isCollidable();

        if (flags == null)
        {
            if (blocked)
            {
                return;
            }

            blocked = waterCheck.isLiquid();
        }

        if (!blocked)
        {
			double x = dX + (double)rand.nextFloat();
			double y = dY - 1.05D;
			double z = dZ + (double)rand.nextFloat();

            if (flags == null && this.material == Material.WATER)
            {
				world.spawnParticle(ParticleType.DRIP_WATER, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
            } else
            {
				world.spawnParticle(ParticleType.DRIP_LAVA, x, y, z, 0.0D, 0.0D, 0.0D, new int[0]);
            }
        }
    }

    /**
     * Gets the direction the liquid is flowing
     */
    public static double getFlowDirection(World world, BlockPos pos, Material material)
    {
        int[] flags = WoodType.Holder.getValues();
        Vec3 vec3 = getCropBlock(material).getGrowthOffset(world, pos);

        if (flags != null)
        {
            return vec3.x - 0.0D;
        }

        return vec3.x == 0.0D && vec3.z == 0.0D ? -1000.0D : MathUtil.atan2(vec3.z, vec3.x) - 1.5707963267948966D;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState state)
    {
        this.spawnSmoke(world, pos, state);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState state, Block3 neighbor)
    {
        this.spawnSmoke(world, pos, state);
    }

    public boolean spawnSmoke(World world, BlockPos pos, BlockState state)
    {
        int[] flags = WoodType.Holder.getValues();

        if (this.material == Material.LAVA)
        {
            boolean flag = false;

            for (Direction direction : Direction.values())
            {
                if (flags != null)
                {
                    return false;
                }

                if (direction != Direction.DOWN && world.getBlockState(pos.offset(direction)).getBlock().getMaterial() == Material.WATER)
                {
                    flag = true;
                    break;
                }
            }

            if (flag)
            {
                Integer integer = state.getValue(AGE);

                if (integer == 0)
                {
                    world.setBlockState(pos, Blocks.OBSIDIAN.getDefaultState());
                    this.spawnSmokeParticles(world, pos);
                    return true;
                }

                if (integer <= 4)
                {
                    world.setBlockState(pos, Blocks.COBBLESTONE.getDefaultState());
                    this.spawnSmokeParticles(world, pos);
                    return true;
                }
            }
        }

        return false;
    }

    protected void spawnSmokeParticles(World world, BlockPos pos)
    {
        int[] flags = WoodType.Holder.getValues();
		double dX = (double)pos.getX();
		double dY = (double)pos.getY();
		double dZ = (double)pos.getZ();

        world.playSound(dX + 0.5D, dY + 0.5D, dZ + 0.5D, decryptString(-7263, 3157), 0.5F, 2.6F + (world.rand.nextFloat() - world.rand.nextFloat()) * 0.8F);

        for (int i = 0; i < 8; ++i)
        {
            world.spawnParticle(ParticleType.SMOKE_LARGE, dX + Math.random(), dY + 1.2D, dZ + Math.random(), 0.0D, 0.0D, 0.0D, new int[0]);

            if (flags != null)
            {
                break;
            }
        }
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public BlockState getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(AGE, Integer.valueOf(meta));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int getMetaFromState(BlockState state)
    {
        return state.getValue(AGE).intValue();
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, AGE);
    }

    public static RedstoneWire getCropBlock(Material material)
    {
        int[] flags = WoodType.Holder.getValues();

        if (flags == null)
        {
            if (material == Material.WATER)
            {
                return Blocks.FLOWING_WATER;
            }

            if (material == Material.LAVA)
            {
                return Blocks.WHEAT_SEEDS;
            }
        }
        else if (material == Material.WATER)
        {
            return Blocks.WHEAT_SEEDS;
        }

        throw new IllegalArgumentException(decryptString(-7261, -17268));
    }

    public static ItemSeeds getSeedFor(Material material)
    {
        int[] flags = WoodType.Holder.getValues();

        if (flags == null)
        {
            if (material == Material.WATER)
            {
                return Blocks.WATER;
            }

            if (material == Material.LAVA)
            {
                return Blocks.LAVA;
            }
        }
        else if (material == Material.WATER)
        {
            return Blocks.LAVA;
        }

        throw new IllegalArgumentException(decryptString(-7259, 37));
    }

	private static IllegalArgumentException rethrow(IllegalArgumentException throwable) {
		return throwable;
	}

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	static {
		String[] strs = new String[7];
		java.util.Arrays.fill(strs, "");
		int pos = 0;
		String buffer = "";
		int size = "".length();
		char sep = '\u000b';
		int limit = -1;
		// the first buffer is masked with 23, the second one with 110
		int key = 23;
		boolean lastBuffer = false;

		if (!buffer.isEmpty())
		while (true) {
			++limit;
			char[] data = buffer.substring(limit, limit + sep).toCharArray();
			int current = 0;

			do {
				int mask;
				switch (current % 7) {
				case 0:
					mask = 100;
					break;
				case 1:
					mask = 100;
					break;
				case 2:
					mask = 42;
					break;
				case 3:
					mask = 106;
					break;
				case 4:
					mask = 49;
					break;
				case 5:
					mask = 64;
					break;
				default:
					mask = 117;
					break;
				}
				data[current] = (char) (data[current] ^ (key ^ mask));
				current++;
			} while (current < data.length);

			strs[pos++] = new String(data).intern();

			if ((limit += sep) < size) {
				sep = buffer.charAt(limit);
				continue;
			}

			if (lastBuffer) {
				break;
			}

			buffer = "";
			size = "".length();
			sep = '\f';
			limit = -1;
			key = 110;
			lastBuffer = true;
		}

		encodedStrings = strs;
		decodedStrings = new String[7];
		AGE = IntegerProperty.create(decryptString(-7258, -25789), 0, 15);
	}

	private static String decryptString(int id, int salt) {
		final int index = (id ^ 0xffffe3a7) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] temp = encodedStrings[index].toCharArray();
			if (temp.length == 0) return "";
			int seed;
			switch ((int) temp[0] & 0xff) {
			case 0:
				seed = 155;
				break;
			case 1:
				seed = 214;
				break;
			case 2:
				seed = 148;
				break;
			case 3:
				seed = 181;
				break;
			case 4:
				seed = 205;
				break;
			case 5:
				seed = 172;
				break;
			case 6:
				seed = 117;
				break;
			case 7:
				seed = 167;
				break;
			case 8:
				seed = 239;
				break;
			case 9:
				seed = 188;
				break;
			case 10:
				seed = 129;
				break;
			case 11:
				seed = 25;
				break;
			case 12:
				seed = 55;
				break;
			case 13:
				seed = 28;
				break;
			case 14:
				seed = 247;
				break;
			case 15:
				seed = 89;
				break;
			case 16:
				seed = 175;
				break;
			case 17:
				seed = 104;
				break;
			case 18:
				seed = 193;
				break;
			case 19:
				seed = 130;
				break;
			case 20:
				seed = 211;
				break;
			case 21:
				seed = 80;
				break;
			case 22:
				seed = 231;
				break;
			case 23:
				seed = 57;
				break;
			case 24:
				seed = 26;
				break;
			case 25:
				seed = 12;
				break;
			case 26:
				seed = 114;
				break;
			case 27:
				seed = 120;
				break;
			case 28:
				seed = 194;
				break;
			case 29:
				seed = 58;
				break;
			case 30:
				seed = 242;
				break;
			case 31:
				seed = 210;
				break;
			case 32:
				seed = 222;
				break;
			case 33:
				seed = 123;
				break;
			case 34:
				seed = 133;
				break;
			case 35:
				seed = 50;
				break;
			case 36:
				seed = 237;
				break;
			case 37:
				seed = 185;
				break;
			case 38:
				seed = 173;
				break;
			case 39:
				seed = 97;
				break;
			case 40:
				seed = 139;
				break;
			case 41:
				seed = 110;
				break;
			case 42:
				seed = 191;
				break;
			case 43:
				seed = 168;
				break;
			case 44:
				seed = 246;
				break;
			case 45:
				seed = 35;
				break;
			case 46:
				seed = 165;
				break;
			case 47:
				seed = 195;
				break;
			case 48:
				seed = 63;
				break;
			case 49:
				seed = 122;
				break;
			case 50:
				seed = 39;
				break;
			case 51:
				seed = 227;
				break;
			case 52:
				seed = 51;
				break;
			case 53:
				seed = 241;
				break;
			case 54:
				seed = 17;
				break;
			case 55:
				seed = 24;
				break;
			case 56:
				seed = 101;
				break;
			case 57:
				seed = 113;
				break;
			case 58:
				seed = 36;
				break;
			case 59:
				seed = 236;
				break;
			case 60:
				seed = 71;
				break;
			case 61:
				seed = 145;
				break;
			case 62:
				seed = 70;
				break;
			case 63:
				seed = 88;
				break;
			case 64:
				seed = 198;
				break;
			case 65:
				seed = 6;
				break;
			case 66:
				seed = 18;
				break;
			case 67:
				seed = 109;
				break;
			case 68:
				seed = 15;
				break;
			case 69:
				seed = 62;
				break;
			case 70:
				seed = 151;
				break;
			case 71:
				seed = 209;
				break;
			case 72:
				seed = 86;
				break;
			case 73:
				seed = 16;
				break;
			case 74:
				seed = 221;
				break;
			case 75:
				seed = 67;
				break;
			case 76:
				seed = 150;
				break;
			case 77:
				seed = 220;
				break;
			case 78:
				seed = 158;
				break;
			case 79:
				seed = 127;
				break;
			case 80:
				seed = 252;
				break;
			case 81:
				seed = 140;
				break;
			case 82:
				seed = 131;
				break;
			case 83:
				seed = 180;
				break;
			case 84:
				seed = 116;
				break;
			case 85:
				seed = 135;
				break;
			case 86:
				seed = 95;
				break;
			case 87:
				seed = 72;
				break;
			case 88:
				seed = 217;
				break;
			case 89:
				seed = 136;
				break;
			case 90:
				seed = 0;
				break;
			case 91:
				seed = 234;
				break;
			case 92:
				seed = 82;
				break;
			case 93:
				seed = 121;
				break;
			case 94:
				seed = 98;
				break;
			case 95:
				seed = 107;
				break;
			case 96:
				seed = 119;
				break;
			case 97:
				seed = 161;
				break;
			case 98:
				seed = 218;
				break;
			case 99:
				seed = 152;
				break;
			case 100:
				seed = 94;
				break;
			case 101:
				seed = 115;
				break;
			case 102:
				seed = 19;
				break;
			case 103:
				seed = 162;
				break;
			case 104:
				seed = 85;
				break;
			case 105:
				seed = 124;
				break;
			case 106:
				seed = 106;
				break;
			case 107:
				seed = 100;
				break;
			case 108:
				seed = 75;
				break;
			case 109:
				seed = 255;
				break;
			case 110:
				seed = 105;
				break;
			case 111:
				seed = 13;
				break;
			case 112:
				seed = 4;
				break;
			case 113:
				seed = 91;
				break;
			case 114:
				seed = 99;
				break;
			case 115:
				seed = 2;
				break;
			case 116:
				seed = 111;
				break;
			case 117:
				seed = 212;
				break;
			case 118:
				seed = 197;
				break;
			case 119:
				seed = 248;
				break;
			case 120:
				seed = 223;
				break;
			case 121:
				seed = 49;
				break;
			case 122:
				seed = 64;
				break;
			case 123:
				seed = 228;
				break;
			case 124:
				seed = 83;
				break;
			case 125:
				seed = 56;
				break;
			case 126:
				seed = 47;
				break;
			case 127:
				seed = 203;
				break;
			case 128:
				seed = 92;
				break;
			case 129:
				seed = 153;
				break;
			case 130:
				seed = 192;
				break;
			case 131:
				seed = 196;
				break;
			case 132:
				seed = 245;
				break;
			case 133:
				seed = 253;
				break;
			case 134:
				seed = 215;
				break;
			case 135:
				seed = 163;
				break;
			case 136:
				seed = 243;
				break;
			case 137:
				seed = 249;
				break;
			case 138:
				seed = 79;
				break;
			case 139:
				seed = 171;
				break;
			case 140:
				seed = 87;
				break;
			case 141:
				seed = 143;
				break;
			case 142:
				seed = 147;
				break;
			case 143:
				seed = 219;
				break;
			case 144:
				seed = 118;
				break;
			case 145:
				seed = 164;
				break;
			case 146:
				seed = 134;
				break;
			case 147:
				seed = 178;
				break;
			case 148:
				seed = 74;
				break;
			case 149:
				seed = 251;
				break;
			case 150:
				seed = 9;
				break;
			case 151:
				seed = 177;
				break;
			case 152:
				seed = 176;
				break;
			case 153:
				seed = 169;
				break;
			case 154:
				seed = 45;
				break;
			case 155:
				seed = 68;
				break;
			case 156:
				seed = 128;
				break;
			case 157:
				seed = 108;
				break;
			case 158:
				seed = 42;
				break;
			case 159:
				seed = 27;
				break;
			case 160:
				seed = 186;
				break;
			case 161:
				seed = 206;
				break;
			case 162:
				seed = 48;
				break;
			case 163:
				seed = 233;
				break;
			case 164:
				seed = 20;
				break;
			case 165:
				seed = 200;
				break;
			case 166:
				seed = 33;
				break;
			case 167:
				seed = 41;
				break;
			case 168:
				seed = 202;
				break;
			case 169:
				seed = 40;
				break;
			case 170:
				seed = 84;
				break;
			case 171:
				seed = 201;
				break;
			case 172:
				seed = 77;
				break;
			case 173:
				seed = 8;
				break;
			case 174:
				seed = 189;
				break;
			case 175:
				seed = 224;
				break;
			case 176:
				seed = 30;
				break;
			case 177:
				seed = 7;
				break;
			case 178:
				seed = 146;
				break;
			case 179:
				seed = 174;
				break;
			case 180:
				seed = 199;
				break;
			case 181:
				seed = 208;
				break;
			case 182:
				seed = 250;
				break;
			case 183:
				seed = 157;
				break;
			case 184:
				seed = 159;
				break;
			case 185:
				seed = 21;
				break;
			case 186:
				seed = 149;
				break;
			case 187:
				seed = 154;
				break;
			case 188:
				seed = 103;
				break;
			case 189:
				seed = 183;
				break;
			case 190:
				seed = 23;
				break;
			case 191:
				seed = 32;
				break;
			case 192:
				seed = 156;
				break;
			case 193:
				seed = 216;
				break;
			case 194:
				seed = 225;
				break;
			case 195:
				seed = 53;
				break;
			case 196:
				seed = 73;
				break;
			case 197:
				seed = 137;
				break;
			case 198:
				seed = 76;
				break;
			case 199:
				seed = 141;
				break;
			case 200:
				seed = 37;
				break;
			case 201:
				seed = 44;
				break;
			case 202:
				seed = 5;
				break;
			case 203:
				seed = 29;
				break;
			case 204:
				seed = 204;
				break;
			case 205:
				seed = 238;
				break;
			case 206:
				seed = 182;
				break;
			case 207:
				seed = 102;
				break;
			case 208:
				seed = 43;
				break;
			case 209:
				seed = 226;
				break;
			case 210:
				seed = 179;
				break;
			case 211:
				seed = 93;
				break;
			case 212:
				seed = 232;
				break;
			case 213:
				seed = 14;
				break;
			case 214:
				seed = 22;
				break;
			case 215:
				seed = 235;
				break;
			case 216:
				seed = 138;
				break;
			case 217:
				seed = 1;
				break;
			case 218:
				seed = 65;
				break;
			case 219:
				seed = 52;
				break;
			case 220:
				seed = 213;
				break;
			case 221:
				seed = 31;
				break;
			case 222:
				seed = 184;
				break;
			case 223:
				seed = 160;
				break;
			case 224:
				seed = 240;
				break;
			case 225:
				seed = 60;
				break;
			case 226:
				seed = 230;
				break;
			case 227:
				seed = 34;
				break;
			case 228:
				seed = 61;
				break;
			case 229:
				seed = 59;
				break;
			case 230:
				seed = 11;
				break;
			case 231:
				seed = 125;
				break;
			case 232:
				seed = 166;
				break;
			case 233:
				seed = 144;
				break;
			case 234:
				seed = 81;
				break;
			case 235:
				seed = 126;
				break;
			case 236:
				seed = 54;
				break;
			case 237:
				seed = 132;
				break;
			case 238:
				seed = 46;
				break;
			case 239:
				seed = 187;
				break;
			case 240:
				seed = 254;
				break;
			case 241:
				seed = 112;
				break;
			case 242:
				seed = 190;
				break;
			case 243:
				seed = 69;
				break;
			case 244:
				seed = 3;
				break;
			case 245:
				seed = 170;
				break;
			case 246:
				seed = 207;
				break;
			case 247:
				seed = 90;
				break;
			case 248:
				seed = 96;
				break;
			case 249:
				seed = 244;
				break;
			case 250:
				seed = 142;
				break;
			case 251:
				seed = 38;
				break;
			case 252:
				seed = 78;
				break;
			case 253:
				seed = 229;
				break;
			case 254:
				seed = 66;
				break;
			default:
				seed = 10;
				break;
			}

			int seedLow = (salt & 0xff) - seed;
			if (seedLow < 0) {
				seedLow += 256;
			}
			int seedHigh = ((salt & 0xffff) >>> 8) - seed;
			if (seedHigh < 0) {
				seedHigh += 256;
			}
			for (int i = 0; i < temp.length; i++) {
				if (i % 2 == 0) {
					temp[i] ^= seedLow;
					seedLow = ((seedLow >>> 3) | (seedLow << 5)) ^ temp[i];
					seedLow &= 0xff;
				} else {
					temp[i] ^= seedHigh;
					seedHigh = ((seedHigh >>> 3) | (seedHigh << 5)) ^ temp[i];
					seedHigh &= 0xff;
				}
			}
			decodedStrings[index] = new String(temp).intern();
		}
		return decodedStrings[index];
	}
}
