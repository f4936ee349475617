/*
 * Exercises the mod end to end through the host's Game and Loader: the mods load once with stderr
 * captured, then each test builds a fresh Game with the registered style tool in the main hand.
 * Helpers write the tool's custom data, open the editor by right-clicking in air, find widgets by
 * the start of their label, type into edit boxes and read the colours the screen fills, so tests
 * act as a player would. Assertions then read back the tool's custom data and name, anchors'
 * persistent data, the action bar, tooltips and the colours of rendered track parts.
 */
package top.weldetix.coasterssimulatedextratypes;

import static org.junit.jupiter.api.Assertions.*;

import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.silvergold.simulatedcoasters.client.track.AnchorPeerTrackCurveVisual;
import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import host.Game;
import host.Loader;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import top.weldetix.coasterssimulatedextratypes.client.gui.CoasterStyleScreen;
import top.weldetix.coasterssimulatedextratypes.item.CoasterStyleToolItem;
import top.weldetix.coasterssimulatedextratypes.network.C2SPickStylePacket;
import top.weldetix.coasterssimulatedextratypes.network.C2SUpdateCoasterToolPacket;

/** What the mod does, then the rules it rests on; all run in the stand-in game. */
class CoastersSimulatedExtraTypesTest {
    private static final String MODID = CoastersSimulatedExtraTypes.MODID;
    /**
     * Everything written to stderr while the mods first loaded; the registration test looks in it
     * for the client setup lines.
     */
    private static String loadLog;
    private Game game;
    private ItemStack tool;

