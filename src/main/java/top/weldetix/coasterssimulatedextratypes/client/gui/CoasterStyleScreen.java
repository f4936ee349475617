/*
 * Lets a player pick a track style and two hex colors for the tool, then sends the choice to the
 * server and closes. init prefills the widgets from the tool's custom data, or on a resize keeps
 * what is being edited. The style button, the match checkbox and updateFieldStates together decide
 * which inputs are editable. render previews the live input text through parseHex, and
 * saveAndClose turns the same text into a C2SUpdateCoasterToolPacket; the screen itself never
 * writes to the item stack.
 */
package top.weldetix.coasterssimulatedextratypes.client.gui;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.network.PacketDistributor;

import top.weldetix.coasterssimulatedextratypes.network.C2SUpdateCoasterToolPacket;

public class CoasterStyleScreen extends Screen {
    /**
     * Read only in init, to prefill the widgets; saving goes through the packet, not through this
     * reference.
     */
    private final ItemStack toolStack;
    
    private EditBox beamColorInput;
    private EditBox railColorInput;
    private Checkbox matchBaseCheckbox;

    public CoasterStyleScreen(ItemStack stack) {
        super(Component.literal("Coaster Style Configurator"));
        this.toolStack = stack;
    }

    /**
     * Maps display label to style id. It is a LinkedHashMap so the style button cycles and numbers
     * the styles in the listed order; the first entry maps to an empty id, meaning no style.
     */
    private static final Map<String, String> STYLE_OPTIONS = new LinkedHashMap<>() {{
        put("None (Default)", "");
        put("B&M Steel", "bm_steel");
        put("Intamin Box Truss", "intamin_box");
        put("Intamin Tri Truss", "intamin_triangular");
        put("Intamin No Spine", "intamin_no_spine");
        put("Intamin Heavy", "intamin_heavy");
        put("Intamin Heavy Dbl Spine", "intamin_heavy_double_spine");
        put("Intamin BB", "intamin_bb");
        put("Intamin BB Dbl Spine", "intamin_bb_double_spine");
        put("Steel No Spine", "steel_no_spine");
        put("Wooden", "wooden");
        put("Vekoma New-Gen", "vekoma_nextgen");
        put("Arrow Tubular", "arrow_tubular");
        put("RMC I-Box", "rmc_ibox");
        put("RMC I-Box (Mixed Rail Test)", "rmc_ibox_alt");
    }};

    /**
     * Holds a label, not an id; being a field, it survives init reruns, which lets a resize keep
     * the cycled choice.
     */
    private String selectedStyleKey = "None (Default)";

    @Override
    protected void init() {
        int centerX = this.width / 2;
        int centerY = this.height / 2;

        CompoundTag tag = this.toolStack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        String currentStyle = tag.getString("CoasterStyle");
        // A resize reruns init; the values being edited then stay instead of the stored ones.
        boolean resized = this.beamColorInput != null;
        
        for (Map.Entry<String, String> entry : STYLE_OPTIONS.entrySet()) {
            // A stored id matches a label case-insensitively; an id not in the map leaves the
            // previous selection, which is None on first open.
            if (!resized && entry.getValue().equalsIgnoreCase(currentStyle)) {
                this.selectedStyleKey = entry.getKey();
                break;
            }
        }

        // Without a stored beam color the base defaults to white, and the rail falls back to the
        // base.
        int currentBeam = tag.contains("CoasterBeamColor") ? tag.getInt("CoasterBeamColor") : 0xFFFFFF;
        int currentRail = tag.contains("CoasterRailColor") ? tag.getInt("CoasterRailColor") : currentBeam;
        boolean matchBase = resized ? this.matchBaseCheckbox.selected() : tag.getBoolean("MatchBaseColor");

        List<String> styleKeys = new ArrayList<>(STYLE_OPTIONS.keySet());
        int curInd = styleKeys.indexOf(this.selectedStyleKey);
        // The label shows a 1-based position, so the first entry reads (1/15).
        this.addRenderableWidget(Button.builder(Component.literal("Style: " + selectedStyleKey + " (" + (curInd + 1) + "/" + styleKeys.size() + ")"), b -> {
            List<String> keys = new ArrayList<>(STYLE_OPTIONS.keySet());
            int currentIndex = keys.indexOf(selectedStyleKey);
            // The modulo wraps the last style back to the first: index 14 of 15 gives (14 + 1) %
            // 15 = 0, which is None.
            int nextIndex = (currentIndex + 1) % keys.size();
            selectedStyleKey = keys.get(nextIndex);
            b.setMessage(Component.literal("Style: " + selectedStyleKey + " (" + (nextIndex + 1) + "/" + keys.size() + ")"));
            updateFieldStates();
        }).bounds(centerX - 100, centerY - 60, 200, 20).build());

        // Masking drops the alpha byte so the box gets six hex digits: a stored 0xFF1A2B3C becomes
        // 1A2B3C.
        String beamHex = resized ? this.beamColorInput.getValue() : String.format("%06X", (0xFFFFFF & currentBeam));
        this.beamColorInput = new EditBox(this.font, centerX - 100, centerY - 20, 160, 20, Component.literal("Base Color"));
        this.beamColorInput.setMaxLength(6);
        this.beamColorInput.setValue(beamHex);
        this.addRenderableWidget(this.beamColorInput);

        String railHex = resized ? this.railColorInput.getValue() : String.format("%06X", (0xFFFFFF & currentRail));
        this.railColorInput = new EditBox(this.font, centerX - 100, centerY + 20, 160, 20, Component.literal("Rail Color"));
        this.railColorInput.setMaxLength(6);
        this.railColorInput.setValue(railHex);
        this.addRenderableWidget(this.railColorInput);

        this.matchBaseCheckbox = Checkbox.builder(Component.literal("Match Base Color"), this.font)
                .pos(centerX - 100, centerY + 48)
                .selected(matchBase)
                .onValueChange((checkbox, selected) -> {
                    // While matching, the rail box is locked and given the base text. Later base
                    // edits don't update that text, but render and saveAndClose ignore the rail
                    // box whenever the checkbox is selected.
                    this.railColorInput.setEditable(!selected);
                    if (selected) {
                        this.railColorInput.setValue(this.beamColorInput.getValue());
                    }
                })
                .build();
        this.addRenderableWidget(this.matchBaseCheckbox);

        this.railColorInput.setEditable(!matchBase);

        this.addRenderableWidget(Button.builder(Component.literal("Save"), b -> saveAndClose())
                .bounds(centerX - 100, centerY + 80, 95, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), b -> this.onClose())
                .bounds(centerX + 5, centerY + 80, 95, 20).build());
        
