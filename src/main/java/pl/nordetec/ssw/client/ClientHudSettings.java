/*
 * Keeps the HUD visibility flag in config/ssw-client.properties under the game directory. load
 * reads it at most once per run, and toggleHud rewrites the file on every change. The public
 * methods are synchronized and call load first, so the flag is read from disk before its first
 * use, whichever method is called first.
 */
package pl.nordetec.ssw.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.class_310;

public final class ClientHudSettings {
    private static final String HUD_VISIBLE_KEY = "hud_visible";

    private static boolean loaded;
    private static boolean hudVisible = true;

    private ClientHudSettings() {
    }

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        // loaded is set before reading, so a missing or unreadable file is not retried and
        // visibility stays at its default of true.
        loaded = true;
        Path path = configPath();
        if (!Files.isRegularFile(path)) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(path)) {
            properties.load(input);
            // A missing key counts as "true"; any value other than a case-insensitive "true" hides
            // the HUD.
            hudVisible = Boolean.parseBoolean(properties.getProperty(HUD_VISIBLE_KEY, "true"));
        } catch (IOException ignored) {
            hudVisible = true;
        }
    }

    public static synchronized boolean isHudVisible() {
        load();
        return hudVisible;
    }

    public static synchronized boolean toggleHud() {
        load();
        hudVisible = !hudVisible;
        save();
        return hudVisible;
    }

    /**
     * Write failures are ignored: the flag still changes in memory and is only lost at the next
     * start.
     */
    private static void save() {
        Path path = configPath();
        Properties properties = new Properties();
        properties.setProperty(HUD_VISIBLE_KEY, Boolean.toString(hudVisible));
        try {
            Files.createDirectories(path.getParent());
            try (OutputStream output = Files.newOutputStream(path)) {
                properties.store(output, "Tobin's Star Wars Mod client settings");
            }
        } catch (IOException ignored) {
        }
    }

    private static Path configPath() {
        return class_310.method_1551().field_1697.toPath()
                .resolve("config")
                .resolve("ssw-client.properties");
    }
}
