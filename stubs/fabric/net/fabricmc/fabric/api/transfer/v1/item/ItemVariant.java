// Stand-in for Fabric's ItemVariant.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public record ItemVariant(class_1792 item) {
    public static ItemVariant of(class_1799 stack) {
        return new ItemVariant(stack.method_7960() ? null : stack.method_7909());
    }

    public boolean isBlank() {
        return item == null;
    }

    /**
     * Compares the item only; Fabric's ItemVariant also compares the stack's components.
     */
    public boolean matches(class_1799 stack) {
        return !stack.method_7960() && stack.method_7909() == item;
    }

    public class_1792 getItem() {
        return item;
    }

    public class_1799 toStack(int count) {
        return new class_1799(item, count);
    }
}
