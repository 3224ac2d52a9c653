/*
 * Gives each player a guide book the first time they log in. A boolean attachment records whether
 * the book was handed out; it is false by default, saved with the player and copied on death. The
 * attachment register must be attached to the mod event bus through register before RECEIVED can
 * be read. On login the book is decoded from a JSON resource in the jar, and the flag is set only
 * when decoding produced a non-empty stack.
 */
package net.welbevio.sonoramod;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Livro dado logo no primeiro login: uma cópia é dada a cada jogador que nunca o recebeu
 * (guardada como attachment persistente para sobreviver à morte).
 */
@EventBusSubscriber(modid = SonoraMod.MODID)
public final class GuideBook {

    /**
     * The leading slash makes the lookup start at the classpath root rather than in this class's
     * package.
     */
    private static final String BOOK_FILE = "/data/" + SonoraMod.MODID + "/guide/guide_book.json";

    private GuideBook() {
    }

    public static final DeferredRegister<AttachmentType<?>> ATTACHMENTS =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, SonoraMod.MODID);

    public static final Supplier<AttachmentType<Boolean>> RECEIVED =
            ATTACHMENTS.register("guide_received", () -> AttachmentType.builder(() -> false)
                    .serialize(Codec.BOOL.fieldOf("received"))
                    .copyOnDeath()
                    .build());

    public static void register(IEventBus modEventBus) {
        ATTACHMENTS.register(modEventBus);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || player.getData(RECEIVED.get())) {
            return;
        }
        ItemStack book = createBook(player.level().registryAccess());
        // A missing or unreadable file yields an empty stack, and returning before the flag is set
        // means the next login tries again.
        if (book.isEmpty()) {
            return;
        }
        player.setData(RECEIVED.get(), true);
        // When the book does not fit in the inventory, it is dropped at the player instead.
        if (!player.getInventory().add(book)) {
            player.drop(book, false, Prediction.SERVER_ONLY);
        }
    }

    /** Constrói o livro a partir do ficheiro JSON incluído no jar. */
    public static ItemStack createBook(HolderLookup.Provider registries) {
        try (var in = GuideBook.class.getResourceAsStream(BOOK_FILE)) {
            if (in == null) {
                SonoraMod.LOGGER.error("Guia da Sonora: ficheiro {} nao encontrado", BOOK_FILE);
                return ItemStack.EMPTY;
            }
            JsonElement json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            // The registry-aware serialization context lets the codec resolve registry entries
            // named in the JSON. When only a partial result can be decoded, the error is logged
            // and that partial stack is still returned.
            return ItemStack.CODEC.parse(registries.createSerializationContext(JsonOps.INSTANCE), json)
                    .resultOrPartial(err -> SonoraMod.LOGGER.error("Guia da Sonora invalido: {}", err))
                    .orElse(ItemStack.EMPTY);
        } catch (IOException e) {
            SonoraMod.LOGGER.error("Guia da Sonora: erro a ler o livro", e);
            return ItemStack.EMPTY;
        }
    }
}
