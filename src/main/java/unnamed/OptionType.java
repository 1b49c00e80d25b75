/*
 * Describes a named option whose allowed values are comparable and can each be formatted as text.
 */
package unnamed;

import java.util.Collection;

public interface OptionType<T extends Comparable<T>> {

   String getName();

   Collection<T> getValues();

   Class<T> getValueClass();

   String format(T value);

}
