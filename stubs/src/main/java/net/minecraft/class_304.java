// Stand-in for Minecraft's KeyMapping (class_304): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_304 {
    public static final Map<String, class_304> ALL = new LinkedHashMap<>();
    public final String name, category; public final class_3675.class_307 type; public int key, clickCount; public boolean down;

    public class_304(String name, class_3675.class_307 type, int key, String category) {
        this.name = name; this.type = type; this.key = key; this.category = category; ALL.put(name, this);
    }
    public boolean method_1436() { if (clickCount == 0) return false; clickCount--; return true; }
    public boolean method_1434() { return down; }
    public boolean method_1415() { return key == -1; }
    /**
     * Minecraft gives the key's localized name here, but this stub gives the character for codes
     * 33 to 96 and "key " plus the code otherwise.
     */
    public class_2561 method_16007() { return class_2561.method_43470(key > 32 && key < 97 ? String.valueOf((char) key) : "key " + key); }
    /** A key event: a press counts one click and holds the mapping down, a release lets it go. */
    public static void set(int key, boolean down) {
        for (class_304 mapping : ALL.values()) if (mapping.key == key) { if (down) mapping.clickCount++; mapping.down = down; }
    }
    public static void method_1437() { ALL.values().forEach(mapping -> mapping.down = false); }
}
