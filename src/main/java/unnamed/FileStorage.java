/*
 * Interface for reading a Project2 from a stream and writing one to a file, with a helper that
 * prepares parent directories.
 */
package unnamed;

import java.io.File;
import java.io.InputStream;

public interface FileStorage {
	Project2 parse(InputStream is);

	File toFile(Project2 project, String file);
	
	static File ensureParentDirs(String file) {
		// shared control-flow flags
		final int[] flags = ControlFlow.flags();
		final File fileObject = new File(file);
		// The absolute form gives even a bare file name a parent directory.
		final File parent = fileObject.getAbsoluteFile().getParentFile();
		if (flags == null)
			return parent;
		if (parent.exists())
			return fileObject;
		
		parent.mkdirs();
		return fileObject;
	
	}
}
