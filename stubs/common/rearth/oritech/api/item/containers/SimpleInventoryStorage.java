// Stand-in for Oritech's SimpleInventoryStorage: slots of up to 64, or the item's own stack size.
package rearth.oritech.api.item.containers;

import java.util.Arrays;

import net.minecraft.class_1799;

import rearth.oritech.api.item.ItemApi;

public class SimpleInventoryStorage implements ItemApi.InventoryStorage {
    private final class_1799[] stacks;
    private final Runnable onUpdate;

    public SimpleInventoryStorage(int size, Runnable onUpdate) {
        this.stacks = new class_1799[size];
        this.onUpdate = onUpdate;
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int insertToSlot(class_1799 toInsert, int slot, boolean simulate) {
        class_1799 current = stacks[slot];
        if (!current.method_7960() && current.method_7909() != toInsert.method_7909()) return 0;
        int limit = Math.min(getSlotLimit(slot), toInsert.method_7909().method_7882());
        int amount = Math.min(toInsert.method_7947(), limit - current.method_7947());
        if (amount <= 0) return 0;
        if (!simulate) stacks[slot] = toInsert.method_46651(current.method_7947() + amount);
        return amount;
    }

    @Override
    public int extractFromSlot(class_1799 toExtract, int slot, boolean simulate) {
        class_1799 current = stacks[slot];
        if (current.method_7960() || current.method_7909() != toExtract.method_7909()) return 0;
        int amount = Math.min(toExtract.method_7947(), current.method_7947());
        if (!simulate) stacks[slot] = current.method_46651(current.method_7947() - amount);
        return amount;
    }

    @Override
    public void setStackInSlot(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    @Override
    public class_1799 getStackInSlot(int slot) {
        return stacks[slot];
    }

    @Override
    public int getSlotCount() {
        return stacks.length;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public void update() {
        onUpdate.run();
    }
}
