// Stand-in for Minecraft's Text (class_2561): a literal, or a key looked up in the en_us lang files on the classpath.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    private static Map<String, String> language;
    private final String key;
    private final boolean translatable;

    private class_2561(String key, boolean translatable) {
        this.key = key;
        this.translatable = translatable;
    }

    public static class_2561 method_43470(String literal) { return new class_2561(literal, false); }

    public static class_2561 method_43471(String key) { return new class_2561(key, true); }

    public String getString() {
        return translatable ? language().getOrDefault(key, key) : key;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = class_2561.class.getClassLoader();
                // Only these two namespaces are read. The game loads en_us from every namespace
                // and lays the selected language over it.
                for (String ns : new String[] {"minecraft", "renvovan"}) {
                    Enumeration<URL> files = loader.getResources("assets/" + ns + "/lang/en_us.json");
                    while (files.hasMoreElements()) {
                        try (InputStreamReader in = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                            new Gson().fromJson(in, JsonObject.class).entrySet()
                                    .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                        }
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException("lang files unreadable", e);
            }
        }
        return language;
    }

    @Override
    public String toString() { return getString(); }
}
