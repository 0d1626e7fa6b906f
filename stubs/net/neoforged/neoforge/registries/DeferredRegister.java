// Stand-in for NeoForge's DeferredRegister: holds entries until the RegisterEvent of its registry,
// posted on the bus it was registered to, creates them in order.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {

    private final ResourceKey<?> registryKey;
    private final String namespace;
    private final List<DeferredHolder<T, ? extends T>> entries = new ArrayList<>();

    private DeferredRegister(ResourceKey<?> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static Blocks createBlocks(String namespace) { return new Blocks(namespace); }

    public static Items createItems(String namespace) { return new Items(namespace); }

    /**
     * NeoForge throws when a register is attached to a second bus; this stub just adds another
     * listener.
     */
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            for (DeferredHolder<T, ? extends T> holder : entries)
                event.register(registryKey, holder.getId(), holder::create);
        });
    }

    <H extends DeferredHolder<T, ? extends T>> H add(H holder) {
        // NeoForge rejects duplicate names and entries added after the registry event has fired;
        // this stub accepts both.
        entries.add(holder);
        return holder;
    }

    ResourceLocation id(String name) { return ResourceLocation.fromNamespaceAndPath(namespace, name); }

    public static class Blocks extends DeferredRegister<Block> {

        private Blocks(String namespace) { super(Registries.BLOCK, namespace); }

        public <B extends Block> DeferredBlock<B> registerBlock(
                String name, Function<BlockBehaviour.Properties, ? extends B> func, BlockBehaviour.Properties props) {
            return add(new DeferredBlock<>(id(name), () -> func.apply(props)));
        }
    }

    public static class Items extends DeferredRegister<Item> {

        private Items(String namespace) { super(Registries.ITEM, namespace); }

        public DeferredItem<BlockItem> registerSimpleBlockItem(DeferredBlock<?> block) {
            return add(new DeferredItem<>(block.getId(), () -> new BlockItem(block.get())));
        }

        public DeferredItem<Item> registerSimpleItem(String name) {
            return add(new DeferredItem<>(id(name), Item::new));
        }
    }
}
