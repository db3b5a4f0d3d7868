// Stand-in for Minecraft's MutableComponent.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class class_5250 implements class_2561 {
    private static final Map<String, String> LANGUAGE = loadLanguage();

    private final StringBuilder text;

    class_5250(String text) {
        this.text = new StringBuilder(text);
    }

    public class_5250 method_10852(class_2561 sibling) {
        text.append(sibling.method_10851());
        return this;
    }

    public class_5250 method_27692(class_124 format) {
        // Only the text is drawn here, so a style changes nothing that is shown.
        return this;
    }

    @Override
    public String method_10851() {
        return text.toString();
    }

    static String translate(String key, Object... args) {
        String pattern = LANGUAGE.getOrDefault(key, key);
        Object[] shown = Arrays.stream(args).map(arg -> arg instanceof class_2561 component ? component.method_10851() : arg).toArray();
        // Unknown keys show the key itself, as in Minecraft, but patterns go through
        // String.format, which Minecraft does not use for translations.
        return shown.length == 0 ? pattern : String.format(pattern, shown);
    }

    private static Map<String, String> loadLanguage() {
        // The few vanilla keys that the mod's screen uses.
        Map<String, String> language = new HashMap<>(Map.of("gui.done", "Done", "gui.cancel", "Cancel", "options.on", "ON", "options.off", "OFF"));
        JsonParser.parseReader(new InputStreamReader(class_5250.class.getResourceAsStream("/assets/oritechaddonsone/lang/en_us.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        return language;
    }
}
