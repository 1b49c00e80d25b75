package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

/**
 * Every class of the build must initialize: a hidden-string table that is empty here must leave its entries
 * empty rather than stop the class from loading.
 */
class ClassLoadingTest {

    @Test
    void everyClassOfThePackageInitializes() throws IOException, URISyntaxException {
        // as at the start, the game instance exists before the classes that read it while they load
        if (GameClient.getInstance() == null) {
            new GameClient(854, 480, false, "test", java.net.Proxy.NO_PROXY);
        }
        Path dir = Path.of(Pair.class.getProtectionDomain().getCodeSource().getLocation().toURI()).resolve("unnamed");
        List<String> failures = new ArrayList<>();
        try (Stream<Path> files = Files.list(dir)) {
            for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                String name = file.getFileName().toString();
                if (!name.endsWith(".class")) {
                    continue;
                }
                try {
                    Class.forName("unnamed." + name.substring(0, name.length() - 6), true, getClass().getClassLoader());
                } catch (Throwable e) {
                    if (!needsTheWindow(e)) {
                        failures.add(name + ": " + e + " / " + e.getCause());
                    }
                }
            }
        }
        assertTrue(failures.isEmpty(), String.join("\n", failures));
    }

    /** A class that draws while it loads needs LWJGL's natives and a GL context, which tests never have. */
    private static boolean needsTheWindow(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause()) {
            String message = String.valueOf(t.getMessage());
            if (message.contains("lwjgl") || message.contains("OpenGL context")) {
                return true;
            }
        }
        return false;
    }
}
