/*
 * Parses one HTTP/1.x response from an input stream into a status code, a header map and the body
 * bytes. read drives the parse, using readLine for the status and header lines and readFully for
 * exact byte counts. The stream must start at a status line, and read leaves it just after the
 * body.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** An HTTP response read from a connection: status, headers (by name, any case) and body. */
public class Response {
    private final int statusCode;
    private final Map<String, String> headers;
    private final byte[] body;

    public Response(int statusCode, Map<String, String> headers, byte[] body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.body = body;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getHeader(String name) {
        // Header names are stored lower-cased with Locale.ROOT, so "Content-Type" and
        // "content-type" both match.
        return this.headers.get(name.toLowerCase(Locale.ROOT));
    }

    public byte[] getBody() {
        return this.body;
    }

    /** Reads one response: the status line, the headers, then a body by its length, in chunks, or up to the end of the stream. */
    public static Response read(InputStream in) throws IOException {
        String status = readLine(in);
        // "HTTP/1.1 404 Not Found" splits into three parts and gives code 404; the reason phrase
        // may be missing.
        String[] parts = status.split(" ", 3);
        if (parts.length < 2 || !parts[0].startsWith("HTTP/")) {
            throw new IOException("Bad status line: " + status);
        }
        int code;
        try {
            code = Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            throw new IOException("Bad status line: " + status);
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                // A line with no colon, or with the colon first, is skipped; a repeated header
                // name keeps its last value.
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String length = headers.get("content-length");
        // Chunked encoding is checked first, so it wins over a Content-Length header.
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            // The chunk size is hexadecimal, with any ";" extension dropped: "1a;x=y" gives 26. A
            // size of 0 ends the chunks.
            for (int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); size > 0;
                    size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(readFully(in, size));
                // Consumes the line break that follows each chunk's data.
                readLine(in);
            }
            while (!readLine(in).isEmpty()) {
                // trailer lines
            }
        } else if (length != null) {
            body.write(readFully(in, Integer.parseInt(length)));
        } else if (code / 100 != 1 && code != 204 && code != 304) {
            in.transferTo(body);
        }
        return new Response(code, headers, body.toByteArray());
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = in.readNBytes(length);
        if (bytes.length < length) {
            throw new EOFException();
        }
        return bytes;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // Every CR is dropped and the LF ends the line. ISO-8859-1 maps each byte to one char.
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new EOFException();
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }
}
