/*
 * Lets code cast a RefineryBlockEntity to this interface and call its craftFluids;
 * RefineryChamberFluidMixin uses it.
 */
package io.github.brivirex.oritechaddonsone.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import rearth.oritech.block.entity.processing.RefineryBlockEntity;
import rearth.oritech.init.recipes.OritechRecipe;

@SuppressWarnings("deprecation")
@Mixin(RefineryBlockEntity.class)
public interface RefineryCraftFluidsInvoker {
@Invoker("craftFluids")
    void oritechaddonsone$craftFluids(OritechRecipe recipe);
}
