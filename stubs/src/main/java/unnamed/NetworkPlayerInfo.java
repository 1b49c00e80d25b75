// Stand-in for the game engine's player-list entry: one player the server listed, with the game mode and skin it sent.
package unnamed;

import com.mojang.authlib.GameProfile;

public class NetworkPlayerInfo {
    /** The name the server gave the player for the list, or null for the profile name. */
    public TreeNode displayName;
    /** The round trip the server measured to the player, in milliseconds. */
    public int responseTime;
    /** The hearts the player list shows: the health last seen, the health shown, when it last changed, until when it blinks, and the list opening it was seen at. */
    private int lastHealth;
    private int displayHealth;
    private long lastHealthTime;
    private long healthBlinkTime;
    private long renderVisibilityId;

    public TreeNode getType() {
        return this.displayName;
    }

    /** The player's team on the client's scoreboard, or null. */
    public Group getClassSource() {
        return GameClient.getInstance().world.getScoreboard().findAlias(this.profile.getName());
    }

    /** The game mode, as the player list compares it. */
    public GeneratorType getMode() {
        return GeneratorType.valueOf(this.gameType.name());
    }

    public int getLatency() {
        return this.responseTime;
    }

    public int getHealth() {
        return this.lastHealth;
    }

    public void setCurrentScore(int health) {
        this.lastHealth = health;
    }

    public int getMaxHealth() {
        return this.displayHealth;
    }

    public void setLastScore(int health) {
        this.displayHealth = health;
    }

    public long getHighlightTime() {
        return this.lastHealthTime;
    }

    public void setLastChange(long time) {
        this.lastHealthTime = time;
    }

    public long getBlinkTime() {
        return this.healthBlinkTime;
    }

    public void setHighlightTime(long time) {
        this.healthBlinkTime = time;
    }

    public long getLastChange() {
        return this.renderVisibilityId;
    }

    public void setRefreshTime(long id) {
        this.renderVisibilityId = id;
    }

    private final GameProfile profile;
    public WorldSettings.GameType gameType = WorldSettings.GameType.SURVIVAL;
    public ResourceLocation skin;
    public ResourceLocation cape;
    public String modelName = "default";

    public NetworkPlayerInfo(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getProfile() {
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
