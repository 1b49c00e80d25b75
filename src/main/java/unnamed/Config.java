/*
 * Generates bytecode through a MethodWriter for script expressions, handling a few special names,
 * selections, walkers and calls itself and passing everything else to FlowBase. The paths that use
 * argTypes, targetName and typeName depend on defineArgs or defineArgsFull having set them; those
 * methods also register each argument as a local in a ScopeMap. With that state the visit methods
 * pack the arguments into an array, unpack an array back into the argument locals, cast or convert
 * values to the bound source type, or expand an argument-list name into one stack value per
 * argument. Each step records the type it left behind in exprType, arrayDim and className, and
 * later steps test those fields. Fixed strings come from decode, which rebuilds entries of a pool
 * filled in the static initializer and caches them.
 */
package unnamed;

public class Config extends FlowBase {
  /**
   * targetName is the script name for the whole argument array. typeName is the name that
   * countArgs and collectState expand into one value per argument. Both are set by defineArgsFull.
   */
  String targetName = null, typeName = null;
  /**
   * Declared argument types in slot order. While this is null, unpackArgs does nothing,
   * emitArgArray builds an empty array, and an argument named typeName adds no values.
   */
  Bytecode[] argTypes = null;
  /**
   * baseIndex is the slot where the receiver (if any) or the first argument sits. hasReceiver adds
   * one slot before the arguments. computeSlots combines the two.
   */
  private int baseIndex = 0;
  private boolean hasReceiver = false;
  /**
   * Descriptor text with slashes turned into dots. It is set only when defineArgsFull gets a
   * non-null descriptor, and visitNamed reads it.
   */
  private String descriptorText = null;
  public static final String POOLED_NAME;
  public static final String POOLED_LABEL;
  public static final String POOLED_KEY;
  /**
   * Type returned by returnType. The receiver branch of visitNamed throws while this is null.
   */
  private Bytecode receiverSource = null;
  /**
   * Type and name bound by bindSource. applyAction converts values to sourceType, and
   * visitStatementNode checks it against Bytecode.VOID.
   */
  Bytecode sourceType = null;
  String sourceName = null;
  private String sourceDesc = null;
  public static final String POOLED_TAG;

  /**
   * visitCall passes a call to handler only when handler is non-null and the call target equals
   * handlerName.
   */
  String handlerName = null;
  public static final String POOLED_TEXT;
  CallHandler handler = null;
  /**
   * ENCODED holds the pool built by the static initializer. DECODED caches the decode result for
   * each of the same 41 indices.
   */
  private static final String[] ENCODED;
  private static final String[] DECODED;

  /**
   * Slot of the first declared argument. For example, baseIndex 0 with a receiver gives 1, so
   * argument one follows the receiver in slot 0.
   */
  private int computeSlots() {
    return baseIndex + (hasReceiver ? 1 : 0);
  }

  /**
   * The RequestFlow gets this instance, so the flow it drives calls back into the overrides below.
   */
  public Config(MethodWriter methodWriter, Bytecode owner, ClassPool builder) {
    super(methodWriter, owner, builder);
    setFlow(new RequestFlow(owner, builder, this));
  }
  
  public void setHandler(CallHandler h, String name) {
    this.handlerName = name;
    this.handler = h;
  }

  /**
   * Acts only when the current result code is 344. It emits load 1 and then records a non-array
   * 307 result with a pooled class name. emitCast (for a VOID target) and runSetup rely on this to
   * normalise their result.
   */
  public void markDone() {
    if (exprType != 344) return;
    writer.emitLoadVar(1);
    exprType = 307;
    arrayDim = 0;
    className = decode(-19420, 11219);
  }

  @Override
  public void visitNamed(TargetNode v) throws ScriptException {
    // Each branch emits code and then records the resulting type. Names that match none of them go
    // to FlowBase.
    String name = v.getName();
    if (name.equals(targetName)) {
      // Packs all declared arguments, starting at their first slot, into a new one-dimensional
      // array.
      emitArgArray(writer, argTypes, computeSlots());
      exprType = 307;
      arrayDim = 1;
      className = decode(-19420, 11219);
    } else if (name.equals(decode(-19412, 8847))) {
      // Pushes the method descriptor built from sourceType and the argument types, then passes it
      // to a fixed static method that yields a one-dimensional array.
      writer.emitLdcString(DescriptorRemapper.methodDescriptor(sourceType, argTypes));
      writer.emitInvokeStaticNameDesc(decode(-19399, -19054), decode(-19396, 16301), decode(-19428, -28986));
      exprType = 307;
      arrayDim = 1;
      className = decode(-19427, -26830);
    } else if (name.equals(decode(-19431, 2893))) {
      // A receiver type is required because its array descriptor is the constant pushed next.
      if (receiverSource == null) throw new ScriptException(decode(-19430, 17871));
      writer.emitLdcString(DescriptorRemapper.arrayDescriptor(receiverSource));
      setPending(decode(-19421, -9689));
    } else if (name.equals(decode(-19414, 7324))) {
      String text = descriptorText;
      // descriptorText stays null until defineArgsFull receives a descriptor, so this name fails
      // before then.
      if (text == null) throw new ScriptException(decode(-19402, -20791));
      writer.emitLdcString(text);
      setPending(decode(-19419, 7190));
    } else {
      super.visitNamed(v);
    }
  }

