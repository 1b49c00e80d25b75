/*
 * Holds per-block render state for one block state and position. Light values, cull state and lit
 * state are computed lazily and cached in int fields. reset swaps in a new state and position and
 * clears those caches and the flags, so one builder can be reused. Side arrays, the offset and the
 * pass buffers are created on first request and then shared. The quad-wrapping helpers fill fixed
 * arrays that the next call overwrites, so callers must use a result first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class FaceBuilder {
	private BlockState state;
	private BlockPos position;

	/**
	 * Cached results hold STATE_UNKNOWN (-1) until computed, and reset puts them back to it.
	 */
	private int cachedTint = -1;
	private int cachedLight = -1;
	private int cullState = -1;
	private int cachedLit = -1;

	/**
	 * Two slots for each entry of Direction.VALUES.
	 */
	private float[] vertexData = new float[Direction.VALUES.length * 2];
	private BitSet flags = new BitSet(3);
	private LightData.ModelStorage lightMap = new LightData.ModelStorage();
	private BlockPosCache origin;
	private boolean[] enabledSides = null;
	private boolean[] hiddenSides = null;
	private boolean[] flippedSides = null;
	private Direction[] sides = null;
	private List<Sentinel> quads = new ArrayList<>();
	private List<Sentinel> quadsView = new ArrayList<>();
	private Sentinel[] singleQuad = new Sentinel[1];
	private Sentinel[] quadPair = new Sentinel[2];
	private Sentinel[] quadTriple = new Sentinel[3];
	private Sentinel[] quadArray = new Sentinel[4];

	private ModelTransform transform = null;

	/**
	 * One buffer per render layer, indexed by ordinal and created on first use by getPassBuffer.
	 */
	private EntryList[] passBuffers = new EntryList[BlockRenderLayer.values().length];

	private boolean ready = false;

	private static final int STATE_UNKNOWN = -1;
	private static final int STATE_FALSE = 0;
	private static final int STATE_TRUE = 1;

	private static int gate;
	static {
		// At class load gate is 0, so gateCode returns 8 and gate becomes 0x62; the constructor's
		// counter bump then runs only after setGate(0).
		if (gateCode() != 0) {
			setGate(0x62);
		}
	}

	public FaceBuilder(BlockState state, BlockPos position) {
		int gateValue = getGate();
		this.state = state;
		this.position = position;
		// bumps the entity gate counter while this class's gate is unset
		if (gateValue == 0) {
			int count = Entity2.getGate();
			count++;
			Entity2.setGate(count);
		}
	}

	/**
	 * Resets this builder to be re-used for given {@code blockState}
	 * @param blockState The block state this builder is being calculated for
	 */
	public void reset(BlockState blockState, BlockPos blockPos) {
		// Compares by reference, so an equal but distinct state or position still clears every
		// cache.
		if (state == blockState && position == blockPos) {
			return;
		}
		state = blockState;
		position = blockPos;
		cachedTint = STATE_UNKNOWN;
		cachedLight = STATE_UNKNOWN;
		cullState = STATE_UNKNOWN;
		cachedLit = STATE_UNKNOWN;
		flags.clear();
	}

	public int getTint() {
		// A negative result is never cached and is fetched again on each call.
		if (cachedTint < 0) {
			if (state instanceof IndexedVertexSource) {
				IndexedVertexSource holder = (IndexedVertexSource) state;
				cachedTint = holder.getLightValue();
			} else {
				cachedTint = Block3.getLightValueOf(state.getBlock());
			}
		}
		return cachedTint;
	}

	public int getLight() {
		if (cachedLight < 0) {
			if (state instanceof IndexedVertexSource) {
				IndexedVertexSource holder = (IndexedVertexSource) state;
				cachedLight = holder.getLightOpacity();
			} else {
				cachedLight = state.getBlock().getLightValue(state);
			}
		}
		return cachedLight;
	}

	public float[] getVertexData() {
		return vertexData;
	}

	public BitSet getFlags() {
		return flags;
	}

	public LightData.ModelStorage getLightMap() {
		return lightMap;
	}

	public boolean updateCullState(List list) {
		// Only the first element decides; an empty list leaves the state unknown and returns
		// false, so a later call can still set it.
		if (cullState == -1 && list.size() > 0) {
			cullState = list.get(0) instanceof DirectionUvQuad ? STATE_TRUE : STATE_FALSE;
		}
		return (cullState == 1);
	}

	public boolean updateCullFor(Sentinel quad) {
		if (cullState < 0) {
			cullState = quad instanceof DirectionUvQuad ? STATE_TRUE : STATE_FALSE;
		}
		return (cullState == 1);
	}

	/**
	 * Returns the cached cull state without computing it.
	 *
	 * @return {@code true} if the cached cull state is set
	 * @see #updateCullState(List)
	 */
	public boolean isCulledState() {
		// Unknown (-1) and false both give false here.
		return (cullState == 1);
	}

	public BlockState getState() {
		return state;
	}

	public BlockPosCache getOffset() {
		if (origin == null) {
			origin = new BlockPosCache(0, 0, 0);
		}
		return origin;
	}

	public boolean[] getEnabledSides() {
		if (enabledSides == null) {
			enabledSides = new boolean[4];
		}
		return enabledSides;
	}

	public boolean[] getHiddenSides() {
		if (hiddenSides == null) {
			hiddenSides = new boolean[4];
		}
		return hiddenSides;
	}

	public boolean[] getFlippedSides() {
		if (flippedSides == null) {
			flippedSides = new boolean[4];
		}
		return flippedSides;
	}

	public Direction[] getSides() {
		if (sides == null) {
			sides = new Direction[4];
		}
		return sides;
	}

	public Direction[] setSides(Direction a, Direction b, Direction c, Direction d) {
		// Writes into the shared array from getSides, so earlier holders of it see the new sides.
		Direction[] array = getSides();
		array[0] = a;
		array[1] = b;
		array[2] = c;
		array[3] = d;
		return array;
	}

	public boolean isLit() {
		if (cachedLit == -1) {
			// Evaluated once per state: true only when ArrayUtils2.isActive() and the block is a
			// FluidBlock.
			cachedLit = ArrayUtils2.isActive() && state.getBlock() instanceof FluidBlock ? STATE_TRUE : STATE_FALSE;
		}
		return (cachedLit == 1);
	}

	public List<Sentinel> getQuads() {
		return quads;
	}

	public Sentinel[] wrapQuad(Sentinel quad) {
		// Reuses one array, so the previous result is overwritten; pairQuads, tripleQuads and
		// quadQuads behave the same way.
		singleQuad[0] = quad;
		return singleQuad;
	}

	public Sentinel[] pairQuads(Sentinel a, Sentinel b) {
		quadPair[0] = a;
		quadPair[1] = b;
		return quadPair;
	}

	public Sentinel[] tripleQuads(Sentinel a, Sentinel b, Sentinel c) {
		quadTriple[0] = a;
		quadTriple[1] = b;
		quadTriple[2] = c;
		return quadTriple;
	}

	public Sentinel[] quadQuads(Sentinel a, Sentinel b, Sentinel c, Sentinel d) {
		quadArray[0] = a;
		quadArray[1] = b;
		quadArray[2] = c;
		quadArray[3] = d;
		return quadArray;
	}

	public List<Sentinel> setQuads(Sentinel[] a) {
		// Clears and refills one shared list, so a null array yields an empty list.
		quadsView.clear();
		if (a != null) {
			for (Sentinel q : a) {
				quadsView.add(q);
			}
		}
		return quadsView;
	}

	public ModelTransform getTransform() {
		return transform;
	}

	public void setTransform(ModelTransform transform) {
		this.transform = transform;
	}

	public EntryList getPassBuffer(BlockRenderLayer layer) {
		EntryList list = passBuffers[layer.ordinal()];
		if (list == null) {
			list = new EntryList();
			passBuffers[layer.ordinal()] = list;
		}
		return list;
	}

	public boolean isReady() {
		return ready;
	}

	public void setReady(boolean b) {
		ready = b;
	}

	public static void setGate(int i0) {
		gate = i0;
	}

	public static int getGate() {
		return gate;
	}

	public static int gateCode() {
		return getGate() == 0 ? 8 : 0;
	}
}
