/*
 * Downloads one file over HTTP into a local file on the thread that runs it, reporting progress to
 * an optional listener; HttpHelper.downloadPackAsync builds one and submits it to that class's
 * shared executor. Each entry of params becomes a request header, and then the response is
 * requested. If the file already exists with exactly the declared length, the download is skipped;
 * otherwise the body is streamed to disk in 4096-byte chunks under an optional size cap. An
 * interrupt stops the stream early. Each path out of the try block calls the listener's onEnd at
 * least once, and failures are rethrown wrapped. Message texts come from a per-class string table
 * that the static initializer unpacks once and decodeString turns into cached strings on first
 * use.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * A Runnable that holds one download request; all state is set in the constructor and none of it
 * changes, so a single instance only describes one download.
 */
final class PackDownloader implements Runnable {
    /**
     * Optional progress sink; every call on it is guarded by a null check, so null simply turns
     * off reporting.
     */
    final TextListener listener;
    /**
     * Parsed with new URL inside run's try block, so a malformed address fails the task through
     * the catch path rather than at construction.
     */
    final String packUrl;
    /**
     * Passed to URL.openConnection(Proxy), which rejects null with an IllegalArgumentException;
     * that ends up in the catch block like any other failure.
     */
    final Proxy proxy;
    /**
     * Raw map whose entries are used as request header name/value pairs; keys and values are cast
     * to String, so a non-String entry fails with ClassCastException inside the try block.
     */
    final Map params;
    /**
     * Destination file; it is compared with the response length, deleted when it differs, and
     * overwritten with the streamed body.
     */
    final File saveFile;
    /**
     * Byte limit on the download; any value of zero or below disables both size checks in run.
     */
    final int maxSize;

    /**
     * Only stores the arguments, in the order HttpHelper.downloadPackAsync passes them; nothing is
     * validated here, so bad values surface when run executes.
     */
    PackDownloader(TextListener listener, String packUrl, Proxy proxy, Map params, File saveFile, int maxSize) {
        this.listener = listener;
        this.packUrl = packUrl;
        this.proxy = proxy;
        this.params = params;
        this.saveFile = saveFile;
        this.maxSize = maxSize;
    }

