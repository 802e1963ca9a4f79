// Stand-in for Minecraft's World (class_1937): a dimension with its entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1937 {
    private final class_5321<class_1937> key;
    private final class_2874 dimensionType;
    protected final List<class_1297> entities = new ArrayList<>();

    public class_1937(String dimension, class_2874 dimensionType) {
        this.key = new class_5321<>(class_2960.method_60655("minecraft", "dimension"), class_2960.method_60655("minecraft", dimension));
        this.dimensionType = dimensionType;
    }

    public class_5321<class_1937> method_27983() { return key; }

    public class_2874 method_8597() { return dimensionType; }

    /**
     * Finds entities by scanning its list; the game's World leaves this method abstract.
     */
    public class_1297 method_8469(int id) {
        return entities.stream().filter(e -> e.method_5628() == id).findFirst().orElse(null);
    }
}
