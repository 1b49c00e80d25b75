package unnamed;

import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Proxy;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Maintains both read and write connections enabling
 * pipelining of transmitted requests.
 */
public class HttpConnection {
	
	//===Instance variables
	
	/** Host name for this connection */
	private String host = null;
	
	/** Port for this connection */
	private int port = 0;

	/** Any proxy information for this connection */
	private Proxy proxy = Proxy.NO_PROXY;
	
	/** Waiting messages for transmission */
	private List<PendingRequest> outgoing = new LinkedList<PendingRequest>();
	
	/** Pending messages awaiting a response */
	private List<PendingRequest> incoming = new LinkedList<PendingRequest>();
	
	/** Current socket (null when not connected) */
	private Socket socket = null;
	
	/** Current input stream */
	private InputStream inputStream = null;
	
	/** Current output stream */
	private OutputStream outputStream = null;
	
	/** Reading thread */
	private ReaderThread readerThread = null;
	
	/** Writing thread */
	private WriterThread writerThread = null;
	
	/** Number of requests accepted */
	private int requestCount = 0;
	
	/** True if the connection is busy */
	private boolean busy = false;
	
	/** Connection timeout in ms */
	private long timeout = HttpConnection.READ_TIMEOUT;
	
	/** Maximum number of requests for this connection */
	private int maxRequests = 1000;
	
	/** The last activity recorded on this connection */
	private long lastActivity = System.currentTimeMillis();
	
	/** True when either party closes this connection. */
	private boolean closed = false;
	
	/** Newline string */
	private static final String NEWLINE = "\n";
	
	/** Timeout in milliseconds while requests wait for transmission */
	public static final int CONNECT_TIMEOUT = 5000;
	
	/** Read timeout in ms for the connection */
	public static final int READ_TIMEOUT = 5000;
	
	/** Pattern of locations that are used unchanged */
	private static final Pattern hostPattern;

	//===Constructor
	
	/**
	 * Create a new instance of HttpConnection and start
	 * the associated reader and writer threads
	 * @param host  the host name for this connection
	 * @param port  the port for this connection
	 */
	public HttpConnection(String host, int port) {
		this(host, port, Proxy.NO_PROXY);
	}

	/**
	 * Create a new instance of HttpConnection and start
	 * the associated reader and writer threads
	 * @param host  the host name for this connection
	 * @param port  the port for this connection
	 * @param proxy  the proxy for this connection
	 */
	public HttpConnection(String host, int port, Proxy proxy) {
		this.host = host;
		this.port = port;
		this.proxy = proxy;
		
		this.readerThread = new ReaderThread(this);
		this.readerThread.start();
		
		this.writerThread = new WriterThread(this);
		this.writerThread.start();
	}
	
	//===Methods
	
	/**
	 * Dispatch a new request
	 * @param pending  the request to dispatch
	 * @return  true if accepted
	 */
	public synchronized boolean enqueue(PendingRequest pending) {
		if (this.isExhausted()) return false;
		this.addTo(pending, this.outgoing);
		this.addTo(pending, this.incoming);
		this.requestCount++;
		return true;
	}
	
	/**
	 * Convenience method to add a new PendingRequest to a list
	 */
	private void addTo(PendingRequest pending, List<PendingRequest> list) {
		list.add(pending);
		this.notifyAll();
	}
	
	/**
	 * Set the current open socket
	 * @param socket  the socket connection
	 */
	public synchronized void setSocket(Socket socket) throws IOException {
		if (this.closed) {
			return;
		}
		if (this.socket != null) {
			throw new IllegalArgumentException(decode(-11498, -20203));
		}

		this.socket = socket;
		this.socket.setTcpNoDelay(true);
		this.inputStream = this.socket.getInputStream();
		this.outputStream = new BufferedOutputStream(this.socket.getOutputStream());
		this.touch();
		this.notifyAll();
	}
	
	/**
	 * Get the output stream to which requests are written
	 */
	public synchronized OutputStream getOutputStream() throws IOException, InterruptedException {
		while (this.outputStream == null) {
			this.checkTimeout();
			this.wait(1000L);
		}
		return this.outputStream;
	}
	
