package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_811;

import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 21: a totem or shield in first person is drawn at half size; other items untouched. */
class HeldItemScaleTest {
    /** Puts the items in the selected slot and the offhand, renders, returns each hand's scale and item. */
    private static List<Object> hands(class_1792 main, class_1792 offhand) {
        Driver.give(Driver.player().method_31548().selectedSlot, new class_1799(main));
        // Slot 40 takes the second argument, which the method's own description calls the offhand.
        Driver.give(40, new class_1799(offhand));
        // Each rendered item adds three entries: hand context, item, and matrix m00 as its scale.
        // The expected lists put the right hand first.
        return Driver.render().items().items.stream()
                .flatMap(i -> List.of(i.context(), i.stack().method_7909(), i.matrix().m00()).stream()).toList();
    }

    @Test
    void totemsAndShieldsAreHalfSizeInFirstPerson() {
        Game.boot();
        Driver.join("My World", null);
        class_811 right = class_811.field_4322, left = class_811.field_4321;
        // The cases rotate items between hands so each half-size item is checked in both hands.
        // The last case holds the same full-size item in both.
        assertEquals(List.of(right, class_1802.field_8288, 0.5f, left, class_1802.field_8255, 0.5f),
                hands(class_1802.field_8288, class_1802.field_8255));
        assertEquals(List.of(right, class_1802.field_8255, 0.5f, left, class_1802.field_8477, 1f),
                hands(class_1802.field_8255, class_1802.field_8477));
        assertEquals(List.of(right, class_1802.field_8477, 1f, left, class_1802.field_8288, 0.5f),
                hands(class_1802.field_8477, class_1802.field_8288));
        assertEquals(List.of(right, class_1802.field_8162, 1f, left, class_1802.field_8162, 1f),
                hands(class_1802.field_8162, class_1802.field_8162));
    }
}
