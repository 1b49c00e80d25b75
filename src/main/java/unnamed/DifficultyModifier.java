/*
 * Computes an extra difficulty value once, at construction, from the difficulty level, world time,
 * inhabited time and a scale factor. It exposes that value either raw or mapped onto a 0 to 1
 * scale.
 */
package unnamed;

public class DifficultyModifier
{
    private final Difficulty difficulty;
    private final float additionalDifficulty;

    public DifficultyModifier(Difficulty difficulty, long worldTime, long inhabitedTime, float scaleFactor)
    {
        this.difficulty = difficulty;
        this.additionalDifficulty = this.computeAdditionalDifficulty(difficulty, worldTime, inhabitedTime, scaleFactor);
    }

    public float getAdditionalDifficulty()
    {
        return this.additionalDifficulty;
    }

    public float getDifficultyScale()
    {
        // Values below 2 map to 0 and values above 4 map to 1, with a linear ramp between them, so
        // 3 gives 0.5.
        return this.additionalDifficulty < 2.0F ? 0.0F : (this.additionalDifficulty > 4.0F ? 1.0F : (this.additionalDifficulty - 2.0F) / 2.0F);
    }

    private float computeAdditionalDifficulty(Difficulty difficulty, long worldTime, long inhabitedTime, float scaleFactor)
    {
        if (difficulty == Difficulty.PEACEFUL)
        {
            return 0.0F;
        }
        else
        {
            boolean isHard = difficulty == Difficulty.HARD;
            float total = 0.75F;
            // Example on HARD: worldTime 792000 gives (792000-72000)/1440000 = 0.5, so timeFactor
            // is 0.125. inhabitedTime 1800000 adds 0.5, and scaleFactor 0.4 adds 0.1 (under the
            // 0.125 cap), so total is 1.475 before the multiplier.
            float timeFactor = MathUtil.clamp(((float) worldTime + -72000.0F) / 1440000.0F, 0.0F, 1.0F) * 0.25F;
            total += timeFactor;
            float local = 0.0F;
            local += MathUtil.clamp((float) inhabitedTime / 3600000.0F, 0.0F, 1.0F) * (isHard ? 1.0F : 0.75F);
            // The cap is timeFactor, so the scale factor adds nothing until worldTime passes
            // 72000.
            local += MathUtil.clamp(scaleFactor * 0.25F, 0.0F, timeFactor);

            if (difficulty == Difficulty.EASY)
            {
                local *= 0.5F;
            }

            total += local;
            return difficulty.getMultiplier() * total;
        }
    }
}
