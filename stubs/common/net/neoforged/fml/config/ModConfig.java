// Stand-in for NeoForge's ModConfig: loads config/<mod id>-<type>.toml at once.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.Locale;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ModConfig {
    public ModConfig(Type type, ModConfigSpec spec, String modId) {
        spec.load(Path.of("config", modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
