/*
 * Wraps one method record (a Handler) of its owning Bytecode, held as the inherited context, and
 * edits it in place. It copies a method from another class through a Remapper, reads and writes
 * access flags, annotations, signature, exceptions and raw attributes, and splices compiled source
 * text into the code. Most mutators call context.checkModify() first. Code edits compile text
 * through an InstructionWriter into a MethodWriter, splice the bytes through the body's
 * CodeReader, widen max stack and locals, and end with rebuildStackMap. Many branches read the
 * global Node.isEnabled()/isDisabled() switches, so one call can take different paths. Attribute
 * names come from decryptString, a lazily filled cache over a table that the static initializer
 * unpacks.
 */
package unnamed;

/**
 * Subclasses supply getKind and isStaticInit. Every other member works on the single methodInfo
 * record and the owning context from Node.
 */
public abstract class AbstractMethodBuilder extends Node {
   /**
    * The record that every accessor reads. overrideWith can replace it with a new Handler, so a
    * reference a caller got earlier from getMethodInfo then points at the old record.
    */
   protected Handler methodInfo;

   /**
    * owner becomes the Node context that every checkModify, getClassPool and rebuildClassFile call
    * below goes through. method is stored as given.
    */
   protected AbstractMethodBuilder(Bytecode owner, Handler method) {
      super(owner);
      this.methodInfo = method;
   }

   /**
    * Rebuilds this builder's method from source's record in this class's constant pool. The names
    * in the copy are rewritten through map, and optionally the super-call target is redirected to
    * this class's superclass.
    */
   void overrideWith(AbstractMethodBuilder source,
			    boolean makeBridge,
			    Remapper map)
	throws RewriteException
   {
      // When Node.isDisabled() is true, superclass names are compared and methodInfo is rebuilt.
      // Otherwise only the two superclass names are compared and methodInfo is kept.
      boolean discard = Node.isDisabled();
      Bytecode self = this.context;
      Handler origMethod = source.methodInfo;
      Bytecode other = source.getContext();
      ConstantPool cpool = self.getClassFile().getConstantPool();

      // The caller's map is wrapped in a new Remapper before the rename of source's class to this
      // class is added, so references to source's own class in the copy name this class instead.
      map = new Remapper(map);
      map.put(other.getName(), self.getName());
      try {
         boolean change = false;
         Bytecode otherSuper = other.getSuperclass();
         Bytecode selfSuper = self.getSuperclass();
         String superType = null;
         boolean apply;

         if (discard) {
            // Only when both superclasses resolve. For example, if source extends A and this class
            // extends B, map gains A to B, unless A already has an entry, because putIfAbsent
            // keeps the existing one.
            if (otherSuper != null && selfSuper != null) {
               String selfType = otherSuper.getName();
               superType = selfSuper.getName();
               if (!selfType.equals(superType)) {
                  // When source's superclass has this one looked-up name, no mapping is added;
                  // instead change is set, so the superclass is only applied later when makeBridge
                  // is true.
                  if (selfType.equals(decryptString(7607, -14600)))
                     change = true;
                  else
                     map.putIfAbsent(selfType, superType);
               }
            }

            // The new Handler is built against this class's cpool, so constant indices in the copy
            // refer to this class's pool and not to the pool of source.
            this.methodInfo = new Handler(cpool, origMethod.getName(), origMethod, map);

            // Without makeBridge the call ends here, and the rebuilt record keeps whatever
            // superclass reference map produced.
            if (!makeBridge)
               return;
            apply = change;
         } else {
            // In this branch both superclass names are read directly, and superType is applied
            // only when the two names are equal.
            String selfType = otherSuper.getName();
            superType = selfSuper.getName();
            apply = selfType.equals(superType);
         }

         if (apply)
            this.methodInfo.setSuperclass(superType);
      } catch (LookupException ls) {
         throw new RewriteException(ls);
      } catch (AnalyzerException br) {
         throw new RewriteException(br);
      }
   }

   @Override
   protected void appendState(StringBuffer buf) {
      buf.append(' ');
      buf.append(getKey());
      buf.append(' ');
      buf.append(this.methodInfo.getDescriptor());
   }

   public abstract String getKind();

   /**
    * checkModify runs first because callers may edit the returned record. peekMethodInfo hands out
    * the same object without that check, and the read-only methods here use it.
    */
   public Handler getMethodInfo() {
      this.context.checkModify();
      return this.methodInfo;
   }

   public Handler peekMethodInfo() {
      return this.methodInfo;
   }

   @Override
   public int getCount() {
      // Converts the class-file access flags to modifier bits through ModifierFlags. setCount
      // below applies the inverse conversion before storing.
      return ModifierFlags.toModifiers(this.methodInfo.getAccessFlags());
   }

   @Override
   public void setCount(int ifc) {
      this.context.checkModify();
      this.methodInfo.setAccessFlags(ModifierFlags.toAccessFlags(ifc));
   }

   @Override
   public boolean hasType(Class anno) {
      // Reads two annotation attributes of the method by name; either may be absent.
      // AnnotationReader then checks anno against both through the class pool.
      Handler mi = peekMethodInfo();
      AnnotationAttribute config = (AnnotationAttribute)mi.getAttribute(decryptString(7613, -6576));
      AnnotationAttribute clsConfig = (AnnotationAttribute)mi.getAttribute(decryptString(7610, -24074));

      return AnnotationReader.hasAnnotation(anno, getContext().getClassPool(), config, clsConfig);
   }

   @Override
   public Object newInstanceOf(Class anno) throws ClassNotFoundException {
      Handler mi = peekMethodInfo();
      AnnotationAttribute config = (AnnotationAttribute)mi.getAttribute(decryptString(7613, -6576));
      AnnotationAttribute clsConfig = (AnnotationAttribute)mi.getAttribute(decryptString(7610, -24074));

      return AnnotationReader.findAnnotation(anno, getContext().getClassPool(), config, clsConfig);
   }

   @Override
   public Object[] getItems() throws ClassNotFoundException {
      // The false flag makes readAnnotations report unresolvable classes as
      // ClassNotFoundException. toArray passes true and wraps any ClassNotFoundException that
      // still reaches it in a RuntimeException.
      return readAnnotations(false);
   }

   @Override
   public Object[] toArray() {
      try {
         return readAnnotations(true);
      } catch (ClassNotFoundException cnf) {
         throw new RuntimeException(decryptString(7603, -22053), cnf);
      }
   }

   /**
    * Reads a different pair of attribute names from hasType, and lets quiet choose how
    * AnnotationReader.toAnnotations treats classes it cannot resolve.
    */
   private Object[] readAnnotations(boolean quiet) throws ClassNotFoundException {
      Handler mi = peekMethodInfo();
      AnnotationAttribute config = (AnnotationAttribute)mi.getAttribute(decryptString(7604, -22758));
      AnnotationAttribute clsConfig = (AnnotationAttribute)mi.getAttribute(decryptString(7597, -3290));

      return AnnotationReader.toAnnotations(quiet, getContext().getClassPool(), config, clsConfig);
   }

