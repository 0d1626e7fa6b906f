/*
 * Turns one packed 0xRRGGBB colour into a 16×16 ARGB image for each block or item, then encodes it
 * as PNG bytes. Each public method chooses a brightness factor for each pixel, and tint multiplies
 * the three channels by it. Pixels the sapling and stick never set stay fully transparent, because
 * a new ARGB image starts zero-filled. Leaves use a Random seeded with the colour, so the same
 * colour always gives the same texture.
 */
package com.lanrolix.util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * Generates all texture PNGs in-memory using Java AWT.
 * No files are ever written to disk.
 * Returns raw PNG bytes ready to serve as Minecraft resources.
 */
public class TextureGenerator {

    // ── Log side (16×16) ──────────────────────────────────────────────────────

    public static byte[] logSide(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        // Unpacks the channels; 0x806040 gives r=128, g=96, b=64.
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                // Every fourth column is darker (0.70) and the column two to its right is lighter
                // (1.10), giving bark stripes. The top and bottom rows then override this with a
                // 0.55 border.
                float t = (x % 4 == 0) ? 0.70f : (x % 4 == 2) ? 1.10f : 1.0f;
                if (y == 0 || y == 15) t = 0.55f;
                img.setRGB(x, y, tint(r, g, b, t));
            }
        }
        return toPng(img);
    }

    // ── Log top (16×16) ───────────────────────────────────────────────────────

    public static byte[] logTop(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                // Distance from the grid centre at 7.5. Rings are shaded 0.70 below 3, 1.0 below
                // 5, 0.80 below 7, and 0.90 beyond that, up to the corners at about 10.6.
                double dx = x - 7.5, dy = y - 7.5;
                double dist = Math.sqrt(dx * dx + dy * dy);
                float t = dist < 3 ? 0.70f : dist < 5 ? 1.0f : dist < 7 ? 0.80f : 0.90f;
                img.setRGB(x, y, tint(r, g, b, t));
            }
        }
        return toPng(img);
    }

    // ── Planks ────────────────────────────────────────────────────────────────

    public static byte[] planks(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                float t;
                // Rows 0, 7, 8 and 15 are dark seams, splitting the image into two boards on rows
                // 1–6 and 9–14.
                if (y == 0 || y == 15 || y == 7 || y == 8) {
                    t = 0.55f;
                } else {
                    // Two pixels in every five satisfy the test, and the lower board is shifted by
                    // 3. On row 1, x=3 gives (3+2)%5=0, so 1.10, while x=0 gives 2, so 0.90.
                    boolean stag = (y < 7) ? ((x + y * 2) % 5 < 2) : ((x + y * 2 + 3) % 5 < 2);
                    t = stag ? (y < 7 ? 1.10f : 0.95f) : (y < 7 ? 0.90f : 0.80f);
                }
                img.setRGB(x, y, tint(r, g, b, t));
            }
        }
        return toPng(img);
    }

    // ── Leaves ────────────────────────────────────────────────────────────────

    public static byte[] leaves(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        // Seeding with the colour makes the pattern repeatable, and each factor is equally likely
        // at every pixel.
        Random rand = new Random(rgb);
        float[] tints = {0.85f, 1.05f, 0.75f, 1.15f, 0.65f};
        for (int y = 0; y < 16; y++)
            for (int x = 0; x < 16; x++)
                img.setRGB(x, y, tint(r, g, b, tints[rand.nextInt(tints.length)]));
        return toPng(img);
    }

    // ── Sapling ───────────────────────────────────────────────────────────────

    public static byte[] sapling(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        int trunk = tint(r, g, b, 0.60f), leaf1 = tint(r, g, b, 1.0f), leaf2 = tint(r, g, b, 0.80f);
        // The trunk fills columns 7 and 8 from row 6 down, with side pixels at (6,9) and (9,9).
        for (int y = 6; y < 16; y++) { img.setRGB(7, y, trunk); img.setRGB(8, y, trunk); }
        img.setRGB(6, 9, trunk); img.setRGB(9, 9, trunk);
        int[][] leafPx = {
            {6,4},{7,3},{8,3},{9,4},
            {5,5},{6,5},{7,5},{8,5},{9,5},{10,5},
            {5,6},{6,6},{7,6},{8,6},{9,6},{10,6},
            {6,7},{7,7},{8,7},{9,7},
            {5,8},{6,8},{9,8},{10,8}
        };
        // Leaves are drawn after the trunk, so they cover trunk pixels at rows 6 and 7. The two
        // leaf shades alternate by list index, not by position.
        for (int i = 0; i < leafPx.length; i++)
            img.setRGB(leafPx[i][0], leafPx[i][1], (i % 2 == 0) ? leaf1 : leaf2);
        return toPng(img);
    }

    // ── Stick ────────────────────────────────────────────────────────────────

    public static byte[] stick(int rgb) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        // The main line runs from (3,13) to (14,2), and each shade pixel sits one down and one
        // right of its point.
        for (int i = 0; i < 12; i++) {
            int x = 3 + i, y = 13 - i;
            img.setRGB(x, y, tint(r, g, b, 1.0f));
            if (x + 1 < 16 && y + 1 < 16) img.setRGB(x + 1, y + 1, tint(r, g, b, 0.70f));
        }
        return toPng(img);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private static int tint(int r, int g, int b, float factor) {
        // The cast truncates, and factors above 1 are capped at 255: 240×1.15=276 becomes 255,
        // while 200×1.15 becomes 230. Alpha is always set to fully opaque.
        int nr = Math.min(255, (int)(r * factor));
        int ng = Math.min(255, (int)(g * factor));
        int nb = Math.min(255, (int)(b * factor));
        return 0xFF000000 | (nr << 16) | (ng << 8) | nb;
    }

    private static byte[] toPng(BufferedImage img) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ImageIO.write(img, "PNG", baos);
        return baos.toByteArray();
    }
}
