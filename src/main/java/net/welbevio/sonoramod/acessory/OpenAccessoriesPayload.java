/*
 * Carries a client request to open the accessories screen, with no data, as one shared instance
 * under the sonoramod:open_accessories id.
 */
package net.welbevio.sonoramod.acessory;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Cliente pede para abrir a tela de acessórios.
 *
 * Payload sem dados: uma única instância, codificada como unidade.
 */
public final class OpenAccessoriesPayload implements CustomPacketPayload {

    public static final OpenAccessoriesPayload INSTANCE = new OpenAccessoriesPayload();

    public static final Type<OpenAccessoriesPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("sonoramod", "open_accessories"));

    /**
     * The unit codec writes no bytes and decodes every packet back to INSTANCE.
     */
    public static final StreamCodec<ByteBuf, OpenAccessoriesPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    /**
     * The private constructor keeps INSTANCE the only object.
     */
    private OpenAccessoriesPayload() {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
