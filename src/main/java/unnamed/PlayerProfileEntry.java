/*
 * Wraps a game profile as an entry. Construction resolves its skin location and requests its cape
 * texture by name. onEvent sends a ProfileAction carrying the profile id, getRoot labels the entry
 * with the name, and adjust draws the skin icon.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

public class PlayerProfileEntry implements Tracker {

    private final GameProfile profile;
    private final ResourceLocation skinLocation;

    public PlayerProfileEntry(GameProfile profile) {
        this.profile = profile;
        this.skinLocation = AbstractClientPlayer.getSkinLocationFor(profile.getName());
        AbstractClientPlayer.getCapeTexture(skinLocation, profile.getName());
    }

    @Override
    public void onEvent(EmptyEntry entry) {
        GameClient.getInstance().getNetHandler().sendPacket(new ProfileAction(profile.getId()));
    }

    @Override
    public TreeNode getRoot() {
        return new LiteralNode(profile.getName());
    }

    @Override
    public void adjust(float v, int alpha) {
        String[] tokens = BlockPos.getFlags();
        GameClient.getInstance().getTextureManager().bindTexture(skinLocation);
        // A white colour leaves the texture untinted and maps alpha 0..255 to 0..1, so 128 gives
        // about 0.5 opacity.
        GlStateManager.color(1.0F, 1.0F, 1.0F, alpha / 255.0F);
        Gui.drawScaledTexture(2, 2, 8.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        // Draws to the same 12x12 spot at (2,2) but takes the source at (40,8) instead of (8,8),
        // so this region is layered over the first.
        Gui.drawScaledTexture(2, 2, 40.0F, 8.0F, 8, 8, 12, 12, 64.0F, 64.0F);
        if (tokens != null) Entity2.setCounter((Entity2.getCounter() + 1));
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
