package unnamed;

public class TrueFlagVariantA extends AbstractFlagBlockA
{
    @Override
    public boolean isEnabled()
    {
        return true;
    }
}