    @Override
    public void run() {
        Entity2[] entities = ArrayHelper.getValues();
        HttpURLConnection connection = null;
        InputStream input = null;
        OutputStream output = null;
        // These two listener calls happen before the try block, so an exception thrown by the
        // listener here escapes run without the onEnd calls made later.
        if(listener != null) listener.onTitle(decodeString(18296, -19365));
        if(listener != null) listener.onError(decodeString(18291, 6105));
        try {
            // Read buffer: the body is copied at most 4096 bytes per read, and progress is
            // reported once per read.
            byte[] buffer = new byte[4096];
            // openConnection does not contact the server yet; the request goes out at
            // getInputStream, which is why every header must be set before that call, since
            // setting a property on a connected HttpURLConnection throws IllegalStateException.
            connection = (HttpURLConnection) new URL(packUrl).openConnection(proxy);
            float progress = 0.0F;
            // Number of header entries, used as the denominator for the header progress; with an
            // empty map the loop never runs, so this zero is never divided by.
            float total = params.entrySet().size();
            Iterator iterator = params.entrySet().iterator();
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                connection.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
                // Reports percent of headers applied: with 4 entries progress becomes 1, 2, 3, 4
                // and the listener gets 25, 50, 75 and 100. The progress variable keeps its final
                // count here and is reused by the size checks and the read loop below.
                if(listener != null) listener.onCode((int) ((progress += 1.0F) / total * 100F));
            }

            // This call sends the request; for HTTP error statuses HttpURLConnection throws an
            // IOException here, and the catch block then reads the server's error body from
            // getErrorStream.
            input = connection.getInputStream();
            // getContentLength returns -1 when the server sends no length; the float copy feeds
            // the percentage and megabyte values, and the int copy is compared with the existing
            // file's length.
            float contentSize = connection.getContentLength();
            int contentLength = connection.getContentLength();
            // The size is shown in decimal megabytes: a length of 2,500,000 bytes is divided by
            // 1000 twice and passed to the format as 2.5.
            if(listener != null) listener.onError(String.format(decodeString(18294, -32229), Float.valueOf((contentSize / 1000F) / 1000F)));
            if(saveFile.exists()) {
                long length = saveFile.length();
                // An existing file whose length equals the declared length counts as already
                // downloaded: the listener is told it is done and run returns normally, with the
                // finally block still closing the response stream.
                if(length == (long) contentLength) {
                    if(listener != null) listener.onEnd();
                    return;
                }
                // A size mismatch is logged with the file, the declared length and the length on
                // disk, and the old file is removed before it is written again.
                HttpHelper.logger.warn(decodeString(18299, -669) + saveFile + decodeString(18295, -27818)
                        + contentLength + decodeString(18289, 1280) + length + decodeString(18297, -7214));
                // deleteQuietly swallows any failure, so if deletion fails the FileOutputStream
                // below still opens the file and truncates it.
                FileUtils.deleteQuietly(saveFile);
            } else {
                File dir = saveFile.getParentFile();
                // getParentFile is null for a bare file name with no directory part, in which case
                // no directories are created; mkdirs creates every missing ancestor.
                if(dir != null) saveFile.getParentFile().mkdirs();
            }
            // Opening the stream creates or truncates saveFile here, before the declared-size
            // check below.
            output = new DataOutputStream(new FileOutputStream(saveFile));
            // First size check, using the declared length before any body bytes are read: with
            // maxSize 1,000,000 and a declared 1,200,000 bytes the task fails at once. A declared
            // length of -1 never exceeds a positive limit, so unknown sizes are caught only by the
            // check inside the loop.
            if(maxSize > 0 && contentSize > (float) maxSize) {
                if(listener != null) listener.onEnd();
                // The thrown IOException is caught by the catch block of this method, so the
                // listener receives onEnd here and once more there, and the caller sees a
                // RuntimeException.
                throw new IOException(decodeString(18298, -25967) + progress + decodeString(18293, 285) + maxSize + "");
            }
            int read;
            // read returns -1 at end of stream, which ends the loop; a read of zero bytes simply
            // loops again.
            while((read = input.read(buffer)) >= 0) {
                // Adds each chunk's byte count to the value progress already holds from the header
                // loop, so the total checked against maxSize includes that count.
                progress += (float) read;
                // Percentage of the declared length: 2,048,000 of 4,096,000 bytes gives 50. With a
                // declared length of -1 the value is negative.
                if(listener != null) listener.onCode((int) (progress / contentSize * 100F));
                // Second size check, on the running total, so a body larger than maxSize is
                // stopped even when the server declared no length or a smaller one; the chunk that
                // crossed the limit is not written.
                if(maxSize > 0 && progress > (float) maxSize) {
                    if(listener != null) listener.onEnd();
                    throw new IOException(decodeString(18290, 6557) + progress + decodeString(18288, 30972) + maxSize + "");
                }
                // Thread.interrupted both tests and clears the interrupt flag, so this check is
                // where a future cancelled with cancel(true) stops the copy. The current chunk is
                // not written, run returns normally, and the partly written file stays on disk.
                if(Thread.interrupted()) {
                    HttpHelper.logger.error(decodeString(18292, 25837));
                    if(listener != null) listener.onEnd();
                    return;
                }
                output.write(buffer, 0, read);
            }

            // Normal completion after the whole body has been written.
            if(listener != null) listener.onEnd();
        } catch(Throwable t) {
            // Any Throwable from the try block reaches here, including the size-limit IOExceptions
            // thrown above and Errors.
            t.printStackTrace();
            // connection is null when the failure happened before openConnection returned, for
            // example on a malformed URL.
            if(connection != null) {
                // getErrorStream returns the response body only when the server answered with an
                // error status and sent one; otherwise it is null and nothing extra is logged.
                InputStream errorStream = connection.getErrorStream();
                if(errorStream != null) {
                    try {
                        // IOUtils.toString(InputStream) reads the whole error body using the
                        // platform default charset.
                        HttpHelper.logger.error(IOUtils.toString(errorStream));
                    } catch(IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if(listener != null) listener.onEnd();
            // Wrapping lets a checked exception leave Runnable.run; when the task was submitted to
            // an executor the exception is stored in the returned future and shows up as a failed
            // future, not on this thread.
            throw new RuntimeException(t);
        } finally {
            // closeQuietly accepts null and ignores close errors, so this is correct on every
            // path, including the early returns and failures before either stream was opened.
            IOUtils.closeQuietly(input);
            IOUtils.closeQuietly(output);
        }
    }

    // Lazily decodes an entry of the string table with the given seed and caches it.
    private static String decodeString(int id, int seed) {
        // XOR with 0x4770 (18288) turns the caller's id into a table index: the ids used in run,
        // 18288 to 18299, map to 0 to 11, which matches the 12 slots of both arrays; the mask
        // keeps the result within 0 to 65535.
        id = (id ^ 0x4770) & 0xFFFF;
        // A slot with no encoded text yields an empty string, and that result is not cached.
        if (encodedStrings[id] == null) return "";
        // Each slot is decoded at most once by the caller that fills it; later calls return the
        // cached string.
        if (decodedStrings[id] == null) {
            char[] chars = encodedStrings[id].toCharArray();
            int key;
            // The low byte of the first encoded character selects the starting key from this
            // table; values 0 to 254 have explicit cases, so the default is reached only for 255.
            switch (chars[0] & 255) {
                case 0: {
                    key = 24;
                    break;
                }
                case 1: {
                    key = 211;
                    break;
                }
                case 2: {
                    key = 25;
                    break;
                }
                case 3: {
                    key = 111;
                    break;
                }
                case 4: {
                    key = 76;
                    break;
                }
                case 5: {
                    key = 186;
                    break;
                }
                case 6: {
                    key = 254;
                    break;
                }
                case 7: {
                    key = 26;
                    break;
                }
                case 8: {
                    key = 44;
                    break;
                }
                case 9: {
                    key = 136;
                    break;
                }
                case 10: {
                    key = 131;
                    break;
                }
                case 11: {
                    key = 239;
                    break;
                }
                case 12: {
                    key = 237;
                    break;
                }
                case 13: {
                    key = 219;
                    break;
                }
                case 14: {
                    key = 22;
                    break;
                }
                case 15: {
                    key = 27;
                    break;
                }
                case 16: {
                    key = 145;
                    break;
                }
                case 17: {
                    key = 37;
                    break;
                }
                case 18: {
                    key = 12;
                    break;
                }
                case 19: {
                    key = 2;
                    break;
                }
                case 20: {
                    key = 6;
                    break;
                }
                case 21: {
                    key = 169;
                    break;
                }
                case 22: {
                    key = 70;
                    break;
                }
                case 23: {
                    key = 220;
                    break;
                }
                case 24: {
                    key = 127;
                    break;
                }
                case 25: {
                    key = 232;
                    break;
                }
                case 26: {
                    key = 123;
                    break;
                }
                case 27: {
                    key = 166;
                    break;
                }
                case 28: {
                    key = 191;
                    break;
                }
                case 29: {
                    key = 154;
                    break;
                }
                case 30: {
                    key = 99;
                    break;
                }
                case 31: {
                    key = 68;
                    break;
                }
                case 32: {
                    key = 115;
                    break;
                }
                case 33: {
                    key = 41;
                    break;
                }
                case 34: {
                    key = 185;
                    break;
                }
                case 35: {
                    key = 82;
                    break;
                }
                case 36: {
                    key = 125;
                    break;
                }
                case 37: {
                    key = 146;
                    break;
                }
                case 38: {
                    key = 227;
                    break;
                }
                case 39: {
                    key = 178;
                    break;
                }
                case 40: {
                    key = 88;
                    break;
                }
                case 41: {
                    key = 134;
                    break;
                }
                case 42: {
                    key = 66;
                    break;
                }
                case 43: {
                    key = 81;
                    break;
                }
                case 44: {
                    key = 158;
                    break;
                }
                case 45: {
                    key = 35;
                    break;
                }
                case 46: {
                    key = 23;
                    break;
                }
                case 47: {
                    key = 245;
                    break;
                }
                case 48: {
                    key = 74;
                    break;
                }
                case 49: {
                    key = 205;
                    break;
                }
                case 50: {
                    key = 184;
                    break;
                }
                case 51: {
                    key = 187;
                    break;
                }
                case 52: {
                    key = 93;
                    break;
                }
                case 53: {
                    key = 14;
                    break;
                }
                case 54: {
                    key = 179;
                    break;
                }
                case 55: {
                    key = 243;
                    break;
                }
                case 56: {
                    key = 190;
                    break;
                }
                case 57: {
                    key = 255;
                    break;
                }
                case 58: {
                    key = 231;
                    break;
                }
                case 59: {
                    key = 210;
                    break;
                }
                case 60: {
                    key = 200;
                    break;
                }
                case 61: {
                    key = 100;
                    break;
                }
                case 62: {
                    key = 40;
                    break;
                }
                case 63: {
                    key = 119;
                    break;
                }
                case 64: {
                    key = 43;
                    break;
                }
                case 65: {
                    key = 159;
                    break;
                }
                case 66: {
                    key = 155;
                    break;
                }
                case 67: {
                    key = 139;
                    break;
                }
                case 68: {
                    key = 21;
                    break;
                }
                case 69: {
                    key = 157;
                    break;
                }
                case 70: {
                    key = 206;
                    break;
                }
                case 71: {
                    key = 249;
                    break;
                }
                case 72: {
                    key = 204;
                    break;
                }
                case 73: {
                    key = 89;
                    break;
                }
                case 74: {
                    key = 235;
                    break;
                }
                case 75: {
                    key = 13;
                    break;
                }
                case 76: {
                    key = 91;
                    break;
                }
                case 77: {
                    key = 57;
                    break;
                }
                case 78: {
                    key = 165;
                    break;
                }
                case 79: {
                    key = 153;
                    break;
                }
                case 80: {
                    key = 65;
                    break;
                }
                case 81: {
                    key = 144;
                    break;
                }
                case 82: {
                    key = 213;
                    break;
                }
                case 83: {
                    key = 58;
                    break;
                }
                case 84: {
                    key = 50;
                    break;
                }
                case 85: {
                    key = 42;
                    break;
                }
                case 86: {
                    key = 216;
                    break;
                }
                case 87: {
                    key = 71;
                    break;
                }
                case 88: {
                    key = 36;
                    break;
                }
                case 89: {
                    key = 124;
                    break;
                }
                case 90: {
                    key = 7;
                    break;
                }
                case 91: {
                    key = 135;
                    break;
                }
                case 92: {
                    key = 203;
                    break;
                }
                case 93: {
                    key = 86;
                    break;
                }
                case 94: {
                    key = 156;
                    break;
                }
                case 95: {
                    key = 38;
                    break;
                }
                case 96: {
                    key = 87;
                    break;
                }
                case 97: {
                    key = 246;
                    break;
                }
                case 98: {
                    key = 150;
                    break;
                }
                case 99: {
                    key = 92;
                    break;
                }
                case 100: {
                    key = 192;
                    break;
                }
                case 101: {
                    key = 120;
                    break;
                }
                case 102: {
                    key = 130;
                    break;
                }
                case 103: {
                    key = 138;
                    break;
                }
                case 104: {
                    key = 3;
                    break;
                }
                case 105: {
                    key = 45;
                    break;
                }
                case 106: {
                    key = 113;
                    break;
                }
                case 107: {
                    key = 122;
                    break;
                }
                case 108: {
                    key = 198;
                    break;
                }
                case 109: {
                    key = 225;
                    break;
                }
                case 110: {
                    key = 229;
                    break;
                }
                case 111: {
                    key = 208;
                    break;
                }
                case 112: {
                    key = 193;
                    break;
                }
                case 113: {
                    key = 177;
                    break;
                }
                case 114: {
                    key = 180;
                    break;
                }
                case 115: {
                    key = 217;
                    break;
                }
                case 116: {
                    key = 18;
                    break;
                }
                case 117: {
                    key = 202;
                    break;
                }
                case 118: {
                    key = 147;
                    break;
                }
                case 119: {
                    key = 83;
                    break;
                }
                case 120: {
                    key = 95;
                    break;
                }
                case 121: {
                    key = 102;
                    break;
                }
                case 122: {
                    key = 107;
                    break;
                }
                case 123: {
                    key = 11;
                    break;
                }
                case 124: {
                    key = 207;
                    break;
                }
                case 125: {
                    key = 252;
                    break;
                }
                case 126: {
                    key = 73;
                    break;
                }
                case 127: {
                    key = 176;
                    break;
                }
                case 128: {
                    key = 199;
                    break;
                }
                case 129: {
                    key = 214;
                    break;
                }
                case 130: {
                    key = 215;
                    break;
                }
                case 131: {
                    key = 78;
                    break;
                }
                case 132: {
                    key = 234;
                    break;
                }
                case 133: {
                    key = 28;
                    break;
                }
                case 134: {
                    key = 49;
                    break;
                }
                case 135: {
                    key = 149;
                    break;
                }
                case 136: {
                    key = 137;
                    break;
                }
                case 137: {
                    key = 84;
                    break;
                }
                case 138: {
                    key = 197;
                    break;
                }
                case 139: {
                    key = 251;
                    break;
                }
                case 140: {
                    key = 59;
                    break;
                }
                case 141: {
                    key = 226;
                    break;
                }
                case 142: {
                    key = 104;
                    break;
                }
                case 143: {
                    key = 195;
                    break;
                }
                case 144: {
                    key = 1;
                    break;
                }
                case 145: {
                    key = 140;
                    break;
                }
                case 146: {
                    key = 223;
                    break;
                }
                case 147: {
                    key = 163;
                    break;
                }
                case 148: {
                    key = 55;
                    break;
                }
                case 149: {
                    key = 0;
                    break;
                }
                case 150: {
                    key = 97;
                    break;
                }
                case 151: {
                    key = 248;
                    break;
                }
                case 152: {
                    key = 194;
                    break;
                }
                case 153: {
                    key = 161;
                    break;
                }
                case 154: {
                    key = 69;
                    break;
                }
                case 155: {
                    key = 132;
                    break;
                }
                case 156: {
                    key = 250;
                    break;
                }
                case 157: {
                    key = 218;
                    break;
                }
                case 158: {
                    key = 236;
                    break;
                }
                case 159: {
                    key = 175;
                    break;
                }
                case 160: {
                    key = 29;
                    break;
                }
                case 161: {
                    key = 30;
                    break;
                }
                case 162: {
                    key = 110;
                    break;
                }
                case 163: {
                    key = 116;
                    break;
                }
                case 164: {
                    key = 4;
                    break;
                }
                case 165: {
                    key = 129;
                    break;
                }
                case 166: {
                    key = 238;
                    break;
                }
                case 167: {
                    key = 209;
                    break;
                }
                case 168: {
                    key = 212;
                    break;
                }
                case 169: {
                    key = 15;
                    break;
                }
                case 170: {
                    key = 126;
                    break;
                }
                case 171: {
                    key = 244;
                    break;
                }
                case 172: {
                    key = 17;
                    break;
                }
                case 173: {
                    key = 56;
                    break;
                }
                case 174: {
                    key = 106;
                    break;
                }
                case 175: {
                    key = 241;
                    break;
                }
                case 176: {
                    key = 98;
                    break;
                }
                case 177: {
                    key = 148;
                    break;
                }
                case 178: {
                    key = 85;
                    break;
                }
                case 179: {
                    key = 117;
                    break;
                }
                case 180: {
                    key = 10;
                    break;
                }
                case 181: {
                    key = 174;
                    break;
                }
                case 182: {
                    key = 79;
                    break;
                }
                case 183: {
                    key = 121;
                    break;
                }
                case 184: {
                    key = 170;
                    break;
                }
                case 185: {
                    key = 94;
                    break;
                }
                case 186: {
                    key = 47;
                    break;
                }
                case 187: {
                    key = 133;
                    break;
                }
                case 188: {
                    key = 128;
                    break;
                }
                case 189: {
                    key = 63;
                    break;
                }
                case 190: {
                    key = 162;
                    break;
                }
                case 191: {
                    key = 181;
                    break;
                }
                case 192: {
                    key = 52;
                    break;
                }
                case 193: {
                    key = 96;
                    break;
                }
                case 194: {
                    key = 39;
                    break;
                }
                case 195: {
                    key = 168;
                    break;
                }
                case 196: {
                    key = 151;
                    break;
                }
                case 197: {
                    key = 112;
                    break;
                }
                case 198: {
                    key = 160;
                    break;
                }
                case 199: {
                    key = 62;
                    break;
                }
                case 200: {
                    key = 48;
                    break;
                }
                case 201: {
                    key = 46;
                    break;
                }
                case 202: {
                    key = 108;
                    break;
                }
                case 203: {
                    key = 54;
                    break;
                }
                case 204: {
                    key = 201;
                    break;
                }
                case 205: {
                    key = 77;
                    break;
                }
                case 206: {
                    key = 114;
                    break;
                }
                case 207: {
                    key = 242;
                    break;
                }
                case 208: {
                    key = 233;
                    break;
                }
                case 209: {
                    key = 34;
                    break;
                }
                case 210: {
                    key = 51;
                    break;
                }
                case 211: {
                    key = 224;
                    break;
                }
                case 212: {
                    key = 240;
                    break;
                }
                case 213: {
                    key = 221;
                    break;
                }
                case 214: {
                    key = 20;
                    break;
                }
                case 215: {
                    key = 16;
                    break;
                }
                case 216: {
                    key = 72;
                    break;
                }
                case 217: {
                    key = 90;
                    break;
                }
                case 218: {
                    key = 141;
                    break;
                }
                case 219: {
                    key = 33;
                    break;
                }
                case 220: {
                    key = 189;
                    break;
                }
                case 221: {
                    key = 143;
                    break;
                }
                case 222: {
                    key = 228;
                    break;
                }
                case 223: {
                    key = 196;
                    break;
                }
                case 224: {
                    key = 182;
                    break;
                }
                case 225: {
                    key = 53;
                    break;
                }
                case 226: {
                    key = 183;
                    break;
                }
                case 227: {
                    key = 105;
                    break;
                }
                case 228: {
                    key = 9;
                    break;
                }
                case 229: {
                    key = 60;
                    break;
                }
                case 230: {
                    key = 80;
                    break;
                }
                case 231: {
                    key = 5;
                    break;
                }
                case 232: {
                    key = 171;
                    break;
                }
                case 233: {
                    key = 32;
                    break;
                }
                case 234: {
                    key = 101;
                    break;
                }
                case 235: {
                    key = 118;
                    break;
                }
                case 236: {
                    key = 188;
                    break;
                }
                case 237: {
                    key = 164;
                    break;
                }
                case 238: {
                    key = 31;
                    break;
                }
                case 239: {
                    key = 64;
                    break;
                }
                case 240: {
                    key = 142;
                    break;
                }
                case 241: {
                    key = 19;
                    break;
                }
                case 242: {
                    key = 152;
                    break;
                }
                case 243: {
                    key = 75;
                    break;
                }
                case 244: {
                    key = 103;
                    break;
                }
                case 245: {
                    key = 173;
                    break;
                }
                case 246: {
                    key = 222;
                    break;
                }
                case 247: {
                    key = 8;
                    break;
                }
                case 248: {
                    key = 247;
                    break;
                }
                case 249: {
                    key = 61;
                    break;
                }
                case 250: {
                    key = 172;
                    break;
                }
                case 251: {
                    key = 167;
                    break;
                }
                case 252: {
                    key = 109;
                    break;
                }
                case 253: {
                    key = 67;
                    break;
                }
                case 254: {
                    key = 230;
                    break;
                }
                default: {
                    key = 253;
                }
            }
            int keyByte = key;
            // Low salt is the seed's low byte minus the key, wrapped into 0 to 255: for seed 1280
            // the low byte is 0, so with key 24 the result is -24, which becomes 232.
            int saltLow = (seed & 255) - keyByte;
            if (saltLow < 0) {
                saltLow += 256;
            }
            // High salt is bits 8 to 15 of the seed minus the key, wrapped the same way: seed 1280
            // gives 5, and 5 - 24 = -19 becomes 237.
            int saltHigh = ((seed & '\uffff') >>> 8) - keyByte;
            if (saltHigh < 0) {
                saltHigh += 256;
            }

            // Even positions use the low salt and odd positions the high salt, so the two halves
            // of the string form separate chains; the first character is decoded too, after it has
            // chosen the key.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ saltLow);
                    // Rotates the 8-bit salt (left by 5, equal to right by 3) and then mixes in
                    // the character just decoded, so each later character of the same parity
                    // depends on every earlier one; the & 255 drops the upper bits of characters
                    // above 255.
                    saltLow = (saltLow << 5 | saltLow >>> 3) & 255;
                    saltLow = (saltLow ^ chars[i]) & 255;
                } else {
                    chars[i] = (char) (chars[i] ^ saltHigh);
                    saltHigh = (saltHigh << 5 | saltHigh >>> 3) & 255;
                    saltHigh = (saltHigh ^ chars[i]) & 255;
                }
            }

            // Interning makes equal decoded texts share one String instance, and that instance is
            // what the cache holds.
            String result = new String(chars).intern();
            decodedStrings[id] = result;
        }

        return decodedStrings[id];
    }

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        // Unpacks the string table, stored as two segments of length-prefixed chunks.
        String[] strings = new String[12];
        // count is the next free slot; the unpacked chunks must not exceed the 12 slots allocated
        // above, or the store into strings throws.
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // chunkLength is a char used as a count; '\f' is 12, the length of the first chunk of the
        // first segment, whose later chunk lengths are read from the data itself.
        char chunkLength = '\f';
        // position starts at -1 so that the increment at the top of the loop lands on the first
        // character of each chunk; after a chunk it points at the length character of the next
        // one.
        int position = -1;
        // Per-segment mask, combined with the 7-step key cycle below; the second segment switches
        // to its own mask.
        int mask = 36;
        boolean lastSegment = false;

