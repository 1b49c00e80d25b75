// Stand-in for the game engine's tool item (shovel, pickaxe, axe): a material and the blocks it is quick on.
package unnamed;

import java.util.Set;

public class Weapon extends Item {
    protected final Item.ToolMaterial toolMaterial;
    private final Set<Block3> effectiveBlocks;
    private final float attackDamage;

    public Weapon(float attackDamage, Item.ToolMaterial material, Set<Block3> effectiveBlocks) {
        this.toolMaterial = material;
        this.effectiveBlocks = effectiveBlocks;
        this.attackDamage = attackDamage + material.getAttackDamage();
        this.maxStackSize = 1;
        this.setMaxDamage(material.getMaxUses());
    }

    /** The name of the tool's material. */
    public String getMaterialName() {
        return this.toolMaterial.toString();
    }
}
