// Stand-in for Oritech's SimpleFluidStorage.
package rearth.oritech.api.fluid.containers;

import dev.architectury.fluid.FluidStack;

import java.util.List;

import rearth.oritech.api.fluid.FluidApi;

public class SimpleFluidStorage extends FluidApi.FluidStorage implements FluidApi.SingleSlotStorage {
    private final long capacity;
    private final Runnable onUpdate;
    private FluidStack stack = FluidStack.empty();

    public SimpleFluidStorage(Long capacity, Runnable onUpdate) {
        this.capacity = capacity;
        this.onUpdate = onUpdate;
    }

    @Override
    public long insert(FluidStack toInsert, boolean simulate) {
        if (!stack.isEmpty() && stack.getFluid() != toInsert.getFluid()) return 0L;
        long amount = Math.min(toInsert.getAmount(), capacity - stack.getAmount());
        if (amount <= 0L) return 0L;
        if (!simulate) stack = toInsert.copyWithAmount(stack.getAmount() + amount);
        return amount;
    }

    @Override
    public long extract(FluidStack toExtract, boolean simulate) {
        if (stack.isEmpty() || stack.getFluid() != toExtract.getFluid()) return 0L;
        long amount = Math.min(toExtract.getAmount(), stack.getAmount());
        if (!simulate) stack = stack.copyWithAmount(stack.getAmount() - amount);
        return amount;
    }

    @Override
    public List<FluidStack> getContent() {
        return List.of(stack);
    }

    @Override
    public void update() {
        onUpdate.run();
    }

    @Override
    public long getCapacity() {
        return capacity;
    }

    @Override
    public void setStack(FluidStack stack) {
        this.stack = stack;
    }

    @Override
    public FluidStack getStack() {
        return stack;
    }
}
