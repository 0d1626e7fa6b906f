package com.lanrolix.config;

/**
 * One configured tree: its id, which names its blocks and items, and its colour as "#RRGGBB".
 */
public class TreeDefinition {

    public String id;
    public String color;

    public TreeDefinition(String id, String color) {
        this.id = id;
        this.color = color;
    }

    /** The colour as packed 0xRRGGBB. */
    public int colorRGB() {
        return Integer.parseInt(color.substring(1), 16);
    }
}
