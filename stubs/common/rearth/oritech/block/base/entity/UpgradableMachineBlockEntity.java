// Stand-in for Oritech's UpgradableMachineBlockEntity: one base craft, then one per extra chamber.
package rearth.oritech.block.base.entity;

import java.util.List;

import net.minecraft.class_1799;

import rearth.oritech.init.recipes.OritechRecipe;

public abstract class UpgradableMachineBlockEntity extends MachineBlockEntity {
    protected int extraChambers;

    @Override
    protected void craftItem(OritechRecipe activeRecipe, List<class_1799> outputInventory, List<class_1799> inputInventory) {
        super.craftItem(activeRecipe, outputInventory, inputInventory);
        for (int chamber = 0; chamber < extraChambers; chamber++) {
            super.craftItem(activeRecipe, outputInventory, inputInventory);
        }
    }
}
