// Stand-in for authlib's GameProfile: plain host code for building and running the ssw mod.
package com.mojang.authlib;

import java.util.UUID;

/**
 * Holds only an id and a name; authlib's GameProfile also carries a property map, which this stub
 * lacks.
 */
public class GameProfile {
    public final UUID id; public final String name;
    public GameProfile(UUID id, String name) { this.id = id; this.name = name; }
    public UUID getId() { return id; } public String getName() { return name; }
}
