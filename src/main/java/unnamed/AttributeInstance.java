package unnamed;

import java.util.Collection;
import java.util.UUID;

/** One attribute of one entity: a base value and the modifiers on it (operation 0 add, 1 add scaled base, 2 multiply). */
public interface AttributeInstance {
    Attribute2 getParent();

    double getBaseValue();

    void setBaseValue(double value);

    Collection<AttributeModifier> getModifiersByType(int type);

    Collection<AttributeModifier> getAllModifiers();

    AttributeModifier getModifierById(UUID id);

    boolean hasModifier(AttributeModifier modifier);

    void applyModifier(AttributeModifier modifier);

    void removeModifier(AttributeModifier modifier);

    void clearModifiers();

    double getValue();
}