  /**
   * Calls a fixed static owner and descriptor with the given member name, taking the string just
   * pushed by visitNamed. The result is recorded as a non-array 307 value.
   */
  private void setPending(String memberName) {
    writer.emitInvokeStaticNameDesc(decode(-19424, 5263), memberName, decode(-19406, 28026));
    exprType = 307;
    arrayDim = 0;
    className = decode(-19407, 21001);
  }

  @Override
  protected void visitSelection(BinaryNode selection, int op, Expression fn, Expression p, boolean meta) throws ScriptException {
    // Only a selection whose left side is the argument-array name is handled here. Every other
    // selection is left to FlowBase.
    boolean matched = (fn instanceof TargetNode) && ((TargetNode) fn).getName().equals(targetName);
    if (!matched) {
      super.visitSelection(selection, op, fn, p, meta);
      return;
    }
    // Operator 61 is the only one accepted on the argument-array name.
    if (op != 61) throw new ScriptException(decode(-19416, 30750) + targetName);
    p.accept(this);
    // The right side must have produced a one-dimensional 307 value before it can be split back
    // into the argument locals.
    if (arrayDim == 1 && exprType == 307) {
      unpackArgs(argTypes, writer);
    } else {
      throw new ScriptException(decode(-19398, -16919) + targetName);
    }
    // the array stays on the stack; drop it when its value is not used
    if (!meta) writer.emitLoadVar(87);
  }

  /**
   * Writes each array element back into its argument slot, starting at computeSlots. emitCast
   * calls setType with the element's type, so the isWide test that follows sees that element's
   * width. Each argument therefore advances the slot by 1 or 2, matching the layout defineArgsFull
   * created.
   */
  protected void unpackArgs(Bytecode[] argItems, MethodWriter writer) throws ScriptException {
    if (argItems == null) return;
    int varIdx = computeSlots();
    for (int i = 0, n = argItems.length; i < n; i++) {
      writer.emitLoadVar(89);
      writer.emitIntConst(i);
      writer.emitLoadVar(50);
      emitCast(argItems[i], writer);
      writer.emitStoreOfType(varIdx, argItems[i]);
      varIdx += (isWide(exprType, arrayDim)) ? 2 : 1;
    }
  }

  @Override
  public void visitWalker(Walker h) throws ScriptException {
    TypeNode path = h.getPath();
    // Only kind 0 walkers whose path holds exactly one NameNode are handled here. Anything else,
    // including a null path, goes to FlowBase.
    if (path == null || h.getKind() != 0) {
      super.visitWalker(h);
      return;
    }
    Expression first = path.getValue();
    if (!(first instanceof NameNode) || path.getNext() != null) {
      super.visitWalker(h);
      return;
    }
    String id = ((NameNode) first).getName();
    if (id.equals(sourceName)) {
      // Matching on sourceName comes before the pooled name, so a sourceName equal to that name
      // always takes this branch.
      applyAction(h);
    } else if (id.equals(decode(-19408, -17787))) {
      advance(h);
    } else {
      super.visitWalker(h);
    }
  }

  protected void applyAction(Walker h) throws ScriptException {
    h.getTarget().accept(this);
    // A result that is code 344, a reference or an array goes through emitCast, which throws for
    // 344 and otherwise casts or unboxes to sourceType.
    if (exprType == 344 || isReference(exprType) || arrayDim > 0) {
      emitCast(sourceType, writer);
      return;
    }
    // A primitive result can only be converted when sourceType is a Symbol. The conversion code is
    // taken from the Symbol's descriptor, and the recorded type becomes that code.
    if (!(sourceType instanceof Symbol)) throw new ScriptException(decode(-19417, 26484));
    Symbol symbol = (Symbol) sourceType;
    int op = Codes.typeCode(symbol.getDescriptor());
    emitConversion(exprType, op);
    exprType = op;
    arrayDim = 0;
    className = null;
  }

