// Stand-in for FML's loader: finds the mod and its subscribers on the classpath and fires the loading events in the game's order.
package net.neoforged.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.neoforged.bus.EventBus;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    /**
     * Finds modId values with a regex over the raw text instead of parsing TOML, so a
     * commented-out modId line also counts.
     */
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final List<Object> MODS = new ArrayList<>();

    private ModLoader() { }

    public static List<Object> getMods() { return MODS; }

    public static synchronized void load() throws Exception {
        if (!MODS.isEmpty()) {
            return;
        }
        ClassLoader loader = ModLoader.class.getClassLoader();
        URL toml = loader.getResource("META-INF/neoforge.mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        }
        List<String> modIds = new ArrayList<>();
        try (InputStream in = toml.openStream()) {
            Matcher matcher = MOD_ID.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (matcher.find()) {
                modIds.add(matcher.group(1));
            }
        }
        IEventBus modBus = new EventBus();
        Class<?> modClass = null;
        for (String name : classNames(toml)) {
            Class<?> type;
            try {
                type = Class.forName(name, false, loader);
            } catch (LinkageError | ClassNotFoundException e) {
                continue;
            }
            Mod mod = type.getAnnotation(Mod.class);
            // If several classes carry a matching @Mod, the last one scanned wins and only it is
            // constructed, whereas FML builds each mod.
            if (mod != null && modIds.contains(mod.value())) {
                modClass = type;
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // The modid attribute is ignored here, and only the dist filter applies.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(FMLEnvironment.getDist())) {
                subscribe(type, modBus);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod class for " + modIds);
        }
        modIds.forEach(Language::load);
        MODS.add(construct(modClass, modBus));

        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent(DefaultAttributes.SUPPLIERS));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft != null) {
            modBus.post(new RegisterKeyMappingsEvent(minecraft.options.keyMappings));
            Map<ModelLayerLocation, LayerDefinition> layers = new HashMap<>();
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(layers));
            Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
            modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
            minecraft.entityRenderDispatcher = new EntityRenderDispatcher(providers, layers);
        }
    }

    private static Object construct(Class<?> modClass, IEventBus modBus) throws Exception {
        // Takes the first public constructor and passes the dist for every parameter that is not
        // an IEventBus, whereas FML matches each parameter by its type.
        Constructor<?> constructor = modClass.getConstructors()[0];
        Object[] args = Arrays.stream(constructor.getParameterTypes()).map(p -> p == IEventBus.class ? modBus : FMLEnvironment.getDist()).toArray();
        return constructor.newInstance(args);
    }

    @SuppressWarnings("unchecked")
    private static void subscribe(Class<?> type, IEventBus modBus) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null || !Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Class<? extends Event> eventType = (Class<? extends Event>) method.getParameterTypes()[0];
            IEventBus bus = IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS;
            bus.addListener(annotation.priority(), eventType, event -> {
                try {
                    method.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            });
        }
    }

    // The mod file is the folder or jar that holds its mods.toml.
    private static List<String> classNames(URL toml) throws IOException {
        List<String> names = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            ((JarURLConnection) toml.openConnection()).getJarFile().stream()
                    .filter(e -> e.getName().endsWith(".class")).forEach(e -> names.add(toName(e.getName())));
            return names;
        }
        Path root;
        try {
            root = Path.of(toml.toURI()).getParent().getParent();
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        try (Stream<Path> files = Files.walk(root)) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> names.add(toName(root.relativize(p).toString())));
        }
        return names;
    }

    private static String toName(String file) {
        return file.substring(0, file.length() - ".class".length()).replace('/', '.').replace('\\', '.');
    }
}
