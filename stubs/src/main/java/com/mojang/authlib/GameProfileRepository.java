// Stand-in for the sign-in library's profile lookup: the sign-in service is not rebuilt, so each name is answered with
// an offline profile made from the name itself, never by a network call.
package com.mojang.authlib;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GameProfileRepository {
    public void findProfilesByNames(String[] names, Agent agent, ProfileLookupCallback callback) {
        for (String name : names) {
            callback.onProfileLookupSucceeded(new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name));
        }
    }
}
