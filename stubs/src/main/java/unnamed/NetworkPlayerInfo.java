// Stand-in for the game engine's player-list entry: one player the server listed, with the game mode and skin it sent.
package unnamed;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {
    private final GameProfile profile;
    public WorldSettings.GameType gameType = WorldSettings.GameType.SURVIVAL;
    public ResourceLocation skin;
    public ResourceLocation cape;
    public String modelName = "default";

    public NetworkPlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getGameProfile() {
        return this.profile;
    }

    public WorldSettings.GameType getGameType() {
        return this.gameType;
    }

    public boolean hasCape() {
        return this.cape != null;
    }

    /** The skin the server sent, else the default one for this player. */
    public ResourceLocation getSkinLocation() {
        return this.skin != null ? this.skin : SkinCache.getDefaultSkin(this.profile.getId());
    }

    public ResourceLocation getSkin() {
        return this.skin;
    }

    public String getModelName() {
        return this.modelName;
    }
}
