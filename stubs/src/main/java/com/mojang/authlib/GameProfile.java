// Stand-in for the sign-in library's player profile (com.mojang.authlib), which no registry serves.
package com.mojang.authlib;

public class GameProfile {
}
