package com.lanrolix.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;

/**
 * Reads the trees from lanrolix_trees.json in the game's config folder, a JSON array such as
 * [{"id": "maple", "color": "#A0522D"}]. A missing file is written with that default first.
 */
public class TreeConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static List<TreeDefinition> trees;

    /** Read once, so that registration and the resource pack get the same trees. */
    public static List<TreeDefinition> getTrees() {
        if (trees == null) trees = load(FMLPaths.CONFIGDIR.get().resolve("lanrolix_trees.json"));
        return trees;
    }

    static List<TreeDefinition> load(Path file) {
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, GSON.toJson(List.of(new TreeDefinition("maple", "#A0522D"))));
            }
            return GSON.fromJson(Files.readString(file), new TypeToken<List<TreeDefinition>>() {}.getType());
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + file, e);
        }
    }
}
