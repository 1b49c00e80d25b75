/*
 * Loads a post-processing shader chain from JSON served by a stub resource listener. The tests
 * check that an empty chain loads and does nothing. They also check that every load failure raises
 * ConfigException with the chain's path and, for a bad pass, the key path to it. load builds the
 * group over a 320 by 240 framebuffer.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Test;

class ShaderPartTest {
    private static final ResourceLocation CHAIN = new ResourceLocation("shaders/post/chain.json");

    private static Listener serving(String json) {
        // Every requested location gets a new stream over the same JSON, so repeated reads all see
        // the same text.
        return location -> new GameResource(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static ShaderGroup load(Listener resources) throws Exception {
        return new ShaderGroup(new TextureManager(), resources, new FrameBuffer(320, 240, true), CHAIN);
    }

    @Test
    void chainWithoutTargetsOrPassesLoadsUnderItsNameAndRunsNothing() throws Exception {
        ShaderGroup group = load(serving("{}"));
        assertEquals(CHAIN.toString(), group.getName());
        group.resize(640, 480);
        group.update(0.5F);
        group.close();
        // An empty chain defines no targets, so even after resize, update and close no "swap"
        // framebuffer exists.
        assertNull(group.getFramebuffer("swap"));
    }

    @Test
    void missingOrUnreadableChainFailsNamingItsFile() {
        Listener none = location -> {
            throw new FileNotFoundException(location.toString());
        };
        ConfigException missing = assertThrows(ConfigException.class, () -> load(none));
        assertEquals(CHAIN.getPath(), missing.getFileName());
        // A JSON array where an object is expected fails the same way a missing file does.
        ConfigException unreadable = assertThrows(ConfigException.class, () -> load(serving("[1, 2]")));
        assertEquals(CHAIN.getPath(), unreadable.getFileName());
    }

    @Test
    void passThatIsNoObjectFailsNamingItsIndex() {
        // every key is hidden (empty), so the one array is read as the targets and then as the passes
        ConfigException bad = assertThrows(ConfigException.class, () -> load(serving("{\"\": [\"swap\"]}")));
        assertEquals(CHAIN.getPath(), bad.getFileName());
        // The key path points at index "0" of the passes array.
        assertEquals(List.of("0"), bad.getKeys());
    }
}
