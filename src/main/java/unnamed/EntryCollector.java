/*
 * Builds a list of string pairs describing a class, each pair keyed by the class name. The class
 * itself comes first, then its fields, then its methods with their parameter names, then its
 * annotations prefixed with @. Each of these three groups can be switched off. A name predicate
 * and an optional visibility check screen the class, and they also screen some of the members. All
 * switches default to on, and every setter returns this so that calls can be chained before
 * collectEntries is used.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class EntryCollector implements EntryProvider {
	private boolean plainEnabled = true;
	private boolean extraEnabled = true;
	private boolean argumentsEnabled = true;
	private boolean objectFilterEnabled = true;

	/**
	 * By default every name passes.
	 */
	private Predicate<String> filter = (s) -> true;

	public EntryCollector() {

	}

	@Override
	public List<Map.Entry<String, String>> collectEntries(ClassFile classFile) {
		List<Map.Entry<String, String>> entries = new ArrayList<>();

		String className = classFile.getName();
		// A class whose name fails the predicate, or which fails the visibility check while that
		// check is on, yields an empty list without even its own entry.
		if(!filter.test(className) || !this.matchesObjectFilter(classFile)) {
			return entries;
		}
		// The class is added as a pair with an empty second part, so a list that gets past the
		// filters is never empty.
		entries.add(entry(className, ""));

		if(plainEnabled) {
			// Fields are added without the visibility check or the name predicate.
			classFile.getFields().forEach(
					(m) -> entries.add(entry(className, m.getName()))
					);
		}

		if(extraEnabled) {
			// Only methods that pass the visibility check are added, each written as its name
			// followed by its parameter names in parentheses.
			classFile.getMethods().stream().filter(this::matchesObjectFilter).forEach(
					(f) -> entries.add(entry(className, f.getName() + "(" + String.join(separator, ParameterUtil.parameterNames(f)) + ")"))
					);
		}

		if(argumentsEnabled) {
			// Annotation names are screened by the same predicate as the class name.
			ParameterUtil.annotationNames(classFile::getAnnotations).stream().filter(filter).forEach(
					(arg) -> entries.add(entry(className, "@" + arg))
					);
		}

		return entries;
	}

	private boolean matchesObjectFilter(Object obj) {
		// With the check off, every object counts as matching.
		return this.objectFilterEnabled ? ParameterUtil.isVisible(obj) : true;
	}

	public EntryCollector setFilter(Predicate<String> filter) {
		this.filter = filter;
		return this;
	}

	public EntryCollector enablePlain() {
		return this.setPlainEnabled(true);
	}

	public EntryCollector setPlainEnabled(boolean plainEnabled) {
		this.plainEnabled = plainEnabled;
		return this;
	}

	public EntryCollector enableExtra() {
		return this.setExtraEnabled(true);
	}

	public EntryCollector setExtraEnabled(boolean extraEnabled) {
		this.extraEnabled = extraEnabled;
		return this;
	}

	public EntryCollector enableArguments() {
		return this.setArgumentsEnabled(true);
	}

	public EntryCollector setArgumentsEnabled(boolean argumentsEnabled) {
		this.argumentsEnabled = argumentsEnabled;
		return this;
	}

	public EntryCollector setObjectFilterEnabled(boolean objectFilterEnabled) {
		this.objectFilterEnabled = objectFilterEnabled;
		return this;
	}

	public EntryCollector enableObjectFilter() {
		return this.setObjectFilterEnabled(true);
	}

	private static final String separator = "".intern();
}
