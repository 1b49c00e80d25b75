// Stand-in for the game engine's downloaded texture: nothing is downloaded; it shows its fallback texture.
package unnamed;

import java.io.File;

public class SkinTexture implements Controller {
    public final File cacheFile;
    public final String url;
    public final ResourceLocation fallback;
    public final ImageBuffer buffer;
    private boolean blur;
    private boolean mipmap;

    /**
     * The cache file and URL are only stored; the engine's texture reads or downloads its image
     * from them.
     */
    public SkinTexture(File cacheFile, String url, ResourceLocation fallback, ImageBuffer buffer) {
        this.cacheFile = cacheFile;
        this.url = url;
        this.fallback = fallback;
        this.buffer = buffer;
    }

    @Override
    public void setFlags(boolean primary, boolean secondary) {
        this.blur = primary;
        this.mipmap = secondary;
    }

    @Override
    public void reset() {
    }

    @Override
    public void handle(Listener listener) {
    }

    @Override
    public int getMode() {
        return 0;
    }

    @Override
    public PacketHandler getHandler() {
        return null;
    }
}