   public Object[][] getParameterAnnotations()
	throws ClassNotFoundException
   {
      // Checked variant. getParameterAnnotationsQuiet below passes true and turns any
      // ClassNotFoundException into a RuntimeException.
      return readParameterAnnotations(false);
   }

   public Object[][] getParameterAnnotationsQuiet() {
      try {
         return readParameterAnnotations(true);
      } catch (ClassNotFoundException cnf) {
         throw new RuntimeException(decryptString(7595, -2337), cnf);
      }
   }

   Object[][] readParameterAnnotations(boolean quiet)
	throws ClassNotFoundException
   {
      // Both parameter-annotation attributes are fetched by name, and mi itself is passed as well,
      // so the reader has the method record alongside the two attributes.
      Handler mi = peekMethodInfo();
      ParameterAnnotationsAttribute config = (ParameterAnnotationsAttribute)mi.getAttribute(decryptString(7596, -6528));
      ParameterAnnotationsAttribute clsConfig = (ParameterAnnotationsAttribute)mi.getAttribute(decryptString(7614, 21566));

      return AnnotationReader.toParameterAnnotations(quiet, getContext().getClassPool(), config, clsConfig, mi);
   }

   public Bytecode[] getArgumentTypes() throws LookupException {
      // Parses the parameter list of the current descriptor and resolves each type through the
      // owner's class pool. An unknown type surfaces as LookupException.
      return DescriptorRemapper.parseParams(this.methodInfo.getDescriptor(), this.context.getClassPool());
   }

   Bytecode getReturnType() throws LookupException {
      // Resolves the return part of the descriptor the same way. rewriteMethod and rewriteCallBody
      // use it to type the compiled statements.
      return DescriptorRemapper.returnType(this.methodInfo.getDescriptor(), this.context.getClassPool());
   }

   @Override
   public String getLabel() {
      // Returns the descriptor string. setLabel below writes a signature attribute instead and
      // does not change this value.
      return this.methodInfo.getDescriptor();
   }

   @Override
   public String getDescription() {
      boolean debugging = Node.isEnabled();
      SignatureAttribute sa = (SignatureAttribute)this.methodInfo.getAttribute(decryptString(7612, -19341));

      // Returns null when Node.isEnabled() is false and the method has no signature attribute.
      // Otherwise the attribute's signature text is returned.
      if (!debugging && sa == null)
         return null;

      return sa.getSignature();
   }

   @Override
   public void setLabel(String newName) {
      // Stores newName as the text of a new SignatureAttribute in the method's own constant pool.
      this.context.checkModify();
      this.methodInfo.addAttribute(new SignatureAttribute(this.methodInfo
      .getConstantPool(),
                                              newName));
   }

   public Bytecode[] getExceptionTypes() throws LookupException {
      boolean debugging = Node.isEnabled();
      String[] en;
      ExceptionsAttribute ea = this.methodInfo.getExceptionsAttribute();

      // en stays null only when Node.isEnabled() is false and no exceptions attribute exists.
      // Otherwise the attribute's class names are resolved in one getAll call.
      if (!debugging && ea == null)
         en = null;
      else
         en = ea.getExceptions();
      
      return this.context.getClassPool().getAll(en);
   }

   public void setExceptionTypes(Bytecode[] exceptions) throws LookupException {
      // When Node.isEnabled() is true, the call checks modifiability and then returns without
      // changing anything.
      boolean discard = Node.isEnabled();
      this.context.checkModify();

      if (discard)
         return;

      // A null or empty array removes the exceptions attribute entirely instead of leaving an
      // empty one.
      if (exceptions == null || exceptions.length == 0) {
         this.methodInfo.removeExceptionsAttribute();

         return;
      } 
      String[] en = new String[exceptions.length];
      for (int i = 0; i < exceptions.length; i++)
         en[i] = exceptions[i].getName();

      ExceptionsAttribute ea = this.methodInfo.getExceptionsAttribute();

      // An existing attribute is reused, and one is created in the method's pool only when none
      // exists, so the method never ends up with two.
      if (ea == null) {
         ea = new ExceptionsAttribute(this.methodInfo.getConstantPool());
         this.methodInfo.addAttribute(ea);
      } 
      
      ea.setExceptions(en);
   }

   public abstract boolean isStaticInit();

   public void addAnnotation(String typeName) throws RewriteException {
      // Delegates with no value and no label, so recordProceed is skipped.
      addAnnotationWithValues(typeName, null, null);
   }

   public void addAnnotationWithValues(String typeName, String value,
					      String label)
	throws RewriteException
   {
      Bytecode self = this.context;
      // Mutating call: the owner must accept changes before anything is compiled.
      self.checkModify();

      try {
         InstructionWriter iw = new InstructionWriter(self);

         try {
            // recordProceed runs only with a label, and a failure there is wrapped separately from
            // compile failures.
            if (label != null) {
               iw.recordProceed(value, label);
            }
         } catch (ScriptException qe) {
            throw new RewriteException(qe);
         }

         // compileBody compiles typeName as a complete body for this method, and its code
         // attribute replaces the current one outright.
         MethodWriter mw = iw.compileBody(this, typeName);

         this.methodInfo.setCodeAttribute(mw.getCodeAttribute());
         // clear the abstract flag
         this.methodInfo.setAccessFlags(this.methodInfo.getAccessFlags() & ~0x400);
         // The stack map is rebuilt after the new code is set and the abstract flag cleared,
         // because it is derived from the code now installed. The class file is rebuilt last.
         this.methodInfo.rebuildStackMap(self.getClassPool(), self.getClassFile());
         this.context.rebuildClassFile();
      } catch (ScriptException ce) {
         throw new RewriteException(ce);
      } catch (AnalyzerException br) {
         throw new RewriteException(br);
      } 
   }

   /**
    * Copies oldMethod's code into config, translating constants into config's pool and renaming
    * from's class to to's through a new Remapper built from map.
    */
   static void copyMethodBody(Bytecode from, Handler oldMethod, Bytecode to, Handler config, Remapper map)

	throws RewriteException
   {
      to.checkModify();
      map = new Remapper(map);
      map.put(from.getName(), to.getName());
      try {
         MethodInfo body = oldMethod.getCode();
         // With no code in oldMethod, config keeps its own code. The abstract flag is still
         // cleared and the class file still rebuilt.
         if (body != null) {
            config.setCodeAttribute((MethodInfo)body.copy(config
            .getConstantPool(), map));
         } 
      } catch (MethodInfo.CodeException ce) {
         throw new RewriteException(ce);
      } 

      // clear the abstract flag
      config.setAccessFlags(config.getAccessFlags() & ~0x400);
      to.rebuildClassFile();
   }
   
   @Override
   public byte[] loadBytes(String label) {
      // Returns the raw bytes of the named attribute. null comes back only when Node.isDisabled()
      // is true and the attribute is missing.
      boolean cond = Node.isDisabled();
      Attribute attr = this.methodInfo.getAttribute(label);
      if (cond && attr == null) {
         return null;
      }
      return attr.getData();
   }

   @Override
   public void storeBytes(String label, byte[] b) {
      // Stores b as a raw attribute under label, in the method's constant pool.
      this.context.checkModify();
      this.methodInfo.addAttribute(new Attribute(this.methodInfo
      .getConstantPool(),
                                     label, b));
   }

