/*
 * A pane-like block whose four side flags are not stored but worked out from its neighbours.
 * isConnectable decides each side, getActualState writes the four answers into the state, and
 * setBlockBoundsBasedOnState sizes the outline from them. addCollisionBoxesToList adds a
 * north–south arm and an east–west arm, each 1.5 high, through the superclass, then sets 1.0-high
 * bounds again with setBounds. Many branches depend on whether WoodType.getFlags() returns null,
 * and the notes below trace that null case. The four properties are created in the static
 * initializer.
 */
package unnamed;

import unnamed.BlockPlanks.WoodType;

import java.util.List;

public class ConnectingPaneBlock extends Block3
{
    /**
     * Each flag is filled in only by getActualState; the default state leaves all four false.
     */
    public static final BooleanProperty connectedNorth;
    public static final BooleanProperty connectedEast;
    public static final BooleanProperty connectedSouth;
    public static final BooleanProperty connectedWest;

    public ConnectingPaneBlock(final Material block) {
        // The one-argument form uses the material's own map colour.
        this(block, block.getMaterial());
    }

    public ConnectingPaneBlock(final Material block, final MapColor mapColor) {
        super(block, mapColor);
        setDefaultState(this.blockState.getBaseState().withProperty(ConnectingPaneBlock.connectedNorth, false).withProperty(ConnectingPaneBlock.connectedEast, false)
                .withProperty(ConnectingPaneBlock.connectedSouth, false).withProperty(ConnectingPaneBlock.connectedWest, false));
        setCreativeTab(CreativeTabs.DECORATIONS);
    }

    @Override
    public void addCollisionBoxesToList(final World world, final BlockPos pos, final BlockState state, final BoundingBox box, final List<BoundingBox> boxes, final Entity2 entity) {
        // Example with flags null and only north and east connected: the first arm spans X
        // 0.375–0.625 and Z 0–0.625; Z is then reset and the second arm spans X 0.375–1.0 and Z
        // 0.375–0.625. With no neighbour, only the 0.375–0.625 post is added.
        final int[] flags = WoodType.getFlags();
        final boolean north = this.isConnectable(world, pos.north());
        final boolean south = this.isConnectable(world, pos.south());
        final boolean west = this.isConnectable(world, pos.west());
        final boolean east = this.isConnectable(world, pos.east());
        float minX = 0.375f;
        float maxX = 0.625f;
        float minZ = 0.375f;
        float maxZ = 0.625f;
        boolean connected = north;
        if (flags == null) {
            if (connected) {
                minZ = 0.0f;
            }
            connected = south;
        }
        if (flags == null) {
            if (connected) {
                maxZ = 1.0f;
            }
            connected = north;
        }
        if (flags == null) {
            // north/south arm, raised to fence height
            if (!connected) {
                connected = south;
            }
            if (connected) {
                try {
                    // The arm is added at 1.5 high, which is taller than the 1.0 outline set at
                    // the end.
                    this.setBounds(minX, 0.0f, minZ, maxX, 1.5f, maxZ);
                    super.addCollisionBoxesToList(world, pos, state, box, boxes, entity);
                }
                catch (WrappedException ex) {
                    throw rethrow(ex);
                }
            }
            // Z is reset so the east–west arm does not take on the north–south reach.
            minZ = 0.375f;
            maxZ = 0.625f;
            connected = west;
        }
        if (flags == null) {
            if (connected) {
                minX = 0.0f;
            }
            connected = east;
        }
        if (flags == null) {
            if (connected) {
                maxX = 1.0f;
            }
            connected = west;
        }
        if (flags == null) {
            // east/west arm, or the bare post when nothing connects
            if (connected || east || (!north && !south)) {
                try {
                    this.setBounds(minX, 0.0f, minZ, maxX, 1.5f, maxZ);
                    super.addCollisionBoxesToList(world, pos, state, box, boxes, entity);
                }
                catch (WrappedException ex) {
                    throw rethrow(ex);
                }
            }
            connected = north;
        }
        if (flags == null) {
            if (connected) {
                minZ = 0.0f;
            }
            connected = south;
        }
        if (connected) {
            maxZ = 1.0f;
        }
        // In the null case this gives minX and maxX from west and east, and minZ and maxZ from
        // north and south, which matches setBlockBoundsBasedOnState.
        this.setBounds(minX, 0.0f, minZ, maxX, 1.0f, maxZ);
    }

    @Override
    public void setBlockBoundsBasedOnState(final World access, final BlockPos pos) {
        // Each connected side stretches the outline to that edge. For example, west and east alone
        // give X 0–1 and Z 0.375–0.625.
        final boolean north = this.isConnectable(access, pos.north());
        final boolean south = this.isConnectable(access, pos.south());
        final boolean west = this.isConnectable(access, pos.west());
        final boolean east = this.isConnectable(access, pos.east());
        final int[] flags = WoodType.getFlags();
        float minX = 0.375f;
        float maxX = 0.625f;
        float minZ = 0.375f;
        float maxZ = 0.625f;
        boolean connected = north;
        if (flags == null) {
            if (connected) {
                minZ = 0.0f;
            }
            connected = south;
        }
        if (flags == null) {
            if (connected) {
                maxZ = 1.0f;
            }
            connected = west;
        }
        if (flags == null) {
            if (connected) {
                minX = 0.0f;
            }
            connected = east;
        }
        if (connected) {
            maxX = 1.0f;
        }
        this.setBounds(minX, 0.0f, minZ, maxX, 1.0f, maxZ);
    }

