// Stand-in for the sign-in library's profile texture (com.mojang.authlib), which no registry serves: a texture a player profile carries, by kind.
package com.mojang.authlib.minecraft;

public class MinecraftProfileTexture {
    public enum Type {
        SKIN
    }
}
