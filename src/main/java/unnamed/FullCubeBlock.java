/*
 * A BlockProperty that always reports itself as a full cube.
 */
package unnamed;

public class FullCubeBlock extends BlockProperty
{
    @Override
    public boolean isFullCube() {
        return true;
    }
}
