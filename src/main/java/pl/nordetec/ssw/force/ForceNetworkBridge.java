/*
 * Forwards ForceSnapshot updates through a replaceable callback. Until setSender installs one, the
 * default does nothing, so calls to sync are dropped.
 */
package pl.nordetec.ssw.force;

import java.util.function.BiConsumer;

import net.minecraft.class_3222;

public final class ForceNetworkBridge {
	private static BiConsumer<class_3222, ForceSnapshot> sender = (player, snapshot) -> {
	};

	private ForceNetworkBridge() {
	}

	public static void setSender(BiConsumer<class_3222, ForceSnapshot> newSender) {
		sender = newSender;
	}

	public static void sync(class_3222 player, ForceSnapshot snapshot) {
		sender.accept(player, snapshot);
	}
}
