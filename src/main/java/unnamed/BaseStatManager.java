/*
 * Counts live in a concurrent map whose holders are made on the first write; reading a statistic
 * with no holder gives 0.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;

/** A player's statistics: the count of each statistic, and the achievements that count as unlocked. */
public class BaseStatManager {
    protected final Map<Registrant, StatValue> stats = Maps.newConcurrentMap();

    /**
     * An achievement counts as unlocked once its count is above 0.
     */
    public boolean has(EntityPlayer2 achievement) {
        return this.getValue(achievement) > 0;
    }

    public void increment(EntityPlayer player, Registrant stat, int amount) {
        // Adds to the current count, which is 0 for a new statistic: incrementing an unseen
        // statistic by 3 stores 3.
        this.setValue(player, stat, this.getValue(stat) + amount);
    }

    public void setValue(EntityPlayer player, Registrant stat, int amount) {
        StatValue value = this.stats.get(stat);
        if (value == null) {
            value = new StatValue();
            this.stats.put(stat, value);
        }
        value.setValue(amount);
    }

    public int getValue(Registrant stat) {
        StatValue value = this.stats.get(stat);
        return value == null ? 0 : value.getValue();
    }
}
