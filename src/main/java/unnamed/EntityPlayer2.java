package unnamed;

/** An achievement: a statistic placed in the achievement tree, unlocked after its parent. */
public class EntityPlayer2 extends Registrant {
    public final int column;
    public final int row;
    public final EntityPlayer2 parent;
    public final ItemStack icon;
    private boolean special;

    public EntityPlayer2(String id, String nameKey, int column, int row, Item icon, EntityPlayer2 parent) {
        this(id, nameKey, column, row, new ItemStack(icon), parent);
    }

    public EntityPlayer2(String id, String nameKey, int column, int row, Block3 icon, EntityPlayer2 parent) {
        this(id, nameKey, column, row, new ItemStack(icon), parent);
    }

    public EntityPlayer2(String id, String nameKey, int column, int row, ItemStack icon, EntityPlayer2 parent) {
        super(id, new ChatMessage(nameKey));
        this.icon = icon;
        this.column = column;
        this.row = row;
        this.parent = parent;
    }

    @Override
    public EntityPlayer2 initIndependentStat() {
        super.initIndependentStat();
        return this;
    }

    /** Every achievement is a milestone: the statistics file announces one newly earned. */
    @Override
    public boolean isMilestone() {
        return true;
    }

    /** A special achievement is drawn apart from the others. */
    public EntityPlayer2 setSpecial() {
        this.special = true;
        return this;
    }

    @Override
    public EntityPlayer2 setSerializableClass(Class<? extends StatSerializer> serializer) {
        super.setSerializableClass(serializer);
        return this;
    }

    /** Registers this achievement as a statistic and adds it to the achievement list. */
    public EntityPlayer2 registerStat() {
        super.register();
        ItemRegistry.entries.add(this);
        return this;
    }
}
