// Stand-in for Minecraft's Component, translated by the mod's en_us.json.
package net.minecraft;

public interface class_2561 {
    String method_10851();

    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(class_5250.translate(key, args));
    }
}
