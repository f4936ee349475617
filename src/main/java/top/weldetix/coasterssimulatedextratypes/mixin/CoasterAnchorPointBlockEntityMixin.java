/*
 * Overrides the anchor block entity's two peer-curve colour getters with colours stored in its
 * persistent data. Callers asking for a beam or rail colour then see the custom value, and without
 * a usable value the original method runs unchanged.
 */
package top.weldetix.coasterssimulatedextratypes.mixin;

import dev.silvergold.simulatedcoasters.track.anchor.CoasterAnchorpointBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(CoasterAnchorpointBlockEntity.class)
public class CoasterAnchorPointBlockEntityMixin {

    /**
     * Cancels at the head only when a nonzero colour is stored. The peer endpoint is ignored, so
     * every peer curve of this anchor gets the same colour.
     */
    @Inject(method = "getPeerCurveBeamDiffuseRgb", at = @At("HEAD"), cancellable = true, remap = false)
    private void overrideBeamDiffuseRgb(BlockPos peerEndpoint, CallbackInfoReturnable<Integer> cir) {
        BlockEntity be = (BlockEntity)(Object)this;
        CompoundTag tag = be.getPersistentData();
        if (tag.contains("CoasterBeamColor")) {
            // Masking drops the alpha byte, e.g. 0xFF00FF00 gives 0x00FF00, so a stored pure black
            // counts as unset.
            int rgb = tag.getInt("CoasterBeamColor") & 0xFFFFFF;
            if (rgb != 0) {
                // 直接把 tag 里存的 RGB 返回出去，只要不是 0 就使用它。
                cir.setReturnValue(rgb);
            }
        }
    }

    @Inject(method = "getPeerCurveRailDiffuseRgb", at = @At("HEAD"), cancellable = true, remap = false)
    private void overrideRailDiffuseRgb(BlockPos peerEndpoint, CallbackInfoReturnable<Integer> cir) {
        BlockEntity be = (BlockEntity)(Object)this;
        CompoundTag tag = be.getPersistentData();
        if (tag.contains("CoasterRailColor")) {
            int rgb = tag.getInt("CoasterRailColor") & 0xFFFFFF;
            if (rgb != 0) {
                cir.setReturnValue(rgb);
            }
        }
    }
}
