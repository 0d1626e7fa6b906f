package com.lanrolix.block;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The sapling of a configured tree. It grows through the given grower.
 */
public class LanroLixBlock extends SaplingBlock {

    public LanroLixBlock(TreeGrower grower, BlockBehaviour.Properties properties) {
        super(grower, properties);
    }
}
