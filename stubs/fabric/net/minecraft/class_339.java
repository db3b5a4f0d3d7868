// Stand-in for Minecraft's AbstractWidget.
package net.minecraft;

public abstract class class_339 {
    protected final int x;
    protected final int y;
    private class_2561 message;

    protected class_339(int x, int y, class_2561 message) {
        this.x = x;
        this.y = y;
        this.message = message;
    }

    public abstract void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick);

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }
}
