/*
 * Lets code cast an UpgradableMachineBlockEntity to this interface and call its craftItem with a
 * recipe and the output and input item lists.
 */
package io.github.brivirex.oritechaddonsone.mixin;

import java.util.List;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

import rearth.oritech.block.base.entity.UpgradableMachineBlockEntity;
import rearth.oritech.init.recipes.OritechRecipe;

/** Exposes craftItem of upgradable machines. */
@Mixin(UpgradableMachineBlockEntity.class)
public interface ForgeBaseInvokers {
    /**
     * The oritechaddonsone$ prefix keeps the added method from clashing with names in the target
     * class.
     */
    @Invoker("craftItem")
    void oritechaddonsone$craftBase(OritechRecipe recipe, List<class_1799> outputInventory, List<class_1799> inputInventory);
}
