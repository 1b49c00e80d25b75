package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Helpers over parameters and annotations; {@link #getFlags()} is the state that the scrambled callers test (null: full path). */
public class ParameterUtil {
    private static String[] flags;

    public static String[] getFlags() {
        return flags;
    }

    /** The parameter type names of a method. */
    public static List<String> parameterNames(Handler method) {
        List<String> names = new ArrayList<>();
        for (String param : DescriptorRemapper.parameterDescriptors(method.getDescriptor()))
            names.add(DescriptorRemapper.toDotName(DescriptorRemapper.toClassName(param)));
        return names;
    }

    /** The type names of the annotations that the annotation attributes hold. */
    public static List<String> annotationNames(Supplier<List<AnnotationAttribute>> attributes) {
        List<String> names = new ArrayList<>();
        for (AnnotationAttribute attr : attributes.get()) {
            ByteBuffer in = ByteBuffer.wrap(attr.getData());
            for (int n = in.getShort() & 0xffff; n > 0; n--)
                names.add(DescriptorRemapper.toDotName(DescriptorRemapper.toClassName(attr.getConstantPool().getUtf8(skipAnnotation(in)))));
        }
        return names;
    }

    /** Reads past one annotation; answers its type's index. */
    private static int skipAnnotation(ByteBuffer in) {
        int type = in.getShort() & 0xffff;
        for (int pairs = in.getShort() & 0xffff; pairs > 0; pairs--) {
            in.getShort();
            skipValue(in);
        }
        return type;
    }

    private static void skipValue(ByteBuffer in) {
        char tag = (char) in.get();
        if (tag == 'e') {
            in.getInt();
        } else if (tag == '@') {
            skipAnnotation(in);
        } else if (tag == '[') {
            for (int n = in.getShort() & 0xffff; n > 0; n--)
                skipValue(in);
        } else {
            in.getShort();
        }
    }

    /** True for a public class file, field or method. */
    public static boolean isVisible(Object member) {
        int flags = member instanceof ClassFile ? ((ClassFile) member).getAccessFlags()
                : member instanceof FieldInfo ? ((FieldInfo) member).getAccessFlags() : ((Handler) member).getAccessFlags();
        return (flags & 1) != 0;
    }
}
