// Stand-in for Fabric API's PayloadTypeRegistry: the payload types of one direction with their codecs.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

@SuppressWarnings("unchecked")
public class PayloadTypeRegistry<B> {
    static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>(), S2C = new PayloadTypeRegistry<>();
    public final Map<class_2960, class_8710.class_9155<? super B, ?>> types = new HashMap<>();
    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }
    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }
    public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> type, class_9139<? super B, T> codec) {
        // A type registered twice replaces the earlier codec here, where Fabric API throws.
        var entry = new class_8710.class_9155<>(type, codec); types.put(type.comp_2242(), entry); return (class_8710.class_9155<? super B, T>) entry;
    }
    // Host: what the other side receives, written to a buffer and read back through the payload's registered codec.
    public <T extends class_8710> T transfer(T payload) {
        var codec = (class_9139<class_9129, T>) types.get(payload.method_56479().comp_2242()).comp_2244();
        class_9129 buf = new class_9129(); codec.encode(buf, payload); return codec.decode(buf);
    }
}