  protected void advance(Walker h) throws ScriptException {
    h.getTarget().accept(this);
    // Reference and array values are left as they are. Only a non-array primitive result is
    // wrapped.
    if (isReference(exprType) || arrayDim > 0) return;
    Bytecode w = typeResolver.resolveArray(exprType, arrayDim, className);
    // A resolved type that is not a Symbol emits nothing and keeps the previous type state.
    if (!(w instanceof Symbol)) return;
    Symbol symbol = (Symbol) w;
    String name = symbol.getWrapperName();
    writer.emitNewByName(name);
    writer.emitLoadVar(89);
    // The data size of the Symbol picks the stack operation: 94 when it is greater than 1,
    // otherwise 93.
    if (symbol.getDataSize() > 1) writer.emitLoadVar(94); else writer.emitLoadVar(93);
    writer.emitLoadVar(88);
    // The static method is called on the wrapper class. Its descriptor joins the primitive's
    // descriptor and a fixed suffix.
    writer.emitInvokeStaticName(name, decode(-19422, -12101), "" + symbol.getDescriptor() + decode(-19403, 8815));
    exprType = 307;
    arrayDim = 0;
    className = decode(-19397, 19819);
  }

  @Override
  public void visitCall(Call call) throws ScriptException {
    Expression fn = call.getFunction();
    if (!(fn instanceof TargetNode)) {
      super.visitCall(call);
      return;
    }
    String target = ((TargetNode) fn).getName();
    // The handler is checked before the pooled name, so it wins if handlerName equals that name.
    // The handler receives the raw argument list and emits its own code.
    if (handler != null && target.equals(handlerName)) {
      handler.handle(this, writer, call.getArguments());
    } else if (target.equals(decode(-19432, -6043))) {
      applyCursor(call.getArguments());
    } else {
      super.visitCall(call);
    }
  }

  /**
   * Turns the single argument into a dotted key and looks it up in the repository. The lookup
   * returns a pair whose two strings give the owner and name of a static field. That field is read
   * and passed to a fixed virtual call, which leaves a non-array result of code 324.
   */
  protected void applyCursor(TypeNode cursor) throws ScriptException {
    StringBuffer sb = new StringBuffer();
    // exactly one argument is accepted
    if (cursor == null || cursor.getNext() != null) throw new ScriptException(decode(-19437, -27300));
    writeExpression(sb, cursor.getValue());
    String key = sb.toString();
    Object[] pair = typeResolver.getRepository().find(key);
    // A key with no repository entry fails here, and the message includes the key.
    if (pair == null) throw new ScriptException(decode(-19393, -29784) + key);
    writer.emitGetStaticName((String) pair[0], (String) pair[1], decode(-19413, -2161));
    writer.emitInvokeVirtualName(decode(-19400, 3741), decode(-19405, -18356), decode(-19404, 5285));
    exprType = 324;
    arrayDim = 0;
    className = null;
  }

  /**
   * Flattens a chain of names joined by operator 46, writing the left side before the right. For
   * example, (a op46 b) op46 c gives "a.b.c". Any other node, or another operator, throws.
   */
  private static void writeExpression(StringBuffer sb, Expression p) throws ScriptException {
    if (p instanceof NameNode) {
      sb.append(((NameNode) p).getName());
      return;
    }
    if (p instanceof BinaryNode) {
      BinaryNode selection = (BinaryNode) p;
      if (selection.getOperator() == 46) {
        writeExpression(sb, selection.getLeft());
        sb.append('.');
        writeExpression(sb, selection.getRight());
        return;
      }
    }
    throw new ScriptException(decode(-19401, -30796));
  }

  /**
   * True only when argTypes is set and there is exactly one argument, a TargetNode named typeName.
   */
  public boolean isArgsPassthrough(TypeNode cursor) {
    if (argTypes == null) return false;
    if (cursor == null || cursor.getNext() != null) return false;
    Expression p = cursor.getValue();
    return p instanceof TargetNode && ((TargetNode) p).getName().equals(typeName);
  }

  @Override
  public int countArgs(TypeNode cursor) {
    String bn = this.typeName;
    int count = 0;
    for (;;) {
      if (cursor == null) return count;
      Expression p = cursor.getValue();
      if (p instanceof TargetNode && ((TargetNode) p).getName().equals(bn)) {
        if (argTypes != null) count += argTypes.length;
      } else {
        count++;
      }
      cursor = cursor.getNext();
    }
  }

