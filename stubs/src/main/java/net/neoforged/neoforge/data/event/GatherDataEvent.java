// Stand-in for NeoForge's GatherDataEvent: collects the providers of a data run.
package net.neoforged.neoforge.data.event;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.*;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final List<DataProvider> providers = new ArrayList<>();

    public GatherDataEvent(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.output = output;
        this.lookupProvider = lookupProvider;
    }

    /** Host-internal: the providers added, in order. */
    public List<DataProvider> providers() { return providers; }


    public <T extends DataProvider> T addProvider(T provider) {
        providers.add(provider);
        return provider;
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutput<T> factory) {
        return addProvider(factory.create(output));
    }

    public <T extends DataProvider> T createProvider(DataProviderFromOutputLookup<T> factory) {
        return addProvider(factory.create(output, lookupProvider));
    }

    /** Writes each entry the bootstraps register (configured features) to data/ns/registry-path/name.json. */
    public void createDatapackRegistryObjects(RegistrySetBuilder registries) {
        addProvider(new DataProvider() {
            @Override public void run() throws java.io.IOException {
                for (var registry : registries.entries().entrySet()) {
                    Map<ResourceKey<Object>, Object> values = new LinkedHashMap<>();
                    registry.getValue().run(net.minecraft.data.worldgen.BootstrapContext.into(values));
                    // Every entry is cast to Feature, so in this stub only feature registries can
                    // be written, and any other entry throws ClassCastException; NeoForge
                    // serializes entries of any datapack registry through that registry's codec.
                    for (var e : values.entrySet())
                        output.writeJson("data", registry.getKey().identifier().getPath(), e.getKey().identifier(), Feature.toJson((Feature) e.getValue()));
                }
            }

            @Override public String getName() { return "Registries " + registries.entries().keySet().stream().map(ResourceKey::identifier).toList(); }
        });
    }

    @FunctionalInterface
    public interface DataProviderFromOutput<T extends DataProvider> {
        T create(PackOutput output);
    }

    @FunctionalInterface
    public interface DataProviderFromOutputLookup<T extends DataProvider> {
        T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider);
    }

    public static class Client extends GatherDataEvent {
        public Client(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) { super(output, lookupProvider); }
    }
}
