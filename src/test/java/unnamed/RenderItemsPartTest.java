/*
 * Checks particles spawned through a World and ticked by a ParticleManager, plus the tile-entity
 * renderer registry, refusals by the custom-model JSON parsers, and the chain from breaking a
 * block to its dust. A World reaches the manager only through its particleManager field, so each
 * particle test sets that field before spawning. spawnParticle then adds to getParticles(), and
 * each updateEffects call ticks the particles and drops dead ones. The barrier and block-break
 * tests create a GameClient first, because the barrier sprite is read from the client and the
 * break test drives a client in a flat world.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenderItemsPartTest {

    /** Stone at y 64, a plant column (neither liquid, solid nor replaceable) above it. */
    private static World plantColumn(ParticleManager manager) {
        World world = new World();
        world.particleManager = manager;
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.STONE.getDefaultState());
        // Plants fill y 65 to 67, so a drip spawned at y 66 starts inside a plant block, with
        // stone two blocks below to land on at y 65.
        for (int y = 65; y < 68; y++) {
            world.setBlockState(new BlockPos(0, y, 0), Blocks.DOUBLE_PLANT.getDefaultState());
        }
        return world;
    }

    @Test
    void dripSpawnedByTheWorldIsTickedByTheManagerAndDiesInOpenAir() {
        ParticleManager manager = new ParticleManager();
        World world = new World();
        world.particleManager = manager;
        // The world forwards the spawn to the manager set just above; all three velocity arguments
        // are zero.
        world.spawnParticle(ParticleType.DRIP_WATER, 0.5, 70.0, 0.5, 0, 0, 0);
        assertInstanceOf(SplashParticle.class, manager.getParticles().get(0));
        // A single tick is enough to remove a drip spawned in open air.
        manager.updateEffects();
        assertTrue(manager.getParticles().isEmpty(), "air is replaceable: the drip sits below its surface");
    }

    @Test
    void waterDripHangsForFortyTicksThenFallsAndIsGoneOnLanding() {
        ParticleManager manager = new ParticleManager();
        World world = plantColumn(manager);
        world.spawnParticle(ParticleType.DRIP_WATER, 0.5, 66.0, 0.5, 0, 0, 0);
        Particle drip = manager.getParticles().get(0);
        // Forty updates while the drip gathers leave its height at 66 within 0.1.
        for (int i = 0; i < 40; i++) {
            manager.updateEffects();
        }
        assertEquals(66.0, drip.posY, 0.1, "a drip hangs while it gathers");
        // The loop stops as soon as the drip dies, so the test does not depend on the exact tick
        // it lands on, only on landing within 30 ticks.
        for (int i = 0; i < 30 && drip.isAlive(); i++) {
            manager.updateEffects();
        }
        assertFalse(drip.isAlive());
        assertTrue(manager.getParticles().isEmpty());
    }

    @Test
    void lavaDripLandsAndStaysWhileItsColourCools() {
        ParticleManager manager = new ParticleManager();
        World world = plantColumn(manager);
        // spawnEffectParticle hands back the particle itself, so this test ticks it directly and
        // never calls updateEffects.
        Particle drip = manager.spawnEffectParticle(ParticleType.DRIP_LAVA, world, 0.5, 66.0, 0.5, 0, 0, 0);
        drip.tick();
        assertEquals(1.0F, drip.particleGreen, 1e-6);
        // After these ticks the drip has come down onto the stone top at y 65, is still alive, and
        // its green keeps falling below 16/56.
        for (int i = 0; i < 60; i++) {
            drip.tick();
        }
        assertTrue(drip.isAlive());
        assertEquals(65.0, drip.posY, 1e-9);
        assertEquals(114, drip.textureIndex);
        assertTrue(drip.particleGreen < 16.0F / 56.0F, "lava goes on cooling after it lands");
    }

    @Test
    void chestAndSkullRenderersAreTheDispatchersAndTheSkullOneIsShared() {
        // Registry4.instance is a shared static, so the renderers checked here are the ones every
        // other caller of the registry gets.
        Registry4 dispatcher = Registry4.instance;
        // Lookup works both from a tile-entity instance and from a class.
        assertInstanceOf(PistonRenderer.class, dispatcher.getRenderer(new Door()));
        AbstractRenderer skull = dispatcher.getRenderer(TileEntity2.class);
        assertInstanceOf(SkullRenderer.class, skull);
        // This is an identity check, not a type check: the registry's skull renderer and the
        // static field must be one object.
        assertSame(skull, SkullRenderer.instance, "setting its context makes it the shared skull renderer");
    }

    // The model files' member names are hidden strings, empty here: every member is read under the key "".
    private static com.google.gson.JsonObject json(String text) {
        // Turns hand-written JSON text into the objects the parser entry points take.
        return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
    }

    @Test
    void customModelOfAnotherTypeOrWithoutTextureSizeIsRefusedAndALayerOfAnotherTypeSkipped() {
        // parseModel throws on an unacceptable model, whereas parseLayer returns null on the same
        // shape, so a single bad layer is skipped rather than failing the whole model.
        assertThrows(com.google.gson.JsonParseException.class, () -> ModelJsonParser.parseModel(json("{\"\": \"other\"}")));
        assertThrows(com.google.gson.JsonParseException.class, () -> ModelJsonParser.parseModel(json("{\"\": \"\"}")));
        assertNull(ModelJsonParser.parseLayer(json("{\"\": \"other\"}"), new java.awt.Dimension(64, 32)));
    }

    @Test
    void modelPartWithAnArrayOfTheWrongLengthIsRefused() {
        com.google.gson.JsonParseException e = assertThrows(com.google.gson.JsonParseException.class,
                () -> ModelJsonParser.parseNode(json("{\"\": [20]}"), new DefaultRenderContext(), null, null));
        assertTrue(e.getMessage().startsWith("Wrong array length: 1, should be: 2"));
    }

    @Test
    void customModelFileWithoutPartsIsRefused() {
        // The second argument is the model file path passed to the loader; an empty object with no
        // parts is refused.
        assertThrows(com.google.gson.JsonParseException.class, () -> ModelLoader.loadModel(json("{}"), "optifine/cem/creeper.jem"));
    }

    @Test
    void barrierMarkerHangsStillForEightyTicksWithItsItemSprite() {
        // The barrier particle reads its sprite from the client's item model mesher, so a client
        // has to exist before spawning.
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", java.net.Proxy.NO_PROXY);
        }
        ParticleManager manager = new ParticleManager();
        World world = new World();
        world.particleManager = manager;
        // Velocities of 1, 1, 1 are passed, yet the position checks below show that the marker
        // does not move.
        world.spawnParticle(ParticleType.BARRIER, 0.5, 70.0, 0.5, 1, 1, 1);
        Particle marker = manager.getParticles().get(0);
        assertInstanceOf(SpriteParticle.class, marker);
        // The sprite must be the mesher's particle sprite for a null key, and FX layer 1 is the
        // layer it is drawn in.
        assertSame(GameClient.getInstance().getRenderItem().getModelMesher().getParticleSprite(null), marker.sprite);
        assertEquals(1, marker.getFXLayer());
        // After 80 updates the marker is still at its exact spawn position; the 81st update
        // removes it.
        for (int i = 0; i < 80; i++) {
            manager.updateEffects();
        }
        assertEquals(70.0, marker.posY, 0.0);
        assertEquals(0.5, marker.posX, 0.0);
        manager.updateEffects();
        assertTrue(manager.getParticles().isEmpty());
    }

    @Test
    void breakingABlockPlaysItsBreakEffectAndTheEffectBurstsIntoDustOfTheBlock() {
        GameClient game = StartTest.inFlatWorld(StartTest.game(), "break-dust", StartTest.flat());
        java.util.List<Object[]> events = new java.util.ArrayList<>();
        // A dynamic proxy of Renderer2 records the arguments of each moveLayer call and answers
        // every listener call with null.
        game.world.addEventListener((Renderer2) java.lang.reflect.Proxy.newProxyInstance(Renderer2.class.getClassLoader(), new Class<?>[] {Renderer2.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("moveLayer")) {
                        events.add(args);
                    }
                    return null;
                }));
        // A pitch of 90 looks straight down, so getMouseOver finds the block under the player.
        game.player.rotationPitch = 90.0F;
        game.getMouseOver();
        BlockPos pos = game.objectMouseOver.getBlockPos();
        BlockState state = game.world.getBlockState(pos);
        game.leftClick();
        // The left click must raise exactly one moveLayer call; its arguments 1 to 3 are the event
        // code 2001, the position and the state id.
        assertEquals(1, events.size());
        assertEquals(java.util.Arrays.asList(2001, pos, Block3.getStateId(state)), java.util.Arrays.asList(events.get(0)).subList(1, 4));

        // Clearing the list first means only the burst from the destroy effect is counted.
        game.effectRenderer.getParticles().clear();
        // The state is decoded from the id carried in the event, so the assertSame below also
        // proves the id round trip.
        game.effectRenderer.addBlockDestroyEffects(game.world, pos, Block3.getStateById((Integer) events.get(0)[3]));
        // The burst is 64 LootDrop particles, each holding the very state that was broken.
        assertEquals(64, game.effectRenderer.getParticles().size());
        for (Particle dust : game.effectRenderer.getParticles()) {
            assertInstanceOf(LootDrop.class, dust);
            assertSame(state, ((LootDrop) dust).state);
        }
    }

    @Test
    void anExplosionSpawnsItsSmokeAndBlast() {
        ParticleManager manager = new ParticleManager();
        World world = plantColumn(manager);
        // The list keeps spawn order, so its first entry is the smoke for a blown-away block and
        // its last is the blast.
        world.createExplosion(null, 0.5, 66.5, 0.5, 2.0F, false);
        assertInstanceOf(FlameParticle.class, manager.getParticles().get(0), "smoke where a block was blown away");
        assertInstanceOf(ExplosionParticle.class, manager.getParticles().get(manager.getParticles().size() - 1), "the blast at the centre");
    }

    @Test
    void aTorchsFlameAndSmokeAreDrawnRelativeToTheViewersEyes() {
        ParticleManager manager = new ParticleManager();
        World world = new World();
        world.particleManager = manager;
        world.setBlockState(new BlockPos(0, 64, 0), Blocks.TORCH.getDefaultState());
        // Seed 1 makes the torch's animation tick repeatable; it yields two particles, a flame and
        // smoke.
        Blocks.TORCH.animateTick(world, new BlockPos(0, 64, 0), Blocks.TORCH.getDefaultState(), new java.util.Random(1));
        assertEquals(2, manager.getParticles().size());
        EntityPig viewer = new EntityPig(world);
        // Puts the viewer's eyes at y 64.7, three blocks away at z -3.
        viewer.posY = 64.7 - viewer.getEyeHeight();
        viewer.posZ = -3.0;
        VertexBuilder buffer = new VertexBuilder(1024);
        // Each particle is written as one quad of four vertices, so two particles give the 8
        // vertices counted below.
        manager.putParticles(buffer, viewer, 1.0F);
        buffer.finishBuild();
        assertEquals(8, buffer.vertexCount);
        double height = 0.0;
        for (int v = 0; v < 8; ++v) {
            // Byte 4 of each vertex is read as the y float and averaged over all eight; an average
            // near 0 means the quads sit at eye height.
            height += buffer.getBuffer().getFloat(v * buffer.getFormat().getStride() + 4) / 8.0;
        }
        assertEquals(0.0, height, 0.05, "the flame is at the height of the eyes, where the camera is");
    }
}
