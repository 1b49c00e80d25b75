package unnamed;

/** Told once of the answer to a request sent through the {@link Dispatcher}: its response, or the error. */
public interface ResponseListener {
    void onResponse(HttpRequest request, Response response);

    void onRequestError(HttpRequest request, Exception error);
}
