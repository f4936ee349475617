// Stand-in for NeoForge's DeferredRegister: items made and registered when the registry event comes.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    public static Items createItems(String namespace) {
        return new Items(namespace);
    }

    public static class Items {
        private final String namespace;
        private final List<DeferredItem<?>> entries = new ArrayList<>();

        Items(String namespace) {
            this.namespace = namespace;
        }

        /**
         * Duplicate names are kept; NeoForge throws.
         */
        public <I extends Item> DeferredItem<I> registerItem(String name, Function<Item.Properties, I> factory) {
            DeferredItem<I> item = new DeferredItem<>(ResourceLocation.fromNamespaceAndPath(namespace, name), factory);
            entries.add(item);
            return item;
        }

        public void register(IEventBus bus) {
            // Runs on every RegisterEvent; NeoForge acts only on the item registry's.
            bus.addListener(RegisterEvent.class, event -> entries.forEach(item -> item.register(event)));
        }
    }
}
