/*
 * Mixin accessor: casting a class_465 instance to this interface reads its int fields field_2776
 * and field_2800 through these getters.
 */
package io.github.brivirex.oritechaddonsone.mixin;

import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_465.class)
public interface ContainerScreenAccessor {
    @Accessor("field_2776")
    int oritechaddonsone$leftPos();

    @Accessor("field_2800")
    int oritechaddonsone$topPos();
}