	/**
	 * Get the input stream on which responses are received
	 */
	public synchronized InputStream getInputStream() throws IOException, InterruptedException {
		while (this.inputStream == null) {
			this.checkTimeout();
			this.wait(1000L);
		}
		return this.inputStream;
	}

	/**
	 * Remove the head of the incoming requests list and return
	 */
	public synchronized PendingRequest takeResponse() throws InterruptedException, IOException {
		if (this.incoming.size() > 0) {
			return this.takeFirst(this.incoming, true);
		}
		
		// Flush the output stream
		if (this.outputStream != null) {
			this.outputStream.flush();
		}
		
		return this.takeFirst(this.incoming, true);
	}
	
	/**
	 * Take the head of the outgoing requests list
	 */
	public synchronized PendingRequest peekOutgoing() throws InterruptedException {
		return this.takeFirst(this.outgoing, false);
	}
	
	/**
	 * Take the first object in the specified list, optionally removing it
	 */
	private PendingRequest takeFirst(List<PendingRequest> list, boolean remove) throws InterruptedException {
		while (list.size() <= 0) {
			this.checkTimeout();
			this.wait(1000L);
		}

		this.touch();
		return remove ? list.remove(0) : list.get(0);
	}
	
	/**
	 * Check whether this connection has timed out and abort if it has
	 */
	private void checkTimeout() {
		if (this.socket == null) return;
		long timeout = this.timeout;
		if (this.outgoing.size() > 0) {
			timeout = CONNECT_TIMEOUT;
		}
		long now = System.currentTimeMillis();
		if (now > this.lastActivity + timeout) {
			this.closeWithError(new InterruptedException(decode(-11493, -27715) + timeout));
		}
	}
	
	/**
	 * Mark the current time as being now
	 */
	private void touch() {
		this.lastActivity = System.currentTimeMillis();
	}

	/**
	 * Touch the connection unless it is closed
	 * @param pending  the request 
	 */
	public synchronized void keepAlive(PendingRequest pending) {
		if (!this.closed) {
			this.touch(); 	
		}
	}
	
	/**
	 * Dispatch a response for this connection
	 */
	public synchronized void dispatch(PendingRequest pending, Response response) {
		if (this.closed) return;
		this.busy = true;
		this.touch();
		
		// Remove request from the head of the queue
		if (this.outgoing.size() > 0 && this.outgoing.get(0) == pending) {
			this.outgoing.remove(0);
		}
		else {
			throw new IllegalArgumentException(decode(-11489, -17144) + pending);
		}
		
		pending.setDispatched(true);

		// Follow 3xx redirects while redirects are left
		String location = response.getHeader(decode(-11491, 26322));
		if (response.getStatusCode() / 100 == 3 && location != null
				&& pending.getRequest().getRetryCount() < 5) {
			try {
				HttpRequest redirect = Dispatcher.createRequest(this.resolveLocation(location, pending.getRequest()), pending.getRequest().getProxy());
				redirect.setRetryCount(pending.getRequest().getRetryCount() + 1);
				Dispatcher.submit(new PendingRequest(redirect, pending.getConnection()));
			}
			catch (IOException ex) {
				pending.getConnection().onRequestError(pending.getRequest(), ex);
			}
		}
		else {
			pending.getConnection().onResponse(pending.getRequest(), response);
		}
		
		this.readKeepAliveHeader(response);
	}
	
	/**
	 * Extract absolute or root-relative URLs as required amd merge them with the
	 * supplied offset
	 */
	private String resolveLocation(String location, HttpRequest request) {
		if (hostPattern.matcher(location).matches()) return location;
		if (location.startsWith(decode(-11497, -26984)))
			return decode(-11495, -9724) + location;
		
		String scheme = request.getUrl();
		if (request.getTimeout() != 80)
			scheme += "" + request.getTimeout();

		if (location.startsWith(""))
			return decode(-11501, -28404) + scheme + location;
		
		String contentType = request.getContentType();
		int lastIndexOf = contentType.lastIndexOf("");
		if (lastIndexOf >= 0) {
			String offset = contentType.substring(0, lastIndexOf + 1);
			return decode(-11490, -31028) + scheme + offset + location;
		} 
		
		return decode(-11490, -31028) + scheme + "" + location;
	}
	
