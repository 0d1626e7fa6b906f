/*
 * Tests DynamicResourcePack over two trees through its PackResources methods: lookup by full path,
 * the log blockstate, prefix listing, namespaces and metadata, the lang file, and the pack that
 * register adds. The read helper opens and fully reads the IoSupplier from getResource, and json
 * parses that as an object. Every server-data query comes back null or empty.
 */
package com.lanrolix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrolix.config.TreeDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.SharedConstants;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import org.junit.jupiter.api.Test;

class DynamicResourcePackTest {

    /**
     * "red__maple_" shows that names are plain concatenation, "red__maple_" + "_log" giving
     * "red__maple__log". Its display name "Red Maple Log" drops the empty pieces between
     * underscores.
     */
    private static final List<TreeDefinition> TREES =
        List.of(new TreeDefinition("maple", "#A0522D"), new TreeDefinition("red__maple_", "#B22222"));

    /**
     * JUnit makes a new instance per test method by default, so each test gets its own pack.
     */
    private final DynamicResourcePack pack = new DynamicResourcePack(TREES);

    private static ResourceLocation at(String path) { return ResourceLocation.fromNamespaceAndPath("lanrolix", path); }

    private static byte[] read(DynamicResourcePack pack, String path) throws IOException {
        // getResource returns null for a missing path, so this helper throws NullPointerException
        // unless the path exists.
        try (InputStream in = pack.getResource(PackType.CLIENT_RESOURCES, at(path)).get()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject json(DynamicResourcePack pack, String path) throws IOException {
        return JsonParser.parseString(new String(read(pack, path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    void getResourceFindsClientResourcesByFullPath() throws IOException {
        for (String path : List.of("textures/block/red__maple__log_top.png", "textures/item/maple_stick.png",
                "models/block/maple_log_horizontal.json", "models/item/red__maple__sapling.json",
                "blockstates/maple_leaves.json", "lang/en_us.json"))
            assertNotNull(pack.getResource(PackType.CLIENT_RESOURCES, at(path)), path);
        // The served bytes must equal the generator's PNG for 0xB22222 byte for byte.
        assertArrayEquals(TextureGenerator.planks(0xB22222), read(pack, "textures/block/red__maple__planks.png"));
        assertNull(pack.getResource(PackType.SERVER_DATA, at("lang/en_us.json")));
        // Lookup needs the exact path with its extension, so "maple_log" without ".png" finds
        // nothing.
        assertNull(pack.getResource(PackType.CLIENT_RESOURCES, at("textures/block/maple_log")));
    }

    @Test
    void logBlockstateTurnsTheHorizontalModelPerAxis() throws IOException {
        JsonObject variants = json(pack, "blockstates/maple_log.json").getAsJsonObject("variants");
        JsonObject x = variants.getAsJsonObject("axis=x"), z = variants.getAsJsonObject("axis=z");
        assertEquals("lanrolix:block/maple_log_horizontal", x.get("model").getAsString());
        assertEquals(90, x.get("x").getAsInt());
        assertEquals(90, x.get("y").getAsInt());
        // Absent keys are asserted, so a zero rotation must be left out rather than written as 0.
        assertFalse(x.has("z"));
        assertEquals(90, z.get("x").getAsInt());
        assertFalse(z.has("y"));
        assertEquals("lanrolix:block/maple_log", variants.getAsJsonObject("axis=y").get("model").getAsString());
    }

    @Test
    void listResourcesGivesExactlyThoseUnderThePrefix() {
        Set<String> found = new TreeSet<>();
        pack.listResources(PackType.CLIENT_RESOURCES, "lanrolix", "textures/item", (location, io) -> found.add(location.toString()));
        // Only the sticks, one per tree, lie under "textures/item". The Set comparison rejects
        // anything extra.
        assertEquals(Set.of("lanrolix:textures/item/maple_stick.png", "lanrolix:textures/item/red__maple__stick.png"), found);
        found.clear();
        // An empty prefix would match every path, so finding nothing shows that a wrong pack type
        // or namespace alone excludes all resources.
        pack.listResources(PackType.SERVER_DATA, "lanrolix", "", (location, io) -> found.add(location.toString()));
        pack.listResources(PackType.CLIENT_RESOURCES, "minecraft", "", (location, io) -> found.add(location.toString()));
        assertEquals(Set.of(), found);
    }

    @Test
    void namespacesAndMetadataAnswerOnlyWhatThePackHolds() {
        assertEquals(Set.of("lanrolix"), pack.getNamespaces(PackType.CLIENT_RESOURCES));
        assertEquals(Set.of(), pack.getNamespaces(PackType.SERVER_DATA));
        PackMetadataSection meta = pack.getMetadataSection(PackMetadataSection.TYPE);
        assertEquals(SharedConstants.getCurrentVersion().getPackVersion(PackType.CLIENT_RESOURCES), meta.packFormat());
        // A serializer naming any section other than "pack" gets null.
        assertNull(pack.getMetadataSection(() -> "filter"));
    }

    @Test
    void langFileNamesEveryEntryFromItsId() throws IOException {
        JsonObject lang = json(pack, "lang/en_us.json");
        // The ten entries are two trees times the four blocks and one stick that each tree
        // registers.
        assertEquals(10, lang.size());
        assertEquals("Red Maple Log", lang.get("block.lanrolix.red__maple__log").getAsString());
        assertEquals("Maple Stick", lang.get("item.lanrolix.maple_stick").getAsString());
        // With no trees the bytes are pinned to "{", newline, "}", so other valid JSON formatting
        // would fail this.
        assertEquals("{\n}", new String(read(new DynamicResourcePack(List.of()), "lang/en_us.json"), StandardCharsets.UTF_8));
    }

    @Test
    void registerAddsOneRequiredTopPackForClientResourcesOnly() {
        AddPackFindersEvent server = new AddPackFindersEvent(PackType.SERVER_DATA);
        DynamicResourcePack.register(server, TREES);
        assertTrue(server.getSources().isEmpty());

        AddPackFindersEvent client = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
        DynamicResourcePack.register(client, TREES);
        List<Pack> packs = new ArrayList<>();
        client.getSources().forEach(source -> source.loadPacks(packs::add));
        assertEquals(1, packs.size());
        assertEquals(DynamicResourcePack.PACK_ID, packs.get(0).getId());
        // The pack is required, so it can't be turned off, and it defaults to the top of the pack
        // order.
        assertTrue(packs.get(0).isRequired());
        assertEquals(Pack.Position.TOP, packs.get(0).getDefaultPosition());
    }
}
