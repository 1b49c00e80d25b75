/*
 * Computes, by a worklist fixpoint over a method's bytecode, the frame of local and stack types
 * that holds at each instruction offset. analyze builds the entry frame from the method
 * descriptor. It then repeatedly takes an offset, runs InstructionInterpreter on a copy of that
 * offset's frame, and merges the result into every successor: fall-through, branch targets, switch
 * cases, subroutine return points and the exception handlers covering the offset. Any offset whose
 * frame changed is queued again. Frames, handler ranges and subroutine data live in instance
 * fields that each analysis replaces, so analyses on one instance cannot overlap. Error messages
 * take their text from a static packed string table that is unpacked when the class loads and
 * decoded on first use.
 */
package unnamed;

/**
 * Performs abstract interpretation to derive typed frame snapshots for each instruction.
 */
public class FrameAnalyzer implements MethodVisitor {

    /**
     * Supplies the per-offset subroutine data (Block2) used at jsr and ret instructions; reused
     * across analyses.
     */
    private final LocalsComputer localsComputer = new LocalsComputer();
    /**
     * Class being analyzed; createFrame uses it for the receiver type and buildHandlers uses its
     * class pool to resolve catch types.
     */
    private Bytecode classContext;
    /**
     * Exception table of the current method converted to typed ranges; rebuilt by every analyze
     * call that finds code.
     */
    private HandlerRange[] exceptionRanges;
    /**
     * Result array indexed by bytecode offset; an entry stays null until some path reaches that
     * offset, so unreachable code keeps null frames.
     */
    private BasicBlock[] frames;
    /**
     * Subroutine data per offset from localsComputer, read at jsr targets (slots the subroutine
     * writes) and at ret (its return sites).
     */
    private Block2[] localsInfos;

    /**
     * Runs the fixpoint and returns the frame array, one slot per code byte with non-null entries
     * only at reached instruction starts; returns null when the method has no code attribute.
     * Abstract-interpretation failures surface as exceptions from processInstruction.
     */
    public BasicBlock[] analyze(Bytecode clazz, Handler method) throws BytecodeException {
        this.classContext = clazz;
        MethodInfo code = method.getCode();
        // Abstract and native methods have no code, so there is nothing to analyze and the caller
        // gets null rather than an array.
        if (code == null) {
            return null;
        }
        int localCount = code.getMaxLocals();
        int stackSlots = code.getMaxStack();
        int codeLen = code.getCodeLength();
        CodeReader reader = code.getCode();
        WorkList worklist = new WorkList();
        // Handler ranges and subroutine data must exist before the loop, because every processed
        // instruction consults them.
        this.exceptionRanges = buildHandlers(method);
        this.localsInfos = localsComputer.buildBlocks(method);
        InstructionInterpreter interpreter = new InstructionInterpreter(clazz.getClassPool(), method.getConstantPool());

        // Sized by code length so any branch target can be indexed directly; frames are stored
        // only at offsets where instructions start.
        this.frames = new BasicBlock[codeLen];
        // The entry frame goes at the reader's starting position and that offset seeds the
        // worklist; every other frame comes from merges.
        frames[reader.position()] = createFrame(method, localCount, stackSlots);
        worklist.add(reader.getPc());

        // Terminates once no merge reports a change; each iteration handles exactly one queued
        // offset.
        while (!worklist.isEmpty()) {
            processInstruction(method, reader, worklist, interpreter);
        }

        return frames;
    }

    /** Analyzes the frames of <code>method</code>; code whose frames do not add up is refused. */
    @Override
    public void process(Bytecode clazz, Handler method, ConstantPool pool) throws RewriteException {
        try {
            analyze(clazz, method);
        } catch (BytecodeException e) {
            throw new RewriteException(e);
        }
    }

    /**
     * Convenience entry that takes the class context and handler from a MethodNode and delegates
     * to analyze.
     */
    public BasicBlock[] analyzeSource(MethodNode method) throws BytecodeException {
        return analyze(method.getClassContext(), method.getHandler());
    }

