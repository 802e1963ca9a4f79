// Part of the stand-in host: the driver acts as the player and the game loop. It boots the client the way Fabric
// Loader does (mixins are applied by the stand-in agent; entrypoints come from fabric.mod.json), then ticks,
// renders and feeds keys, mouse, world changes, packets and particles to the stand-in client. main() is the start.
package standin;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1132;
import net.minecraft.class_11659;
import net.minecraft.class_11910;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2394;
import net.minecraft.class_2663;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_703;
import net.minecraft.class_746;

public final class Driver {
    private static class_310 client;

    private Driver() {}

    /** Boots the game in {@code gameDir}: the client, then every "main" and every "client" entrypoint. */
    public static class_310 boot(Path gameDir) {
        System.setProperty("standin.gameDir", gameDir.toAbsolutePath().toString());
        client = new class_310(gameDir);
        FabricLoader loader = FabricLoader.getInstance();
        loader.getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        loader.getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return client;
    }

    public static class_310 client() { return client; }

    public static class_746 player() { return client.field_1724; }

    public static class_437 screen() { return client.field_1755; }

    public static void tick(int times) {
        for (int i = 0; i < times; i++) client.tick();
    }

    public static Frame render() {
        class_11659 items = new class_11659();
        class_332 gui = client.render(1.0f, items);
        return new Frame(gui, client.method_22940().method_23000(), items);
    }

    public static void open(class_437 screen) { client.method_1507(screen); }

    public static void press(int key) { client.keyboard.onKey(key, true); }

    public static void release(int key) { client.keyboard.onKey(key, false); }

    /** Press and release, then one tick so that the game sees the press. */
    public static void tap(int key) {
        press(key);
        release(key);
        tick(1);
    }

    public static void type(String text) { text.codePoints().forEach(client.keyboard::onChar); }

    public static void mouseDown(double x, double y, int button) {
        client.mouse.onCursorPos(x, y);
        client.mouse.method_1601(1L, new class_11910(button, 0), 1);
    }

    public static void mouseUp(double x, double y, int button) {
        client.mouse.onCursorPos(x, y);
        client.mouse.method_1601(1L, new class_11910(button, 0), 0);
    }

    public static void click(double x, double y, int button) {
        mouseDown(x, y, button);
        mouseUp(x, y, button);
    }

    /** Moves the cursor with the button still down (a drag on a screen, a turn in game). */
    public static void moveMouse(double x, double y) { client.mouse.onCursorPos(x, y); }

    public static void scroll(double x, double y, double amount) {
        client.mouse.onCursorPos(x, y);
        client.mouse.method_1598(1L, 0, amount);
    }

    /** Joins a singleplayer level ({@code server} null) or a server, in the overworld. */
    public static class_746 join(String levelName, String serverAddress) {
        class_638 world = new class_638("overworld");
        class_746 player = new class_746(world);
        client.joinWorld(world, player, serverAddress == null ? null : new class_642(serverAddress),
                serverAddress == null ? new class_1132(levelName) : null);
        return player;
    }

    public static void leave() { client.method_76795(new class_442(), false); }

    public static class_1657 spawnPlayer(double x, double y, double z) {
        class_1657 other = new class_1657(client.field_1687);
        other.setPosition(x, y, z);
        client.field_1687.addEntity(other);
        return other;
    }

    public static void give(int slot, class_1799 stack) { player().method_31548().method_5447(slot, stack); }

    public static void useItem(class_1799 stack, int ticks) { player().useItem(stack, ticks); }

    public static void entityStatus(class_1297 entity, int status) {
        client.networkHandler.method_11148(new class_2663(entity, (byte) status));
    }

    public static boolean payload(String channel) {
        String[] id = channel.split(":", 2);
        return ClientPlayNetworking.receive(class_2960.method_60655(id[0], id[1]), new byte[0]);
    }

    public static class_703 addParticle(class_2394 type) {
        return client.particleManager.method_3056(type, 0, 64, 0, 0, 0, 0);
    }

    /** The start: boot, open the vanilla title screen, tick and render once, print what was drawn. */
    public static void main(String[] args) {
        boot(Path.of(args.length > 0 ? args[0] : "run"));
        open(new class_442());
        tick(1);
        class_332 g = render().gui();
        System.out.println("screen: " + screen().getClass().getName());
        for (class_364 child : screen().method_25396()) {
            if (child instanceof class_339 widget) System.out.println("button: " + widget.getMessage().getString());
        }
        g.strings().forEach(text -> System.out.println("text: " + text));
        g.textures.forEach(id -> System.out.println("texture: " + id));
        g.missingTextures.forEach(id -> System.out.println("missing texture: " + id));
        System.exit(0);
    }
}
