// Stand-in for Flywheel's Model: remembers the partial model it was made from; nothing is rendered.
package dev.engine_room.flywheel.api.model;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

public record Model(PartialModel partial) {
}