  @Override
  public void collectState(TypeNode cursor, int[] ops, int[] usages, String[] section) throws ScriptException {
    Bytecode[] scope = this.argTypes;
    String bn = this.typeName;
    int i = 0;
    for (;;) {
      if (cursor == null) return;
      Expression p = cursor.getValue();
      if (p instanceof TargetNode && ((TargetNode) p).getName().equals(bn)) {
        if (scope != null) {
          int varIdx = computeSlots();
          int memberCount = scope.length;
          for (int k = 0; k < memberCount; k++) {
            Bytecode member = scope[k];
            varIdx += writer.emitLoadOfType(varIdx, member);
            // setType makes exprType, arrayDim and className describe the argument just loaded
            // before they are copied.
            setType(member);
            ops[i] = exprType;
            usages[i] = arrayDim;
            section[i] = className;
            i++;
          }
        }
      } else {
        // Any other argument is evaluated as a normal expression, and its result type is what is
        // recorded.
        p.accept(this);
        ops[i] = exprType;
        usages[i] = arrayDim;
        section[i] = className;
        i++;
      }
      cursor = cursor.getNext();
    }
  }

  /**
   * The order is fixed: the leading expression, then the expanded arguments, then the static call.
   * The arrays are sized with countArgs so that collectState fills them exactly.
   */
  void runSetup(Expression p, String owner, String name, String desc, TypeNode cursor) throws ScriptException {
    p.accept(this);
    int n = countArgs(cursor);
    int[] ops = new int[n];
    int[] usages = new int[n];
    String[] section = new String[n];
    collectState(cursor, ops, usages, section);
    writer.emitInvokeStaticName(owner, name, desc);
    setResultType(desc, false, false);
    // setResultType records the type from the descriptor. markDone then normalises a 344 result.
    markDone();
  }

  @Override
  protected void visitStatementNode(Statement statement) throws ScriptException {
    Expression p = statement.getValue();
    // When the bound source type is VOID, a returned value is evaluated and then discarded. A wide
    // result uses 88, any other result except 344 uses 87, and a 344 result emits no discard.
    // emitReturn then receives null.
    if (p != null && sourceType == Bytecode.VOID) {
      emitStatementValue(p);
      boolean wide = isWide(exprType, arrayDim);
      if (wide) {
        writer.emitLoadVar(88);
      } else if (exprType != 344) {
        writer.emitLoadVar(87);
      }
      p = null;
    }
    emitReturn(p);
  }

  /**
   * Records the source binding. A null desc returns -1 and allocates nothing. Otherwise a local is
   * added at the current maxLocals and registered in scope under the name desc. For example,
   * maxLocals 3 and a wide type return 3 and raise maxLocals to 5.
   */
  public int bindSource(Bytecode type, String source, String desc, ScopeMap scope) throws ScriptException {
    sourceType = type;
    sourceName = source;
    sourceDesc = desc;
    if (desc == null) return -1;
    int idx = getMaxLocals();
    setMaxLocals(idx + defineLocal(type, desc, idx, scope));
    return idx;
  }

  public void setReceiver(Bytecode receiver) {
    this.receiverSource = receiver;
  }

  @Override
  protected Bytecode returnType() {
    return receiverSource;
  }

  public int defineArgs(Bytecode[] argTypes, boolean isStatic, String prefix, String targetName, String typeName, ScopeMap scope) throws ScriptException {
    // An instance method gets a receiver slot, and a static one does not. Slots start at 0, and
    // the descriptor comes from computeDescriptor.
    return defineArgsFull(argTypes, isStatic, prefix, targetName, typeName, !isStatic, 0, computeDescriptor(), scope);
  }

