// Stand-in for NeoForge's RegisterEvent: posted once per registry; keeps what is registered to it, in order.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {

    private final ResourceKey<?> registryKey;
    private final Map<ResourceLocation, Object> registered = new LinkedHashMap<>();

    public RegisterEvent(ResourceKey<?> registryKey) { this.registryKey = registryKey; }

    /** Does nothing while another registry's event is posted. */
    public <T> void register(ResourceKey<?> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        if (registryKey.equals(this.registryKey)) registered.put(name, valueSupplier.get());
    }

    public Map<ResourceLocation, Object> getRegistered() { return registered; }
}
