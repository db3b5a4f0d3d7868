// Stand-in for Architectury's FluidStackHooksForge.
package dev.architectury.hooks.fluid.forge;

import dev.architectury.fluid.FluidStack;

public final class FluidStackHooksForge {
    public static net.neoforged.neoforge.fluids.FluidStack toForge(FluidStack stack) {
        if (stack.isEmpty()) return net.neoforged.neoforge.fluids.FluidStack.EMPTY;
        // Only fluid and amount carry over; Architectury also copies components.
        return new net.neoforged.neoforge.fluids.FluidStack(stack.getFluid(), (int) Math.min(Integer.MAX_VALUE, stack.getAmount()));
    }

    public static FluidStack fromForge(net.neoforged.neoforge.fluids.FluidStack stack) {
        return stack.isEmpty() ? FluidStack.empty() : FluidStack.create(stack.getFluid(), stack.getAmount());
    }
}
