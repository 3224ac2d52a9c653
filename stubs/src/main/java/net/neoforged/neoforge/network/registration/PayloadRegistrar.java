// Stand-in for NeoForge's PayloadRegistrar: keeps payload codecs and handlers; delivers payloads in-process.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> TO_SERVER = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> TO_CLIENT = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> SERVER_HANDLERS = new HashMap<>();
    private static final Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> CLIENT_HANDLERS = new HashMap<>();

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type, codec);
        SERVER_HANDLERS.put(type, handler);
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super ByteBuf, T> codec) {
        TO_CLIENT.put(type, codec);
        return this;
    }

    public static <T extends CustomPacketPayload> void registerClientHandler(CustomPacketPayload.Type<T> type,
            IPayloadHandler<T> handler) {
        CLIENT_HANDLERS.put(type, handler);
    }

    public static void deliverToServer(ServerPlayer from, CustomPacketPayload payload) {
        deliver(TO_SERVER, SERVER_HANDLERS, from, payload);
    }

    // Only the client whose player it is addressed to receives it.
    public static void deliverToClient(ServerPlayer to, CustomPacketPayload payload) {
        Minecraft mc = Minecraft.getInstance();
        // The payload is dropped silently unless the local client's player is that very player
        // object; NeoForge sends it over that player's own connection.
        if (mc != null && mc.player == to) deliver(TO_CLIENT, CLIENT_HANDLERS, to, payload);
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Map<CustomPacketPayload.Type<?>, StreamCodec<? super ByteBuf, ?>> codecs,
            Map<CustomPacketPayload.Type<?>, IPayloadHandler<?>> handlers, ServerPlayer player, CustomPacketPayload payload) {
        StreamCodec<ByteBuf, Object> codec = (StreamCodec<ByteBuf, Object>) codecs.get(payload.type());
        if (codec == null) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered for this direction");
        IPayloadHandler<Object> handler = (IPayloadHandler<Object>) handlers.get(payload.type());
        if (handler == null) return;
        ByteBuf buf = Unpooled.buffer();
        try {
            codec.encode(buf, payload);
            Object decoded = codec.decode(buf);
            if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
            // The handler runs at once on the sending thread, after an in-process encode and
            // decode; NeoForge by default runs payload handlers on the receiving side's main
            // thread.
            handler.handle(decoded, () -> player);
        } finally {
            buf.release();
        }
    }
}
