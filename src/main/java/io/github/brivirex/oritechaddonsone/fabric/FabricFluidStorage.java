/*
 * Adapts an Oritech fluid storage to Fabric's transactional Storage<FluidVariant>. Insert and
 * extract call updateSnapshots before changing anything, so the first change inside a transaction
 * records a copy of every stack. On abort, readSnapshot writes those copies back, and on the
 * outermost commit onFinalCommit calls the storage's update. Iteration exposes one view per
 * content stack, and each view sends extraction back to the whole storage.
 */
package io.github.brivirex.oritechaddonsone.fabric;

import dev.architectury.fluid.FluidStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.storage.StorageView;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;

import rearth.oritech.api.fluid.FluidApi;

public final class FabricFluidStorage extends SnapshotParticipant<List<FluidStack>>
        implements Storage<FluidVariant> {
    private final FluidApi.FluidStorage storage;

    public FabricFluidStorage(FluidApi.FluidStorage storage) {
        this.storage = storage;
    }

    public FluidApi.FluidStorage storage() {
        return storage;
    }

    @Override
    protected List<FluidStack> createSnapshot() {
        // Each stack is copied so that later in-place changes to the live stacks during the
        // transaction cannot alter the rollback state.
        var copy = new ArrayList<FluidStack>(storage.getContent().size());
        for (FluidStack stack : storage.getContent()) {
            copy.add(stack.copy());
        }
        return copy;
    }

    @Override
    protected void readSnapshot(List<FluidStack> snapshot) {
        // Restores only when the snapshot shape matches: a single-slot storage needs exactly one
        // stack and a multi-slot storage needs one stack per slot; any other storage type or size
        // leaves the contents as they are.
        if (storage instanceof FluidApi.SingleSlotStorage single && snapshot.size() == 1) {
            single.setStack(snapshot.getFirst());
        } else if (storage instanceof FluidApi.MultiSlotStorage multi
                && snapshot.size() == multi.getSlotCount()) {
            for (int index = 0; index < snapshot.size(); index++) {
                multi.setStack(index, snapshot.get(index));
            }
        }
    }

    @Override
    protected void onFinalCommit() {
        // Called only when the outermost transaction commits, so the storage is updated once after
        // all nested changes are final.
        storage.update();
    }

    public boolean supportsInsertion() {
        return storage.supportsInsertion();
    }

    public boolean supportsExtraction() {
        return storage.supportsExtraction();
    }

    @Override
    public long insert(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        // Blank resources and non-positive amounts return 0 before any snapshot is taken, so they
        // leave no trace in the transaction.
        if (resource.isBlank() || maxAmount <= 0L) return 0L;
        FluidStack stack = FluidStack.create(resource.getFluid(), maxAmount);
        // The snapshot must be recorded before the storage changes, or an abort would have no
        // pre-insert state to restore.
        updateSnapshots(transaction);
        // maxAmount is passed through unchanged as the stack amount, and a negative result from
        // the storage is reported as 0, because Fabric expects a non-negative moved amount.
        return Math.max(0L, storage.insert(stack, false));
    }

    @Override
    public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
        if (resource.isBlank() || maxAmount <= 0L) return 0L;
        FluidStack stack = FluidStack.create(resource.getFluid(), maxAmount);
        updateSnapshots(transaction);
        return Math.max(0L, storage.extract(stack, false));
    }

    @Override
    public Iterator<StorageView<FluidVariant>> iterator() {
        // The content list is fetched once and walked by index; each view holds the stack object
        // from that list, not a copy.
        List<FluidStack> content = storage.getContent();
        return new Iterator<>() {
            private int next;

            @Override
            public boolean hasNext() {
                return next < content.size();
            }

            @Override
            public StorageView<FluidVariant> next() {
                if (next >= content.size()) throw new NoSuchElementException();
                return new View(FabricFluidStorage.this, content.get(next++));
            }
        };
    }

    /**
     * Amount and resource come from the held stack, while capacity comes from the whole storage,
     * so every view of one storage reports the same capacity.
     */
    private static final class View implements StorageView<FluidVariant> {
        private final FabricFluidStorage owner;
        private final FluidStack stack;

        private View(FabricFluidStorage owner, FluidStack stack) {
            this.owner = owner;
            this.stack = stack;
        }

        @Override
        public boolean isResourceBlank() {
            return stack.isEmpty();
        }

        @Override
        public FluidVariant getResource() {
            return FluidVariant.of(stack.getFluid());
        }

        @Override
        public long getAmount() {
            return Math.max(0L, stack.getAmount());
        }

        @Override
        public long getCapacity() {
            return Math.max(0L, owner.storage.getCapacity());
        }

        @Override
        public long extract(FluidVariant resource, long maxAmount, TransactionContext transaction) {
            // Extraction is not limited to this view's stack: it goes through the owner's extract,
            // so the request is handled by the whole storage and recorded in the owner's snapshot.
            return owner.extract(resource, maxAmount, transaction);
        }
    }
}
