package unnamed;

/** Fireworks: a paper and one to three gunpowder make three rockets whose flight is the gunpowder count. */
public class FireworkRecipe implements Recipe {
    @Override
    public ItemStack prepareOutput(CellGrid grid) {
        int paper = 0;
        int gunpowder = 0;
        for (int i = 0; i < grid.getSize(); ++i) {
            ItemStack stack = grid.getItem(i);
            if (stack == null) {
                continue;
            }
            if (stack.getItem() == Items.PAPER) {
                ++paper;
            } else if (stack.getItem() == Items.GUNPOWDER) {
                ++gunpowder;
            } else {
                return null;
            }
        }
        if (paper != 1 || gunpowder < 1 || gunpowder > 3) {
            return null;
        }
        ItemStack rockets = new ItemStack(Items.FIREWORKS, 3);
        CompoundTag fireworks = new CompoundTag();
        fireworks.putByte("gunpowder", (byte) gunpowder);
        rockets.setTagInfo("fireworks", fireworks);
        return rockets;
    }

    @Override
    public int getPriority() {
        return 10;
    }

    @Override
    public ItemStack getRemainder() {
        return new ItemStack(Items.FIREWORKS);
    }
}
