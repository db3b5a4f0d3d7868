/*
 * Declares per-instance accessors for a slot bonus (int) and a capacity bonus (long), plus an
 * effective-capacity query and a clamp to that capacity.
 */
package io.github.brivirex.oritechaddonsone.addon;

/**
 * 存储的扩展加成接口（槽位加成与容量加成）。
 */
public interface AddonStorageBonus {

    int oritechaddonsone$slotBonus();

    void oritechaddonsone$setSlotBonus(int value);

    long oritechaddonsone$capacityBonus();

    void oritechaddonsone$setCapacityBonus(long value);

    long oritechaddonsone$effectiveCapacity();

    void oritechaddonsone$clampToCapacity();
}
