/*
 * Resolves names from script code into classes, fields and overloaded methods held in a ClassPool.
 * Class lookups go through loadClass, which checks a name cache shared by every instance on the
 * same repository, then tries nested-class spellings, and finally tries the repository's packages.
 * Field, array and internal-name lookups are built on loadClass. Method resolution scores each
 * candidate descriptor with matchDescriptor, where a lower priority is a closer fit, and
 * searchMethod walks superclasses and interfaces. Static helpers translate type codes, descriptor
 * characters and modifier codes, and text used in names and messages is decoded from a static
 * table filled when the class is initialised.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public class Codes implements TypeLookup
{
    /**
     * Every class lookup goes through this repository, and it is also the key under which the
     * shared name cache is kept.
     */
    private ClassPool repository;
    /**
     * This instance's handle on the shared cache, fetched lazily by getLookupCache and then reused
     * without taking the lock again.
     */
    private Hashtable lookupCache = null;
    
    /**
     * Priority of an exact match; a positive priority counts the argument conversions needed, so
     * smaller is better.
     */
    private static final int FIRST_MATCH = 0;
    /**
     * Returned by matchDescriptor when the descriptor cannot take the given arguments.
     */
    private static final int NOT_FOUND = -1;
    private static final String cachedText;
    /**
     * Maps each repository, held weakly, to a WeakReference on its name cache, so this map keeps
     * neither the repository nor an unused cache alive.
     */
    private static WeakHashMap lookupCaches;
    /**
     * Encoded slots filled by the static initialiser; decryptString indexes this array and
     * decodedStrings with the same slot number.
     */
    private static final String[] encodedStrings;
    /**
     * Memo of decoded text per slot, so each slot is decoded at most once and later calls return
     * the same interned string.
     */
    private static final String[] decodedStrings;

    static {
        // Unpack the length-prefixed segments of both packed strings.
        String[] packedStrings = new String[19];
        // Next free slot in packedStrings, which has 19 entries, the same size as decodedStrings.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int segmentLength = 4;
        int offset = -1;
        int seed = 58;
        boolean lastPart = false;

        // Segments are read only when the first packed string has characters.
        if (packedLength > 0)
        while (true) {
            // The increment skips the length character read at the end of the previous pass; on
            // the first pass it moves offset from -1 to 0.
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int index = 0;

            do {
                int mask;
                switch (index % 7) {
                case 0: mask = 86; break;
                case 1: mask = 73; break;
                case 2: mask = 99; break;
                case 3: mask = 50; break;
                case 4: mask = 61; break;
                case 5: mask = 88; break;
                default: mask = 36; break;
                }
                // Each character is XORed with seed ^ mask, where the mask cycles through seven
                // constants by position; for example position 8 gives index % 7 = 1 and so the
                // mask 73.
                chars[index] = (char)(chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);

            packedStrings[count++] = new String(chars).intern();
            offset += segmentLength;

            if (offset < packedLength) {
                // Characters remain, so the character at offset gives the next segment's length,
                // and the next pass skips past it.
                segmentLength = packed.charAt(offset);
                continue;
            }

            if (lastPart)
                break;

            // The first packed string is used up, so the loop switches to the second one with its
            // own first-segment length and seed, and marks it so that running out again ends the
            // loop.
            packed = "";
            packedLength = packed.length();
            segmentLength = 9;
            offset = -1;
            seed = 101;
            lastPart = true;
        }

        encodedStrings = packedStrings;
        decodedStrings = new String[19];
        // decryptString reads encodedStrings and decodedStrings, so this call must come after both
        // assignments above.
        cachedText = decryptString(28077, 10997);
        lookupCaches = new WeakHashMap();
    }

    /**
     * One candidate method found during resolution: the class it was found in, the method, and its
     * priority from matchDescriptor.
     */
    public static class MemberMatch
    {
        public Bytecode owner;
        public Handler member;
        public int priority;
        
        public MemberMatch(Bytecode owner, Handler member, int priority)
        {
            this.owner = owner;
            this.member = member;
            this.priority = priority;
        }
        
        public boolean isStatic()
        {
            // Tests bit 0x0008, the JVM access flag for static, in the method's access flags.
            return (member.getAccessFlags() & 8) != 0;
        }
    }
    
    public Codes(ClassPool repository)
    {
        this.repository = repository;
    }
    
    public ClassPool getRepository()
    {
        return repository;
    }
    
    /**
     * Always throws; typeName and typeCode call it for codes or descriptor characters they cannot
     * map.
     */
    private static void throwError() throws ScriptException
    {
        throw new ScriptException(decryptString(28088, -9836));
    }

    /**
     * Find a method which is a match for the given arguments and member name.
     * The previous match is tried first when cls is the scope; an exact match
     * there is returned at once, otherwise the class hierarchy is searched.
     */
    public MemberMatch resolveMethod(Bytecode cls, Bytecode scope,
                                     Handler previousMatch,
                                     String name,
                                     int[] types, int[] arrayDepths,
                                     String[] typeNames) throws ScriptException
    {
        MemberMatch match = null;
        // The previous match is reused only when cls and scope are the same object; a different
        // name or a NOT_FOUND score falls through to a normal search.
        if (previousMatch != null && cls == scope) {
            if (previousMatch.getName().equals(name)) {
                int priority = matchDescriptor(previousMatch.getDescriptor(),
                                               types, arrayDepths, typeNames);
                
                if (priority != NOT_FOUND) {
                    match = new MemberMatch(cls, previousMatch, priority);
                                      
                    if (priority == FIRST_MATCH) 
                        return match;
                }
            }
        }
        
        // When a previous match is held, noOverride makes searchMethod discard non-exact
        // candidates, so the search can replace it only with an exact match. Example: previous
        // priority 2, and the search finds only priority 1 in cls; that candidate is discarded and
        // the previous match is returned.
        MemberMatch newMatch = searchMethod(cls, name, types, arrayDepths,
            typeNames, match != null);

        return (newMatch == null) ? match : newMatch;
    }
    
    /**
     * Look for a match in a class and its supertypes. The following rules apply
     *     An exact match in the class itself is returned at once.
     *     A match found in a supertype is returned.
     *     Otherwise the most-specific match of the class is returned.
     */
    private MemberMatch searchMethod(Bytecode cls, String name, 
                                     int[] types, int[] arrayDepths,
                                     String[] typeNames,
                                     boolean noOverride)
        throws ScriptException
    {
        MemberMatch match = null;
        int priority;

        ClassFile classFile = cls.getClassFile();
        
        if (classFile != null) {
            List list = classFile.getMethods();
            
            for (int i = 0, s = list.size(); i < s; i++) {
                Handler method = (Handler)list.get(i);
                
                if (method.getName().equals(name)) {
                    priority = matchDescriptor(method.getDescriptor(), types,
                                               arrayDepths, typeNames);
                    
                    if (priority != NOT_FOUND) {
                        MemberMatch newMatch;
                        newMatch = new MemberMatch(cls, method, priority);
                        
                        // If we have an exact match, bind to this.
                        if (priority == FIRST_MATCH)
                            return newMatch;
                        
                        // Keeps the lowest priority seen; on a tie the method that comes first in
                        // the class's method list wins.
                        if (match == null || (match.priority > priority))
                            match = newMatch;
                    }
                }
            }
        }
        
        // noOverride drops this class's non-exact candidate because the caller already holds one.
        // Finding a candidate here sets noOverride for the supertypes, so they can override it
        // only with an exact match. Example: B.foo(int) scores 1 for a short argument and is kept;
        // A.foo(short) in the superclass scores 0 and is returned instead, but an A.foo(int)
        // scoring 1 is dropped and B's match stands.
        if (noOverride)
            match = null;
        else if (match != null)
            noOverride = true;
        
        // Now check our superclass...
        int access = cls.getModifiers();
        boolean interfaceNode = ModifierFlags.isInterface(access);
        
        // A superclass that cannot be loaded is ignored, leaving this class's candidate as the
        // result.
        try {
            if (!interfaceNode) {
                Bytecode superclass = cls.getSuperclass();

                if (superclass != null) {
                    MemberMatch newMatch;
                    newMatch = searchMethod(superclass, name, types, arrayDepths,
                                             typeNames, noOverride);
                    if (newMatch != null)
                        return newMatch;
                }
            }
        }
        catch (LookupException lex) {
            // Not fatal, just keep the match.
        }
        
        // Concrete classes skip interfaces. Abstract classes search their interfaces after the
        // superclass chain, and interfaces search their superinterfaces first and then their
        // superclass.
        if (interfaceNode || ModifierFlags.isAbstract(access)) {
            // Interfaces and abstract classes also search their interfaces.
            try {
                Bytecode[] interfaces = cls.getInterfaces();
                
                for (int i = 0, s = interfaces.length; i < s; i++) {
                    MemberMatch newMatch;
                    newMatch = searchMethod(interfaces[i], name, types, arrayDepths,
                                             typeNames, noOverride);
                    // Return the first match found in an interface.
                    if (newMatch != null) {
                        return newMatch;
                    }
                }
                    
                if (interfaceNode) {
                    Bytecode superclass = cls.getSuperclass();

                    if (superclass != null) {
                        MemberMatch newMatch;
                        newMatch = searchMethod(superclass, name, types, arrayDepths,
                                                 typeNames, noOverride);
                                                 
                        if (newMatch != null) {
                            return newMatch;
                        }
                    }
                }
            }
            catch (LookupException lex) {
                // Not fatal errors.
            }
        }
        
            
        // Reached when no supertype returned anything: this is the class's best candidate, or null
        // when noOverride was passed in or nothing matched.
        return match;
    }
    
    /**
     * Check if the given descriptor can successfully match the arguments
     * according to the following rule: If all of the argument types can
     *                                  be promoted, return the priority of
     *                                  the match, otherwise NOT_FOUND.
     */
    private int matchDescriptor(String descriptor, int[] types, int[] arrayDepths,
                                String[] typeNames)
        throws ScriptException
    {
        // Walks the parameters of a JVM method descriptor one at a time, starting after the '(' at
        // index 0, and adds one to priority for each argument that needs a conversion. Example:
        // descriptor (IJ)V with argument codes 334 (typeCode of 'S') and 326 scores 1, since the
        // int parameter accepts the short and the long matches exactly.
        int priority = 0;
        int index = 1;
        int argCount = types.length;

        // A parameter count that differs from types.length rejects the descriptor before any
        // parsing.
        if (argCount != DescriptorRemapper.countParameters(descriptor))
            return NOT_FOUND;

        int length = descriptor.length();
        int count = 0;

        while (index < length) {
            char arg = descriptor.charAt(index++);
            
            // The closing parenthesis ends the parameters, and the score stands only if every
            // argument was consumed.
            if (arg == ')')
                return (count == argCount) ? priority : NOT_FOUND;
            
            if (count >= argCount)
                return NOT_FOUND;

            int paramDepth = 0;

            // Each leading '[' adds one to the parameter's array depth, leaving arg as the element
            // type character.
            while (arg == '[') {
                paramDepth++;
                arg = descriptor.charAt(index++);
            }
            
            // Code 412 adds nothing to priority. A primitive non-array parameter rejects it, and a
            // class name is skipped up to its ';'.
            if (types[count] == 412) {
                // Type code 412 matches any reference or array parameter.
                if (paramDepth == 0 && arg != 'L')
                    return NOT_FOUND;

                if (arg == 'L')
                    index = descriptor.indexOf(';', index) + 1;
            }
            else if (arrayDepths[count] != paramDepth) {
                // Differing array depths only match the class parameter checked below.
                if (paramDepth != 0 || arg != 'L' ||
                    !descriptor.startsWith(decryptString(28085, 9614), index))
                    return NOT_FOUND;

                // indexOf returns -1 when there is no ';', which makes index 0 and fails the check
                // below.
                index = descriptor.indexOf(';', index) + 1;
                priority++;

                if (index <= 0)
                    return NOT_FOUND;
            }
            else if (arg == 'L') {
                int end = descriptor.indexOf(';', index);

                // A class parameter accepts only an argument with the reference code 307, and a
                // name with no closing ';' is rejected.
                if (end < 0 || types[count] != 307)
                    return NOT_FOUND;

                String paramType = descriptor.substring(index, end);
                
                // If the types are the same, don't search further
                if (!paramType.equals(typeNames[count])) {
                    // The equality shortcut above compares with the slash-separated descriptor
                    // name; otherwise both names go through findClass, which accepts either
                    // separator.
                    Bytecode argType = findClass(typeNames[count]);

                    try {
                        if (!argType.isSubtypeOf(findClass(paramType)))
                            return NOT_FOUND;

                        priority++;
                    }
                    catch (LookupException lex) {
                        // A class that cannot be loaded while testing subtyping counts as
                        // compatible, at the same cost as a real widening.
                        priority++;
                    }
                }

                index = end + 1;
            }
            else {
                // Primitive parameters compare codes from typeCode, and the one accepted mismatch
                // costs one priority point.
                int paramCode = typeCode(arg);
                int argCode = types[count];

                if (paramCode != argCode) {
                    // An int parameter accepts short, byte and char arguments.
                    if (paramCode != 324 ||
                        (argCode != 334 && argCode != 303 && argCode != 306))
                        return NOT_FOUND;

                    priority++;
                }
            }
            
            count++;
        }

        // A descriptor without a closing parenthesis never matches.
        return NOT_FOUND;
    }

    /**
     * Looks up a field referenced from script code and turns every failure into a
     * PrefixedException tied to context. The class is loaded with noScope set, so no '$' retries
     * are made before resolveUnqualified is tried. The first failure message uses the name as
     * given, and the second uses the loaded class's slash-separated name, each with the member
     * name.
     */
    public FieldNode getMemberChecked(String name, NameNode member,
                                            Expression context)
        throws PrefixedException
    {
        String memberName = member.getName();
        Bytecode cls;

        try {
            cls = loadClass(slashesToDots(name), true);
        }
        catch (ScriptException ex) {
            throw new PrefixedException(name + "" + memberName,
                                                 context);
        }
        
        FieldNode f = null;
        try {
            f = cls.getField(memberName);
        }
        catch (LookupException lex) {
            String ownerName = dotsToSlashes(cls.getName());
            throw new PrefixedException(
                                         ownerName + "" + 
                                         memberName, context);
        }
        
        return f;
    }
    
    /**
     * Accepts a slash-separated class name and otherwise behaves as getMemberByName.
     */
    public FieldNode lookupMember(String name,
                                      NameNode member)
        throws ScriptException
    {
        return getMemberByName(slashesToDots(name), member);
    }
    
    /**
     * Loads the class with nested-name retries allowed; a missing field becomes a ScriptException
     * whose message ends with the field name.
     */
    public FieldNode getMemberByName(String name, NameNode member)
        throws ScriptException
    {
        Bytecode cls = loadClass(name, false);
        
        try {
            return cls.getField(member.getName());
        }
        catch (LookupException lex) {
            throw new ScriptException(
                                      decryptString(28083, 16355) +
                                      member.getName());
        }
    }
    
    /** Load the class named by the given TypeNode */
    public Bytecode resolveClass(TypeNode node) throws ScriptException
    {
        // ClassRef.joinName builds a dotted name from the node before loadClass resolves it.
        return loadClass(ClassRef.joinName(node, '.'), false);
    }

    /**
     * Accepts slash- or dot-separated names, since only slashes are rewritten.
     */
    public Bytecode findClass(String name) throws ScriptException
    {
        return loadClass(slashesToDots(name), false);
    }
    
    public Bytecode resolveClassRef(ClassRef ref) throws ScriptException
    {
        return resolveArray(ref.getTypeCode(), ref.getArrayDepth(), ref.getName());
    }
    
    /**
     * Builds the name of a class or array type and loads it. Code 307 names a class, and a depth
     * of 0 or less returns that class itself. Any other code is a primitive whose name comes from
     * typeName, which throws for unknown codes. The decoded suffix is appended once per array
     * level, so a depth of 2 appends it twice, and a zero or negative depth appends nothing.
     */
    public Bytecode resolveArray(int code, int arrayDepth, String name)
        throws ScriptException
    {
        String typeName = "";
        
        switch (code) {
        case 307:
            Bytecode cls = findClass(name);
            
            if (arrayDepth <= 0)
                return cls;
            
            typeName = cls.getName();
            break;
            
        default:
            typeName = typeName(code);
            break;
            
        }
        
        while (arrayDepth-- > 0) {
            typeName = typeName + decryptString(28091, -32243);
        }
        
        return loadClass(typeName, false);
    }
    
    /**
     * Maps a primitive type code to its name; the accepted codes are those typeCode returns other
     * than 307, and any other code throws through throwError.
     */
    static String typeName(int code)
        throws ScriptException
    {
        String name = "";
        
        switch (code) {
        case 301:
            name = decryptString(28090, 31136);
            break;
            
        case 306:
            name = decryptString(28082, -25327);
            break;
            
        case 303:
            name = decryptString(28092, 28587);
            break;
            
        case 334:
            name = decryptString(28081, 25821);
            break;
            
        case 324:
            name = decryptString(28087, 28249);
            break;

        case 326:
            name = decryptString(28093, -28655);
            break;
            
        case 317:
            name = decryptString(28094, -22047);
            break;
            
        case 312:
            name = decryptString(28078, -27878);
            break;
            
        case 344:
            name = decryptString(28089, -4960);
            break;

        default:
            throwError();
            break;
        }
        
        return name;
    }
    
    /**
     * Resolves a dotted class name in three stages: the shared cache, then loadClassOrNested, then
     * resolveUnqualified, which throws when every stage fails. A success is cached under the
     * requested spelling, so a later call with the same spelling goes straight to the repository
     * with the resolved name.
     */
    public Bytecode loadClass(String name, boolean noScope)
        throws ScriptException
    {
        Hashtable hashtable = getLookupCache();
        Object o = hashtable.get(name);
        
        // The comparison is by reference, so only an entry that is the same interned string
        // decoded for this id stops the lookup with an error.
        if (o == decryptString(28095, -4721))
            throw new ScriptException(decryptString(28086, 9565) + name);
        
        if (o != null) {
            try {
                // If the repository no longer finds a cached name, the code falls through to a
                // full resolution, whose result overwrites the entry.
                return repository.lookup((String)o);
            }
            catch (LookupException lex) {
            }
        }
        
        Bytecode w;
        try {
            w = loadClassOrNested(name, noScope);
        }
        catch (LookupException lex2) {
            w = resolveUnqualified(name);
        }
        
        // Cache the resolved name for later lookups.
        hashtable.put(name, w.getName());
        return w;
    }
    
    /**
     * Counts the repositories that currently have an entry; WeakHashMap drops an entry once its
     * repository is garbage collected.
     */
    public static int getCacheSize()
    {
        return lookupCaches.size();
    }
    
    private Hashtable getLookupCache()
    {
        Hashtable cache = lookupCache;
        
        // The lock makes concurrent first calls for one repository agree on a single table. A
        // table whose WeakReference was cleared is replaced, and a table stays reachable only
        // through the lookupCache fields of instances holding it.
        if (cache == null) {
            // The cache is shared by all instances using the same repository.
            synchronized (Codes.class) {
                WeakReference reference;
                reference = (WeakReference)lookupCaches.get(repository);
                if (reference != null)
                    cache = (Hashtable)reference.get();

                if (cache == null) {
                    cache = new Hashtable();
                    reference = new WeakReference(cache);
                    lookupCaches.put(repository, reference);
                }
            }
            lookupCache = cache;
        }
        
        return cache;
    }
    
    /**
     * Fallback for a simple name with no '.': the name is tried in each package the repository
     * reports, in that order, and the first hit is returned. The package name itself is also tried
     * as a class when an endsWith test on the name passes. Dotted names skip the search. On
     * failure the string decoded for id 28076 is cached under the name, and a ScriptException is
     * thrown.
     */
    private Bytecode resolveUnqualified(String name)
        throws ScriptException
    {
        if (name.indexOf('.') < 0) {
            // Try the name inside each known package.
            Iterator iterator = repository.packageNames();
            
            while (iterator.hasNext()) {
                String pkg = (String)iterator.next();
                String matchName = pkg + '.' + name;
                try {
                    return repository.lookup(matchName);
                }
                catch (LookupException lex) {
                }
                
                try {
                    if (pkg.endsWith("" + name))
                        return repository.lookup(pkg);
                }
                catch (LookupException lex) {
                }
            }
        }

        // Store a marker for the unresolved name.
        getLookupCache().put(name, decryptString(28076, -21093));

        throw new ScriptException(decryptString(28080, 2309) + name);
    }

    
    /**
     * Load a class by the given name. Each time the lookup fails and scoping
     * is allowed, the last period is replaced by '$' to look for a nested
     * class.
     */
    private Bytecode loadClassOrNested(String name, boolean noScope)
        throws LookupException
    {
        Bytecode w = null;

        // we also check for nested class names with $'s
        while (w == null) {
            try {
                w = repository.lookup(name);
            }
            catch (LookupException lex) {
                int i;

                i = name.lastIndexOf('.');
                
                if (noScope || i < 0)
                    throw lex;

                StringBuffer buffer = new StringBuffer(name);
                buffer.setCharAt(i, '$');
                name = buffer.toString();
            }
        }

        return w;
    }

    /** 
     * Returns the slash-separated name of the class named by the node,
     * or null if the node is null.
     */
    public String getClassName(TypeNode node) throws ScriptException
    {
        return node == null ? null : dotsToSlashes(resolveClass(node).getName());
    }
    
    /**
     * Returns the slash-separated name of the class found by findClass, or null for a null name.
     */
    public String getInternalName(String name) throws ScriptException
    {
        return (name == null) ? null : dotsToSlashes(findClass(name).getName());
    }
    
    /**
     * Returns the superclass or throws: a null superclass and a LookupException both become a
     * ScriptException naming the class.
     */
    public static Bytecode getSuperclass(Bytecode cls) throws ScriptException
    {
        try {
            Bytecode superclass = cls.getSuperclass();
            
            if (superclass != null)
                return superclass;
        }
        catch (LookupException dex) {
            // Don't worry about it, report the error below
        }
        
        throw new ScriptException
            (decryptString(28084, 31506) + cls.getName());
    }

    /**
     * Converts a dotted class name to the slash-separated internal form used in descriptors.
     */
    public static String dotsToSlashes(String s)
    {
        return s.replace('.','/');
    }
    
    public static String slashesToDots(String s)
    {
        return s.replace('/','.');
    }

    /**
     * Get the type code corresponding to the given type character. This is
     * the first character of a type descriptor.
     */
    public static int typeCode(char t)
        throws ScriptException
    {
        // Class ('L') and array ('[') descriptors share code 307, and any other unlisted character
        // throws through throwError.
        switch (t) {
        case 'B':
            return 303;
            
        case 'C':
            return 306;

        case 'D':
            return 312;

        case 'F':
            return 317;
            
        case 'I':
            return 324;

        case 'J':
            return 326;

        case 'L':
        case '[':
            return 307;

        case 'S':
            return 334;

        case 'V':
            return 344;

        case 'Z':
            return 301;
        }

        throwError();
        return 344;
    }

    /**
     * Get the access flag bits from a given modifier list.
     */
    public static int getModifiers(TypeNode node) {
        int bits = 0;
        
        while (node != null) {
            
            ModifierAttribute attr = (ModifierAttribute)node.getValue();
            node = node.getNext();
            
            int flag = attr.getCode();
            switch (flag) {
                case 332: // public
                    bits |= 0x0001;
                    break;
                    
                case 300: // abstract
                    bits |= 0x0400;
                    break;
                    
                case 335: // static
                    bits |= 0x0008;
                    break;
                    
                case 315: // final
                    bits |= 0x0010;
                    break;
                    
                case 331: // protected
                    bits |= 0x0004;
                    break;
                    
                case 330: // private
                    bits |= 0x0002;
                    break;
                    
                case 345: // volatile
                    bits |= 0x0040;
                    break;
                    
                case 342: // transient
                    bits |= 0x0080;
                    break;

                case 338: // synchronized
                    bits |= 0x0020;
                    break;

                case 347: // strictfp
                    bits |= 0x0800;
                    break;
            }
        }
        
        return bits;
    }
    
    /**
     * Returns the decoded text for a slot of encodedStrings and decodes it on first use. The slot
     * is (id ^ 0x6dbc) & 0xffff, so id 28077 (0x6DAD) selects slot 17. An empty slot yields an
     * empty string, and an id whose slot falls outside 0 to 18 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String decryptString(int id, int key)
    {
        int index = (id ^ 0x6dbc) & 0xffff;
        if (encodedStrings[index] == null) return "";

        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int mask;

            // The low byte of the first encoded character selects one byte from a fixed 256-entry
            // table, and that byte is subtracted from both halves of key.
            switch (chars[0] & 0xff) {
            case 0: mask = 91; break;
            case 1: mask = 68; break;
            case 2: mask = 142; break;
            case 3: mask = 66; break;
            case 4: mask = 107; break;
            case 5: mask = 18; break;
            case 6: mask = 83; break;
            case 7: mask = 168; break;
            case 8: mask = 53; break;
            case 9: mask = 165; break;
            case 10: mask = 164; break;
            case 11: mask = 131; break;
            case 12: mask = 43; break;
            case 13: mask = 121; break;
            case 14: mask = 17; break;
            case 15: mask = 47; break;
            case 16: mask = 97; break;
            case 17: mask = 180; break;
            case 18: mask = 147; break;
            case 19: mask = 209; break;
            case 20: mask = 34; break;
            case 21: mask = 25; break;
            case 22: mask = 149; break;
            case 23: mask = 27; break;
            case 24: mask = 193; break;
            case 25: mask = 176; break;
            case 26: mask = 109; break;
            case 27: mask = 86; break;
            case 28: mask = 240; break;
            case 29: mask = 171; break;
            case 30: mask = 237; break;
            case 31: mask = 114; break;
            case 32: mask = 148; break;
            case 33: mask = 157; break;
            case 34: mask = 71; break;
            case 35: mask = 7; break;
            case 36: mask = 32; break;
            case 37: mask = 110; break;
            case 38: mask = 123; break;
            case 39: mask = 133; break;
            case 40: mask = 253; break;
            case 41: mask = 155; break;
            case 42: mask = 70; break;
            case 43: mask = 90; break;
            case 44: mask = 78; break;
            case 45: mask = 93; break;
            case 46: mask = 64; break;
            case 47: mask = 219; break;
            case 48: mask = 8; break;
            case 49: mask = 79; break;
            case 50: mask = 213; break;
            case 51: mask = 29; break;
            case 52: mask = 11; break;
            case 53: mask = 170; break;
            case 54: mask = 122; break;
            case 55: mask = 205; break;
            case 56: mask = 241; break;
            case 57: mask = 72; break;
            case 58: mask = 81; break;
            case 59: mask = 75; break;
            case 60: mask = 224; break;
            case 61: mask = 246; break;
            case 62: mask = 87; break;
            case 63: mask = 84; break;
            case 64: mask = 106; break;
            case 65: mask = 183; break;
            case 66: mask = 108; break;
            case 67: mask = 160; break;
            case 68: mask = 118; break;
            case 69: mask = 235; break;
            case 70: mask = 162; break;
            case 71: mask = 200; break;
            case 72: mask = 65; break;
            case 73: mask = 249; break;
            case 74: mask = 50; break;
            case 75: mask = 194; break;
            case 76: mask = 61; break;
            case 77: mask = 163; break;
            case 78: mask = 229; break;
            case 79: mask = 161; break;
            case 80: mask = 158; break;
            case 81: mask = 52; break;
            case 82: mask = 252; break;
            case 83: mask = 85; break;
            case 84: mask = 254; break;
            case 85: mask = 119; break;
            case 86: mask = 37; break;
            case 87: mask = 204; break;
            case 88: mask = 111; break;
            case 89: mask = 220; break;
            case 90: mask = 3; break;
            case 91: mask = 181; break;
            case 92: mask = 150; break;
            case 93: mask = 40; break;
            case 94: mask = 145; break;
            case 95: mask = 215; break;
            case 96: mask = 130; break;
            case 97: mask = 169; break;
            case 98: mask = 92; break;
            case 99: mask = 42; break;
            case 100: mask = 89; break;
            case 101: mask = 88; break;
            case 102: mask = 234; break;
            case 103: mask = 82; break;
            case 104: mask = 211; break;
            case 105: mask = 156; break;
            case 106: mask = 196; break;
            case 107: mask = 255; break;
            case 108: mask = 243; break;
            case 109: mask = 250; break;
            case 110: mask = 12; break;
            case 111: mask = 6; break;
            case 112: mask = 54; break;
            case 113: mask = 216; break;
            case 114: mask = 210; break;
            case 115: mask = 2; break;
            case 116: mask = 33; break;
            case 117: mask = 153; break;
            case 118: mask = 19; break;
            case 119: mask = 214; break;
            case 120: mask = 24; break;
            case 121: mask = 242; break;
            case 122: mask = 56; break;
            case 123: mask = 192; break;
            case 124: mask = 117; break;
            case 125: mask = 154; break;
            case 126: mask = 247; break;
            case 127: mask = 57; break;
            case 128: mask = 152; break;
            case 129: mask = 129; break;
            case 130: mask = 49; break;
            case 131: mask = 201; break;
            case 132: mask = 80; break;
            case 133: mask = 63; break;
            case 134: mask = 188; break;
            case 135: mask = 185; break;
            case 136: mask = 102; break;
            case 137: mask = 232; break;
            case 138: mask = 101; break;
            case 139: mask = 132; break;
            case 140: mask = 28; break;
            case 141: mask = 95; break;
            case 142: mask = 167; break;
            case 143: mask = 112; break;
            case 144: mask = 146; break;
            case 145: mask = 48; break;
            case 146: mask = 236; break;
            case 147: mask = 51; break;
            case 148: mask = 230; break;
            case 149: mask = 0; break;
            case 150: mask = 115; break;
            case 151: mask = 195; break;
            case 152: mask = 100; break;
            case 153: mask = 35; break;
            case 154: mask = 179; break;
            case 155: mask = 55; break;
            case 156: mask = 16; break;
            case 157: mask = 31; break;
            case 158: mask = 166; break;
            case 159: mask = 15; break;
            case 160: mask = 39; break;
            case 161: mask = 20; break;
            case 162: mask = 231; break;
            case 163: mask = 217; break;
            case 164: mask = 104; break;
            case 165: mask = 21; break;
            case 166: mask = 1; break;
            case 167: mask = 99; break;
            case 168: mask = 175; break;
            case 169: mask = 197; break;
            case 170: mask = 5; break;
            case 171: mask = 134; break;
            case 172: mask = 45; break;
            case 173: mask = 203; break;
            case 174: mask = 184; break;
            case 175: mask = 245; break;
            case 176: mask = 128; break;
            case 177: mask = 172; break;
            case 178: mask = 41; break;
            case 179: mask = 140; break;
            case 180: mask = 202; break;
            case 181: mask = 74; break;
            case 182: mask = 248; break;
            case 183: mask = 221; break;
            case 184: mask = 225; break;
            case 185: mask = 187; break;
            case 186: mask = 9; break;
            case 187: mask = 127; break;
            case 188: mask = 69; break;
            case 189: mask = 138; break;
            case 190: mask = 94; break;
            case 191: mask = 151; break;
            case 192: mask = 174; break;
            case 193: mask = 144; break;
            case 194: mask = 76; break;
            case 195: mask = 226; break;
            case 196: mask = 59; break;
            case 197: mask = 62; break;
            case 198: mask = 251; break;
            case 199: mask = 136; break;
            case 200: mask = 120; break;
            case 201: mask = 135; break;
            case 202: mask = 186; break;
            case 203: mask = 182; break;
            case 204: mask = 244; break;
            case 205: mask = 96; break;
            case 206: mask = 126; break;
            case 207: mask = 233; break;
            case 208: mask = 124; break;
            case 209: mask = 141; break;
            case 210: mask = 218; break;
            case 211: mask = 4; break;
            case 212: mask = 238; break;
            case 213: mask = 105; break;
            case 214: mask = 139; break;
            case 215: mask = 103; break;
            case 216: mask = 113; break;
            case 217: mask = 137; break;
            case 218: mask = 98; break;
            case 219: mask = 207; break;
            case 220: mask = 125; break;
            case 221: mask = 143; break;
            case 222: mask = 23; break;
            case 223: mask = 73; break;
            case 224: mask = 30; break;
            case 225: mask = 44; break;
            case 226: mask = 206; break;
            case 227: mask = 26; break;
            case 228: mask = 190; break;
            case 229: mask = 223; break;
            case 230: mask = 77; break;
            case 231: mask = 22; break;
            case 232: mask = 173; break;
            case 233: mask = 58; break;
            case 234: mask = 36; break;
            case 235: mask = 222; break;
            case 236: mask = 191; break;
            case 237: mask = 178; break;
            case 238: mask = 239; break;
            case 239: mask = 10; break;
            case 240: mask = 38; break;
            case 241: mask = 212; break;
            case 242: mask = 199; break;
            case 243: mask = 14; break;
            case 244: mask = 208; break;
            case 245: mask = 116; break;
            case 246: mask = 159; break;
            case 247: mask = 46; break;
            case 248: mask = 227; break;
            case 249: mask = 177; break;
            case 250: mask = 228; break;
            case 251: mask = 67; break;
            case 252: mask = 189; break;
            case 253: mask = 13; break;
            case 254: mask = 60; break;
            default: mask = 198; break;
            }

            // The key's low byte seeds even positions and its high byte seeds odd positions, each
            // reduced by mask modulo 256. Example: key 10997 is 0x2AF5, giving 245 - mask and 42 -
            // mask, plus 256 when negative; a negative key such as -9836 is first masked to
            // 0xD994.
            int even = (key & 0xff) - mask;
            if (even < 0)
                even += 256;

            int odd = ((key & 0xffff) >>> 8) - mask;
            if (odd < 0)
                odd += 256;

            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ even);
                    // After each character, the seed for its parity is rotated right by 3 within 8
                    // bits and XORed with the decoded character, so each output character depends
                    // on every earlier one of the same parity.
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                }
                else {
                    chars[i] = (char)(chars[i] ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }

            // Interning makes every call for a slot return one shared string object, which the
            // reference comparison in loadClass depends on.
            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }
}
