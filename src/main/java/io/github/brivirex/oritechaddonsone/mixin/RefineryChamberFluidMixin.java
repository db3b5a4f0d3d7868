/*
 * Hooks into the craftItem method of every UpgradableMachineBlockEntity. For refineries and
 * tainted refineries, it runs their craftFluids again with the same recipe once the second
 * MachineBlockEntity.craftItem call inside it has returned. Every other machine type passes
 * through unchanged. The fluid step is reached through the two invoker interfaces, one per
 * refinery class.
 */
package io.github.brivirex.oritechaddonsone.mixin;

import java.util.List;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import rearth.oritech.block.base.entity.UpgradableMachineBlockEntity;
import rearth.oritech.block.entity.processing.RefineryBlockEntity;
import rearth.oritech.block.entity.processing.TaintedRefineryBlockEntity;
import rearth.oritech.init.recipes.OritechRecipe;

/** Repeats the fluid crafting of refineries after the second base craftItem call. */
@SuppressWarnings("deprecation")
@Mixin(UpgradableMachineBlockEntity.class)
public abstract class RefineryChamberFluidMixin {
/**
 * ordinal = 1 picks the second matching call (counting from zero), and Shift.AFTER runs the hook
 * right after that call returns, not before it.
 */
@Inject(method = "craftItem(Lrearth/oritech/init/recipes/OritechRecipe;Ljava/util/List;Ljava/util/List;)V",
        at = @At(value = "INVOKE", target = "Lrearth/oritech/block/base/entity/MachineBlockEntity;craftItem(Lrearth/oritech/init/recipes/OritechRecipe;Ljava/util/List;Ljava/util/List;)V", ordinal = 1, shift = At.Shift.AFTER))
    private void oritechaddonsone$repeatFluidCraft(OritechRecipe activeRecipe, List<class_1799> outputInventory, List<class_1799> inputInventory, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class itself is unrelated to the
        // refinery types at compile time.
        if ((Object) this instanceof RefineryBlockEntity refinery) {
            ((RefineryCraftFluidsInvoker) refinery).oritechaddonsone$craftFluids(activeRecipe);
        } else if ((Object) this instanceof TaintedRefineryBlockEntity tainted) {
            ((TaintedRefineryCraftFluidsInvoker) tainted).oritechaddonsone$craftFluids(activeRecipe);
        }
    }
}
