/*
 * Integer-rendered stat entry that adds itself to REGISTRY when constructed; getValue returns 0
 * for any list and isHidden is false.
 */
package unnamed;

import java.util.List;

public class IntStat implements EntryType {

    private final String key;

    public IntStat(String in, ChatFormatting color) {
        // The key joins the input and the color name with no separator.
        this.key = in + color.getName();
        REGISTRY.put(this.key, this);
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public int getValue(List<EntityPlayer> list) {
        return 0;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    public RenderType getRenderType() {
        return RenderType.INTEGER;
    }
}
