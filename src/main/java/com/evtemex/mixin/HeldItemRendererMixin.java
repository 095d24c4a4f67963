package com.evtemex.mixin;

import com.evtemex.client.AuraHandClient;
import com.evtemex.config.AuraHandConfig;

import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/minecraft/class_759")
public class HeldItemRendererMixin {

    // Skip drawing a hand whose Hand Visibility is set to hidden.
    @Inject(method = "method_3228", at = @At("HEAD"), cancellable = true)
    private void hideHand(class_742 player, float tickProgress, float pitch, class_1268 hand, float swingProgress,
                          class_1799 item, float equipProgress, class_4587 matrices, class_11659 renderQueue,
                          int light, CallbackInfo ci) {
        if (AuraHandClient.shouldHideHand(hand)) ci.cancel();
    }

    // Redirect the first scale call in method_3228.
    // The original scale is kept, then the rendered hand's configured offset and scale are applied on top.
    @Redirect(
            method = "method_3228",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4587;method_22905(FFF)V",
                    ordinal = 0
            )
    )
    private void applyHandTransforms(class_4587 matrices, float x, float y, float z,
                                     class_742 player, float tickProgress, float pitch, class_1268 hand) {
        // A redirect replaces the original call, so forwarding the received arguments first keeps
        // the unmodified result; dropping this line would lose that call entirely.
        matrices.method_22905(x, y, z);

        // Read on every call, so config changes apply on the next call.
        if (!AuraHandConfig.instance.globalEnabled) return;

        AuraHandConfig.HandSettings settings = hand == class_1268.field_5808
            ? AuraHandConfig.instance.mainHand : AuraHandConfig.instance.offHand;
        if (!settings.enabled) return;

        // Position offset
        matrices.method_46416(settings.x, settings.y, settings.z);
        // Scale
        matrices.method_22905(settings.scaleX, settings.scaleY, settings.scaleZ);
    }

    // Redirect the second translate call in method_3228.
    // The original translation is kept; the offset is applied once, in applyHandTransforms.
    @Redirect(
            method = "method_3228",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/class_4587;method_46416(FFF)V",
                    ordinal = 1
            )
    )
    private void applyPositionOffset(class_4587 matrices, float x, float y, float z) {
        matrices.method_46416(x, y, z);
    }
}
