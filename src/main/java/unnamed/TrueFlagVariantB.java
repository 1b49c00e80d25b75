/*
 * Overrides isEnabled so this AbstractFlagBlockB variant always reports enabled.
 */
package unnamed;

public class TrueFlagVariantB extends AbstractFlagBlockB
{
    @Override
    public boolean isEnabled()
    {
        return true;
    }
}
