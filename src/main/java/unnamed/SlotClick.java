/*
 * Mutable holder for a slot, flags, a data type and a value; the constructor leaves value at zero.
 */
package unnamed;

public class SlotClick
{
  public VertexAttribute.DataType type;
  public int flags;
  public int slot;
  public int value;
  
  public SlotClick(int s, int f, VertexAttribute.DataType t)
  {
    slot = s;
    flags = f;
    type = t;
  }
}
