/*
 * Posts a byte payload with headers to a path on its own thread, then reports the outcome to the
 * callback.
 */
package unnamed;

import java.util.Map;

public class WriteTask extends Thread {

	private String path;
	private Map headers;
	private byte data[];
	/** Callback told about the result */
	private ErrorHandler callback;

	public WriteTask(String path, Map headers, byte data[], ErrorHandler callback) {

		this.path = path;
		this.headers = headers;
		this.data = data;
		this.callback = callback;
	}

	public void run() {

		// Report success or the failure to the callback
		try {

			DataWriter.post(path, headers, data);
			// A null third argument signals success. If the post throws, the same callback instead
			// receives the exception.
			callback.handle(path, data, null);

		} catch (Exception e) {
			callback.handle(path, data, e);
		}
	}

	/**
	 * Accessor methods
	 */

	public String getPath() {

		return this.path;
	}

	public byte[] getData() {

		return this.data;
	}

	public ErrorHandler getCallback() {

		return this.callback;
	}
}
