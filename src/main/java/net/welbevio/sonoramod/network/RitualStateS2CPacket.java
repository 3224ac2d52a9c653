/*
 * Server-to-client snapshot of one priest's ritual session, built by RitualNetwork.sendState and
 * registered as a client-bound payload in ModNetwork. The priest id and nonce let the receiver
 * tell which session the counters belong to.
 */
package net.welbevio.sonoramod.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Server → Client: ritual-session state for one priest.
 */
public record RitualStateS2CPacket(
        int priestId,
        int nonce,
        boolean active,
        int clicks,
        int ticksLeft
) implements CustomPacketPayload {

    /**
     * Routing key; it must match the TYPE passed to playToClient.
     */
    public static final Type<RitualStateS2CPacket> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("sonoramod", "ritual_state")
    );

    /**
     * Encoded and decoded in declaration order, so the pairs must follow the record components
     * exactly. The counters use VarInt, which stays short for small non-negative values.
     */
    public static final StreamCodec<ByteBuf, RitualStateS2CPacket> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT, RitualStateS2CPacket::priestId,
                    ByteBufCodecs.INT,     RitualStateS2CPacket::nonce,
                    ByteBufCodecs.BOOL,    RitualStateS2CPacket::active,
                    ByteBufCodecs.VAR_INT, RitualStateS2CPacket::clicks,
                    ByteBufCodecs.VAR_INT, RitualStateS2CPacket::ticksLeft,
                    RitualStateS2CPacket::new
            );

    @Override public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
