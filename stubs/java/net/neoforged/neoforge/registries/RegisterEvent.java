// Stand-in for NeoForge's RegisterEvent: fills the game's registry.
package net.neoforged.neoforge.registries;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RegisterEvent {
    private final Map<ResourceLocation, Object> registry;

    public RegisterEvent(Map<ResourceLocation, Object> registry) {
        this.registry = registry;
    }

    /**
     * Takes no registry key, unlike NeoForge's.
     */
    public void register(ResourceLocation id, Object value) {
        registry.put(id, value);
    }
}
