// Stand-in for Minecraft's DimensionDataStorage, in memory.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;

public class class_26 {
    private final Map<String, class_18> data = new HashMap<>();

    /** Returns the data saved under the name, or null; creates nothing. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_20786(class_18.class_8645<T> factory, String name) {
        return (T) data.get(name);
    }

    public void method_123(String name, class_18 value) {
        data.put(name, value);
    }
}