  /**
   * Registers the receiver as prefix+"0" and the arguments as prefix+"1", prefix+"2" and so on, in
   * consecutive slots from slotStart. It returns the first free slot. For example, slotStart 0
   * with a receiver and types (narrow, wide) puts the receiver in 0, argument 1 in 1 and argument
   * 2 in 2–3, and returns 4.
   */
  public int defineArgsFull(Bytecode[] types, boolean isStatic, String prefix, String target, String type, boolean hasThis, int slotStart, String funcDesc, ScopeMap scope) throws ScriptException {
    this.argTypes = types;
    this.targetName = target;
    this.typeName = type;
    this.hasReceiver = hasThis;
    this.baseIndex = slotStart;
    // A null funcDesc keeps the descriptorText from an earlier call.
    if (funcDesc != null) this.descriptorText = Codes.slashesToDots(funcDesc);
    this.isStatic = isStatic;
    int idx = slotStart;
    if (hasThis) {
      String akey = prefix + "0";
      // The receiver entry is a non-array 307 whose class name is funcDesc with dots turned into
      // slashes.
      ScopeEntry entry = new ScopeEntry(307, Codes.dotsToSlashes(funcDesc), 0, idx++, new NameNode(akey));
      scope.put(akey, entry);
    }
    for (int i = 0; i < types.length; i++) {
      idx += defineLocal(types[i], prefix + (i + 1), idx, scope);
    }
    int maxLocal = getMaxLocals();
    // maxLocals is only raised here, never lowered, so locals allocated earlier keep their slots.
    if (maxLocal < idx) setMaxLocals(idx);
    return idx;
  }

  /**
   * Same allocation as bindSource but without touching the source fields. A null binding returns
   * -1 and allocates nothing.
   */
  public int defineNode(Bytecode w, String binding, ScopeMap scope) throws ScriptException {
    if (binding == null) return -1;
    int idx = getMaxLocals();
    setMaxLocals(idx + defineLocal(w, binding, idx, scope));
    return idx;
  }

  /**
   * Registers a local from the current type state and returns its width in slots. This overwrites
   * exprType, arrayDim and className as a side effect. A VOID type is registered as a non-array
   * 307 with the pooled class name.
   */
  private int defineLocal(Bytecode w, String name, int idx, ScopeMap scope) throws ScriptException {
    if (w == Bytecode.VOID) {
      exprType = 307;
      arrayDim = 0;
      className = decode(-19420, 11219);
    } else setType(w);
    ScopeEntry entry = new ScopeEntry(exprType, className, arrayDim, idx, new NameNode(name));
    scope.put(name, entry);
    return (isWide(exprType, arrayDim)) ? 2 : 1;
  }

  /**
   * Counts the leading characters equal to 91 as the array depth k and takes the type code from
   * the character at k. For a 307 code, the class name is the text between that character and the
   * last one. For example, a length-10 d with k = 2 keeps characters 3 through 8. A d made only of
   * 91 characters throws StringIndexOutOfBoundsException.
   */
  public void defineDescriptor(String d, String name, int idx, ScopeMap scope) throws ScriptException {
    int k = 0;
    while (d.charAt(k) == 91) k++;
    int op = Codes.typeCode(d.charAt(k));
    String usage = null;
    if (op == 307) {
      if (k == 0) usage = d.substring(1, d.length() - 1); else usage = d.substring(k + 1, d.length() - 1);
    }
    scope.put(name, new ScopeEntry(op, usage, k, idx, new NameNode(name)));
  }

  /**
   * Builds an array with one element per argument. Primitive arguments are wrapped through the
   * wrapper class's static method, whose descriptor is built from a one-element array reused each
   * time. References are loaded with loadRef. The slot advances by the load width for primitives
   * and by 1 for references. It returns 1 for the empty-array case and 8 otherwise.
   */
  public static int emitArgArray(MethodWriter writer, Bytecode[] argTypes, int idx) {
    if (argTypes == null) {
      writer.emitIntConst(0);
      writer.emitANewArray(decode(-19423, -31576));
      return 1;
    }
    Bytecode[] single = new Bytecode[1];
    int n = argTypes.length;
    writer.emitIntConst(n);
    writer.emitANewArray(decode(-19395, -9583));
    for (int i = 0; i < n; i++) {
      writer.emitLoadVar(89);
      writer.emitIntConst(i);
      boolean primitive = argTypes[i].isPrimitive();
      if (primitive) {
        Symbol symbol = (Symbol) argTypes[i];
        String name = symbol.getWrapperName();
        writer.emitNewByName(name);
        writer.emitLoadVar(89);
        idx += writer.emitLoadOfType(idx, symbol);
        single[0] = symbol;
        writer.emitInvokeStaticName(name, decode(-19425, 27102), DescriptorRemapper.methodDescriptor(Bytecode.VOID, single));
      } else {
        writer.loadRef(idx);
        idx++;
      }
      writer.emitLoadVar(83);
    }
    return 8;
  }

