// Stand-in for Minecraft's ClickEvent (class_2558): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_2558 {
    public final String value;
    /**
     * The action is not kept, unlike Minecraft's click event.
     */
    public class_2558(class_2559 action, String value) { this.value = value; }
    public String method_10844() { return value; }
    public enum class_2559 { field_11745 }
}
