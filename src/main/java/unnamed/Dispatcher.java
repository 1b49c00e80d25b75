/*
 * Sends HTTP requests through HttpConnection objects pooled in a map keyed by the request's
 * getUrl, getTimeout and getProxy values. createRequest builds a GET request. submit queues a
 * PendingRequest on a pooled connection that has room, or opens a new one whose socket connects on
 * a daemon thread. send wraps submit in a CompletableFuture to block until the answer, and
 * download adds a 2xx check on top of send. submit is synchronized because it reads and changes
 * the shared map.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Sends HTTP requests over kept-alive {@link HttpConnection}s, one set of connections per host, port and proxy. */
public class Dispatcher {
    /**
     * Connections for each key. They are read and changed only inside the synchronized submit.
     */
    private static final Map<String, List<HttpConnection>> connections = new HashMap<>();

    /** A GET request for the URL (http only). */
    public static HttpRequest createRequest(String url, Proxy proxy) throws IOException {
        URL parsed = new URL(url);
        // Any other scheme, https included, is refused before a request is built.
        if (!"http".equals(parsed.getProtocol())) {
            throw new IOException("Only http is supported: " + url);
        }
        String file = parsed.getFile().isEmpty() ? "/" : parsed.getFile();
        int port = parsed.getPort() < 0 ? 80 : parsed.getPort();
        return new HttpRequest(parsed.getHost(), port, proxy, "GET", file, "HTTP/1.1", new LinkedHashMap<>(), null);
    }

    /** Queues the request on a connection to its host that can take more, opening a new one where none can. */
    public static synchronized void submit(PendingRequest pending) {
        HttpRequest request = pending.getRequest();
        String key = request.getUrl() + ":" + request.getTimeout() + ":" + request.getProxy();
        List<HttpConnection> open = connections.computeIfAbsent(key, k -> new ArrayList<>());
        // Exhausted connections are dropped on each submit, so the list never offers them for
        // reuse.
        open.removeIf(HttpConnection::isExhausted);
        for (HttpConnection connection : open) {
            // enqueue returns false when a connection takes no more requests, so the loop tries
            // the next one.
            if (connection.enqueue(pending)) {
                return;
            }
        }
        HttpConnection connection = new HttpConnection(request.getUrl(), request.getTimeout(), request.getProxy());
        open.add(connection);
        // The request is queued before any socket exists, and the connector thread sets the socket
        // later. A failed connect is reported through onRequestError with this pending request.
        connection.enqueue(pending);
        Thread connector = new Thread(() -> {
            try {
                Socket socket = new Socket(connection.getProxy());
                socket.connect(new InetSocketAddress(connection.getHost(), connection.getPort()), HttpConnection.CONNECT_TIMEOUT);
                connection.setSocket(socket);
            } catch (IOException e) {
                connection.onRequestError(pending, e);
            }
        });
        // A daemon thread, so a connect that hangs does not keep the JVM running.
        connector.setDaemon(true);
        connector.start();
    }

    /** Sends the request and waits for its response. */
    public static Response send(HttpRequest request) throws IOException {
        CompletableFuture<Response> answer = new CompletableFuture<>();
        submit(new PendingRequest(request, new ResponseListener() {
            @Override
            public void onResponse(HttpRequest request, Response response) {
                answer.complete(response);
            }

            @Override
            public void onRequestError(HttpRequest request, Exception error) {
                answer.completeExceptionally(error);
            }
        }));
        try {
            // Waits at most the connect timeout plus the read timeout. After that the
            // TimeoutException is turned into an IOException.
            return answer.get(HttpConnection.CONNECT_TIMEOUT + HttpConnection.READ_TIMEOUT, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            // Unwraps the listener's error so callers see the original IOException. Any other
            // cause is wrapped in a new IOException.
            throw e.getCause() instanceof IOException ? (IOException) e.getCause() : new IOException(e.getCause());
        } catch (InterruptedException | TimeoutException e) {
            throw new IOException(e);
        }
    }

    /** The body of the URL; an answer other than 2xx is an error. */
    public static byte[] download(String url, Proxy proxy) throws IOException {
        Response response = send(createRequest(url, proxy));
        // Integer division keeps only the hundreds digit: 204/100 is 2 and is accepted, while
        // 304/100 is 3 and is rejected.
        if (response.getStatusCode() / 100 != 2) {
            throw new IOException("HTTP " + response.getStatusCode() + ": " + url);
        }
        return response.getBody();
    }
}
