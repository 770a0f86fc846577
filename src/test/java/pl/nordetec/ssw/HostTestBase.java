/*
 * JUnit fills world with a new temporary directory for each test before startHost runs, so no test
 * sees another's world. Subclasses use host.player.
 */
package pl.nordetec.ssw;

import java.nio.file.Path;

import net.fabricmc.loader.impl.launch.Host;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the game with the mod in a fresh world before each test and stops it (saving, clearing the mod's state) after. */
public abstract class HostTestBase {
    @TempDir
    protected Path world;
    protected Host host;

    @BeforeEach
    protected void startHost() {
        host = Host.start(world);
    }

    @AfterEach
    protected void stopHost() {
        host.stop();
    }
}
