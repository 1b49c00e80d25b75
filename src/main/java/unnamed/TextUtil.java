package unnamed;

import java.util.Map;

public class TextUtil {

	/**
	 * The Text backend
	 */
	private static Backend backend;
	private static int[] indices;

	static {
		if(getIndices() != null) {
			setIndices(new int[1]);
		}
	}

	/**
	 * Set the backend
	 * 
	 * @param backend The new backend to use
	 */
	static void setBackend(Backend backend) {
		TextUtil.backend = backend;
	}

	/**
	 * Format a string
	 * 
	 * @param s The string to format
	 * @param args The arguments to insert
	 */
	public static String format(String s, Object... args) {
		return backend.format(s, args);
	}
	/**
	 * Get the backend's table
	 * 
	 * @return The backend's table
	 */
	public static Map getTable() {
		return backend.table;
	}

	public static void setIndices(int[] indices) {
		TextUtil.indices = indices;
	}

	public static int[] getIndices() {
		return indices;
	}
}
