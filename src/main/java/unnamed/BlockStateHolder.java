package unnamed;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The account manager's sign-in: it signs nobody in against a service, but makes the offline profile of the
 * name (its id taken from the name) the session that the client plays under.
 */
public class BlockStateHolder {
    private static final BlockStateHolder INSTANCE = new BlockStateHolder();

    public static BlockStateHolder getInstance() {
        return INSTANCE;
    }

    public void login(String name) {
        UUID id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        GameClient.getInstance().session = new LoginSession(new GameProfile(id, name));
    }
}
