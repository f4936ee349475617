/*
 * Maps each track style key to a set of replacement part models, and swaps an incoming part model
 * for the matching part of a style. A static initializer fills STYLES through registerStyle when
 * the class is first initialized, so the map is complete before getReplacementModel can read it,
 * and after that it is only read. Each path is block/track/<style>/<part>, which matches the paths
 * ClientModelHandler registers.
 */
package top.weldetix.coasterssimulatedextratypes;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class MyTrackModels {
    /**
     * Any component may be null, and getReplacementModel treats null as no replacement for that
     * part, so the original model is kept.
     */
    public record TrackComponents(
            PartialModel centerBeam,
            PartialModel tie,
            PartialModel leftRail,
            PartialModel rightRail) {
    }

    /**
     * Keys are stored lowercased and lookups are lowercased too, so style names match regardless
     * of case. A second registration under the same key would replace the first.
     */
    private static final Map<String, TrackComponents> STYLES = new HashMap<>();

    static {
        // 注册不同材质的模型引用
        // 参数顺序：材质名, 中心梁(beam), 枕木(tie), 左轨(left), 右轨(right)
        registerStyle("bm_steel", "bm_steel_center_beam", "bm_steel_tie", "bm_steel_rail", "bm_steel_rail");
        registerStyle("intamin_box", "intamin_box_center_beam", "intamin_box_tie", "intamin_box_rail", "intamin_box_rail");
        // Styles with separate rail files pass two rail paths. The others pass one rail path
        // twice, so PartialModel.of is called twice for the same location.
        registerStyle("intamin_triangular", "intamin_triangular_center_beam", "intamin_triangular_tie", "intamin_triangular_left_rail", "intamin_triangular_right_rail");
        registerStyle("intamin_no_spine", "intamin_no_spine_center_beam", "intamin_no_spine_tie", "intamin_no_spine_rail", "intamin_no_spine_rail");
        registerStyle("intamin_heavy", "intamin_heavy_center_beam", "intamin_heavy_tie", "intamin_heavy_rail", "intamin_heavy_rail");
        registerStyle("intamin_heavy_double_spine", "intamin_heavy_double_spine_center_beam", "intamin_heavy_double_spine_tie", "intamin_heavy_double_spine_rail", "intamin_heavy_double_spine_rail");
        registerStyle("intamin_bb", "intamin_bb_center_beam", "intamin_bb_tie", "intamin_bb_rail", "intamin_bb_rail");
        registerStyle("intamin_bb_double_spine", "intamin_bb_double_spine_center_beam", "intamin_bb_double_spine_tie", "intamin_bb_double_spine_rail", "intamin_bb_double_spine_rail");
        registerStyle("steel_no_spine", "steel_no_spine_center_beam", "steel_no_spine_tie", "steel_no_spine_rail", "steel_no_spine_rail");
        registerStyle("wooden", "wooden_center_beam", "wooden_tie", "wooden_left_rail", "wooden_right_rail");
        registerStyle("vekoma_nextgen", "vekoma_nextgen_center_beam", "vekoma_nextgen_tie", "vekoma_nextgen_rail", "vekoma_nextgen_rail");
        registerStyle("arrow_tubular", "arrow_tubular_center_beam", "arrow_tubular_tie", "arrow_tubular_rail", "arrow_tubular_rail");
        registerStyle("rmc_ibox", "rmc_ibox_center_beam", "rmc_ibox_tie", "rmc_ibox_rail", "rmc_ibox_rail");
        registerStyle("rmc_ibox_alt", "rmc_ibox_alt_center_beam", "rmc_ibox_alt_tie", "rmc_ibox_alt_left_rail", "rmc_ibox_alt_right_rail");
    }

    private static void registerStyle(String styleKey, String beamPath, String tiePath, String leftPath, String rightPath) {
        // 路径为 null 的部件不注册模型
        PartialModel beam = beamPath != null ? PartialModel.of(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/" + styleKey + "/" + beamPath)) : null;
        PartialModel tie = tiePath != null ? PartialModel.of(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/" + styleKey + "/" + tiePath)) : null;
        PartialModel left = leftPath != null ? PartialModel.of(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/" + styleKey + "/" + leftPath)) : null;
        PartialModel right = rightPath != null ? PartialModel.of(ResourceLocation.fromNamespaceAndPath("coasterssimulatedextratypes", "block/track/" + styleKey + "/" + rightPath)) : null;

        // Example: the wooden call stores under the key wooden a record whose tie is built from
        // coasterssimulatedextratypes:block/track/wooden/wooden_tie.
        STYLES.put(styleKey.toLowerCase(), new TrackComponents(beam, tie, left, right));
    }

    /**
     * 核心逻辑：按部件替换模型
     *
     * @param style         风格名 (不区分大小写)
     * @param originalModel 原始传入的零件模型
     * @return 替换后的模型，如果该分类不存在或无法匹配，返回原始模型
     */
    public static PartialModel getReplacementModel(String style, PartialModel originalModel) {
        // 风格不存在时直接返回原版模型
        TrackComponents components = STYLES.get(style.toLowerCase());
        // style must be non-null because toLowerCase is called on it. An unknown key returns the
        // input unchanged.
        if (components == null) return originalModel;

        // 通过原始模型路径中的关键字识别部件
        String path = originalModel.modelLocation().getPath();

        // The checks run in this order and the first hit wins, so a center_beam path never reaches
        // the rail checks. Example: a path ending in left_rail fails the first two tests, contains
        // left, and yields leftRail. A path ending in plain rail matches nothing and falls through
        // to the original.
        if (path.contains("center_beam") && components.centerBeam() != null) {
            return components.centerBeam();
        }
        if (path.contains("tie") && components.tie() != null) {
            return components.tie();
        }
        if (path.contains("left") && components.leftRail() != null) {
            return components.leftRail();
        }
        if (path.contains("right") && components.rightRail() != null) {
            return components.rightRail();
        }

        // 如果没匹配上，或者匹配上的部分在当前风格里没定义 (为 null)，就返回原版
        return originalModel;
    }
}
