package unnamed;

/** Told by a {@link DownloadThread} of the bytes downloaded from a URL, or of the error. */
public interface DownloadListener {
    void onDownloaded(String url, byte[] bytes, Throwable error);
}
