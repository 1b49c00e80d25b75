/*
 * Draws a blocking loading screen while long work runs: callers set a heading through onTitle or
 * onText, a subtitle through onError, and report progress through onCode, which repaints the
 * display directly. A repaint clears the screen and sets an orthographic projection in scaled GUI
 * units. It then draws either a hooked background or a tiled dimmed texture, a 100-pixel bar and
 * two centred lines of text, and pushes the frame with updateDisplay. The closable flag, set by
 * whichever of onTitle or onText ran last, decides whether a call made after the game stops
 * running returns quietly or throws AbortException. Repaints are throttled to one per 100
 * milliseconds through lastUpdate.
 */
package unnamed;

public class ProgressScreen implements TextListener {

    private String title = "";
    private String subtitle = "";
    private GameClient game;
    private boolean closable;
    private ScaledResolution scaledResolution;
    private FrameBuffer framebuffer;
    private long lastUpdate;
    
    public ProgressScreen(GameClient game) {
        this.lastUpdate = GameClient.getSystemTime();
        this.game = game;
        // Captured once here and read only by the framebuffer branch of elapsedTick, while onCode
        // builds a fresh ScaledResolution on every repaint, so a later window resize reaches
        // onCode but not that branch.
        this.scaledResolution = new ScaledResolution(game);
        this.framebuffer = new FrameBuffer(game.displayWidth, game.displayHeight, false);
        this.framebuffer.setFilter(9728);
    }
    
    @Override
    public void onTitle(String message) {
        closable = false;
        elapsedTick(message);
    }

    @Override
    public void onError(String message) {
        if (!game.running) {
            if (closable) {
                return;
            }
            throw new AbortException();
        }
        // Zeroing lastUpdate lets the onCode throttle pass so the new subtitle is drawn at once.
        // Zeroing it again afterwards lets the next onCode repaint immediately too.
        lastUpdate = 0;
        this.subtitle = message;
        // Passing -1 skips the progress bar, which is drawn only for progress >= 0.
        onCode(-1);
        lastUpdate = 0;
    }


    @Override
    public void onText(String text) {
        closable = true;
        elapsedTick(text);
    }

    /**
     * Stores the heading and resets both matrices but draws nothing itself, so the heading first
     * appears on the next onCode that passes the throttle. In framebuffer mode the projection
     * spans real pixels: a 320x240 scaled screen at factor 2 gives a 640x480 ortho.
     */
    private void elapsedTick(String title) {
        this.title = title;

        if (!game.running) {
            if (closable) {
                return;
            }
            throw new AbortException();
        }

        GlStateManager.clear(256);
        GlStateManager.matrixMode(5889);
        GlStateManager.loadIdentity();
        if (GlConstants.useFramebuffer()) {
            int i = scaledResolution.getScaleFactor();
            GlStateManager.ortho(0.0D, scaledResolution.getScaledWidth() * i, scaledResolution.getScaledHeight() * i, 0.0D, 100.0D, 300.0D);
        } else {
            ScaledResolution scaledresolution = new ScaledResolution(game);
            GlStateManager.ortho(0.0D, scaledresolution.getScaledWidthDouble(), scaledresolution.getScaledHeightDouble(), 0.0D, 100.0D, 300.0D);
        }
        GlStateManager.matrixMode(5888);
        GlStateManager.loadIdentity();
        GlStateManager.translate(0.0F, 0.0F, -200.0F);
    }

