// Stand-in for NeoForge's ModConfigSpec: values by key, kept in a TOML file with night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig file;

    /** Reads the file, takes the default for a value missing or invalid there, and writes it back. */
    public void load(Path path) {
        path.toAbsolutePath().getParent().toFile().mkdirs();
        file = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        file.load();
        for (ConfigValue<?> value : values) value.load(file.get(value.path));
        save();
    }

    public void save() {
        for (ConfigValue<?> value : values) file.set(value.path, value.get());
        file.save();
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // A value outside min..max falls back to the default here, while NeoForge's range
            // check clamps it to the nearer bound.
            return add(new IntValue(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, defaultValue, raw -> raw instanceof Boolean));
        }

        private <V extends ConfigValue<?>> V add(V value) {
            spec.values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.valid = valid;
        }

        @SuppressWarnings("unchecked")
        private void load(Object raw) {
            value = valid.test(raw) ? (T) raw : defaultValue;
        }

        public T get() {
            if (value == null) throw new IllegalStateException("config not loaded yet: " + path);
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public T getDefault() {
            return defaultValue;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, Integer defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, Boolean defaultValue, Predicate<Object> valid) {
            super(path, defaultValue, valid);
        }
    }
}
