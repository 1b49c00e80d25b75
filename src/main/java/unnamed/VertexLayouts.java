package unnamed;

public class VertexLayouts {
   public static final int ATTRIBUTE_TYPE_14 = 14;
   public static final int ATTRIBUTE_TYPE_8 = 8;
   public static final int ATTRIBUTE_TYPE_10 = 10;
   public static final int ATTRIBUTE_TYPE_12 = 12;
   /**
    * Built once when the class loads. Every caller shares this single mutable instance, so a
    * change made through one caller is seen by all of them.
    */
   public static final VertexFormat DEFAULT_LAYOUT = createDefaultLayout();

   // Same as the short padding layout, but the color bytes are treated as padding.
   public static VertexFormat createDefaultLayout() {
      // If the elements are packed in order with no gaps, one vertex spans 12+4+8+4+4+8+8+8 = 56
      // bytes.
      VertexFormat layout = new VertexFormat();
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.POSITION, 3));
      layout.addElement(new VertexElement(0, VertexElement.DataType.UBYTE, VertexElement.Usage.PADDING, 4));
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.UV, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.NORMAL, 3));
      // This byte brings the three normal bytes up to four, so the following floats start at
      // offset 32 instead of 31.
      layout.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.PADDING, 1));
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.PADDING, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      return layout;
   }

   /**
    * Fills the format with the short padding layout's elements, keeping the color bytes as COLOR.
    */
   public static void fillDefaultLayout(VertexFormat format) {
      // The format is left unchanged while any render thread flag is set, or when it is null.
      if (RenderThreadFlags.getFlags() != 0) {
         return;
      } else if (format == null) {
         return;
      } else {
         // Clearing first ensures that earlier elements never stay ahead of the new ones.
         format.clear();
         format.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.POSITION, 3));
         format.addElement(new VertexElement(0, VertexElement.DataType.UBYTE, VertexElement.Usage.COLOR, 4));
         format.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.UV, 2));
         format.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 2));
         format.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.NORMAL, 3));
         format.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.PADDING, 1));
         format.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.PADDING, 2));
         format.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
         format.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      }
   }

   public static VertexFormat createColorLayout() {
      VertexFormat layout = new VertexFormat();
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.POSITION, 3));
      layout.addElement(new VertexElement(0, VertexElement.DataType.UBYTE, VertexElement.Usage.COLOR, 4));
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.UV, 2));
      // This is the only difference from the short padding layout: these two shorts form a UV
      // element with first argument 1 instead of padding.
      layout.addElement(new VertexElement(1, VertexElement.DataType.SHORT, VertexElement.Usage.UV, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.NORMAL, 3));
      layout.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.PADDING, 1));
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.PADDING, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      return layout;
   }

   public static VertexFormat createShortPaddingLayout() {
      VertexFormat layout = new VertexFormat();
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.POSITION, 3));
      layout.addElement(new VertexElement(0, VertexElement.DataType.UBYTE, VertexElement.Usage.COLOR, 4));
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.UV, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.NORMAL, 3));
      layout.addElement(new VertexElement(0, VertexElement.DataType.BYTE, VertexElement.Usage.PADDING, 1));
      layout.addElement(new VertexElement(0, VertexElement.DataType.FLOAT, VertexElement.Usage.PADDING, 2));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      layout.addElement(new VertexElement(0, VertexElement.DataType.SHORT, VertexElement.Usage.PADDING, 4));
      return layout;
   }

   public static VertexFormat copyLayout(VertexFormat format) {
      if (format == null) {
         // A null source gives null rather than an empty layout.
         return null;
      } else {
         VertexFormat copy = new VertexFormat();
         copyLayoutInto(format, copy);
         return copy;
      }
   }

   /**
    * Does nothing if either side is null. Otherwise the target ends up holding exactly the
    * source's elements, in the same order.
    */
   public static void copyLayoutInto(VertexFormat source, VertexFormat target) {
      if (source != null && target != null) {
         target.clear();

         for(int i = 0; i < source.getElementCount(); ++i) {
            target.addElement(source.getElement(i));
         }
      }
   }
}
