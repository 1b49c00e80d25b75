package unnamed;

import java.io.IOException;

/** Reads the responses of an {@link HttpConnection} in the order its requests went out, and dispatches each. */
public class ReaderThread extends Thread {
    private final HttpConnection connection;

    public ReaderThread(HttpConnection connection) {
        this.connection = connection;
        this.setDaemon(true);
    }

    @Override
    public void run() {
        PendingRequest pending = null;
        try {
            while (!this.isInterrupted()) {
                pending = this.connection.takeResponse();
                Response response = Response.read(this.connection.getInputStream());
                this.connection.dispatch(pending, response);
            }
        } catch (InterruptedException e) {
            // the connection closed
        } catch (IOException | RuntimeException e) {
            this.connection.onRequestError(pending, e);
        }
    }
}
