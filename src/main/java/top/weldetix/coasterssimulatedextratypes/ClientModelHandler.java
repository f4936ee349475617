/*
 * Registers a fixed list of track part models with the model loader, on the client only, so each
 * one is loaded and baked as a standalone model even though no block state points at it. The
 * method keeps no state and only adds locations to the event. Every path has the form
 * block/track/<style>/<style>_<part>. Apart from the empty model, the list matches exactly the
 * paths that MyTrackModels builds and hands to PartialModel.of, so each replacement model there
 * has a registered location here.
 */
package top.weldetix.coasterssimulatedextratypes;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ModelEvent;

/**
 * Dist.CLIENT keeps this subscriber off dedicated servers, where client-only classes such as
 * ModelResourceLocation do not exist.
 */
@EventBusSubscriber(modid = "coasterssimulatedextratypes", value = Dist.CLIENT)
public class ClientModelHandler {
    /**
     * Each register call adds one model location. ModelResourceLocation.standalone tags the
     * resource location with the standalone variant that NeoForge uses for models loaded outside
     * block states and item definitions.
     */
    @SubscribeEvent
    public static void onRegisterAdditionalModels(ModelEvent.RegisterAdditional event) {
        // The empty model sits directly under block/track rather than in a style folder, and no
        // style in MyTrackModels builds a path to it.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/empty")));
        // Most folders follow this three-file layout of center beam, rail and tie. MyTrackModels
        // passes the single rail file for both the left and the right rail slot of the style.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/bm_steel/bm_steel_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/bm_steel/bm_steel_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/bm_steel/bm_steel_tie")));
        // The folder name must equal the style key in MyTrackModels, because that class builds
        // each path from the key. Example: key intamin_box plus part intamin_box_tie gives
        // block/track/intamin_box/intamin_box_tie, which is the line below the next.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_box/intamin_box_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_box/intamin_box_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_box/intamin_box_tie")));
        // This folder has four files, with separate left and right rails, and MyTrackModels puts
        // each rail into its own slot of TrackComponents.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_triangular/intamin_triangular_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_triangular/intamin_triangular_left_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_triangular/intamin_triangular_right_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_triangular/intamin_triangular_tie")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_no_spine/intamin_no_spine_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_no_spine/intamin_no_spine_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_no_spine/intamin_no_spine_tie")));
        // Plain and double_spine variants have separate folders and separate style keys in
        // MyTrackModels, so each one needs its own full set of three files.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_heavy/intamin_heavy_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_heavy/intamin_heavy_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_heavy/intamin_heavy_tie")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_heavy_double_spine/intamin_heavy_double_spine_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_heavy_double_spine/intamin_heavy_double_spine_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_heavy_double_spine/intamin_heavy_double_spine_tie")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_bb/intamin_bb_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_bb/intamin_bb_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_bb/intamin_bb_tie")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_bb_double_spine/intamin_bb_double_spine_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_bb_double_spine/intamin_bb_double_spine_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/intamin_bb_double_spine/intamin_bb_double_spine_tie")));
        // This style follows the same three-file layout, with one shared rail file for both sides.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/steel_no_spine/steel_no_spine_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/steel_no_spine/steel_no_spine_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/steel_no_spine/steel_no_spine_tie")));
        // The wooden style is the second four-file style, with distinct left and right rails,
        // which MyTrackModels maps to leftRail and rightRail.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/wooden/wooden_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/wooden/wooden_left_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/wooden/wooden_right_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/wooden/wooden_tie")));
        // This is the three-file layout again, so one rail model serves both sides.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/vekoma_nextgen/vekoma_nextgen_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/vekoma_nextgen/vekoma_nextgen_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/vekoma_nextgen/vekoma_nextgen_tie")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/arrow_tubular/arrow_tubular_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/arrow_tubular/arrow_tubular_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/arrow_tubular/arrow_tubular_tie")));
        // The rmc_ibox and rmc_ibox_alt styles are separate keys with separate folders. The plain
        // one shares a single rail file for both sides.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox/rmc_ibox_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox/rmc_ibox_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox/rmc_ibox_tie")));
        // The alt variant is the last four-file style. Its left and right rails are separate
        // files, unlike the plain variant above.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox_alt/rmc_ibox_alt_center_beam")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox_alt/rmc_ibox_alt_left_rail")));
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox_alt/rmc_ibox_alt_right_rail")));
        // Registration order carries no meaning here, because each call is independent of the
        // others.
        event.register(ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/rmc_ibox_alt/rmc_ibox_alt_tie")));
    }
}
