/*
 * Gives a thin, see-through pane block a shape that follows its four horizontal neighbours.
 * canConnectTo decides for each neighbour whether to join it. getActualState stores those answers
 * in the four boolean properties, while setBlockBoundsBasedOnState and addCollisionBoxesToList
 * recompute them to size the selection and collision boxes. A non-null array from
 * BlockPlanks.WoodType.getFlags() switches connection checks, shapes and drops into a reduced
 * mode. The collision boxes are built by calling setBlockBounds and then the superclass, so the
 * bounds are shared mutable state that each step overwrites.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class AbstractColoredBlock extends Block3
{
    /**
     * Each of the four flags records whether the pane joins the neighbour on that side; all four
     * are assigned in the static initializer.
     */
    public final static BooleanProperty NORTH;
    public final static BooleanProperty WEST;
    public final static BooleanProperty SOUTH;
    public final static BooleanProperty EAST;
    /**
     * When false, the block drops nothing unless the flags array is present.
     */
    private final boolean canDrop;
    
    protected AbstractColoredBlock(final Material block, final boolean canDrop) {
        super(block);
        // All sides default to unconnected; getActualState fills in the real values from the
        // world.
        this.setDefaultState(this.blockState.getBaseState().withProperty(AbstractColoredBlock.NORTH, false).withProperty(AbstractColoredBlock.WEST, false).withProperty(AbstractColoredBlock.SOUTH, false).withProperty(AbstractColoredBlock.EAST, false));
        this.canDrop = canDrop;
        this.setCreativeTab(CreativeTabs.DECORATIONS);
    }
    
    @Override
    public BlockState getActualState(final BlockState blockState, final World access, final BlockPos blockPos) {
        // The stored state holds only defaults, so each side is recomputed from the adjacent block
        // and a neighbour change reshapes the pane without writing any state.
        return blockState.withProperty(AbstractColoredBlock.NORTH, this.canConnectTo(access.getDescriptor(blockPos.north()).getBlock())).withProperty(AbstractColoredBlock.SOUTH, this.canConnectTo(access.getDescriptor(blockPos.south()).getBlock())).withProperty(AbstractColoredBlock.EAST, this.canConnectTo(access.getDescriptor(blockPos.east()).getBlock())).withProperty(AbstractColoredBlock.WEST, this.canConnectTo(access.getDescriptor(blockPos.west()).getBlock()));
    }
    
    @Override
    public Item getItemDropped(final BlockState blockState, final Random random, final int n) {
        // Returns the superclass item when the flags array is present or canDrop is set; otherwise
        // returns null, so no item drops.
        if (BlockPlanks.WoodType.getFlags() != null || this.canDrop) {
            return super.getItemDropped(blockState, random, n);
        }
        return null;
    }
    
    @Override
    public boolean isOpaqueCube() {
        return false;
    }
    
    @Override
    public boolean isFullCube() {
        return false;
    }
    
    @Override
    public boolean shouldSideBeRendered(final World access, final BlockPos blockPos, final Direction direction) {
        // A side is hidden when the block at the given position is this same block, so faces
        // between two adjacent panes of one kind are not drawn; otherwise the superclass decides.
        return (access.getDescriptor(blockPos).getBlock() != this) && super.shouldSideBeRendered(access, blockPos, direction);
    }
    
    @Override
    public void addCollisionBoxesToList(final World world, final BlockPos blockPos, final BlockState blockState, final BoundingBox boundingBox, final List<BoundingBox> list, final Entity2 entity) {
        final boolean north = this.canConnectTo(world.getBlockState(blockPos.north()).getBlock());
        // Fetched once per call; a non-null value selects the reduced shape below.
        final int[] flags = BlockPlanks.WoodType.getFlags();
        final boolean south = this.canConnectTo(world.getBlockState(blockPos.south()).getBlock());
        final boolean east = this.canConnectTo(world.getBlockState(blockPos.east()).getBlock());
        final boolean west = this.canConnectTo(world.getBlockState(blockPos.west()).getBlock());
        // In flag mode only an east neighbour adds boxes: first a half-length north-south strip at
        // z 0.5–1.0, then a full-length one. With no east neighbour the list gets nothing.
        if (flags != null) {
            if (east) {
                this.setBlockBounds(0.4375f, 0.0f, 0.5f, 0.5625f, 1.0f, 1.0f);
                super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
                this.setBlockBounds(0.4375f, 0.0f, 0.0f, 0.5625f, 1.0f, 1.0f);
                super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
            }
            return;
        }
        final boolean connected = east || west || north || south;
        // Unconnected panes and panes joined on both sides span the whole block
        if ((east && west) || !connected) {
            this.setBlockBounds(0.0f, 0.0f, 0.4375f, 1.0f, 1.0f, 0.5625f);
            super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
        }
        else if (west) {
            // Joined only on the west: the strip runs from x 0 to the block's middle at 0.5 and is
            // 1/8 block thick (0.4375–0.5625).
            this.setBlockBounds(0.0f, 0.0f, 0.4375f, 0.5f, 1.0f, 0.5625f);
            super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
        }
        else if (east) {
            this.setBlockBounds(0.5f, 0.0f, 0.4375f, 1.0f, 1.0f, 0.5625f);
            super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
        }
        // The north-south axis is handled independently, so a corner pane gets two boxes. For
        // example, north and east connected gives x 0.5–1.0 plus z 0–0.5.
        if ((north && south) || !connected) {
            this.setBlockBounds(0.4375f, 0.0f, 0.0f, 0.5625f, 1.0f, 1.0f);
            super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
        }
        else if (north) {
            this.setBlockBounds(0.4375f, 0.0f, 0.0f, 0.5625f, 1.0f, 0.5f);
            super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
        }
        else if (south) {
            this.setBlockBounds(0.4375f, 0.0f, 0.5f, 0.5625f, 1.0f, 1.0f);
            super.addCollisionBoxesToList(world, blockPos, blockState, boundingBox, list, entity);
        }
    }
    
    @Override
    public void setBlockBoundsForItemRender() {
        // Item rendering uses the full unit cube, whatever the neighbours are.
        this.setBlockBounds(0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
    
    @Override
    public void setBlockBoundsBasedOnState(final World access, final BlockPos blockPos) {
        // Starts from the centre post, 0.4375 to 0.5625 on both X and Z, and stretches each axis
        // toward connected sides before a single setBlockBounds call.
        float minX = 0.4375f;
        float maxX = 0.5625f;
        float minZ = 0.4375f;
        final int[] flags = BlockPlanks.WoodType.getFlags();
        float maxZ = 0.5625f;
        final boolean north = this.canConnectTo(access.getDescriptor(blockPos.north()).getBlock());
        final boolean south = this.canConnectTo(access.getDescriptor(blockPos.south()).getBlock());
        final boolean east = this.canConnectTo(access.getDescriptor(blockPos.east()).getBlock());
        final boolean west = this.canConnectTo(access.getDescriptor(blockPos.west()).getBlock());
        // In flag mode only an east neighbour widens Z to the full block; X stays at the centre
        // post.
        if (flags != null) {
            if (east) {
                minZ = 0.0f;
                maxZ = 1.0f;
            }
        }
        else {
            final boolean connected = east || west || north || south;
            // Same rules as the collision boxes, but merged into one box. For example, west and
            // north connected gives x 0–0.5625 and z 0–0.5625, a corner square rather than an L
            // shape.
            if ((east && west) || !connected) {
                minX = 0.0f;
                maxX = 1.0f;
            }
            else if (west) {
                minX = 0.0f;
            }
            else if (east) {
                maxX = 1.0f;
            }
            if ((north && south) || !connected) {
                minZ = 0.0f;
                maxZ = 1.0f;
            }
            else if (north) {
                minZ = 0.0f;
            }
            else if (south) {
                maxZ = 1.0f;
            }
        }
        this.setBlockBounds(minX, 0.0f, minZ, maxX, 1.0f, maxZ);
    }
    
    public final boolean canConnectTo(final Block3 block) {
        final int[] flags = BlockPlanks.WoodType.getFlags();
        // Computed first because both branches use it.
        final boolean normalCube = block.isNormalCube();
        if (flags != null) {
            return normalCube;
        }
        // Outside flag mode a pane also joins itself, glass, stained glass, stained glass panes
        // and every AbstractColoredBlock subclass, so panes of different colours link up.
        return normalCube || block == this || block == Blocks.glass || block == Blocks.stainedGlass || block == Blocks.stainedGlassPane || block instanceof AbstractColoredBlock;
    }
    
    @Override
    protected boolean isFullBlock() {
        return true;
    }
    
    @Override
    public BlockRenderLayer getRenderLayer() {
        // Cutout layer with mipmapping, so fully transparent texels are dropped rather than
        // blended.
        return BlockRenderLayer.CUTOUT_MIPPED;
    }
    
    @Override
    public int getLightOpacity(final BlockState blockState) {
        // Zero opacity lets light pass through the pane undimmed.
        return 0;
    }
    
    @Override
    protected BlockStateContainer createBlockState() {
        // Registers all four side properties, giving 16 possible state combinations.
        return new BlockStateContainer(this, AbstractColoredBlock.NORTH, AbstractColoredBlock.WEST, AbstractColoredBlock.EAST, AbstractColoredBlock.SOUTH);
    }
    
    static {
        // Decodes the property names from two encoded string tables
        final String[] names = new String[4];
        java.util.Arrays.fill(names, "");
        // count is the next free slot in names.
        int count = 0;
        String data = "";
        int dataLength = "".length();
        int chunkLength = 5;
        // Starts at -1 because each pass increments position before reading a chunk.
        int position = -1;
        int key = 17;
        boolean lastTable = false;
        if (dataLength > 0)
        while (true) {
            ++position;
            // Takes chunkLength characters; the character after the chunk then gives the next
            // chunk's length.
            final char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 105;
                        break;
                    case 1:
                        mask = 122;
                        break;
                    case 2:
                        mask = 123;
                        break;
                    case 3:
                        mask = 44;
                        break;
                    case 4:
                        mask = 73;
                        break;
                    case 5:
                        mask = 25;
                        break;
                    default:
                        mask = 36;
                        break;
                }
                // Each character is XORed with key combined with one of seven masks, chosen by its
                // index modulo 7.
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);
            names[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // When the first table is used up, the loop switches to the second with its own chunk
            // length and key 14; after the second it stops.
            if (lastTable) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = 4;
            position = -1;
            key = 14;
            lastTable = true;
        }
        // Slots follow table order: 0 north, 1 east, 2 west, 3 south.
        NORTH = BooleanProperty.create(names[0]);
        WEST = BooleanProperty.create(names[2]);
        SOUTH = BooleanProperty.create(names[3]);
        EAST = BooleanProperty.create(names[1]);
    }
}
