// Stand-in for Minecraft's EditBox: typing and Backspace reach the text only while editable.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private boolean editable = true;

    /**
     * Font, position and size are ignored.
     */
    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(message);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setValue(String value) {
        this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
    }

    public String getValue() {
        return value;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean charTyped(char c, int modifiers) {
        // Text is only appended at the end, with no cursor or character filter.
        if (!editable || value.length() >= maxLength) return false;
        value += c;
        return true;
    }

    /** Only Backspace (259) is known here. */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!editable || keyCode != 259 || value.isEmpty()) return false;
        value = value.substring(0, value.length() - 1);
        return true;
    }
}
