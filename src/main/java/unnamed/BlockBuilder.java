package unnamed;

/** Finds the subroutine that reaches each bytecode offset of a method. */
public interface BlockBuilder {
    Block2[] buildBlocks(Handler handler) throws BytecodeException;
}
