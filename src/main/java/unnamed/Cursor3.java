/*
 * Reads a jar one entry at a time from a single zip stream and hands out each file entry as a
 * Source with a start and end offset. The iterator reads entries only when asked, so every
 * iterator from getFiles shares the stream, the offset and the read position.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A jar read as one stream: each file entry is handed out with its byte range in the stream, and
 * <code>position</code> is how far the stream has been read.
 */
public class Cursor3 implements Archive {
    final InputStream stream;
    long position;
    /**
     * End of the last range handed out. Every entry moves it on by its size, directories included,
     * even though only files are returned.
     */
    private long next;

    public Cursor3(InputStream jar) {
        this.stream = new ZipInputStream(jar);
    }

    @Override
    public Iterable<Source> getFiles() {
        return () -> new Iterator<Source>() {
            // One entry read ahead by hasNext, so calling hasNext again does not skip an entry.
            private Source pending;

            @Override
            public boolean hasNext() {
                if (pending == null) {
                    pending = computeNext();
                }
                return pending != null;
            }

            @Override
            public Source next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Source s = pending;
                pending = null;
                return s;
            }
        };
    }

    private Source computeNext() {
        try {
            ZipEntry entry;
            while ((entry = ((ZipInputStream) stream).getNextEntry()) != null) {
                // When the header gives no size (negative), a fixed width is used so the range
                // still moves forward.
                long size = entry.getSize() < 0 ? 0xffffffffL : entry.getSize();
                long start = next;
                next += size;
                if (!entry.isDirectory()) {
                    // position is set to the start of the file being returned.
                    position = start;
                    return new ZipEntryResource(entry, this, start, next);
                }
            }
            // Null means the stream has no more entries, and hasNext then returns false.
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