   /**
    * Adds a static-style holder field under the first free numbered name, records the name with
    * the class pool, and then wraps this method's code with compiled statements that refer to that
    * field.
    */
   public void addSyntheticMethod(String reflectionAccessorName) throws RewriteException {
      Bytecode self = this.context;
      self.checkModify();

      ClassPool ce = self.getClassPool();

      int i = 0;
      String fullName;

      // Probes name0, name1 and so on. getField throws LookupException for a missing field, and
      // that ends the loop. For example, if name0 and name1 exist, the field becomes name2.
      do {
         fullName = decryptString(7592, 52) + i++;
         try {
            self.getField(fullName);
         } catch (LookupException ls) {
            break;
         } 
      } while (true);

      // Records the accessor name, this class's name and the chosen field name with the pool
      // before any lookup can fail.
      ce.recordCounter(reflectionAccessorName, this.context.getName(), fullName);

      try {
         Bytecode cb = ce.lookup(decryptString(7608, -22646));

         FieldNode fn = new FieldNode(cb, fullName, self);
         fn.setModifiers(9);
         // The field is added before any code mentions it, and it is initialised with a new
         // instance of the looked-up class cb.
         self.addField(fn, FieldNode.Initializer.byNewInstance(cb));

         // false skips the stack-map rebuild here, because rewriteCallBody right after rebuilds it
         // whenever it finishes normally.
         rewriteMethod(fullName + decryptString(7606, -4346), false);

         rewriteCallBody(fullName + decryptString(7605, -3501), true);
      } catch (LookupException br) {
         throw new RewriteException(br);
      } 
   }

   /**
    * Adds a named local that covers the whole code range, in a fresh slot at the current max
    * locals.
    */
   public void addLocalVariable(String variableName, Bytecode variableType) throws RewriteException {
      this.context.checkModify();

      boolean cond = Node.isEnabled();
      ConstantPool cpool = this.methodInfo.getConstantPool();
      MethodInfo body = this.methodInfo.getCode();
      Attribute found;
      // When Node.isEnabled() is false, a method without code is rejected, and the local-variable
      // table is looked up by name.
      if (cond)
         found = body;
      else if (body == null)
         throw new RewriteException(decryptString(7598, 7750));
      else
         found = body.getAttribute(decryptString(7599, -4302));

      LocalVariableEntry entries = (LocalVariableEntry)found;

      if (cond) {
         body.getAttributes().add(entries);
      } else if (entries == null) {
         entries = new LocalVariableEntry(cpool);
         body.getAttributes().add(entries);
      }

      // The slot number is read before max locals grows. For example, with max locals 3 and
      // dataSize 2, the variable takes slot 3 and max locals becomes 5.
      int inline = body.getMaxLocals();
      String descriptor = DescriptorRemapper.descriptorOf(variableType);
      int nameIndex = cpool.addUtf8(variableName);
      int descIndex = cpool.addUtf8(descriptor);

      // The entry spans offset 0 to the code length, so the variable is in scope for every
      // instruction.
      entries.addEntry(0, body.getCodeLength(), nameIndex, descIndex, inline);

      body.setMaxLocals(inline + DescriptorRemapper.dataSize(descriptor));
   }

   /**
    * Inserts a parameter at the front of the descriptor and moves the existing locals up to make
    * room.
    */
   public void addParameterValue(Bytecode variableType) throws RewriteException {
      this.context.checkModify();

      boolean cond = Node.isDisabled();
      String oldSig = this.methodInfo.getDescriptor();
      String newSig = DescriptorRemapper.insertParameter(variableType, oldSig);
      
      try {
         boolean isStatic = ModifierFlags.isStatic(getCount());
         // With Node.isDisabled() true the static test is inverted, so an instance method inserts
         // at slot 1, after this, and a static method at slot 0.
         if (cond) isStatic = !isStatic;
         int numArgs = isStatic ? 1 : 0;

         writeLocalVariable(numArgs, variableType, oldSig);

      } catch (AnalyzerException br) {
         throw new RewriteException(br);
      } 
      // The descriptor changes only after the locals were shifted. When writeLocalVariable throws,
      // the method keeps its old descriptor.
      this.methodInfo.setDescriptor(newSig);
   }

   /**
    * Appends a parameter at the end of the descriptor, after the existing parameter slots.
    */
   public void addInstruction(Bytecode variableType)
	throws RewriteException
   {
      this.context.checkModify();

      boolean discard = Node.isEnabled();
      String oldSig = this.methodInfo.getDescriptor();
      String newSig = DescriptorRemapper.appendParameter(variableType, oldSig);

      try {
         boolean isStatic = ModifierFlags.isStatic(getCount());
         // Inverted when Node.isEnabled() is false. For example, if parameterSize reports 3 for
         // (IJ)V, an instance method places the new parameter at slot 1 + 3 = 4.
         if (!discard) isStatic = !isStatic;
         int numArgs = isStatic ? 1 : 0;
         writeLocalVariable(numArgs + DescriptorRemapper.parameterSize(oldSig), variableType, oldSig);

      } catch (AnalyzerException br) {
         throw new RewriteException(br);
      } 
      this.methodInfo.setDescriptor(newSig);
   }

   /**
    * Opens j slots at index in the code, then adjusts each attribute in a chain. Each cast takes
    * the value fetched in the step before.
    */
   private void writeLocalVariable(int index, Bytecode type, String descriptor)
	throws AnalyzerException
   {
      boolean discard = Node.isDisabled();
      
      MethodInfo body = this.methodInfo.getCode();
      if (body != null) {
         int j = 1;
         char typeChar = 'L';
         int max = 0;

         boolean isPrimitive = type.isPrimitive();
         // When Node.isDisabled() is true, a primitive uses its own slot count and descriptor
         // character, and a reference type keeps j = 1 and 'L' but gets its class-constant index
         // in max.
         if (!discard) {
            max = isPrimitive ? 1 : 0;
         } else if (isPrimitive) {
            Symbol pc = (Symbol)type;
            j = pc.getDataSize();
            typeChar = pc.getDescriptor();
         } else {
            max = this.methodInfo.getConstantPool().addClass(type);
         }
         
         // The instruction operands are shifted first, and each following attribute applies the
         // same index and width, so the tables agree with the shifted code.
         body.shiftLocals(index, j);
         
         LocalVariableEntry lve = (LocalVariableEntry)body.getAttribute(decryptString(7600, 27330));
         Attribute next = lve;
         // Each attribute is adjusted only when present, and the next one is fetched by name only
         // in this mode.
         if (discard) {
            if (lve != null)
               lve.shiftIndex(index, j);
            next = body.getAttribute(decryptString(7594, -6276));
         }
         
         StackMapAttribute sma = (StackMapAttribute)next;
         next = sma;
         if (discard) {
            if (sma != null)
               sma.shiftIndex(index, j);
            next = body.getAttribute(decryptString(7611, -18026));
         }
         
         ParametersAttribute pa = (ParametersAttribute)next;
         next = pa;
         if (discard) {
            // The parameters record gets an inserted entry with the type tag from typeChar and the
            // class index in max.
            if (pa != null)
               pa.insertLocal(index, 
                    ParametersAttribute.typeTagOf(typeChar), max);
            next = body.getAttribute(decryptString(7593, -10090));
         }
         
         LineNumberTable lnt = (LineNumberTable)next;
         // The last attribute gets the same insertLocal as the parameters record.
         if (!discard || lnt != null) {
            lnt.insertLocal(index, ParametersAttribute.typeTagOf(typeChar), max);
         }
      } 
   }

