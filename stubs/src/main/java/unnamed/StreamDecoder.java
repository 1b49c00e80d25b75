// Stand-in for the graphics add-on's preprocessor of settings files: hands the file's stream on as it is.
package unnamed;

import java.io.InputStream;

public class StreamDecoder {

    public static InputStream decodeStream(InputStream stream, String name) {
        return stream;
    }
}
