// Part of the stand-in host, not the game: starts the stand-in game and plays one short session
// through the mod's own classes, printing what each step gives.
package host;

import dev.silvergold.simulatedcoasters.client.track.AnchorPeerTrackCurveVisual;
import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class Example {
    public static void main(String[] args) throws Exception {
        Game game = new Game();
        ItemStack tool = new ItemStack((Item) Loader.REGISTRY.get(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "coaster_style_tool")));
        game.player.setItemInHand(InteractionHand.MAIN_HAND, tool);

        game.rightClickAir();
        System.out.println("Right-click in air opens " + game.minecraft.screen.getClass().getSimpleName());
        AbstractWidget style = game.minecraft.screen.renderables.get(0);
        style.mouseClicked(0, 0, 0);
        System.out.println(style.getMessage());
        for (int field = 1; field <= 2; field++) {
            EditBox box = (EditBox) game.minecraft.screen.renderables.get(field);
            while (box.keyPressed(259, 0, 0)) ;
            (field == 1 ? "336699" : "CC3300").chars().forEach(c -> box.charTyped((char) c, 0));
        }
        game.minecraft.screen.renderables.get(4).mouseClicked(0, 0, 0);
        System.out.println("Saved: " + tool.get(DataComponents.CUSTOM_NAME) + String.format(", base #%08X", tool.get(DataComponents.CUSTOM_DATA).copyTag().getInt("CoasterBeamColor")));

        CoasterAnchorpointBlockEntity first = game.anchor(0, 64, 0), second = game.anchor(8, 64, 0), third = game.anchor(16, 64, 0);
        first.connect(second);
        second.connect(third);
        game.player.setPos(new Vec3(0, 64, 2));
        game.keys(true, false);
        game.rightClickBlock(first.getBlockPos());
        System.out.println("Shift+right-click: " + game.player.actionBar);

        for (AnchorPeerTrackCurveVisual.BezierTrackVisual curve : new AnchorPeerTrackCurveVisual(game.client, second).curves) {
            System.out.println("Curve parts: " + curve.instances());
        }
        System.out.println("Tooltip with Shift: " + game.hover(tool));
        game.keys(false, false);
        System.out.println("Tooltip: " + game.hover(tool));
    }
}
