package unnamed;

public class FullCubeBlock extends AbstractSolidBlock
{
    @Override
    public boolean isFullCube() {
        return true;
    }
}
