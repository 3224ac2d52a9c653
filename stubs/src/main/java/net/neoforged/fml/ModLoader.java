// Stand-in for NeoForge's mod loader (FML): finds mods by their neoforge.mods.toml, builds them and posts the load events.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"");
    /**
     * One shared mod bus serves every mod, and events posted on it reach the listeners of all
     * mods; NeoForge gives each mod container its own bus.
     */
    private static final IEventBus MOD_BUS = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private static final Map<String, ModContainer> CONTAINERS = new LinkedHashMap<>();
    private static final List<Class<?>> CLASSES = new ArrayList<>();
    private static final Set<Class<?>> CONSTRUCTED = new HashSet<>();
    private static final Set<Class<?>> SUBSCRIBED = new HashSet<>();
    private static final Set<Dist> LOADED = EnumSet.noneOf(Dist.class);

    private ModLoader() {}

    public static IEventBus modBus() {
        return MOD_BUS;
    }

    public static ModContainer container(String modId) {
        return CONTAINERS.get(modId);
    }

    public static synchronized IEventBus load(Dist dist) {
        // Each dist loads at most once, and both dists may load in one process, with the second
        // reusing the first one's registrations; FML runs only one physical side per process.
        if (!LOADED.add(dist)) return MOD_BUS;
        boolean first = prepare(dist);
        if (first) {
            MOD_BUS.post(new EntityAttributeCreationEvent());
            MOD_BUS.post(new RegisterSpawnPlacementsEvent());
            MOD_BUS.post(new RegisterPayloadHandlersEvent());
            // These are posted one after another on the calling thread, whereas FML dispatches its
            // setup events to mods in parallel.
            MOD_BUS.post(new FMLCommonSetupEvent());
        }
        if (dist == Dist.CLIENT) {
            MOD_BUS.post(new FMLClientSetupEvent());
            MOD_BUS.post(new RegisterKeyMappingsEvent());
            MOD_BUS.post(new RegisterMenuScreensEvent());
            MOD_BUS.post(new EntityRenderersEvent.RegisterLayerDefinitions());
            MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers());
            MOD_BUS.post(new RegisterClientPayloadHandlersEvent());
        }
        return MOD_BUS;
    }

    public static synchronized IEventBus loadForData(Dist dist) {
        if (LOADED.isEmpty()) prepare(dist);
        return MOD_BUS;
    }

    private static boolean prepare(Dist dist) {
        boolean first = CLASSES.isEmpty();
        if (first) scan();
        CLASSES.stream().filter(c -> c.isAnnotationPresent(Mod.class))
                .sorted(Comparator.comparingInt(c -> c.getAnnotation(Mod.class).dist().length == 1 ? 1 : 0))
                .filter(c -> Arrays.asList(c.getAnnotation(Mod.class).dist()).contains(dist) && CONSTRUCTED.add(c))
                .forEach(c -> construct(c, CONTAINERS.get(c.getAnnotation(Mod.class).value()), dist));
        for (Class<?> c : CLASSES) {
            EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
            if (sub != null && CONTAINERS.containsKey(sub.modid()) && Arrays.asList(sub.value()).contains(dist) && SUBSCRIBED.add(c))
                subscribe(c);
        }
        if (first) {
            // Only these registries get a RegisterEvent; NeoForge fires one for every registry.
            for (var key : List.of(Registries.SOUND_EVENT, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM,
                    Registries.CREATIVE_MODE_TAB, Registries.MENU, NeoForgeRegistries.Keys.ATTACHMENT_TYPES, Registries.FEATURE_TYPE))
                MOD_BUS.post(new RegisterEvent(key));
        }
        return first;
    }

    private static void scan() {
        ClassLoader loader = ModLoader.class.getClassLoader();
        try {
            for (URL url : java.util.Collections.list(loader.getResources(MODS_TOML))) {
                List<String> ids = modIds(url);
                ids.forEach(id -> CONTAINERS.putIfAbsent(id, new ModContainer(id)));
                for (String name : classNames(url)) {
                    try {
                        CLASSES.add(Class.forName(name, false, loader));
                    } catch (LinkageError | ClassNotFoundException ignored) {
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not scan for mods", e);
        }
        CLASSES.removeIf(c -> {
            Mod mod = c.getAnnotation(Mod.class);
            return mod != null && !CONTAINERS.containsKey(mod.value());
        });
    }

    private static List<String> modIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        String section = "";
        try (InputStream in = toml.openStream()) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
                if (line.trim().startsWith("[")) section = line.trim();
                Matcher m = MOD_ID.matcher(line);
                if (section.equals("[[mods]]") && m.find()) ids.add(m.group(1));
            }
        }
        return ids;
    }

    private static Set<String> classNames(URL toml) throws IOException {
        Set<String> names = new TreeSet<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream()
                    .forEach(e -> addClassName(names, e.getName()));
            return names;
        }
        try {
            Path root = Paths.get(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(p -> addClassName(names, root.relativize(p).toString().replace('\\', '/')));
            }
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        return names;
    }

    private static void addClassName(Set<String> names, String path) {
        if (path.endsWith(".class") && !path.endsWith("module-info.class"))
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
    }

    private static void construct(Class<?> modClass, ModContainer container, Dist dist) {
        for (Constructor<?> ctor : modClass.getDeclaredConstructors()) {
            Object[] args = new Object[ctor.getParameterCount()];
            Class<?>[] types = ctor.getParameterTypes();
            boolean fits = true;
            for (int i = 0; i < args.length; i++) {
                if (types[i] == IEventBus.class) args[i] = MOD_BUS;
                else if (types[i] == ModContainer.class) args[i] = container;
                else if (types[i] == Dist.class) args[i] = dist;
                else fits = false;
            }
            if (!fits) continue;
            try {
                ctor.setAccessible(true);
                ctor.newInstance(args);
                return;
            } catch (InvocationTargetException e) {
                throw new IllegalStateException("Failed to construct mod " + container.getModId() + " (" + modClass.getName() + ")", e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException(modClass.getName() + " has no constructor taking IEventBus, ModContainer or Dist");
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> c) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent se = m.getAnnotation(SubscribeEvent.class);
            if (se == null || !Modifier.isStatic(m.getModifiers())) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException(m + " must take exactly one Event");
            Class<Event> type = (Class<Event>) m.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(type) ? MOD_BUS : NeoForge.EVENT_BUS;
            bus.addListener(se.priority(), se.receiveCanceled(), type, listener(m));
        }
    }

    private static Consumer<Event> listener(Method m) {
        try {
            m.setAccessible(true);
            MethodHandle handle = MethodHandles.lookup().unreflect(m);
            return event -> {
                try {
                    handle.invoke(event);
                } catch (RuntimeException | Error e) {
                    throw e;
                } catch (Throwable t) {
                    throw new IllegalStateException(t);
                }
            };
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
