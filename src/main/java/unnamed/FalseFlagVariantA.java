package unnamed;

public class FalseFlagVariantA extends AbstractSolidBlock
{
    @Override
    public boolean isEnabled()
    {
        return false;
    }
}
