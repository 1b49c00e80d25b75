/*
 * Reads one cell of a NamedArray as a float-valued number expression, at the x and y indices fixed
 * at construction, with missing indices defaulting to 0. Its text form names the array and then
 * whichever index names are available.
 */
package unnamed;

public class ArrayElement implements NumberExpression {

	private NamedArray array;
	private int x;
	private int y;
	
	public ArrayElement(NamedArray array) {
		this(array, 0, 0);
	}
	
	public ArrayElement(NamedArray array, int x) {
		this(array, x, 0);
	}
	
	public ArrayElement(NamedArray array, int x, int y) {
		this.array = array;
		this.x = x;
		this.y = y;
	}

	@Override
	public float sample() {
		return array.get(x, y);
	}

	@Override
	public ValueType get() {
		return ValueType.FLOAT;
	}

	@Override
	public String toString() {
		// With the uniform flag disabled only the x name is added; otherwise each present name
		// table adds one part, so x=1, y=2 gives the array, then xNames[1], then yNames[2].
		boolean arbDisabled = Uniform.isArbDisabled();
		String[] indices = array.getXNames();
		if (!arbDisabled) {
			if (indices == null)
				return "" + array;
			indices = array.getYNames();
		}
		if (arbDisabled || indices == null)
			return "" + array + "." + array.getXNames()[x];
		return "" + array + "." + array.getXNames()[x] + "." + array.getYNames()[y];
	}

}
