// Stand-in for Oritech's item API.
package rearth.oritech.api.item;

import net.minecraft.class_1799;

public class ItemApi {
    public interface InventoryStorage {
        int insertToSlot(class_1799 toInsert, int slot, boolean simulate);

        int extractFromSlot(class_1799 toExtract, int slot, boolean simulate);

        void setStackInSlot(int slot, class_1799 stack);

        class_1799 getStackInSlot(int slot);

        int getSlotCount();

        int getSlotLimit(int slot);

        void update();

        default boolean supportsInsertion() {
            return true;
        }

        default boolean supportsExtraction() {
            return true;
        }
    }
}