  /**
   * A VOID target only normalises the current result through markDone. A 344 value cannot be cast,
   * and the error names sourceName. A Symbol target is checked against its wrapper class and then
   * unboxed with the Symbol's own method. Other types get a plain checkcast. Both non-VOID paths
   * record the target type.
   */
  protected void emitCast(Bytecode w, MethodWriter writer) throws ScriptException {
    if (w == Bytecode.VOID) {
      markDone();
      return;
    }
    if (exprType == 344) throw new ScriptException(decode(-19409, -21236) + sourceName);
    if (w instanceof Symbol) {
      Symbol symbol = (Symbol) w;
      String name = symbol.getWrapperName();
      writer.emitCheckcastName(name);
      writer.emitInvokeVirtualName(name, symbol.getUnboxName(), symbol.getUnboxDescriptor());
      setType(w);
    } else {
      writer.emitCheckcast(w);
      setType(w);
    }
  }

  public void setType(Bytecode w) throws ScriptException {
    setTypeAtDepth(w, 0);
  }

  /**
   * Strips array levels by recursion, adding one to dims at each level. For example, a two-level
   * array of a primitive ends with that primitive's code, arrayDim 2 and a null className. A class
   * ends as 307 with a slash-separated className.
   */
  private void setTypeAtDepth(Bytecode w, int dims) throws ScriptException {
    if (w.isPrimitive()) {
      Symbol symbol = (Symbol) w;
      exprType = Codes.typeCode(symbol.getDescriptor());
      this.arrayDim = dims;
      className = null;
    } else if (w.isArray()) {
      try {
        setTypeAtDepth(w.getComponentType(), dims + 1);
      } catch (LookupException notFound) {
        throw new ScriptException(decode(-19429, 28064) + w.getName());
      }
    } else {
      exprType = 307;
      this.arrayDim = dims;
      className = Codes.dotsToSlashes(w.getName());
    }
  }

  /**
   * Emits a conversion only for a non-array primitive value, and then only when w is a Symbol. It
   * leaves exprType, arrayDim and className unchanged. Reference and array values emit nothing.
   */
  public void coerceTo(Bytecode w) throws ScriptException {
    if (arrayDim == 0 && !isReference(exprType)) {
      if (w instanceof Symbol) {
        Symbol symbol = (Symbol) w;
        emitConversion(exprType, Codes.typeCode(symbol.getDescriptor()));
      } else throw new ScriptException(decode(-19426, 5534));
    }
  }


