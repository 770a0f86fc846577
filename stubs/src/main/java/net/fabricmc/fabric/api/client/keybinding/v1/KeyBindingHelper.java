// Stand-in for Fabric API's KeyBindingHelper: plain host code for building and running the ssw mod.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    public static final List<class_304> REGISTERED = new ArrayList<>();

    /**
     * Only appends; Fabric API throws on a binding registered twice.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) { REGISTERED.add(keyBinding); return keyBinding; }
}
