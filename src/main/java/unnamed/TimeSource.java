/*
 * Supplies one long time reading to callers through getTime.
 */
package unnamed;

public interface TimeSource
{
    public long getTime();
}
