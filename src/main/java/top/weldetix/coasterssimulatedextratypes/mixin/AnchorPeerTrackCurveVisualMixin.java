/*
 * Lets anchor block entities restyle and recolour the curved track visual built between two anchor
 * peers. Both handlers run inside the constructor of the inner BezierTrackVisual. One swaps each
 * model passed to SpecialModels.flatChunk for a style-specific replacement. The other tints the
 * ties and the bent centre beam right after CoasterCurveRailInstancing.apply. Both reach the
 * owning block entity the same way: through the inner instance's enclosing-instance field, then
 * the outer visual's blockEntity field. From its persistent data they read the CoasterStyle and
 * CoasterBeamColor keys.
 */
package top.weldetix.coasterssimulatedextratypes.mixin;

import com.simibubi.create.content.trains.track.BezierConnection;
import com.simibubi.create.foundation.render.SpecialModels;

import dev.engine_room.flywheel.api.model.Model;
import dev.engine_room.flywheel.lib.instance.TransformedInstance;
import dev.engine_room.flywheel.lib.model.baked.PartialModel;
import dev.silvergold.simulatedcoasters.client.track.AnchorPeerTrackCurveVisual;
import dev.silvergold.simulatedcoasters.client.track.bent.BentRailInstance;

import java.lang.reflect.Field;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import top.weldetix.coasterssimulatedextratypes.MyTrackModels;

/**
 * The inner class is named by its binary name with a dollar sign, and remap is off so Mixin looks
 * up its members by the names written here.
 */
@Mixin(targets = "dev.silvergold.simulatedcoasters.client.track.AnchorPeerTrackCurveVisual$BezierTrackVisual", remap = false)
public class AnchorPeerTrackCurveVisualMixin {

    /**
     * Both arrays are read only after the constructor's apply call has run.
     */
    @Shadow private TransformedInstance[] ties;
    @Shadow private BentRailInstance[] bentCenterBeam;

