// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft;

public abstract class class_465 {
    protected int field_2776;
    protected int field_2800;
}
