/*
 * Holds an array of ElementProperty rules and applies or tests them in order. A process-wide
 * static flag governs how far each loop goes, and the static initializer sets it to true when the
 * class loads.
 */
package unnamed;

public class RuleChain {
	private ElementProperty[] rules;
	private static boolean disabled;

	static {
		if (!isDisabled()) {
			setDisabled(true);

		}
	}

	public RuleChain(final ElementProperty[] rules) {
		this.rules = rules;
	}

	public void runAll() {
		final boolean disabled = isDisabled();
		for (int i = 0; i < this.rules.length; ++i) {
			(this.rules[i]).apply();
			// The loop goes past the first rule only when the flag read at entry is true.
			if (!disabled) {
				break;
			}
		}
	}

	public boolean allMatch(final Rule rule) {
		final boolean enabled = isEnabled();
		// The flag is read once; when enabled, no rule is tested and the result is true.
		for (int i = 0; i < this.rules.length && !enabled; ++i) {
			final ElementProperty property = this.rules[i];
			if (!property.matches(rule)) {
				return false;
			}
		}
		return true;
	}

	public static void setDisabled(final boolean disabled) {
		RuleChain.disabled = disabled;
	}

	public static boolean isDisabled() {
		return RuleChain.disabled;
	}

	public static boolean isEnabled() {
		return !isDisabled();
	}
}
