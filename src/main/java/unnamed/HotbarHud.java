package unnamed;

import org.lwjgl.opengl.GL11;

public class HotbarHud extends Gui implements InventoryListener
{
    /**
     * Only the order matters here: the static initializer fills these two locations from its
     * decoded strings, with index 1 going here and index 0 going to iconsTexture.
     */
    private static final ResourceLocation widgetsTexture;
    public static final ResourceLocation iconsTexture;
    private final GameClient game;
    /**
     * Timestamp in milliseconds from GameClient.getSystemTime() of the last slot change, which
     * drives the fade computed by getFadeAlpha; zero after resetInventory.
     */
    private long highlightStartTime;
    /**
     * Null while the hotbar is hidden; renderHud and renderItemName draw nothing then.
     */
    private EmptyEntry inventory;
    
    public HotbarHud(final GameClient game) {
        this.game = game;
    }
    
    /**
     * Restarts the fade timer, then forwards the index if an inventory exists or otherwise creates
     * one with this HUD as its listener.
     */
    public void selectSlot(final int index) {
        this.highlightStartTime = GameClient.getSystemTime();
        if (this.inventory != null) {
            this.inventory.selectSlot(index);
        }
        else {
            this.inventory = new EmptyEntry(this);
        }
    }
    
    private float getFadeAlpha() {
        // Full opacity for 3000 ms, then a linear fade over 2000 ms: 1000 ms after a highlight l
        // is 4000, giving 2.0 clamped to 1; at 4000 ms l is 1000, giving 0.5; from 5000 ms on it
        // is 0.
        final long l = this.highlightStartTime - GameClient.getSystemTime() + 5000L;
        return MathUtil.clamp(l / 2000.0f, 0.0f, 1.0f);
    }
    
    public void renderHud(final ScaledResolution scaledResolution, final float partialTicks) {
        if (this.inventory == null) {
            return;
        }
        final float fadeAlpha = this.getFadeAlpha();
        if (fadeAlpha <= 0.0f) {
            // Once fully faded the inventory is told to exit.
            this.inventory.exit();
            return;
        }
        final int n = scaledResolution.getScaledWidth() / 2;
        final float zLevel = this.zLevel;
        // The z level is saved and restored so the -90 depth applies only to this draw.
        this.zLevel = -90.0f;
        // As alpha drops the bar's top edge moves from 22 pixels above the bottom toward the
        // bottom, so it slides down while fading.
        this.renderHotbar(scaledResolution, fadeAlpha, n, scaledResolution.getScaledHeight() - 22.0f * fadeAlpha, this.inventory.getDetails());
        this.zLevel = zLevel;
    }
    
    protected void renderHotbar(final ScaledResolution scaledResolution, final float n, final int n2, final float n3, final EntryList2 entryList2) {
        GlStateManager.enableRescaleNormal();
        GlStateManager.enableBlend();
        GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GlStateManager.color(1.0f, 1.0f, 1.0f, n);
        this.game.getTextureManager().bindTexture(HotbarHud.widgetsTexture);
        // The 182-pixel bar is centred by starting 91 pixels left of the centre x.
        drawTexturedModalRect(n2 - 91, n3, 0, 0, 182, 22);
        if (entryList2.getSelectedSlot() >= 0) {
            // The 24-pixel selection frame starts one pixel left of and above slot i's 20-pixel
            // cell, so it overlaps the cell edges.
            drawTexturedModalRect(n2 - 91 - 1 + entryList2.getSelectedSlot() * 20, n3 - 1.0f, 0, 22, 24, 22);
        }
        RenderHelper.enableItemLighting();
        for (int i = 0; i < 9; ++i) {
            // Slot x is centre - 90 + i*20 + 2; for example slot 0 sits at centre - 88 and slot 8
            // at centre + 72.
            final int n4 = scaledResolution.getScaledWidth() / 2 - 90 + i * 20 + 2;
            this.renderSlot(i, n4, n3 + 3.0f, n, entryList2.getEntry(i));
        }
        RenderHelper.disableItemLighting();
        GlStateManager.disableRescaleNormal();
        GlStateManager.disableBlend();
    }
    
