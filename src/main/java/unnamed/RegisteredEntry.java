/*
 * A Registrant whose register() also adds the instance to Scoreboard.registeredEntries and returns
 * itself.
 */
package unnamed;

public class RegisteredEntry extends Registrant {
	public RegisteredEntry(String name, TreeNode node, EntryType type) {
		super(name, node, type);
	}

	public RegisteredEntry(String name, TreeNode node) {
		super(name, node);
	}

	@Override
	public Registrant register() {
		super.register();
		Scoreboard.registeredEntries.add(this);
		return this;
	}
}
