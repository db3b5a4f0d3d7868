// Stand-in for Oritech's SimpleInOutFluidStorage: inserts fill slot 0, extracts drain slot 1.
package rearth.oritech.api.fluid.containers;

import dev.architectury.fluid.FluidStack;

import java.util.List;

import rearth.oritech.api.fluid.FluidApi;

public class SimpleInOutFluidStorage extends SimpleFluidStorage implements FluidApi.MultiSlotStorage {
    private final SimpleFluidStorage output;

    public SimpleInOutFluidStorage(Long capacity, Runnable onUpdate) {
        super(capacity, onUpdate);
        this.output = new SimpleFluidStorage(capacity, onUpdate);
    }

    @Override
    public long extract(FluidStack toExtract, boolean simulate) {
        return output.extract(toExtract, simulate);
    }

    @Override
    public List<FluidStack> getContent() {
        return List.of(getStack(), output.getStack());
    }

    @Override
    public int getSlotCount() {
        return 2;
    }

    @Override
    public void setStack(int slot, FluidStack stack) {
        if (slot == 0) setStack(stack);
        else output.setStack(stack);
    }

    @Override
    public FluidStack getStack(int slot) {
        return slot == 0 ? getStack() : output.getStack();
    }
}