   public void visit(MethodVisitor visitor) throws RewriteException {
      // The visitor receives the owning class, the record and its pool, and may change the code,
      // so modifiability is checked first.
      this.context.checkModify();
      
      ConstantPool cpool = this.methodInfo.getConstantPool();
      visitor.process(getContext(), this.methodInfo, cpool);
   }

   public void visit(ProxyRegistry registry) throws RewriteException {
      boolean discard = Node.isEnabled();
      // When Node.isEnabled() is false, a frozen owner is checked before registry.edit runs, and
      // checked again if edit returns true. Otherwise result stays the frozen flag, and only that
      // triggers the check.
      boolean result = this.context.isFrozen();
      if (!discard) {
         if (result) {
            this.context.checkModify();
         }
         result = registry.edit(this.context, this.methodInfo);
      }
      if (result) {
         this.context.checkModify();
      }
   }

   public void writeWithStack(String newBody) throws RewriteException {
      // Inserts at the start of the code and rebuilds the stack map afterwards.
      rewriteMethod(newBody, true);
   }

   /**
    * Compiles newBody with the parameters, the locals from index 0 and the return type in scope,
    * and inserts the bytes before the existing code.
    */
   private void rewriteMethod(String newBody, boolean insertStack)
	throws RewriteException
   {
      Bytecode self = this.context;
      boolean discard = Node.isDisabled();
      self.checkModify();

      MethodInfo body = this.methodInfo.getCode();
      // A method without code is rejected only when Node.isDisabled() is true.
      if (discard && body == null)
         throw new RewriteException(decryptString(7598, 7750));

      CodeReader cattr = body.getCode();
      InstructionWriter iw = new InstructionWriter(self);
      try {
         // Parameter names are recorded from the body after recordParams registers the argument
         // types, so the compiled statements can refer to the parameters.
         iw.recordParameterNames(body, iw.recordParams(getArgumentTypes(), ModifierFlags.isStatic(this.getCount())));

         iw.recordLocalVariables(body, 0);
         iw.recordType(getReturnType());
         iw.compileStatement(newBody);

         MethodWriter mw = iw.getBytecode();
         
         int stack = mw.getMaxStack();
         int locals = mw.getStackSize();

         // In this mode the limits only grow. For example, body max stack 4 with compiled 6 gives
         // 6, and compiled 2 keeps 4.
         if (discard) {
            if (stack > body.getMaxStack()) {
               body.setMaxStack(stack);
            }
            if (locals > body.getMaxLocals()) {
               body.setMaxLocals(locals);
            }
         } else if (stack > body.getMaxStack()) {
            body.setMaxLocals(locals);
         }

         // insertCode returns the offset of the inserted bytes. The compiled exception entries are
         // placed relative to that offset.
         int firstSplice = cattr.insertCode(mw
         .toByteArray());

         cattr.insertExceptionTable(mw.getCode(), firstSplice);

         // addSyntheticMethod passes false here because its next call rebuilds the stack map
         // anyway.
         if (insertStack)
            this.methodInfo.rebuildStackMap(self.getClassPool(), self.getClassFile());
      } catch (LookupException ls) {
         throw new RewriteException(ls);
      } catch (ScriptException qj1) {
         throw new RewriteException(qj1);
      } catch (AnalyzerException bs) {
         throw new RewriteException(bs);
      } 
   }

   public void appendBody(String newBody) throws RewriteException {
      // Runs newBody at every return without a catch-all handler, because insertStack is false.
      rewriteCallBody(newBody, false);
   }

   /**
    * Makes newBody run before each return, and with insertStack also as a catch-all handler that
    * rethrows. The handler and advice bytes are appended after the original code, and each return
    * is turned into a jump to the advice.
    */
   public void rewriteCallBody(String newBody, boolean insertStack)
	throws RewriteException
   {
      boolean discard = Node.isDisabled();

      Bytecode self = this.context; self.checkModify();

      ConstantPool cpool = this.methodInfo.getConstantPool();
      MethodInfo body = this.methodInfo.getCode();

      if (discard && body == null)
         throw new RewriteException(decryptString(7609, -19783));

      CodeReader cattr = body.getCode();

      // The writer starts from the body's own limits plus one local and one stack entry, and its
      // final limits are written back to the body at the end.
      MethodWriter methodWriter = new MethodWriter(cpool, 0, body.getMaxLocals() + 1);

      methodWriter.updateMaxStack(body.getMaxStack() + 1);

      InstructionWriter iw = new InstructionWriter(methodWriter, self);
      try {
         iw.recordParameterNames(body, iw.recordParams(getArgumentTypes(), ModifierFlags.isStatic(this.getCount())));

         Bytecode returnType = getReturnType();
         boolean isWide = true;

         // Reserves the local that holds the method's result while newBody runs. writeReturn and
         // writeCallArgs store to and load from that slot.
         int actualWriteCount = iw.recordReturnType(returnType, isWide);

         iw.recordLocalVariables(body, 0);

         // The handler part, if any, is emitted into the writer first. splitLength is its byte
         // count, and the advice follows it in the same buffer.
         int splitLength = writeReturn(insertStack, methodWriter, returnType, actualWriteCount, iw, newBody);

         int fcsz = cattr.getLength();

         if (discard && insertStack) {
            // A catch type of 0 in a JVM exception table matches any throwable. The range runs
            // from getCodeOffset to the old code end, and the handler sits where the appended
            // bytes will start.
            body.getExceptionTable().add(getCodeOffset(body), fcsz, fcsz, 0);
         }

         int adviceLength = 0;
         int cursor = 0;
         int op = 1;
         int last;

         while (true) {
            if (!cattr.hasMore()) {
               last = op;
               break;
            }

            int pos = cattr.getPc();
            // When Node.isEnabled() is true, the scan stops at the first position, and no return
            // is rewritten.
            if (!discard) {
               last = pos;
               break;
            }
            // fcsz marks the end of the original instructions, so the appended handler and advice
            // are never scanned as returns.
            if (pos >= fcsz) {
               last = op;
               break;
            }

            int opcode = cattr.getByte(pos);

            // the return instructions
            if (opcode == 176 || opcode == 172 || opcode == 174
                || opcode == 173 || opcode == 175 || opcode == 177) {
               // Only the first return found appends the handler and advice. op drops to 0, so
               // later returns reuse the same code.
               if (op != 0) {
                  adviceLength = writeCallArgs(methodWriter, iw, newBody, cpool, returnType, actualWriteCount);

                  int insertionLength = cattr.appendCode(methodWriter.toByteArray());
                  cattr.appendExceptionTable(methodWriter.getCode(), insertionLength);

                  // The advice is the last adviceLength bytes, so cursor is its start, and
                  // splitLength is recomputed as the handler's length in place.
                  cursor = cattr.getLength() - adviceLength;
                  splitLength = cursor - insertionLength;
                  op = 0;
               }

               // The return becomes a jump to the advice. Two returns both end up jumping to the
               // same cursor.
               writeJump(cattr, cursor, pos);

               // The jump can insert bytes, so the advice start and the end of the original code
               // are recomputed. This keeps the bound on the scan in step with the growth.
               cursor = cattr.getLength() - adviceLength;
               fcsz = cursor - splitLength;
            }
         } 

         // Under Node.isDisabled(), last = 1 means no return was found, so the writer's bytes are
         // appended here. last = 0 means they are already in place.
         if (!discard || last != 0) {
            if (discard)
               last = cattr.appendCode(methodWriter.toByteArray());

            cattr.appendExceptionTable(methodWriter.getCode(), last);
         } 
         
         // The writer's limits replace the body's. They started from the body's values plus one,
         // and grew during compilation.
         body.setMaxStack(methodWriter.getMaxStack());
         body.setMaxLocals(methodWriter.getStackSize());

         this.methodInfo.rebuildStackMap(self.getClassPool(), self.getClassFile());
      } catch (LookupException ls) {
         throw new RewriteException(ls);
      } catch (ScriptException qj1) {
         throw new RewriteException(qj1);
      } catch (AnalyzerException bs) {
         throw new RewriteException(bs);
      } 
      // The global switch changes only when Flags.current() is 0. It is then set to the negation
      // of the Node.isDisabled() value read on entry.
      if (Flags.current() != 0) {
         return;
      }
      Node.setEnabled(!discard);
   }

