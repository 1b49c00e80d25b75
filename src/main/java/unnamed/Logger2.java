package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The shader pipeline's log. */
public final class Logger2 {
    private static final Logger LOGGER = LogManager.getLogger("Shaders");

    private Logger2() {
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warning(String message) {
        LOGGER.warn(message);
    }
}
