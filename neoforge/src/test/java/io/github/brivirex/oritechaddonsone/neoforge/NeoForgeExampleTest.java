/*
 * Drives the NeoForge entry classes on a real mod event bus. construct builds the mod and client
 * classes against MOD_BUS and CONTAINER, then registers face providers for one block entity type
 * at POS, backed by the shared ITEMS and TANK. Ordered tests post the loader's events in turn, and
 * state carries between them: the storage amounts, and the capabilities, which appear only after
 * test 3 posts RegisterCapabilitiesEvent. The unordered tests run after these; one clears the
 * platform's mod bus, the other builds handlers on their own storages.
 */
package io.github.brivirex.oritechaddonsone.neoforge;

import static org.junit.jupiter.api.Assertions.*;

import io.github.brivirex.oritechaddonsone.OritechAddonsOne;
import io.github.brivirex.oritechaddonsone.neoforge.client.OritechAddonsOneNeoForgeClient;
import io.github.brivirex.oritechaddonsone.platform.AddonsPlatform;

import it.unimi.dsi.fastutil.longs.LongSet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ForcedChunksSavedData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import rearth.oritech.api.fluid.containers.SimpleFluidStorage;
import rearth.oritech.api.item.containers.SimpleInventoryStorage;

/** The NeoForge example: plays the loader on the real event bus and does each job, printing what happens. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NeoForgeExampleTest {
    /**
     * Built here rather than by the loader; the mod constructor adds its listeners to it, and the
     * tests post mod events on it.
     */
    static final IEventBus MOD_BUS = BusBuilder.builder().build();
    /**
     * Carries the extensions registered during construct, such as the config screen factory that
     * test 5 reads.
     */
    static final ModContainer CONTAINER = new ModContainer("oritechaddonsone");
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static final ServerLevel LEVEL = new ServerLevel();
    static final ResourceLocation LEGACY = ResourceLocation.fromNamespaceAndPath("oritechaddonsone", "transfer_addon");
    static final Item INGOT = new Item(16);
    static final Fluid OIL = new Fluid();
    static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;
    /**
     * ITEMS and TANK are shared by all tests and their update callbacks do nothing, so what test 3
     * moves into them stays.
     */
    static final SimpleInventoryStorage ITEMS = new SimpleInventoryStorage(9, () -> { });
    static final SimpleFluidStorage TANK = new SimpleFluidStorage(8000L, () -> { });

    @BeforeAll
    static void construct() {
        new OritechAddonsOneNeoForge(MOD_BUS, CONTAINER);
        new OritechAddonsOneNeoForgeClient(CONTAINER);
        // As the common code would during init: face providers for a block entity type, with nothing on the bottom face.
        BlockEntityType<BlockEntity> type = new BlockEntityType<>();
        // Direction.DOWN gets no storage; every other side gets the shared one.
        AddonsPlatform.INSTANCE.registerFaceItemProvider(() -> type, (blockEntity, side) -> side == Direction.DOWN ? null : ITEMS);
        AddonsPlatform.INSTANCE.registerFaceFluidProvider(() -> type, (blockEntity, side) -> side == Direction.DOWN ? null : TANK);
        LEVEL.setBlockEntity(new BlockEntity(type, POS));
    }

    @Test
    @Order(1)
    void registerEventMapsTheLegacyId() {
        for (ResourceKey<Registry<?>> key : List.of(Registries.BLOCK, Registries.ITEM)) {
            Registry<?> registry = new Registry<>();
            // Each event, for blocks and for items, must add the alias to the registry passed in.
            MOD_BUS.post(new RegisterEvent(key, registry));
            System.out.println(key.location() + ": " + LEGACY + " resolves to " + registry.resolve(LEGACY));
            assertEquals("oritechaddonsone:transfer_extension_addon", registry.resolve(LEGACY).toString());
        }
    }

    @Test
    @Order(2)
    void commonSetupLogsTheConfig() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // The test reads the setup line from standard error, so System.err is swapped for a buffer
        // and restored before printing.
        System.setErr(new PrintStream(log, true));
        MOD_BUS.post(new FMLCommonSetupEvent());
        System.setErr(err);
        System.out.print(log);
        // Expects the client side and the default type1Slots of 9.
        assertTrue(log.toString().contains("set up on the client side: type1Slots=9,"), log.toString());
    }

    @Test
    @Order(3)
    void capabilitiesHandOutTheStorages() {
        // No capability is found before RegisterCapabilitiesEvent is posted.
        assertNull(LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.UP));
        MOD_BUS.post(new RegisterCapabilitiesEvent());
        IItemHandler items = LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.UP);
        ItemStack stack = new ItemStack(INGOT, 20);
        // At 16 per stack, inserting 20 into slot 0 leaves 4 whether simulated or real; extracting
        // 5 then leaves 11.
        System.out.println("inserting 20 leaves " + items.insertItem(0, stack, true).getCount() + " simulated, " + items.insertItem(0, stack, false).getCount()
                + " done; extracted " + items.extractItem(0, 5, false).getCount() + ", left " + items.getStackInSlot(0).getCount());
        assertEquals(11, ITEMS.getStackInSlot(0).getCount());
        IFluidHandler fluids = LEVEL.getCapability(Capabilities.FluidHandler.BLOCK, POS, Direction.UP);
        // Tank of 8000: fill 5000, drain 1000 by stack and 1500 by amount, so 2500 remain.
        System.out.println("filled " + fluids.fill(new FluidStack(OIL, 5000), EXECUTE) + ", drained " + fluids.drain(new FluidStack(OIL, 1000), EXECUTE).getAmount()
                + " by stack and " + fluids.drain(1500, EXECUTE).getAmount() + " by amount, left " + TANK.getStack().getAmount());
        assertEquals(2500, TANK.getStack().getAmount());
        // Invalidating does not drop the providers: the capability is found again right after.
        AddonsPlatform.INSTANCE.invalidateCapabilities(LEVEL, POS);
        assertNotNull(LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.UP));
        System.out.println("bottom face: " + LEVEL.getCapability(Capabilities.ItemHandler.BLOCK, POS, Direction.DOWN));
        // The provider answers null for Direction.DOWN, so the bottom face gets nothing.
        assertNull(LEVEL.getCapability(Capabilities.FluidHandler.BLOCK, POS, Direction.DOWN));
    }

    @Test
    @Order(4)
    void forceLoadedChunksAnswerFromTicketTrackers() {
        boolean noData = AddonsPlatform.INSTANCE.isForceLoadedByMods(LEVEL, 42L);
        assertNull(LEVEL.getDataStorage().get(ForcedChunksSavedData.factory(), "chunks"));
        ForcedChunksSavedData forced = new ForcedChunksSavedData();
        // A ticket held by some entity, keyed by a random id, on ticking chunk 42; 43 is just a
        // second key with no ticket.
        forced.getEntityForcedChunks().getTickingChunks().put(UUID.randomUUID(), LongSet.of(42L));
        LEVEL.getDataStorage().set("chunks", forced);
        boolean held = AddonsPlatform.INSTANCE.isForceLoadedByMods(LEVEL, 42L);
        boolean other = AddonsPlatform.INSTANCE.isForceLoadedByMods(LEVEL, 43L);
        System.out.println("chunk of a ticking entity ticket: " + held + ", other chunk: " + other + ", level without forced-chunk data: " + noData);
        assertTrue(held && !other && !noData);
    }

    @Test
    @Order(5)
    void configScreenAndShutdown() {
        // orElseThrow fails the test if no config screen factory was registered on CONTAINER
        // during construct.
        Screen screen = CONTAINER.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(CONTAINER, new Screen());
        System.out.println("config screen: " + screen.getClass().getSimpleName());
        // Game events go on NeoForge.EVENT_BUS, not MOD_BUS; these handlers are only checked not
        // to throw.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        System.out.println("server stopped, logged out");
    }

    @Test
    void legacyAliasesNeedTheModBusFirst() {
        // With the platform's bus cleared, init has nowhere to add the aliases, so it throws.
        AddonsPlatformNeoForge.setModEventBus(null);
        assertThrows(IllegalStateException.class, OritechAddonsOne::init);
    }

    @Test
    void handlersGiveBackWhatDidNotMoveAndUpdateOnlyOnARealMove() {
        int[] moves = {0};
        IItemHandler items = new NeoForgeInventoryStorageHandler(new SimpleInventoryStorage(1, () -> moves[0]++));
        ItemStack stack = new ItemStack(INGOT, 16);
        // One slot at 16 per stack: the first insert takes all 16 and returns empty.
        assertTrue(items.insertItem(0, stack, false).isEmpty());
        // The full slot takes nothing and slot 1 is out of range, so both calls give back the very
        // stack passed in.
        assertSame(stack, items.insertItem(0, stack, false));
        assertSame(stack, items.insertItem(1, stack, false));
        // Asking for 64 gets only the 16 the slot holds; simulated, so nothing moves.
        assertEquals(16, items.extractItem(0, 64, true).getCount());
        IFluidHandler fluids = new NeoForgeFluidStorageHandler(new SimpleFluidStorage(8000L, () -> moves[0]++));
        // A simulated 9000 is capped at the capacity of 8000.
        assertEquals(8000, fluids.fill(new FluidStack(OIL, 9000), IFluidHandler.FluidAction.SIMULATE));
        fluids.fill(new FluidStack(OIL, 2000), EXECUTE);
        // Draining a different fluid gives nothing.
        assertTrue(fluids.drain(new FluidStack(new Fluid(), 100), EXECUTE).isEmpty());
        assertEquals(1000, fluids.drain(1000, IFluidHandler.FluidAction.SIMULATE).getAmount());
        assertEquals(2000, fluids.getFluidInTank(0).getAmount());
        // Two moves are expected, the real insert of 16 and the real fill of 2000; no simulated or
        // refused call is counted.
        assertEquals(2, moves[0]);
    }
}
