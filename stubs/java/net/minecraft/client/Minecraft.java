// Stand-in for Minecraft's client, not the game: one instance, its keyboard, user, font and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final User user = new User(System.getProperty("user.name"));
    public final Font font = new Font();
    public Screen screen;
    public Player player;
    /** Keyboard state: Shift and Alt held. */
    public boolean shiftDown, altDown;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public User getUser() {
        return user;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Screens always get 427 by 240, not the window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }
}
