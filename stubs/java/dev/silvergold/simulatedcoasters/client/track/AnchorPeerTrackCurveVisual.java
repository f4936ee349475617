// Stand-in for Simulated Coasters' AnchorPeerTrackCurveVisual: one track visual per peer curve of an anchor.
package dev.silvergold.simulatedcoasters.client.track;

import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.foundation.render.SpecialModels;

import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.silvergold.simulatedcoasters.client.track.bent.BentRailInstance;
import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class AnchorPeerTrackCurveVisual {
    public static final PartialModel CENTER_BEAM = part("coaster_center_beam");
    public static final PartialModel TIE = part("coaster_tie");
    public static final PartialModel LEFT_RAIL = part("coaster_left_rail");
    public static final PartialModel RIGHT_RAIL = part("coaster_right_rail");
    /** Segments per curve. */
    static final int SEGMENTS = 2;

    private final Level level;
    private final CoasterAnchorpointBlockEntity blockEntity;
    public final List<BezierTrackVisual> curves = new ArrayList<>();

    public AnchorPeerTrackCurveVisual(Level level, CoasterAnchorpointBlockEntity blockEntity) {
        this.level = level;
        this.blockEntity = blockEntity;
        blockEntity.getAnchorPeerCurvesView().forEach((peer, bc) -> curves.add(new BezierTrackVisual(peer, bc)));
    }

    private static PartialModel part(String name) {
        return PartialModel.of(ResourceLocation.fromNamespaceAndPath("simulatedcoasters", "block/track/" + name));
    }

    public class BezierTrackVisual {
        private TransformedInstance[] ties = new TransformedInstance[SEGMENTS];
        private BentRailInstance[] leftRail = new BentRailInstance[SEGMENTS];
        private BentRailInstance[] rightRail = new BentRailInstance[SEGMENTS];
        private BentRailInstance[] bentCenterBeam = new BentRailInstance[SEGMENTS];

        public BezierTrackVisual(BlockPos peerKey, BezierConnection bc) {
            for (int i = 0; i < SEGMENTS; i++) {
                bentCenterBeam[i] = new BentRailInstance(SpecialModels.flatChunk(CENTER_BEAM));
                ties[i] = new TransformedInstance(SpecialModels.flatChunk(TIE));
                leftRail[i] = new BentRailInstance(SpecialModels.flatChunk(LEFT_RAIL));
                rightRail[i] = new BentRailInstance(SpecialModels.flatChunk(RIGHT_RAIL));
            }
            BlockPos pos = blockEntity.getBlockPos();
            CoasterCurveRailInstancing.apply(new Vec3(pos.x(), pos.y(), pos.z()), bc, ties, leftRail, rightRail, bentCenterBeam,
                    blockEntity.getPeerCurveRailDiffuseRgb(peerKey), blockEntity.getPeerCurveBeamDiffuseRgb(peerKey), level);
        }

        /** Center beam, tie, left and right rail instances, segment by segment. */
        public List<TransformedInstance> instances() {
            List<TransformedInstance> all = new ArrayList<>();
            for (int i = 0; i < SEGMENTS; i++) all.addAll(List.of(bentCenterBeam[i], ties[i], leftRail[i], rightRail[i]));
            return all;
        }
    }
}
