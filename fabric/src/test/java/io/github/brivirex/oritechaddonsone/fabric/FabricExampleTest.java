/*
 * Runs the mod's Fabric entrypoints once, then checks each job through the public APIs they hook
 * into, printing what happens: the default config file, the config screen opened from the modmenu
 * entrypoint, item and fluid storages found through the transfer API, forced-chunk lookups and the
 * mixin list. Tests with Order run first, 1 to 4, and the rest run after them, so later tests read
 * the config file that test 2 saved. CLIENT and MOD_LIST are static and shared by the screen
 * helpers. level and updates are instance fields, so under JUnit's default per-method lifecycle
 * each test starts with a fresh level and a zero count.
 */
package io.github.brivirex.oritechaddonsone.fabric;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.architectury.fluid.FluidStack;

import io.github.brivirex.oritechaddonsone.platform.AddonsPlatform;

import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.item.ItemStorage;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.SlottedStorage;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1932;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3611;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import rearth.oritech.api.fluid.FluidApi;
import rearth.oritech.api.fluid.containers.SimpleFluidStorage;
import rearth.oritech.api.fluid.containers.SimpleInOutFluidStorage;
import rearth.oritech.api.item.ItemApi;
import rearth.oritech.api.item.containers.SimpleInventoryStorage;

