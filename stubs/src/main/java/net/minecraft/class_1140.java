// Stand-in for Minecraft's SoundSystem (class_1140): there is no sound device; started sounds are recorded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1140 {
    public enum class_11518 { field_60955, field_60956 }

    public final List<class_2960> started = new ArrayList<>();

    public class_11518 method_4854(class_1113 sound) {
        started.add(sound.method_4775());
        return class_11518.field_60955;
    }
}
