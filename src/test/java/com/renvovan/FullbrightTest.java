/*
 * Checks fullbright on and off through rendered state. While it is on, all 16 lightmap levels are
 * 1, night vision is 1 and sky darkness is 0; after it is off, the previous values return. Gamma
 * accepts 1.5 only while fullbright is on.
 */
package com.renvovan;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvovan.client.feature.AllFeatures;

import net.minecraft.class_7172;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.junit.jupiter.api.Test;

import standin.Driver;

/** Job 13: fullbright lights every level, gives night vision, drops darkness and sky darkening, frees gamma. */
class FullbrightTest {
    @Test
    void fullbrightOnAndOff() {
        Game.boot();
        class_746 player = Driver.join("My World", null);
        // Nonzero darkness and darkening show both that fullbright overrides them and that they
        // come back.
        player.darkness = 0.5f;
        class_757 renderer = Driver.client().field_1773;
        renderer.worldDarkening = 0.7f;
        class_7172<Double> gamma = Driver.client().field_1690.method_42473();

        AllFeatures.FULLBRIGHT.setEnabled(true);
        Driver.render();
        float[] full = new float[16];
        java.util.Arrays.fill(full, 1f);
        assertArrayEquals(full, renderer.lightmap.brightness);
        assertEquals(1f, renderer.nightVision);
        assertEquals(0f, renderer.skyDarkness);
        gamma.method_41748(1.5);
        assertEquals(1.5, gamma.method_41753());
        // -1.0 is still refused, so the value stays 1.5.
        gamma.method_41748(-1.0);
        assertEquals(1.5, gamma.method_41753());
        double[] applied = {0};
        new class_7172<Double>(0.5, v -> v >= 0 && v <= 1, v -> applied[0] = v).method_41748(1.0); // a slider at its top
        assertEquals(1.0, applied[0]);

        AllFeatures.FULLBRIGHT.setEnabled(false);
        Driver.render();
        assertEquals(0f, renderer.lightmap.brightness[0]);
        assertEquals(0.5f, renderer.lightmap.brightness[15]);
        assertEquals(0f, renderer.nightVision);
        assertEquals(0.7f, renderer.skyDarkness);
        gamma.method_41748(0.5);
        // With fullbright off, 1.5 is refused again and gamma keeps 0.5.
        gamma.method_41748(1.5);
        assertEquals(0.5, gamma.method_41753());
    }
}
