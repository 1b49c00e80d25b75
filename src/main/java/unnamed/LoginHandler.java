package unnamed;

/** Handles the login packets that the server sends to the client. */
public interface LoginHandler {
    void handle(PacketLoginSuccess packet);
}
