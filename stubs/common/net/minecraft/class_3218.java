// Stand-in for Minecraft's ServerLevel.
package net.minecraft;

import net.minecraft.class_1937;
import net.minecraft.class_26;

public class class_3218 extends class_1937 {
    private final class_26 dataStorage = new class_26();

    public class_26 method_17983() {
        return dataStorage;
    }
}
