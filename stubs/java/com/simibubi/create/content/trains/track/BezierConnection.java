// Stand-in for Create's BezierConnection: a track curve between two anchors.
package com.simibubi.create.content.trains.track;

import net.minecraft.core.BlockPos;

public record BezierConnection(BlockPos from, BlockPos to) {
}