   /**
    * Emits the advice that runs before a return and returns its byte count. For example, a writer
    * at 10 bytes that ends at 25 gives 15.
    */
   private int writeCallArgs(MethodWriter methodWriter, InstructionWriter iw, String newBody, ConstantPool cpool, Bytecode returnType, int actualWriteCount)

	throws ScriptException
   {
      boolean discard = Node.isEnabled();
      int originalStack = methodWriter.getCodeLength();
      int i;

      // When Node.isEnabled() is false, the result is saved to its slot, newBody is compiled, and
      // the result is reloaded before the return opcode.
      if (!discard) {
         // A void method has no result, so null fills the slot. The plain return opcode 177 ends
         // the advice, and the stack is at least 1 for that null.
         if (returnType == Bytecode.VOID) {
            // aconst_null, then return
            methodWriter.emitLoadVar(1);
            methodWriter.storeRef(actualWriteCount);
            iw.compileStatement(newBody);
            methodWriter.emitLoadVar(177);
            if (methodWriter.getStackSize() < 1) {
               methodWriter.setStackSize(1);
            }
            i = methodWriter.getCodeLength();
            i -= originalStack;
            return i;
         }

         methodWriter.emitStoreOfType(actualWriteCount, returnType);
         iw.compileStatement(newBody);
         methodWriter.emitLoadOfType(actualWriteCount, returnType);
      }

      if (returnType.isPrimitive()) {
         // A primitive return uses the opcode the type supplies, so an int method ends with its
         // own return and not areturn.
         methodWriter.emitLoadVar(((Symbol)returnType).getReturnOp());
         if (!discard) {
            i = methodWriter.getCodeLength();
            i -= originalStack;
            return i;
         }
      }

      // areturn
      methodWriter.emitLoadVar(176);
      i = methodWriter.getCodeLength();

      i -= originalStack;

      return i;
   }

   /**
    * Replaces the return at len with a jump to cursor. setMark lets the target follow any bytes
    * inserted ahead of it, and getMark is read only after the gap is inserted.
    */
   private void writeJump(CodeReader cattr, int cursor, int len) throws AnalyzerException {
      boolean discard = Node.isEnabled();
      cattr.setMark(cursor);
      // The old return opcode is overwritten with byte 0, the JVM nop, and that byte becomes the
      // first byte of the jump.
      cattr.writeByte(0, len);

      // Distance test before insertion. For example, a return at 20 and advice at 100 give 100 + 2
      // - 20 = 82. That is under 32767, the largest signed 16-bit offset, so a 2-byte gap makes a
      // 3-byte goto.
      int branchDistance = cursor + 2 - len;
      if (!discard) {
         branchDistance = branchDistance > 32767 ? 1 : 0;
      }

      int insertionLength = branchDistance;
      if (!discard) {
         insertionLength = insertionLength != 0 ? 4 : 2;
      }

      // The position of the gap is where the jump opcode goes. cursorOffset is measured from there
      // to the moved mark.
      int gotoPC = cattr.insertGapAt(len, insertionLength, false).position;
      int cursorOffset = cattr.getMark() - gotoPC;
      int target;

      if (discard) {
         target = branchDistance;
      } else {
         // 200 is goto_w, 167 is goto
         if (branchDistance != 0) {
            cattr.writeByte(200, gotoPC);
            cattr.write32bit(cursorOffset, gotoPC + 1);
            return;
         }
         // The offset can pass 32767 only after the gap moved the mark. An extra 2 bytes then make
         // room for the 5-byte goto_w written below.
         if (cursorOffset <= 32767) {
            cattr.writeByte(167, gotoPC);
            cattr.writeShort(cursorOffset, gotoPC + 1);
            return;
         }
         target = cattr.insertGapAt(gotoPC, 2, false).position;
      }

      cattr.writeByte(200, target);
      cattr.write32bit(cattr.getMark() - target, target + 1);
   }

   /**
    * Builds the catch-all handler code: it saves the thrown object in a new local, gives the
    * result slot a default, runs newBody, reloads the object and throws it again. It returns the
    * byte count, or 0 without emitting anything when Node.isEnabled() is false and insertStack is
    * false.
    */
   private int writeReturn(boolean insertStack, MethodWriter methodWriter, Bytecode returnType, int actualWriteCount, InstructionWriter iw, String newBody) throws ScriptException {
      boolean discard = Node.isEnabled();
      if (!discard && !insertStack)
      {
         return 0;
      }
      int locals = methodWriter.getStackSize();
      // One extra local holds the thrown object. Its index is the old stack size read just before.
      methodWriter.addStackSize(1);
      
      int originalStack = methodWriter.getCodeLength();
      
      // On handler entry the JVM pushes the thrown object, and this store takes it off the stack
      // into that local.
      methodWriter.storeRef(locals);
      if (!discard) {
         // The result slot is set to the zero of the return type, for example 0.0 for D, 0L for J
         // and null for references, so newBody reads a defined value.
         if (returnType.isPrimitive()) {
            char typeChar = ((Symbol)returnType).getDescriptor();
            if (typeChar == 'D') {
               methodWriter.emitDoubleConst(0.0);
               methodWriter.storeDouble(actualWriteCount);
            } else if (typeChar == 'F') {
               methodWriter.emitFloatConst(0.0F);
               methodWriter.storeFloat(actualWriteCount);
            } else if (typeChar == 'J') {
               methodWriter.emitLongConst(0L);
               methodWriter.storeLong(actualWriteCount);
            } else if (typeChar == 'V') {
               methodWriter.emitLoadVar(1);
               methodWriter.storeRef(actualWriteCount);
            } else {
               methodWriter.emitIntConst(0);
               methodWriter.storeInt(actualWriteCount);
            }
         } else {
            // aconst_null
            methodWriter.emitLoadVar(1);
            methodWriter.storeRef(actualWriteCount);
         }
      } else {
         methodWriter.storeRef(actualWriteCount);
      }

      iw.compileStatement(newBody);
      // Reloading the saved object before athrow rethrows the original throwable after newBody
      // runs.
      methodWriter.loadRef(locals);
      // athrow
      methodWriter.emitLoadVar(191);

      int splitLength = methodWriter.getCodeLength() - originalStack;

      return splitLength;
   }

