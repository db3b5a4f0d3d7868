// Stand-in for Fabric's TransactionContext.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import org.jetbrains.annotations.Nullable;

public interface TransactionContext {
    /** The transaction this one is nested in, or null for an outer one. */
    @Nullable
    TransactionContext parent();

    void addCloseCallback(CloseCallback callback);

    interface CloseCallback {
        void onClose(TransactionContext transaction, boolean committed);
    }
}
