/*
 * Runs as a daemon thread that takes the request at the head of the connection's outgoing queue,
 * writes it as HTTP request text and body, marks it written and hands it to keepAlive. While the
 * head request is already written, the thread sleeps and polls again, so no request is sent twice.
 * An interrupt ends the thread quietly; an I/O failure ends it after it reports to the connection.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Writes the requests queued on an {@link HttpConnection}, each once, the next when the one before is answered. */
public class WriterThread extends Thread {
    private final HttpConnection connection;

    public WriterThread(HttpConnection connection) {
        this.connection = connection;
        this.setDaemon(true);
    }

    @Override
    public void run() {
        PendingRequest pending = null;
        try {
            while (!this.isInterrupted()) {
                pending = this.connection.peekOutgoing();
                if (pending.isWritten()) {
                    // Sleeping 5 ms between polls also lets an interrupt end the loop through
                    // InterruptedException.
                    Thread.sleep(5L);
                    continue;
                }
                OutputStream out = this.connection.getOutputStream();
                write(out, pending.getRequest());
                out.flush();
                pending.setWritten();
                this.connection.keepAlive(pending);
            }
        } catch (InterruptedException e) {
            // the connection closed
        } catch (IOException e) {
            // Reports the failure together with the request last peeked.
            this.connection.onRequestError(pending, e);
        }
    }

    /** The request line, the headers (with the host and the body's length) and the body. */
    static void write(OutputStream out, HttpRequest request) throws IOException {
        StringBuilder head = new StringBuilder();
        head.append(request.getMethod()).append(' ').append(request.getContentType()).append(' ').append(request.getReferer()).append("\r\n");
        head.append("Host: ").append(request.getUrl());
        // getTimeout supplies the Host header's port, which is left out when it is 80; 8080 gives
        // host:8080.
        if (request.getTimeout() != 80) {
            head.append(':').append(request.getTimeout());
        }
        head.append("\r\n");
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
        }
        if (request.getBody() != null) {
            head.append("Content-Length: ").append(request.getBody().length).append("\r\n");
        }
        // ISO-8859-1 encodes one byte per char; Content-Length counts the body's bytes, which are
        // written after the blank line in a separate write.
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (request.getBody() != null) {
            out.write(request.getBody());
        }
    }
}
