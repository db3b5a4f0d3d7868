/*
 * Builds a settings screen with seven numeric text boxes in two columns, one toggle button, and
 * Done and Cancel buttons. Each box is tied to an integer config value with its own allowed range.
 * Edits stay in the widgets and in wirelessValue until Done is pressed. saveAndClose then checks
 * every box, writes all values to the config spec and saves it. If anything fails it leaves the
 * screen open with an error line instead, and typing in a box or flipping the toggle clears that
 * error.
 */
package io.github.brivirex.oritechaddonsone.fabric.client;

import io.github.brivirex.oritechaddonsone.Config;
import io.github.brivirex.oritechaddonsone.OritechAddonsOne;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.neoforged.neoforge.common.ModConfigSpec;

public class AddonsConfigScreen extends class_437 {
    /**
     * Vertical spacing between rows; it also places the toggle button and the error line below the
     * four-row left column.
     */
    private static final int ROW_HEIGHT = 30;
    private static final int FIELD_HEIGHT = 16;

    private final class_437 parent;
    /**
     * Boxes in creation order; saveAndClose relies on this order to pair each parsed value with
     * its spec.
     */
    private final List<Field> fields = new ArrayList<>();
    /**
     * Pending toggle state, written to the config only when Done succeeds.
     */
    private boolean wirelessValue;
    /**
     * Message drawn under the buttons; null means nothing is drawn.
     */
    private class_2561 error;

    public AddonsConfigScreen(class_437 parent) {
        super(class_2561.method_43471("oritechaddonsone.configuration.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Cleared first so a repeated call does not leave stale entries that render would label
        // twice.
        fields.clear();
        error = null;
        // Each column takes half the width minus margins, held between 120 and 250; width 400
        // gives (400-30)/2 = 185, while width 200 gives 85, which becomes 120.
        int columnWidth = Math.max(120, Math.min(250, (field_22789 - 30) / 2));
        int columnGap = 10;
        // The columns sit either side of the centre with a 10-pixel gap; for width 400, left
        // starts at 10 and right at 205.
        int left = field_22789 / 2 - columnWidth - columnGap / 2;
        int right = field_22789 / 2 + columnGap / 2;
        // Never above 42, so the rows stay below the title at y 12 and the note at y 24.
        int top = Math.max(42, field_22790 / 2 - 100);

        addField(left, top + ROW_HEIGHT * 0, columnWidth, "type1Slots", Config.TYPE_1_SLOTS, 1, 72);
        addField(left, top + ROW_HEIGHT * 1, columnWidth, "type2Slots", Config.TYPE_2_SLOTS, 1, 72);
        addField(left, top + ROW_HEIGHT * 2, columnWidth, "type3SlotCapacity", Config.TYPE_3_SLOT_CAPACITY, 1, Integer.MAX_VALUE);
        addField(left, top + ROW_HEIGHT * 3, columnWidth, "warehouseAddonSlots", Config.WAREHOUSE_ADDON_SLOTS, 1, 64);

        addField(right, top + ROW_HEIGHT * 0, columnWidth, "tankAddonCapacity", Config.TANK_ADDON_CAPACITY, 1000, 32000);
        addField(right, top + ROW_HEIGHT * 1, columnWidth, "transferItemsPerTick", Config.TRANSFER_ITEMS_PER_TICK, 1, 6400);
        addField(right, top + ROW_HEIGHT * 2, columnWidth, "transferFluidPerTick", Config.TRANSFER_FLUID_PER_TICK, 1, 1_000_000);

        wirelessValue = boolValue(Config.SHOW_WIRELESS_DOCKS_IN_ADDON_PAGE);
        int buttonWidth = Math.min(300, field_22789 - 40);
        // Placed below the four left rows (the right column has only three), plus 6 pixels.
        int buttonY = top + ROW_HEIGHT * 4 + 6;
        method_37063(class_4185.method_46430(wirelessLabel(wirelessValue), button -> {
                    wirelessValue = !wirelessValue;
                    button.method_25355(wirelessLabel(wirelessValue));
                    error = null;
                })
                .method_46434(field_22789 / 2 - buttonWidth / 2, buttonY, buttonWidth, 20)
                .method_46431());

        int footerY = buttonY + 28;
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> saveAndClose())
                .method_46434(field_22789 / 2 - 102, footerY, 100, 20)
                .method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
                .method_46434(field_22789 / 2 + 2, footerY, 100, 20)
                .method_46431());
    }

