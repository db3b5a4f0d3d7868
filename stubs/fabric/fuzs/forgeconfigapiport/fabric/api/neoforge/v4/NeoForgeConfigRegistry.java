// Stand-in for Forge Config API Port on Fabric.
package fuzs.forgeconfigapiport.fabric.api.neoforge.v4;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class NeoForgeConfigRegistry {
    public static final NeoForgeConfigRegistry INSTANCE = new NeoForgeConfigRegistry();

    public ModConfig register(String modId, ModConfig.Type type, ModConfigSpec spec) {
        return new ModConfig(type, spec, modId);
    }
}
