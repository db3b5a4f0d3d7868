/*
 * Adapts an Oritech fluid storage to NeoForge's IFluidHandler, converting between Architectury and
 * NeoForge fluid stacks through the Forge hooks. The storage uses long amounts, and this adapter
 * clamps them into the int range. Executed fills and drains call storage.update() after a positive
 * transfer, while simulated ones never do.
 */
package io.github.brivirex.oritechaddonsone.neoforge;

import dev.architectury.hooks.fluid.forge.FluidStackHooksForge;

import java.util.List;

import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.NotNull;

import rearth.oritech.api.fluid.FluidApi;

/**
 * 将 Oritech 的 FluidApi.FluidStorage 适配为 NeoForge 流体能力 {@link IFluidHandler}。
 */
public record NeoForgeFluidStorageHandler(FluidApi.FluidStorage storage) implements IFluidHandler {

    @Override
    public int getTanks() {
        // At least one tank is always reported, so a caller probing tank 0 of empty content gets
        // FluidStack.EMPTY from the bounds check below.
        return Math.max(1, storage.getContent().size());
    }

    @NotNull
    @Override
    public FluidStack getFluidInTank(int tank) {
        List<dev.architectury.fluid.FluidStack> content = storage.getContent();
        if (tank < 0 || tank >= content.size()) {
            return FluidStack.EMPTY;
        }
        dev.architectury.fluid.FluidStack stack = content.get(tank);
        // The storage's stack is copied before conversion, so the caller's result is separate from
        // the entry held in content.
        return stack.isEmpty() ? FluidStack.EMPTY : FluidStackHooksForge.toForge(stack.copy());
    }

    @Override
    public int getTankCapacity(int tank) {
        // Every tank index reports the same total capacity. For example, a capacity of
        // 5,000,000,000 becomes 2147483647, and a negative capacity becomes 0.
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0L, storage.getCapacity()));
    }

    @Override
    public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
        // 接受任意流体。
        return true;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || resource.getAmount() <= 0) {
            return 0;
        }
        long inserted = storage.insert(FluidStackHooksForge.fromForge(resource), action.simulate());
        if (inserted > 0 && action.execute()) {
            storage.update();
        }
        // The long result is clamped the same way as the capacity, so oversized or negative counts
        // never wrap.
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0L, inserted));
    }

    @NotNull
    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || resource.getAmount() <= 0) {
            return FluidStack.EMPTY;
        }
        dev.architectury.fluid.FluidStack toExtract = FluidStackHooksForge.fromForge(resource);
        long extracted = storage.extract(toExtract, action.simulate());
        if (extracted <= 0) {
            return FluidStack.EMPTY;
        }
        if (action.execute()) {
            storage.update();
        }
        // The returned stack keeps the requested fluid but carries the amount actually extracted.
        // For example, a request for 1000 that extracts 250 returns 250.
        return FluidStackHooksForge.toForge(toExtract.copyWithAmount(extracted));
    }

    @NotNull
    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        if (maxDrain <= 0) {
            return FluidStack.EMPTY;
        }
        // 以 storage 第一个槽的流体为目标，再走 drain(FluidStack)。
        List<dev.architectury.fluid.FluidStack> content = storage.getContent();
        if (content.isEmpty()) {
            return FluidStack.EMPTY;
        }
        dev.architectury.fluid.FluidStack first = content.getFirst();
        if (first.isEmpty()) {
            return FluidStack.EMPTY;
        }
        // Fluid in later slots is not considered by this overload.
        return drain(FluidStackHooksForge.toForge(first.copyWithAmount(maxDrain)), action);
    }
}