    private void addField(int x, int y, int width, String id, ModConfigSpec.IntValue spec, int min, int max) {
        // The box is shifted 11 down so its label, drawn 10 above the box in render, fits inside
        // the row.
        class_342 box = new class_342(field_22793, x, y + 11, width, FIELD_HEIGHT, class_2561.method_43471("oritechaddonsone.configuration." + id));
        // Ten characters is enough for any int up to Integer.MAX_VALUE (2147483647), the largest
        // allowed maximum.
        box.method_1880(10);
        // Only digits pass, so negative values can't be typed; empty text stays allowed so the box
        // can be cleared while editing.
        box.method_1890(value -> value.isEmpty() || value.chars().allMatch(Character::isDigit));
        box.method_1852(Integer.toString(intValue(spec)));
        box.method_1863(value -> error = null);
        method_37063(box);
        fields.add(new Field(id, spec, min, max, box));
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(graphics, mouseX, mouseY, partialTick);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xffffff);
        graphics.method_27534(field_22793, class_2561.method_43471("gui.oritechaddonsone.config.note"), field_22789 / 2, 24, 0xa0a0a0);
        for (Field field : fields) {
            graphics.method_27535(field_22793, field.label(), field.box().method_46426(), field.box().method_46427() - 10, 0xffffff);
        }
        if (error != null) {
            // Measured from the first box, whose y is top + 11, so errorY is top + 187, below the
            // footer buttons that end at top + 174.
            int errorY = fields.getFirst().box().method_46427() + ROW_HEIGHT * 4 + 56;
            graphics.method_27534(field_22793, error, field_22789 / 2, errorY, 0xff5555);
        }
    }

    @Override
    public void method_25419() {
        // Cancel and a successful save both come here and return to the screen that opened this
        // one.
        field_22787.method_1507(parent);
    }

    private void saveAndClose() {
        // Every box is validated before anything is written, so one bad box leaves all config
        // values unchanged.
        int[] values = new int[fields.size()];
        for (int i = 0; i < fields.size(); i++) {
            Field field = fields.get(i);
            String raw = field.box().method_1882().trim();
            try {
                // Empty text, a number too large for int such as 9999999999, or a value outside
                // [min, max] all give the same error naming this field; for example, 7000 for
                // transferItemsPerTick fails against its maximum of 6400.
                if (raw.isEmpty()) throw new NumberFormatException();
                int value = Integer.parseInt(raw);
                if (value < field.min() || value > field.max()) throw new NumberFormatException();
                values[i] = value;
            } catch (NumberFormatException ignored) {
                error = class_2561.method_43469("gui.oritechaddonsone.config.invalid", field.label());
                return;
            }
        }

        // Any failure while setting or saving is logged and shown, and the screen stays open
        // instead of closing.
        try {
            for (int i = 0; i < fields.size(); i++) fields.get(i).spec().set(values[i]);
            Config.SHOW_WIRELESS_DOCKS_IN_ADDON_PAGE.set(wirelessValue);
            Config.SPEC.save();
        } catch (Throwable t) {
            OritechAddonsOne.LOGGER.warn("Could not save oritechaddonsone config from the Mod Menu screen", t);
            error = class_2561.method_43471("gui.oritechaddonsone.config.save_failed");
            return;
        }
        method_25419();
    }

    private static class_2561 wirelessLabel(boolean value) {
        return class_2561.method_43471("oritechaddonsone.configuration.showWirelessDocksInAddonPage")
                .method_10852(class_2561.method_43470(": "))
                .method_10852(class_2561.method_43471(value ? "options.on" : "options.off"));
    }

    private static int intValue(ModConfigSpec.IntValue value) {
        // If reading the value throws IllegalStateException, the spec's default is shown instead.
        try { return value.get(); } catch (IllegalStateException ignored) { return value.getDefault(); }
    }

    private static boolean boolValue(ModConfigSpec.BooleanValue value) {
        try { return value.get(); } catch (IllegalStateException ignored) { return value.getDefault(); }
    }

    /**
     * One row: the spec it edits, its inclusive range and its text box; label uses the same
     * translation key as the box's message.
     */
    private record Field(String id, ModConfigSpec.IntValue spec, int min, int max, class_342 box) {
        class_2561 label() {
            return class_2561.method_43471("oritechaddonsone.configuration." + id).method_27692(class_124.field_1068);
        }
    }
}
