package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Shared log for the expression and preprocessor code. */
public final class LoggerHelper {
    private static final Logger LOGGER = LogManager.getLogger();

    private LoggerHelper() {
    }

    public static void info(String message) {
        LOGGER.info(message);
    }
}