    /**
     * Handles one worklist offset: interprets its instruction on a copy of the stored entry frame,
     * then merges the resulting frame into each successor that the opcode allows.
     */
    private void processInstruction(Handler method, CodeReader reader, WorkList worklist,
                                    InstructionInterpreter interpreter) throws AnalyzerException {
        int pc = worklist.next();
        reader.seek(pc);
        reader.getPc();
        // Copying keeps frames[pc] as the entry state; the interpreter mutates only the copy,
        // which becomes the exit state passed to successors.
        BasicBlock frame = frames[pc].copy();
        Block2 locals = localsInfos[pc];
        try {
            interpreter.execute(method, pc, reader, frame, locals);
        } catch (RuntimeException rte) {
            throw new AnalyzerException(rte.getMessage() + decode(-1644, 2547) + pc, rte);
        }

        // Dispatch uses standard JVM opcode values: 170 tableswitch, 171 lookupswitch, 169 ret,
        // 191 athrow.
        int opcode = reader.getByte(pc);
        if (opcode == 170) {
            // tableswitch
            processTableSwitch(worklist, pc, reader, frame);
        } else if (opcode == 171) {
            // lookupswitch
            processLookupSwitch(worklist, pc, reader, frame);
        } else if (opcode == 169) {
            // ret
            mergeSuccessorFrames(worklist, reader, pc, frame, locals);
        } else if (OpcodeChecks.isJump(opcode)) {
            // Branch target is computed from pc and the branch operand; every jump, including goto
            // and jsr, merges into it at the end of this block.
            int target = OpcodeChecks.getJumpTarget(pc, reader);
            boolean isCall = OpcodeChecks.isJsr(opcode);
            if (isCall) {
                // For jsr, the slots the subroutine does not write are merged into the instruction
                // after the call, using the frame from before the call (frames[pc]), not the
                // interpreted one.
                mergeLocals(worklist, frames[pc], localsInfos[target], pc, readOffset(reader, pc));
            } else {
                boolean unconditional = OpcodeChecks.isGoto(opcode);
                if (!unconditional) {
                    // A conditional branch can also fall through, so the next instruction receives
                    // the same exit frame, merged before the branch target.
                    mergeFrameAt(worklist, frame, readOffset(reader, pc));
                }
            }
            mergeFrameAt(worklist, frame, target);
        } else if (opcode != 191 && !OpcodeChecks.isReturn(opcode)) {
            // everything but athrow and returns falls through to the next instruction
            mergeFrameAt(worklist, frame, readOffset(reader, pc));
        }

        // Runs for every instruction, including returns and athrow, so each handler covering pc
        // sees the exit frame of every instruction in its range.
        propagateToHandlers(worklist, method, pc, frame);
    }

    /**
     * Converts each exception table entry into a HandlerRange with a resolved catch type, keeping
     * table order.
     */
    private HandlerRange[] buildHandlers(Handler method) {
        ConstantPool constants = method.getConstantPool();
        ClassPool classPool = classContext.getClassPool();
        SpanList table = method.getCode().getExceptionTable();
        HandlerRange[] ranges = new HandlerRange[table.size()];
        for (int i = 0; i < table.size(); i++) {
            int catchTypeIndex = table.getFlags(i);
            JavaType catchType;
            try {
                // Catch type index 0 marks a handler that catches everything, so it gets
                // JavaType.namedType; other indices are resolved to a canonical class name through
                // the constant pool and class pool.
                catchType = (catchTypeIndex == 0)
                        ? JavaType.namedType
                        : JavaType.fromName(classPool.canonicalName(constants.getClassName(catchTypeIndex)));
            } catch (LookupException e) {
                // A lookup failure turns into an unchecked IllegalStateException carrying only the
                // message; the cause is not attached.
                throw new IllegalStateException(e.getMessage());
            }
            // The table's start, end and handler offsets go in with the same meaning
            // propagateToHandlers uses: start inclusive, end exclusive.
            ranges[i] = new HandlerRange(table.getStart(i), table.getEnd(i), table.getMark(i), catchType);
        }
        return ranges;
    }

    /**
     * Builds the entry frame: receiver in slot 0 for instance methods, then one local per
     * parameter in descriptor order, with the operand stack left as the constructor creates it.
     */
    private BasicBlock createFrame(Handler method, int localCount, int stackSlots) {
        BasicBlock frame = new BasicBlock(localCount, stackSlots);
        int slot = 0;
        try {
            // non-static methods receive the class instance in the first slot
            if ((method.getAccessFlags() & 8) == 0) {
                // Access flag 8 is ACC_STATIC; only when it is clear does slot 0 hold the
                // declaring class type and parameters start at slot 1.
                frame.setLocal(slot++, JavaType.of(classContext));
            }
            Bytecode[] params = DescriptorRemapper.parseParams(method.getDescriptor(), classContext.getClassPool());
            for (Bytecode param : params) {
                // Parameter types are widened first, so a (ZJ)V static method gets int in slot 0,
                // long in slot 1 and anyType in slot 2.
                JavaType type = normalizeType(JavaType.of(param));
                frame.setLocal(slot++, type);
                // two-slot values occupy an extra local
                if (type.getSort() == 2) {
                    frame.setLocal(slot++, JavaType.anyType);
                }
            }
        } catch (LookupException e) {
            // Descriptor lookup failures are rethrown unchecked, wrapping the original exception
            // as the cause.
            throw new RuntimeException(e);
        }
        return frame;
    }

