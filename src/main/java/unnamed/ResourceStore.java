package unnamed;

import java.util.List;

/**
 * Declares operations on named entries: opening storage, listing summaries, refreshing, and
 * per-name lookups, updates, removals and status checks.
 */
public interface ResourceStore {

  String getName();

  SaveStorage open(String name, boolean option);

  /**
   * The only method declared to throw StorageException.
   */
  List<WorldSummary> list() throws StorageException;

  void refresh();

  SaveData get(String name);

  boolean remove(String name);

  boolean exists(String name);

  void put(String name, String value);

  boolean delete(String name);

  boolean isLocked(String name);

  boolean add(String name, TextListener listener);

  boolean isReadOnly(String name);
}
