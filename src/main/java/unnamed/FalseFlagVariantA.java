/*
 * Overrides isEnabled so this BlockProperty variant always reports disabled.
 */
package unnamed;

public class FalseFlagVariantA extends BlockProperty
{
    @Override
    public boolean isEnabled()
    {
        return false;
    }
}
