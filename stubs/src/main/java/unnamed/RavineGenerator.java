// Stand-in for the game engine's sea-structure generator of the noise terrain: the area it guards and the
// monsters that spawn there. The engine's structure is not rebuilt here.
package unnamed;

import java.util.Collections;
import java.util.List;

public class RavineGenerator extends ChunkGenerator3 {
    /** Whether the position is inside the structure's guarded area; no structure is built here. */
    public boolean isSpawnArea(BlockPos pos) {
        return false;
    }

    public List<Display2.SpawnEntry> getMonsterSpawnList() {
        return Collections.emptyList();
    }
}
