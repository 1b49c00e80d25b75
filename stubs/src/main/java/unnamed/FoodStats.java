// Stand-in for the game engine's player hunger: food level and saturation.
package unnamed;

public class FoodStats {
    private int foodLevel = 20;
    private int prevFoodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustion;

    /** Eats food worth the points, with saturation of points * modifier * 2, saturation capped by the food level. */
    public void addStats(int points, float saturationModifier) {
        this.prevFoodLevel = this.foodLevel;
        this.foodLevel = Math.min(points + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + points * saturationModifier * 2.0F, this.foodLevel);
    }

    /** Adds to the exhaustion that the player's actions build up. */
    public void addExhaustion(float amount) {
        this.exhaustion += amount;
    }

    /** Spends the exhaustion gathered, four points at a time: a point of saturation while there is some, else one of the food level. */
    public void onUpdate() {
        if (this.exhaustion >= 4.0F) {
            this.exhaustion -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.prevFoodLevel = this.foodLevel;
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
    }

    public boolean needFood() {
        return this.foodLevel < 20;
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public int getPrevFoodLevel() {
        return this.prevFoodLevel;
    }

    public float getSaturationLevel() {
        return this.saturationLevel;
    }
}