	/**
	 * Read HTTP keep-alive header and update this object
	 */
	private void readKeepAliveHeader(Response response) {
		String connection = response.getHeader(decode(-11503, -2674));
		if (connection != null && !connection.toLowerCase().equals(decode(-11494, 19069))) {
			this.closeWithError(new EOFException(decode(-11496, -32219)));
		}
		
		String keepAlive = response.getHeader(decode(-11502, -16118));
		if (keepAlive == null) {
			return;
		}
		
		String[] tokens = ArrayUtils2.tokenize(keepAlive, decode(-11500, -13442));
		for (int i = 0; i < tokens.length; i++) {
			String[] pair = this.splitOnChar(tokens[i], '=');
			if (pair.length < 2) {
				continue;
			}
			if (pair[0].equals(decode(-11492, -28735))) {
				int parsed = ArrayUtils2.parseInt(pair[1], -1);
				if (parsed > 0) {
					this.timeout = parsed * 1000;
				}
			}
			if (pair[0].equals(decode(-11504, 13384))) {
				int parsed = ArrayUtils2.parseInt(pair[1], -1);
				if (parsed > 0) {
					this.maxRequests = parsed; 
				}
			}
		}
	}
	
	/**
	 * Split a string on the specified character
	 * @param string  the string to split
	 * @param chr  the character to tokenise on
	 */
	private String[] splitOnChar(String string, char chr) {
		int indexOf = string.indexOf(chr);
		if (indexOf < 0) {
			return new String[] { string };
		}
		
		String head = string.substring(0, indexOf);
		String tail = string.substring(indexOf + 1);
		
		return new String[] { head, tail };
	}
	
	/**
	 * Abort the supplied request
	 */
	public synchronized void abortRequest(PendingRequest pending, Exception ex) {
		this.closeWithError(ex);
	}
	
	/**
	 * When a particular request results in an error
	 */
	public synchronized void onRequestError(PendingRequest pending, Exception ex) {
		this.closeWithError(ex);
	}
	
	/**
	 * When a connection-level error occurs
	 */
	private synchronized void closeWithError(Exception ex) {
		if (this.closed) return;
		this.closed = true;
		this.failPending(ex);
		if (this.readerThread != null)
			this.readerThread.interrupt();
		if (this.writerThread != null)
			this.writerThread.interrupt();
		if (this.socket != null)
			try {
				this.socket.close();
			}
			catch (IOException ex2) { }
		this.socket = null;
		this.inputStream = null;
		this.outputStream = null;
	}
	
	/**
	 * Fail the head request unless busy and resubmit the remaining waiting requests
	 */
	private void failPending(Exception ex) {
		if (this.outgoing.size() <= 0) return;
		if (!this.busy) {
			PendingRequest pending = this.outgoing.remove(0);
			pending.getConnection().onRequestError(pending.getRequest(), ex);
			pending.setDispatched(true);
		}
		while (this.outgoing.size() > 0) {
			Dispatcher.submit(this.outgoing.remove(0));
		}
	}
	
	/**
	 * True when this connection can accept no further requests
	 */
	public synchronized boolean isExhausted() {
		return this.closed ? true : this.requestCount >= this.maxRequests;
	}
	
	/**
	 * Return the current request count on this connection
	 */
	public int getRequestCount() {
		return this.requestCount;
	}
	
	/**
	 * True when requests are waiting on this connection
	 */
	public synchronized boolean hasPending() {
		return this.outgoing.size() > 0;
	}
	
	/**
	 * Get the host name
	 */
	public String getHost() {
		return this.host;
	}

	/**
	 * Get the port
	 */
	public int getPort() {
		return this.port;
	}

	/**
	 * Get the proxy object for this connection
	 */
	public Proxy getProxy() {
		return this.proxy;
	}

	/** Per-position keys for unpacking the encoded string chunks */
	private static final int[] CHUNK_KEYS = { 78, 104, 108, 126, 69, 72, 91 };

