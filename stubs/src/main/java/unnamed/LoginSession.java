// Stand-in for the game engine's user session: the profile (name and id) that the client plays under.
package unnamed;

import com.mojang.authlib.GameProfile;

public class LoginSession {
    private final GameProfile profile;

    public LoginSession(GameProfile profile) {
        this.profile = profile;
    }

    public String getUsername() {
        return this.profile.getName();
    }

    public GameProfile getProfile() {
        return this.profile;
    }
}
