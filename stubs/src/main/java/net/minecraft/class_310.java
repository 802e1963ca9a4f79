// Stand-in for Minecraft's MinecraftClient (class_310): the game's state and its loop. tick() and render() are
// what the real client runs each tick and each frame, reduced to the parts RenvoVan hooks into.
package net.minecraft;

import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static class_310 instance;

    public class_746 field_1724;
    public class_638 field_1687;
    public class_437 field_1755;
    public final class_315 field_1690;
    public final class_327 field_1772 = new class_327();
    public final class_757 field_1773 = new class_757(this);
    public class_239 field_1765;
    public final class_312 mouse = new class_312(this);
    public final class_309 keyboard = new class_309(this);
    public final class_329 inGameHud = new class_329();
    public final class_1140 soundSystem = new class_1140();
    public final class_702 particleManager = new class_702();
    public class_634 networkHandler;
    public boolean running = true;
    private final class_1041 window = new class_1041(640, 360);
    private final class_4599 bufferBuilders = new class_4599();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private class_642 serverInfo;
    private class_1132 server;

    public class_310(Path gameDir) {
        instance = this;
        field_1690 = new class_315(gameDir);
    }

    public static class_310 method_1551() { return instance; }

    /**
     * No title screen is substituted for null when there is no world, unlike the real client, and
     * the old screen gets no removal call.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    public class_1041 method_22683() { return window; }
    public class_4599 method_22940() { return bufferBuilders; }
    public class_642 method_1558() { return serverInfo; }
    public class_1132 method_1576() { return server; }
    public boolean method_29043() { return true; }
    public boolean method_1569() { return true; }
    public void method_1592() { running = false; }
    /**
     * Always queues the task for the next tick. The real client runs it at once when it is called
     * on the client thread.
     */
    public void execute(Runnable task) { tasks.add(task); }

    /** Joins a world: a server address, or a singleplayer level when {@code server} is given. */
    public void joinWorld(class_638 world, class_746 player, class_642 serverInfo, class_1132 server) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.serverInfo = serverInfo;
        this.server = server;
        world.addEntity(player);
        networkHandler = new class_634();
        for (ClientPlayConnectionEvents.Join listener : ClientPlayConnectionEvents.JOIN.handlers()) {
            listener.onPlayReady(networkHandler, new net.fabricmc.fabric.api.networking.v1.PacketSender() {}, this);
        }
        method_1507(null);
    }

    public void method_76795(class_437 nextScreen, boolean transferring) {
        if (networkHandler != null) {
            for (ClientPlayConnectionEvents.Disconnect listener : ClientPlayConnectionEvents.DISCONNECT.handlers()) {
                listener.onPlayDisconnect(networkHandler, this);
            }
        }
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
        serverInfo = null;
        server = null;
        field_1765 = null;
        method_1507(nextScreen);
    }

    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1755 != null) field_1755.method_25393();
        if (field_1724 != null) field_1724.method_5773();
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.handlers()) {
            listener.onEndTick(this);
        }
    }

    /** One frame: the world, the HUD, then the open screen, drawn into the returned context. */
    public class_332 render(float tickDelta, class_11659 queue) {
        mouse.method_1606();
        class_332 g = new class_332(window.method_4486(), window.method_4502());
        if (field_1687 != null && field_1724 != null) {
            field_1773.renderWorld(tickDelta, bufferBuilders.newFrame(), queue);
            inGameHud.render(this, g, new class_9779(tickDelta));
        }
        if (field_1755 != null) {
            int mx = (int) mouse.getX(), my = (int) mouse.getY();
            field_1755.method_25420(g, mx, my, tickDelta);
            field_1755.method_25394(g, mx, my, tickDelta);
        }
        return g;
    }
}
