/*
 * Checks that TreeConfig.load, given a path under a config folder that doesn't exist yet, creates
 * both, writes the maple default and reads it back as one tree whose "#A0522D" parses to 0xA0522D.
 */
package com.lanrolix.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TreeConfigTest {

    @Test
    void missingFileIsWrittenWithTheDefaultAndReadBack(@TempDir Path gameDir) {
        Path file = gameDir.resolve("config/lanrolix_trees.json");
        List<TreeDefinition> trees = TreeConfig.load(file);
        assertTrue(Files.exists(file));
        assertEquals(1, trees.size());
        assertEquals("maple", trees.get(0).id);
        assertEquals(0xA0522D, trees.get(0).colorRGB());
    }
}
