// Stand-in for NeoForge's FMLPaths: the config folder inside the game folder that the host sets.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    private static Path gameDir = Path.of(".");

    public static void setGameDir(Path dir) { gameDir = dir; }

    public Path get() { return gameDir.resolve("config"); }
}
