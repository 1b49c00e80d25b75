// Stand-in for the game engine's particle kinds: the world hands them to the particle manager, which makes each through the factory registered for it.
package unnamed;

public enum ParticleType {
    BARRIER, CRIT, DRIP_LAVA, DRIP_WATER, ENCHANTMENT_TABLE, EXPLOSION_LARGE, FLAME, HEART, LAVA, PORTAL, REDSTONE, SLIME,
    SMOKE_LARGE, SMOKE_NORMAL, SNOWBALL, SPELL_WITCH, SUSPENDED, WATER_BUBBLE, WATER_SPLASH, WATER_WAKE,
    BLOCK_DUST, EXPLOSION_HUGE, EXPLOSION_NORMAL
}