    /**
     * Returns the reader's position once the instruction at pc has been read; callers use it as
     * the fall-through or return-point offset. Throws when the reader has no bytes left, meaning
     * the instruction would fall off the end of the code.
     */
    private int readOffset(CodeReader reader, int pc) throws AnalyzerException {
        boolean wide = reader.hasMore();
        if (!wide) {
            throw new AnalyzerException(decode(-1643, 21165) + pc);
        }
        return reader.position();
    }

    /**
     * Finds the offset after the instruction at pc by reading it, then seeks back to
     * opcodePosition and re-reads there, so the reader stays on the instruction currently being
     * processed.
     */
    private int resolveTarget(CodeReader reader, int pc, int opcodePosition) throws AnalyzerException {
        reader.seek(pc);
        reader.getPc();
        int target = reader.position();
        reader.seek(opcodePosition);
        reader.getPc();
        return target;
    }

    /**
     * Merges frame into the stored entry frame at pc and queues pc when it changed; the first
     * frame to reach pc is stored as a copy so later mutation of the caller's frame cannot leak
     * in.
     */
    private void mergeFrameAt(WorkList worklist, BasicBlock frame, int pc) {
        BasicBlock existing = frames[pc];
        // merge is called only when a frame already exists; its boolean result decides whether pc
        // must be processed again.
        boolean dirty = existing == null ? true : existing.merge(frame);
        if (existing == null) {
            frames[pc] = frame.copy();
        }
        if (dirty) {
            worklist.add(pc);
        }
    }

    /**
     * Merges a pre-call frame into the frame at a jsr return point, touching only the locals the
     * subroutine does not write, because the ret path supplies those.
     */
    private void mergeLocals(WorkList worklist, BasicBlock frame, Block2 writeInfo, int pc,
                             int initCallPosition) throws AnalyzerException {
        // No subroutine data at the jsr target means the target is not a recognised subroutine
        // start, so analysis stops with the offset in the message.
        if (writeInfo == null) {
            throw new AnalyzerException(decode(-1642, 28919) + pc);
        }
        BasicBlock existing = frames[initCallPosition];
        boolean dirty = false;
        if (existing == null) {
            frames[initCallPosition] = existing = frame.copy();
            dirty = true;
        } else {
            // Iterates up to frame.size(), treated here as the local slot count; slots the
            // subroutine writes are skipped entirely.
            for (int slot = 0; slot < frame.size(); slot++) {
                if (!writeInfo.isSet(slot)) {
                    JavaType vals = frame.getLocal(slot);
                    JavaType oldVals = existing.getLocal(slot);
                    if (oldVals == null) {
                        existing.setLocal(slot, vals);
                        dirty = true;
                    } else {
                        // Locals are joined to their common supertype, for example two different
                        // reference types joining to a shared superclass.
                        JavaType common = oldVals.commonSuper(vals);
                        existing.setLocal(slot, common);
                        // A compound joined type always counts as a change, so the return point is
                        // revisited even when the type compares equal.
                        if (!common.equals(oldVals) || common.isCompound()) {
                            dirty = true;
                        }
                    }
                }
            }
        }
        // The first pass here marks the return frame dirty and forces a change, which lets a later
        // ret merge treat it as ready to queue.
        if (!existing.isDirty()) {
            existing.markDirty(true);
            dirty = true;
        }
        // The return point is queued only after it has been visited; before that, the ret path is
        // what schedules it.
        if (dirty && existing.isVisited()) {
            worklist.add(initCallPosition);
        }
    }

    /**
     * Sends the instruction's exit state to each handler whose range covers pc, using a copy whose
     * stack holds only the caught type, as on entry to a handler.
     */
    private void propagateToHandlers(WorkList worklist, Handler method, int pc, BasicBlock branchFrame) {
        for (HandlerRange range : exceptionRanges) {
            // Range test is start inclusive and end exclusive; an instruction inside several
            // nested ranges feeds every one of their handlers.
            if (pc >= range.start && pc < range.end) {
                BasicBlock handlerFrame = branchFrame.copy();
                // Clearing removes the operand stack contents so the pushed catch type is the only
                // stack entry; locals carry over unchanged.
                handlerFrame.clear();
                handlerFrame.push(range.type);
                mergeFrameAt(worklist, handlerFrame, range.target);
            }
        }
    }

