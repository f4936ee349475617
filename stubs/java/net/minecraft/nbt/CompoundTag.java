// Stand-in for Minecraft's CompoundTag: named values; a missing or other-typed key reads as empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public String getString(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public int getInt(String key) {
        // The game reads any numeric tag here, but here only ints do.
        return tags.get(key) instanceof Integer i ? i : 0;
    }

    public boolean getBoolean(String key) {
        return tags.get(key) instanceof Boolean b && b;
    }

    public void putString(String key, String value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        copy.tags.putAll(tags);
        return copy;
    }
}
