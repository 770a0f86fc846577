// Stand-in for Minecraft's DataComponentType (class_9331): plain host code for building and running the ssw mod.
package net.minecraft;

import java.util.function.Function;

/**
 * Plain NBT encode and decode functions stand in for Minecraft's codec and stream codec.
 */
public final class class_9331<T> {
    public final Function<T, class_2520> encode; public final Function<class_2520, T> decode;
    public class_9331(Function<T, class_2520> encode, Function<class_2520, T> decode) { this.encode = encode; this.decode = decode; }
    public String toString() { return String.valueOf(class_7923.field_49658.method_10221(this)); }
}
