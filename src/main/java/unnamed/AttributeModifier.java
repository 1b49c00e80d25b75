package unnamed;

import java.util.UUID;

/** A change to an attribute: operation 0 adds the amount, 1 adds amount times the base, 2 multiplies by 1 + amount. */
public class AttributeModifier {
    // the flag that the scrambled callers test; set from the start, so that the first attribute store built keeps all
    // three operations' modifier sets as the later ones do (AttributeStore sets it to "" again when it is built)
    private static String key = "";

    private final UUID id;
    private final String name;
    private final double amount;
    private final int operation;
    private boolean saved = true;

    public AttributeModifier(UUID id, String name, double amount, int operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, int operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public static String getKey() {
        return key;
    }

    public static void setKey(String value) {
        key = value;
    }

    /** Two modifiers with the same id are the same modifier: an attribute holds one modifier per id. */
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof AttributeModifier && this.id.equals(((AttributeModifier) other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public double getAmount() {
        return this.amount;
    }

    public int getOperation() {
        return this.operation;
    }

    /** Whether the modifier is written when the entity is saved. */
    public AttributeModifier setSaved(boolean saved) {
        this.saved = saved;
        return this;
    }
}
