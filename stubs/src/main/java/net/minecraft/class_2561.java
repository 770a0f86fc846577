// Stand-in for Minecraft's Component (class_2561): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.List;

public interface class_2561 {
    String getString();
    class_2583 method_10866();
    List<class_2561> method_10855();
    class_5250 method_27661();
    static class_5250 method_43470(String text) { return new class_5250(text, null); }
    static class_5250 method_43471(String key) { return new class_5250(null, key); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); }
}
