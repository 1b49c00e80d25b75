/*
 * Overrides isEnabled so this slab variant always reports enabled.
 */
package unnamed;

public class TrueFlagVariantA extends SlabBlock
{
    @Override
    public boolean isEnabled()
    {
        return true;
    }
}
