/*
 * Carries the settings of one HTTP call (URL, timeout, proxy, method, content type, referer,
 * ordered headers and raw body), all fixed at construction, plus a retry counter that callers may
 * change between attempts. When the class loads, a static initializer builds five shared string
 * constants from encoded blobs.
 */
package unnamed;

import java.net.Proxy;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest {
    private String url = null;
    private int timeout = 0;
    private Proxy proxy = Proxy.NO_PROXY;
    private String method = null;
    private String contentType = null;
    private String referer = null;
    private Map<String, String> headers = new LinkedHashMap<>();
    private byte[] body = null;
    private int retryCount = 0;

    /**
     * Keeps the caller's header map and body array by reference, so later changes to them show
     * through the getters; retryCount is the only field not set here and starts at zero.
     */
    public HttpRequest(String url, int timeout, Proxy proxy, String method, String contentType, String referer, Map<String, String> headers, byte[] body) {
        this.url = url;
        this.timeout = timeout;
        this.proxy = proxy;
        this.method = method;
        this.contentType = contentType;
        this.referer = referer;
        this.headers = headers;
        this.body = body;
    }

    public String getUrl() {
        return this.url;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public String getMethod() {
        return this.method;
    }

    public String getContentType() {
        return this.contentType;
    }

    public String getReferer() {
        return this.referer;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public byte[] getBody() {
        return this.body;
    }

    public int getRetryCount() {
        return this.retryCount;
    }

    public void setRetryCount(int i)
    {
        this.retryCount = i;
    }

    public Proxy getProxy() {
        return this.proxy;
    }

    public static final String NAME, TOKEN, KEY, TAG, VALUE;

    static {
        // Each blob holds length-prefixed chunks; the first chunk's length is given separately
        String[] blobs = {"", ""};
        int[] firstLengths = {4, 3};
        int[] blobKeys = {38, 64};
        final String[] keyStrings = new String[5];
        // Pre-filling keeps every constant non-null when the blobs yield fewer than five chunks.
        java.util.Arrays.fill(keyStrings, "");
        int idx = 0;

        for (int b = 0; b < blobs.length; b++) {
            String blob = blobs[b];
            int length = firstLengths[b];
            int pos = 0;

            if (!blob.isEmpty())
            while (true) {
                char[] chunk = blob.substring(pos, pos + length).toCharArray();

                for (int key = 0; key < chunk.length; key++) {
                    // Each char is XORed with the blob's key combined with a mask that cycles
                    // every seven positions within the chunk.
                    chunk[key] ^= blobKeys[b] ^ (key % 7 == 0 ? 110 : key % 7 == 1 ? 61 : key % 7 == 2 ? 95 : key % 7 == 3 ? 18 : key % 7 == 4 ? 77 : key % 7 == 5 ? 18 : 123);
                }

                keyStrings[idx++] = new String(chunk).intern();
                pos += length;

                if (pos >= blob.length()) {
                    break;
                }

                // After each chunk, the next char is read as the length of the following chunk and
                // then skipped; all blobs together must yield at most five chunks, or idx runs
                // past keyStrings.
                length = blob.charAt(pos);
                pos++;
            }
        }

        // Slots map to constants out of decoding order: the first chunk becomes TOKEN and the
        // fourth becomes NAME.
        NAME = keyStrings[3];
        TOKEN = keyStrings[0];
        KEY = keyStrings[2];
        VALUE = keyStrings[4];
        TAG = keyStrings[1];
    }
}
