/*
 * Decodes each generated PNG, checks that it is 16×16, and compares chosen pixels with grey
 * levels. On grey 100 a pixel's level is its factor times 100, so 55 means 0.55.
 */
package com.lanrolix.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;

class TextureGeneratorTest {

    // A grey of 100 makes each pixel show its tint factor: 0.70 gives 70.
    private static final int GREY = 0x646464;

    /** Reads the PNG back, checks that it is 16×16, and checks pixels given as x, y, grey level. */
    private static BufferedImage image(byte[] png, int... pixels) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(16, img.getWidth());
        assertEquals(16, img.getHeight());
        for (int i = 0; i < pixels.length; i += 3) {
            int v = pixels[i + 2];
            // For example, v = 70 expects 0xFF464646: opaque, with all three channels 70.
            assertEquals(0xFF000000 | v << 16 | v << 8 | v, img.getRGB(pixels[i], pixels[i + 1]),
                "pixel " + pixels[i] + "," + pixels[i + 1]);
        }
        return img;
    }

    @Test
    void logSideHasStripeColumnsAndEdgeRows() throws IOException {
        image(TextureGenerator.logSide(GREY), 4, 5, 70, 2, 5, 110, 1, 5, 100, 2, 0, 55, 0, 15, 55);
        // A factor of 1.0 must pass any colour through unchanged.
        assertEquals(0xFF102030, image(TextureGenerator.logSide(0x102030)).getRGB(1, 5));
    }

    @Test
    void logTopHasRingsByDistance() throws IOException {
        image(TextureGenerator.logTop(GREY), 7, 7, 70, 8, 8, 70, 7, 3, 100, 7, 1, 80, 7, 0, 90, 15, 15, 90);
    }

    @Test
    void planksHaveSeamRowsAndStaggeredGrain() throws IOException {
        // Rows 0, 7, 8 and 15 are seams at 55. Row 1 gives 90 and 110 at x 0 and 3, while row 9
        // gives 95 and 80 at x 0 and 2, so the grain of the halves is offset.
        image(TextureGenerator.planks(GREY), 5, 0, 55, 5, 7, 55, 5, 8, 55, 5, 15, 55,
            0, 1, 90, 3, 1, 110, 0, 9, 95, 2, 9, 80);
    }

    @Test
    void leavesPatternFollowsTheColour() throws IOException {
        // Two draws with one colour must match, so the leaves pattern can't vary between calls.
        assertArrayEquals(image(TextureGenerator.leaves(GREY)).getRGB(0, 0, 16, 16, null, 0, 16),
            image(TextureGenerator.leaves(GREY)).getRGB(0, 0, 16, 16, null, 0, 16));
    }

    @Test
    void saplingAndStickAreDrawnOnTransparency() throws IOException {
        // A corner of 0 is fully transparent, with alpha and colour both zero.
        assertEquals(0, image(TextureGenerator.sapling(GREY), 7, 15, 60, 6, 4, 100, 7, 3, 80).getRGB(0, 0));
        assertEquals(0, image(TextureGenerator.stick(GREY), 3, 13, 100, 14, 2, 100, 4, 14, 70, 15, 3, 70).getRGB(0, 0));
    }
}
