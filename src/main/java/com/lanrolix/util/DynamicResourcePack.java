/*
 * Builds every client asset for the configured trees in memory and serves it through the
 * PackResources lookups. The constructor fills the single path-to-bytes map with PNG textures from
 * TextureGenerator, model and blockstate JSON, and one English lang file. After that, getResource
 * and listResources only read from it. The register method builds one instance per client pack
 * event and hands it to the game as a required, top-placed pack. The metadata and location answers
 * let the game create the pack from the same instance.
 */
package com.lanrolix.util;

import com.lanrolix.LanroLix;
import com.lanrolix.config.TreeDefinition;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.SharedConstants;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.IoSupplier;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * Generates all texture PNGs, model JSONs, blockstate JSONs,
 * and lang entries entirely in-memory — nothing is written to disk.
 *
 * Pack ID: "lanrolix_dynamic"
 * Registered as a client resource pack via AddPackFindersEvent.
 */
public class DynamicResourcePack implements PackResources {

    /**
     * Used as the pack id in location(), which register passes to Pack.readMetaAndCreate.
     */
    public static final String PACK_ID = "lanrolix_dynamic";

    // path -> raw bytes
    private final Map<String, byte[]> resources = new HashMap<>();

    /**
     * Any failure in one tree is logged and the loop moves on to the next tree, so one bad tree
     * does not stop the others.
     */
    public DynamicResourcePack(List<TreeDefinition> trees) {
        for (TreeDefinition tree : trees) {
            // If a texture fails to encode, this tree's later entries are skipped, but the entries
            // already put stay in the map.
            try { addTree(tree); }
            catch (IOException e) {
                LanroLix.LOGGER.error("[LanroLix] Failed to generate resources for {}: {}", tree.id, e.getMessage());
            }
        }
        // Runs after the loop over every tree in the list, so a tree whose assets failed still
        // gets its lang names.
        addLangEntries(trees);
    }

    // ── Tree generation ───────────────────────────────────────────────────────

