/*
 * Loads a biome color map: each sendPacket call reads an image at a fixed resource location
 * through the given listener and passes it to BiomeColors.setColorMap.
 */
package unnamed;

import java.io.IOException;

public class PacketSender2 implements ReloadListener {
    /**
     * The location name is built by decode when the class is loaded.
     */
    private static final ResourceLocation RESOURCE_LOCATION = new ResourceLocation(decode(""));

    /**
     * Changes each char by XOR with 50 combined with a key chosen by the char's position modulo 7,
     * then interns the result.
     */
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            final int key;
            switch (index % 7) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 36;
                    break;
                case 2:
                    key = 33;
                    break;
                case 3:
                    key = 5;
                    break;
                case 4:
                    key = 39;
                    break;
                case 5:
                    key = 114;
                    break;
                default:
                    key = 29;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (50 ^ key));
        }
        return new String(chars).intern();
    }

    @Override
    public void sendPacket(final Listener listener) {
        // If the read throws IOException, setColorMap is not called and the exception is dropped.
        try {
            BiomeColors.setColorMap(ImageIoUtil.read(listener,
                    PacketSender2.RESOURCE_LOCATION));
        } catch (IOException ex) {
        }
    }
}
