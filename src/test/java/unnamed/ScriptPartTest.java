/*
 * Tests several packets, parsers and rule objects on their own. A team update is written to a
 * Netty buffer, read back and dispatched to a dynamic proxy handler. A member packet's constructor
 * is checked for the lists and modes it refuses. Colour-map, sky-layer, animation and
 * entity-texture rules are built from properties and asked what they accept or show. The game()
 * helper creates the shared GameClient on its first call and returns the same instance afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;

class ScriptPartTest {

    private static GameClient game() {
        // A client is constructed only when none is set yet, so every later call reuses the one
        // instance.
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        }
        return GameClient.getInstance();
    }

    @Test
    void teamUpdatePacketIsWrittenReadBackEqualAndHandled() throws Exception {
        Group team = new EntryRegistry().createGroup("red");
        team.getMembers().addAll(Arrays.asList("alice", "bob"));
        ByteBuf buf = Unpooled.buffer();
        // Mode 0 writes the whole team description, and a fresh descriptor reads it back from the
        // same ByteBuf.
        new ResourceDescriptor(team, 0).write(new PacketBuffer(buf));
        ResourceDescriptor read = new ResourceDescriptor();
        read.read(new PacketBuffer(buf));
        // Nothing may be left unread, so write and read must cover exactly the same bytes.
        assertFalse(buf.isReadable());
        assertEquals("red", read.getKey());
        assertEquals(0, read.getMode());
        // The title and category are expected to default to the team name and the ALWAYS
        // visibility's internal name.
        assertEquals("red", read.getTitle());
        assertEquals(Group.Visibility.ALWAYS.internalName, read.getCategory());
        assertEquals(-1, read.getLevel());
        // Members are compared as sets because the order in the packet that was read need not
        // match the team's.
        assertEquals(team.getMembers(), new java.util.HashSet<>(read.getItems()));
        // The packet class that was read must have an id registered in the PLAY state.
        assertNotNull(ConnectionState.PLAY.getPacketId(false, read));

        List<Packet2<PacketHandler2>> handled = new ArrayList<>();
        // A dynamic proxy stands in for the handler. It records the argument of each accept call
        // and returns null from every method, so the test sees what handle() passes on.
        PacketHandler2 handler = (PacketHandler2) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PacketHandler2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("accept")) {
                        handled.add((Packet2<PacketHandler2>) args[0]);
                    }
                    return null;
                });
        read.handle(handler);
        // handle must hand the packet itself to accept, and must do so only once.
        assertEquals(Collections.singletonList(read), handled);
    }

    @Test
    void teamMemberPacketRefusesAnEmptyListOrAnotherMode() {
        Group team = new EntryRegistry().createGroup("blue");
        // An empty member list is refused with mode 3, and mode 1 is refused even when it has a
        // member.
        assertThrows(IllegalArgumentException.class, () -> new ResourceDescriptor(team, Collections.emptyList(), 3));
        assertThrows(IllegalArgumentException.class, () -> new ResourceDescriptor(team, Arrays.asList("a"), 1));
        // Mode 4 with one member is accepted and keeps that list.
        ResourceDescriptor add = new ResourceDescriptor(team, Arrays.asList("a"), 4);
        assertEquals(Arrays.asList("a"), new ArrayList<>(add.getItems()));
    }

    @Test
    void colourMapRuleAppliesToTheBlockItsFileNames() {
        // With empty properties, the name and base folder come from the path:
        // "colormap/grass.properties" gives "grass" and "colormap/".
        ImageColorMap map = new ImageColorMap(new java.util.Properties(), "colormap/grass.properties", 256, 256, "");
        assertEquals("grass", map.name);
        assertEquals("colormap/", map.baseName);
        assertTrue(map.hasStops(map.name));
        // With no block list, the rule applies to the block its file names: grass is accepted and
        // stone is not.
        assertTrue(map.accepts(Blocks.GRASS.getDefaultState()));
        assertFalse(map.accepts(Blocks.STONE.getDefaultState()));
        assertFalse(map.isFixed());
    }

    @Test
    void colourMapRuleWithABadValueIsRefused() {
        java.util.Properties props = new java.util.Properties();
        // The file's keys are hidden strings, empty here: the one entry answers every key.
        props.setProperty("", "wrong");
        ImageColorMap map = new ImageColorMap(props, "colormap/stone.properties", 256, 256, "");
        // prepare returns false when a value read from the file cannot be used.
        assertFalse(map.prepare("colormap/stone.properties"));
        // parseColor reads hex digits. A word that is no hex falls back to the passed default -1,
        // while "00ff80" gives 0x00FF80.
        assertEquals(-1, ConfigFactory.parseColor("green", -1));
        assertEquals(0x00FF80, ConfigFactory.parseColor("00ff80", -1));
    }

    @Test
    void skyLayerShowsOnTheDaysOfItsCycleThatItsRuleNames() {
        java.util.Properties props = new java.util.Properties();
        // The file's keys are hidden strings, empty here: the one entry answers every key, so the days
        // "0-1" are read as the layer's days, its times are refused and its cycle stays 8 days long.
        props.setProperty("", "0-1");
        SkyBody layer = new SkyBody(props, "sky/world0/sky1.png");
        // The layer was built from the png path, and the properties path does not count as its
        // name.
        assertFalse(layer.matchesName("sky/world0/sky1.properties"));
        World world = new World();
        assertTrue(layer.isVisible(world, 0));
        // Ticking the world forward must carry it out of the days the rule names, so the same call
        // at time 0 then returns false.
        for (int i = 0; i < 48000; ++i) {
            world.tick();
        }
        assertFalse(layer.isVisible(world, 0));
    }

    @Test
    void textureAnimationShowsItsFramesInTheirOrderForTheirTicks() {
        java.util.Properties props = new java.util.Properties();
        // Hidden keys: "" answers the frame-list and frame-time keys, "0" and "1" each frame's picture and time.
        props.setProperty("", "2");
        props.setProperty("0", "2");
        props.setProperty("1", "0");
        AnimatedTexture animation = new AnimatedTexture("anim", new byte[12], "textures/blocks/water.png",
                new ResourceLocation("textures/blocks/water.png"), 0, 0, 1, 1, props);
        assertEquals(2, animation.getFrameCount());
        // The observed order is this: picture 2 stays through the first advance (false), the
        // second advance switches to picture 0 (true), and the third goes back to picture 2, so
        // the list wraps.
        assertEquals(2, animation.getCurrentFrame().index);
        assertFalse(animation.advanceFrame());
        assertTrue(animation.advanceFrame());
        assertEquals(0, animation.getCurrentFrame().index);
        assertTrue(animation.advanceFrame());
        assertEquals(2, animation.getCurrentFrame().index);
    }

    @Test
    void entityTextureRuleIsTakenForItsOwnTextureAndRefusedForAVariantThatIsNowhereOrABadValue() {
        // Every rule below is built for the pig texture with texture variant 1 and a variant list
        // given as text, and matchesName tells whether the rule was taken.
        ResourceLocation pig = new ResourceLocation("textures/entity/pig.png");
        // Variant 1 is the texture itself: the rule is taken.
        assertTrue(new ConfigRule(new java.util.Properties(), "textures/entity/", pig, 1, "1",
                new ConfigFactory("pig")).matchesName("pig"));
        // No pack can be picked in this build and the game's own files hold no pig2.png.
        assertFalse(new ConfigRule(new java.util.Properties(), "textures/entity/", pig, 1, "1 2",
                new ConfigFactory("pig")).matchesName("pig"));
        // A texture list that is no list of numbers: the rule is refused.
        assertFalse(new ConfigRule(new java.util.Properties(), "textures/entity/", pig, 1, "one two",
                new ConfigFactory("pig")).matchesName("pig"));
    }
}
