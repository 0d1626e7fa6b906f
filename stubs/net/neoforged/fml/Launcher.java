// Stand-in for the NeoForge loader and the game client: loads the mod as they do, prints what it
// registers and the packs it adds, and writes the packs' resources into the game folder.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class Launcher {

    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(args.length > 0 ? args[0] : "run").toAbsolutePath();
        FMLPaths.setGameDir(gameDir);
        IEventBus modBus = BusBuilder.builder().build();
        Class.forName("com.lanrolix.LanroLix").getConstructor(IEventBus.class).newInstance(modBus);

        // NeoForge fires RegisterEvent for every registry. Only blocks and items are posted here,
        // blocks first.
        for (ResourceKey<?> registry : List.of(Registries.BLOCK, Registries.ITEM)) {
            Map<ResourceLocation, Object> registered = modBus.post(new RegisterEvent(registry)).getRegistered();
            System.out.println(registered.size() + " registered to " + registry.location());
            registered.forEach((id, value) -> System.out.println("  " + id + " " + value.getClass().getName()));
        }

        for (PackType type : List.of(PackType.SERVER_DATA, PackType.CLIENT_RESOURCES)) {
            List<Pack> packs = new ArrayList<>();
            modBus.post(new AddPackFindersEvent(type)).getSources().forEach(source -> source.loadPacks(packs::add));
            System.out.println(packs.size() + " pack(s) for " + type);
            for (Pack pack : packs) {
                System.out.println("  " + pack.getId() + " \"" + pack.getTitle().getString() + "\" required="
                    + pack.isRequired() + " position=" + pack.getDefaultPosition());
                writeResources(gameDir, pack, type);
            }
        }
    }

    /** Opens the pack as the client does and writes what it holds under the game folder, printing each path. */
    private static void writeResources(Path gameDir, Pack pack, PackType type) throws IOException {
        // The game writes no pack resources to disk. This copies each one to gameDir/<pack
        // id>/<namespace>/<path>.
        try (PackResources resources = pack.open()) {
            for (String namespace : resources.getNamespaces(type)) {
                Map<ResourceLocation, IoSupplier<InputStream>> found = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
                resources.listResources(type, namespace, "", found::put);
                for (Map.Entry<ResourceLocation, IoSupplier<InputStream>> entry : found.entrySet()) {
                    byte[] data;
                    try (InputStream in = entry.getValue().get()) { data = in.readAllBytes(); }
                    System.out.println("    " + entry.getKey() + " " + data.length + " bytes");
                    Path file = gameDir.resolve(pack.getId()).resolve(namespace).resolve(entry.getKey().getPath());
                    Files.createDirectories(file.getParent());
                    Files.write(file, data);
                }
            }
        }
    }
}
