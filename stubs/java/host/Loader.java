// Part of the stand-in host, not the game: NeoForge's loader as far as this mod needs it. It finds the
// @Mod and @EventBusSubscriber classes beside neoforge.mods.toml, constructs the client's mods, joins
// the static listeners to their mod's bus and posts the events in the game's order.
package host;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader {
    public static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    /** The game's registry, by id. */
    public static final Map<ResourceLocation, Object> REGISTRY = new HashMap<>();
    /** Registered models whose JSON was read, and those that could not be found. */
    public static final Set<ResourceLocation> BAKED = new LinkedHashSet<>();
    public static final List<ResourceLocation> MISSING = new ArrayList<>();
    private static boolean loaded;

    public static synchronized void load() throws Exception {
        if (loaded) return;
        loaded = true;
        ClassLoader loader = ClassLoader.getSystemClassLoader();
        Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                // Mod classes are found by searching each class file's raw bytes for the
                // annotation descriptor, not by reading its annotations as NeoForge's scan does.
                if (!bytes.contains("Lnet/neoforged/fml/common/Mod;") && !bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }
        for (Class<?> type : classes) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber == null || !Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) continue;
            IEventBus bus = mod(subscriber.modid()).getEventBus();
            for (Method method : type.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !Modifier.isStatic(method.getModifiers())) continue;
                method.setAccessible(true);
                bus.addListener(method.getParameterTypes()[0], event -> call(method, event));
            }
        }
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !Arrays.asList(mod.dist()).contains(Dist.CLIENT)) continue;
            ModContainer container = mod(mod.value());
            // Only the first public constructor is used, and any parameter that is not a bus or
            // container gets Dist.CLIENT.
            Constructor<?> constructor = type.getConstructors()[0];
            Object[] args = Arrays.stream(constructor.getParameterTypes())
                    .map(param -> param == IEventBus.class ? container.getEventBus() : param == ModContainer.class ? container : Dist.CLIENT)
                    .toArray();
            constructor.newInstance(args);
        }
        post(new RegisterEvent(REGISTRY));
        post(new RegisterPayloadHandlersEvent());
        Set<ModelResourceLocation> models = new LinkedHashSet<>();
        post(new ModelEvent.RegisterAdditional(models));
        for (ModelResourceLocation model : models) {
            ResourceLocation id = model.id();
            try (InputStream json = loader.getResourceAsStream("assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json")) {
                if (json == null) {
                    System.err.println("Missing model: " + id);
                    MISSING.add(id);
                } else {
                    // The JSON is read and dropped, not parsed or baked as the game does, so only
                    // finding the file counts as baked.
                    json.readAllBytes();
                    BAKED.add(id);
                }
            }
        }
        post(new FMLClientSetupEvent());
    }

    private static ModContainer mod(String modId) {
        return MODS.computeIfAbsent(modId, ModContainer::new);
    }

    private static void post(Object event) {
        MODS.values().forEach(mod -> mod.getEventBus().post(event));
    }

    private static void call(Method listener, Object event) {
        try {
            listener.invoke(null, event);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(listener + " failed", e);
        }
    }
}
