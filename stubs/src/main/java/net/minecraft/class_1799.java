// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and data components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);
    private final class_1792 item;
    private final int count;
    /**
     * Holds only the components set through method_57379. The real ItemStack also reports its
     * item's default components, which read as absent here.
     */
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) { this(item, 1); }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() { return item; }

    public int method_7947() { return count; }

    public boolean method_7960() { return item == class_1802.field_8162 || count <= 0; }

    public boolean method_31574(class_1792 other) { return item == other; }

    public boolean method_57826(class_9331<?> type) { return components.containsKey(type); }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) { return (T) components.get(type); }

    public <T> void method_57379(class_9331<T> type, T value) { components.put(type, value); }

    /**
     * The user argument is ignored here.
     */
    public int method_7935(class_1309 user) { return item.getMaxUseTime(); }

    @Override
    public String toString() { return count + " " + item; }
}
