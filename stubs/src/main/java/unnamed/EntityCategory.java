// Stand-in for the game engine's sound categories (the volumes a sound is played under).
package unnamed;

public enum EntityCategory {
    MASTER, MUSIC, RECORDS, WEATHER, BLOCKS, MOBS, ANIMALS, PLAYERS, AMBIENT
}
