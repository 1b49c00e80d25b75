package unnamed;

/** One animation updater of a model part: sets the value its key names to the value of its expression. */
public class ElementProperty {
	private final String key;
	private final String value;
	private ModelRenderer2 part;
	private int field;
	private NumberExpression expression;

	public ElementProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	/** Binds the key and the expression to the names of the rule; false if either does not resolve. */
	public boolean matches(Rule rule) {
		part = rule.findPart(key);
		field = Rule.fieldIndex(key);
		if (part == null || field < 0) {
			return false;
		}
		try {
			expression = new ExpressionParser(rule).parseNumberExpression(value);
			return true;
		} catch (ExpressionException e) {
			expression = null;
			return false;
		}
	}

	public void apply() {
		if (expression != null) {
			Rule.set(part, field, expression.sample());
		}
	}
}
