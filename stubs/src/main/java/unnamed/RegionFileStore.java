// Stand-in for the game engine's region file store: the compressed data of each chunk in the file of its 32x32-chunk
// region (region/r.X.Z.mca under the world's folder), as records of chunk index, length and data; the latest record wins.
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class RegionFileStore {
    private static File regionFile(File worldDir, int x, int z) {
        return new File(new File(worldDir, "region"), "r." + (x >> 5) + "." + (z >> 5) + ".mca");
    }

    /** The chunk's data, or null when its region file holds none; a record that does not fit the file is an IOException. */
    public static DataInputStream getChunkInputStream(File worldDir, int x, int z) throws IOException {
        File file = regionFile(worldDir, x, z);
        if (!file.isFile()) {
            return null;
        }
        byte[] found = null;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath())))) {
            while (in.available() > 0) {
                int index = in.readInt();
                int length = in.readInt();
                if (index < 0 || index >= 1024 || length < 0 || length > in.available()) {
                    throw new IOException("corrupt region file " + file);
                }
                byte[] data = new byte[length];
                in.readFully(data);
                if (index == ((x & 31) | (z & 31) << 5)) {
                    found = data;
                }
            }
        } catch (EOFException e) {
            throw new IOException("corrupt region file " + file, e);
        }
        return found == null ? null : new DataInputStream(new InflaterInputStream(new ByteArrayInputStream(found)));
    }

    /** A stream for the chunk's data; on closing, its record is added to the region file. */
    public static DataOutputStream getChunkOutputStream(File worldDir, int x, int z) {
        File file = regionFile(worldDir, x, z);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        return new DataOutputStream(new DeflaterOutputStream(bytes) {
            @Override
            public void close() throws IOException {
                super.close();
                file.getParentFile().mkdirs();
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true))) {
                    out.writeInt((x & 31) | (z & 31) << 5);
                    out.writeInt(bytes.size());
                    bytes.writeTo(out);
                }
            }
        });
    }
}