	/** Seed table indexed by the first character of an encoded string */
	private static final int[] DECODE_TABLE = {
		214, 155, 160, 62, 247, 115, 156, 32, 127, 129,
		136, 83, 134, 162, 10, 114, 217, 30, 103, 211,
		167, 124, 196, 97, 99, 82, 186, 125, 208, 102,
		43, 216, 150, 190, 59, 119, 140, 255, 153, 242,
		222, 239, 55, 38, 54, 238, 111, 207, 9, 180,
		183, 175, 5, 158, 35, 230, 42, 98, 166, 21,
		157, 33, 60, 193, 253, 113, 233, 7, 220, 108,
		58, 122, 144, 116, 173, 37, 3, 200, 6, 130,
		240, 164, 148, 174, 223, 90, 142, 74, 46, 219,
		4, 78, 64, 12, 152, 79, 40, 169, 107, 118,
		243, 109, 95, 23, 176, 188, 250, 44, 47, 128,
		149, 86, 241, 14, 8, 231, 138, 249, 194, 232,
		96, 187, 88, 93, 139, 251, 199, 181, 177, 245,
		80, 16, 227, 92, 213, 229, 71, 84, 163, 85,
		25, 57, 184, 69, 27, 137, 72, 73, 151, 65,
		218, 19, 52, 202, 106, 104, 28, 189, 1, 237,
		48, 123, 11, 81, 67, 63, 197, 168, 210, 209,
		29, 101, 36, 131, 120, 112, 66, 117, 132, 226,
		248, 121, 2, 215, 252, 50, 145, 141, 206, 228,
		224, 56, 221, 39, 244, 91, 195, 225, 18, 236,
		126, 70, 26, 76, 51, 198, 171, 182, 178, 22,
		185, 192, 143, 204, 87, 205, 61, 53, 13, 203,
		100, 147, 89, 0, 170, 165, 133, 191, 110, 15,
		161, 77, 105, 49, 146, 201, 41, 254, 212, 75,
		68, 24, 31, 159, 179, 17, 172, 135, 154, 45,
		246, 235, 34, 94, 20, 234
	};

	private static final String[] encodedStrings;
	private static final String[] decodedStrings;

	static {
		String[] strings = new String[16];
		int count = 0;

		// First packed block: chunks are prefixed by their length
		String packed = "";
		int length = packed.length();
		int chunkLength = 8;
		int pos = -1;
		if (length > 0)
		while (true) {
			pos++;
			strings[count++] = unscramble(packed.substring(pos, pos + chunkLength), 120);
			pos += chunkLength;
			if (pos < length) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}

		// Second packed block
		packed = "";
		length = packed.length();
		chunkLength = 7;
		pos = -1;
		if (length > 0)
		while (true) {
			pos++;
			strings[count++] = unscramble(packed.substring(pos, pos + chunkLength), 80);
			pos += chunkLength;
			if (pos < length) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			break;
		}

		encodedStrings = strings;
		decodedStrings = new String[16];
		hostPattern = Pattern.compile(decode(-11499, -5324));
	}

	/**
	 * Unpack one chunk of the packed string blocks
	 */
	private static String unscramble(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int pos = 0;
		do {
			chars[pos] = (char) (chars[pos] ^ (key ^ CHUNK_KEYS[pos % 7]));
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Decode and cache the string at the given slot
	 */
	private static String decode(int index, int key) {
		int slot = (index ^ 0xFFFFD31D) & 0xFFFF;
		if (encodedStrings[slot] == null) return "";
		if (decodedStrings[slot] == null) {
			char[] chars = encodedStrings[slot].toCharArray();
			int seed = DECODE_TABLE[chars[0] & 0xFF];
			int evenKey = (key & 0xFF) - seed;
			if (evenKey < 0) evenKey += 256;
			int oddKey = ((key & 0xFFFF) >>> 8) - seed;
			if (oddKey < 0) oddKey += 256;
			for (int i = 0; i < chars.length; i++) {
				if (i % 2 == 0) {
					chars[i] = (char) (chars[i] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xFF;
				}
				else {
					chars[i] = (char) (chars[i] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xFF;
				}
			}
			decodedStrings[slot] = new String(chars).intern();
		}
		return decodedStrings[slot];
	}

}
