/*
 * Reports whether a session is enabled, its player node and its name.
 */
package unnamed;

public interface Session {
	boolean isEnabled();

	TreeNode getPlayer();
	String getName();
}
