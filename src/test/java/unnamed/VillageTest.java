package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class VillageTest {
    @Test
    void doorsSetCentreAndNearestDoor() {
        Village village = new Village();
        Cursor2 a = new Cursor2(new BlockPos(0, 64, 0), 0, 0, 5);
        Cursor2 b = new Cursor2(new BlockPos(10, 64, 0), 0, 0, 7);
        village.addDoorInfo(a);
        village.addDoorInfo(b);
        assertEquals(new BlockPos(5, 64, 0), village.getCenter());
        assertEquals(32, village.getRadius());
        assertSame(b, village.getNearestDoor(new BlockPos(9, 64, 0)));
    }

    @Test
    void reputationStaysWithinItsBounds() {
        Village village = new Village();
        assertEquals(-30, village.adjustReputation("p", -100));
        assertEquals(10, village.adjustReputation("p", 500));
    }
}
