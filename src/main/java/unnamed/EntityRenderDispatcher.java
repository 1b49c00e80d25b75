/*
 * Keeps a renderer for each entity class and draws entities through them each frame, holding the
 * camera state that the draw calls share. The constructor fills a map keyed by exact entity class
 * and a second map keyed by player model name. getEntityRenderer picks a renderer by model name
 * for players and by class for everything else, and getRenderer walks up superclasses on a miss
 * and stores what it finds. cacheRenderState should run each frame before drawing, since it sets
 * the view angles and the interpolated camera position that getDistanceSq reads. renderEntityFull
 * interpolates an entity's position, sets lightmap and colour, and hands off to
 * renderEntityAtPosition, which draws the model, extras and an optional debug box and turns any
 * failure into a crash report.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Map;

/**
 * A single dispatcher owns every renderer it registers, and each registered renderer receives this
 * dispatcher as a constructor argument.
 */
public class EntityRenderDispatcher {
    /**
     * Keyed by exact runtime class. getRenderer adds entries for subclasses as it resolves them,
     * so this map grows past the constructor's entries, and it can hold a null renderer for a
     * class that resolved to nothing.
     */
    private Map<Class, EntityRendererBase> renderers = Maps.newHashMap();
    /**
     * Keyed by the string returned from AbstractClientPlayer.getModelName; the constructor adds
     * two entries.
     */
    private Map<String, DefaultRenderer> renderersByName = Maps.newHashMap();
    /**
     * Fallback for a player whose model name has no entry, used only on the branch of
     * getEntityRenderer where the flow flag is non-null.
     */
    private DefaultRenderer defaultRenderer;
    /**
     * Set by cacheRenderState and only read back through getOptionsHandler.
     */
    private FontRenderer optionsHandler;
    /**
     * These are static, so every dispatcher shares one set. They are subtracted from interpolated
     * entity positions to give the camera-relative coordinates that renderers receive.
     */
    public static double renderPosX;
    public static double renderPosY;
    public static double renderPosZ;
    /**
     * When null, renderEntityAt draws nothing and renderEntityAtPosition returns true without
     * drawing.
     */
    public FlagChecker game;
    public World world;
    public Entity2 viewEntity;
    public Entity2 targetEntity;
    /**
     * Set by cacheRenderState or setViewYaw. The yaw is not wrapped, so adding 180 in third-person
     * mode can take it past 360.
     */
    public float viewYaw;
    public float viewPitch;
    public GameContext gameSettings;
    /**
     * Camera position interpolated by cacheRenderState; getDistanceSq measures from here, so it is
     * only current after that call.
     */
    public double interpolatedX;
    public double interpolatedY;
    public double interpolatedZ;
    /**
     * When true, living renderers are told to hide through setHidden and renderExtras is skipped.
     */
    private boolean renderOutlines = false;
    private boolean shadowsEnabled = true;
    private boolean debugBoxEnabled = false;
    /**
     * Last renderer chosen by renderEntityAtPosition, updated only while EntryRegistry2.isReady()
     * returns true.
     */
    public EntityRendererBase heldRenderer = null;

