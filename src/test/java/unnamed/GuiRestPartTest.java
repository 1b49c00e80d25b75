/*
 * Exercises the shader option screens reached from video settings. Options, screens and sliders
 * are placed in RenderState's static tables, the screens are opened through the client, and clicks
 * go to buttons looked up by id. Before each test, option files are pointed at a JUnit temporary
 * directory by swapping FileUtil.directory. After each test, the static tables are emptied and the
 * directory restored, so tests don't see each other's options or files.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GuiRestPartTest {
    /**
     * Holds the directory in place when the test object is built, so the after-each step can put
     * it back.
     */
    private final File directory = FileUtil.directory;
    @TempDir
    File dir;

    private static GameClient game() {
        TextUtil.setBackend(new Backend(new HashMap<>()));
        return new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
    }

    private static Button button(BaseScreen screen, int id) {
        // Throws NoSuchElementException when no button has the id, which fails the test.
        return screen.buttonList.stream().filter(b -> b.id == id).findFirst().orElseThrow();
    }

    private static void click(BaseScreen screen, int id, int mouseButton) throws Exception {
        Button button = button(screen, id);
        // Clicking one pixel in from the top-left corner lands inside the button whatever its
        // size.
        screen.mouseClicked(button.xPosition + 1, button.yPosition + 1, mouseButton);
    }

    @BeforeEach
    void saveOptionsInATemporaryDirectory() {
        FileUtil.directory = this.dir;
    }

    @AfterEach
    void unloadOptions() {
        RenderState.options = new ShaderOption[0];
        RenderState.screens.clear();
        RenderState.sliders.clear();
        FileUtil.directory = this.directory;
    }

    @Test
    void videoSettingsOpenTheShaderOptionsWhereClicksStepAnOptionAndDoneSavesIt() throws Exception {
        ShaderOption shadows = new ShaderOption("SHADOWS", "true", "true", "false");
        ShaderOption quality = new ShaderOption("QUALITY", "1", "1", "2", "3");
        RenderState.options = new ShaderOption[] {shadows, quality};
        GameClient game = game();
        OptionsScreen options = new OptionsScreen(null, game.settings);
        game.displayGuiScreen(options);
        // Button 101 on the options screen, then 201 on the screen it opens, lead to the shader
        // option list.
        click(options, 101, 0);
        click(game.currentScreen, 201, 0);
        EntryListScreen screen = (EntryListScreen) game.currentScreen;

        // A left click steps SHADOWS from true to false; a right click (button 1) on QUALITY steps
        // back from 1 and wraps to the last value, 3.
        click(screen, 100, 0);
        assertEquals("false", shadows.getValue());
        assertTrue(button(screen, 100).displayString.startsWith("SHADOWS"));
        assertTrue(button(screen, 100).displayString.endsWith("OFF *"));
        click(screen, 101, 1);
        assertEquals("3", quality.getValue());

        // Button 200 closes the list. After both options are reset in memory, reloadSettings reads
        // back false and 3, showing that closing saved them.
        click(screen, 200, 0);
        assertTrue(game.currentScreen instanceof AnimationAction);
        shadows.resetToDefault();
        quality.resetToDefault();
        RenderState.reloadSettings();
        assertEquals("false", shadows.getValue());
        assertEquals("3", quality.getValue());
    }

    @Test
    void aProfileFollowsTheOptionsAndAScreenLinkOpensOptionsThatDefaultsReset() throws Exception {
        ShaderOption fog = new ShaderOption("FOG", "0", "0", "1", "2");
        Map<String, Map<String, String>> profiles = new LinkedHashMap<>();
        profiles.put("LOW", Map.of("FOG", "0"));
        profiles.put("HIGH", Map.of("FOG", "2"));
        ScrollableEntry profile = new ScrollableEntry("PROFILE", profiles);
        RenderState.options = new ShaderOption[] {fog, profile};
        RenderState.screens.put(null, new ShaderOption[] {fog, profile, new HeaderEntry("SKY")});
        RenderState.screens.put("SKY", new ShaderOption[] {fog});
        GameClient game = game();
        EntryListScreen screen = new EntryListScreen(null, game.settings);
        game.displayGuiScreen(screen);
        // In the root screen's order, button 100 is FOG and 101 the profile. Two steps take FOG
        // from 0 to 2, which matches HIGH, so the profile follows; stepping the profile on from
        // HIGH wraps to LOW and sets FOG to 0.
        click(screen, 100, 0);
        click(screen, 100, 0);
        assertEquals("HIGH", profile.getValue());
        click(screen, 101, 0);
        assertEquals("LOW", profile.getValue());
        assertEquals("0", fog.getValue());
        // FOG at 1 matches neither profile, so the profile reads null.
        click(screen, 100, 0);
        assertNull(profile.getValue());

        // Button 102, the SKY header, opens the SKY screen, whose first button holds the same FOG
        // option; its button 201 resets FOG from 1 to its default 0.
        click(screen, 102, 0);
        EntryListScreen sky = (EntryListScreen) game.currentScreen;
        assertEquals(fog, ((EntryButton) button(sky, 100)).getEntry());
        click(sky, 201, 0);
        assertEquals("0", fog.getValue());
    }

    @Test
    void aSliderOptionTakesTheValueUnderTheCursor() throws Exception {
        ShaderOption distance = new ShaderOption("DISTANCE", "4", "4", "8", "12", "16");
        RenderState.options = new ShaderOption[] {distance};
        RenderState.sliders.add("DISTANCE");
        GameClient game = game();
        game.displayGuiScreen(new EntryListScreen(null, game.settings));
        Button slider = button(game.currentScreen, 100);
        // The slider's right edge picks the last value, 16; just left of the middle, with four
        // values, the click picks the second value, 8.
        game.currentScreen.mouseClicked(slider.xPosition + slider.width - 1, slider.yPosition + 1, 0);
        assertEquals("16", distance.getValue());
        game.currentScreen.mouseClicked(slider.xPosition + slider.width / 2 - 10, slider.yPosition + 1, 0);
        assertEquals("8", distance.getValue());
    }

    @Test
    void aWidgetOnTheProxyScreenIsListedAndItsClickReachesTheWrappedScreen() throws Exception {
        List<Widget> applied = new ArrayList<>();
        // applyWidget records each widget that the proxy passes a click on to.
        EntryListWidget proxy = new EntryListWidget(new GuardHelper() {
            @Override
            public void applyWidget(Widget widget) {
                applied.add(widget);
            }
        });
        GameClient game = game();
        game.displayGuiScreen(proxy);
        Widget widget = new Widget(1, 10, 20, "ok");
        proxy.addEntry(widget);
        assertEquals(List.of(widget), proxy.getEntries());
        // The point (11, 21) is one pixel inside the widget placed at (10, 20).
        proxy.mouseClicked(11, 21, 0);
        assertEquals(List.of(widget), applied);
        proxy.removeEntry(widget);
        assertTrue(proxy.getEntries().isEmpty());
    }
}
