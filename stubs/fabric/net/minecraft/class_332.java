// Stand-in for Minecraft's GuiGraphics: records the text drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        drawn.add(text.method_10851());
    }

    /**
     * Returns x unchanged; Minecraft returns where the drawn text ends.
     */
    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        drawn.add(text.method_10851());
        return x;
    }
}
