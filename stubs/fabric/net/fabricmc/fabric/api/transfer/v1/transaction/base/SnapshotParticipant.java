// Stand-in for Fabric's SnapshotParticipant: read back on abort, handed to the parent on a nested commit.
package net.fabricmc.fabric.api.transfer.v1.transaction.base;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public abstract class SnapshotParticipant<T> {
    private final Map<TransactionContext, T> snapshots = new HashMap<>();

    protected abstract T createSnapshot();

    protected abstract void readSnapshot(T snapshot);

    protected void onFinalCommit() {
    }

    public void updateSnapshots(TransactionContext transaction) {
        if (!snapshots.containsKey(transaction)) keep(transaction, createSnapshot());
    }

    private void keep(TransactionContext transaction, T snapshot) {
        snapshots.put(transaction, snapshot);
        transaction.addCloseCallback(this::onClose);
    }

    private void onClose(TransactionContext transaction, boolean committed) {
        T snapshot = snapshots.remove(transaction);
        TransactionContext parent = transaction.parent();
        if (!committed) {
            readSnapshot(snapshot);
        } else if (parent == null) {
            onFinalCommit();
        } else if (!snapshots.containsKey(parent)) {
            // The parent may still abort, and must then restore the state from before this transaction.
            keep(parent, snapshot);
        }
    }
}
