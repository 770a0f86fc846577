/*
 * Holds the version numbers for save data, runtime registry and network protocol, along with the
 * mod's fixed ids, each built by id from the namespace "ssw" and a path.
 */
package pl.nordetec.ssw;

import net.minecraft.class_2960;

public final class SswIds {
    /**
     * Save data version.
     */
    public static final int DATA_VERSION = 1;

    /**
     * Runtime registry version.
     */
    public static final int REGISTRY_VERSION = 1;

    /**
     * Network protocol version for custom packet compatibility.
     */
    public static final String NETWORK_PROTOCOL = "2";

    /**
     * These constants are built through id during class initialization, so changing the namespace
     * in id changes every one of them at once.
     */
    public static final class_2960 LIGHTSABER = id("lightsaber");
    public static final class_2960 KYBER_CRYSTAL = id("kyber_crystal");
    public static final class_2960 ONYX_KYBER_CRYSTAL = id("onyx_kyber_crystal");
    public static final class_2960 KYBER_CRYSTAL_ORE = id("kyber_crystal_ore");
    public static final class_2960 SABER_WORKBENCH = id("saber_workbench");
    public static final class_2960 FORCE_LIGHT = id("force_light");

    private SswIds() {
    }

    /**
     * Pairs the fixed namespace "ssw" with the given path; the path is passed through as is.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655("ssw", path);
    }
}
