package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

/** Reads annotations: the attribute values of a runtime annotation by attribute name. */
public class AnnotationReader {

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
