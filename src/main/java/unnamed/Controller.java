/*
 * Contract to set two flags, reset, handle a listener (may throw IOException), and expose a mode
 * and a handler.
 */
package unnamed;

import java.io.IOException;

public abstract interface Controller {

    public abstract void setFlags(boolean primary, boolean secondary);

    public abstract void reset();

    public abstract void handle(Listener listener)
            throws IOException;

    public abstract int getMode();

    public abstract PacketHandler getHandler();
}
