// Stand-in for Minecraft's Style (class_2583): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null);
    public final class_124 color; public final Boolean underlined; public final class_2558 clickEvent;
    public class_2583(class_124 color, Boolean underlined, class_2558 clickEvent) { this.color = color; this.underlined = underlined; this.clickEvent = clickEvent; }
    public class_2583 method_10977(class_124 c) { return new class_2583(c, underlined, clickEvent); }
    /**
     * Any formatting becomes the color here, while Minecraft sets bold, underline and similar
     * codes as their own flags.
     */
    public class_2583 method_27706(class_124 f) { return method_10977(f); }
    public class_2583 method_30938(Boolean u) { return new class_2583(color, u, clickEvent); }
    public class_2583 method_10958(class_2558 e) { return new class_2583(color, underlined, e); }
    public class_2558 method_10970() { return clickEvent; }
}
