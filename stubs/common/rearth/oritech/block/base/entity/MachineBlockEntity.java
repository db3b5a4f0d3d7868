// Stand-in for Oritech's MachineBlockEntity.
package rearth.oritech.block.base.entity;

import java.util.List;

import net.minecraft.class_1799;

import rearth.oritech.init.recipes.OritechRecipe;

public abstract class MachineBlockEntity {
    protected void craftItem(OritechRecipe activeRecipe, List<class_1799> outputInventory, List<class_1799> inputInventory) {
        // Moving a recipe's items is the machine's own work, which is not stood in for.
    }
}
