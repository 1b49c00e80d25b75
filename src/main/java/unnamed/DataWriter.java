package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/** Posts data to a URL through the {@link Dispatcher}. */
public class DataWriter {
    /** Posts the data with the headers to the URL, through the game's proxy; an answer other than 2xx is an error. */
    public static byte[] post(String url, Map headers, byte[] data) throws IOException {
        HttpRequest get = Dispatcher.createRequest(url, GameClient.getInstance().getProxy());
        Map<String, String> all = new LinkedHashMap<>(get.getHeaders());
        all.putAll(headers);
        Response response = Dispatcher.send(new HttpRequest(get.getUrl(), get.getTimeout(), get.getProxy(), "POST",
                get.getContentType(), get.getReferer(), all, data));
        if (response.getStatusCode() / 100 != 2) {
            throw new IOException("HTTP " + response.getStatusCode() + ": " + url);
        }
        return response.getBody();
    }
}
