// Stand-in for Fabric's FluidVariant.
package net.fabricmc.fabric.api.transfer.v1.fluid;

import net.minecraft.class_3611;

public record FluidVariant(class_3611 fluid) {
    public static FluidVariant of(class_3611 fluid) {
        return new FluidVariant(fluid);
    }

    /**
     * Blank only on null; Fabric's FluidVariant is blank for the empty fluid.
     */
    public boolean isBlank() {
        return fluid == null;
    }

    public class_3611 getFluid() {
        return fluid;
    }
}