    /**
     * Merges the frame into the default target and every match target of a lookupswitch, reading
     * the 4-byte aligned operands straight from the code.
     */
    private void processLookupSwitch(WorkList worklist, int pc, CodeReader reader, BasicBlock frame) throws AnalyzerException {
        // Skips the padding after the opcode to the next multiple of 4. For pc 10, (10 & ~3) + 4 =
        // 12: default offset at 12, pair count at 16, pairs from 20.
        int base = (pc & ~3) + 4;
        mergeFrameAt(worklist, frame, pc + reader.getInt(base));
        base += 4;
        // Each pair is 8 bytes, so 2 pairs give pairsSize 16 and, with pairs starting at 20, end
        // 36.
        int pairsSize = reader.getInt(base) * 8;
        base += 4;
        int end = pairsSize + base;
        // each pair is a match value followed by its jump offset
        base += 4;
        // Starts at the first pair's jump offset (24 in the example) and steps 8 to the next one
        // (32); offsets are relative to the switch opcode, hence the + pc.
        for (int offset = base; offset < end; offset += 8) {
            mergeFrameAt(worklist, frame, reader.getInt(offset) + pc);
        }
    }

    /**
     * Handles ret by sending the subroutine's exit state to the instruction after each jsr that
     * calls it: the stack is merged, while the locals the subroutine writes are overwritten with
     * the ret-time values.
     */
    private void mergeSuccessorFrames(WorkList worklist, CodeReader reader, int pc, BasicBlock frame,
                                      Block2 successors) throws AnalyzerException {
        if (successors == null) {
            throw new AnalyzerException(decode(-1641, 25129) + pc);
        }
        // Each index here is treated as the offset of a jsr that calls this subroutine;
        // resolveTarget turns it into the offset after that jsr and restores the reader to pc.
        for (Object key : successors.getIndices()) {
            int target = resolveTarget(reader, (Integer) key, pc);
            BasicBlock successorFrame = frames[target];
            boolean dirty = false;
            if (successorFrame == null) {
                // First arrival stores a duplicate of the ret frame as the return point's frame
                // and counts as a change.
                frames[target] = successorFrame = frame.duplicate();
                dirty = true;
            } else {
                // Otherwise only the operand stack is merged here; locals are handled slot by slot
                // below.
                dirty = successorFrame.mergeStack(frame);
            }
            // Walks the slots this subroutine writes; their values flow from the ret frame,
            // replacing rather than joining what the pre-call merge put there.
            for (Object slot : successors.getAllIndices()) {
                int index = (Integer) slot;
                JavaType oldVals = successorFrame.getLocal(index);
                JavaType vals = frame.getLocal(index);
                // Reference comparison: any distinct JavaType instance counts as a change and is
                // copied over.
                if (oldVals != vals) {
                    successorFrame.setLocal(index, vals);
                    dirty = true;
                }
            }
            // A return frame not yet visited is marked dirty and forced to count as changed.
            if (!successorFrame.isVisited()) {
                successorFrame.setDirty(true);
                dirty = true;
            }
            // Queues the return point only when something changed and the frame is marked dirty,
            // which also covers return points already reached through mergeLocals.
            if (dirty && successorFrame.isDirty()) {
                worklist.add(target);
            }
        }
    }

    /**
     * Merges the frame into the default target and every jump-table target of a tableswitch,
     * reading the aligned operands directly from the code.
     */
    private void processTableSwitch(WorkList worklist, int pc, CodeReader reader, BasicBlock frame) throws AnalyzerException {
        // Same 4-byte alignment as lookupswitch. For pc 4, base is 8: default at 8, low at 12,
        // high at 16, table from 20.
        int base = (pc & ~3) + 4;
        mergeFrameAt(worklist, frame, pc + reader.getInt(base));
        base += 4;
        int low = reader.getInt(base);
        base += 4;
        // Table length in bytes is (high - low + 1) * 4; with low 1 and high 3 that is 12, so the
        // entries sit at 20, 24 and 28 and end is 32.
        int tableSize = (reader.getInt(base) - low + 1) * 4;
        base += 4;
        int end = tableSize + base;
        // Each entry is a 4-byte offset relative to the switch opcode; duplicate targets are
        // merged repeatedly, but mergeFrameAt only queues them when the frame changes.
        for (int offset = base; offset < end; offset += 4) {
            mergeFrameAt(worklist, frame, reader.getInt(offset) + pc);
        }
    }