        // The unpacking loop only runs when the first segment has characters; otherwise every slot
        // stays null and decodeString returns an empty string for it.
        if (dataLength > 0)
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                // The key cycles with period 7 over the chunk's character index, restarting at 0
                // for each chunk.
                switch (index % 7) {
                    case 0:
                        key = 74;
                        break;
                    case 1:
                        key = 53;
                        break;
                    case 2:
                        key = 101;
                        break;
                    case 3:
                        key = 59;
                        break;
                    case 4:
                        key = 49;
                        break;
                    case 5:
                        key = 47;
                        break;
                    default:
                        key = 120;
                        break;
                }
                // Each character is XORed with mask ^ key; for index 0 and mask 36 that is 36 ^ 74
                // = 110.
                chars[index] = (char) (chars[index] ^ (mask ^ key));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            // Moves position onto the next chunk's length character; if that is still inside the
            // segment, its value becomes the next chunk length and the loop continues.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // Reaching the end of the second segment ends unpacking; reaching the end of the first
            // switches to the second.
            if (lastSegment) {
                break;
            }
            data = "";
            dataLength = data.length();
            // Resets the reader for the second segment: '1' is 49, the first chunk length there,
            // with mask 90 and position back at -1.
            chunkLength = '1';
            position = -1;
            mask = 90;
            lastSegment = true;
        }
        encodedStrings = strings;
        // The cache has the same 12 slots as the encoded table, so a decoded index always refers
        // to the same entry in both arrays.
        decodedStrings = new String[12];
    }
}
