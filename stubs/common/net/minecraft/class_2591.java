// Stand-in for Minecraft's BlockEntityType.
package net.minecraft;

import net.minecraft.class_2586;

public final class class_2591<T extends class_2586> {
}
