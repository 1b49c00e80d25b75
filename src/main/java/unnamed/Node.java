/*
 * Defines an abstract element that carries a Bytecode context and a next link, and decides access
 * from the modifier flags returned by getCount. Sentinel is a Node that owns a circular singly
 * linked list closed on itself, with head, tail and anchor cursors that start at the sentinel and
 * are kept on nodes of the ring by each insert and unlink. A static enabled switch is exposed
 * through the static accessors.
 */
package unnamed;

public abstract class Node {
  
  static{
    if(!Node.isDisabled()){
      Node.setEnabled(true);
    }
  }

  /**
   * Successor in a Sentinel's ring, where the last node links back to the sentinel.
   */
  Node next;

  protected Bytecode context;

  protected Node(Bytecode context){
    this.context = context;
    this.next = null;
  }

  final Node getNext(){
    return this.next;
  }

  void reset(){
  }

  /**
   * Append state fields for toString (subclasses) into buffer.
   */
  protected abstract void appendState(StringBuffer buffer);

  @Override
  public String toString(){
    // Produces ClassName@hexHash[modifiers state], with the modifier text from getCount and
    // subclass fields from appendState.
    StringBuffer buffer = new StringBuffer(getClass().getName());
    buffer.append("@");
    buffer.append(Integer.toHexString(this.hashCode()));
    buffer.append("[");
    buffer.append(ModifierFlags.toModifierString(getCount()));
    appendState(buffer);
    buffer.append("]");
    return buffer.toString();
  }

  public Bytecode getContext(){
    return this.context;
  }

  /**
   * Public always matches, private only for the identical Bytecode, anything else in the same
   * package (two null package names count as equal), and protected from another package only for a
   * subclass context.
   */
  public boolean matchesContext(Bytecode context){
    int flags = getCount();
    if(ModifierFlags.isPublic(flags)){
      return true;
    } else if (ModifierFlags.isPrivate(flags)){
      return context == this.context;
    }
    // same package grants access to package-private and protected members
    String ownPackage = this.context.getPackageName();
    String otherPackage = context.getPackageName();
    if ((ownPackage == null && otherPackage == null) || (ownPackage != null && ownPackage.equals(otherPackage))){
      return true;
    } else if (ModifierFlags.isProtected(flags)){
      return context.isSubclassOf(this.context);
    }
    return false;
  }

  public abstract int getCount();

  public abstract void setCount(int flags);

  public abstract boolean hasType(Class type);

  public abstract Object newInstanceOf(Class c) throws ClassNotFoundException;

  public abstract Object[] getItems() throws ClassNotFoundException;

  public abstract Object[] toArray();

  public abstract String getKey();

  public abstract String getLabel();

  public abstract String getDescription();

  public abstract void setLabel(String label);

  public abstract byte[] loadBytes(String name);

  public abstract void storeBytes(String name, byte[] bytes);

  static class Sentinel extends Node {

    @Override
    public boolean hasType(Class type){
      return false;
    }

    @Override
    public Object newInstanceOf(Class c) throws ClassNotFoundException{
      return null;
    }

    @Override
    public Object[] getItems() throws ClassNotFoundException{
      return null;
    }

    @Override
    public byte[] loadBytes(String name){
      return null;
    }

    @Override
    public Object[] toArray(){
      return null;
    }

    @Override
    public int getCount(){
      return 0;
    }

    @Override
    public String getKey(){
      return null;
    }

    @Override
    public String getLabel(){
      return null;
    }

    @Override
    public void storeBytes(String name, byte[] bytes){
    }

    @Override
    public void setCount(int flags){
    }

    @Override
    public String getDescription(){
      return null;
    }

    @Override
    public void setLabel(String label){
    }

    /**
     * Cursors into the ring; all three on the sentinel means the list is empty.
     */
    private Node head = this;
    private Node tail = this;
    private Node anchor = this;

    Sentinel(RootBytecode context){
      super(context);
      // Closes the empty ring on itself so walks that stop on returning to the sentinel terminate.
      this.anchor.next = this;
    }

    Node getSelf(){
      return this;
    }

    Node getHead(){
      return head;
    }

    Node getFirst(){
      return this.head;
    }

    Node getTail(){
      return this.tail;
    }

    Node getLast(){
      return this.tail;
    }

    Node getAnchor(){
      return this.anchor;
    }

    /**
     * Splices node after head and makes it the head, also moving tail and anchor when they sat on
     * the old head. From empty, inserting A then B gives sentinel→A→B→sentinel with all three
     * cursors on B.
     */
    void insertAfterHead(Node node){
      node.next = this.head.next;
      this.head.next = node;
      if(this.head == this.tail){
        this.tail = node;
        if(this.head == this.anchor){
          this.anchor = node;
        }
      }
      this.head = node;
    }

    void insertAfterTail(Node node){
      node.next = this.tail.next;
      this.tail.next = node;
      if(this.tail == this.anchor){
        this.anchor = node;
      }
      this.tail = node;
    }

    /**
     * Makes node the ring's last element after anchor; head and tail stay put.
     */
    void appendToAnchor(Node node){
      node.next = this;
      this.anchor.next = node;
      this.anchor = node;
    }

    /**
     * The loop ends only if to is reachable from from; in the example above,
     * countStepsTo(sentinel, B) is 2.
     */
    static int countStepsTo(Node from, Node to){
      int count = 0;
      while(from != to){
        count++;
        from = from.next;
      }
      return count;
    }

    @Override
    protected void appendState(StringBuffer buffer){
    }

    /**
     * Walks from the sentinel to find the predecessor, bypasses node and moves any cursor on it
     * back to that predecessor; an absent node changes nothing.
     */
    void unlink(Node node){
      Node c = this;
      Node n;
      while((n = c.next) != this){
        if(n == node){
          c.next = n.next;
          if(n == this.head){
            this.head = c;
          }
          if(n == this.tail){
            this.tail = c;
          }
          if(n == this.anchor){
            this.anchor = c;
          }
          break;
        }
        c = c.next;
      }
    }

  }

  public static void setEnabled(boolean enabled){
    Node.enabled = enabled;
  }

  public static boolean isEnabled(){
    return Node.enabled;
  }

  public static boolean isDisabled(){
    return !isEnabled();
  }

  public static boolean isActive(){
    return isDisabled();
  }

  private static boolean enabled;

}