    private void addTree(TreeDefinition t) throws IOException {
        String id  = t.id;
        // One colour feeds all six textures; the textures differ only in the shading pattern
        // TextureGenerator applies to it.
        int    rgb = t.colorRGB();
        String ns  = "lanrolix";

        // Textures
        putTexture(ns, "block/" + id + "_log",        TextureGenerator.logSide(rgb));
        // The "_log_top" texture is the end face in both the upright and the horizontal log
        // models.
        putTexture(ns, "block/" + id + "_log_top",    TextureGenerator.logTop(rgb));
        putTexture(ns, "block/" + id + "_planks",     TextureGenerator.planks(rgb));
        putTexture(ns, "block/" + id + "_leaves",     TextureGenerator.leaves(rgb));
        putTexture(ns, "block/" + id + "_sapling",    TextureGenerator.sapling(rgb));
        putTexture(ns, "item/"  + id + "_stick",      TextureGenerator.stick(rgb));

        // Block models
        putJson("assets/" + ns + "/models/block/" + id + "_log.json",
            "{\"parent\":\"minecraft:block/cube_column\",\"textures\":{\"end\":\"" + ns + ":block/" + id + "_log_top\",\"side\":\"" + ns + ":block/" + id + "_log\"}}");
        // This model is used by the axis=x and axis=z blockstate variants, which rotate it with x
        // and y angles.
        putJson("assets/" + ns + "/models/block/" + id + "_log_horizontal.json",
            "{\"parent\":\"minecraft:block/cube_column_horizontal\",\"textures\":{\"end\":\"" + ns + ":block/" + id + "_log_top\",\"side\":\"" + ns + ":block/" + id + "_log\"}}");
        putJson("assets/" + ns + "/models/block/" + id + "_planks.json",
            "{\"parent\":\"minecraft:block/cube_all\",\"textures\":{\"all\":\"" + ns + ":block/" + id + "_planks\"}}");
        putJson("assets/" + ns + "/models/block/" + id + "_leaves.json",
            "{\"parent\":\"minecraft:block/leaves\",\"textures\":{\"all\":\"" + ns + ":block/" + id + "_leaves\"}}");
        putJson("assets/" + ns + "/models/block/" + id + "_sapling.json",
            "{\"parent\":\"minecraft:block/cross\",\"textures\":{\"cross\":\"" + ns + ":block/" + id + "_sapling\"}}");

        // Item models
        putJson("assets/" + ns + "/models/item/" + id + "_log.json",
            "{\"parent\":\"" + ns + ":block/" + id + "_log\"}");
        putJson("assets/" + ns + "/models/item/" + id + "_planks.json",
            "{\"parent\":\"" + ns + ":block/" + id + "_planks\"}");
        putJson("assets/" + ns + "/models/item/" + id + "_leaves.json",
            "{\"parent\":\"" + ns + ":block/" + id + "_leaves\"}");
        // The sapling item is a flat sprite built from the block texture through item/generated,
        // not the cross model the placed block uses.
        putJson("assets/" + ns + "/models/item/" + id + "_sapling.json",
            "{\"parent\":\"minecraft:item/generated\",\"textures\":{\"layer0\":\"" + ns + ":block/" + id + "_sapling\"}}");
        putJson("assets/" + ns + "/models/item/" + id + "_stick.json",
            "{\"parent\":\"minecraft:item/handheld\",\"textures\":{\"layer0\":\"" + ns + ":item/" + id + "_stick\"}}");

        // Blockstates
        putJson("assets/" + ns + "/blockstates/" + id + "_log.json",
            "{\"variants\":{" +
            "\"axis=x\":{\"model\":\"" + ns + ":block/" + id + "_log_horizontal\",\"x\":90,\"y\":90}," +
            "\"axis=y\":{\"model\":\"" + ns + ":block/" + id + "_log\"}," +
            "\"axis=z\":{\"model\":\"" + ns + ":block/" + id + "_log_horizontal\",\"x\":90}" +
            "}}");
        // The empty variant key matches a block that has no properties, so planks and leaves each
        // have one model.
        putJson("assets/" + ns + "/blockstates/" + id + "_planks.json",
            "{\"variants\":{\"\":{\"model\":\"" + ns + ":block/" + id + "_planks\"}}}");
        putJson("assets/" + ns + "/blockstates/" + id + "_leaves.json",
            "{\"variants\":{\"\":{\"model\":\"" + ns + ":block/" + id + "_leaves\"}}}");
        // stage=0 and stage=1 both point at the same model, so the sapling looks the same at
        // either stage.
        putJson("assets/" + ns + "/blockstates/" + id + "_sapling.json",
            "{\"variants\":{" +
            "\"stage=0\":{\"model\":\"" + ns + ":block/" + id + "_sapling\"}," +
            "\"stage=1\":{\"model\":\"" + ns + ":block/" + id + "_sapling\"}" +
            "}}");
    }

