// Stand-in for Minecraft's SharedConstants: the pack formats of Minecraft 1.21.1.
package net.minecraft;

import net.minecraft.server.packs.PackType;

public class SharedConstants {

    public interface WorldVersion { int getPackVersion(PackType type); }

    public static WorldVersion getCurrentVersion() {
        return type -> type == PackType.CLIENT_RESOURCES ? 34 : 48;
    }
}
