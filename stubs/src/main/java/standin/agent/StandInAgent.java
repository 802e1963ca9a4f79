// Part of the stand-in host: stands in for Fabric Loader's Knot mixin bootstrap. As a Java agent
// it boots the real Sponge Mixin, adds the mixin configs named by every fabric.mod.json on the
// class path and applies them to net.minecraft classes as the system class loader loads them.
package standin.agent;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;

public final class StandInAgent {

    private StandInAgent() {
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();

        // 1. Mixin config names from every fabric.mod.json.
        List<String> configNames = readMixinConfigNames(system);

        // 2. Boot Mixin, client side, add the configs.
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        // Without this, Mixin only warns when a mixin's target class is missing, even in a
        // "required" config; with it, a required config fails (others log an error).
        MixinEnvironment.getDefaultEnvironment().setOption(MixinEnvironment.Option.DEBUG_TARGETS, true);
        for (String name : configNames) {
            Mixins.addConfiguration(name);
        }

        // 3. Packages to hand to Mixin: Minecraft plus every mixin package (internal names).
        Set<String> prefixes = new LinkedHashSet<>();
        prefixes.add("net/minecraft/");
        for (Config config : Mixins.getConfigs()) {
            String pkg = config.getConfig().getMixinPackage();
            if (pkg != null && !pkg.isEmpty()) {
                pkg = pkg.replace('.', '/');
                prefixes.add(pkg.endsWith("/") ? pkg : pkg + "/");
            }
        }

        // 4. Enter the DEFAULT phase (package-private in Mixin), else nothing is applied.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        // 5. Apply mixins while the system class loader defines classes.
        IMixinTransformerFactory factory = StandInMixinService.transformerFactory();
        if (factory == null) {
            throw new IllegalStateException("Mixin did not offer an IMixinTransformerFactory to the StandIn service");
        }
        IMixinTransformer transformer = factory.createTransformer();
        inst.addTransformer(new MixinClassFileTransformer(transformer, system, prefixes.toArray(new String[0])));
    }

    private static List<String> readMixinConfigNames(ClassLoader loader) throws Exception {
        List<String> names = new ArrayList<>();
        Enumeration<URL> mods = loader.getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            URL url = mods.nextElement();
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                if (!mod.has("mixins")) {
                    continue;
                }
                for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                    if (entry.isJsonPrimitive()) {
                        names.add(entry.getAsString());
                    } else {
                        JsonObject object = entry.getAsJsonObject();
                        String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
                        if (environment.equals("*") || environment.equals("client")) {
                            names.add(object.get("config").getAsString());
                        }
                    }
                }
            }
        }
        return names;
    }

    private static final class MixinClassFileTransformer implements ClassFileTransformer {

        /** Not a class file: returned when Mixin fails, so the class fails to load. */
        private static final byte[] BROKEN_CLASS = {0, 0, 0, 0};

        private final IMixinTransformer transformer;
        private final ClassLoader system;
        private final String[] prefixes;

        MixinClassFileTransformer(IMixinTransformer transformer, ClassLoader system, String[] prefixes) {
            this.transformer = transformer;
            this.system = system;
            this.prefixes = prefixes;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain protectionDomain, byte[] classfileBuffer) {
            if (loader != system || className == null || classBeingRedefined != null || !matches(className)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                return transformer.transformClassBytes(name, name, classfileBuffer);
            } catch (Throwable t) {
                System.err.println("[StandInAgent] Mixin failed to transform " + name + "; the class will not load:");
                t.printStackTrace(System.err);
                return BROKEN_CLASS;
            }
        }

        private boolean matches(String className) {
            for (String prefix : prefixes) {
                if (className.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}