    /**
     * Builds the JSON by hand. For "dark_oak" it writes entries such as
     * "block.lanrolix.dark_oak_log": "Dark Oak Log". An empty tree list yields "{\n}".
     */
    private void addLangEntries(List<TreeDefinition> trees) {
        // With trees "a" and "b" the output is five lines per tree, and only the last line of "a"
        // gets a trailing comma.
        StringBuilder sb = new StringBuilder("{\n");
        for (int i = 0; i < trees.size(); i++) {
            TreeDefinition t = trees.get(i);
            String name = toDisplayName(t.id);
            String ns = "lanrolix";
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_log\": \"").append(name).append(" Log\",\n");
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_planks\": \"").append(name).append(" Planks\",\n");
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_leaves\": \"").append(name).append(" Leaves\",\n");
            sb.append("  \"block.").append(ns).append(".").append(t.id).append("_sapling\": \"").append(name).append(" Sapling\",\n");
            sb.append("  \"item.").append(ns).append(".").append(t.id).append("_stick\": \"").append(name).append(" Stick\"");
            // Adding the comma only between trees keeps the JSON valid, since JSON does not allow
            // a comma after the last entry.
            if (i < trees.size() - 1) sb.append(",");
            sb.append("\n");
        }
        sb.append("}");
        putJson("assets/lanrolix/lang/en_us.json", sb.toString());
    }

    /**
     * Splits on underscores, upper-cases the first letter of each part and keeps the rest of the
     * part as it is. Empty parts, such as those from "a__b" or a leading underscore, are skipped.
     * For example, "dark_oak" gives "Dark Oak", and "_x" gives "X".
     */
    private String toDisplayName(String id) {
        StringBuilder b = new StringBuilder();
        for (String part : id.split("_"))
            if (!part.isEmpty())
                b.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1)).append(" ");
        // trim drops the space left after the last part.
        return b.toString().trim();
    }

    /**
     * The key "assets/lanrolix/textures/block/maple_log.png" has the same shape getResource
     * rebuilds from a location.
     */
    private void putTexture(String ns, String path, byte[] data) {
        resources.put("assets/" + ns + "/textures/" + path + ".png", data);
    }

    private void putJson(String path, String json) {
        resources.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    // ── PackResources API ─────────────────────────────────────────────────────

    @Override public IoSupplier<InputStream> getRootResource(String... elements) { return null; }

    /**
     * The lookup key is rebuilt exactly as it was stored, so the location path must include the
     * folder and extension, e.g. lanrolix:textures/block/maple_log.png. Each supplier call
     * opens a new stream over the same array.
     */
    @Override
    public IoSupplier<InputStream> getResource(PackType type, ResourceLocation location) {
        // Data-pack lookups find nothing here, because every entry is a client asset.
        if (type != PackType.CLIENT_RESOURCES) return null;
        String key = "assets/" + location.getNamespace() + "/" + location.getPath();
        byte[] data = resources.get(key);
        // The lambda captures the array, so each open reads the stored bytes from the start.
        return data != null ? () -> new ByteArrayInputStream(data) : null;
    }

    /**
     * Lists every stored entry in the namespace whose relative path starts with pathIn as plain
     * text. For example, pathIn "textures" matches "textures/block/maple_log.png".
     */
    @Override
    public void listResources(PackType type, String namespace, String pathIn, PackResources.ResourceOutput resourceOutput) {
        if (type != PackType.CLIENT_RESOURCES) return;
        String base = "assets/" + namespace + "/";
        // HashMap iteration means entries reach the output in no fixed order.
        resources.forEach((path, data) -> {
            if (path.startsWith(base)) {
                String rel = path.substring(base.length());
                if (rel.startsWith(pathIn))
                    resourceOutput.accept(ResourceLocation.fromNamespaceAndPath(namespace, rel),
                        () -> new ByteArrayInputStream(data));
            }
        });
    }

    @Override
    public Set<String> getNamespaces(PackType type) {
        // Only "lanrolix" is reported, because every path put into the map uses that namespace.
        return type == PackType.CLIENT_RESOURCES ? Set.of("lanrolix") : Set.of();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getMetadataSection(MetadataSectionSerializer<T> serializer) {
        // Only the pack section is answered. It reports the pack version of the running game for
        // client resources, so the pack is treated as matching the current version.
        if (serializer == PackMetadataSection.TYPE)
            return (T) new PackMetadataSection(
                Component.literal("LanroLix Dynamic Pack"),
                SharedConstants.getCurrentVersion().getPackVersion(PackType.CLIENT_RESOURCES),
                Optional.empty());
        return null;
    }

    @Override
    public PackLocationInfo location() {
        // BUILT_IN source and no known-pack info. The title is the same text as the metadata
        // description.
        return new PackLocationInfo(PACK_ID,
            Component.literal("LanroLix Dynamic Pack"),
            PackSource.BUILT_IN, Optional.empty());
    }

    /**
     * Nothing to release; the map stays alive for as long as the pack object is referenced.
     */
    @Override public void close() {}

    // ── Registration via AddPackFindersEvent ──────────────────────────────────
    // Adds the pack as a required client resource pack.

    public static void register(AddPackFindersEvent event,
                                List<TreeDefinition> trees) {
        // The event also fires for server data packs, which this pack has nothing to add to.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;

        // Built once here, so all trees' assets are generated once for each client pack event.
        DynamicResourcePack pack = new DynamicResourcePack(trees);

        Pack.ResourcesSupplier supplier = new Pack.ResourcesSupplier() {
            // openPrimary and openFull both return the same prebuilt instance, so the map is
            // shared and never rebuilt.
            @Override public PackResources openPrimary(PackLocationInfo info) { return pack; }
            @Override public PackResources openFull(PackLocationInfo info, Pack.Metadata meta) { return pack; }
        };

        // readMetaAndCreate gets the pack section through the supplier, which reaches
        // getMetadataSection above.
        event.addRepositorySource(infoConsumer -> {
            infoConsumer.accept(
                Pack.readMetaAndCreate(
                    pack.location(),
                    supplier,
                    PackType.CLIENT_RESOURCES,
                    new PackSelectionConfig(
                        true,                    // required — always enabled
                        Pack.Position.TOP,       // placed at the top of the pack list
                        false                    // not fixed — can be reordered
                    )
                )
            );
        });
    }
}
