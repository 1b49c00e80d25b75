/*
 * Maps each reachable bytecode offset of a method to the Block2 it runs in, where null stands for
 * the method's main body. buildBlocks walks from offset 0 and then from each exception-table mark.
 * visitBlock walks one path and restores the reader position afterwards, and opcodeStep recurses
 * into jump and switch targets. The visited set keeps each start offset from being walked twice,
 * and labelMap shares one Block2 per target of opcodes 168 and 201.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LocalsComputer implements BlockBuilder
{
    /**
     * Indexed by code offset and sized to the code length; an entry stays null if its offset is
     * never reached.
     */
    private Block2[] blocks;

    Map labelMap = new HashMap();

    Set visited = new HashSet();

    public Block2[] buildBlocks(Handler handler) throws BytecodeException
    {
        MethodInfo code = handler.getCode();
        boolean more = BasicBlock.getName() != null;
        CodeReader reader = code.getCode();

        // The fields are reused between calls, so they are cleared here to stop one method's
        // offsets leaking into the next.
        blocks = new Block2[code.getCodeLength()];
        labelMap.clear();
        visited.clear();
        visitBlock(0, reader, null);
        SpanList spans = code.getExceptionTable();
        for (int i = 0; i < spans.size(); ++i)
        {

            int mark = spans.getMark(i);
            if (!more)
                break;
            // A handler inherits the block recorded at its covered start offset, which is only
            // known after the pass from 0 has finished.
            visitBlock(mark, reader, blocks[spans.getStart(i)]);
        }

        return blocks;
    }

    private void visitBlock(int i, CodeReader reader, Block2 block) throws BytecodeException
    {

        boolean more = BasicBlock.getName() != null;
        boolean seen = visited.contains(new Integer(i));
        int mark = seen ? 1 : 0;
        if (more)
        {
            if (seen)
                return;
            visited.add(new Integer(i));
            mark = reader.position();
        }

        reader.seek(i);
        // Stops when opcodeStep reports that control does not fall through, or when the code ends.
        while (opcodeStep(reader.getPc(), reader, block) && reader.hasMore())
        {
        }
        // restores the previous reader position; never leaves while the flag is missing
        do
        {
            reader.seek(mark);
        } while (!more);
    }

    private boolean opcodeStep(int i, CodeReader reader, Block2 block) throws BytecodeException
    {
        boolean more = BasicBlock.getName() != null;
        blocks[i] = block;
        int opcode = reader.getByte(i);
        if (!more)
        {
            if (opcode == 170)
            {
                visitLookupSwitch(i, reader, block);
                return false;
            }
            return OpcodeChecks.isReturn(opcode);
        }
        if (opcode == 170)
        {
            visitTableSwitch(i, reader, block);
            return false;
        }
        if (opcode == 171)
        {
            visitLookupSwitch(i, reader, block);
            return false;
        }
        if (OpcodeChecks.isReturn(opcode) || opcode == 169 || opcode == 191)
        {
            return false;
        }
        if (!OpcodeChecks.isJump(opcode))
        {
            return true;
        }
        int target = OpcodeChecks.getJumpTarget(i, reader);
        // The first jump to a target creates its Block2 and walks it. Later jumps to the same
        // target only add their offset as another source.
        if (opcode == 168 || opcode == 201)
        {
            Block2 b = (Block2) labelMap.get(new Integer(target));
            if (b == null)
            {
                Block2 n = new Block2(target, i);
                labelMap.put(new Integer(target), n);
                visitBlock(target, reader, n);
            } else
            {
                b.addSource(i);
            }
            return true;
        }
        visitBlock(target, reader, block);
        // The target has been walked already, so only a non-goto continues to the next
        // instruction.
        return !OpcodeChecks.isGoto(opcode);
    }

    private void visitLookupSwitch(int i, CodeReader reader, Block2 block) throws BytecodeException{
	boolean more = BasicBlock.getName() != null;
	int k = i;
        // Rounds up to the next multiple of 4 strictly above i, so an opcode at 13 has its
        // operands at 16.
        k = (k & -4) + 4;
	visitBlock(i + reader.getInt(k), reader, block);
	k += 4;
	 // Each pair is 8 bytes. With 2 pairs, k2 = 16 + 24 = 40, and the offsets are read at 28 and
	 // 36.
	 int k2 = reader.getInt(k) * 8;
	k += 4;
	 k2 += k;
	k += 4;
	for(; k < k2; k += 8){
	    visitBlock(reader.getInt(k) + i, reader, block);
	    if(!more)
		break;
	}

    }

    private void visitTableSwitch(int i, CodeReader reader, Block2 block) throws BytecodeException{
	boolean more = BasicBlock.getName() != null;
	int k = i;
        k = (k & -4) + 4;
	visitBlock(i + reader.getInt(k), reader, block);
	k += 4;
        int k1 = reader.getInt(k);
	k += 4;
        int i2 = reader.getInt(k);
	k += 4;
        // With low 0 and high 2, the three offsets sit at 28, 32 and 36, and k2 = 40.
        int k2 = (i2-k1+1)*4 + k;
	for(; k < k2; k+=4){
	    visitBlock(reader.getInt(k) + i, reader, block);
	    if(!more)
		break;
	}
    }

    // returns the given exception unchanged
    private static BytecodeException wrapError(BytecodeException exception)
    {
        return exception;
    }

}
