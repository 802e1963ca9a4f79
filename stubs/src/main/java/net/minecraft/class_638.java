// Stand-in for Minecraft's ClientWorld (class_638): the world the client shows, with its entities and players.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    public class_638(String dimension) { super(dimension, new class_2874(0.0f)); }

    public void addEntity(class_1297 entity) { entities.add(entity); }

    public Iterable<class_1297> method_18112() { return List.copyOf(entities); }

    public List<class_1657> method_18456() {
        return entities.stream().filter(e -> e instanceof class_1657).map(e -> (class_1657) e).toList();
    }
}
