// Stand-in for the game engine's planks block and its wood types.
package unnamed;

public class BlockPlanks extends Block3 {
    public static final EnumLookup<WoodType> VARIANT = EnumLookup.of("variant", WoodType.class);

    public BlockPlanks() {
        super(Material.WOOD);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, VARIANT);
    }

    @Override
    public BlockState getStateFromMeta(int meta) {
        return this.getDefaultState().withProperty(VARIANT, WoodType.byMetadata(meta));
    }

    @Override
    public int getMetaFromState(BlockState state) {
        return state.getValue(VARIANT).getMetadata();
    }

    /** The wood types, by metadata. */
    public enum WoodType implements NamedEnum {
        OAK(0, "oak"),
        SPRUCE(1, "spruce"),
        BIRCH(2, "birch"),
        JUNGLE(3, "jungle"),
        ACACIA(4, "acacia"),
        DARK_OAK(5, "dark_oak");

        private final int meta;
        private final String name;

        WoodType(int meta, String name) {
            this.meta = meta;
            this.name = name;
        }

        public int getMetadata() {
            return this.meta;
        }

        /** One colour for every wood: the engine's colour per wood is not rebuilt here. */
        public MapColor getMapColor() {
            return MapColor.MAP_COLOR_13;
        }

        @Override
        public String getName() {
            return this.name;
        }

        public int getMeta() {
            return this.getMetadata();
        }

        public static WoodType byMeta(int meta) {
            return byMetadata(meta);
        }

        public static WoodType fromMeta(int meta) {
            return byMetadata(meta);
        }

        public static WoodType byMetadata(int meta) {
            WoodType[] types = values();
            return meta < 0 || meta >= types.length ? OAK : types[meta];
        }

        // The first commit's control-flow switches: a null table lets every caller take its plain path.
        public static int[] getFlags() {
            return null;
        }

        public static int[] getCounts() {
            return null;
        }

        public static int[] getSwitchMap() {
            return null;
        }

        public static int[] getValues() {
            return null;
        }

        public static int[] flags() {
            return null;
        }

        public static int[] getIds() {
            return null;
        }

        public static int[] lookupTable() {
            return null;
        }

        public static final class Holder {
            public static int[] getValues() {
                return null;
            }
        }
    }
}