    /**
     * Swaps System.err for an auto-flushing stream over a byte buffer so messages printed during
     * Loader.load are kept; the finally block puts the real stream back even when loading throws,
     * so later output still reaches the console.
     */
    @BeforeAll
    static void loadWhileListening() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Loader.load();
        } finally {
            System.setErr(err);
        }
        loadLog = log.toString();
    }

    @BeforeEach
    void start() throws Exception {
        // A new Game per test gives a fresh block entity map, player and key state and clears any
        // open screen, so nothing carries over between tests.
        game = new Game();
        // The tool is built from the item registered under the mod's id, so tests use the item the
        // loader registered; each test starts with a new stack holding no custom data.
        tool = new ItemStack((Item) Loader.REGISTRY.get(ResourceLocation.fromNamespaceAndPath(MODID, "coaster_style_tool")));
        game.player.setItemInHand(InteractionHand.MAIN_HAND, tool);
    }

    private static CompoundTag data(ItemStack stack) {
        // Reads a copy of the tool's custom data, or an empty tag when none is set, so an
        // unconfigured tool reads as an empty style, 0 colours and false; edits to the copy do not
        // reach the stack.
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }

    /**
     * Writes the three keys the mod reads, used both on the tool's custom data and on an anchor's
     * persistent data.
     */
    private static void store(CompoundTag tag, String style, int beam, int rail) {
        tag.putString("CoasterStyle", style);
        tag.putInt("CoasterBeamColor", beam);
        tag.putInt("CoasterRailColor", rail);
    }

    private void configure(String style, int beam, int rail, boolean matchBase) {
        // Builds a fresh tag and sets it as the whole custom data, so keys left by an earlier
        // configure are dropped; MatchBaseColor is written only here, not by store.
        CompoundTag tag = new CompoundTag();
        store(tag, style, beam, rail);
        tag.putBoolean("MatchBaseColor", matchBase);
        CustomData.set(DataComponents.CUSTOM_DATA, tool, tag);
    }

    private Screen openEditor() {
        // Fires the held item's use on client then server; the editor the tool opens is then
        // whatever screen Minecraft holds.
        game.rightClickAir();
        return game.minecraft.screen;
    }

    private static AbstractWidget widget(Screen screen, String message) {
        // Matches by prefix because labels carry state, e.g. "Style: Wooden (11/15)" is found with
        // "Style:"; when nothing matches, orElseThrow fails the test with NoSuchElementException.
        return screen.renderables.stream().filter(w -> w.getMessage().getString().startsWith(message)).findFirst().orElseThrow();
    }

    private static void click(Screen screen, String message) {
        widget(screen, message).mouseClicked(0, 0, 0);
    }

    /** Clears the field with Backspace and types the text, as far as the field lets it. */
    private static String type(Screen screen, String field, String text) {
        // Key 259 is GLFW's Backspace; the loop below presses it while keyPressed reports the key
        // handled, so an editable field ends empty.
        EditBox box = (EditBox) widget(screen, field);
        while (box.keyPressed(259, 0, 0)) ;
        // Characters go in one at a time through charTyped, so the field's own filters and locks
        // apply; the returned value is what it kept, e.g. typing "000000" into a locked rail field
        // gives back the old "112233".
        text.chars().forEach(c -> box.charTyped((char) c, 0));
        return box.getValue();
    }

    /** The two swatches drawn: base, then rail. */
    private static List<Integer> swatches(Screen screen) {
        // Renders into a fresh GuiGraphics and reads the fifth element of recorded fills 1 and 3
        // as the base and rail swatch colours, so a change to the screen's fill order breaks this
        // helper.
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return List.of(graphics.fills.get(1)[4], graphics.fills.get(3)[4]);
    }

    private static List<String> parts(CoasterAnchorpointBlockEntity anchor, Game game) {
        // Builds the client visual for the anchor and keeps the first four instances of each
        // curve; instances() lists them centre beam, tie, left rail, right rail per segment, so
        // these are the first segment's parts, each printed as "model location #AARRGGBB".
        List<String> parts = new ArrayList<>();
        for (AnchorPeerTrackCurveVisual.BezierTrackVisual curve : new AnchorPeerTrackCurveVisual(game.client, anchor).curves) {
            curve.instances().stream().limit(4).map(TransformedInstance::toString).forEach(parts::add);
        }
        return parts;
    }

    private static String text(List<Component> lines) {
        // Joins the lines with newlines so a whole tooltip is compared as one string.
        return lines.stream().map(Component::getString).collect(Collectors.joining("\n"));
    }

    @Test
    void loadRegistersToolPayloadsMixinsAndLogsClientSetup() {
        assertInstanceOf(CoasterStyleToolItem.class, Loader.REGISTRY.get(ResourceLocation.fromNamespaceAndPath(MODID, "coaster_style_tool")));
        assertTrue(PayloadRegistrar.TO_SERVER.keySet().containsAll(List.of(C2SUpdateCoasterToolPacket.TYPE, C2SPickStylePacket.TYPE)));
        // MixinMerged on the targets' declared methods names the mixin each method came from;
        // comparing the set with equals means exactly these two mixins touched the classes,
        // neither missing nor any other.
        Set<String> merged = Stream.of(CoasterAnchorpointBlockEntity.class, AnchorPeerTrackCurveVisual.BezierTrackVisual.class)
                .flatMap(type -> Arrays.stream(type.getDeclaredMethods())).map(m -> m.getAnnotation(MixinMerged.class))
                .filter(Objects::nonNull).map(MixinMerged::mixin).collect(Collectors.toSet());
        assertEquals(Set.of("top.weldetix.coasterssimulatedextratypes.mixin.CoasterAnchorPointBlockEntityMixin",
                "top.weldetix.coasterssimulatedextratypes.mixin.AnchorPeerTrackCurveVisualMixin"), merged);
        // Both lines are looked for in loadLog, which holds stderr from the first load only; the
        // name checked is the one Minecraft's user reports.
        assertTrue(loadLog.contains("HELLO FROM CLIENT SETUP"), loadLog);
        assertTrue(loadLog.contains("MINECRAFT NAME >> " + game.minecraft.getUser().getName()), loadLog);
    }

    @Test
    void configScreenFactoryOpensConfigurationScreen() {
        ModContainer mod = Loader.MODS.get(MODID);
        // A null parent screen is passed; only the type of the screen and that it belongs to this
        // same mod container are checked.
        Screen screen = mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null);
        assertSame(mod, assertInstanceOf(ConfigurationScreen.class, screen).mod);
    }

    @Test
    void everyTrackModelIsRegisteredAndFound() {
        // Calling a static method first makes sure MyTrackModels is initialised before partials
        // are counted; then Loader.MISSING must be empty and exactly 45 partials in the mod's
        // namespace must exist, all baked, together with the mod's empty track model.
        MyTrackModels.getReplacementModel("none", AnchorPeerTrackCurveVisual.TIE);
        assertEquals(List.of(), Loader.MISSING);
        List<ResourceLocation> partials = PartialModel.ALL.keySet().stream().filter(id -> id.getNamespace().equals(MODID)).toList();
        assertEquals(45, partials.size());
        assertTrue(Loader.BAKED.containsAll(partials));
        assertTrue(Loader.BAKED.contains(ResourceLocation.fromNamespaceAndPath(MODID, "block/track/empty")));
    }

    /**
     * Style names match in any case, each part maps to the same-named model in the style's folder,
     * an unknown style gives the original part back, and a part with none of the keywords, such as
     * bolt, stays unchanged even for a known style.
     */
    @Test
    void styleLookupByPartForAnyCase() {
        assertEquals("block/track/wooden/wooden_center_beam", MyTrackModels.getReplacementModel("WOODEN", AnchorPeerTrackCurveVisual.CENTER_BEAM).modelLocation().getPath());
        assertEquals("block/track/wooden/wooden_tie", MyTrackModels.getReplacementModel("Wooden", AnchorPeerTrackCurveVisual.TIE).modelLocation().getPath());
        assertEquals("block/track/wooden/wooden_left_rail", MyTrackModels.getReplacementModel("wooden", AnchorPeerTrackCurveVisual.LEFT_RAIL).modelLocation().getPath());
        assertEquals("block/track/wooden/wooden_right_rail", MyTrackModels.getReplacementModel("wooden", AnchorPeerTrackCurveVisual.RIGHT_RAIL).modelLocation().getPath());
        assertSame(AnchorPeerTrackCurveVisual.TIE, MyTrackModels.getReplacementModel("no_such_style", AnchorPeerTrackCurveVisual.TIE));
        PartialModel bolt = PartialModel.of(ResourceLocation.fromNamespaceAndPath("simulatedcoasters", "block/track/bolt"));
        assertSame(bolt, MyTrackModels.getReplacementModel("wooden", bolt));
    }

    @Test
    void keywordsAreCheckedCenterBeamTieLeftRight() {
        // Each path holds two keywords and the expected result shows which is tested first:
        // "tie_center_beam" gives the centre beam, "left_tie" the tie, "right_left" the left rail,
        // so the order is centre beam, tie, left, right.
        String[][] cases = {{"tie_center_beam", "wooden_center_beam"}, {"left_tie", "wooden_tie"}, {"right_left", "wooden_left_rail"}};
        for (String[] c : cases) {
            PartialModel original = PartialModel.of(ResourceLocation.fromNamespaceAndPath("test", c[0]));
            assertTrue(MyTrackModels.getReplacementModel("wooden", original).modelLocation().getPath().endsWith(c[1]), c[0]);
        }
    }

    @Test
    void rightClickInAirOpensEditorWithStoredValuesAndCancelSendsNothing() {
        // Colours are stored with full alpha and shown as six hex digits, so 0xFF336699 appears as
        // "336699"; wooden is style 11 of 15 in the editor's list.
        configure("wooden", 0xFF336699, 0xFF112233, true);
        Screen screen = openEditor();
        assertInstanceOf(CoasterStyleScreen.class, screen);
        assertEquals("Style: Wooden (11/15)", widget(screen, "Style:").getMessage().getString());
        assertEquals("336699", ((EditBox) widget(screen, "Base Color")).getValue());
        assertEquals("112233", type(screen, "Rail Color", "000000"), "Match Base locks the rail field");
        assertTrue(((Checkbox) widget(screen, "Match Base")).selected());
        // The style is cycled and then the editor cancelled: the screen closes and the stored
        // style is still wooden, so Cancel writes nothing.
        click(screen, "Style:");
        click(screen, "Cancel");
        assertNull(game.minecraft.screen);
        assertEquals("wooden", data(tool).getString("CoasterStyle"));
    }

    @Test
    void editPreviewAndSaveWriteTheTool() {
        Screen screen = openEditor();
        // A blank tool starts on None, which keeps both colour fields at FFFFFF and refuses the
        // Match Base checkbox; one click on the style button moves to B&M Steel.
        assertEquals("Style: None (Default) (1/15)", widget(screen, "Style:").getMessage().getString());
        assertEquals("FFFFFF", type(screen, "Base Color", "000000"), "None locks the colours");
        assertFalse(widget(screen, "Match Base").mouseClicked(0, 0, 0));
        click(screen, "Style:");
        assertEquals("Style: B&M Steel (2/15)", widget(screen, "Style:").getMessage().getString());
        type(screen, "Base Color", "zz");
        type(screen, "Rail Color", "zz");
        assertEquals(List.of(0xFFFFFFFF, 0xFFFFFFFF), swatches(screen), "text that is not hex previews the fallback");
        type(screen, "Base Color", "336699");
        type(screen, "Rail Color", "cc3300");
        // Typed digits are previewed with alpha FF added, so "cc3300" becomes 0xFFCC3300, the same
        // value saved below.
        assertEquals(List.of(0xFF336699, 0xFFCC3300), swatches(screen));
        click(screen, "Save");
        assertNull(game.minecraft.screen);
        CompoundTag tag = data(tool);
        // Save stores the style's id rather than its label, and names the tool with Minecraft's §
        // formatting codes.
        assertEquals("bm_steel", tag.getString("CoasterStyle"));
        assertEquals(0xFF336699, tag.getInt("CoasterBeamColor"));
        assertEquals(0xFFCC3300, tag.getInt("CoasterRailColor"));
        assertFalse(tag.getBoolean("MatchBaseColor"));
        assertEquals("§fCoaster Style - §abm_steel", tool.get(DataComponents.CUSTOM_NAME).getString());
    }

    @Test
    void matchBaseCopiesAndLocksTheRail() {
        configure("bm_steel", 0xFF123456, 0xFFCC3300, false);
        Screen screen = openEditor();
        // Ticking Match Base copies the base value 123456 into the rail field and locks it; later
        // base edits, here 654321, carry to the rail preview and to the saved rail colour.
        click(screen, "Match Base");
        assertEquals("123456", type(screen, "Rail Color", "000000"));
        type(screen, "Base Color", "654321");
        assertEquals(List.of(0xFF654321, 0xFF654321), swatches(screen));
        click(screen, "Save");
        assertEquals(0xFF654321, data(tool).getInt("CoasterRailColor"));
        assertTrue(data(tool).getBoolean("MatchBaseColor"));
    }

    @Test
    void styleButtonWrapsToNoneWhichClearsStyleColoursAndName() {
        configure("bm_steel", 0xFF123456, 0xFF123456, false);
        tool.set(DataComponents.CUSTOM_NAME, Component.literal("§fCoaster Style - §abm_steel"));
        Screen screen = openEditor();
        // From bm_steel at 2/15, thirteen clicks reach 15/15 and one more wraps to 1/15.
        for (int i = 0; i < 13; i++) click(screen, "Style:");
        assertEquals("Style: RMC I-Box (Mixed Rail Test) (15/15)", widget(screen, "Style:").getMessage().getString());
        click(screen, "Style:");
        assertEquals("Style: None (Default) (1/15)", widget(screen, "Style:").getMessage().getString());
        // Saving None writes an empty style and zero colours and removes the custom name the tool
        // had.
        click(screen, "Save");
        assertEquals("", data(tool).getString("CoasterStyle"));
        assertEquals(0, data(tool).getInt("CoasterBeamColor"));
        assertNull(tool.get(DataComponents.CUSTOM_NAME));
    }

    @Test
    void applyWritesOneAnchor() {
        // The tool's rail colour is 0 while the anchor already holds one, so the apply must remove
        // that key rather than store 0.
        configure("bm_steel", 0xFF336699, 0, false);
        CoasterAnchorpointBlockEntity anchor = game.anchor(1, 0, 0);
        anchor.getPersistentData().putInt("CoasterRailColor", 0xFF112233);
        assertEquals(InteractionResult.SUCCESS, game.rightClickBlock(anchor.getBlockPos()));
        CompoundTag tag = anchor.getPersistentData();
        assertEquals("bm_steel", tag.getString("CoasterStyle"));
        assertEquals(0xFF336699, tag.getInt("CoasterBeamColor"));
        assertFalse(tag.contains("CoasterRailColor"), "a 0 colour removes the key");
        // Applying marks the block entity changed and sends exactly one block update, at the
        // anchor's position.
        assertTrue(anchor.changed);
        assertEquals(List.of(anchor.getBlockPos()), game.server.blockUpdates);
        assertEquals("§aApplied coaster style!", game.player.actionBar.getString());
    }

    @Test
    void unconfiguredToolRefusesAndOtherBlocksPass() {
        CoasterAnchorpointBlockEntity anchor = game.anchor(1, 0, 0);
        anchor.getPersistentData().putString("CoasterStyle", "wooden");
        game.rightClickBlock(anchor.getBlockPos());
        assertEquals("wooden", anchor.getPersistentData().getString("CoasterStyle"));
        assertEquals("§7No style configured! Right-click in air to open GUI.", game.player.actionBar.getString());
        // On a block without an anchor useOn gives PASS, and Game then treats the click as a
        // right-click in air, so the editor opens.
        assertEquals(InteractionResult.PASS, game.rightClickBlock(new BlockPos(2, 0, 0)));
        assertInstanceOf(CoasterStyleScreen.class, game.minecraft.screen);
    }

    @Test
    void shiftStylesEveryLinkedAnchorOnceAroundALoop() {
        // a, b and c form a closed loop; the count 3 in the message shows each anchor is styled
        // once even though the links lead back to a, and the unlinked anchor is left alone.
        configure("intamin_bb", 0xFF336699, 0xFF336699, true);
        CoasterAnchorpointBlockEntity a = game.anchor(0, 0, 1), b = game.anchor(8, 0, 0), c = game.anchor(8, 0, 8), apart = game.anchor(0, 0, 8);
        a.connect(b);
        b.connect(c);
        c.connect(a);
        // Shift held also sets the player sneaking, as Game sets both together.
        game.keys(true, false);
        game.rightClickBlock(a.getBlockPos());
        assertEquals("§aApplied style to 3 connected anchor points!", game.player.actionBar.getString());
        for (CoasterAnchorpointBlockEntity anchor : List.of(a, b, c)) assertEquals("intamin_bb", anchor.getPersistentData().getString("CoasterStyle"));
        assertFalse(apart.getPersistentData().contains("CoasterStyle"));
    }

    @Test
    void altPicksStyleFromAnchor() {
        CoasterAnchorpointBlockEntity anchor = game.anchor(1, 0, 0);
        store(anchor.getPersistentData(), "wooden", 0xFF336699, 0xFF112233);
        // With Alt held, right-clicking copies the anchor's style, both colours and a matching
        // name onto the tool.
        game.keys(false, true);
        game.rightClickBlock(anchor.getBlockPos());
        CompoundTag tag = data(tool);
        assertEquals("wooden", tag.getString("CoasterStyle"));
        assertEquals(0xFF336699, tag.getInt("CoasterBeamColor"));
        assertEquals(0xFF112233, tag.getInt("CoasterRailColor"));
        assertEquals("§fCoaster Style - §awooden", tool.get(DataComponents.CUSTOM_NAME).getString());
        CoasterAnchorpointBlockEntity coloured = game.anchor(0, 0, 1);
        // An anchor with only a beam colour still has it copied, with no style.
        coloured.getPersistentData().putInt("CoasterBeamColor", 0xFF445566);
        game.rightClickBlock(coloured.getBlockPos());
        assertEquals(0xFF445566, data(tool).getInt("CoasterBeamColor"), "colours without a style");
    }

    @Test
    void pickClearsForPlainAnchorAndIgnoresFarAnchorsOrOtherItems() {
        CoasterAnchorpointBlockEntity plain = game.anchor(1, 0, 0), far = game.anchor(9, 0, 0);
        store(far.getPersistentData(), "wooden", 0xFF336699, 0xFF112233);
        configure("bm_steel", 0xFF123456, 0xFF123456, false);
        tool.set(DataComponents.CUSTOM_NAME, Component.literal("§fCoaster Style - §abm_steel"));
        game.keys(false, true);
        // From the player's starting position the anchor at x=9 is too far, so the pick changes
        // nothing.
        game.rightClickBlock(far.getBlockPos());
        assertEquals("bm_steel", data(tool).getString("CoasterStyle"), "out of reach");
        game.player.setPos(new Vec3(9, 0, 0));
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new Item(new Item.Properties())));
        // The pick packet goes straight to the server while another item is in hand; the tool
        // still holds bm_steel afterwards, so the server ignores it.
        PacketDistributor.sendToServer(new C2SPickStylePacket(far.getBlockPos()));
        game.player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        assertEquals("bm_steel", data(tool).getString("CoasterStyle"), "another item in hand");
        game.player.setPos(new Vec3(0, 0, 0));
        // Back near a plain anchor with no data, picking clears the style, both colours and the
        // name on the tool.
        PacketDistributor.sendToServer(new C2SPickStylePacket(plain.getBlockPos()));
        assertFalse(data(tool).contains("CoasterStyle"));
        assertFalse(data(tool).contains("CoasterBeamColor"));
        assertNull(tool.get(DataComponents.CUSTOM_NAME));
    }

    @Test
    void tooltipShowsHintOrControlsThenStoredValues() {
        // Without Shift the tooltip shows the hint, then style and colours written as #RRGGBB
        // without the alpha byte; with Shift it starts with the usage heading and has 8 lines.
        configure("wooden", 0xFF336699, 0xFF112233, false);
        assertEquals("§7Hold §e[Shift]§7 for controls info...\n§8Style: §fwooden\n§8Base Color: §f#336699\n§8Rail Color: §f#112233", text(game.hover(tool)));
        game.keys(true, false);
        List<Component> lines = game.hover(tool);
        assertEquals("§7How to use:", lines.get(0).getString());
        assertEquals(8, lines.size());
    }

    @Test
    void styledTrackSwapsModelsAndColoursBeamAndTies() {
        CoasterAnchorpointBlockEntity styled = game.anchor(0, 0, 0), plain = game.anchor(8, 0, 0);
        styled.connect(plain);
        styled.getPersistentData().putString("CoasterStyle", "bm_steel");
        // The beam colour is stored here without an alpha byte, 0x336699, and still comes out
        // opaque as #FF336699.
        styled.getPersistentData().putInt("CoasterBeamColor", 0x336699);
        String track = MODID + ":block/track/bm_steel/bm_steel_";
        // The styled end swaps to bm_steel models, one shared rail model for both sides, with beam
        // and tie in the beam colour and rails at the default A8A8A8; the plain end, holding the
        // reverse curve but no data, keeps the original models, default colours and a white tie.
        assertEquals(List.of(track + "center_beam #FF336699", track + "tie #FF336699", track + "rail #FFA8A8A8", track + "rail #FFA8A8A8"), parts(styled, game));
        assertEquals(List.of("simulatedcoasters:block/track/coaster_center_beam #FF6B6B6B", "simulatedcoasters:block/track/coaster_tie #FFFFFFFF",
                "simulatedcoasters:block/track/coaster_left_rail #FFA8A8A8", "simulatedcoasters:block/track/coaster_right_rail #FFA8A8A8"), parts(plain, game));
    }

    @Test
    void anchorColoursOverrideDefaultsUnlessBlack() {
        CoasterAnchorpointBlockEntity anchor = game.anchor(0, 0, 0);
        BlockPos peer = new BlockPos(8, 0, 0);
        // With no stored colour the defaults come back; a stored ARGB value is returned as RGB
        // with the alpha dropped, 0xFF336699 giving 0x336699, and an opaque black rail,
        // 0xFF000000, counts as unset and gives the default.
        assertEquals(CoasterAnchorpointBlockEntity.DEFAULT_BEAM_RGB, anchor.getPeerCurveBeamDiffuseRgb(peer));
        anchor.getPersistentData().putInt("CoasterBeamColor", 0xFF336699);
        anchor.getPersistentData().putInt("CoasterRailColor", 0xFFCC3300);
        assertEquals(0x336699, anchor.getPeerCurveBeamDiffuseRgb(peer));
        assertEquals(0xCC3300, anchor.getPeerCurveRailDiffuseRgb(peer));
        anchor.getPersistentData().putInt("CoasterRailColor", 0xFF000000);
        assertEquals(CoasterAnchorpointBlockEntity.DEFAULT_RAIL_RGB, anchor.getPeerCurveRailDiffuseRgb(peer));
    }
}
