/*
 * Holds two strings set at construction and offers read access to each plus a single-line text
 * form.
 */
package unnamed;

public class Pair {
	private String first;
	private String second;

	private static final String label = "";
	public Pair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return this.first;
	}

	public String getSecond() {
		return this.second;
	}

	/**
	 * Puts the label first, then joins first and second with one space.
	 */
	public String describe() {
		return label + first + " " + second;
	}

	@Override
	public String toString() {
		return describe();
	}
}
