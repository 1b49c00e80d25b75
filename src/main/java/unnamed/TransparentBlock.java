/*
 * Block type passing false to its flagged base class constructor.
 */
package unnamed;

public class TransparentBlock extends BaseFlaggedBlock
{
    protected TransparentBlock()
    {
        super(false);
    }
}