   public void addCall(String newBody, Bytecode returnType) throws RewriteException {
      // Uses a fixed looked-up descriptor for the variable that holds the caught object.
      addCallWithDescriptor(newBody, returnType, decryptString(7601, -31119));
   }

   /**
    * Appends a handler that catches returnType over the existing code, stores the caught object in
    * a new variable, and runs newBody.
    */
   public void addCallWithDescriptor(String newBody, Bytecode returnType, String descriptor)
	throws RewriteException
   {
      Bytecode self = this.context;
      self.checkModify();

      ConstantPool cpool = this.methodInfo.getConstantPool();

      boolean discard = Node.isDisabled();
      MethodInfo body = this.methodInfo.getCode();
      CodeReader cattr = body.getCode();

      MethodWriter methodWriter = new MethodWriter(cpool, body
      .getMaxStack(), body
      .getMaxLocals());

      // Room for the one stack entry the JVM pushes on handler entry.
      methodWriter.updateMaxStack(1);

      InstructionWriter iw = new InstructionWriter(methodWriter, self);
      try {
         iw.recordParams(getArgumentTypes(), ModifierFlags.isStatic(this.getCount()));

         // recordVariable names a local typed by returnType and descriptor, and the handler's
         // first instruction stores the caught object there.
         methodWriter.storeRef(iw.recordVariable(returnType, descriptor));

         iw.compileStatement(newBody);

         int stack = methodWriter.getMaxStack();
         int locals = methodWriter.getStackSize();

         // When Node.isDisabled() is true, limits only grow, in the same way as in rewriteMethod.
         if (discard) {
            if (stack > body.getMaxStack()) {
               body.setMaxStack(stack);
            }
            if (locals > body.getMaxLocals()) {
               body.setMaxLocals(locals);
            }
         } else if (stack > body.getMaxStack()) {
            body.setMaxLocals(locals);
         }

         // Read before the append, so it marks both the end of the protected range and the
         // handler's start.
         int firstSplice = cattr.getLength();

         int endGuardLength = cattr.appendCode(methodWriter
         .toByteArray());

         // The catch type is the class constant of returnType, so only that type and its
         // subclasses enter the handler.
         body.getExceptionTable().add(getCodeOffset(body), firstSplice, firstSplice, cpool.addClass(returnType));

         cattr.appendExceptionTable(methodWriter.getCode(), endGuardLength);

         this.methodInfo.rebuildStackMap(self.getClassPool(), self.getClassFile());
      } catch (LookupException ls) {
         throw new RewriteException(ls);
      } catch (ScriptException qj1) {
         throw new RewriteException(qj1);
      } catch (AnalyzerException bs) {
         throw new RewriteException(bs);
      } 
   }

   /**
    * Start offset used for the exception ranges added above; here it is always 0.
    */
   int getCodeOffset(MethodInfo body) throws RewriteException { return 0; }

   public int getLocalIndex(int oldIndex, String className) throws RewriteException {
      // Always passes wide = true, so code compiled from className is inserted as well.
      return allocateLocal(oldIndex, true, className);
   }

   /**
    * Finds the entry nearest oldIndex and returns its line. When wide is true, it first compiles
    * className and inserts it at the entry's index.
    */
   public int allocateLocal(int oldIndex, boolean wide, String className)
	throws RewriteException
   {
      boolean discard = Node.isEnabled();
      MethodInfo methodInfo = this.methodInfo.getCode();
      Attribute found;
      // When Node.isEnabled() is false, a method without code or without the named attribute is
      // rejected with RewriteException.
      if (discard)
         found = methodInfo;
      else if (methodInfo == null)
         throw new RewriteException(decryptString(7598, 7750));
      else
         found = methodInfo.getAttribute(decryptString(7602, -29334));

      InnerClassesAttribute inner = (InnerClassesAttribute)found;

      if (!discard && inner == null) {
         throw new RewriteException(decryptString(7615, 22814));
      }

      InnerClassesAttribute.Entry ice = inner.nearest(oldIndex);

      int localIndex = ice.line;
      int size = ice.index;

      // When Node.isEnabled() is true, 1 or 0 comes back for wide, and nothing is changed.
      if (discard) {
         return wide ? 1 : 0;
      }
      // Without wide, the line is only looked up, and the method is not touched.
      if (!wide) {
         return localIndex;
      }

      Bytecode self = this.context;
      self.checkModify();
      
      CodeReader cattr = methodInfo.getCode();
      
      InstructionWriter iw = new InstructionWriter(self);
      try {
         // Locals live at the entry's index are recorded, and the writer is seeded with the
         // current max locals, so the compiled count starts from the existing one.
         iw.recordLocalVariables(methodInfo, size);
         iw.recordParams(getArgumentTypes(), ModifierFlags.isStatic(this.getCount()));
         iw.setMaxLocals(methodInfo.getMaxLocals());

         iw.compileStatement(className);
         
         MethodWriter mw = iw.getBytecode();
         
         int locals = mw.getStackSize();
         int stack = mw.getMaxStack();
         
         // Max locals is taken from the compiled count, while max stack only grows.
         methodInfo.setMaxLocals(locals);
         if (stack > methodInfo.getMaxStack()) {
            methodInfo.setMaxStack(stack);
         }

         // Inserted at the entry's index, and the compiled exception entries are placed relative
         // to the returned length.
         int length = cattr.insertCodeAt(size, mw.toByteArray());

         cattr.insertExceptionTable(mw.getCode(), length);
         
         this.methodInfo.rebuildStackMap(self.getClassPool(), self.getClassFile());
           
         return localIndex;
      } catch (LookupException ls) {
         throw new RewriteException(ls);
      } catch (ScriptException qj1) {
         throw new RewriteException(qj1);
      } catch (AnalyzerException bs) {
         throw new RewriteException(bs);
      } 
   }

   /**
    * Packed table of 24 entries filled by the static initializer. decryptString reads it by index.
    */
   private static final String[] encryptedStrings;
   /**
    * Lazily filled cache of decoded entries, the same size as the table.
    */
   private static final String[] decryptedStrings;