  static {
    // Fills the 41-entry pool from two segments of length-prefixed chunks. Each character is XORed
    // with the segment key combined with a seven-step mask cycle. After each chunk, the character
    // that follows gives the next chunk's length, and the first segment's end switches to the
    // second segment with its own key and first length.
    String[] pool = new String[41];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0010';
    int position = -1;
    int key = 106;
    boolean lastSegment = false;
    // two segments of length-prefixed chunks, each segment masked with its own key
    if (dataLength > 0)
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 127; break;
          case 1: mask = 114; break;
          case 2: mask = 38; break;
          case 3: mask = 120; break;
          case 4: mask = 80; break;
          case 5: mask = 66; break;
          default: mask = 30; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      pool[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastSegment) break;
      data = "";
      dataLength = data.length();
      chunkLength = '&';
      position = -1;
      key = 101;
      lastSegment = true;
    }
    ENCODED = pool;
    DECODED = new String[41];
    // These constants are assigned after ENCODED and DECODED, because decode reads both arrays.
    POOLED_NAME = decode(-19415, -8276);
    POOLED_LABEL = decode(-19411, -17691);
    POOLED_TEXT = decode(-19410, -4090);
    POOLED_KEY = decode(-19394, 20846);
    POOLED_TAG = decode(-19418, 22175);
  }

  /**
   * The pool index is x XOR 0xffffb43b, kept to 16 bits. For example, -19420 is 0xFFFFB424, which
   * gives index 31. A first call decodes the entry and stores it in DECODED, and later calls
   * return that cached value.
   */
  private static String decode(int x, int y) {
    x = (x ^ 0xffffb43b) & 0xffff;
    if (ENCODED[x] == null) return "";
    if (DECODED[x] == null) {
      char[] d = ENCODED[x].toCharArray();
      int k;
      // The low byte of the entry's first character picks k from a 256-case table.
      switch (d[0] & 255) {
        case 0: k = 7; break;
        case 1: k = 3; break;
        case 2: k = 224; break;
        case 3: k = 205; break;
        case 4: k = 131; break;
        case 5: k = 76; break;
        case 6: k = 135; break;
        case 7: k = 66; break;
        case 8: k = 148; break;
        case 9: k = 111; break;
        case 10: k = 24; break;
        case 11: k = 154; break;
        case 12: k = 92; break;
        case 13: k = 160; break;
        case 14: k = 80; break;
        case 15: k = 35; break;
        case 16: k = 197; break;
        case 17: k = 9; break;
        case 18: k = 121; break;
        case 19: k = 249; break;
        case 20: k = 109; break;
        case 21: k = 184; break;
        case 22: k = 221; break;
        case 23: k = 169; break;
        case 24: k = 41; break;
        case 25: k = 34; break;
        case 26: k = 167; break;
        case 27: k = 50; break;
        case 28: k = 147; break;
        case 29: k = 126; break;
        case 30: k = 207; break;
        case 31: k = 116; break;
        case 32: k = 114; break;
        case 33: k = 183; break;
        case 34: k = 86; break;
        case 35: k = 101; break;
        case 36: k = 228; break;
        case 37: k = 175; break;
        case 38: k = 168; break;
        case 39: k = 254; break;
        case 40: k = 45; break;
        case 41: k = 120; break;
        case 42: k = 189; break;
        case 43: k = 0; break;
        case 44: k = 95; break;
        case 45: k = 236; break;
        case 46: k = 203; break;
        case 47: k = 52; break;
        case 48: k = 68; break;
        case 49: k = 37; break;
        case 50: k = 145; break;
        case 51: k = 129; break;
        case 52: k = 188; break;
        case 53: k = 170; break;
        case 54: k = 38; break;
        case 55: k = 81; break;
        case 56: k = 158; break;
        case 57: k = 11; break;
        case 58: k = 25; break;
        case 59: k = 87; break;
        case 60: k = 245; break;
        case 61: k = 49; break;
        case 62: k = 195; break;
        case 63: k = 138; break;
        case 64: k = 107; break;
        case 65: k = 42; break;
        case 66: k = 225; break;
        case 67: k = 229; break;
        case 68: k = 103; break;
        case 69: k = 99; break;
        case 70: k = 226; break;
        case 71: k = 94; break;
        case 72: k = 161; break;
        case 73: k = 156; break;
        case 74: k = 54; break;
        case 75: k = 204; break;
        case 76: k = 110; break;
        case 77: k = 118; break;
        case 78: k = 201; break;
        case 79: k = 70; break;
        case 80: k = 239; break;
        case 81: k = 29; break;
        case 82: k = 51; break;
        case 83: k = 47; break;
        case 84: k = 166; break;
        case 85: k = 137; break;
        case 86: k = 102; break;
        case 87: k = 39; break;
        case 88: k = 244; break;
        case 89: k = 251; break;
        case 90: k = 61; break;
        case 91: k = 79; break;
        case 92: k = 200; break;
        case 93: k = 136; break;
        case 94: k = 63; break;
        case 95: k = 177; break;
        case 96: k = 128; break;
        case 97: k = 159; break;
        case 98: k = 209; break;
        case 99: k = 248; break;
        case 100: k = 48; break;
        case 101: k = 180; break;
        case 102: k = 106; break;
        case 103: k = 78; break;
        case 104: k = 127; break;
        case 105: k = 73; break;
        case 106: k = 57; break;
        case 107: k = 46; break;
        case 108: k = 112; break;
        case 109: k = 119; break;
        case 110: k = 59; break;
        case 111: k = 149; break;
        case 112: k = 178; break;
        case 113: k = 5; break;
        case 114: k = 132; break;
        case 115: k = 60; break;
        case 116: k = 100; break;
        case 117: k = 74; break;
        case 118: k = 144; break;
        case 119: k = 62; break;
        case 120: k = 93; break;
        case 121: k = 31; break;
        case 122: k = 91; break;
        case 123: k = 150; break;
        case 124: k = 240; break;
        case 125: k = 98; break;
        case 126: k = 182; break;
        case 127: k = 8; break;
        case 128: k = 65; break;
        case 129: k = 233; break;
        case 130: k = 19; break;
        case 131: k = 97; break;
        case 132: k = 173; break;
        case 133: k = 241; break;
        case 134: k = 165; break;
        case 135: k = 32; break;
        case 136: k = 227; break;
        case 137: k = 153; break;
        case 138: k = 157; break;
        case 139: k = 88; break;
        case 140: k = 1; break;
        case 141: k = 176; break;
        case 142: k = 4; break;
        case 143: k = 151; break;
        case 144: k = 123; break;
        case 145: k = 194; break;
        case 146: k = 83; break;
        case 147: k = 172; break;
        case 148: k = 216; break;
        case 149: k = 67; break;
        case 150: k = 234; break;
        case 151: k = 215; break;
        case 152: k = 55; break;
        case 153: k = 222; break;
        case 154: k = 18; break;
        case 155: k = 212; break;
        case 156: k = 56; break;
        case 157: k = 217; break;
        case 158: k = 13; break;
        case 159: k = 53; break;
        case 160: k = 33; break;
        case 161: k = 231; break;
        case 162: k = 14; break;
        case 163: k = 17; break;
        case 164: k = 190; break;
        case 165: k = 115; break;
        case 166: k = 134; break;
        case 167: k = 232; break;
        case 168: k = 252; break;
        case 169: k = 142; break;
        case 170: k = 28; break;
        case 171: k = 21; break;
        case 172: k = 72; break;
        case 173: k = 82; break;
        case 174: k = 125; break;
        case 175: k = 75; break;
        case 176: k = 191; break;
        case 177: k = 171; break;
        case 178: k = 139; break;
        case 179: k = 27; break;
        case 180: k = 23; break;
        case 181: k = 186; break;
        case 182: k = 187; break;
        case 183: k = 246; break;
        case 184: k = 64; break;
        case 185: k = 146; break;
        case 186: k = 122; break;
        case 187: k = 96; break;
        case 188: k = 208; break;
        case 189: k = 192; break;
        case 190: k = 22; break;
        case 191: k = 164; break;
        case 192: k = 230; break;
        case 193: k = 155; break;
        case 194: k = 140; break;
        case 195: k = 220; break;
        case 196: k = 113; break;
        case 197: k = 162; break;
        case 198: k = 36; break;
        case 199: k = 15; break;
        case 200: k = 206; break;
        case 201: k = 214; break;
        case 202: k = 196; break;
        case 203: k = 30; break;
        case 204: k = 141; break;
        case 205: k = 242; break;
        case 206: k = 210; break;
        case 207: k = 235; break;
        case 208: k = 108; break;
        case 209: k = 71; break;
        case 210: k = 16; break;
        case 211: k = 117; break;
        case 212: k = 193; break;
        case 213: k = 179; break;
        case 214: k = 124; break;
        case 215: k = 58; break;
        case 216: k = 69; break;
        case 217: k = 10; break;
        case 218: k = 44; break;
        case 219: k = 90; break;
        case 220: k = 84; break;
        case 221: k = 105; break;
        case 222: k = 243; break;
        case 223: k = 237; break;
        case 224: k = 152; break;
        case 225: k = 26; break;
        case 226: k = 174; break;
        case 227: k = 85; break;
        case 228: k = 43; break;
        case 229: k = 104; break;
        case 230: k = 20; break;
        case 231: k = 211; break;
        case 232: k = 6; break;
        case 233: k = 163; break;
        case 234: k = 223; break;
        case 235: k = 130; break;
        case 236: k = 238; break;
        case 237: k = 253; break;
        case 238: k = 213; break;
        case 239: k = 218; break;
        case 240: k = 2; break;
        case 241: k = 250; break;
        case 242: k = 202; break;
        case 243: k = 199; break;
        case 244: k = 143; break;
        case 245: k = 198; break;
        case 246: k = 185; break;
        case 247: k = 247; break;
        case 248: k = 181; break;
        case 249: k = 89; break;
        case 250: k = 12; break;
        case 251: k = 77; break;
        case 252: k = 255; break;
        case 253: k = 219; break;
        case 254: k = 40; break;
        default: k = 133; break;
      }
      // k1 and k2 are the low and high bytes of y minus k, wrapped into 0–255. For y = 11219
      // (bytes 211 and 43), a k of 220 gives k1 = 247 and k2 = 79.
      int k1 = y & 255;
      k1 -= k;
      if (k1 < 0) {
        k1 += 256;
      }
      int k2 = (y & 65535) >>> 8;
      k2 -= k;
      if (k2 < 0) {
        k2 += 256;
      }
      // Even positions use k1 and odd positions use k2. After each use the key is rotated left by
      // 5 within eight bits and mixed with the decoded character, so each output depends on every
      // earlier character at the same parity.
      for (int j = 0; j < d.length; j++) {
        if (j % 2 == 0) {
          d[j] = (char)(d[j] ^ k1);
          k1 = (k1 << 5 | k1 >>> 3);
          k1 = (k1 ^ d[j]) & 255;
        } else {
          d[j] = (char)(d[j] ^ k2);
          k2 = (k2 << 5 | k2 >>> 3);
          k2 = (k2 ^ d[j]) & 255;
        }
      }
      DECODED[x] = (new String(d)).intern();
    }
    return DECODED[x];
  }
}
