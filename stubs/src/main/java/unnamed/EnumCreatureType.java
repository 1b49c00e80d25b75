// Stand-in for the game engine's creature categories that biomes keep spawn lists for.
package unnamed;

public enum EnumCreatureType {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE
}
