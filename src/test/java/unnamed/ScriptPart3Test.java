package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptPart3Test {

    @Test
    void chestOpenedByARightClickTakesThePackRuleTexture(@TempDir Path dir) throws Exception {
        // The rule folder and ending are hidden strings, empty here: every file of the pack is read as a rule.
        File folder = new File(dir.toFile(), "assets/" + new ResourceLocation("").getNamespace() + "/gui/chests");
        assertTrue(folder.mkdirs());
        Files.write(new File(folder, "all.properties").toPath(), "container=chest\ntexture=all\n".getBytes());
        TextUtil.setBackend(new Backend(new HashMap<>()));
        GameClient game = new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        // the registry holds the game of its first load; the tests share one JVM
        java.lang.reflect.Field client = ContainerRuleRegistry.class.getDeclaredField("client");
        client.setAccessible(true);
        Object before = client.get(null);
        client.set(null, game);
        ArrayUtils2.setResourcePacks(new ResourcePack(dir.toFile()));
        try {
            ContainerRuleRegistry.reload();
            game.world = new World();
            game.player = new ClientPlayer(game.world, new com.mojang.authlib.GameProfile(java.util.UUID.randomUUID(), "player"));
            game.player.setLocationAndAngles(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
            BlockPos pos = new BlockPos(0, 65, 2);
            game.world.setBlockState(pos, Blocks.CHEST.getDefaultState());

            game.runTick();
            game.rightClick();
            assertInstanceOf(ChestGui.class, game.currentScreen);
            assertEquals(pos, ContainerRuleRegistry.getOpenMenu().getBlockPos());
            game.getTextureManager().bindTexture(new ResourceLocation("textures/gui/container/generic_54.png"));
            assertEquals(new ResourceLocation("gui/chests/all.png"),
                    ContainerRuleRegistry.applyRules(new ResourceLocation("textures/gui/container/generic_54.png")));
        } finally {
            ArrayUtils2.setResourcePacks();
            ContainerRuleRegistry.reload();
            ContainerRuleRegistry.setOpenMenu(null);
            client.set(null, before);
        }
    }
}
