package unnamed;

import java.util.Map;

/** Converts class names and rewrites class names inside type descriptors. */
final class DescriptorRemapper {
    private DescriptorRemapper() {
    }

    /** "java.lang.String" to "java/lang/String". */
    static String toInternalName(String name) {
        return Codes.dotsToSlashes(name);
    }

    /** "java/lang/String" to "java.lang.String". */
    static String toDotName(String name) {
        return Codes.slashesToDots(name);
    }

    /** A class name to its descriptor: "java/lang/String" to "Ljava/lang/String;", "int" to "I". */
    static String toDescriptor(String name) {
        String dims = "";
        while (name.endsWith("[]")) {
            dims += '[';
            name = name.substring(0, name.length() - 2);
        }
        String prim;
        switch (name) {
            case "void": prim = "V"; break;
            case "boolean": prim = "Z"; break;
            case "byte": prim = "B"; break;
            case "char": prim = "C"; break;
            case "short": prim = "S"; break;
            case "int": prim = "I"; break;
            case "long": prim = "J"; break;
            case "float": prim = "F"; break;
            case "double": prim = "D"; break;
            default: prim = "L" + toInternalName(name) + ';';
        }
        return dims + prim;
    }

    /** A type descriptor to a class name: "[Ljava/lang/String;" to "java/lang/String[]", "I" to "int". */
    static String toClassName(String desc) {
        int dims = 0;
        while (desc.charAt(dims) == '[')
            dims++;
        String name;
        switch (desc.charAt(dims)) {
            case 'V': name = "void"; break;
            case 'Z': name = "boolean"; break;
            case 'B': name = "byte"; break;
            case 'C': name = "char"; break;
            case 'S': name = "short"; break;
            case 'I': name = "int"; break;
            case 'J': name = "long"; break;
            case 'F': name = "float"; break;
            case 'D': name = "double"; break;
            default: name = desc.substring(dims + 1, desc.indexOf(';', dims));
        }
        StringBuilder b = new StringBuilder(name);
        for (int i = 0; i < dims; i++)
            b.append("[]");
        return b.toString();
    }

    /** The class of a type descriptor, found in <code>pool</code>. */
    static Bytecode toBytecode(String desc, ClassPool pool) throws LookupException {
        return pool.lookup(toDotName(toClassName(desc)));
    }

    /** The result class of a method descriptor. */
    static Bytecode returnType(String desc, ClassPool pool) throws LookupException {
        return toBytecode(desc.substring(desc.indexOf(')') + 1), pool);
    }

    static String descriptorOf(Bytecode type) {
        return toDescriptor(type.getName());
    }

    /** The method descriptor with a first parameter of class <code>type</code> put before the others. */
    static String insertParameter(Bytecode type, String desc) {
        return "(" + descriptorOf(type) + desc.substring(1);
    }

    /** The method descriptor with a last parameter of class <code>type</code> added. */
    static String appendParameter(Bytecode type, String desc) {
        int close = desc.indexOf(')');
        return desc.substring(0, close) + descriptorOf(type) + desc.substring(close);
    }

    /** The local variable slots that the parameters of a method descriptor take. */
    static int parameterSize(String desc) {
        int size = 0;
        for (String param : parameterDescriptors(desc))
            size += param.equals("J") || param.equals("D") ? 2 : 1;
        return size;
    }

    /** The parameter classes of a method descriptor. */
    static Bytecode[] parseParams(String desc, ClassPool pool) throws LookupException {
        java.util.List<Bytecode> params = new java.util.ArrayList<>();
        for (String param : parameterDescriptors(desc))
            params.add(toBytecode(param, pool));
        return params.toArray(new Bytecode[0]);
    }

    /** The descriptors of the parameters of a method descriptor, in order. */
    static java.util.List<String> parameterDescriptors(String desc) {
        java.util.List<String> params = new java.util.ArrayList<>();
        int i = 1;
        while (desc.charAt(i) != ')') {
            int end = i;
            while (desc.charAt(end) == '[')
                end++;
            end = desc.charAt(end) == 'L' ? desc.indexOf(';', end) + 1 : end + 1;
            params.add(desc.substring(i, end));
            i = end;
        }
        return params;
    }

    /** The number of parameters of a method descriptor. */
    static int countParameters(String desc) {
        return parameterDescriptors(desc).size();
    }

    /** The descriptor of a method returning <code>result</code> and taking <code>params</code>. */
    static String methodDescriptor(Bytecode result, Bytecode[] params) {
        StringBuilder desc = new StringBuilder("(");
        if (params != null)
            for (Bytecode p : params)
                desc.append(toDescriptor(p.getName()));
        return desc.append(')').append(toDescriptor(result.getName())).toString();
    }

    /**
     * The stack slots a descriptor adds: a field's size, or for a method the size of its result
     * less that of its parameters.
     */
    static int dataSize(String desc) {
        int size = 0;
        int i = 0;
        boolean method = desc.charAt(0) == '(';
        if (method)
            i = 1;
        while (i < desc.length()) {
            char c = desc.charAt(i);
            if (c == ')') {
                i++;
                continue;
            }
            boolean result = !method || desc.lastIndexOf(')') < i;
            int slots = c == 'J' || c == 'D' ? 2 : c == 'V' ? 0 : 1;
            while (c == '[')
                c = desc.charAt(++i);
            if (c == 'L')
                i = desc.indexOf(';', i);
            size += result ? slots : -slots;
            i++;
        }
        return size;
    }

    /** The descriptor of an array class, which is also its name in a class entry. */
    static String arrayDescriptor(Bytecode array) {
        return toDescriptor(array.getName());
    }

    /** Replaces class <code>oldName</code> by <code>newName</code> (slashed names); the same string when nothing changes. */
    static String remapDescriptor(String desc, String oldName, String newName) {
        String from = 'L' + oldName + ';';
        if (desc.indexOf(from) < 0)
            return desc;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < desc.length()) {
            char c = desc.charAt(i);
            if (c == 'L') {
                int end = desc.indexOf(';', i);
                String cls = desc.substring(i + 1, end);
                sb.append('L').append(cls.equals(oldName) ? newName : cls).append(';');
                i = end + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    /** Replaces each class named in <code>map</code> (slashed names); the same string when nothing changes. */
    static String remapDescriptor(String desc, Map map) {
        if (map == null || desc.indexOf('L') < 0)
            return desc;
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        int i = 0;
        while (i < desc.length()) {
            char c = desc.charAt(i);
            int end;
            if (c == 'L' && (end = desc.indexOf(';', i)) > 0) {
                String cls = desc.substring(i + 1, end);
                Object mapped = map.get(cls);
                if (mapped != null && !mapped.equals(cls)) {
                    cls = toInternalName((String) mapped);
                    changed = true;
                }
                sb.append('L').append(cls).append(';');
                i = end + 1;
            } else {
                sb.append(c);
                i++;
            }
        }
        return changed ? sb.toString() : desc;
    }

    /** True when both descriptors have the same parameter part (up to ')'). */
    static boolean sameParameterTypes(String desc1, String desc2) {
        int end1 = desc1.indexOf(')');
        int end2 = desc2.indexOf(')');
        return (end1 < 0 ? desc1 : desc1.substring(0, end1)).equals(end2 < 0 ? desc2 : desc2.substring(0, end2));
    }
}
