// Stand-in for the game engine's armour item: an item worn in one armour slot (0 head, 1 torso, 2 legs, 3 feet).
package unnamed;

public class ArmorItem extends Item {
    public final int armorType;

    public ArmorItem(int armorType) {
        this.armorType = armorType;
    }
}
