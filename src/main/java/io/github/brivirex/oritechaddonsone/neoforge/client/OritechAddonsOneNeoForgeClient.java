/*
 * Client-only NeoForge entry point, constructed only on the client distribution. It offers a
 * config screen from the mod list, runs the shared client init, and resets transfer face state on
 * logout.
 */
package io.github.brivirex.oritechaddonsone.neoforge.client;

import io.github.brivirex.oritechaddonsone.client.OritechAddonsOneClient;
import io.github.brivirex.oritechaddonsone.client.page.TransferFaceState;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = "oritechaddonsone", dist = Dist.CLIENT)
public final class OritechAddonsOneNeoForgeClient {
    public OritechAddonsOneNeoForgeClient(ModContainer container) {
        // 注册配置界面工厂，使模组列表能打开 NeoForge 配置界面。
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

        OritechAddonsOneClient.init();
        // 退出连接时清除客户端传输面状态，避免滞留到下一个会话。
        NeoForge.EVENT_BUS.addListener((ClientPlayerNetworkEvent.LoggingOut event) -> TransferFaceState.clear());
    }
}
