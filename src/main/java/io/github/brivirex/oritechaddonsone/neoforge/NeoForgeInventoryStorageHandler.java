/*
 * Lets NeoForge's item capability drive an Oritech item storage. Each call checks the slot against
 * the storage's slot count, forwards the call, and turns the count the storage moved into
 * NeoForge's result: the leftover stack on insert and the moved stack on extract. A move that is
 * not simulated and changes something calls the storage's update afterwards. Reads hand back a
 * copy, so changing the returned stack leaves the slot as it was.
 */
package io.github.brivirex.oritechaddonsone.neoforge;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

import rearth.oritech.api.item.ItemApi;

/**
 * 将 Oritech 的 ItemApi.InventoryStorage 适配为 NeoForge 物品能力 {@link IItemHandler}。
 */
public record NeoForgeInventoryStorageHandler(ItemApi.InventoryStorage storage) implements IItemHandler {

    @Override
    public int getSlots() {
        // A negative slot count from the storage becomes 0, so every slot then fails the range
        // checks below.
        return Math.max(0, storage.getSlotCount());
    }

    @NotNull
    @Override
    public ItemStack getStackInSlot(int slot) {
        if (slot < 0 || slot >= getSlots()) {
            return ItemStack.EMPTY;
        }
        return storage.getStackInSlot(slot).copy();
    }

    @NotNull
    @Override
    public ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        if (stack.isEmpty() || slot < 0 || slot >= getSlots()) {
            return stack;
        }
        int inserted = storage.insertToSlot(stack, slot, simulate);
        if (inserted <= 0) {
            return stack;
        }
        // Storage is updated only on a real insert; a simulated one leaves it untouched.
        if (!simulate) {
            storage.update();
        }
        // Offering 20 items when 15 fit gives back a copy holding 5, and taking all 20 gives
        // EMPTY.
        return inserted >= stack.getCount() ? ItemStack.EMPTY : stack.copyWithCount(stack.getCount() - inserted);
    }

    @NotNull
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0 || slot < 0 || slot >= getSlots()) {
            return ItemStack.EMPTY;
        }
        ItemStack current = storage.getStackInSlot(slot);
        if (current.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // The request is copied first, so the result does not depend on the slot's stack after the move.
        ItemStack request = current.copyWithCount(Math.min(amount, current.getCount()));
        // Asking for 32 from a slot holding 10 sends a request for 10, and the result is sized by
        // what the storage reports it moved.
        int extracted = storage.extractFromSlot(request, slot, simulate);
        if (extracted <= 0) {
            return ItemStack.EMPTY;
        }
        if (!simulate) {
            storage.update();
        }
        return request.copyWithCount(extracted);
    }

    @Override
    public int getSlotLimit(int slot) {
        return slot < 0 || slot >= getSlots() ? 0 : storage.getSlotLimit(slot);
    }

    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        // 接受任意物品。
        return true;
    }
}