    /**
     * Lookup is by exact class, so registration order here does not matter. Several projectile
     * classes share ItemEntityRenderer and differ only in the item passed in, and only ItemFrame,
     * item-style and dropped-item renderers receive the resources argument.
     */
    public EntityRenderDispatcher(FlagChecker game, ItemRenderModel resources) {
        this.game = game;
        this.renderers.put(CaveSpider.class, new CaveSpiderRenderer(this));
        this.renderers.put(ExecutionGuard.class, new ExecutionGuardRenderer<>(this));
        this.renderers.put(EntityPig.class, new LayeredEntityRenderer(this, new PigModel(), 0.7F));
        this.renderers.put(Sheep.class, new SheepRenderer(this, new TorsoHeadModel(), 0.7F));
        this.renderers.put(Cow.class, new CowRenderer(this, new CowModel(), 0.7F));
        this.renderers.put(Mooshroom.class, new MooshroomRenderer(this, new CowModel(), 0.7F));
        this.renderers.put(Wolf.class, new FlagHandleRenderer(this, new WolfModel(), 0.5F));
        this.renderers.put(LivingEntity2.class, new LivingEntity2Renderer(this, new HumanoidHeadModel(), 0.3F));
        this.renderers.put(SkittishCreature.class, new SkittishCreatureRenderer(this, new OcelotModel(), 0.4F));
        this.renderers.put(Rabbit.class, new GameFlagsRenderer(this, new RabbitModel(), 0.3F));
        this.renderers.put(Silverfish.class, new SilverfishRenderer(this));
        this.renderers.put(Endermite.class, new EndermiteRenderer(this));
        this.renderers.put(Exploder.class, new ExploderRenderer(this));
        this.renderers.put(EntityEnderman.class, new JitteringEntityRenderer(this));
        this.renderers.put(Snowman.class, new SnowmanRenderer(this));
        this.renderers.put(Spider.class, new InvertedEntityRenderer(this));
        this.renderers.put(WitchEntity.class, new ItemHolderRenderer(this));
        this.renderers.put(FireMob.class, new FireMobRenderer(this));
        this.renderers.put(EntitySkeleton.class, new SkeletonRenderer(this));
        this.renderers.put(Zombie.class, new BobbingEntityRenderer(this));
        this.renderers.put(SlimeEntity.class, new SlimeEntityRenderer(this, new HeadModel(16), 0.25F));
        this.renderers.put(Creeper.class, new CreeperRenderer(this));
        this.renderers.put(Golem.class, new GiantZombieRenderer(this, new ZombieModel(), 0.5F, 6.0F));
        this.renderers.put(Ghast.class, new GhastRenderer(this));
        this.renderers.put(EntityTypeMinor.class, new EntityTypeMinorRenderer(this, new ModelOrbitingRods(), 0.7F));
        this.renderers.put(Animal.class, new StateRenderer(this));
        this.renderers.put(IronGolemEntity.class, new IronGolemEntityRenderer(this));
        this.renderers.put(Bat.class, new BatRenderer(this));
        this.renderers.put(Guardian.class, new GuardianRenderer(this));
        this.renderers.put(Shard.class, new ShardEntityRenderer(this));
        this.renderers.put(Mob4.class, new AnimatedModelRenderer(this));
        this.renderers.put(Wither.class, new WitherRenderer(this));
        this.renderers.put(Entity2.class, new GenericEntityRenderer(this));
        this.renderers.put(Painting.class, new ChestRenderer(this));
        this.renderers.put(ItemFrame.class, new ItemFrameRenderer(this, resources));
        this.renderers.put(LeashKnot.class, new LeashKnotRenderer(this));
        this.renderers.put(EntityArrow.class, new ArrowRenderer(this));
        this.renderers.put(SnowballProjectile.class, new ItemEntityRenderer(this, Items.SNOWBALL, resources));
        this.renderers.put(PortalEntity.class, new ItemEntityRenderer(this, Items.ENDER_PEARL, resources));
        this.renderers.put(SeekingProjectile.class, new ItemEntityRenderer(this, Items.ENDER_EYE, resources));
        // Read once here; the two branches after the registrations depend on it.
        String flag = EntityRendererBase.getFlowFlag();
        this.renderers.put(ThrownEgg.class, new ItemEntityRenderer(this, Items.EGG, resources));
        this.renderers.put(PlayerTask.class, new SimpleItemRenderer(this, resources));
        this.renderers.put(EntityTypeLarge.class, new ItemEntityRenderer(this, Items.EXPERIENCE_BOTTLE, resources));
        this.renderers.put(FireworkRocket.class, new ItemEntityRenderer(this, Items.FIREWORKS, resources));
        this.renderers.put(LargeFireball.class, new ScaledRenderer(this, 2.0F));
        this.renderers.put(DispenserCart.class, new ScaledRenderer(this, 0.5F));
        this.renderers.put(WitherSkull.class, new WitherSkullRenderer(this));
        this.renderers.put(DroppedItem.class, new DroppedItemRenderer(this, resources));
        this.renderers.put(SlimeEntity2.class, new SlimeEntity2Renderer(this));
        this.renderers.put(PrimedTnt.class, new PrimedTntRenderer(this));
        this.renderers.put(FallingBlockEntity.class, new FallingBlockRenderer(this));
        this.renderers.put(ProjectileEntity.class, new MobRenderer(this));
        this.renderers.put(TntMinecart.class, new TntMinecartRenderer(this));
        this.renderers.put(SpawnerMinecart.class, new SpawnerMinecartRenderer(this));
        this.renderers.put(CartEntity.class, new HooksRenderer<>(this));
        this.renderers.put(Boat.class, new BoatRenderer(this));
        this.renderers.put(EntityFishHook.class, new EntityFishHookRenderer(this));
        this.renderers.put(AbstractHorse.class, new AbstractHorseRenderer(this, new HorseModel(), 0.75F));
        this.renderers.put(TimedChargeEntity.class, new TimedChargeEntityRenderer(this));
        // The first name entry reuses defaultRenderer. The second gets a separate DefaultRenderer
        // built with true, so it is a different instance from the fallback.
        this.defaultRenderer = new DefaultRenderer(this);
        this.renderersByName.put(decryptString(-25047, 17572), this.defaultRenderer);
        this.renderersByName.put(decryptString(-25046, 7768), new DefaultRenderer(this, true));
        // The registry receives the live name map, not the read-only view returned by
        // getRenderers, so it sees the same object this class later reads from.
        RendererRegistry.register(this.renderersByName);
        // Only with a non-null flag and a handle that reports a field does FieldAccess.set receive
        // this dispatcher and the class-keyed map.
        if (flag != null && FieldAccess.resolvedFieldHandle.hasField()) {
            FieldAccess.set(this, FieldAccess.resolvedFieldHandle, this.renderers);
        }

        // With a null flag, Entity2's counter is raised by one through a separate read and write,
        // which is not atomic if other threads touch the counter.
        if (flag == null) {
            int count = Entity2.getFlowCounter();
            count++;
            Entity2.setFlowCounter(count);
        }
    }

    /**
     * Because the targets are static, this moves the render origin for every dispatcher at once.
     */
    public void setRenderPosition(double x, double y, double z) {
        renderPosX = x;
        renderPosY = y;
        renderPosZ = z;
    }

    /**
     * Looks up the exact class first. On a miss with a non-null flag it recurses to the superclass
     * and stores the result under the original class, so the next lookup of that class is a single
     * hit. Example: an unregistered subclass of Cow resolves to CowRenderer and is then stored
     * under its own class. The climb stops at Entity2, which the constructor registers. With a
     * null flag, an unregistered class returns null and nothing is stored.
     */
    public <T extends Entity2> EntityRendererBase<T> getRenderer(Class<? extends Entity2> type) {
        String flag = EntityRendererBase.getFlowFlag();
        EntityRendererBase renderer = this.renderers.get(type);

        // unknown entity classes inherit the renderer of their nearest registered superclass
        if (renderer == null && flag != null && type != Entity2.class) {
            // Unchecked cast of getSuperclass; the type != Entity2 test in the condition keeps the
            // climb from passing Entity2.
            renderer = this.getRenderer((Class<? extends Entity2>) type.getSuperclass());
            this.renderers.put(type, renderer);
        }

        return renderer;
    }

