package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads annotations: the attribute values of a runtime annotation by attribute name, and the annotations
 * of a member's class-file attributes (visible ones, then invisible ones) as objects of their types.
 */
public class AnnotationReader {

    /** True when either attribute (each may be null) holds an annotation of type <code>type</code>. */
    static boolean hasAnnotation(Class type, ClassPool pool, AnnotationAttribute visible, AnnotationAttribute invisible) {
        for (TagCompound a : tags(visible, invisible))
            if (DescriptorRemapper.toDotName(a.getName()).equals(type.getName()))
                return true;
        return false;
    }

    /** The annotation of type <code>type</code> that either attribute holds; null when there is none. */
    static Object findAnnotation(Class type, ClassPool pool, AnnotationAttribute visible, AnnotationAttribute invisible)
            throws ClassNotFoundException {
        for (TagCompound a : tags(visible, invisible))
            if (DescriptorRemapper.toDotName(a.getName()).equals(type.getName()))
                return a.load(type.getClassLoader(), pool);
        return null;
    }

    /** The annotations both attributes hold; with <code>quiet</code>, those whose type cannot be loaded are left out. */
    static Object[] toAnnotations(boolean quiet, ClassPool pool, AnnotationAttribute visible, AnnotationAttribute invisible)
            throws ClassNotFoundException {
        return load(quiet, pool, tags(visible, invisible));
    }

    /** The annotations of each parameter of <code>method</code>, as {@link #toAnnotations} gives them. */
    static Object[][] toParameterAnnotations(boolean quiet, ClassPool pool, ParameterAnnotationsAttribute visible,
            ParameterAnnotationsAttribute invisible, Handler method) throws ClassNotFoundException {
        TagCompound[][] seen = visible == null ? null : visible.getAnnotations();
        TagCompound[][] unseen = invisible == null ? null : invisible.getAnnotations();
        Object[][] result = new Object[DescriptorRemapper.countParameters(method.getDescriptor())][];
        for (int p = 0; p < result.length; p++) {
            java.util.List<TagCompound> both = new java.util.ArrayList<>();
            if (seen != null && p < seen.length)
                both.addAll(java.util.Arrays.asList(seen[p]));
            if (unseen != null && p < unseen.length)
                both.addAll(java.util.Arrays.asList(unseen[p]));
            result[p] = load(quiet, pool, both);
        }
        return result;
    }

    private static java.util.List<TagCompound> tags(AnnotationAttribute visible, AnnotationAttribute invisible) {
        java.util.List<TagCompound> both = new java.util.ArrayList<>();
        if (visible != null)
            both.addAll(java.util.Arrays.asList(visible.getAnnotations()));
        if (invisible != null)
            both.addAll(java.util.Arrays.asList(invisible.getAnnotations()));
        return both;
    }

    private static Object[] load(boolean quiet, ClassPool pool, java.util.List<TagCompound> tags) throws ClassNotFoundException {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        java.util.List<Object> loaded = new java.util.ArrayList<>();
        for (TagCompound a : tags) {
            try {
                loaded.add(a.load(loader, pool));
            } catch (ClassNotFoundException e) {
                if (!quiet)
                    throw e;
            }
        }
        return loaded.toArray();
    }

    /** Each attribute of the annotation (found on {@code element}, which may be null) with its value. */
    public static Map<String, Object> readValues(Annotation annotation, AnnotatedElement element) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Method attribute : annotation.annotationType().getDeclaredMethods()) {
            if (attribute.getParameterCount() != 0) {
                continue;
            }
            try {
                attribute.setAccessible(true);
                values.put(attribute.getName(), attribute.invoke(annotation));
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException(attribute.getName() + " of " + annotation + (element == null ? "" : " on " + element), e);
            }
        }
        return values;
    }
}
