// Stand-in for the sign-in library's game agent: which game a profile lookup is for.
package com.mojang.authlib;

public enum Agent {
    MINECRAFT
}
