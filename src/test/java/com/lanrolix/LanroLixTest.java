/*
 * Builds a game folder with a two-tree config and points FMLPaths at it. It then constructs the
 * mod on a fresh bus and posts block and item RegisterEvents and a client AddPackFindersEvent, as
 * the loader would. It checks each registered id and class in order, each sapling's tree key, and
 * that exactly one pack, lanrolix_dynamic, is found. TreeConfig.getTrees keeps its first read for
 * the whole JVM, so this config only counts if nothing earlier in the run has read the trees.
 */
package com.lanrolix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanrolix.block.LanroLixBlock;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LanroLixTest {

    @Test
    void startRegistersEveryConfiguredTreeAndAddsThePack(@TempDir Path gameDir) throws Exception {
        Files.createDirectories(gameDir.resolve("config"));
        Files.writeString(gameDir.resolve("config/lanrolix_trees.json"),
            "[{\"id\": \"maple\", \"color\": \"#A0522D\"}, {\"id\": \"dark_oak\", \"color\": \"#4A3222\"}]");
        // CONFIGDIR resolves against this folder on each get(), so it must be set before anything
        // reads the config.
        FMLPaths.setGameDir(gameDir);
        IEventBus bus = BusBuilder.builder().build();
        new LanroLix(bus);

        // describe keeps the map's iteration order and assertEquals compares lists, so these maps
        // must keep registration order for the checks below to pass.
        Map<ResourceLocation, Object> blocks = bus.post(new RegisterEvent(Registries.BLOCK)).getRegistered();
        Map<ResourceLocation, Object> items = bus.post(new RegisterEvent(Registries.ITEM)).getRegistered();
        List<String> expectedBlocks = new ArrayList<>(), expectedItems = new ArrayList<>();
        for (String id : List.of("maple", "dark_oak")) {
            // Each tree registers its blocks as log, planks, leaves and sapling, and its items as
            // those four BlockItems and then the stick. All of maple comes before dark_oak, as in
            // the file.
            expectedBlocks.addAll(List.of("lanrolix:" + id + "_log RotatedPillarBlock", "lanrolix:" + id + "_planks Block",
                "lanrolix:" + id + "_leaves LeavesBlock", "lanrolix:" + id + "_sapling LanroLixBlock"));
            for (String part : List.of("_log", "_planks", "_leaves", "_sapling"))
                expectedItems.add("lanrolix:" + id + part + " BlockItem");
            expectedItems.add("lanrolix:" + id + "_stick Item");
            LanroLixBlock sapling = (LanroLixBlock) blocks.get(ResourceLocation.fromNamespaceAndPath("lanrolix", id + "_sapling"));
            // For example, dark_oak's sapling must hold a grower whose tree key is at
            // lanrolix:dark_oak.
            assertEquals("lanrolix:" + id, sapling.treeGrower.tree.orElseThrow().location().toString());
        }
        assertEquals(expectedBlocks, describe(blocks));
        assertEquals(expectedItems, describe(items));

        List<Pack> packs = new ArrayList<>();
        bus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES)).getSources().forEach(source -> source.loadPacks(packs::add));
        assertEquals(List.of("lanrolix_dynamic"), packs.stream().map(Pack::getId).toList());
    }

    /**
     * Gives "id SimpleClassName" per entry, e.g. "lanrolix:maple_log RotatedPillarBlock".
     */
    private static List<String> describe(Map<ResourceLocation, Object> registered) {
        List<String> out = new ArrayList<>();
        registered.forEach((id, value) -> out.add(id + " " + value.getClass().getSimpleName()));
        return out;
    }
}
