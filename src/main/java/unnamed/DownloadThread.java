/*
 * Downloads one URL on its own thread through the client's proxy and calls the listener once: with
 * the bytes and a null error on success, or with null bytes and the exception on failure.
 */
package unnamed;

public class DownloadThread extends Thread
{
    private String url = null;
    private DownloadListener listener = null;

    public DownloadThread(String url, DownloadListener listener)
    {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        try
        {
            byte[] bytes = Dispatcher.download(url, GameClient.getInstance().getProxy());
            listener.onDownloaded(url, bytes, (Throwable) null);
        }
        catch (Exception e)
        {
            listener.onDownloaded(url, (byte[]) null, e);
        }
    }

    public String getUrl() { return url; }
    public DownloadListener getListener() { return listener; }
}
