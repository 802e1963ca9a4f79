// Stand-in for Minecraft's VertexConsumerProvider (class_4597). Its Immediate records every vertex written
// (position after the matrix, colour, layer) and every world-space text, so a run can read what was drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface class_4597 {
    class_4588 method_73477(class_12249 layer);

    final class class_4598 implements class_4597 {
        public static final class Vertex {
            public final class_12249 layer;
            public final Vector3f pos;
            public int argb;

            Vertex(class_12249 layer, Vector3f pos) {
                this.layer = layer;
                this.pos = pos;
            }
        }

        public final List<Vertex> vertices = new ArrayList<>();
        public final List<String> texts = new ArrayList<>();
        public int draws;

        @Override
        public class_4588 method_73477(class_12249 layer) {
            return new class_4588() {
                private Vertex last;

                @Override
                public class_4588 method_22918(Matrix4f m, float x, float y, float z) {
                    last = new Vertex(layer, m.transformPosition(new Vector3f(x, y, z)));
                    vertices.add(last);
                    return this;
                }

                @Override
                public class_4588 method_22915(float r, float g, float b, float a) {
                    last.argb = (int) (a * 255) << 24 | (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255);
                    return this;
                }

                @Override
                public class_4588 method_22914(float nx, float ny, float nz) { return this; }

                @Override
                public class_4588 method_75298(float width) { return this; }
            };
        }

        /**
         * Only counts the call; Minecraft's Immediate flushes and draws the buffered layers here.
         */
        public void method_22993() { draws++; }
    }
}
