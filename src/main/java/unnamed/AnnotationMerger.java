/*
 * Collects a stream of annotations into one map from attribute name to value. For each annotation,
 * the accumulator reads its values through AnnotationReader, relative to the optional element, and
 * merges them into a HashMap. A key seen once keeps its value, and a repeated key is combined by
 * the merger function, which defaults to mergeValues. The combiner reuses the same merge to fold
 * one partial map into another. The finisher returns the map itself, and no characteristics are
 * declared.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collector;
import java.util.stream.Stream;

public class AnnotationMerger implements Collector<Annotation, Map<String, Object>, Map<String, Object>> {
   private final AnnotatedElement element;
   /**
    * Map.merge calls this only when a key already holds a value, passing the old value first and
    * the new one second; a null result removes the key.
    */
   private final BiFunction<Object, Object, Object> merger;

   public AnnotationMerger(AnnotatedElement element, BiFunction<Object, Object, Object> merger) {
      this.element = element;
      this.merger = merger;
   }

   public AnnotationMerger() {
      // The cast selects the one-argument constructor, so the default mergeValues applies with no
      // element.
      this((AnnotatedElement)null);
   }

   public AnnotationMerger(AnnotatedElement element) {
      this(element, AnnotationMerger::mergeValues);
   }

   @Override
   public Supplier<Map<String, Object>> supplier() {
      return HashMap::new;
   }

   @Override
   public BiConsumer<Map<String, Object>, Annotation> accumulator() {
      return (map, annotation) -> this.mergeInto(map, AnnotationReader.readValues(annotation, this.element));
   }

   @Override
   public BinaryOperator<Map<String, Object>> combiner() {
      return this::mergeInto;
   }

   @Override
   public Function<Map<String, Object>, Map<String, Object>> finisher() {
      return Function.identity();
   }

   @Override
   public Set<Characteristics> characteristics() {
      return Collections.emptySet();
   }

   private Map<String, Object> mergeInto(Map<String, Object> target, Map<String, Object> added) {
      // Changes target in place and returns it, which lets the same method serve as the combiner.
      added.forEach((key, value) -> target.merge(key, value, this.merger));
      return target;
   }

   /**
    * When ParameterUtil.getFlags() returns null, String arrays are joined pairwise, other arrays
    * are appended, Strings are concatenated, and any other type is replaced by the added value.
    */
   private static Object mergeValues(Object existing, Object added) {
      String[] flags = ParameterUtil.getFlags();
      boolean matches = existing.getClass().isArray();
      if(flags == null) {
         if(matches) {
            if(added.getClass().getComponentType().equals(String.class)) {
               return concatStringArrays((String[])existing, (String[])added);
            }

            return concatArrays((Object[])existing, (Object[])added);
         }

         matches = added.getClass().equals(String.class);
      }

      if(matches) {
         return concatStrings((String)existing, (String)added);
      }

      return added;
   }

   /**
    * With flags null, an empty second returns first, an empty first returns second, and otherwise
    * a new Object[] holds both in order, so [1,2] and [3] give [1,2,3].
    */
   private static Object[] concatArrays(Object[] first, Object[] second) {
      String[] flags = ParameterUtil.getFlags();
      int length = second.length;
      if(flags == null) {
         if(length == 0) {
            return first;
         }

         length = first.length;
      }

      if(length == 0) {
         return second;
      }

      return Stream.concat(Stream.of(first), Stream.of(second)).toArray(size -> new Object[size]);
   }

   // Builds every combination of an element of the first array followed by an element of the second
   private static Object concatStringArrays(String[] first, String[] second) {
      String[] flags = ParameterUtil.getFlags();
      int length = second.length;
      if(flags == null) {
         if(length == 0) {
            return first;
         }

         length = first.length;
      }

      // An empty side returns the other array itself rather than an empty product.
      if(length == 0) {
         return second;
      }

      // For ["a","b"] and ["x","y"] the outer loop runs over first, giving ["ax","ay","bx","by"],
      // whose length is first.length times second.length.
      return Arrays.stream(first).flatMap(prefix -> Arrays.stream(second).map(suffix -> prefix + suffix)).toArray(size -> new String[size]);
   }

   /**
    * With flags null, an empty side yields the other string, and otherwise the two are joined, so
    * "ab" and "" give "ab".
    */
   private static Object concatStrings(String first, String second) {
      String[] flags = ParameterUtil.getFlags();
      boolean empty = second.isEmpty();
      if(flags == null) {
         if(empty) {
            return first;
         }

         empty = first.isEmpty();
      }

      return empty?second:first + second;
   }
}
