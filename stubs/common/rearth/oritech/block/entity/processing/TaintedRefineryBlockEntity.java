// Stand-in for Oritech's tainted refinery.
package rearth.oritech.block.entity.processing;

import rearth.oritech.block.base.entity.UpgradableMachineBlockEntity;
import rearth.oritech.init.recipes.OritechRecipe;

public class TaintedRefineryBlockEntity extends UpgradableMachineBlockEntity {
    private void craftFluids(OritechRecipe recipe) {
    }
}
