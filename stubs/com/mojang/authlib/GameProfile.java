// Stand-in for Mojang's GameProfile (not the library): a player's name.
package com.mojang.authlib;

public record GameProfile(String name) {}