    /**
     * Maps boolean, byte, char and short to int, matching the JVM rule that these values live in
     * locals and on the stack as int; all other types pass through unchanged.
     */
    private JavaType normalizeType(JavaType type) {
        if (type == JavaType.booleanType
                || type == JavaType.byteType
                || type == JavaType.charType
                || type == JavaType.shortType) {
            return JavaType.intType;
        }
        return type;
    }

    /**
     * One exception table entry: the covered bytecode range, the handler offset and the type
     * pushed on entry to the handler.
     */
    private static class HandlerRange {

        /**
         * Exclusive upper bound of the covered range; start is the inclusive lower bound.
         */
        private int end;
        private int start;
        private JavaType type;
        /**
         * Handler start offset, which receives the merged handler frame.
         */
        private int target;

        private HandlerRange(int start, int end, int jump, JavaType type) {
            this.start = start;
            this.end = end;
            this.target = jump;
            this.type = type;
        }
    }

    /**
     * Packed entries produced by the static initialiser, indexed by decode; a null entry makes
     * decode return an empty string.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache of decoded entries, parallel to encodedStrings.
     */
    private static final String[] decodedStrings;

    // Unpacks the string table read by decode().
    static {
        // Walks length-prefixed chunks through up to two packed blobs, XOR-unmasking each chunk
        // and storing it in the next chunks slot; the array holds four entries.
        String[] chunks = new String[4];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // Length of the first chunk; later lengths are read from the char that follows each chunk.
        int chunkLength = ' ';
        int pos = -1;
        int key = 109;
        boolean lastBlob = false;
        // The whole loop runs only when the first blob is non-empty; otherwise every entry stays
        // null.
        if (blobLength > 0)
        while (true) {
            pos++;
            // pos is advanced past the length char before slicing, so each substring covers
            // exactly chunkLength chars.
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 121;
                        break;
                    case 2:
                        mask = 34;
                        break;
                    case 3:
                        mask = 110;
                        break;
                    case 4:
                        mask = 97;
                        break;
                    case 5:
                        mask = 33;
                        break;
                    default:
                        mask = 97;
                        break;
                }
                // Each char is XORed with key ^ mask, where mask cycles through seven constants by
                // position, so equal chars at different positions unmask differently.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interned so decode can hold and return shared string instances.
            chunks[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < blobLength) {
                // The char just past the chunk holds the next chunk's length; the loop continues
                // while the current blob has data.
                chunkLength = blob.charAt(pos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // After the first blob is used up, the loop restarts on the second blob with its own
            // initial length and key; lastBlob ends the loop after that one.
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u001d';
            pos = -1;
            key = 58;
            lastBlob = true;
        }
        // Published only after every chunk is written, so decode never sees a partly built table.
        encodedStrings = chunks;
        decodedStrings = new String[4];
    }

    /**
     * Returns the decoded entry chosen by key, decoding and caching it on first use; len carries
     * the two per-entry key bytes.
     */
    private static String decode(int key, int len) {
        // XOR with a constant and masking to 16 bits turn the key argument into a table index.
        int idx = (key ^ 0xfffff995) & 0xffff;
        // Entries that were never unpacked decode to an empty string instead of failing.
        if (encodedStrings[idx] == null) return "";
        String result = decodedStrings[idx];
        if (result == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            // The low byte of the entry's first char selects the tweak value; 255 has no case and
            // keeps the default 189.
            int seed = chars[0] & 0xff;
            int tweak = 189;
            switch (seed) {
                case 0:
                    tweak = 205;
                    break;
                case 1:
                    tweak = 45;
                    break;
                case 2:
                    tweak = 55;
                    break;
                case 3:
                    tweak = 144;
                    break;
                case 4:
                    tweak = 46;
                    break;
                case 5:
                    tweak = 214;
                    break;
                case 6:
                    tweak = 51;
                    break;
                case 7:
                    tweak = 106;
                    break;
                case 8:
                    tweak = 64;
                    break;
                case 9:
                    tweak = 156;
                    break;
                case 10:
                    tweak = 223;
                    break;
                case 11:
                    tweak = 172;
                    break;
                case 12:
                    tweak = 49;
                    break;
                case 13:
                    tweak = 119;
                    break;
                case 14:
                    tweak = 77;
                    break;
                case 15:
                    tweak = 192;
                    break;
                case 16:
                    tweak = 76;
                    break;
                case 17:
                    tweak = 149;
                    break;
                case 18:
                    tweak = 125;
                    break;
                case 19:
                    tweak = 141;
                    break;
                case 20:
                    tweak = 72;
                    break;
                case 21:
                    tweak = 105;
                    break;
                case 22:
                    tweak = 229;
                    break;
                case 23:
                    tweak = 17;
                    break;
                case 24:
                    tweak = 10;
                    break;
                case 25:
                    tweak = 73;
                    break;
                case 26:
                    tweak = 58;
                    break;
                case 27:
                    tweak = 224;
                    break;
                case 28:
                    tweak = 215;
                    break;
                case 29:
                    tweak = 209;
                    break;
                case 30:
                    tweak = 41;
                    break;
                case 31:
                    tweak = 91;
                    break;
                case 32:
                    tweak = 66;
                    break;
                case 33:
                    tweak = 210;
                    break;
                case 34:
                    tweak = 14;
                    break;
                case 35:
                    tweak = 169;
                    break;
                case 36:
                    tweak = 95;
                    break;
                case 37:
                    tweak = 236;
                    break;
                case 38:
                    tweak = 180;
                    break;
                case 39:
                    tweak = 254;
                    break;
                case 40:
                    tweak = 166;
                    break;
                case 41:
                    tweak = 114;
                    break;
                case 42:
                    tweak = 67;
                    break;
                case 43:
                    tweak = 220;
                    break;
                case 44:
                    tweak = 185;
                    break;
                case 45:
                    tweak = 0;
                    break;
                case 46:
                    tweak = 170;
                    break;
                case 47:
                    tweak = 93;
                    break;
                case 48:
                    tweak = 6;
                    break;
                case 49:
                    tweak = 128;
                    break;
                case 50:
                    tweak = 126;
                    break;
                case 51:
                    tweak = 197;
                    break;
                case 52:
                    tweak = 199;
                    break;
                case 53:
                    tweak = 153;
                    break;
                case 54:
                    tweak = 160;
                    break;
                case 55:
                    tweak = 140;
                    break;
                case 56:
                    tweak = 233;
                    break;
                case 57:
                    tweak = 146;
                    break;
                case 58:
                    tweak = 8;
                    break;
                case 59:
                    tweak = 60;
                    break;
                case 60:
                    tweak = 124;
                    break;
                case 61:
                    tweak = 250;
                    break;
                case 62:
                    tweak = 150;
                    break;
                case 63:
                    tweak = 247;
                    break;
                case 64:
                    tweak = 48;
                    break;
                case 65:
                    tweak = 176;
                    break;
                case 66:
                    tweak = 138;
                    break;
                case 67:
                    tweak = 251;
                    break;
                case 68:
                    tweak = 226;
                    break;
                case 69:
                    tweak = 136;
                    break;
                case 70:
                    tweak = 154;
                    break;
                case 71:
                    tweak = 43;
                    break;
                case 72:
                    tweak = 99;
                    break;
                case 73:
                    tweak = 44;
                    break;
                case 74:
                    tweak = 25;
                    break;
                case 75:
                    tweak = 132;
                    break;
                case 76:
                    tweak = 151;
                    break;
                case 77:
                    tweak = 104;
                    break;
                case 78:
                    tweak = 90;
                    break;
                case 79:
                    tweak = 183;
                    break;
                case 80:
                    tweak = 94;
                    break;
                case 81:
                    tweak = 53;
                    break;
                case 82:
                    tweak = 246;
                    break;
                case 83:
                    tweak = 24;
                    break;
                case 84:
                    tweak = 171;
                    break;
                case 85:
                    tweak = 61;
                    break;
                case 86:
                    tweak = 13;
                    break;
                case 87:
                    tweak = 231;
                    break;
                case 88:
                    tweak = 23;
                    break;
                case 89:
                    tweak = 213;
                    break;
                case 90:
                    tweak = 96;
                    break;
                case 91:
                    tweak = 47;
                    break;
                case 92:
                    tweak = 168;
                    break;
                case 93:
                    tweak = 65;
                    break;
                case 94:
                    tweak = 158;
                    break;
                case 95:
                    tweak = 118;
                    break;
                case 96:
                    tweak = 217;
                    break;
                case 97:
                    tweak = 191;
                    break;
                case 98:
                    tweak = 212;
                    break;
                case 99:
                    tweak = 157;
                    break;
                case 100:
                    tweak = 11;
                    break;
                case 101:
                    tweak = 35;
                    break;
                case 102:
                    tweak = 40;
                    break;
                case 103:
                    tweak = 103;
                    break;
                case 104:
                    tweak = 253;
                    break;
                case 105:
                    tweak = 129;
                    break;
                case 106:
                    tweak = 240;
                    break;
                case 107:
                    tweak = 78;
                    break;
                case 108:
                    tweak = 52;
                    break;
                case 109:
                    tweak = 235;
                    break;
                case 110:
                    tweak = 178;
                    break;
                case 111:
                    tweak = 218;
                    break;
                case 112:
                    tweak = 241;
                    break;
                case 113:
                    tweak = 20;
                    break;
                case 114:
                    tweak = 238;
                    break;
                case 115:
                    tweak = 115;
                    break;
                case 116:
                    tweak = 26;
                    break;
                case 117:
                    tweak = 242;
                    break;
                case 118:
                    tweak = 230;
                    break;
                case 119:
                    tweak = 5;
                    break;
                case 120:
                    tweak = 21;
                    break;
                case 121:
                    tweak = 167;
                    break;
                case 122:
                    tweak = 134;
                    break;
                case 123:
                    tweak = 174;
                    break;
                case 124:
                    tweak = 30;
                    break;
                case 125:
                    tweak = 92;
                    break;
                case 126:
                    tweak = 57;
                    break;
                case 127:
                    tweak = 206;
                    break;
                case 128:
                    tweak = 182;
                    break;
                case 129:
                    tweak = 12;
                    break;
                case 130:
                    tweak = 219;
                    break;
                case 131:
                    tweak = 130;
                    break;
                case 132:
                    tweak = 222;
                    break;
                case 133:
                    tweak = 139;
                    break;
                case 134:
                    tweak = 123;
                    break;
                case 135:
                    tweak = 98;
                    break;
                case 136:
                    tweak = 32;
                    break;
                case 137:
                    tweak = 28;
                    break;
                case 138:
                    tweak = 228;
                    break;
                case 139:
                    tweak = 165;
                    break;
                case 140:
                    tweak = 243;
                    break;
                case 141:
                    tweak = 137;
                    break;
                case 142:
                    tweak = 1;
                    break;
                case 143:
                    tweak = 36;
                    break;
                case 144:
                    tweak = 16;
                    break;
                case 145:
                    tweak = 188;
                    break;
                case 146:
                    tweak = 70;
                    break;
                case 147:
                    tweak = 29;
                    break;
                case 148:
                    tweak = 133;
                    break;
                case 149:
                    tweak = 121;
                    break;
                case 150:
                    tweak = 71;
                    break;
                case 151:
                    tweak = 195;
                    break;
                case 152:
                    tweak = 80;
                    break;
                case 153:
                    tweak = 244;
                    break;
                case 154:
                    tweak = 7;
                    break;
                case 155:
                    tweak = 225;
                    break;
                case 156:
                    tweak = 88;
                    break;
                case 157:
                    tweak = 245;
                    break;
                case 158:
                    tweak = 39;
                    break;
                case 159:
                    tweak = 18;
                    break;
                case 160:
                    tweak = 201;
                    break;
                case 161:
                    tweak = 216;
                    break;
                case 162:
                    tweak = 34;
                    break;
                case 163:
                    tweak = 227;
                    break;
                case 164:
                    tweak = 22;
                    break;
                case 165:
                    tweak = 84;
                    break;
                case 166:
                    tweak = 59;
                    break;
                case 167:
                    tweak = 248;
                    break;
                case 168:
                    tweak = 50;
                    break;
                case 169:
                    tweak = 38;
                    break;
                case 170:
                    tweak = 42;
                    break;
                case 171:
                    tweak = 54;
                    break;
                case 172:
                    tweak = 81;
                    break;
                case 173:
                    tweak = 110;
                    break;
                case 174:
                    tweak = 252;
                    break;
                case 175:
                    tweak = 37;
                    break;
                case 176:
                    tweak = 186;
                    break;
                case 177:
                    tweak = 193;
                    break;
                case 178:
                    tweak = 198;
                    break;
                case 179:
                    tweak = 97;
                    break;
                case 180:
                    tweak = 163;
                    break;
                case 181:
                    tweak = 164;
                    break;
                case 182:
                    tweak = 82;
                    break;
                case 183:
                    tweak = 100;
                    break;
                case 184:
                    tweak = 87;
                    break;
                case 185:
                    tweak = 131;
                    break;
                case 186:
                    tweak = 162;
                    break;
                case 187:
                    tweak = 255;
                    break;
                case 188:
                    tweak = 113;
                    break;
                case 189:
                    tweak = 116;
                    break;
                case 190:
                    tweak = 111;
                    break;
                case 191:
                    tweak = 120;
                    break;
                case 192:
                    tweak = 109;
                    break;
                case 193:
                    tweak = 122;
                    break;
                case 194:
                    tweak = 155;
                    break;
                case 195:
                    tweak = 135;
                    break;
                case 196:
                    tweak = 179;
                    break;
                case 197:
                    tweak = 187;
                    break;
                case 198:
                    tweak = 202;
                    break;
                case 199:
                    tweak = 148;
                    break;
                case 200:
                    tweak = 211;
                    break;
                case 201:
                    tweak = 208;
                    break;
                case 202:
                    tweak = 62;
                    break;
                case 203:
                    tweak = 143;
                    break;
                case 204:
                    tweak = 181;
                    break;
                case 205:
                    tweak = 102;
                    break;
                case 206:
                    tweak = 196;
                    break;
                case 207:
                    tweak = 112;
                    break;
                case 208:
                    tweak = 152;
                    break;
                case 209:
                    tweak = 173;
                    break;
                case 210:
                    tweak = 207;
                    break;
                case 211:
                    tweak = 249;
                    break;
                case 212:
                    tweak = 147;
                    break;
                case 213:
                    tweak = 33;
                    break;
                case 214:
                    tweak = 145;
                    break;
                case 215:
                    tweak = 221;
                    break;
                case 216:
                    tweak = 101;
                    break;
                case 217:
                    tweak = 237;
                    break;
                case 218:
                    tweak = 31;
                    break;
                case 219:
                    tweak = 175;
                    break;
                case 220:
                    tweak = 194;
                    break;
                case 221:
                    tweak = 239;
                    break;
                case 222:
                    tweak = 190;
                    break;
                case 223:
                    tweak = 69;
                    break;
                case 224:
                    tweak = 83;
                    break;
                case 225:
                    tweak = 2;
                    break;
                case 226:
                    tweak = 89;
                    break;
                case 227:
                    tweak = 159;
                    break;
                case 228:
                    tweak = 27;
                    break;
                case 229:
                    tweak = 127;
                    break;
                case 230:
                    tweak = 68;
                    break;
                case 231:
                    tweak = 85;
                    break;
                case 232:
                    tweak = 203;
                    break;
                case 233:
                    tweak = 9;
                    break;
                case 234:
                    tweak = 19;
                    break;
                case 235:
                    tweak = 74;
                    break;
                case 236:
                    tweak = 108;
                    break;
                case 237:
                    tweak = 200;
                    break;
                case 238:
                    tweak = 63;
                    break;
                case 239:
                    tweak = 56;
                    break;
                case 240:
                    tweak = 4;
                    break;
                case 241:
                    tweak = 86;
                    break;
                case 242:
                    tweak = 161;
                    break;
                case 243:
                    tweak = 232;
                    break;
                case 244:
                    tweak = 117;
                    break;
                case 245:
                    tweak = 79;
                    break;
                case 246:
                    tweak = 75;
                    break;
                case 247:
                    tweak = 184;
                    break;
                case 248:
                    tweak = 142;
                    break;
                case 249:
                    tweak = 177;
                    break;
                case 250:
                    tweak = 234;
                    break;
                case 251:
                    tweak = 107;
                    break;
                case 252:
                    tweak = 3;
                    break;
                case 253:
                    tweak = 204;
                    break;
                case 254:
                    tweak = 15;
                    break;
            }
            // Low byte of len minus tweak, wrapped into 0..255; for low byte 10 and tweak 20, key1
            // is 246.
            int key1 = (len & 0xff) - tweak;
            if (key1 < 0) {
                key1 += 256;
            }
            // Second byte of len minus tweak, wrapped the same way, gives the key for odd
            // positions.
            int key2 = (((len & 0xffff) >>> 8) - tweak);
            if (key2 < 0) {
                key2 += 256;
            }
            // Even and odd positions use separate running keys, so each key depends only on the
            // chars of its own parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ key1);
                    // The key rotates right by 3 within a byte and then mixes in the char just
                    // decoded, so each char's key depends on all earlier chars of its parity.
                    key1 = ((key1 >>> 3) | (key1 << 5)) ^ chars[i];
                    key1 = key1 & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ key2);
                    key2 = ((key2 >>> 3) | (key2 << 5)) ^ chars[i];
                    key2 = key2 & 255;
                }
            }
            result = new String(chars);
            // The interned result is cached, so later calls with the same key skip decoding and
            // return the same instance.
            decodedStrings[idx] = result.intern();
        }
        return decodedStrings[idx];
    }

}
