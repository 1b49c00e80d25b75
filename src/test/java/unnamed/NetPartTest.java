/*
 * Tests the background HTTP download and upload helpers against a loopback HttpServer that is
 * started on a free port before each test and stopped after it. The server's handlers record each
 * client's remote port and a summary of each upload in lists, and the tests assert on those lists.
 * download turns the DownloadThread callback into a CompletableFuture so that the test thread can
 * wait for the result.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NetPartTest {
    private HttpServer http;
    /**
     * These lists are copy-on-write because the server's dispatcher thread adds to them while the
     * test thread reads them.
     */
    private final List<Integer> clientPorts = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    @BeforeEach
    void serve() throws Exception {
        new GameClient(854, 480, false, "test", Proxy.NO_PROXY);
        // Port 0 lets the system choose a free port, so url() must read the bound port back. A
        // backlog of 0 selects the system default.
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.http.createContext("/file", exchange -> {
            this.clientPorts.add(exchange.getRemoteAddress().getPort());
            byte[] body = "file bytes".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        this.http.createContext("/upload", exchange -> {
            // Records a line such as "POST report some data": the method, the X-Kind header and
            // the body, separated by spaces.
            this.received.add(exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Kind") + " "
                    + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        this.http.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        this.http.start();
    }

    @AfterEach
    void stop() {
        this.http.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + this.http.getAddress().getPort() + path;
    }

    private Object[] download(String url) throws Exception {
        CompletableFuture<Object[]> result = new CompletableFuture<>();
        // The callback packs its result into an array: index 0 holds the bytes and index 1 holds
        // the error.
        new DownloadThread(url, (u, bytes, error) -> result.complete(new Object[] {bytes, error})).start();
        // If the callback never fires, this throws TimeoutException after ten seconds instead of
        // hanging.
        return result.get(10, TimeUnit.SECONDS);
    }

    @Test
    void downloadsInTheBackgroundOverOneKeptAliveConnection() throws Exception {
        Object[] first = download(url("/file"));
        Object[] second = download(url("/file"));
        assertEquals("file bytes", new String((byte[]) first[0], StandardCharsets.UTF_8));
        assertNull(second[1]);
        assertEquals(2, this.clientPorts.size());
        // Both requests come from the same client port only if the TCP connection stayed open and
        // was reused.
        assertEquals(this.clientPorts.get(0), this.clientPorts.get(1), "the second request reuses the first one's connection");
    }

    @Test
    void anErrorStatusReachesTheListenerAsAnError() throws Exception {
        Object[] answer = download(url("/missing"));
        assertNull(answer[0]);
        assertTrue(((Throwable) answer[1]).getMessage().contains("404"));
    }

    @Test
    void uploadPostsTheDataWithItsHeadersAndCallsBack() throws Exception {
        CompletableFuture<Throwable> done = new CompletableFuture<>();
        byte[] data = "some data".getBytes(StandardCharsets.UTF_8);
        new WriteTask(url("/upload"), Map.of("X-Kind", "report"), data, (path, bytes, error) -> done.complete(error)).start();
        assertNull(done.get(10, TimeUnit.SECONDS));
        assertEquals(List.of("POST report some data"), this.received);
    }
}
