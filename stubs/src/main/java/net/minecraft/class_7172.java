// Stand-in for Minecraft's SimpleOption (class_7172): a value that only takes what its validator allows, and tells
// its change callback of each value it takes.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public final class class_7172<T> {
    private final Predicate<T> validator;
    private final Consumer<T> changeCallback;
    private T field_37868;

    public class_7172(T initial, Predicate<T> validator) {
        this(initial, validator, value -> {});
    }

    public class_7172(T initial, Predicate<T> validator, Consumer<T> changeCallback) {
        this.field_37868 = initial;
        this.validator = validator;
        this.changeCallback = changeCallback;
    }

    public T method_41753() { return field_37868; }

    public void method_41748(T value) {
        // Rejected values are ignored here; the game sets the default.
        if (validator.test(value)) {
            field_37868 = value;
            changeCallback.accept(value);
        }
    }
}
