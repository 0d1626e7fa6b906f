// Stand-in for Minecraft's Registries: the keys of the registries that the mod uses.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class Registries {

    /**
     * Minecraft types these as ResourceKey<Registry<Block>> and ResourceKey<Registry<Item>>.
     */
    public static final ResourceKey<Block> BLOCK = root("block");
    public static final ResourceKey<Item> ITEM = root("item");
    public static final ResourceKey<Object> CONFIGURED_FEATURE = root("worldgen/configured_feature");

    private static <T> ResourceKey<T> root(String path) {
        return new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "root"),
            ResourceLocation.fromNamespaceAndPath("minecraft", path));
    }
}
