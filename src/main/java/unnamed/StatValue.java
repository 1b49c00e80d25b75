package unnamed;

/** A player's count of one statistic, with the extra data the statistic keeps, if any. */
public class StatValue {
    private int value;
    private StatSerializer data;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public StatSerializer getData() {
        return this.data;
    }

    public void setData(StatSerializer data) {
        this.data = data;
    }
}
