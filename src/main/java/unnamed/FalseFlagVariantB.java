/*
 * Overrides isEnabled so this AbstractFlagBlockB variant always reports disabled.
 */
package unnamed;

public class FalseFlagVariantB extends AbstractFlagBlockB
{
    @Override
    public boolean isEnabled()
    {
        return false;
    }
}
