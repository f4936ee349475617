/*
 * Entry point of the mod: a deferred item register tied to the mod id holds the style tool, and
 * the constructor, which the loader calls with the mod event bus, attaches that register so the
 * tool gets registered.
 */
package top.weldetix.coasterssimulatedextratypes;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import top.weldetix.coasterssimulatedextratypes.item.CoasterStyleToolItem;

/**
 * The mod's common entry: registers the style tool.
 */
@Mod(CoastersSimulatedExtraTypes.MODID)
public class CoastersSimulatedExtraTypes {
    public static final String MODID = "coasterssimulatedextratypes";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MODID);
    /**
     * Registered under the mod id as coaster_style_tool, the key the tests look up in the
     * registry.
     */
    public static final DeferredItem<CoasterStyleToolItem> COASTER_STYLE_TOOL = ITEMS.registerItem("coaster_style_tool", CoasterStyleToolItem::new);

    public CoastersSimulatedExtraTypes(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
