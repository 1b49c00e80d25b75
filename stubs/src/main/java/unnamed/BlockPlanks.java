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
        OAK(0, "oak", MapColor.MAP_COLOR_13),
        SPRUCE(1, "spruce", MapColor.MAP_COLOR_34),
        BIRCH(2, "birch", MapColor.MAP_COLOR_2),
        JUNGLE(3, "jungle", MapColor.MAP_COLOR_10),
        ACACIA(4, "acacia", MapColor.MAP_COLOR_15),
        DARK_OAK(5, "dark_oak", MapColor.MAP_COLOR_26);

        private final int meta;
        private final String name;
        private final MapColor mapColor;

        WoodType(int meta, String name, MapColor mapColor) {
            this.meta = meta;
            this.name = name;
            this.mapColor = mapColor;
        }

        public int getMetadata() {
            return this.meta;
        }

        public MapColor getMapColor() {
            return this.mapColor;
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