    /** A player's renderer, as the first-person hand asks for it. */
    public Renderer getEntityRenderer(AbstractClientPlayer player) {
        return this.<Entity2>getEntityRenderer((Entity2) player);
    }

    /**
     * Players are resolved by model name. With a non-null flag, an unknown name falls back to
     * defaultRenderer and non-players go to class lookup through getRenderer. With a null flag,
     * every entity takes the first branch and the name-map result is returned as it is, possibly
     * null.
     */
    public <T extends Entity2> EntityRendererBase<T> getEntityRenderer(Entity2 entity) {
        String flag = EntityRendererBase.getFlowFlag();

        if (flag == null || entity instanceof AbstractClientPlayer) {
            String modelName = ((AbstractClientPlayer) entity).getModelName();
            DefaultRenderer renderer = this.renderersByName.get(modelName);
            // The cast through the raw type lets a DefaultRenderer be returned as
            // EntityRendererBase<T>.
            return (EntityRendererBase<T>) (EntityRendererBase) ((flag == null || renderer != null) ? renderer : this.defaultRenderer);
        } else {
            return this.getRenderer(entity.getClass());
        }
    }

    /**
     * Stores the frame's world, settings, view and target entities, then derives view angles and
     * camera position. viewEntity must be non-null, since the pitch and position steps dereference
     * it on every path.
     */
    public void cacheRenderState(World world, FontRenderer optionsHandler, Entity2 viewEntity, Entity2 targetEntity, GameContext gameSettings, float partialTicks) {
        this.world = world;
        String flag = EntityRendererBase.getFlowFlag();
        this.gameSettings = gameSettings;
        this.viewEntity = viewEntity;
        this.targetEntity = targetEntity;
        this.optionsHandler = optionsHandler;

        // A sleeping living viewer with a non-null flag takes its yaw from the block it lies in,
        // as 180 + facing × 90. Example: horizontal index 1 gives 270. If the block matches
        // neither test below, both angles keep the values from the previous call.
        if (flag != null && viewEntity instanceof LivingEntity && ((LivingEntity) viewEntity).isSleeping()) {
            // Each BlockPos passed in this branch is built from viewEntity, so all the calls query
            // the same position.
            BlockState state = world.getBlockState(new BlockPos(viewEntity));
            Block3 block = state.getBlock();

            // When the block satisfies the condition checked through FieldAccess, its facing
            // property is read through FieldAccess and cast to Direction.
            if (FieldAccess.matchesCondition(block, FieldAccess.connectionCondition, state, world, new BlockPos(viewEntity), (LivingEntity) viewEntity)) {
                int facing = ((Direction) FieldAccess.getPropertyValue(block, FieldAccess.facingProperty, state, world, new BlockPos(viewEntity))).getHorizontalIndex();
                this.viewYaw = (float) (180 + facing * 90);
                this.viewPitch = 0.0F;
            } else if (block == Blocks.CHEST) {
                this.viewYaw = (float) (180 + state.getValue(Direction2.FACING).getHorizontalIndex() * 90);
                this.viewPitch = 0.0F;
            }
        } else {
            // Yaw is interpolated only when the flag is non-null, while pitch is interpolated on
            // this branch in every case. Both use prev + (current − prev) × partialTicks.
            if (flag != null) {
                this.viewYaw = viewEntity.prevRotationYaw + (viewEntity.rotationYaw - viewEntity.prevRotationYaw) * partialTicks;
            }
            this.viewPitch = viewEntity.prevRotationPitch + (viewEntity.rotationPitch - viewEntity.prevRotationPitch) * partialTicks;
        }

        // thirdPersonView 2 turns the view around by adding 180, applied after either branch
        // above.
        if (gameSettings.thirdPersonView == 2) {
            this.viewYaw += 180.0F;
        }

        // Linear interpolation between ticks. Example: prevPosX 10, posX 12, partialTicks 0.25
        // gives 10.5.
        this.interpolatedX = viewEntity.prevPosX + (viewEntity.posX - viewEntity.prevPosX) * partialTicks;
        this.interpolatedY = viewEntity.prevPosY + (viewEntity.posY - viewEntity.prevPosY) * partialTicks;
        this.interpolatedZ = viewEntity.prevPosZ + (viewEntity.posZ - viewEntity.prevPosZ) * partialTicks;
    }

    /**
     * The value holds only until the next cacheRenderState call recomputes or keeps the yaw.
     */
    public void setViewYaw(float viewYaw) {
        this.viewYaw = viewYaw;
    }

    public boolean isShadowsEnabled() {
        return this.shadowsEnabled;
    }

    public void setShadowsEnabled(boolean shadowsEnabled) {
        this.shadowsEnabled = shadowsEnabled;
    }

    public void setDebugBoxEnabled(boolean debugBoxEnabled) {
        this.debugBoxEnabled = debugBoxEnabled;
    }

    public boolean isDebugBoxEnabled() {
        return this.debugBoxEnabled;
    }

