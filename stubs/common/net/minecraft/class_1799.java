// Stand-in for Minecraft's ItemStack, never changed in place.
package net.minecraft;

import net.minecraft.class_1792;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public int method_7947() {
        return count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public class_1799 method_7972() {
        return method_46651(count);
    }

    /**
     * Unlike Minecraft, which returns the empty stack when this one is empty, this keeps the item
     * and sets any count.
     */
    public class_1799 method_46651(int count) {
        return new class_1799(item, count);
    }
}
