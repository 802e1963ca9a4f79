// Part of the stand-in host: what one rendered frame drew (screen and HUD, world consumers, submitted items).
package standin;

import net.minecraft.class_11659;
import net.minecraft.class_332;
import net.minecraft.class_4597;

public record Frame(class_332 gui, class_4597.class_4598 world, class_11659 items) {}
