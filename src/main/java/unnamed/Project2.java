package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/** A class-path scan: the index that its scanners fill from the class files they are given, keyed by scanner. */
public class Project2 {
    private final List<EntryProvider> providers;
    private final Registry5 results = new Registry5();

    public Project2(EntryProvider... providers) {
        this.providers = Arrays.asList(providers);
    }

    /** Scans every class file of the archive. */
    public Project2 scan(Archive archive) throws IOException {
        for (Archive.Source file : archive.getFiles()) {
            if (file.getFileName().endsWith(".class")) {
                try (InputStream in = file.openStream()) {
                    scan(in);
                }
            }
        }
        return this;
    }

    /** Reads one class file and scans it. */
    public Project2 scan(InputStream classFile) throws IOException {
        return scan(new ClassFile(new DataInputStream(classFile)));
    }

    public Project2 scan(ClassFile classFile) {
        for (EntryProvider provider : providers) {
            Map<String, java.util.Set<String>> index = results.computeIfAbsent(provider.getTypeName(), k -> new HashMap<>());
            for (Map.Entry<String, String> e : provider.collectEntries(classFile)) {
                index.computeIfAbsent(e.getKey(), k -> new LinkedHashSet<>()).add(e.getValue());
            }
        }
        return this;
    }

    public Registry5 getResults() {
        return results;
    }
}