   // unpacks the string table used by decryptString
   static {
      // Walks the data in chunks. Each chunk's length comes from the character just before it, and
      // each character is XORed with key ^ mask, where mask cycles over seven values by position.
      // For example, key 69 and position 0 give 69 ^ 109 = 40.
      String[] results = new String[24];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      int chunkLength = 9;
      int pos = -1;
      int key = 69;
      boolean secondBlock = false;
      // The loop runs only when the first block has characters.
      if (dataLength > 0)
      while (true) {
         // Skips the length character, or with pos at -1 moves to the start.
         pos++;
         char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 109;
                  break;
               case 1:
                  mask = 4;
                  break;
               case 2:
                  mask = 37;
                  break;
               case 3:
                  mask = 97;
                  break;
               case 4:
                  mask = 3;
                  break;
               case 5:
                  mask = 94;
                  break;
               default:
                  mask = 102;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);

         results[count++] = new String(chars).intern();

         // pos moves past the chunk. If data remains, the character at pos is the next chunk's
         // length, and the pos++ at the top skips over it.
         if ((pos += chunkLength) < dataLength) {
            chunkLength = data.charAt(pos);
            continue;
         }
         // After the first block the second is read once with key 49 and a first chunk of 22, and
         // then the loop ends.
         if (secondBlock)
            break;

         data = "";
         dataLength = "".length();
         chunkLength = 22;
         pos = -1;
         key = 49;
         secondBlock = true;
      }
      encryptedStrings = results;
      decryptedStrings = new String[24];
   }

   /**
    * Maps ident to a table slot and decodes that slot once, caching the result. The same ident
    * always returns the same interned string.
    */
   private static String decryptString(int ident, int region) {
      // For example, 7592 gives 20 and 7615 gives 3. Every ident used in this class, from 7592 to
      // 7615, lands in 0..23.
      int index = (ident ^ 0x1DBC) & 0xFFFF;
      // An empty slot yields the empty string, and nothing is cached for it.
      if (encryptedStrings[index] == null) return "";
      if (decryptedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int seed;
         // The low byte of the first character selects one of 256 seeds.
         switch (chars[0] & 0xff) {
            case 0:
               seed = 190;
               break;
            case 1:
               seed = 35;
               break;
            case 2:
               seed = 136;
               break;
            case 3:
               seed = 2;
               break;
            case 4:
               seed = 183;
               break;
            case 5:
               seed = 113;
               break;
            case 6:
               seed = 208;
               break;
            case 7:
               seed = 227;
               break;
            case 8:
               seed = 181;
               break;
            case 9:
               seed = 19;
               break;
            case 10:
               seed = 6;
               break;
            case 11:
               seed = 168;
               break;
            case 12:
               seed = 72;
               break;
            case 13:
               seed = 34;
               break;
            case 14:
               seed = 235;
               break;
            case 15:
               seed = 9;
               break;
            case 16:
               seed = 202;
               break;
            case 17:
               seed = 253;
               break;
            case 18:
               seed = 33;
               break;
            case 19:
               seed = 79;
               break;
            case 20:
               seed = 218;
               break;
            case 21:
               seed = 60;
               break;
            case 22:
               seed = 232;
               break;
            case 23:
               seed = 36;
               break;
            case 24:
               seed = 4;
               break;
            case 25:
               seed = 134;
               break;
            case 26:
               seed = 41;
               break;
            case 27:
               seed = 215;
               break;
            case 28:
               seed = 237;
               break;
            case 29:
               seed = 1;
               break;
            case 30:
               seed = 85;
               break;
            case 31:
               seed = 223;
               break;
            case 32:
               seed = 180;
               break;
            case 33:
               seed = 30;
               break;
            case 34:
               seed = 109;
               break;
            case 35:
               seed = 38;
               break;
            case 36:
               seed = 199;
               break;
            case 37:
               seed = 92;
               break;
            case 38:
               seed = 98;
               break;
            case 39:
               seed = 28;
               break;
            case 40:
               seed = 27;
               break;
            case 41:
               seed = 123;
               break;
            case 42:
               seed = 127;
               break;
            case 43:
               seed = 32;
               break;
            case 44:
               seed = 148;
               break;
            case 45:
               seed = 224;
               break;
            case 46:
               seed = 131;
               break;
            case 47:
               seed = 94;
               break;
            case 48:
               seed = 42;
               break;
            case 49:
               seed = 108;
               break;
            case 50:
               seed = 166;
               break;
            case 51:
               seed = 100;
               break;
            case 52:
               seed = 133;
               break;
            case 53:
               seed = 195;
               break;
            case 54:
               seed = 63;
               break;
            case 55:
               seed = 246;
               break;
            case 56:
               seed = 14;
               break;
            case 57:
               seed = 216;
               break;
            case 58:
               seed = 194;
               break;
            case 59:
               seed = 64;
               break;
            case 60:
               seed = 250;
               break;
            case 61:
               seed = 50;
               break;
            case 62:
               seed = 25;
               break;
            case 63:
               seed = 66;
               break;
            case 64:
               seed = 200;
               break;
            case 65:
               seed = 141;
               break;
            case 66:
               seed = 74;
               break;
            case 67:
               seed = 179;
               break;
            case 68:
               seed = 151;
               break;
            case 69:
               seed = 29;
               break;
            case 70:
               seed = 76;
               break;
            case 71:
               seed = 243;
               break;
            case 72:
               seed = 3;
               break;
            case 73:
               seed = 121;
               break;
            case 74:
               seed = 198;
               break;
            case 75:
               seed = 86;
               break;
            case 76:
               seed = 87;
               break;
            case 77:
               seed = 103;
               break;
            case 78:
               seed = 65;
               break;
            case 79:
               seed = 211;
               break;
            case 80:
               seed = 191;
               break;
            case 81:
               seed = 47;
               break;
            case 82:
               seed = 37;
               break;
            case 83:
               seed = 184;
               break;
            case 84:
               seed = 13;
               break;
            case 85:
               seed = 153;
               break;
            case 86:
               seed = 23;
               break;
            case 87:
               seed = 84;
               break;
            case 88:
               seed = 67;
               break;
            case 89:
               seed = 46;
               break;
            case 90:
               seed = 207;
               break;
            case 91:
               seed = 54;
               break;
            case 92:
               seed = 135;
               break;
            case 93:
               seed = 142;
               break;
            case 94:
               seed = 203;
               break;
            case 95:
               seed = 83;
               break;
            case 96:
               seed = 118;
               break;
            case 97:
               seed = 44;
               break;
            case 98:
               seed = 49;
               break;
            case 99:
               seed = 214;
               break;
            case 100:
               seed = 22;
               break;
            case 101:
               seed = 248;
               break;
            case 102:
               seed = 11;
               break;
            case 103:
               seed = 144;
               break;
            case 104:
               seed = 107;
               break;
            case 105:
               seed = 254;
               break;
            case 106:
               seed = 55;
               break;
            case 107:
               seed = 122;
               break;
            case 108:
               seed = 101;
               break;
            case 109:
               seed = 175;
               break;
            case 110:
               seed = 167;
               break;
            case 111:
               seed = 31;
               break;
            case 112:
               seed = 231;
               break;
            case 113:
               seed = 124;
               break;
            case 114:
               seed = 110;
               break;
            case 115:
               seed = 197;
               break;
            case 116:
               seed = 119;
               break;
            case 117:
               seed = 209;
               break;
            case 118:
               seed = 53;
               break;
            case 119:
               seed = 104;
               break;
            case 120:
               seed = 90;
               break;
            case 121:
               seed = 229;
               break;
            case 122:
               seed = 45;
               break;
            case 123:
               seed = 147;
               break;
            case 124:
               seed = 140;
               break;
            case 125:
               seed = 68;
               break;
            case 126:
               seed = 10;
               break;
            case 127:
               seed = 163;
               break;
            case 128:
               seed = 70;
               break;
            case 129:
               seed = 21;
               break;
            case 130:
               seed = 177;
               break;
            case 131:
               seed = 81;
               break;
            case 132:
               seed = 233;
               break;
            case 133:
               seed = 154;
               break;
            case 134:
               seed = 129;
               break;
            case 135:
               seed = 156;
               break;
            case 136:
               seed = 93;
               break;
            case 137:
               seed = 165;
               break;
            case 138:
               seed = 226;
               break;
            case 139:
               seed = 5;
               break;
            case 140:
               seed = 51;
               break;
            case 141:
               seed = 171;
               break;
            case 142:
               seed = 196;
               break;
            case 143:
               seed = 245;
               break;
            case 144:
               seed = 158;
               break;
            case 145:
               seed = 88;
               break;
            case 146:
               seed = 193;
               break;
            case 147:
               seed = 164;
               break;
            case 148:
               seed = 43;
               break;
            case 149:
               seed = 12;
               break;
            case 150:
               seed = 174;
               break;
            case 151:
               seed = 251;
               break;
            case 152:
               seed = 159;
               break;
            case 153:
               seed = 219;
               break;
            case 154:
               seed = 146;
               break;
            case 155:
               seed = 57;
               break;
            case 156:
               seed = 155;
               break;
            case 157:
               seed = 222;
               break;
            case 158:
               seed = 115;
               break;
            case 159:
               seed = 160;
               break;
            case 160:
               seed = 15;
               break;
            case 161:
               seed = 176;
               break;
            case 162:
               seed = 114;
               break;
            case 163:
               seed = 169;
               break;
            case 164:
               seed = 252;
               break;
            case 165:
               seed = 173;
               break;
            case 166:
               seed = 128;
               break;
            case 167:
               seed = 75;
               break;
            case 168:
               seed = 7;
               break;
            case 169:
               seed = 40;
               break;
            case 170:
               seed = 212;
               break;
            case 171:
               seed = 73;
               break;
            case 172:
               seed = 132;
               break;
            case 173:
               seed = 205;
               break;
            case 174:
               seed = 20;
               break;
            case 175:
               seed = 239;
               break;
            case 176:
               seed = 228;
               break;
            case 177:
               seed = 162;
               break;
            case 178:
               seed = 137;
               break;
            case 179:
               seed = 112;
               break;
            case 180:
               seed = 59;
               break;
            case 181:
               seed = 185;
               break;
            case 182:
               seed = 172;
               break;
            case 183:
               seed = 130;
               break;
            case 184:
               seed = 189;
               break;
            case 185:
               seed = 111;
               break;
            case 186:
               seed = 188;
               break;
            case 187:
               seed = 240;
               break;
            case 188:
               seed = 204;
               break;
            case 189:
               seed = 97;
               break;
            case 190:
               seed = 138;
               break;
            case 191:
               seed = 95;
               break;
            case 192:
               seed = 234;
               break;
            case 193:
               seed = 16;
               break;
            case 194:
               seed = 152;
               break;
            case 195:
               seed = 106;
               break;
            case 196:
               seed = 56;
               break;
            case 197:
               seed = 105;
               break;
            case 198:
               seed = 236;
               break;
            case 199:
               seed = 69;
               break;
            case 200:
               seed = 48;
               break;
            case 201:
               seed = 99;
               break;
            case 202:
               seed = 150;
               break;
            case 203:
               seed = 17;
               break;
            case 204:
               seed = 77;
               break;
            case 205:
               seed = 61;
               break;
            case 206:
               seed = 221;
               break;
            case 207:
               seed = 89;
               break;
            case 208:
               seed = 241;
               break;
            case 209:
               seed = 149;
               break;
            case 210:
               seed = 242;
               break;
            case 211:
               seed = 192;
               break;
            case 212:
               seed = 186;
               break;
            case 213:
               seed = 102;
               break;
            case 214:
               seed = 213;
               break;
            case 215:
               seed = 125;
               break;
            case 216:
               seed = 255;
               break;
            case 217:
               seed = 238;
               break;
            case 218:
               seed = 249;
               break;
            case 219:
               seed = 71;
               break;
            case 220:
               seed = 80;
               break;
            case 221:
               seed = 117;
               break;
            case 222:
               seed = 210;
               break;
            case 223:
               seed = 26;
               break;
            case 224:
               seed = 139;
               break;
            case 225:
               seed = 39;
               break;
            case 226:
               seed = 24;
               break;
            case 227:
               seed = 161;
               break;
            case 228:
               seed = 18;
               break;
            case 229:
               seed = 182;
               break;
            case 230:
               seed = 91;
               break;
            case 231:
               seed = 225;
               break;
            case 232:
               seed = 170;
               break;
            case 233:
               seed = 217;
               break;
            case 234:
               seed = 52;
               break;
            case 235:
               seed = 0;
               break;
            case 236:
               seed = 247;
               break;
            case 237:
               seed = 178;
               break;
            case 238:
               seed = 58;
               break;
            case 239:
               seed = 230;
               break;
            case 240:
               seed = 120;
               break;
            case 241:
               seed = 8;
               break;
            case 242:
               seed = 201;
               break;
            case 243:
               seed = 157;
               break;
            case 244:
               seed = 62;
               break;
            case 245:
               seed = 82;
               break;
            case 246:
               seed = 143;
               break;
            case 247:
               seed = 187;
               break;
            case 248:
               seed = 126;
               break;
            case 249:
               seed = 96;
               break;
            case 250:
               seed = 244;
               break;
            case 251:
               seed = 145;
               break;
            case 252:
               seed = 220;
               break;
            case 253:
               seed = 206;
               break;
            case 254:
               seed = 78;
               break;
            default:
               seed = 116;
               break;
         }
         // Each key is a byte of region minus the seed, modulo 256. For example, region 0x1234
         // with seed 0x40 gives an even key of 0x34 - 0x40 + 256 = 0xF4 and an odd key of 0x12 -
         // 0x40 + 256 = 0xD2.
         int evenKey = (region & 0xFF) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }
         int oddKey = ((region & 0xFFFF) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               // After each character, its key is rotated right by 3 within 8 bits and XORed with
               // the decoded character. Each position therefore depends on every earlier one of
               // the same parity, including position 0.
               evenKey = (((evenKey >>> 3) | (evenKey << 5)) ^ chars[i]) & 0xFF;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = (((oddKey >>> 3) | (oddKey << 5)) ^ chars[i]) & 0xFF;
            }
         }
         // Stored interned, so later calls return the cached string without decoding again.
         decryptedStrings[index] = new String(chars).intern();
      } 
      return decryptedStrings[index];
   }
}