        // Runs last because it reads the checkbox and sets all three inputs, so every widget must
        // already exist.
        updateFieldStates();
    }

    private void updateFieldStates() {
        // Choosing None locks every color input and the checkbox, since saveAndClose ignores them
        // in that case.
        boolean isNone = "None (Default)".equals(this.selectedStyleKey);
        boolean matchBase = this.matchBaseCheckbox.selected();

        this.beamColorInput.setEditable(!isNone);
        this.matchBaseCheckbox.active = !isNone;
        this.railColorInput.setEditable(!isNone && !matchBase);
    }

    private void saveAndClose() {
        boolean isNone = "None (Default)".equals(this.selectedStyleKey);
        String styleId = isNone ? "" : STYLE_OPTIONS.getOrDefault(this.selectedStyleKey, "");
        // With None, the colors go out as 0 rather than white, the value that applyToAnchor in the
        // tool item treats as no color. Otherwise text that fails to parse becomes opaque white.
        int beamColor = isNone ? 0 : parseHex(this.beamColorInput.getValue(), 0xFFFFFF);
        boolean matchBase = this.matchBaseCheckbox.selected();
        // The rail takes the beam value for None or matching; unparseable rail text also falls
        // back to the already parsed beam color.
        int railColor = isNone ? beamColor : (matchBase ? beamColor : parseHex(this.railColorInput.getValue(), beamColor));

        PacketDistributor.sendToServer(new C2SUpdateCoasterToolPacket(styleId, beamColor, railColor, matchBase));
        this.onClose();
    }

    // Parses an RGB hex string and forces a fully opaque alpha channel
    private int parseHex(String input, int defaultColor) {
        try {
            // Parsing as a long and casting keeps the low 32 bits before the alpha is ORed in:
            // 00FF00 gives 0x0000FF00 | 0xFF000000 = 0xFF00FF00.
            return (int) Long.parseLong(input.replace("#", "").trim(), 16) | 0xFF000000; 
        } catch (NumberFormatException e) {
            return defaultColor | 0xFF000000;
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        super.render(guiGraphics, mouseX, mouseY, partialTick);

        int centerX = this.width / 2;
        int centerY = this.height / 2;

        guiGraphics.drawString(this.font, "Coaster Style Name:", centerX - 100, centerY - 72, 0xA0A0A0);
        guiGraphics.drawString(this.font, "Base/Spine Color (#HEX):", centerX - 100, centerY - 32, 0xA0A0A0);
        guiGraphics.drawString(this.font, "Rail Color (#HEX):", centerX - 100, centerY + 8, 0xA0A0A0);
        
        // Recomputed each frame from the raw text, so the swatches follow typing before saving.
        int beamColorPreview = parseHex(this.beamColorInput.getValue(), 0xFFFFFF);
        int railColorPreview = this.matchBaseCheckbox.selected() ? beamColorPreview : parseHex(this.railColorInput.getValue(), beamColorPreview);

        // A black 32×20 rectangle, with the swatch filled one pixel inside it, forms a border; the
        // forced alpha keeps the swatch opaque.
        guiGraphics.fill(centerX + 68, centerY - 20, centerX + 100, centerY, 0xFF000000);
        guiGraphics.fill(centerX + 69, centerY - 19, centerX + 99, centerY - 1, beamColorPreview);

        guiGraphics.fill(centerX + 68, centerY + 20, centerX + 100, centerY + 40, 0xFF000000);
        guiGraphics.fill(centerX + 69, centerY + 21, centerX + 99, centerY + 39, railColorPreview);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the screen is open.
        return false;
    }
}
