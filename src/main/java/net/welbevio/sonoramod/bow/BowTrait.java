package net.welbevio.sonoramod.bow;

/** Traços que um Arco do SonoraMod pode ter (combináveis livremente). */
public enum BowTrait {
    /**
     * In BowEvents, only MULTI reads the extra counts and only FREEZE reads freezeTicks.
     */
    FREEZE,     // Congelamento: lentidão, fraqueza e gelo no acerto
    LEVITATE,   // Zero Gravidade: levitação no acerto
    GRAVITY,    // Gravidade: vórtice que puxa inimigos (3s)
    VOID,       // Buraco Negro: teleporta pro impacto + zera a queda
    HOMING,     // Guiado: persegue alvos à frente
    MULTI       // Rajada Fantasma: clones em leque
}
