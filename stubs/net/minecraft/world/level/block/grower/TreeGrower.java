// Stand-in for Minecraft's TreeGrower: it keeps the key of the tree's configured feature.
package net.minecraft.world.level.block.grower;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public class TreeGrower {

    public final Optional<ResourceKey<?>> tree;

    public TreeGrower(String name, Optional<ResourceKey<?>> megaTree, Optional<ResourceKey<?>> tree,
                      Optional<ResourceKey<?>> flowers) {
        this.tree = tree;
    }
}
