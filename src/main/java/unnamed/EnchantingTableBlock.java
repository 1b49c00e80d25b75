/*
 * Defines a non-opaque block, three quarters of a block tall, that owns an EnchantingTableEntity.
 * Placing a stack with a tag copies the stack's name onto that entity, and activating the block on
 * the server opens the entity's screen for the player. Random display ticks emit particles toward
 * the table from bookshelves in a ring two blocks out.
 */
package unnamed;

import java.util.Random;

public class EnchantingTableBlock extends AbstractConnectingBlock
{
    protected EnchantingTableBlock()
    {
        super(Material.GRASS, MapColor.MAP_COLOR_28);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.75F, 1.0F);
        this.setLightOpacity(0);
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    /**
     * Spawns enchantment particles from bookshelves in the surrounding ring.
     */
    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState state, Random random)
    {
        super.randomDisplayTick(world, pos, state, random);

        // The loops visit the 16 positions at distance 2 in the 5 by 5 square. Each position gets
        // a 1 in 16 chance per tick and is checked at the table's level and one block above.
        for (int dx = -2; dx <= 2; ++dx)
        {
            for (int dz = -2; dz <= 2; ++dz)
            {
                // inner columns only check the outer ring positions
                if (dx > -2 && dx < 2 && dz == -1)
                {
                    dz = 2;
                }

                if (random.nextInt(16) == 0)
                {
                    for (int dy = 0; dy <= 1; ++dy)
                    {
                        BlockPos bookshelfPos = pos.add(dx, dy, dz);

                        if (world.getBlockState(bookshelfPos).getBlock() == Blocks.BOOKSHELF)
                        {
                            // Integer division halves the offset toward zero, so dx -2 checks -1
                            // and dx 1 checks 0. A non-air block there ends the dy loop, which
                            // also skips the upper shelf.
                            if (!world.isAirBlock(pos.add(dx / 2, 0, dz / 2)))
                            {
                                break;
                            }

                            // Particles start two blocks above the table's centre, with a velocity
                            // built from the shelf offset plus random jitter.
                            world.spawnParticle(ParticleType.ENCHANTMENT_TABLE, (double) pos.getX() + 0.5D, (double) pos.getY() + 2.0D, (double) pos.getZ() + 0.5D, dx + random.nextFloat() - 0.5D, dy - random.nextFloat() - 1.0F, dz + random.nextFloat() - 0.5D, new int[0]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean isPathfindable()
    {
        return false;
    }

    @Override
    public int getRenderBlockPass()
    {
        return 3;
    }

    @Override
    public TileEntity createTileEntity(World world, int meta)
    {
        return new EnchantingTableEntity();
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ)
    {
        if (world.isRemote)
        {
            // Clients report the click as handled without opening anything; only the server opens
            // the screen.
            return true;
        }
        else
        {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof EnchantingTableEntity)
            {
                player.openEnchantingTable((EnchantingTableEntity) tileEntity);
            }

            return true;
        }
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack)
    {
        super.onBlockPlacedBy(world, pos, state, placer, stack);

        if (stack.hasTag())
        {
            TileEntity tileEntity = world.getTileEntity(pos);

            if (tileEntity instanceof EnchantingTableEntity)
            {
                ((EnchantingTableEntity) tileEntity).setCustomName(stack.getDisplayName());
            }
        }
    }
}
