package com.lanrolix;

import com.lanrolix.config.TreeConfig;
import com.lanrolix.registry.ModRegistries;
import com.lanrolix.util.DynamicResourcePack;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.event.AddPackFindersEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod class, constructed by NeoForge with the mod event bus. It registers the blocks and
 * items of every configured tree and adds the in-memory resource pack.
 */
@Mod("lanrolix")
public class LanroLix {

    public static final Logger LOGGER = LoggerFactory.getLogger("LanroLix");

    public LanroLix(IEventBus modEventBus) {
        ModRegistries.registerAll();
        ModRegistries.init(modEventBus);
        modEventBus.addListener(AddPackFindersEvent.class,
            event -> DynamicResourcePack.register(event, TreeConfig.getTrees()));
    }
}
