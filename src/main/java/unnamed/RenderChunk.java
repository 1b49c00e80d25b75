package unnamed;

import com.google.common.collect.Sets;

import java.nio.FloatBuffer;
import java.util.BitSet;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public class RenderChunk {
	private final World world;
	private final BlockLayerRenderer chunkManager;
	public static int builtChunkCount;
	private BlockPos origin;
	public LayerState renderState = LayerState.EMPTY;
	private final ReentrantLock chunkLock = new ReentrantLock();
	private final ReentrantLock stateLock = new ReentrantLock();
	private ChunkTask pendingTask = null;
	private final Set<TileEntity> blockEntities = Sets.newHashSet();
	private final int index;
	private final FloatBuffer matrixBuffer = BufferUtil.createFloatBuffer(16);
	private final LayerBuffer[] layerBuffers = new LayerBuffer[BlockRenderLayer.values().length];
	public BoundingBox lightMap;
	private int lastLayerKey = -1;
	private boolean rebuildNeeded = true;
	private EnumMap<Direction, BlockPos> faceOrigins = null;
	private BlockPos[] cachedOrigins = new BlockPos[Direction.VALUES.length];
	public static final BlockRenderLayer[] renderLayers;
	private final BlockRenderLayer[] singleLayer;
	private final boolean fancyGraphics;
	private final boolean occlusionEnabled;
	private boolean built;
	public int baseX;
	public int baseZ;
	private final RenderChunk[] neighbors;
	private boolean neighborsCached;
	private Chunk chunkData;
	private RenderChunk[] neighborChunks;
	private RenderChunk[] neighborChunksCache;
	private boolean neighborsDirty;
	private BlockLayerRenderer.RenderInfo renderInfo;
	public AxisBounds bounds;
	private static String key;
	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	// Unpacks the string table; each entry is masked with 64 and a seven-step key.
	static {
		String[] decoded = new String[2];
		int count = 0;
		setKey("");
		String packed = "";
		int packedLength = packed.length();
		char chunkLength = '\u000e';
		int offset = -1;
		if (packedLength > 0)
		while(true) {
			++offset;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int position = 0;
			do {
				int mask;
				switch(position % 7) {
				case 0:
					mask = 14;
					break;
				case 1:
					mask = 115;
					break;
				case 2:
					mask = 39;
					break;
				case 3:
					mask = 102;
					break;
				case 4:
					mask = 91;
					break;
				case 5:
					mask = 36;
					break;
				default:
					mask = 127;
					break;
				}
				chars[position] = (char)(chars[position] ^ (64 ^ mask));
				++position;
			} while(position < chars.length);

			decoded[count++] = new String(chars).intern();
			if((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}

			break;
		}

		encodedStrings = decoded;
		decodedStrings = new String[2];
		renderLayers = BlockRenderLayer.values();
	}

	public RenderChunk(World world, BlockLayerRenderer chunkManager, BlockPos pos, int index) {
		String key = getKey();
		this.singleLayer = new BlockRenderLayer[1];
		this.fancyGraphics = ArrayUtils2.isFancyGraphics();
		boolean layerFix = GameSettings2.blockLayerFixer.isLoaded();
		if(key != null) {
			layerFix = !layerFix;
		}

		this.occlusionEnabled = layerFix;
		this.built = false;
		this.neighbors = new RenderChunk[6];
		this.neighborsCached = false;
		this.neighborChunks = new RenderChunk[Direction.VALUES.length];
		this.neighborChunksCache = new RenderChunk[Direction.VALUES.length];
		this.neighborsDirty = false;
		this.renderInfo = new BlockLayerRenderer.RenderInfo(this, (Direction)null, 0);
		this.world = world;
		this.chunkManager = chunkManager;
		this.index = index;

		int start;
		if(key == null) {
			start = pos.equals(this.getOrigin()) ? 1 : 0;
		} else {
			if(!pos.equals(this.getOrigin())) {
				this.setOrigin(pos);
			}

			// vertex buffers are only allocated when the GL supports them
			if(!GlCapabilities.useVertexBuffers()) {
				return;
			}

			start = 0;
		}

		for(int i = start; i < BlockRenderLayer.values().length; ++i) {
			this.layerBuffers[i] = new LayerBuffer(RenderState.current);
			if(key == null) {
				Counters.setValue(Counters.getValue() + 1);
				break;
			}
		}
	}

	public boolean changeLayerKey(int layerKey) {
		String key = getKey();
		int current;
		try {
			current = this.lastLayerKey;
			if(key == null) {
				return (current & 1) != 0;
			}

			if(current == layerKey) {
				return false;
			}
		} catch(WrappedException e) {
			throw wrapException(e);
		}

		this.lastLayerKey = layerKey;
		return true;
	}

	public LayerBuffer getLayerBuffer(int layer) {
		return this.layerBuffers[layer];
	}

	public void setOrigin(BlockPos pos) {
		this.resetRenderState();
		this.origin = pos;
		int shift = 8;
		String key = getKey();
		this.baseX = pos.getX() >> shift << shift;
		this.baseZ = pos.getZ() >> shift << shift;
		this.lightMap = new BoundingBox(pos, pos.add(16, 16, 16));
		this.setupRenderState();

		clear: {
			for(int i = 0; i < this.cachedOrigins.length; ++i) {
				this.cachedOrigins[i] = null;
				if(key == null) {
					break clear;
				}
			}

			this.neighborsCached = false;
			this.neighborsDirty = false;
		}

		for(int i = 0; i < this.neighborChunks.length; ++i) {
			if(key == null) {
				break;
			}

			RenderChunk neighbor = this.neighborChunks[i];
			if(neighbor != null) {
				neighbor.neighborsDirty = false;
			}
		}

		this.chunkData = null;
		this.bounds = null;
	}

	public void renderTranslucent(float x, float y, float z, ChunkTask task) {
		String key = getKey();
		LayerState state = task.getCompiledChunk();
		if(key != null && state.getSavedState() == null) {
			return;
		}

		if(!state.isLayerEmpty(BlockRenderLayer.TRANSLUCENT)) {
			VertexBuilder builder = task.getBuilders().getBuilder(BlockRenderLayer.TRANSLUCENT);
			this.translateForChunk(builder, this.origin);
			builder.restore(state.getSavedState());
			this.renderBlockLayer(BlockRenderLayer.TRANSLUCENT, x, y, z, builder, state);
		}
	}

	public void compileChunk(float x, float y, float z, ChunkTask task) {
		LayerState state = new LayerState();
		String key = getKey();
		BlockPos origin = new BlockPos(this.origin);
		BlockPos corner = origin.add(15, 15, 15);
		task.getLock().lock();
		try {
			if(key != null) {
				if(task.getStatus() != ChunkTask.Phase.COMPILING) {
					return;
				}

				task.setCompiledChunk(state);
			}
		} finally {
			task.getLock().unlock();
		}

		SectionOcclusion visibility = new SectionOcclusion();
		HashSet<TileEntity> globalEntities = Sets.newHashSet();
		if(key != null) {
			if(!this.isVisibleAt(origin)) {
				++builtChunkCount;
				RegionCache cache = this.createRegionCache(origin);
				cache.beginRender();
				boolean[] usedLayers = new boolean[renderLayers.length];
				BlockRenderDispatcher dispatcher = GameClient.getInstance().getBlockRenderer();
				boolean layerCheck = GameSettings2.canRenderInLayer.exists();
				boolean layerHook = GameSettings2.setRenderLayer.exists();

				for(BlockPosCache pos : (Iterable<BlockPosCache>)BlockPosCache.getAllInBox(origin, corner)) {
					BlockState blockState = cache.getBlockState(pos);
					Block3 block = blockState.getBlock();
					if(block.isOpaqueCube()) {
						visibility.markOpaque(pos);
					}

					if(block.hasBlockEntity()) {
						TileEntity entity = cache.getBlockEntity(new BlockPos(pos));
						AbstractRenderer renderer = Registry4.instance.getRenderer(entity);
						if(entity != null && renderer != null) {
							state.addBlockEntity(entity);
							if(renderer.needsRedraw()) {
								globalEntities.add(entity);
							}
						}
					}

					BlockRenderLayer[] layers;
					if(layerCheck) {
						layers = renderLayers;
					} else {
						layers = this.singleLayer;
						layers[0] = block.getRenderLayer();
					}

					for(BlockRenderLayer layer : layers) {
						if(layerCheck && !GameSettings2.callBoolean(block, GameSettings2.canRenderInLayer, layer)) {
							continue;
						}

						if(layerHook) {
							GameSettings2.callVoid(GameSettings2.setRenderLayer, layer);
						}

						layer = this.remapLayer(blockState, layer);
						int layerId = layer.ordinal();
						if(block.getRenderType() != -1) {
							VertexBuilder builder = task.getBuilders().getBuilderById(layerId);
							builder.setRenderType(layer);
							FaceBuilder env = builder.getOverlay(blockState, pos);
							env.setTransform(task.getBuilders());
							if(!state.isLayerStarted(layer)) {
								state.setLayerStarted(layer);
								this.translateForChunk(builder, origin);
							}

							usedLayers[layerId] |= dispatcher.renderBlock(blockState, pos, cache, builder);
							if(env.isReady()) {
								this.renderAllLayers(task.getBuilders(), state, usedLayers);
								env.setReady(false);
							}
						}
					}

					if(layerHook) {
						GameSettings2.callVoid(GameSettings2.setRenderLayer, new Object[]{null});
					}
				}

				for(BlockRenderLayer layer : renderLayers) {
					if(usedLayers[layer.ordinal()]) {
						state.setLayerUsed(layer);
					}

					if(state.isLayerStarted(layer)) {
						if(ArrayUtils2.isShaders()) {
							ShaderVertexHelper.calcNormals(task.getBuilders().getBuilder(layer));
						}

						VertexBuilder builder = task.getBuilders().getBuilder(layer);
						this.renderBlockLayer(layer, x, y, z, builder, state);
						if(builder.dirtyVertices != null) {
							state.setAnimatedSprites(layer, (BitSet)builder.dirtyVertices.clone());
						}
					} else {
						state.setAnimatedSprites(layer, (BitSet)null);
					}
				}

				cache.endRender();
			}

			state.setVisibility(visibility.computeFaces());
		}

		this.chunkLock.lock();

		try {
			Set<TileEntity> added = Sets.newHashSet(globalEntities);
			Set<TileEntity> removed = Sets.newHashSet(this.blockEntities);
			added.removeAll(this.blockEntities);
			removed.removeAll(globalEntities);
			this.blockEntities.clear();
			this.blockEntities.addAll(globalEntities);
			this.chunkManager.updateBlockEntities(removed, added);
		} finally {
			this.chunkLock.unlock();
		}
	}

	protected void cancelPendingTask() {
		String key = getKey();
		this.chunkLock.lock();

		try {
			if(key != null && this.pendingTask != null) {
				if(this.pendingTask.getStatus() != ChunkTask.Phase.DONE) {
					this.pendingTask.finish();
					this.pendingTask = null;
				}
			}
		} finally {
			this.chunkLock.unlock();
		}
	}

	public ReentrantLock getChunkLock() {
		return this.chunkLock;
	}

	public ChunkTask startRebuild() {
		this.chunkLock.lock();

		try {
			this.cancelPendingTask();
			this.pendingTask = new ChunkTask(this, ChunkTask.Kind.REBUILD_CHUNK);
			return this.pendingTask;
		} finally {
			this.chunkLock.unlock();
		}
	}

	public ChunkTask getOrStartResort() {
		String key = getKey();
		this.chunkLock.lock();

		try {
			if(key == null) {
				return this.pendingTask;
			}

			if(this.pendingTask != null) {
				if(this.pendingTask.getStatus() == ChunkTask.Phase.PENDING) {
					return null;
				}

				if(this.pendingTask.getStatus() != ChunkTask.Phase.DONE) {
					this.pendingTask.finish();
					this.pendingTask = null;
				}
			}

			this.pendingTask = new ChunkTask(this, ChunkTask.Kind.RESORT_TRANSPARENCY);
			this.pendingTask.setCompiledChunk(this.renderState);
			return this.pendingTask;
		} finally {
			this.chunkLock.unlock();
		}
	}

	private void translateForChunk(VertexBuilder builder, BlockPos pos) {
		String key = getKey();
		if(key == null) {
			builder.setOffset((double)7, (double)(-pos.getY()), (double)(-pos.getZ()));
			return;
		}

		builder.begin(7, RenderState.current);
		if(ArrayUtils2.isRenderRegions()) {
			int shift = 8;
			int regionX = pos.getX() >> shift << shift;
			int regionY = pos.getY() >> shift << shift;
			int regionZ = pos.getZ() >> shift << shift;
			builder.setOffset((double)(-this.baseX), (double)(-regionY), (double)(-this.baseZ));
			return;
		}

		builder.setOffset((double)(-pos.getX()), (double)(-pos.getY()), (double)(-pos.getZ()));
	}

	private void renderBlockLayer(BlockRenderLayer layer, float x, float y, float z, VertexBuilder builder, LayerState state) {
		String key = getKey();
		if(key == null) {
			return;
		}

		if(layer == BlockRenderLayer.TRANSLUCENT && !state.isLayerEmpty(layer)) {
			builder.sortByDistance(x, y, z);
			state.setSavedState(builder.snapshot());
		}

		builder.finishBuild();
	}

	private void setupRenderState() {
		GlStateManager.pushMatrix();
		GlStateManager.loadIdentity();
		float scale = 1.000001F;
		GlStateManager.translate(-8.0F, -8.0F, -8.0F);
		GlStateManager.scale(scale, scale, scale);
		GlStateManager.translate(8.0F, 8.0F, 8.0F);
		GlStateManager.getFloat(2982, this.matrixBuffer);
		GlStateManager.popMatrix();
	}

	public void restoreMatrix() {
		GlStateManager.multMatrix(this.matrixBuffer);
	}

	public LayerState getRenderState() {
		return this.renderState;
	}

	public void setRenderState(LayerState state) {
		this.stateLock.lock();

		try {
			this.renderState = state;
		} finally {
			this.stateLock.unlock();
		}
	}

	public void resetRenderState() {
		this.cancelPendingTask();
		this.renderState = LayerState.EMPTY;
	}

	public void clearLayerBuffers() {
		String key = getKey();
		this.resetRenderState();

		for(int i = 0; i < BlockRenderLayer.values().length; ++i) {
			LayerBuffer buffer = this.layerBuffers[i];
			if(key == null) {
				buffer.delete();
				break;
			}

			if(buffer != null) {
				buffer.delete();
			}
		}
	}

	public BlockPos getOrigin() {
		return this.origin;
	}

	public void setRebuildNeeded(boolean rebuild) {
		String key = getKey();
		if(key == null) {
			this.built = rebuild;
			return;
		}

		this.rebuildNeeded = rebuild;
		if(!rebuild) {
			this.built = false;
			return;
		}

		if(!this.isEntityWorld()) {
			return;
		}

		this.built = true;
	}

	public boolean getRebuildNeeded() {
		return this.rebuildNeeded;
	}

	public BlockPos getOriginFor(Direction direction) {
		return this.getCachedOrigin(direction);
	}

	public BlockPos getCachedOrigin(Direction direction) {
		int slot = direction.getIndex();
		String key = getKey();
		BlockPos pos = this.cachedOrigins[slot];

		try {
			if(key == null) {
				return pos;
			}

			if(pos == null) {
				pos = this.getOrigin().offset(direction, 16);
				this.cachedOrigins[slot] = pos;
			}
		} catch(WrappedException e) {
			throw wrapException(e);
		}

		return pos;
	}

	private boolean isEntityWorld() {
		String key = getKey();

		try {
			boolean matches = this.world instanceof PlayerProfile;
			if(key == null) {
				return matches;
			}

			if(!matches) {
				return false;
			}
		} catch(WrappedException e) {
			throw wrapException(e);
		}

		return ((PlayerProfile)this.world).isPlayerUpdate();
	}

	public boolean getBuilt() {
		return this.built;
	}

	protected ChunkRegion newCompileContext(World world, BlockPos from, BlockPos to, int padding) {
		return new ChunkRegion(world, from, to, padding);
	}

	private BlockRenderLayer remapLayer(BlockState state, BlockRenderLayer layer) {
		String key = getKey();
		boolean customLayers = Config3.isActive();
		if(key == null) {
			return layer;
		}

		if(customLayers) {
			BlockRenderLayer custom = Config3.getRenderLayer(state);
			if(custom != null) {
				return custom;
			}
		}

		if(!this.occlusionEnabled) {
			return layer;
		}

		if(this.fancyGraphics) {
			if(layer != BlockRenderLayer.CUTOUT) {
				return layer;
			}

			Block3 block = state.getBlock();
			if(block instanceof Block3Alt || block instanceof Block3Other) {
				return layer;
			}

			return BlockRenderLayer.CUTOUT_MIPPED;
		}

		if(layer != BlockRenderLayer.CUTOUT_MIPPED) {
			return layer;
		}

		return BlockRenderLayer.CUTOUT;
	}

	private void renderAllLayers(ModelTransform builders, LayerState state, boolean[] usedLayers) {
		this.renderLayerInto(BlockRenderLayer.CUTOUT, builders, state, usedLayers);
		this.renderLayerInto(BlockRenderLayer.CUTOUT_MIPPED, builders, state, usedLayers);
		this.renderLayerInto(BlockRenderLayer.TRANSLUCENT, builders, state, usedLayers);
	}

	private void renderLayerInto(BlockRenderLayer layer, ModelTransform builders, LayerState state, boolean[] usedLayers) {
		String key = getKey();
		VertexBuilder builder = builders.getBuilder(layer);
		if(key != null) {
			if(!builder.isBuilding()) {
				return;
			}

			state.setLayerStarted(layer);
		}

		usedLayers[layer.ordinal()] = true;
	}

	private RegionCache createRegionCache(BlockPos pos) {
		BlockPos from = pos.add(-1, -1, -1);
		String key = getKey();
		BlockPos to = pos.add(16, 16, 16);
		ChunkRegion chunkCache = this.newCompileContext(this.world, from, to, 1);

		try {
			if(key != null && GameSettings2.chunkCacheHook.exists()) {
				GameSettings2.callHook(GameSettings2.chunkCacheHook, this.world, pos, chunkCache);
			}
		} catch(WrappedException e) {
			throw wrapException(e);
		}

		return new RegionCache(chunkCache, from, to, 1);
	}

	public RenderChunk getNeighbor(ChunkGrid mapper, Direction direction) {
		String key = getKey();
		if(key == null) {
			return this;
		}

		if(!this.neighborsCached) {
			for(int i = 0; i < Direction.VALUES.length; ++i) {
				BlockPos pos = this.getOriginFor(Direction.VALUES[i]);
				this.neighbors[i] = mapper.getChunk(pos);
			}

			this.neighborsCached = true;
		}

		return this.neighbors[direction.ordinal()];
	}

	public Chunk getChunkData() {
		return this.fetchChunkData(this.origin);
	}

	private Chunk fetchChunkData(BlockPos pos) {
		String key = getKey();
		Chunk cached = this.chunkData;
		if(key == null) {
			return cached;
		}

		if(cached != null && cached.isLoaded()) {
			return cached;
		}

		Chunk fetched = this.world.getChunk(pos);
		this.chunkData = fetched;
		return fetched;
	}

	public boolean isCurrentOriginVisible() {
		return this.isVisibleAt(this.origin);
	}

	private boolean isVisibleAt(BlockPos pos) {
		int y = pos.getY();
		return this.fetchChunkData(pos).isEmptyBetween(y, y + 15);
	}

	public void setNeighbor(Direction direction, RenderChunk neighbor) {
		this.neighborChunks[direction.ordinal()] = neighbor;
		this.neighborChunksCache[direction.ordinal()] = neighbor;
	}

	public RenderChunk getNeighbor(Direction direction) {
		String key = getKey();
		if(key == null) {
			return this;
		}

		if(!this.neighborsDirty) {
			this.updateNeighborLinks();
		}

		return this.neighborChunksCache[direction.ordinal()];
	}

	public BlockLayerRenderer.RenderInfo getRenderInfo() {
		return this.renderInfo;
	}

	// Keeps only the neighbours that really sit one chunk away on each side.
	private void updateNeighborLinks() {
		String key = getKey();
		int x = this.getOrigin().getX();
		int z = this.getOrigin().getZ();
		int north = Direction.NORTH.ordinal();
		int south = Direction.SOUTH.ordinal();
		int west = Direction.WEST.ordinal();
		int east = Direction.EAST.ordinal();

		RenderChunk northChunk = this.neighborChunks[north];
		if(key != null && northChunk.getOrigin().getZ() != z - 16) {
			northChunk = null;
		}

		this.neighborChunksCache[north] = northChunk;

		RenderChunk southChunk = this.neighborChunks[south];
		if(key != null && southChunk.getOrigin().getZ() != z + 16) {
			southChunk = null;
		}

		this.neighborChunksCache[south] = southChunk;

		RenderChunk westChunk = this.neighborChunks[west];
		if(key != null && westChunk.getOrigin().getX() != x - 16) {
			westChunk = null;
		}

		this.neighborChunksCache[west] = westChunk;

		RenderChunk eastChunk = this.neighborChunks[east];
		if(key != null && eastChunk.getOrigin().getX() != x + 16) {
			eastChunk = null;
		}

		this.neighborChunksCache[east] = eastChunk;
		this.neighborsDirty = true;
	}

	public boolean isVisibleIn(MatrixStack camera, int frame) {
		String key = getKey();
		boolean visible;

		try {
			visible = this.getBounds().isVisible(camera, frame);
			if(key == null) {
				return visible;
			}
		} catch(WrappedException e) {
			throw wrapException(e);
		}

		return visible || camera.isBoxVisible(this.lightMap);
	}

	// Shares the bounds of the enclosing 32-block region when that chunk already has matching ones.
	public AxisBounds getBounds() {
		String key = getKey();
		if(key == null) {
			return this.bounds;
		}

		if(this.bounds == null) {
			BlockPos pos = this.getOrigin();
			int x = pos.getX();
			int y = pos.getY();
			int z = pos.getZ();
			int shift = 5;
			int regionX = x >> shift << shift;
			int regionY = y >> shift << shift;
			int regionZ = z >> shift << shift;
			if(regionX != x || regionY != y || regionZ != z) {
				AxisBounds parent = this.chunkManager.getRenderChunk(new BlockPos(regionX, regionY, regionZ)).getBounds();
				if(parent != null && parent.minX == regionX && parent.minY == regionY && parent.minZ == regionZ) {
					this.bounds = parent;
				}
			}

			if(this.bounds == null) {
				int size = 1 << shift;
				this.bounds = new AxisBounds(regionX, regionY, regionZ, regionX + size, regionY + size, regionZ + size);
			}
		}

		return this.bounds;
	}

	@Override
	public String toString() {
		return lookupString(-30614, 16992) + this.getOrigin() + lookupString(-30613, 18685) + this.lastLayerKey;
	}

	public static void setKey(String value) {
		key = value;
	}

	public static String getKey() {
		return key;
	}

	private static WrappedException wrapException(WrappedException exception) {
		return exception;
	}

	// Decodes one entry of the string table on first use and caches it.
	private static String lookupString(int id, int seed) {
		int slot = (id ^ 0xffff886b) & 0xffff;
		if(encodedStrings[slot] == null) return "";
		if(decodedStrings[slot] == null) {
			char[] chars = encodedStrings[slot].toCharArray();
			int offset;
			switch(chars[0] & 0xff) {
			case 0: offset = 56; break;
			case 1: offset = 118; break;
			case 2: offset = 45; break;
			case 3: offset = 219; break;
			case 4: offset = 230; break;
			case 5: offset = 143; break;
			case 6: offset = 8; break;
			case 7: offset = 172; break;
			case 8: offset = 139; break;
			case 9: offset = 162; break;
			case 10: offset = 11; break;
			case 11: offset = 65; break;
			case 12: offset = 137; break;
			case 13: offset = 233; break;
			case 14: offset = 18; break;
			case 15: offset = 220; break;
			case 16: offset = 113; break;
			case 17: offset = 248; break;
			case 18: offset = 90; break;
			case 19: offset = 168; break;
			case 20: offset = 193; break;
			case 21: offset = 58; break;
			case 22: offset = 194; break;
			case 23: offset = 246; break;
			case 24: offset = 199; break;
			case 25: offset = 93; break;
			case 26: offset = 36; break;
			case 27: offset = 55; break;
			case 28: offset = 235; break;
			case 29: offset = 71; break;
			case 30: offset = 182; break;
			case 31: offset = 81; break;
			case 32: offset = 226; break;
			case 33: offset = 177; break;
			case 34: offset = 174; break;
			case 35: offset = 30; break;
			case 36: offset = 47; break;
			case 37: offset = 147; break;
			case 38: offset = 25; break;
			case 39: offset = 217; break;
			case 40: offset = 82; break;
			case 41: offset = 32; break;
			case 42: offset = 86; break;
			case 43: offset = 105; break;
			case 44: offset = 252; break;
			case 45: offset = 3; break;
			case 46: offset = 121; break;
			case 47: offset = 225; break;
			case 48: offset = 131; break;
			case 49: offset = 46; break;
			case 50: offset = 28; break;
			case 51: offset = 244; break;
			case 52: offset = 74; break;
			case 53: offset = 208; break;
			case 54: offset = 234; break;
			case 55: offset = 88; break;
			case 56: offset = 51; break;
			case 57: offset = 126; break;
			case 58: offset = 178; break;
			case 59: offset = 138; break;
			case 60: offset = 186; break;
			case 61: offset = 37; break;
			case 62: offset = 133; break;
			case 63: offset = 104; break;
			case 64: offset = 176; break;
			case 65: offset = 254; break;
			case 66: offset = 247; break;
			case 67: offset = 154; break;
			case 68: offset = 59; break;
			case 69: offset = 189; break;
			case 70: offset = 29; break;
			case 71: offset = 97; break;
			case 72: offset = 141; break;
			case 73: offset = 48; break;
			case 74: offset = 69; break;
			case 75: offset = 224; break;
			case 76: offset = 210; break;
			case 77: offset = 156; break;
			case 78: offset = 108; break;
			case 79: offset = 95; break;
			case 80: offset = 34; break;
			case 81: offset = 20; break;
			case 82: offset = 60; break;
			case 83: offset = 150; break;
			case 84: offset = 165; break;
			case 85: offset = 26; break;
			case 86: offset = 243; break;
			case 87: offset = 39; break;
			case 88: offset = 110; break;
			case 89: offset = 218; break;
			case 90: offset = 203; break;
			case 91: offset = 19; break;
			case 92: offset = 161; break;
			case 93: offset = 49; break;
			case 94: offset = 132; break;
			case 95: offset = 54; break;
			case 96: offset = 116; break;
			case 97: offset = 70; break;
			case 98: offset = 89; break;
			case 99: offset = 92; break;
			case 100: offset = 99; break;
			case 101: offset = 43; break;
			case 102: offset = 6; break;
			case 103: offset = 42; break;
			case 104: offset = 171; break;
			case 105: offset = 215; break;
			case 106: offset = 102; break;
			case 107: offset = 41; break;
			case 108: offset = 14; break;
			case 109: offset = 145; break;
			case 110: offset = 106; break;
			case 111: offset = 57; break;
			case 112: offset = 77; break;
			case 113: offset = 31; break;
			case 114: offset = 117; break;
			case 115: offset = 195; break;
			case 116: offset = 169; break;
			case 117: offset = 123; break;
			case 118: offset = 52; break;
			case 119: offset = 125; break;
			case 120: offset = 209; break;
			case 121: offset = 212; break;
			case 122: offset = 159; break;
			case 123: offset = 112; break;
			case 124: offset = 231; break;
			case 125: offset = 44; break;
			case 126: offset = 151; break;
			case 127: offset = 148; break;
			case 128: offset = 67; break;
			case 129: offset = 222; break;
			case 130: offset = 184; break;
			case 131: offset = 166; break;
			case 132: offset = 50; break;
			case 133: offset = 53; break;
			case 134: offset = 134; break;
			case 135: offset = 160; break;
			case 136: offset = 245; break;
			case 137: offset = 16; break;
			case 138: offset = 153; break;
			case 139: offset = 191; break;
			case 140: offset = 164; break;
			case 141: offset = 73; break;
			case 142: offset = 9; break;
			case 143: offset = 250; break;
			case 144: offset = 17; break;
			case 145: offset = 130; break;
			case 146: offset = 183; break;
			case 147: offset = 83; break;
			case 148: offset = 232; break;
			case 149: offset = 185; break;
			case 150: offset = 111; break;
			case 151: offset = 101; break;
			case 152: offset = 175; break;
			case 153: offset = 87; break;
			case 154: offset = 76; break;
			case 155: offset = 10; break;
			case 156: offset = 238; break;
			case 157: offset = 239; break;
			case 158: offset = 190; break;
			case 159: offset = 249; break;
			case 160: offset = 223; break;
			case 161: offset = 196; break;
			case 162: offset = 84; break;
			case 163: offset = 227; break;
			case 164: offset = 80; break;
			case 165: offset = 5; break;
			case 166: offset = 114; break;
			case 167: offset = 107; break;
			case 168: offset = 206; break;
			case 169: offset = 211; break;
			case 170: offset = 94; break;
			case 171: offset = 228; break;
			case 172: offset = 229; break;
			case 173: offset = 136; break;
			case 174: offset = 24; break;
			case 175: offset = 98; break;
			case 176: offset = 79; break;
			case 177: offset = 140; break;
			case 178: offset = 103; break;
			case 179: offset = 40; break;
			case 180: offset = 68; break;
			case 181: offset = 202; break;
			case 182: offset = 38; break;
			case 183: offset = 204; break;
			case 184: offset = 12; break;
			case 185: offset = 163; break;
			case 186: offset = 221; break;
			case 187: offset = 129; break;
			case 188: offset = 198; break;
			case 189: offset = 7; break;
			case 190: offset = 91; break;
			case 191: offset = 35; break;
			case 192: offset = 173; break;
			case 193: offset = 2; break;
			case 194: offset = 251; break;
			case 195: offset = 253; break;
			case 196: offset = 135; break;
			case 197: offset = 85; break;
			case 198: offset = 119; break;
			case 199: offset = 33; break;
			case 200: offset = 122; break;
			case 201: offset = 214; break;
			case 202: offset = 255; break;
			case 203: offset = 216; break;
			case 204: offset = 197; break;
			case 205: offset = 22; break;
			case 206: offset = 192; break;
			case 207: offset = 66; break;
			case 208: offset = 0; break;
			case 209: offset = 236; break;
			case 210: offset = 157; break;
			case 211: offset = 23; break;
			case 212: offset = 146; break;
			case 213: offset = 237; break;
			case 214: offset = 27; break;
			case 215: offset = 64; break;
			case 216: offset = 21; break;
			case 217: offset = 62; break;
			case 218: offset = 152; break;
			case 219: offset = 213; break;
			case 220: offset = 242; break;
			case 221: offset = 72; break;
			case 222: offset = 4; break;
			case 223: offset = 109; break;
			case 224: offset = 120; break;
			case 225: offset = 201; break;
			case 226: offset = 149; break;
			case 227: offset = 13; break;
			case 228: offset = 167; break;
			case 229: offset = 61; break;
			case 230: offset = 200; break;
			case 231: offset = 180; break;
			case 232: offset = 170; break;
			case 233: offset = 144; break;
			case 234: offset = 63; break;
			case 235: offset = 179; break;
			case 236: offset = 181; break;
			case 237: offset = 187; break;
			case 238: offset = 205; break;
			case 239: offset = 1; break;
			case 240: offset = 188; break;
			case 241: offset = 15; break;
			case 242: offset = 115; break;
			case 243: offset = 155; break;
			case 244: offset = 142; break;
			case 245: offset = 75; break;
			case 246: offset = 158; break;
			case 247: offset = 241; break;
			case 248: offset = 207; break;
			case 249: offset = 128; break;
			case 250: offset = 96; break;
			case 251: offset = 78; break;
			case 252: offset = 100; break;
			case 253: offset = 127; break;
			case 254: offset = 240; break;
			default: offset = 124; break;
			}

			int low = (seed & 0xff) - offset;
			if(low < 0) {
				low += 256;
			}

			int high = ((seed & 0xffff) >>> 8) - offset;
			if(high < 0) {
				high += 256;
			}

			for(int i = 0; i < chars.length; ++i) {
				char c = chars[i];
				if(i % 2 == 0) {
					chars[i] = (char)(c ^ low);
					low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
				} else {
					chars[i] = (char)(c ^ high);
					high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
				}
			}

			decodedStrings[slot] = new String(chars).intern();
		}

		return decodedStrings[slot];
	}
}
