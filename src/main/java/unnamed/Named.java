/*
 * Builds string keys for reflected elements. A class gives its binary name, a field gives
 * owner.name, and a method or constructor gives owner.name(parameter types), with constructors
 * named <init>. The list methods map nameOf over the elements in order, and the varargs form goes
 * through the collection form.
 */
package unnamed;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/** Names of reflected elements as the scanned index keys them: classes, methods and constructors with parameters, fields. */
public interface Named {
    default String nameOf(AnnotatedElement element) {
        if (element instanceof Class) {
            return ((Class<?>) element).getName();
        }
        if (element instanceof Field) {
            Field f = (Field) element;
            return f.getDeclaringClass().getName() + "." + f.getName();
        }
        if (element instanceof Method || element instanceof Constructor) {
            Member m = (Member) element;
            // For example, a constructor of p.Foo taking int and String[] gives p.Foo.<init>(int,
            // java.lang.String[]), since getTypeName writes arrays with brackets.
            Class<?>[] params = element instanceof Method ? ((Method) element).getParameterTypes() : ((Constructor<?>) element).getParameterTypes();
            String name = element instanceof Method ? m.getName() : "<init>";
            return m.getDeclaringClass().getName() + "." + name + "("
                    + Arrays.stream(params).map(Class::getTypeName).collect(Collectors.joining(", ")) + ")";
        }
        // Any other element, such as a package, falls back to its own toString.
        return element.toString();
    }

    default List<String> namesOf(AnnotatedElement... elements) {
        return namesOfAll(Arrays.asList(elements));
    }

    default List<String> namesOfAll(Collection<? extends AnnotatedElement> elements) {
        return elements.stream().map(this::nameOf).collect(Collectors.toList());
    }
}
