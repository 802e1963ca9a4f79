// Stand-in for Minecraft's Box (class_238): an axis-aligned box.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321, field_1320, field_1325, field_1324;

    /**
     * Corners stay as given; the game's Box orders each axis.
     */
    public class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        field_1323 = minX; field_1322 = minY; field_1321 = minZ;
        field_1320 = maxX; field_1325 = maxY; field_1324 = maxZ;
    }

    public class_238 method_1014(double grow) {
        return new class_238(field_1323 - grow, field_1322 - grow, field_1321 - grow, field_1320 + grow, field_1325 + grow, field_1324 + grow);
    }
}
