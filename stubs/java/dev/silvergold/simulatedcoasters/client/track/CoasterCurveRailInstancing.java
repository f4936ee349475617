// Stand-in for Simulated Coasters' CoasterCurveRailInstancing: colours a curve's rails and beam.
package dev.silvergold.simulatedcoasters.client.track;

import com.simibubi.create.content.trains.track.BezierConnection;

import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.silvergold.simulatedcoasters.client.track.bent.BentRailInstance;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CoasterCurveRailInstancing {
    public static void apply(Vec3 origin, BezierConnection bc, TransformedInstance[] ties, BentRailInstance[] leftRail,
            BentRailInstance[] rightRail, BentRailInstance[] centerBeam, int railRgb, int beamRgb, Level level) {
        for (int i = 0; i < centerBeam.length; i++) {
            leftRail[i].color = 0xFF000000 | railRgb;
            rightRail[i].color = 0xFF000000 | railRgb;
            centerBeam[i].color = 0xFF000000 | beamRgb;
        }
    }
}
