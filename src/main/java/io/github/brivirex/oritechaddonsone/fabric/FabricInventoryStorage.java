/*
 * Adapts an Oritech inventory to Fabric's SlottedStorage<ItemVariant> by building one Slot object
 * per inventory slot at construction. Insert and extract on the whole storage walk the slots in
 * index order and pass each slot the amount still outstanding. Each Slot is its own snapshot
 * participant: it copies its stack the first time it changes within a transaction, writes that
 * copy back on abort, and calls the inventory's update on the outermost commit.
 */
package io.github.brivirex.oritechaddonsone.fabric;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.storage.base.SingleSlotStorage;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1799;

import rearth.oritech.api.item.ItemApi;

/** 将 Oritech 物品存储包装为 Fabric 槽位存储。每次向单个槽位插入最多一个堆栈。 */
public final class FabricInventoryStorage implements SlottedStorage<ItemVariant> {
    private final ItemApi.InventoryStorage storage;
    private final Slot[] slots;

    public FabricInventoryStorage(ItemApi.InventoryStorage storage) {
        this.storage = storage;
        // The slot count is read once, and a negative count becomes 0; getSlot rejects indexes
        // past this count even if the inventory later reports more slots.
        int count = Math.max(0, storage.getSlotCount());
        this.slots = new Slot[count];
        for (int index = 0; index < count; index++) slots[index] = new Slot(this, index);
    }

    public ItemApi.InventoryStorage storage() {
        return storage;
    }

    public boolean supportsInsertion() {
        return storage.supportsInsertion();
    }

    public boolean supportsExtraction() {
        return storage.supportsExtraction();
    }

    @Override
    public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || maxAmount <= 0L) return 0L;
        long inserted = 0L;
        // Slots fill in order. For example, inserting 100 of an item that stacks to 64 into empty
        // slots with a limit of 64 puts 64 in slot 0, offers 36 to slot 1, and stops once 100 is
        // reached, if each slot accepts the full amount.
        for (Slot slot : slots) {
            if (inserted >= maxAmount) break;
            inserted += slot.insert(resource, maxAmount - inserted, transaction);
        }
        return inserted;
    }

    @Override
    public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || maxAmount <= 0L) return 0L;
        long extracted = 0L;
        for (Slot slot : slots) {
            if (extracted >= maxAmount) break;
            // Extraction mirrors insertion: slots are drained in index order until maxAmount is
            // reached or the slots run out.
            extracted += slot.extract(resource, maxAmount - extracted, transaction);
        }
        return extracted;
    }

    @Override
    public int getSlotCount() {
        return slots.length;
    }

    @Override
    public SingleSlotStorage<ItemVariant> getSlot(int slot) {
        if (slot < 0 || slot >= slots.length) throw new NoSuchElementException("slot " + slot + " of " + slots.length);
        return slots[slot];
    }

    @Override
    public Iterator<StorageView<ItemVariant>> iterator() {
        return new Iterator<>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < slots.length;
            }

            @Override
            public StorageView<ItemVariant> next() {
                if (next >= slots.length) throw new NoSuchElementException();
                // The iterator hands out the same Slot objects as getSlot, so views and slots are
                // interchangeable.
                return slots[next++];
            }
        };
    }

    private static final class Slot extends SnapshotParticipant<class_1799> implements SingleSlotStorage<ItemVariant> {
        private final FabricInventoryStorage owner;
        private final int index;

        private Slot(FabricInventoryStorage owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        private ItemApi.InventoryStorage storage() {
            return owner.storage;
        }

        @Override
        protected class_1799 createSnapshot() {
            // The snapshot is a copy, so later in-place changes to the live stack cannot alter the
            // rollback state.
            return storage().getStackInSlot(index).method_7972();
        }

        @Override
        protected void readSnapshot(class_1799 snapshot) {
            storage().setStackInSlot(index, snapshot);
        }

        @Override
        protected void onFinalCommit() {
            storage().update();
        }

        @Override
        public boolean isResourceBlank() {
            return storage().getStackInSlot(index).method_7960();
        }

        @Override
        public ItemVariant getResource() {
            return ItemVariant.of(storage().getStackInSlot(index));
        }

        @Override
        public long getAmount() {
            return storage().getStackInSlot(index).method_7947();
        }

        @Override
        public long getCapacity() {
            // A negative slot limit becomes 0, which makes insert compute no room and reject the
            // item.
            return Math.max(0, storage().getSlotLimit(index));
        }

        @Override
        public long insert(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (resource.isBlank() || maxAmount <= 0L) return 0L;
            class_1799 current = storage().getStackInSlot(index);
            // An occupied slot accepts only a matching variant; an empty slot accepts any item.
            if (!current.method_7960() && !resource.matches(current)) return 0L;
            long room = getCapacity() - current.method_7947();
            // A full slot rejects the insert before any snapshot is taken.
            if (room <= 0L) return 0L;
            // The amount is the smallest of maxAmount, the free room, and the item's per-stack
            // maximum. For example, an empty slot with a limit of 256, asked for 200 of an item
            // that stacks to 64, requests 64.
            int amount = (int) Math.min(Math.min(maxAmount, room), resource.getItem().method_7882());
            if (amount <= 0) return 0L;
            updateSnapshots(transaction);
            int inserted = storage().insertToSlot(resource.toStack(amount), index, false);
            // The inventory's reported count is returned, with negatives reported as 0, so the
            // result may be less than amount.
            return Math.max(inserted, 0);
        }

        @Override
        public long extract(ItemVariant resource, long maxAmount, TransactionContext transaction) {
            if (resource.isBlank() || maxAmount <= 0L) return 0L;
            class_1799 current = storage().getStackInSlot(index);
            if (current.method_7960() || !resource.matches(current)) return 0L;
            // The request is capped at the slot's current count; asking for 100 from a slot
            // holding 40 requests 40.
            int amount = (int) Math.min(maxAmount, current.method_7947());
            if (amount <= 0) return 0L;
            updateSnapshots(transaction);
            // The request is the current stack copied at the new count, so it matches the item
            // held in the slot.
            int extracted = storage().extractFromSlot(current.method_46651(amount), index, false);
            return Math.max(extracted, 0);
        }

        @Override
        public boolean equals(Object other) {
            // Equality uses the owner's identity and the slot index; hashCode uses the owner's
            // identity hash to match, so slots of two wrappers around the same inventory stay
            // distinct.
            return other instanceof Slot slot && slot.owner == owner && slot.index == index;
        }

        @Override
        public int hashCode() {
            return Objects.hash(System.identityHashCode(owner), index);
        }
    }
}
