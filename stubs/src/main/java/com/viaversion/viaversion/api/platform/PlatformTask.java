// Stand-in for the protocol-translation platform API's scheduled task handle.
package com.viaversion.viaversion.api.platform;

public interface PlatformTask<T> {
    T getObject();

    void cancel();
}
