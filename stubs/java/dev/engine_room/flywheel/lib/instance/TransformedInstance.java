// Stand-in for Flywheel's TransformedInstance: one drawn copy of a model, with its colour.
package dev.engine_room.flywheel.lib.instance;

import dev.engine_room.flywheel.api.model.Model;

public class TransformedInstance {
    public final Model model;
    /** ARGB. */
    public int color = 0xFFFFFFFF;
    /** Set once setChanged is called. */
    public boolean changed;

    public TransformedInstance(Model model) {
        this.model = model;
    }

    public TransformedInstance color(byte r, byte g, byte b, byte a) {
        color = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
        return this;
    }

    public void setChanged() {
        changed = true;
    }

    @Override
    public String toString() {
        return model.partial().modelLocation() + String.format(" #%08X", color);
    }
}