/** The Fabric example: plays the loader and does each job, printing what happens. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class FabricExampleTest {
    /**
     * Relative to the working directory; start deletes it so the entrypoints write the defaults
     * that the first test expects.
     */
    static final Path CONFIG = Path.of("config", "oritechaddonsone-common.toml");
    /**
     * The one position where place puts the block entity and where the storages are looked up.
     */
    static final class_2338 POS = new class_2338(0, 64, 0);
    /**
     * Its item allows 16 per stack, so 100 ingots spread over seven slots in the storage test.
     */
    static final ItemVariant INGOT = ItemVariant.of(new class_1799(new class_1792(16), 1));
    static final FluidVariant OIL = FluidVariant.of(new class_3611());
    /**
     * Shared by all screen tests; its field_1755 is read as the screen currently shown.
     */
    static final class_310 CLIENT = new class_310(430, 240);
    /**
     * The parent screen: Done with valid values and Cancel must both make it current again.
     */
    static final class_437 MOD_LIST = new class_437(class_2561.method_43470("Mods")) {
    };
    final class_3218 level = new class_3218();
    /**
     * Counts the storages' update callbacks, which the storage tests assert on.
     */
    int updates;

    @BeforeAll
    static void start() throws Exception {
        // Deleting first makes the main entrypoint write a fresh default file instead of reading
        // one left from an earlier run.
        Files.deleteIfExists(CONFIG);
        // Main entrypoints run before client ones, so common setup is done when the client side
        // starts.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    @Test
    @Order(1)
    void startWritesTheDefaultConfigThenTheServerStopsAndTheClientDisconnects() throws Exception {
        String file = Files.readString(CONFIG);
        System.out.println(file);
        // One key per line, in the order Config defines them, with Config's defaults.
        assertEquals("type1Slots = 9\ntype2Slots = 18\ntype3SlotCapacity = 128\nwarehouseAddonSlots = 27\ntankAddonCapacity = 16000\n"
                + "transferItemsPerTick = 64\ntransferFluidPerTick = 1000\nshowWirelessDocksInAddonPage = true\n", file);
        // These handlers are only checked not to throw; nothing is asserted about their effect.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(new MinecraftServer());
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), CLIENT);
        System.out.println("server stopped, client disconnected");
    }

    @Test
    @Order(2)
    void configScreenSavesAndRefusesAnEmptyField() throws Exception {
        class_437 screen = openConfigScreen();
        System.out.println("drawn: " + render(screen));
        // Text fields are counted in widget order: the asserts on the saved file show index 0
        // holds type1Slots and index 4 holds tankAddonCapacity.
        box(screen, 0).method_1852("12");
        box(screen, 4).method_1852("20000");
        // Toggles showWirelessDocksInAddonPage from its default true to false; the check below
        // matches the key's tail "Page = false".
        press(screen, "Show wireless");
        press(screen, "Done");
        String file = Files.readString(CONFIG);
        System.out.println("after Done the mod list is current: " + (CLIENT.field_1755 == MOD_LIST) + "\n" + file);
        assertTrue(file.contains("type1Slots = 12\n") && file.contains("tankAddonCapacity = 20000\n") && file.contains("Page = false"), file);
        screen = openConfigScreen();
        // An empty field must block saving: the screen stays current, the last drawn line is the
        // error, and the file stays exactly as the first Done saved it.
        box(screen, 1).method_1852("");
        press(screen, "Done");
        System.out.println("Done with an empty field draws: " + render(screen).getLast());
        assertSame(screen, CLIENT.field_1755);
        assertEquals(file, Files.readString(CONFIG));
    }

    @Test
    @Order(3)
    void storagesReachPipesThroughTheTransferApi() {
        SimpleInventoryStorage items = new SimpleInventoryStorage(9, () -> updates++);
        SimpleFluidStorage tank = new SimpleFluidStorage(8000L, () -> updates++);
        place(items, tank);
        Storage<ItemVariant> itemStorage = ItemStorage.SIDED.find(level, POS, class_2350.field_11036);
        Storage<FluidVariant> fluidStorage = FluidStorage.SIDED.find(level, POS, class_2350.field_11036);
        // 100 ingots at 16 per stack fill six slots and put 4 in a seventh, and seven updates are
        // expected after the commit.
        System.out.println("inserted " + move(itemStorage, INGOT, 100, true, true) + " ingots of 16 a stack: " + counts(items) + ", updates: " + updates);
        assertEquals(7, updates);
        // Extracting 20 takes all 16 from slot 0 and 4 from slot 1. The aborted insert of 30 that
        // follows leaves [0, 12, 16, 16, 16, 16, 4, 0, 0] unchanged.
        System.out.println("extracted " + move(itemStorage, INGOT, 20, false, true) + ": " + counts(items));
        System.out.println("inserted " + move(itemStorage, INGOT, 30, true, false) + ", aborted: " + counts(items));
        assertEquals("[0, 12, 16, 16, 16, 16, 4, 0, 0]", counts(items));
        // Tank of 8000: fill 5000, drain 2000 committed and 1000 aborted, so 3000 stay.
        System.out.println("filled " + move(fluidStorage, OIL, 5000, true, true) + ", drained " + move(fluidStorage, OIL, 2000, false, true)
                + ", drained " + move(fluidStorage, OIL, 1000, false, false) + " aborted, left " + tank.getStack().getAmount());
        assertEquals(3000, tank.getStack().getAmount());
        // field_11033 is the face the providers in place answer null for, so no storage is found
        // there.
        System.out.println("bottom face: " + ItemStorage.SIDED.find(level, POS, class_2350.field_11033) + ", " + FluidStorage.SIDED.find(level, POS, class_2350.field_11033));
        assertNull(ItemStorage.SIDED.find(level, POS, class_2350.field_11033));
    }

    @Test
    @Order(4)
    void forceLoadedChunksAnswerFromSavedData() {
        // Asked before any forced-chunk data is saved; this must answer false rather than fail.
        boolean noData = AddonsPlatform.INSTANCE.isForceLoadedByMods(level, 42L);
        assertNull(level.method_17983().method_20786(class_1932.method_52570(), "chunks"));
        class_1932 forced = new class_1932();
        // 42 and 43 are just two different chunk keys, and only the first goes into the saved set.
        forced.method_8375().add(42L);
        level.method_17983().method_123("chunks", forced);
        boolean held = AddonsPlatform.INSTANCE.isForceLoadedByMods(level, 42L);
        boolean other = AddonsPlatform.INSTANCE.isForceLoadedByMods(level, 43L);
        System.out.println("forced chunk: " + held + ", other chunk: " + other + ", level without forced-chunk data: " + noData);
        assertTrue(held && !other && !noData);
    }

    @Test
    void outOfRangeAndNonDigitsAreRefusedAndCancelChangesNothing() throws Exception {
        // Runs after the ordered tests, so this is the file as test 2 saved it.
        String file = Files.readString(CONFIG);
        class_437 screen = openConfigScreen();
        class_342 tank = box(screen, 4);
        // 999 is below the tank capacity's minimum of 1000, so Done refuses it and draws the error
        // instead of saving.
        tank.method_1852("999");
        press(screen, "Done");
        assertEquals("Invalid value for Tank addon capacity (mB)", render(screen).getLast());
        // The field turns away text with a non-digit, so it keeps 999.
        tank.method_1852("12a");
        assertEquals("999", tank.method_1882());
        // Cancel drops the refused edit: the mod list is current again and the file is unchanged.
        press(screen, "Cancel");
        assertSame(MOD_LIST, CLIENT.field_1755);
        assertEquals(file, Files.readString(CONFIG));
    }

    @Test
    void multiSlotAbortsAndNestedCommitsRollBackWithTheOuterTransaction() {
        // Capacity 4000; setStack below puts 3000 in stack 1, while stack 0 starts empty.
        SimpleInOutFluidStorage tanks = new SimpleInOutFluidStorage(4000L, () -> updates++);
        tanks.setStack(1, FluidStack.create(OIL.getFluid(), 3000L));
        place(new SimpleInventoryStorage(3, () -> updates++), tanks);
        // A null side is not field_11033, so the providers from place hand back the storages.
        Storage<FluidVariant> fluidStorage = FluidStorage.SIDED.find(level, POS, null);
        // The item storage has three slots, 0 to 2, so slot 3 throws.
        assertThrows(NoSuchElementException.class, () -> ((SlottedStorage<ItemVariant>) ItemStorage.SIDED.find(level, POS, null)).getSlot(3));
        // Both moves are aborted, yet move returns the amounts the storage took or gave inside the
        // transaction.
        assertEquals(1000, move(fluidStorage, OIL, 1000, true, false));
        assertEquals(2000, move(fluidStorage, OIL, 2000, false, false));
        try (Transaction outer = Transaction.openOuter()) {
            // The nested commit only passes the 500 up to the outer transaction. The 500 shows
            // inside it, and closing the outer transaction without a commit rolls it back.
            try (Transaction nested = outer.openNested()) {
                fluidStorage.insert(OIL, 500, nested);
                nested.commit();
            }
            assertEquals(500, tanks.getStack(0).getAmount());
        }
        assertTrue(tanks.getStack(0).isEmpty());
        assertEquals(3000, tanks.getStack(1).getAmount());
        // No outer transaction commits here, and the update counter must stay at zero.
        assertEquals(0, updates);
    }

    @Test
    void mixinConfigListsEachClassOfTheMixinPackage() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/oritechaddonsone.mixins.json"))).getAsJsonObject();
        assertEquals("io.github.brivirex.oritechaddonsone.mixin", config.get("package").getAsString());
        Set<String> listed = new HashSet<>();
        for (String side : new String[] {"mixins", "client"}) config.getAsJsonArray(side).forEach(name -> listed.add(name.getAsString() + ".java"));
        Set<String> mixins = new HashSet<>();
        // Resolved from the working directory, one level below the project root; each file there
        // must declare a mixin.
        for (Path file : Files.list(Path.of("../src/main/java/io/github/brivirex/oritechaddonsone/mixin")).toList()) {
            assertTrue(Files.readString(file).contains("\n@Mixin("), file.toString());
            mixins.add(file.getFileName().toString());
        }
        // The sets must match both ways: a listed class with no source file fails, and so does a
        // source file left out of the JSON.
        assertEquals(mixins, listed);
    }

    static class_437 openConfigScreen() {
        // The mod list is made current first, so the config screen opens over it as its parent and
        // each open starts from the same state.
        CLIENT.method_1507(MOD_LIST);
        // Takes the first modmenu entrypoint and gives MOD_LIST to its factory as the parent.
        CLIENT.method_1507(FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst().getModConfigScreenFactory().create(MOD_LIST));
        return CLIENT.field_1755;
    }

    static List<String> render(class_437 screen) {
        class_332 graphics = new class_332();
        // Draws once at position 0, 0; tests read the last drawn string as the error message.
        screen.method_25394(graphics, 0, 0, 0f);
        return graphics.drawn;
    }

    static class_342 box(class_437 screen, int index) {
        // The index counts only text fields, in the order the screen lists its children.
        return (class_342) screen.method_25396().stream().filter(class_342.class::isInstance).toList().get(index);
    }

    static void press(class_437 screen, String label) {
        for (class_339 widget : screen.method_25396()) {
            // Matches by label prefix and presses every match, so a prefix shared by two buttons
            // presses both.
            if (widget instanceof class_4185 button && button.method_25369().method_10851().startsWith(label)) button.method_25306();
        }
    }

    /** As the common code would: providers for a new block entity type, none on the bottom face. */
    void place(ItemApi.InventoryStorage items, FluidApi.FluidStorage fluids) {
        // A fresh type per call, so one test's providers and block entity don't mix with
        // another's.
        class_2591<class_2586> type = new class_2591<>();
        // The provider gives nothing for field_11033 and gives the storage for every other side,
        // null included.
        AddonsPlatform.INSTANCE.registerFaceItemProvider(() -> type, (blockEntity, side) -> side == class_2350.field_11033 ? null : items);
        AddonsPlatform.INSTANCE.registerFaceFluidProvider(() -> type, (blockEntity, side) -> side == class_2350.field_11033 ? null : fluids);
        level.method_8438(new class_2586(type, POS));
    }

    static <T> long move(Storage<T> storage, T resource, long amount, boolean insert, boolean commit) {
        // Always an outer transaction: closing it without a commit aborts the move, but the amount
        // the storage reported is still returned.
        try (Transaction transaction = Transaction.openOuter()) {
            long moved = insert ? storage.insert(resource, amount, transaction) : storage.extract(resource, amount, transaction);
            if (commit) transaction.commit();
            return moved;
        }
    }

    static String counts(ItemApi.InventoryStorage storage) {
        int[] counts = new int[storage.getSlotCount()];
        // Reads each slot's count into text such as [0, 12, 16], to compare with the expected
        // string.
        Arrays.setAll(counts, slot -> storage.getStackInSlot(slot).method_7947());
        return Arrays.toString(counts);
    }
}
