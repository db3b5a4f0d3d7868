// Stand-in for Oritech's fluid API.
package rearth.oritech.api.fluid;

import dev.architectury.fluid.FluidStack;

import java.util.List;

public class FluidApi {
    public abstract static class FluidStorage {
        public abstract long insert(FluidStack toInsert, boolean simulate);

        public abstract long extract(FluidStack toExtract, boolean simulate);

        public abstract List<FluidStack> getContent();

        public abstract void update();

        public abstract long getCapacity();

        public boolean supportsInsertion() {
            return true;
        }

        public boolean supportsExtraction() {
            return true;
        }
    }

    public interface SingleSlotStorage {
        void setStack(FluidStack stack);

        FluidStack getStack();
    }

    public interface MultiSlotStorage {
        int getSlotCount();

        void setStack(int slot, FluidStack stack);

        FluidStack getStack(int slot);
    }
}
