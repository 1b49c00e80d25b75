package unnamed;

/** A request queued on an {@link HttpConnection}, with the listener that gets its response. */
public class PendingRequest {
    private final HttpRequest request;
    private final ResponseListener connection;
    private volatile boolean dispatched;
    private volatile boolean written;

    public PendingRequest(HttpRequest request, ResponseListener connection) {
        this.request = request;
        this.connection = connection;
    }

    public HttpRequest getRequest() {
        return this.request;
    }

    /** The listener told of the response or of the error. */
    public ResponseListener getConnection() {
        return this.connection;
    }

    public void setDispatched(boolean dispatched) {
        this.dispatched = dispatched;
    }

    boolean isWritten() {
        return this.written;
    }

    void setWritten() {
        this.written = true;
    }

    @Override
    public String toString() {
        return this.request.getMethod() + " " + this.request.getUrl() + ":" + this.request.getTimeout() + this.request.getContentType();
    }
}
