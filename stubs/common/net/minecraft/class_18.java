// Stand-in for Minecraft's SavedData and its Factory.
package net.minecraft;

import java.util.function.Supplier;

public abstract class class_18 {
    public record class_8645<T extends class_18>(Supplier<T> constructor) {
    }
}
