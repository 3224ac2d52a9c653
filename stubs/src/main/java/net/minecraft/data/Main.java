// Stand-in for Minecraft's data Main: loads the mods, posts GatherDataEvent, runs every provider added.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import com.mojang.logging.LogUtils;
import net.minecraft.core.HolderLookup;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public class Main {
    public static void main(String[] args) throws IOException {
        Path out = Path.of("generated");
        // Reads only --output and ignores every other argument; Minecraft's data Main parses
        // options such as --client, --server and --all.
        for (int i = 0; i < args.length - 1; i++) if (args[i].equals("--output")) out = Path.of(args[i + 1]);
        run(out);
    }

    /** Host-internal: the whole data run into DIR; returns the number of files written. */
    public static int run(Path dir) throws IOException {
        ModLoader.loadForData(Dist.CLIENT);
        PackOutput output = new PackOutput(dir);
        GatherDataEvent event = new GatherDataEvent.Client(output, CompletableFuture.completedFuture(HolderLookup.Provider.BUILT_IN));
        ModLoader.modBus().post(event);
        for (DataProvider provider : event.providers()) {
            int before = output.writtenCount();
            provider.run();
            LogUtils.getLogger().info("{}: {} files", provider.getName(), output.writtenCount() - before);
        }
        LogUtils.getLogger().info("Data generation wrote {} files to {}", output.writtenCount(), dir);
        return output.writtenCount();
    }
}
