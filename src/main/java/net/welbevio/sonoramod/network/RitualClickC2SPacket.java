/*
 * Client-to-server ritual click, sent through RitualNetwork.sendClick and delivered to the handler
 * that ModNetwork registers for TYPE, which passes both fields to HollowPriest.
 */
package net.welbevio.sonoramod.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Client → Server: a click in the ritual. Carries the priest entity id and a
 * nonce identifying the ritual session.
 */
public record RitualClickC2SPacket(int priestId, int nonce) implements CustomPacketPayload {

    /**
     * Routing key; it must match the TYPE given to playToServer, and type() returns it.
     */
    public static final Type<RitualClickC2SPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("sonoramod", "ritual_click")
    );

    /**
     * The pairs must stay in constructor order. The id is a VarInt, and the nonce is a fixed
     * four-byte int, so any 32-bit value, negative included, keeps the same size.
     */
    public static final StreamCodec<ByteBuf, RitualClickC2SPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, RitualClickC2SPacket::priestId,
                    ByteBufCodecs.INT,     RitualClickC2SPacket::nonce,
                    RitualClickC2SPacket::new
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