    /**
     * With a non-null flag, an entity without a renderer is reported as not in view. Otherwise the
     * renderer's shouldRender decides, using the frustum and the given coordinates.
     */
    public boolean isEntityInView(Entity2 entity, MatrixStack frustum, double x, double y, double z) {
        String flag = EntityRendererBase.getFlowFlag();
        EntityRendererBase renderer = this.getEntityRenderer(entity);

        if (flag != null && renderer == null) {
            return false;
        }

        return renderer.shouldRender(entity, frustum, x, y, z);
    }

    /**
     * Leaves the debug box allowed; it still depends on debugBoxEnabled and the entity's
     * visibility.
     */
    public boolean renderEntity(Entity2 entity, float partialTicks) {
        return renderEntityFull(entity, partialTicks, false);
    }

    /**
     * Interpolates position and yaw, applies the entity's lightmap brightness and a white colour,
     * then draws at camera-relative coordinates through renderEntityAtPosition.
     */
    public boolean renderEntityFull(Entity2 entity, float partialTicks, boolean hideDebugBox) {
        String flag = EntityRendererBase.getFlowFlag();
        // On an entity's first tick with a non-null flag, the previous position is snapped to the
        // current one so the interpolation does not sweep in from an earlier position. This
        // changes the entity's own fields.
        if (flag != null && entity.ticksExisted == 0) {
            entity.prevPosX = entity.posX;
            entity.prevPosY = entity.posY;
            entity.prevPosZ = entity.posZ;
        }

        double posX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double posY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        double posZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        float entityYaw = entity.prevRotationYaw + (entity.rotationYaw - entity.prevRotationYaw) * partialTicks;
        int brightness = entity.getBrightnessForRender(partialTicks);
        // Burning entities get a fixed packed brightness. 15728880 is 240 × 65536 + 240, so both
        // coordinates below become 240.
        if (flag != null && entity.isBurning()) {
            brightness = 15728880;
        }
        // The packed int is split into its low and high 16-bit halves, which become the two
        // lightmap coordinates.
        int brightness1 = brightness % 65536;
        int brightness2 = brightness / 65536;
        // Dividing by 1.0F only converts to float; the values are not scaled.
        GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, (float) brightness1 / 1.0F, (float) brightness2 / 1.0F);
        GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
        // Subtracting the static render position gives coordinates relative to the render origin.
        return renderEntityAtPosition(entity, posX - renderPosX, posY - renderPosY, posZ - renderPosZ, entityYaw, partialTicks, hideDebugBox);
    }

    /**
     * A lighter draw path: it has no first-tick snap and no yaw, calls renderAt, and has no crash
     * wrapping. It draws nothing when there is no renderer or when game is null.
     */
    public void renderEntityAt(Entity2 entity, float partialTicks) {
        double posX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double posY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        double posZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;
        EntityRendererBase renderer = this.getEntityRenderer(entity);

        if (renderer != null && this.game != null) {
            int brightness = entity.getBrightnessForRender(partialTicks);
            int brightness1 = brightness % 65536;
            int brightness2 = brightness / 65536;
            GlConstants.setLightmapCoords(GlConstants.LIGHTMAP, (float) brightness1 / 1.0F, (float) brightness2 / 1.0F);
            GlStateManager.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            renderer.renderAt(entity, posX - renderPosX, posY - renderPosY, posZ - renderPosZ);
        }
    }

    /**
     * Keeps the debug box allowed by passing false for hideDebugBox.
     */
    public boolean renderEntityAtPosition(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        return renderEntityAtPosition(entity, x, y, z, entityYaw, partialTicks, false);
    }

    /**
     * Returns true after a draw, and also when game is null even though nothing is drawn. It
     * returns false when a game exists but there is no renderer or the flag is null. The
     * WrappedExceptions thrown by the inner handlers are caught again by the outer catch, so every
     * failure ends as a report that carries the entity's details.
     */
    public boolean renderEntityAtPosition(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks, boolean hideDebugBox) {
        String flag = EntityRendererBase.getFlowFlag();
        EntityRendererBase renderer = null;

        try {
            renderer = this.getEntityRenderer(entity);

            if (renderer != null && flag != null && this.game != null) {
                // Applied before doRender so the outline setting governs this entity's draw.
                if (renderer instanceof LivingRenderer) {
                    ((LivingRenderer) renderer).setHidden(this.renderOutlines);
                }

                if (EntryRegistry2.isReady()) {
                    this.heldRenderer = renderer;
                }

                try {
                    renderer.doRender(entity, x, y, z, entityYaw, partialTicks);
                } catch (Throwable throwable) {
                    throw new WrappedException(CrashReport.create(throwable, decryptString(-25044, 5810)));
                }

                try {
                    // Extras are skipped during the outline pass.
                    if (!this.renderOutlines) {
                        renderer.renderExtras(entity, x, y, z, entityYaw, partialTicks);
                    }
                } catch (Throwable throwable1) {
                    throw new WrappedException(CrashReport.create(throwable1, decryptString(-25056, -28671)));
                }

                // Needs all three: the debug box enabled, a visible entity and a caller that did
                // not ask to hide it.
                if (this.debugBoxEnabled && !entity.isInvisible() && !hideDebugBox) {
                    try {
                        this.renderBoundingBox(entity, x, y, z, entityYaw, partialTicks);
                    } catch (Throwable throwable2) {
                        throw new WrappedException(CrashReport.create(throwable2, decryptString(-25045, 24016)));
                    }
                }

                return true;
            }

            // Reached when the renderer is null, the flag is null or game is null.
            return this.game == null;
        } catch (Throwable throwable3) {
            // The report gets the entity's own category and a second category listing the
            // renderer, the formatted coordinates, the yaw and the partial ticks. Every label
            // comes from decryptString.
            CrashReport report = CrashReport.create(throwable3, decryptString(-25054, -17828));
            entity.addEntityInfo(report.addCategory(decryptString(-25041, -24594)));
            CrashReportCategory category = report.addCategory(decryptString(-25042, -3949));
            category.addDetail(decryptString(-25053, -22306), renderer);
            category.addDetail(decryptString(-25048, -9482), CrashReportCategory.formatCoordinates(x, y, z));
            category.addDetail(decryptString(-25055, -5794), entityYaw);
            category.addDetail(decryptString(-25043, 20179), partialTicks);
            throw new WrappedException(report);
        }
    }

    /**
     * Draws three debug shapes at the camera-relative position: the entity's box in white, a thin
     * red slab at eye height for living entities, and a blue line along the look direction. It
     * then restores texture, lighting, depth, blend-off and depth writes.
     */
    private void renderBoundingBox(Entity2 entity, double x, double y, double z, float entityYaw, float partialTicks) {
        String flag = EntityRendererBase.getFlowFlag();
        boolean debugEnabled = AttribLocations.debugEnabled;

        // With a non-null flag, nothing is drawn while AttribLocations.debugEnabled is true, and
        // otherwise depth writes are turned off. With a null flag, depth writes follow
        // debugEnabled.
        if (flag != null) {
            if (debugEnabled) {
                return;
            }
            debugEnabled = false;
        }

        GlStateManager.depthMask(debugEnabled);
        GlStateManager.disableTexture2D();
        GlStateManager.disableLighting();
        GlStateManager.enableBlend();
        GlStateManager.disableBlend();
        float halfWidth = entity.width / 2.0F;
        BoundingBox box = entity.getBoundingBox();
        // The world-space box is shifted by removing the entity position and adding the relative
        // position. Example: minX 99.7, posX 100, x 5 gives 4.7.
        RenderSettings.drawBoundingBox(new BoundingBox(box.minX - entity.posX + x, box.minY - entity.posY + y, box.minZ - entity.posZ + z, box.maxX - entity.posX + x, box.maxY - entity.posY + y, box.maxZ - entity.posZ + z), 255, 255, 255, 255);

        if (entity instanceof LivingEntity) {
            float innerSize = 0.01F;
            // The slab spans the entity's width and extends 0.01 above and below eye height, so it
            // is 0.02 thick.
            RenderSettings.drawBoundingBox(new BoundingBox(x - (double) halfWidth, y + (double) entity.getEyeHeight() - (double) 0.01F, z - (double) halfWidth, x + (double) halfWidth, y + (double) entity.getEyeHeight() + (double) 0.01F, z + (double) halfWidth), 255, 0, 0, 255);
        }

        Tessellator tessellator = Tessellator.getInstance();
        VertexBuilder builder = tessellator.getBuffer();
        Vec3 look = entity.getLook(partialTicks);
        // Two vertices follow: the eye position and a point 2 units along the look vector, both in
        // blue.
        builder.begin(3, RenderState.foliageMesh);
        builder.setPosition(x, y + (double) entity.getEyeHeight(), z).setColorBytes(0, 0, 255, 255).nextVertex();
        // getLook receives partialTicks, so the line follows the interpolated facing.
        builder.setPosition(x + look.x * 2.0D, y + (double) entity.getEyeHeight() + look.y * 2.0D, z + look.z * 2.0D).setColorBytes(0, 0, 255, 255).nextVertex();
        tessellator.draw();
        // Re-enables state so later draws are not left without texture, lighting, depth or depth
        // writes.
        GlStateManager.enableTexture2D();
        GlStateManager.enableLighting();
        GlStateManager.enableDepth();
        GlStateManager.disableBlend();
        GlStateManager.depthMask(true);
    }

    /**
     * Replaces only the world reference; the other state set by cacheRenderState is left alone.
     */
    public void setWorld(World world) {
        this.world = world;
    }

    /**
     * Squared distance from the interpolated camera, with no square root, so callers must compare
     * against squared limits. Example: an offset of (3, 4, 0) gives 25.
     */
    public double getDistanceSq(double x, double y, double z) {
        double x1 = x - this.interpolatedX;
        double y1 = y - this.interpolatedY;
        double z1 = z - this.interpolatedZ;
        return x1 * x1 + y1 * y1 + z1 * z1;
    }

    public FontRenderer getOptionsHandler() {
        return this.optionsHandler;
    }

    /**
     * Takes effect on the next renderEntityAtPosition call, through setHidden and the renderExtras
     * check.
     */
    public void setRenderOutlines(boolean renderOutlines) {
        this.renderOutlines = renderOutlines;
    }

    /**
     * Returns the live map, so caller changes alter lookups, and getRenderer's stored entries show
     * up here.
     */
    public Map<Class, EntityRendererBase> getRendererMap() {
        return this.renderers;
    }

    /**
     * Replaces the class map with an unchecked raw Map. Later lookups and stored entries go to the
     * new map, and entries cached in the old one are dropped.
     */
    public void setRenderers(Map renderers) {
        this.renderers = renderers;
    }

    /**
     * A read-only view, but it still reflects any later puts into the name map.
     */
    public Map<String, DefaultRenderer> getRenderers() {
        return Collections.unmodifiableMap(this.renderersByName);
    }

    /**
     * Maps a key pair to a cached string. The first key selects one of the twelve slots, the
     * second seeds the two cipher bytes, and an empty source slot yields "". A slot is decoded
     * once and then served from decryptedStrings.
     */
    private static String decryptString(int key, int key2) {
        int index = (key ^ 40488) & 65535;
        if (encryptedStrings[index] == null) return "";
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int key3;
            // The low byte of the first stored character selects key3 from the table, and key3
            // offsets both cipher bytes.
            switch (chars[0] & 255) {
                case 0:
                    key3 = 67;
                    break;
                case 1:
                    key3 = 201;
                    break;
                case 2:
                    key3 = 108;
                    break;
                case 3:
                    key3 = 169;
                    break;
                case 4:
                    key3 = 197;
                    break;
                case 5:
                    key3 = 78;
                    break;
                case 6:
                    key3 = 152;
                    break;
                case 7:
                    key3 = 154;
                    break;
                case 8:
                    key3 = 39;
                    break;
                case 9:
                    key3 = 110;
                    break;
                case 10:
                    key3 = 189;
                    break;
                case 11:
                    key3 = 0;
                    break;
                case 12:
                    key3 = 238;
                    break;
                case 13:
                    key3 = 164;
                    break;
                case 14:
                    key3 = 56;
                    break;
                case 15:
                    key3 = 72;
                    break;
                case 16:
                    key3 = 165;
                    break;
                case 17:
                    key3 = 122;
                    break;
                case 18:
                    key3 = 114;
                    break;
                case 19:
                    key3 = 222;
                    break;
                case 20:
                    key3 = 158;
                    break;
                case 21:
                    key3 = 225;
                    break;
                case 22:
                    key3 = 74;
                    break;
                case 23:
                    key3 = 188;
                    break;
                case 24:
                    key3 = 142;
                    break;
                case 25:
                    key3 = 23;
                    break;
                case 26:
                    key3 = 16;
                    break;
                case 27:
                    key3 = 90;
                    break;
                case 28:
                    key3 = 251;
                    break;
                case 29:
                    key3 = 29;
                    break;
                case 30:
                    key3 = 203;
                    break;
                case 31:
                    key3 = 173;
                    break;
                case 32:
                    key3 = 248;
                    break;
                case 33:
                    key3 = 11;
                    break;
                case 34:
                    key3 = 208;
                    break;
                case 35:
                    key3 = 200;
                    break;
                case 36:
                    key3 = 121;
                    break;
                case 37:
                    key3 = 223;
                    break;
                case 38:
                    key3 = 115;
                    break;
                case 39:
                    key3 = 139;
                    break;
                case 40:
                    key3 = 144;
                    break;
                case 41:
                    key3 = 210;
                    break;
                case 42:
                    key3 = 105;
                    break;
                case 43:
                    key3 = 15;
                    break;
                case 44:
                    key3 = 255;
                    break;
                case 45:
                    key3 = 157;
                    break;
                case 46:
                    key3 = 17;
                    break;
                case 47:
                    key3 = 75;
                    break;
                case 48:
                    key3 = 166;
                    break;
                case 49:
                    key3 = 206;
                    break;
                case 50:
                    key3 = 61;
                    break;
                case 51:
                    key3 = 202;
                    break;
                case 52:
                    key3 = 141;
                    break;
                case 53:
                    key3 = 18;
                    break;
                case 54:
                    key3 = 149;
                    break;
                case 55:
                    key3 = 246;
                    break;
                case 56:
                    key3 = 160;
                    break;
                case 57:
                    key3 = 57;
                    break;
                case 58:
                    key3 = 215;
                    break;
                case 59:
                    key3 = 116;
                    break;
                case 60:
                    key3 = 91;
                    break;
                case 61:
                    key3 = 163;
                    break;
                case 62:
                    key3 = 216;
                    break;
                case 63:
                    key3 = 172;
                    break;
                case 64:
                    key3 = 92;
                    break;
                case 65:
                    key3 = 217;
                    break;
                case 66:
                    key3 = 112;
                    break;
                case 67:
                    key3 = 9;
                    break;
                case 68:
                    key3 = 156;
                    break;
                case 69:
                    key3 = 229;
                    break;
                case 70:
                    key3 = 1;
                    break;
                case 71:
                    key3 = 117;
                    break;
                case 72:
                    key3 = 185;
                    break;
                case 73:
                    key3 = 65;
                    break;
                case 74:
                    key3 = 66;
                    break;
                case 75:
                    key3 = 132;
                    break;
                case 76:
                    key3 = 205;
                    break;
                case 77:
                    key3 = 128;
                    break;
                case 78:
                    key3 = 241;
                    break;
                case 79:
                    key3 = 47;
                    break;
                case 80:
                    key3 = 148;
                    break;
                case 81:
                    key3 = 133;
                    break;
                case 82:
                    key3 = 171;
                    break;
                case 83:
                    key3 = 84;
                    break;
                case 84:
                    key3 = 177;
                    break;
                case 85:
                    key3 = 176;
                    break;
                case 86:
                    key3 = 13;
                    break;
                case 87:
                    key3 = 204;
                    break;
                case 88:
                    key3 = 137;
                    break;
                case 89:
                    key3 = 83;
                    break;
                case 90:
                    key3 = 58;
                    break;
                case 91:
                    key3 = 231;
                    break;
                case 92:
                    key3 = 182;
                    break;
                case 93:
                    key3 = 136;
                    break;
                case 94:
                    key3 = 80;
                    break;
                case 95:
                    key3 = 151;
                    break;
                case 96:
                    key3 = 87;
                    break;
                case 97:
                    key3 = 221;
                    break;
                case 98:
                    key3 = 191;
                    break;
                case 99:
                    key3 = 195;
                    break;
                case 100:
                    key3 = 227;
                    break;
                case 101:
                    key3 = 190;
                    break;
                case 102:
                    key3 = 73;
                    break;
                case 103:
                    key3 = 55;
                    break;
                case 104:
                    key3 = 194;
                    break;
                case 105:
                    key3 = 53;
                    break;
                case 106:
                    key3 = 54;
                    break;
                case 107:
                    key3 = 31;
                    break;
                case 108:
                    key3 = 245;
                    break;
                case 109:
                    key3 = 106;
                    break;
                case 110:
                    key3 = 96;
                    break;
                case 111:
                    key3 = 33;
                    break;
                case 112:
                    key3 = 35;
                    break;
                case 113:
                    key3 = 213;
                    break;
                case 114:
                    key3 = 104;
                    break;
                case 115:
                    key3 = 12;
                    break;
                case 116:
                    key3 = 146;
                    break;
                case 117:
                    key3 = 214;
                    break;
                case 118:
                    key3 = 126;
                    break;
                case 119:
                    key3 = 93;
                    break;
                case 120:
                    key3 = 187;
                    break;
                case 121:
                    key3 = 209;
                    break;
                case 122:
                    key3 = 88;
                    break;
                case 123:
                    key3 = 68;
                    break;
                case 124:
                    key3 = 170;
                    break;
                case 125:
                    key3 = 28;
                    break;
                case 126:
                    key3 = 181;
                    break;
                case 127:
                    key3 = 49;
                    break;
                case 128:
                    key3 = 41;
                    break;
                case 129:
                    key3 = 162;
                    break;
                case 130:
                    key3 = 64;
                    break;
                case 131:
                    key3 = 153;
                    break;
                case 132:
                    key3 = 3;
                    break;
                case 133:
                    key3 = 14;
                    break;
                case 134:
                    key3 = 183;
                    break;
                case 135:
                    key3 = 43;
                    break;
                case 136:
                    key3 = 71;
                    break;
                case 137:
                    key3 = 184;
                    break;
                case 138:
                    key3 = 107;
                    break;
                case 139:
                    key3 = 140;
                    break;
                case 140:
                    key3 = 212;
                    break;
                case 141:
                    key3 = 95;
                    break;
                case 142:
                    key3 = 240;
                    break;
                case 143:
                    key3 = 145;
                    break;
                case 144:
                    key3 = 159;
                    break;
                case 145:
                    key3 = 135;
                    break;
                case 146:
                    key3 = 97;
                    break;
                case 147:
                    key3 = 180;
                    break;
                case 148:
                    key3 = 123;
                    break;
                case 149:
                    key3 = 24;
                    break;
                case 150:
                    key3 = 207;
                    break;
                case 151:
                    key3 = 242;
                    break;
                case 152:
                    key3 = 20;
                    break;
                case 153:
                    key3 = 63;
                    break;
                case 154:
                    key3 = 70;
                    break;
                case 155:
                    key3 = 129;
                    break;
                case 156:
                    key3 = 81;
                    break;
                case 157:
                    key3 = 125;
                    break;
                case 158:
                    key3 = 26;
                    break;
                case 159:
                    key3 = 127;
                    break;
                case 160:
                    key3 = 232;
                    break;
                case 161:
                    key3 = 179;
                    break;
                case 162:
                    key3 = 89;
                    break;
                case 163:
                    key3 = 42;
                    break;
                case 164:
                    key3 = 254;
                    break;
                case 165:
                    key3 = 196;
                    break;
                case 166:
                    key3 = 37;
                    break;
                case 167:
                    key3 = 211;
                    break;
                case 168:
                    key3 = 131;
                    break;
                case 169:
                    key3 = 252;
                    break;
                case 170:
                    key3 = 22;
                    break;
                case 171:
                    key3 = 168;
                    break;
                case 172:
                    key3 = 239;
                    break;
                case 173:
                    key3 = 237;
                    break;
                case 174:
                    key3 = 8;
                    break;
                case 175:
                    key3 = 32;
                    break;
                case 176:
                    key3 = 45;
                    break;
                case 177:
                    key3 = 94;
                    break;
                case 178:
                    key3 = 77;
                    break;
                case 179:
                    key3 = 82;
                    break;
                case 180:
                    key3 = 226;
                    break;
                case 181:
                    key3 = 85;
                    break;
                case 182:
                    key3 = 60;
                    break;
                case 183:
                    key3 = 235;
                    break;
                case 184:
                    key3 = 230;
                    break;
                case 185:
                    key3 = 124;
                    break;
                case 186:
                    key3 = 2;
                    break;
                case 187:
                    key3 = 111;
                    break;
                case 188:
                    key3 = 174;
                    break;
                case 189:
                    key3 = 247;
                    break;
                case 190:
                    key3 = 118;
                    break;
                case 191:
                    key3 = 36;
                    break;
                case 192:
                    key3 = 186;
                    break;
                case 193:
                    key3 = 109;
                    break;
                case 194:
                    key3 = 199;
                    break;
                case 195:
                    key3 = 79;
                    break;
                case 196:
                    key3 = 48;
                    break;
                case 197:
                    key3 = 193;
                    break;
                case 198:
                    key3 = 218;
                    break;
                case 199:
                    key3 = 150;
                    break;
                case 200:
                    key3 = 249;
                    break;
                case 201:
                    key3 = 147;
                    break;
                case 202:
                    key3 = 86;
                    break;
                case 203:
                    key3 = 134;
                    break;
                case 204:
                    key3 = 233;
                    break;
                case 205:
                    key3 = 224;
                    break;
                case 206:
                    key3 = 155;
                    break;
                case 207:
                    key3 = 220;
                    break;
                case 208:
                    key3 = 7;
                    break;
                case 209:
                    key3 = 219;
                    break;
                case 210:
                    key3 = 50;
                    break;
                case 211:
                    key3 = 175;
                    break;
                case 212:
                    key3 = 228;
                    break;
                case 213:
                    key3 = 234;
                    break;
                case 214:
                    key3 = 198;
                    break;
                case 215:
                    key3 = 178;
                    break;
                case 216:
                    key3 = 44;
                    break;
                case 217:
                    key3 = 69;
                    break;
                case 218:
                    key3 = 143;
                    break;
                case 219:
                    key3 = 244;
                    break;
                case 220:
                    key3 = 192;
                    break;
                case 221:
                    key3 = 10;
                    break;
                case 222:
                    key3 = 46;
                    break;
                case 223:
                    key3 = 119;
                    break;
                case 224:
                    key3 = 19;
                    break;
                case 225:
                    key3 = 99;
                    break;
                case 226:
                    key3 = 138;
                    break;
                case 227:
                    key3 = 167;
                    break;
                case 228:
                    key3 = 243;
                    break;
                case 229:
                    key3 = 40;
                    break;
                case 230:
                    key3 = 34;
                    break;
                case 231:
                    key3 = 4;
                    break;
                case 232:
                    key3 = 98;
                    break;
                case 233:
                    key3 = 120;
                    break;
                case 234:
                    key3 = 51;
                    break;
                case 235:
                    key3 = 5;
                    break;
                case 236:
                    key3 = 250;
                    break;
                case 237:
                    key3 = 30;
                    break;
                case 238:
                    key3 = 6;
                    break;
                case 239:
                    key3 = 100;
                    break;
                case 240:
                    key3 = 102;
                    break;
                case 241:
                    key3 = 113;
                    break;
                case 242:
                    key3 = 21;
                    break;
                case 243:
                    key3 = 103;
                    break;
                case 244:
                    key3 = 38;
                    break;
                case 245:
                    key3 = 62;
                    break;
                case 246:
                    key3 = 130;
                    break;
                case 247:
                    key3 = 76;
                    break;
                case 248:
                    key3 = 236;
                    break;
                case 249:
                    key3 = 161;
                    break;
                case 250:
                    key3 = 25;
                    break;
                case 251:
                    key3 = 27;
                    break;
                case 252:
                    key3 = 101;
                    break;
                case 253:
                    key3 = 52;
                    break;
                case 254:
                    key3 = 253;
                    break;
                default:
                    key3 = 59;
            }

            // The low byte of key2 minus key3 is wrapped into 0..255. Example: a low byte of 10
            // with key3 20 gives −10, then 246.
            int evenKey = (key2 & 255) - key3;

            if (evenKey < 0) {
                evenKey += 256;
            }

            // The same step for the high byte of key2 gives the key for odd positions.
            int oddKey = ((key2 & 65535) >>> 8) - key3;

            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions each XOR with their own key. After each character, that key
            // is rotated right by 3 within 8 bits and mixed with the decoded character, so every
            // output character depends on all earlier ones of the same parity. Example of the
            // rotation: key 1 becomes 32 before the mix.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
                }
            }

            // Interning and caching make repeated calls for the same slot return the same String
            // instance.
            decryptedStrings[index] = new String(chars).intern();
        }

        return decryptedStrings[index];
    }

    /**
     * Both arrays have twelve slots. The source array is filled once by the static block and the
     * decoded array is filled on demand.
     */
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    static {
        // Cuts the source text into length-prefixed segments. The first segment's length comes
        // from the initial rotation, and each later length is read from the character just after
        // the previous segment. Each character is XORed with mask ^ a seven-step cycle and the
        // result is stored in the next slot.
        String[] strings = new String[12];
        int offset = 0;
        String raw = "";
        int rawLength = raw.length();
        char rotation = 8;
        int table = -1;
        int mask = 57;
        boolean secondPart = false;

        if (rawLength > 0)
        while (true) {
            table++;
            char[] chars = raw.substring(table, table + rotation).toCharArray();
            int i = 0;

            do {
                int key3;
                // The cycle repeats every seven characters, combined with the mask of the current
                // pass.
                switch (i % 7) {
                    case 0:
                        key3 = 18;
                        break;
                    case 1:
                        key3 = 64;
                        break;
                    case 2:
                        key3 = 110;
                        break;
                    case 3:
                        key3 = 52;
                        break;
                    case 4:
                        key3 = 120;
                        break;
                    case 5:
                        key3 = 113;
                        break;
                    default:
                        key3 = 64;
                }

                chars[i] = (char) (chars[i] ^ (mask ^ key3));
                i++;
            } while (i < chars.length);

            strings[offset++] = new String(chars).intern();
            table += rotation;

            // If text remains, the character at table gives the next segment's length, and the
            // table++ at the top of the loop steps past it.
            if (table < rawLength) {
                rotation = raw.charAt(table);
                continue;
            }

            // The second source is handled by the same loop with its own rotation and mask, and
            // the loop stops once that pass runs out of text.
            if (secondPart) {
                break;
            }

            raw = "";
            rawLength = raw.length();
            rotation = 25;
            table = -1;
            mask = 55;
            secondPart = true;
        }

        encryptedStrings = strings;
        // Starts all null, so decryptString decodes each slot on its first request.
        decryptedStrings = new String[12];
    }
}
