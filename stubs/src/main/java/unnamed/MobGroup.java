// Stand-in for the game engine's mob groups: the kind of creature a weapon's damage bonus is reckoned against.
package unnamed;

public enum MobGroup {

}
