// Stand-in for the game engine's enchanting table block entity: it keeps the name given to the table.
package unnamed;

public class EnchantingTableEntity extends TileEntity {
    private String customName;

    public void setCustomName(String name) {
        this.customName = name;
    }

    public String getCustomName() {
        return this.customName;
    }
}
