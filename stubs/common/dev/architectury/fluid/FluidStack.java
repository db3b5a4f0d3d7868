// Stand-in for Architectury's FluidStack, never changed in place.
package dev.architectury.fluid;

import net.minecraft.class_3611;

public final class FluidStack {
    private final class_3611 fluid;
    private final long amount;

    private FluidStack(class_3611 fluid, long amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public static FluidStack create(class_3611 fluid, long amount) {
        return new FluidStack(fluid, amount);
    }

    public static FluidStack empty() {
        // Holds a null fluid here, while Architectury's empty stack gives the empty fluid instead.
        return new FluidStack(null, 0L);
    }

    public boolean isEmpty() {
        return fluid == null || amount <= 0L;
    }

    public class_3611 getFluid() {
        return fluid;
    }

    public long getAmount() {
        return amount;
    }

    public FluidStack copy() {
        return copyWithAmount(amount);
    }

    public FluidStack copyWithAmount(long amount) {
        return new FluidStack(fluid, amount);
    }
}
