package com.lanrolix.registry;

import com.lanrolix.block.LanroLixBlock;
import com.lanrolix.config.TreeConfig;
import com.lanrolix.config.TreeDefinition;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds the deferred block and item registers for the "lanrolix" namespace. Each configured
 * tree adds four blocks (log, planks, leaves, sapling), each with a block item, plus one stick
 * item.
 */
public class ModRegistries {

    public static final DeferredRegister.Blocks BLOCKS =
        DeferredRegister.createBlocks("lanrolix");

    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems("lanrolix");

    private static final List<DeferredBlock<?>> BLOCK_REFS = new ArrayList<>();
    private static final List<DeferredItem<?>>  ITEM_REFS  = new ArrayList<>();

    /** Registers the blocks and items of every tree in TreeConfig.getTrees(). */
    public static void registerAll() {
        // Must run while the mod is being constructed. DeferredRegister does not accept new
        // entries after the registry event has fired.
        for (TreeDefinition tree : TreeConfig.getTrees()) {
            registerTree(tree);
        }
    }

    /**
     * Registers <id>_log, <id>_planks, <id>_leaves, <id>_sapling and <id>_stick. The id must
     * therefore be a valid resource path, and two trees with the same id would register the same
     * names twice. The grower's feature key lanrolix:<id> is only looked up when the sapling
     * grows, so that configured feature has to come from data.
     */
    private static void registerTree(TreeDefinition tree) {
        String id = tree.id;

        // TreeGrower using the configured feature lanrolix:<id>
        TreeGrower grower = new TreeGrower(
            id,
            Optional.empty(),  // no mega-variant
            Optional.of(
                ResourceKey.create(
                    Registries.CONFIGURED_FEATURE,
                    ResourceLocation.fromNamespaceAndPath("lanrolix", id)
                )
            ),
            Optional.empty()
        );

        // ── Log (RotatedPillarBlock = vanilla axis handling) ─────────────────
        DeferredBlock<RotatedPillarBlock> logBlock =
            BLOCKS.registerBlock(id + "_log",
                p -> new RotatedPillarBlock(p),
                BlockBehaviour.Properties.of()
                    .mapColor(MapColor.WOOD)
                    .strength(2.0f).sound(SoundType.WOOD));
        // BLOCK_REFS and ITEM_REFS keep the handles in registration order: log, planks, leaves,
        // sapling, then stick.
        BLOCK_REFS.add(logBlock);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(logBlock));

        // ── Planks ──────────────────────────────────────────────────────────
        DeferredBlock<Block> planksBlock = BLOCKS.registerBlock(id + "_planks",
            Block::new,
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(2.0f, 3.0f).sound(SoundType.WOOD));
        BLOCK_REFS.add(planksBlock);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(planksBlock));

        // ── Leaves ──────────────────────────────────────────────────────────
        DeferredBlock<LeavesBlock> leavesBlock = BLOCKS.registerBlock(id + "_leaves",
            LeavesBlock::new,
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .strength(0.2f).randomTicks()
                .sound(SoundType.GRASS).noOcclusion()
                .isSuffocating((s, w, p) -> false)
                .isViewBlocking((s, w, p) -> false));
        BLOCK_REFS.add(leavesBlock);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(leavesBlock));

        // ── Sapling ──────────────────────────────────────────────────────────
        DeferredBlock<LanroLixBlock> saplingBlock = BLOCKS.registerBlock(
            id + "_sapling",
            p -> new LanroLixBlock(grower, p),
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .noCollission().randomTicks().instabreak()
                .sound(SoundType.GRASS)
                .pushReaction(PushReaction.DESTROY)
        );
        BLOCK_REFS.add(saplingBlock);
        ITEM_REFS.add(ITEMS.registerSimpleBlockItem(saplingBlock));

        // ── Stick ────────────────────────────────────────────────────────────
        ITEM_REFS.add(ITEMS.registerSimpleItem(id + "_stick"));
    }

    /**
     * Attaches both registers to the mod bus so their entries are created when the registry event
     * fires. Call this once.
     */
    public static void init(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
    }
}
