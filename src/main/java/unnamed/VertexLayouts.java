/*
 * Builds vertex attribute layouts that share one nine-element shape: a three-float position, a
 * four-ubyte slot for color or padding, a two-float UV, a two-short slot, a three-byte normal, one
 * byte of padding, two floats of padding, then two four-short padding runs. The layouts differ
 * only in the second and fourth slots. DEFAULT_LAYOUT is built once when the class loads.
 * fillDefaultLayout rewrites a caller's layout in place, and copyLayout and copyLayoutInto copy
 * elements from one layout to another in index order.
 */
package unnamed;

public class VertexLayouts {
   public static final int ATTRIBUTE_TYPE_14 = 14;
   public static final int ATTRIBUTE_TYPE_8 = 8;
   public static final int ATTRIBUTE_TYPE_10 = 10;
   public static final int ATTRIBUTE_TYPE_12 = 12;
   /**
    * Built once during class initialization, so every reader of this field gets the same instance,
    * with padding rather than color in its second slot.
    */
   public static final VertexAttributes DEFAULT_LAYOUT = createDefaultLayout();

   // Same as the short padding layout, but the color bytes are treated as padding.
   public static VertexAttributes createDefaultLayout() {
      // Each call returns a new instance, unlike DEFAULT_LAYOUT, so changing the result does not
      // affect the shared field.
      VertexAttributes layout = new VertexAttributes();
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.POSITION, 3));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.UBYTE, VertexAttribute.Usage.PADDING, 4));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.UV, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.NORMAL, 3));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.PADDING, 1));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.PADDING, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      return layout;
   }

   /**
    * Returns without touching format when RenderThreadFlags.getFlags() is non-zero or format is
    * null. Otherwise it refills format with the same nine elements as createShortPaddingLayout,
    * with color in the second slot rather than the padding used by createDefaultLayout.
    */
   public static void fillDefaultLayout(VertexAttributes format) {
      if (RenderThreadFlags.getFlags() != 0) {
         return;
      } else if (format == null) {
         return;
      } else {
         // Clearing first makes the nine elements replace the existing contents instead of being
         // appended after them.
         format.clear();
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.POSITION, 3));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.UBYTE, VertexAttribute.Usage.COLOR, 4));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.UV, 2));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 2));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.NORMAL, 3));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.PADDING, 1));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.PADDING, 2));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
         format.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      }
   }

   public static VertexAttributes createColorLayout() {
      VertexAttributes layout = new VertexAttributes();
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.POSITION, 3));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.UBYTE, VertexAttribute.Usage.COLOR, 4));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.UV, 2));
      // This is the only element whose first argument is 1, and it fills the two-short slot that
      // the other layouts leave as padding.
      layout.addElement(new VertexAttribute(1, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.UV, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.NORMAL, 3));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.PADDING, 1));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.PADDING, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      return layout;
   }

   /**
    * Matches createColorLayout except for the fourth slot, which here is two shorts of padding
    * instead of a UV element.
    */
   public static VertexAttributes createShortPaddingLayout() {
      VertexAttributes layout = new VertexAttributes();
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.POSITION, 3));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.UBYTE, VertexAttribute.Usage.COLOR, 4));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.UV, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.NORMAL, 3));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.PADDING, 1));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.PADDING, 2));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      layout.addElement(new VertexAttribute(0, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.PADDING, 4));
      return layout;
   }

   /**
    * A null format gives null; otherwise a new VertexAttributes is filled through copyLayoutInto.
    */
   public static VertexAttributes copyLayout(VertexAttributes format) {
      if (format == null) {
         return null;
      } else {
         VertexAttributes copy = new VertexAttributes();
         copyLayoutInto(format, copy);
         return copy;
      }
   }

   /**
    * Does nothing if either argument is null. No new VertexAttribute objects are built here: the
    * target receives whatever getElement returns, in the same order.
    */
   public static void copyLayoutInto(VertexAttributes source, VertexAttributes target) {
      if (source != null && target != null) {
         // Because the target is cleared before the source count is read, passing the same object
         // as both source and target leaves it empty.
         target.clear();

         for(int i = 0; i < source.getElementCount(); ++i) {
            target.addElement(source.getElement(i));
         }
      }
   }
}
