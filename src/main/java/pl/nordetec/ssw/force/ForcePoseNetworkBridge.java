/*
 * Forwards a player, a ForcePose and a duration in ticks to a replaceable Sender. Until setSender
 * installs one, the default Sender does nothing, so calls to send are dropped.
 */
package pl.nordetec.ssw.force;

import net.minecraft.class_3222;

public final class ForcePoseNetworkBridge {
	private static Sender sender = (player, pose, durationTicks) -> {
	};

	private ForcePoseNetworkBridge() {
	}

	public static void setSender(Sender newSender) {
		sender = newSender;
	}

	public static void send(class_3222 player, ForcePose pose, int durationTicks) {
		sender.send(player, pose, durationTicks);
	}

	@FunctionalInterface
	public interface Sender {
		void send(class_3222 player, ForcePose pose, int durationTicks);
	}
}
