// Stand-in for the game engine's game mode of a player or world (survival, creative, adventure, spectator).
package unnamed;

public enum GeneratorType {
    NOT_SET(-1), SURVIVAL(0), CREATIVE(1), ADVENTURE(2), SPECTATOR(3);

    private final int id;

    GeneratorType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    /** Survival and adventure: the modes played without creative powers. */
    public boolean isStandardMode() {
        return this == SURVIVAL || this == ADVENTURE;
    }

    /** The create-world screen tests the creative mode under this name. */
    public boolean hasBonusChest() {
        return this == CREATIVE;
    }

    /** The mode of that name (its constant's), or survival when none has it. */
    public static GeneratorType fromName(String name) {
        for (GeneratorType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return SURVIVAL;
    }
}
