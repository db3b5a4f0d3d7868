/*
 * Exposes an ExtensionAddonType and feeds detail text components, one accept call at a time, to a
 * caller-supplied consumer.
 */
package io.github.brivirex.oritechaddonsone.block;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/**
 * 提供扩展类型并追加加成明细文本。
 */
public interface AddonDetailProvider {
    ExtensionAddonType getType();

    void appendDetails(Consumer<class_2561> lines);
}