    @Override
    public void onCode(int progress) {
        if (!game.running) {
            if (!closable) {
                throw new AbortException();
            }
            return;
        }
        long i = GameClient.getSystemTime();
        // Throttle: with lastUpdate 1000 and now 1050 the gap is 50, so the call returns without
        // drawing, while at 1100 it repaints and records 1100.
        if (i - lastUpdate < 100L) return;
        lastUpdate = i;
        ScaledResolution scaledResolution = new ScaledResolution(game);
        int scaleFactor = scaledResolution.getScaleFactor();
        int scaledWidth = scaledResolution.getScaledWidth();
        int scaledHeight = scaledResolution.getScaledHeight();
        if (GlConstants.useFramebuffer()) {
            framebuffer.clear();
        } else {
            GlStateManager.clear(256);
        }
        framebuffer.bind(false);
        GlStateManager.matrixMode(5889);
        GlStateManager.loadIdentity();
        GlStateManager.ortho(0.0D, scaledResolution.getScaledWidthDouble(), scaledResolution.getScaledHeightDouble(), 0.0D, 100.0D, 300.0D);
        GlStateManager.matrixMode(5888);
        GlStateManager.loadIdentity();
        GlStateManager.translate(0.0F, 0.0F, -200.0F);
        if (!GlConstants.useFramebuffer()) {
            GlStateManager.clear(16640);
        }
        // an installed background hook may take over drawing the whole screen
        boolean vanilla = true;
        // The hook runs only when its method exists and the field is non-null. If it returns true,
        // vanilla becomes false and the bar and text are skipped as well as the default
        // background.
        if (FieldAccess.BACKGROUND_METHOD.exists()) {
            Object background = FieldAccess.getFieldValue(FieldAccess.BACKGROUND_FIELD);
            if (background != null) {
                vanilla = !FieldAccess.callBoolean(background, FieldAccess.BACKGROUND_METHOD, scaledResolution);
            }
        }
        if (vanilla) {
            Tessellator tessellator = Tessellator.getInstance();
            VertexBuilder worldrenderer = tessellator.getBuffer();
            Cursor mouseCursor = InputHelper.getCursor();
            if (mouseCursor != null) {
                mouseCursor.drawBackground(scaledResolution.getScaledWidth(), scaledResolution.getScaledHeight());
            } else {
                this.game.getTextureManager().bindTexture(Gui.backgroundTexture);

                // Texture coordinates are size divided by 32, so the background tiles every 32
                // scaled pixels: a width of 320 repeats it 10 times.
                float f = 32.0F;
                worldrenderer.begin(7, RenderState.guiMesh);
                worldrenderer.setPosition(0.0D, scaledHeight, 0.0D).tex(0.0D, scaledHeight / f).setColorBytes(64, 64, 64, 255).nextVertex();
                worldrenderer.setPosition(scaledWidth, scaledHeight, 0.0D).tex(scaledWidth / f, scaledHeight / f).setColorBytes(64, 64, 64, 255).nextVertex();
                worldrenderer.setPosition(scaledWidth, 0.0D, 0.0D).tex(scaledWidth / f, 0.0D).setColorBytes(64, 64, 64, 255).nextVertex();
                worldrenderer.setPosition(0.0D, 0.0D, 0.0D).tex(0.0D, 0.0D).setColorBytes(64, 64, 64, 255).nextVertex();
                tessellator.draw();
            }
            if (progress >= 0) {
                int barWidth = 100;
                int barHeight = 2;
                // The bar is centred 16 below the middle: a 320x240 screen gives barLeft 110 and
                // barTop 136.
                int barLeft = scaledWidth / 2 - barWidth / 2;
                int barTop = scaledHeight / 2 + 16;
                GlStateManager.disableTexture2D();
                worldrenderer.begin(7, RenderState.foliageMesh);
                worldrenderer.setPosition(barLeft, barTop, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();
                worldrenderer.setPosition(barLeft, barTop + barHeight, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();
                worldrenderer.setPosition(barLeft + barWidth, barTop + barHeight, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();
                worldrenderer.setPosition(barLeft + barWidth, barTop, 0.0D).setColorBytes(128, 128, 128, 255).nextVertex();
                // The second quad overlays the grey track from barLeft to barLeft plus progress,
                // so progress is a pixel width where 50 fills half of the 100-pixel track.
                worldrenderer.setPosition(barLeft, barTop, 0.0D).setColorBytes(128, 255, 128, 255).nextVertex();
                worldrenderer.setPosition(barLeft, barTop + barHeight, 0.0D).setColorBytes(128, 255, 128, 255).nextVertex();
                worldrenderer.setPosition(barLeft + progress, barTop + barHeight, 0.0D).setColorBytes(128, 255, 128, 255).nextVertex();
                worldrenderer.setPosition(barLeft + progress, barTop, 0.0D).setColorBytes(128, 255, 128, 255).nextVertex();
                tessellator.draw();
                GlStateManager.enableTexture2D();
            }
            GlStateManager.enableBlend();
            GlStateManager.tryBlendFuncSeparate(770, 771, 1, 0);
            // Both lines are centred horizontally. With a height of 240 the title sits at y 100
            // and the subtitle at y 124.
            this.game.fontRenderer.drawStringWithShadow(title, (float) ((scaledWidth - this.game.fontRenderer.getStringWidth(title)) / 2), (float) (scaledHeight / 2 - 4 - 16), 16777215);
            this.game.fontRenderer.drawStringWithShadow(subtitle, (float) ((scaledWidth - this.game.fontRenderer.getStringWidth(subtitle)) / 2), (float) (scaledHeight / 2 - 4 + 8), 16777215);
        }
        framebuffer.unbind();
        if (GlConstants.useFramebuffer()) {
            // The offscreen image is drawn at full pixel size, the scaled size times the scale
            // factor.
            framebuffer.render(scaledWidth * scaleFactor, scaledHeight * scaleFactor);
        }
        this.game.updateDisplay();
        // Yielding gives other threads a turn between repaints of this blocking screen.
        try {
            Thread.yield();
        } catch (Exception ignored) {}
    }


    @Override
    public void onEnd() {
    }
}
