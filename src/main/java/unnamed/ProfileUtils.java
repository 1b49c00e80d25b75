/*
 * Resolves player names to UUID strings and holds a logger plus four File locations set up in the
 * static initializer. getUuidForName tries the server's profile cache first. On an online
 * multiplayer server it then does a repository lookup through findProfilesByNames2, whose callback
 * caches and collects each profile found; otherwise it derives an offline UUID from the name
 * alone. Several branches depend on whether PlayerManager.getGuard() returns null.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.mojang.authlib.Agent;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.ProfileLookupCallback;

import java.io.File;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProfileUtils {
    private static final Logger logger;
    public static final File dataDir;
    public static final File assetsDir;
    public static final File savesDir;
    public static final File cacheDir;

    /**
     * Filters the names, then either asks the server's profile repository or reports locally built
     * offline profiles through the same callback.
     */
    private static void findProfilesByNames2(final Server server, Collection<String> names, ProfileLookupCallback callback) {
        Entity2[] guard = PlayerManager.getGuard();
        String[] namesArray = Iterators.toArray(Iterators.filter(names.iterator(), new Predicate<String>() {
            @Override
            public boolean apply(String name) {
                Entity2[] guard = PlayerManager.getGuard();

                try {
                    // Without a guard the filter keeps null or empty names; with a guard the test
                    // is inverted, so only non-empty names pass.
                    boolean correct = StringUtil.isNullOrEmpty(name);

                    if (guard != null) {
                        correct = !correct;
                    }

                    return correct;
                } catch (WrappedException runtimeexception) {
                    throw rethrow(runtimeexception);
                }
            }

            private static WrappedException rethrow(WrappedException exception) {
                return exception;
            }
        }), String.class);

        // The repository is used when there is no guard or the server is in online mode. It
        // returns right after only when there is a guard, so with no guard the offline loop runs
        // as well.
        if (guard == null || server.isOnlineMode()) {
            server.getProfileRepository().findProfilesByNames(namesArray, Agent.MINECRAFT, callback);

            if (guard != null) {
                return;
            }
        }

        String[] offlineNames = namesArray;
        int offlineUsernameEntries = namesArray.length;

        for (int offlineProfile = 0; offlineProfile < offlineUsernameEntries; ++offlineProfile) {
            String s = offlineNames[offlineProfile];
            // The offline UUID comes from EntityPlayer.getUuid on a profile with no id, so it
            // depends only on the name.
            UUID uuid = EntityPlayer.getUuid(new GameProfile((UUID) null, s));
            GameProfile gameProfile = new GameProfile(uuid, s);
            callback.onProfileLookupSucceeded(gameProfile);

            // Without a guard the loop reports only the first name and then stops.
            if (guard == null) {
                break;
            }
        }
    }

    public static String getUuidForName(String name) {
        Entity2[] guard = PlayerManager.getGuard();

        try {
            // The name is returned unchanged when there is no guard, when it is null or empty, or
            // when it is longer than 16 characters.
            if (guard == null || StringUtil.isNullOrEmpty(name) || name.length() > 16) {
                return name;
            }
        } catch (WrappedException uuid) {
            throw rethrow(uuid);
        }

        final Server server = Server.getServer();
        GameProfile gameprofile = server.getProfileStore().getProfileByName(name);

        // A cached profile with an id wins; a cached profile without an id falls through to the
        // lookups below.
        if (gameprofile != null && gameprofile.getId() != null) {
            return gameprofile.getId().toString();
        }

        if (!server.isSinglePlayer() && server.isOnlineMode()) {
            final List<GameProfile> e = Lists.newArrayList();
            ProfileLookupCallback lookupCallback = new ProfileLookupCallback() {
                private static final String warningPrefix;

                static {
                    char[] chars = "".toCharArray();
                    int index = 0;

                    if (index < chars.length)
                    do {
                        int mask;

                        switch (index % 7) {
                            case 0:
                                mask = 110;
                                break;
                            case 1:
                                mask = 68;
                                break;
                            case 2:
                                mask = 40;
                                break;
                            case 3:
                                mask = 24;
                                break;
                            case 4:
                                mask = 116;
                                break;
                            case 5:
                                mask = 121;
                                break;
                            default:
                                mask = 51;
                                break;
                        }

                        chars[index] = (char) (chars[index] ^ (68 ^ mask));
                        ++index;
                    } while (index < chars.length);

                    warningPrefix = new String(chars).intern();
                }

                @Override
                public void onProfileLookupSucceeded(GameProfile profile) {
                    // Each profile found is added to the server's profile store and is also
                    // collected to form the result.
                    server.getProfileStore().addProfile(profile);
                    e.add(profile);
                }

                @Override
                public void onProfileLookupFailed(GameProfile profile, Exception exception) {
                    ProfileUtils.logger.warn(warningPrefix + profile.getName(), exception);
                }
            };

            findProfilesByNames2(server, Lists.newArrayList(new String[]{name}), lookupCallback);

            // An empty string means no profile was found or the first one has no id.
            if (e.size() <= 0) {
                return "";
            }

            if (e.get(0).getId() == null) {
                return "";
            }

            return e.get(0).getId().toString();
        }

        // Single-player or offline servers get the offline UUID derived from the name.
        return EntityPlayer.getUuid(new GameProfile((UUID) null, name)).toString();
    }

    private static WrappedException rethrow(WrappedException exception) {
        return exception;
    }

    static {
        // Each chunk fills the next of these four slots, so the two blocks together must yield at
        // most four chunks.
        String[] decodedStrings = new String[4];
        java.util.Arrays.fill(decodedStrings, "");
        int offset = 0;
        String obfuscatedString = "";
        int obfuscatedLength = obfuscatedString.length();
        char chunkLength = 18;
        int position = -1;
        int key = 55;
        boolean secondBlock = false;

        // XOR-decodes length-prefixed chunks from two blocks, each with its own key
        if (obfuscatedLength > 0)
        while (true) {
            ++position;
            // The first chunk's length is preset per block (18, then 14). After each chunk, the
            // next character holds the length of the following chunk, and the pre-increment of
            // position steps past that character.
            char[] chars = obfuscatedString.substring(position, position + chunkLength).toCharArray();
            int index = 0;

            do {
                int mask;

                // The mask cycles through seven values by character index and is combined with the
                // block key before it is applied.
                switch (index % 7) {
                    case 0:
                        mask = 123;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 61;
                        break;
                    case 3:
                        mask = 13;
                        break;
                    case 4:
                        mask = 34;
                        break;
                    case 5:
                        mask = 107;
                        break;
                    default:
                        mask = 69;
                        break;
                }

                chars[index] = (char) (chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);

            decodedStrings[offset++] = new String(chars).intern();

            if ((position += chunkLength) < obfuscatedLength) {
                chunkLength = obfuscatedString.charAt(position);
                continue;
            }

            if (secondBlock) {
                break;
            }

            // When the first block ends, the loop switches to the second with its own string,
            // preset length and key; the end of the second block breaks out.
            secondBlock = true;
            obfuscatedString = "";
            obfuscatedLength = obfuscatedString.length();
            chunkLength = 14;
            position = -1;
            key = 19;
        }

        logger = LogManager.getLogger();
        // Slots map to fields as dataDir 2, assetsDir 0, savesDir 1 and cacheDir 3.
        dataDir = new File(decodedStrings[2]);
        assetsDir = new File(decodedStrings[0]);
        savesDir = new File(decodedStrings[1]);
        cacheDir = new File(decodedStrings[3]);
    }
}
