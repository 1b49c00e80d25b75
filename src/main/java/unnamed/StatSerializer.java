package unnamed;

import com.google.gson.JsonElement;

/** Extra data a statistic keeps beside its count, read from and written to the stat file's JSON. */
public interface StatSerializer {
    void read(JsonElement json);

    JsonElement write();
}
