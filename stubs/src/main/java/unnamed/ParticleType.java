// Stand-in for the game engine's particle kinds (the world hands them to the renderer, which this build has not).
package unnamed;

public enum ParticleType {
    BARRIER, CRIT, DRIP_LAVA, DRIP_WATER, ENCHANTMENT_TABLE, EXPLOSION_LARGE, FLAME, HEART, LAVA, PORTAL, REDSTONE, SLIME,
    SMOKE_LARGE, SMOKE_NORMAL, SNOWBALL, SPELL_WITCH, SUSPENDED, WATER_BUBBLE, WATER_SPLASH, WATER_WAKE
}
