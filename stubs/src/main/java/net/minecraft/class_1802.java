// Stand-in for Minecraft's Items (class_1802): the items RenvoVan and its runs use.
package net.minecraft;

/**
 * Each item is a plain named object, held in no registry.
 */
public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792("air");
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
    public static final class_1792 field_8069 = new class_1792("tnt_minecart");
    public static final class_1792 field_8545 = new class_1792("shulker_box");
    public static final class_1792 field_8255 = new class_1792("shield");
    public static final class_1792 field_27023 = new class_1792("bundle");
    public static final class_1792 field_8477 = new class_1792("diamond");
    public static final class_1753 field_8102 = new class_1753("bow");

    private class_1802() {}
}
