// Stand-in for Simulated Coasters' anchor block entity: its peer curves and default colours.
package dev.silvergold.simulatedcoasters.track.anchor;

import com.simibubi.create.content.trains.track.BezierConnection;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;

public class CoasterAnchorpointBlockEntity extends BlockEntity {
    public static final int DEFAULT_BEAM_RGB = 0x6B6B6B;
    public static final int DEFAULT_RAIL_RGB = 0xA8A8A8;
    private final Map<BlockPos, BezierConnection> peerCurves = new LinkedHashMap<>();

    public CoasterAnchorpointBlockEntity(BlockPos pos) {
        super(pos);
    }

    /** Links this anchor and the other by a curve, both ways. */
    public void connect(CoasterAnchorpointBlockEntity other) {
        peerCurves.put(other.worldPosition, new BezierConnection(worldPosition, other.worldPosition));
        other.peerCurves.put(worldPosition, new BezierConnection(other.worldPosition, worldPosition));
    }

    public Map<BlockPos, BezierConnection> getAnchorPeerCurvesView() {
        return Collections.unmodifiableMap(peerCurves);
    }

    public int getPeerCurveBeamDiffuseRgb(BlockPos peerEndpoint) {
        return DEFAULT_BEAM_RGB;
    }

    public int getPeerCurveRailDiffuseRgb(BlockPos peerEndpoint) {
        return DEFAULT_RAIL_RGB;
    }
}
