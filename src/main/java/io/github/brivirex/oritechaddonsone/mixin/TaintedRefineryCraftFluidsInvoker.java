/*
 * Lets code cast a TaintedRefineryBlockEntity to this interface and call its craftFluids;
 * RefineryChamberFluidMixin uses it.
 */
package io.github.brivirex.oritechaddonsone.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import rearth.oritech.block.entity.processing.TaintedRefineryBlockEntity;
import rearth.oritech.init.recipes.OritechRecipe;

@SuppressWarnings("deprecation")
@Mixin(TaintedRefineryBlockEntity.class)
public interface TaintedRefineryCraftFluidsInvoker {
/**
 * Kept separate from the refinery invoker because each mixin interface targets exactly one class.
 */
@Invoker("craftFluids")
    void oritechaddonsone$craftFluids(OritechRecipe recipe);
}