    @Override
    public boolean isPathfindable() {
        return false;
    }

    @Override
    public boolean hasBlockEntity() {
        // Because this returns false, a neighbouring pane of a different material fails the
        // hasBlockEntity test in isConnectable and does not connect.
        return false;
    }

    @Override
    public boolean isPassable(final World access, final BlockPos pos) {
        return false;
    }

    /**
     * The rules in order are: a barrier never connects; a pane of the same material connects; any
     * FenceBlock connects; any other block connects only if its material is solid, it reports
     * hasBlockEntity, and it is not CROPS. When flags is non-null, only the instanceof test
     * counts.
     */
    public boolean isConnectable(final World access, final BlockPos pos) {
        final int[] flags = WoodType.getFlags();
        final Block3 block = access.getBlockState(pos).getBlock();
        if (flags == null && block == Blocks.BARRIER) {
            return false;
        }
        boolean result = block instanceof ConnectingPaneBlock;
        if (flags != null) {
            return result;
        }
        // same kind of block with the same material
        if (result && block.material == this.material) {
            return true;
        }
        if (block instanceof FenceBlock) {
            return true;
        }
        if (!block.material.isSolid()) {
            return false;
        }
        if (!block.hasBlockEntity()) {
            return false;
        }
        return block.material != Material.CROPS;
    }

    @Override
    public boolean shouldSideBeRendered(final World access, final BlockPos pos, final Direction side) {
        // Every face is drawn, even next to another pane.
        return true;
    }

    @Override
    public boolean onBlockActivated(final World world, final BlockPos pos, final BlockState state, final EntityPlayer player, final Direction side, final float hitX, final float hitY, final float hitZ) {
        final int[] flags = WoodType.getFlags();
        if (flags != null) {
            // With flags non-null, the client returns true and the server returns false, and
            // nothing is attracted.
            return world.isRemote;
        }
        // On the client this returns true without calling attractNearby; on the server the result
        // is whatever attractNearby returns.
        return (world.isRemote || AttractNearbyBehavior.attractNearby(player, world, pos));
    }

    @Override
    public int getLightOpacity(final BlockState state) {
        // A value of 0 lets light pass straight through.
        return 0;
    }

    @Override
    public BlockState getActualState(final BlockState state, final World access, final BlockPos pos) {
        // Each side asks isConnectable separately, so changing the rules there changes both the
        // shape and the rendered state.
        return state.withProperty(ConnectingPaneBlock.connectedNorth, this.isConnectable(access, pos.north())).withProperty(ConnectingPaneBlock.connectedEast, this.isConnectable(access, pos.east()))
                .withProperty(ConnectingPaneBlock.connectedSouth, this.isConnectable(access, pos.south())).withProperty(ConnectingPaneBlock.connectedWest, this.isConnectable(access, pos.west()));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, ConnectingPaneBlock.connectedNorth, ConnectingPaneBlock.connectedEast, ConnectingPaneBlock.connectedWest, ConnectingPaneBlock.connectedSouth);
    }

    private static WrappedException rethrow(final WrappedException ex) {
        return ex;
    }

    static {
        // property names are stored encoded in two packed strings
        final String[] names = new String[4];
        // The slots are filled with empty strings first, so a slot that is never decoded holds ""
        // instead of null.
        java.util.Arrays.fill(names, "");
        int count = 0;
        String packed = "";
        int length = packed.length();
        int partLength = 5;
        int index = -1;
        int key = 93;
        boolean secondPart = false;
        // Each pass reads partLength characters after index and XORs them with key combined with a
        // mask that cycles through seven values. The character just after a segment gives the
        // length of the next one. When the first packed string runs out, the loop moves on to a
        // second string with length 4 and key 73, then stops.
        if (!packed.isEmpty())
        while (true) {
            index++;
            final char[] chars = packed.substring(index, index + partLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0: {
                        mask = 117;
                        break;
                    }
                    case 1: {
                        mask = 71;
                        break;
                    }
                    case 2: {
                        mask = 36;
                        break;
                    }
                    case 3: {
                        mask = 56;
                        break;
                    }
                    case 4: {
                        mask = 46;
                        break;
                    }
                    case 5: {
                        mask = 33;
                        break;
                    }
                    default: {
                        mask = 8;
                        break;
                    }
                }
                chars[i] = (char)(chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            names[count++] = new String(chars).intern();
            index += partLength;
            if (index < length) {
                partLength = packed.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            length = packed.length();
            partLength = 4;
            index = -1;
            key = 73;
            secondPart = true;
        }
        // The slots are filled in the order the segments appear, which is why north takes slot 1,
        // east 3, south 0 and west 2.
        connectedNorth = BooleanProperty.create(names[1]);
        connectedEast = BooleanProperty.create(names[3]);
        connectedSouth = BooleanProperty.create(names[0]);
        connectedWest = BooleanProperty.create(names[2]);
    }
}
