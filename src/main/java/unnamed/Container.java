package unnamed;

import java.util.List;

public interface Container {

	List<Tracker> getEntries();

	public TreeNode getOwner();
}
