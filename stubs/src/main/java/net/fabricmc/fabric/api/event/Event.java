// Stand-in for Fabric API's Event: keeps its listeners; the stand-in host calls them in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> handlers = new ArrayList<>();

    public void register(T listener) { handlers.add(listener); }

    public List<T> handlers() { return List.copyOf(handlers); }
}
