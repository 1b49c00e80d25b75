/*
 * Holds two block positions, a parent link, boolean flags and depth, priority and index numbers
 * for one node. Ordering in compareTo depends on a static key shared by every instance.
 */
package unnamed;

public class PathNode implements Comparable<PathNode> {

  private PathNode parent;
  private BlockPos first;
  private BlockPos second;
  private boolean active;
  private boolean enabled;
  private boolean locked;
  private boolean hidden;
  private int priority;
  private int depth;
  private int index;
  /**
   * Only whether this is null matters to compareTo.
   */
  private static String key;

  static {
    // Runs once at class load, so the key is non-null unless setKey(null) is called later.
    if (getKey() == null) setKey("Jgsqeb");
  }

  public PathNode(BlockPos first, BlockPos second) {
    this.first = first;
    this.second = second;
  }

  // Descending by index, then by priority; ascending by index only while no key is set
  @Override
  public int compareTo(PathNode o) {
    String key = getKey();
    var tmp = Integer.compare(this.index, o.index);

    // With a key set, indices 3 and 5 give tmp -1 and result 1, so index 5 sorts first; for equal
    // indices, priority 7 sorts before priority 2.
    var result = key == null ? tmp : -(tmp != 0 ? tmp : Integer.compare(this.priority, o.priority));

    // When Entity2.getFlag() is non-zero, each comparison replaces the shared key, which affects
    // every node's later comparisons.
    if (Entity2.getFlag() != 0) setKey("z1sqoc");

    return result;
  }

  public PathNode getParent() {
    return this.parent;
  }

  public BlockPos getFirst() {
    return this.first;
  }

  public BlockPos getSecond() {
    return this.second;
  }

  public boolean isActive() {
    return this.active;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isLocked() {
    return this.locked;
  }

  public boolean isHidden() {
    return this.hidden;
  }

  public int getPriority() {
    return this.priority;
  }

  public int getDepth() {
    return this.depth;
  }

  public int getIndex() {
    return this.index;
  }

  public void setParent(PathNode parent) {
    this.parent = parent;
  }

  public void setFirst(BlockPos first) {
    this.first = first;
  }

  public void setSecond(BlockPos second) {
    this.second = second;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  public void setPriority(int priority) {
    this.priority = priority;
  }

  public void setDepth(int depth) {
    this.depth = depth;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public static void setKey(String value) {
    key = value;
  }

  public static String getKey() {
    return key;
  }
}
