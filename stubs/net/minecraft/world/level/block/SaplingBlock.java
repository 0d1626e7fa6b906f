// Stand-in for Minecraft's SaplingBlock: it keeps the grower that would grow its tree.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.grower.TreeGrower;

public class SaplingBlock extends Block {

    public final TreeGrower treeGrower;

    public SaplingBlock(TreeGrower treeGrower, Properties properties) {
        super(properties);
        this.treeGrower = treeGrower;
    }
}
