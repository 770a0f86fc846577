// Stand-in for Minecraft's DamageSource (class_1282): plain host code for building and running the ssw mod.
package net.minecraft;

public class class_1282 {
    public final class_1297 direct, causing;
    public class_1282(String msgId, class_1297 direct, class_1297 causing) { this.direct = direct; this.causing = causing; }
    public class_1297 method_5526() { return direct; }
    public class_1297 method_5529() { return causing; }
}
