// Stand-in for Fabric's Transaction; closing an open one aborts it.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final Transaction parent;
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private boolean open = true;

    private Transaction(Transaction parent) {
        this.parent = parent;
    }

    public static Transaction openOuter() {
        return new Transaction(null);
    }

    public Transaction openNested() {
        return new Transaction(this);
    }

    @Override
    public TransactionContext parent() {
        return parent;
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        callbacks.add(callback);
    }

    public void commit() {
        close(true);
    }

    @Override
    public void close() {
        if (open) close(false);
    }

    private void close(boolean committed) {
        if (!open) throw new IllegalStateException("transaction already closed");
        open = false;
        // The last to join is told first, so a rollback undoes the changes in reverse.
        for (int i = callbacks.size() - 1; i >= 0; i--) callbacks.get(i).onClose(this, committed);
    }
}
