// Stand-in for Flywheel's PartialModel: one instance per model location.
package dev.engine_room.flywheel.lib.model.baked;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

public record PartialModel(ResourceLocation modelLocation) {
    /** Every partial model made so far. */
    public static final Map<ResourceLocation, PartialModel> ALL = new ConcurrentHashMap<>();

    public static PartialModel of(ResourceLocation modelLocation) {
        return ALL.computeIfAbsent(modelLocation, PartialModel::new);
    }
}
