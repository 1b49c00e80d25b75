package unnamed;

/**
 * A character symbol with a label, description, tooltip and integer origin. Every field is set
 * once in the constructor, and no method here changes it.
 */
public final class Symbol extends Bytecode {

   private char symbol;
   private String label;
   private String description;
   private String tooltip;
   private int originX;
   private int originY;
   private int originZ;


   /**
    * Package-private, so only code in this package can create instances. Values are stored exactly
    * as given.
    */
   Symbol(String name, char symbol, String label, String description, String tooltip, int originX, int originY, int originZ) {
      super(name);
      this.symbol = symbol;
      this.label = label;
      this.description = description;
      this.tooltip = tooltip;
      this.originX = originX;
      this.originY = originY;
      this.originZ = originZ;
   }

   @Override
   public boolean isPrimitive() {
      // Always visible, whatever its state.
      return true;
   }

   @Override
   public int getModifiers() {
      return 17;
   }

   public char getDescriptor() {
      return this.symbol;
   }

   public String getWrapperName() {
      return this.label;
   }

   public String getUnboxName() {
      return this.description;
   }

   public String getUnboxDescriptor() {
      return this.tooltip;
   }

   public int getReturnOp() {
      return this.originX;
   }

   public int getArrayType() {
      return this.originY;
   }

   public int getDataSize() {
      return this.originZ;
   }
}
