package unnamed;

/**
 * Callback interface whose one method receives a TreeNode to handle.
 */
public abstract interface Listener2
{
  public abstract void handle(TreeNode node);
}
