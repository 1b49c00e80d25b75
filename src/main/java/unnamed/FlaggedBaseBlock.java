/*
 * Builds a BaseFlaggedBlock whose constructor flag is always true.
 */
package unnamed;

public class FlaggedBaseBlock extends BaseFlaggedBlock {
    protected FlaggedBaseBlock() {
        super(true);
    }
}
