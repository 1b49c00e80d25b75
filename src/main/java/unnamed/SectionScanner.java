/*
 * Finds the highest non-empty section index among the chunks within range of an entity, spreading
 * one full pass over four calls that each scan one quadrant. Static fields carry the pass between
 * calls: phase picks the quadrant, lastIndex holds the running maximum, and cachedBound keeps the
 * last finished result, which calls before the fourth return. Moving to another chunk column or
 * world restarts the pass. Two 64-entry tables map a six-bit mask to arrays of directions.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Map;

public class SectionScanner {

    public static final int MASK = 63;
    public static final Direction[][] directions = buildDirectionTable(false);
    public static final Direction[][] oppositeDirections = buildDirectionTable(true);
    private static int phase = 0;
    private static int lastIndex = -1;
    /**
     * This is the result of the last complete pass as a section index; it is 16 until one
     * finishes, so early calls return 256.
     */
    private static int cachedBound = 16;
    private static World cachedWorld = null;
    private static int cachedChunkX = Integer.MIN_VALUE;
    private static int cachedChunkZ = Integer.MIN_VALUE;

    public static int scan(World world, Entity2 entity, int range) {
        int centerX = MathUtil.floor(entity.posX);
        int centerY = MathUtil.floor(entity.posY);
        int centerZ = MathUtil.floor(entity.posZ);
        int chunkX = centerX >> 4;
        int chunkY = centerY >> 4;
        int chunkZ = centerZ >> 4;
        Chunk centerChunk = world.getChunk(chunkX, chunkZ);
        int minChunkX = chunkX - range;
        int maxChunkX = chunkX + range;
        int minChunkZ = chunkZ - range;
        int maxChunkZ = chunkZ + range;

        // Cached state belongs to one world and chunk column, and a change in either, or a null
        // cachedWorld after reset, starts a new pass at phase 0.
        if (world != cachedWorld || chunkX != cachedChunkX || chunkZ != cachedChunkZ) {
            phase = 0;
            cachedBound = 16;
            cachedWorld = world;
            cachedChunkX = chunkX;
            cachedChunkZ = chunkZ;
        }
        if (phase == 0) {
            lastIndex = -1;
        }
        int bestHeight = lastIndex;
        // each phase scans one quadrant around the entity's chunk
        switch (phase) {
            default:
                break;
            case 0:
                maxChunkX = chunkX;
                maxChunkZ = chunkZ;
                break;
            case 1:
                minChunkX = chunkX;
                maxChunkZ = chunkZ;
                break;
            case 2:
                maxChunkX = chunkX;
                minChunkZ = chunkZ;
                break;
            case 3:
                minChunkX = chunkX;
                minChunkZ = chunkZ;
        }

        // Upper bounds are exclusive, so with range 2 and chunkX 5, phases 0 and 2 cover cx 3 and
        // 4, and phases 1 and 3 cover cx 5 and 6.
        for (int cx = minChunkX; cx < maxChunkX; ++cx) {
            for (int cz = minChunkZ; cz < maxChunkZ; ++cz) {
                Chunk chunk = world.getChunk(cx, cz);
                if (chunk.isEmpty()) continue;
                ChunkSection[] sections = chunk.getSections();
                // Only sections above the current best are checked, from the top down, and the
                // loop stops at the first non-empty one.
                for (int y = sections.length - 1; y > bestHeight; --y) {
                    ChunkSection section = sections[y];
                    if (section != null && !section.isEmpty()) {
                        bestHeight = Math.max(bestHeight, y);
                        break;
                    }
                }
                try {
                    Map<BlockPos, ?> heightMap = chunk.getTileEntityMap();
                    if (!heightMap.isEmpty()) {
                        for (BlockPos pos : heightMap.keySet()) {
                            // Shifting a block Y by 4 gives its section index, so a tile entity at
                            // Y 70 counts as section 4.
                            bestHeight = Math.max(bestHeight, pos.getY() >> 4);
                        }
                    }
                } catch (ConcurrentModificationException e) {
                    // the map may change while it is read; skip it for this pass
                }
                List<?>[] typeSets = chunk.getEntityLists();
                for (int y = typeSets.length - 1; y > bestHeight; --y) {
                    List<?> typeSet = typeSets[y];
                    if (typeSet.isEmpty()) continue;
                    // the entity's own section does not count if it holds nothing else
                    if (chunk == centerChunk && y == chunkY && typeSet.size() == 1) continue;
                    bestHeight = Math.max(bestHeight, y);
                    break;
                }
            }
        }

        // Phases 0 to 2 store the partial maximum and return the previous full result, while phase
        // 3 publishes the finished maximum and clears the carried value.
        if (phase < 3) {
            lastIndex = bestHeight;
            bestHeight = cachedBound;
        } else {
            cachedBound = bestHeight;
            lastIndex = -1;
        }
        phase = (phase + 1) % 4;
        // This turns the section index into a block Y, so 5 gives 80, and a pass that finds
        // nothing gives -16.
        int bestHeightWorld = bestHeight << 4;
        return bestHeightWorld;
    }

    public static boolean isActive() {

        return phase == 0;
    }

    private static Direction[][] buildDirectionTable(boolean opposite) {
        Direction[][] table = new Direction[64][];

        for (int i = 0; i < 64; ++i) {
            List<Direction> visibleDirections = new ArrayList<>();

            for (int index = 0; index < Direction.VALUES.length; ++index) {
                Direction direction = Direction.VALUES[index];
                if (opposite) {
                    direction = direction.getOpposite();
                }

                // Bit n of the mask stands for the direction with ordinal n. With opposite set, a
                // direction is kept when its opposite's bit is set.
                if ((i & 1 << direction.ordinal()) != 0) {
                    visibleDirections.add(Direction.VALUES[index]);
                }
            }

            table[i] = visibleDirections.toArray(new Direction[visibleDirections.size()]);
        }

        return table;
    }

    public static Direction[] oppositeDirectionsFor(int index) {
        // The mask is complemented within six bits, so index 1 looks up entry 62, which lists the
        // directions whose opposite is not set in index.
        return oppositeDirections[(~index & MASK)];
    }

    public static void reset() {
        cachedWorld = null;
    }

}
