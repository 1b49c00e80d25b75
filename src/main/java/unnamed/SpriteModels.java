package unnamed;

import org.lwjgl.util.vector.Vector3f;

/** Builds the side models that RouteRules swaps in: a full-block face of one sprite on each horizontal side. */
public final class SpriteModels {
    private static final Direction[] SIDES = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};

    private SpriteModels() {
    }

    public static SpriteModel fromSprite(AnimatedSprite sprite, int tintIndex) {
        SpriteModel model = new SpriteModel();
        FaceBaker baker = new FaceBaker();
        for (Direction side : SIDES) {
            BlockFace face = new BlockFace(tintIndex, new UvTable(new float[] {0.0F, 0.0F, 16.0F, 16.0F}, 0));
            model.add(side, baker.bakeQuad(new Vector3f(0.0F, 0.0F, 0.0F), new Vector3f(16.0F, 16.0F, 16.0F),
                    face, sprite, side, UvRotation.X0_Y0, null, true, false));
        }
        return model;
    }

    /** The quads of the first model drawn under those of the second, side by side. */
    public static SpriteModel combine(SpriteModel under, SpriteModel over) {
        SpriteModel model = new SpriteModel();
        for (Direction side : SIDES) {
            for (Object quad : under.getQuads(side)) {
                model.add(side, (Sentinel) quad);
            }
            for (Object quad : over.getQuads(side)) {
                model.add(side, (Sentinel) quad);
            }
        }
        return model;
    }
}
