/*
 * Volatile fields make each write to revision, timestamp or label visible to other threads.
 */
package unnamed;

public class SyncState {

    public volatile String revision = "0";
    public volatile long timestamp = 0L;
    public volatile String label = "";
}
