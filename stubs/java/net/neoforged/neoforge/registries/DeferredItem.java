// Stand-in for NeoForge's DeferredItem: an item made once the registry event comes.
package net.neoforged.neoforge.registries;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> implements Supplier<T> {
    private final ResourceLocation id;
    private final Function<Item.Properties, T> factory;
    private T value;

    DeferredItem(ResourceLocation id, Function<Item.Properties, T> factory) {
        this.id = id;
        this.factory = factory;
    }

    void register(RegisterEvent event) {
        value = factory.apply(new Item.Properties());
        event.register(id, value);
    }

    /**
     * Returns null before registration; NeoForge's throws instead.
     */
    public T get() {
        return value;
    }
}
