package unnamed;

/**
 * A primitive type: its descriptor character, wrapper class, unboxing method and its descriptor,
 * return opcode, array type code and size in slots. Every field is set once in the constructor,
 * and no method here changes it.
 */
public final class Symbol extends Bytecode {

   private char descriptor;
   private String wrapperName;
   private String unboxName;
   private String unboxDescriptor;
   private int returnOp;
   private int arrayType;
   private int dataSize;


   /**
    * Package-private, so only code in this package can create instances. Values are stored exactly
    * as given.
    */
   Symbol(String name, char descriptor, String wrapperName, String unboxName, String unboxDescriptor, int returnOp, int arrayType, int dataSize) {
      super(name);
      this.descriptor = descriptor;
      this.wrapperName = wrapperName;
      this.unboxName = unboxName;
      this.unboxDescriptor = unboxDescriptor;
      this.returnOp = returnOp;
      this.arrayType = arrayType;
      this.dataSize = dataSize;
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
      return this.descriptor;
   }

   public String getWrapperName() {
      return this.wrapperName;
   }

   public String getUnboxName() {
      return this.unboxName;
   }

   public String getUnboxDescriptor() {
      return this.unboxDescriptor;
   }

   public int getReturnOp() {
      return this.returnOp;
   }

   public int getArrayType() {
      return this.arrayType;
   }

   public int getDataSize() {
      return this.dataSize;
   }
}