    /**
     * 【替换模型渲染】：拦截获取主梁模型的调用。
     * 如果方块带有我们的专属样式标签，就把拱形梁的 3D 模型换掉。
     */
    @Redirect(
            method = "<init>",
            at = @At(value = "INVOKE",
                    target = "Lcom/simibubi/create/foundation/render/SpecialModels;flatChunk(Ldev/engine_room/flywheel/lib/model/baked/PartialModel;)Ldev/engine_room/flywheel/api/model/Model;"),
            require = 0
    )
    private Model redirectFlatChunk(PartialModel partialModel) {
        // Runs for each flatChunk call in the constructor, and require = 0 lets loading continue
        // when no such call is found. Any reflection failure falls through to the unmodified model
        // below.
        try {
            // 1. 获取目标视觉对象所属的外部类 (AnchorPeerTrackCurveVisual)
            Field outerField = this.getClass().getDeclaredField("this$0");
            // this$0 holds the enclosing AnchorPeerTrackCurveVisual of this inner instance; it is
            // synthetic, so access has to be forced before reading it.
            outerField.setAccessible(true);
            AnchorPeerTrackCurveVisual visual = (AnchorPeerTrackCurveVisual) outerField.get(this);

            if (visual != null) {
                // 2. 从外部类获取所属的 BlockEntity
                Field beField = AnchorPeerTrackCurveVisual.class.getDeclaredField("blockEntity");
                beField.setAccessible(true);
                Object beObj = beField.get(visual);

                if (beObj instanceof BlockEntity be) {
                    CompoundTag tag = be.getPersistentData();
                    
                    // 3. 检查该底座是否有我们自定义的风格名称，如果有，就返回自定义的模型
                    if (tag.contains("CoasterStyle")) {
                        String style = tag.getString("CoasterStyle");
                        // Both the style and the part being built go to the lookup, and its result
                        // is baked through flatChunk just like the default path.
                        PartialModel replacement = MyTrackModels.getReplacementModel(style, partialModel);
                        return SpecialModels.flatChunk(replacement);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // 如果没有我们的标签，就返回原本的模型
        return SpecialModels.flatChunk(partialModel);
    }

    /**
     * 【应用 Hex 颜色给主梁和枕木】：在 apply 调用执行完后触发。
     * 获取自定义的颜色标签，为生成的拱形梁、枕木应用对应的颜色。
     */
    @Inject(
            method = "<init>",
            at = @At(
                    value = "INVOKE",
                    target = "Ldev/silvergold/simulatedcoasters/client/track/CoasterCurveRailInstancing;apply(Lnet/minecraft/world/phys/Vec3;Lcom/simibubi/create/content/trains/track/BezierConnection;[Ldev/engine_room/flywheel/lib/instance/TransformedInstance;[Ldev/silvergold/simulatedcoasters/client/track/bent/BentRailInstance;[Ldev/silvergold/simulatedcoasters/client/track/bent/BentRailInstance;[Ldev/silvergold/simulatedcoasters/client/track/bent/BentRailInstance;IILnet/minecraft/world/level/Level;)V",
                    shift = At.Shift.AFTER),
            require = 0
    )
    private void onApplyCustomHexColors(AnchorPeerTrackCurveVisual outer, BlockPos peerKey, BezierConnection bc, CallbackInfo ci) {
        // Shifted to after apply, so the colour written here comes after whatever apply does to
        // the same instances; require = 0 makes the hook optional.
        try {
            // 1. 获取目标视觉对象的外部类
            Field outerField = this.getClass().getDeclaredField("this$0");
            outerField.setAccessible(true);
            AnchorPeerTrackCurveVisual visual = (AnchorPeerTrackCurveVisual) outerField.get(this);

            if (visual != null) {
                // 2. 获取方块实体
                Field beField = AnchorPeerTrackCurveVisual.class.getDeclaredField("blockEntity");
                beField.setAccessible(true);
                BlockEntity be = (BlockEntity) beField.get(visual);

                if (be != null) {
                    CompoundTag tag = be.getPersistentData();
                    // Fixed at true, so the ties take the beam colour whenever a beam colour is
                    // stored.
                    boolean matchBaseColor = true; // 枕木始终同步底座颜色
                    
                    if (tag.contains("CoasterBeamColor")) {
                        int customColorArgb = tag.getInt("CoasterBeamColor");
                        
                        // The stored int is split as ARGB, e.g. 0x80FF8000 gives a=128, r=255,
                        // g=128, b=0.
                        int a = (customColorArgb >> 24) & 0xFF;
                        int r = (customColorArgb >> 16) & 0xFF;
                        int g = (customColorArgb >> 8) & 0xFF;
                        int b = customColorArgb & 0xFF;

                        // Alpha 0 is read as fully opaque, so a plain RGB value such as 0x00FF8000
                        // still draws at a=255.
                        if (a == 0) a = 255;

                        // 3. 为拱形主梁 (bentCenterBeam) 应用颜色
                        if (this.bentCenterBeam != null) {
                            for (BentRailInstance beamInstance : this.bentCenterBeam) {
                                // Null slots are skipped without stopping the rest of the loop.
                                if (beamInstance != null) {
                                    beamInstance.color((byte) r, (byte) g, (byte) b, (byte) a);
                                    // setChanged flags the instance so its new colour is uploaded
                                    // to the renderer.
                                    beamInstance.setChanged();
                                }
                            }
                        }

                        // 4. 为枕木 (ties) 应用颜色
                        if (this.ties != null && matchBaseColor) {
                            for (TransformedInstance tieInstance : this.ties) {
                                if (tieInstance != null) {
                                    tieInstance.color((byte) r, (byte) g, (byte) b, (byte) a);
                                    tieInstance.setChanged();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any reflection or cast failure is only printed, and the instances keep their
            // existing colours.
            e.printStackTrace();
        }
    }
}