    private void renderSlot(int n, final int n2, final float n3, final float n4, final Tracker tracker) {
        this.game.getTextureManager().bindTexture(HotbarHud.iconsTexture);
        if (tracker != EmptyEntry.EMPTY_SLOT) {
            // Converts the 0-1 fade alpha into a 0-255 byte for text colours.
            final int n5 = (int)(n4 * 255.0f);
            GlStateManager.pushMatrix();
            GlStateManager.translate(n2, n3, 0.0f);
            // Entries that are not ready are drawn at a quarter of full brightness.
            final float n6 = tracker.isReady() ? 1.0f : 0.25f;
            GlStateManager.color(n6, n6, n6, n4);
            tracker.adjust(n6, n5);
            GlStateManager.popMatrix();
            final String value = String.valueOf(GameContext.getKeyDisplayString(this.game.settings.hotbarKeys[n].getKeyCode()));
            // The key label is drawn only for ready entries and when alpha exceeds 3.
            if (n5 > 3 && tracker.isReady()) {
                // Right-aligns the label so it ends 17 pixels right of the slot's x.
                float n7 = (float)(n2 + 19 - 2 - this.game.fontRenderer.getStringWidth(value));
                float n8 = n3 + 6.0f + 3.0f;
                // Adding alpha shifted into the top byte to white gives an ARGB colour; alpha 128
                // yields 0x80FFFFFF.
                this.game.fontRenderer.drawStringWithShadow(value, n7, n8, 0xFFFFFF + (n5 << 24));
            }
        }
    }
    
    public void renderItemName(final ScaledResolution scaledResolution) {
        final int n = (int)(this.getFadeAlpha() * 255.0f);
        if (n <= 3 || this.inventory == null) {
            return;
        }
        final Tracker e = this.inventory.getSelectedEntry();
        // An empty selected slot shows the category prompt's type instead of an entry's root type.
        final String s = (e == EmptyEntry.EMPTY_SLOT) ? this.inventory.getCategory().getPrompt().getType() : e.getRoot().getType();
        if (s != null) {
            // Centres the text horizontally, 35 pixels above the bottom edge.
            final int n2 = (scaledResolution.getScaledWidth() - this.game.fontRenderer.getStringWidth(s)) / 2;
            final int n3 = scaledResolution.getScaledHeight() - 35;
            GlStateManager.pushMatrix();
            GlStateManager.enableBlend();
            GlStateManager.blendFuncSeparate(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
            final float n4 = (float) n2;
            final float n5 = (float) n3;
            final int n6 = 0xFFFFFF;
            final int n7 = n << 24;
            this.game.fontRenderer.drawStringWithShadow(s, n4, n5, n7 + n6);
            GlStateManager.disableBlend();
            GlStateManager.popMatrix();
        }
    }
    
    @Override
    public void resetInventory(final EmptyEntry inventory) {
        // Dropping the inventory and zeroing the timestamp hides both the bar and the name label.
        this.inventory = null;
        this.highlightStartTime = 0L;
    }
    
    public boolean hasInventory() {
        return this.inventory != null;
    }
    
    /**
     * Requires an inventory, since it reads the selected slot directly.
     */
    public void cycleSlot(final int n) {
        // Steps in direction n past slots that are empty or not ready; from slot 2 with n = 1, an
        // empty slot 3 and a ready slot 4, slot 4 is chosen.
        int a = this.inventory.getSelectedSlot() + n;
        // Skip slots that are empty or disabled
        while (a >= 0 && a <= 8 && (this.inventory.getEntry(a) == EmptyEntry.EMPTY_SLOT || !this.inventory.getEntry(a).isReady())) {
            a += n;
        }
        // Running past slot 0 or 8 leaves the selection and the fade timer unchanged, with no
        // wrap-around.
        if (a >= 0 && a <= 8) {
            this.inventory.selectSlot(a);
            this.highlightStartTime = GameClient.getSystemTime();
        }
    }
    
    public void rebuildInventory() {
        this.highlightStartTime = GameClient.getSystemTime();
        if (this.hasInventory()) {
            final int a = this.inventory.getSelectedSlot();
            // -1 means no slot is selected, so nothing is reselected.
            if (a != -1) {
                this.inventory.selectSlot(a);
            }
        }
        else {
            this.inventory = new EmptyEntry(this);
        }
    }
    
    static {
        // Decodes the two texture locations
        final String[] strings = new String[2];
        java.util.Arrays.fill(strings, "");
        int count = 0;
        final String data = "";
        final int dataLength = "".length();
        char chunkLength = '"';
        int pos = -1;
        // Each chunk is preceded by its length character, except the first, which uses the initial
        // chunkLength; every character is XORed with 22 combined with a key that repeats every
        // seven positions, and chunks fill strings in order.
        if (dataLength > 0)
        while (true) {
            ++pos;
            final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int k = 0;
            do {
                int key;
                switch (k % 7) {
                    case 0:
                        key = 94;
                        break;
                    case 1:
                        key = 14;
                        break;
                    case 2:
                        key = 18;
                        break;
                    case 3:
                        key = 51;
                        break;
                    case 4:
                        key = 29;
                        break;
                    case 5:
                        key = 94;
                        break;
                    default:
                        key = 23;
                        break;
                }
                chars[k] ^= (char)(22 ^ key);
                ++k;
            } while (k < chars.length);
            strings[count++] = new String(chars).intern();
            if ((pos += chunkLength) < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }
            break;
        }
        widgetsTexture = new ResourceLocation(strings[1]);
        iconsTexture = new ResourceLocation(strings[0]);
    }
}
