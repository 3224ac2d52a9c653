package net.welbevio.sonoramod.acessory;

/** Tipos de acessorio e o intervalo de indices de slot que cada um ocupa. No total: 6 slots. */
public enum AccessorySlotType {

    /**
     * Ranges must be contiguous and non-overlapping, and must end at TOTAL: the last one is 5 + 1
     * = 6.
     */
    RING("ring", 0, 2),       // 2 aneis
    BRACELET("bracelet", 2, 2), // 2 pulseiras
    VEST("vest", 4, 1),       // 1 vest
    AMULET("amulet", 5, 1);   // 1 amuleto

    /** Tamanho total do container de acessorios. */
    public static final int TOTAL = 6;

    private final String id;
    private final int first;
    private final int count;

    AccessorySlotType(String id, int first, int count) {
        this.id = id;
        this.first = first;
        this.count = count;
    }

    public String id() { return id; }
    public int first() { return first; }
    public int count() { return count; }

    /** Chave de traducao do nome do slot (ex.: "tooltip.sonoramod.slot.ring"). */
    public String tooltipKey() { return "tooltip.sonoramod.slot." + id; }

    /** {@code true} se o indice absoluto {@code slotIndex} pertence a este tipo. */
    public boolean contains(int slotIndex) {
        // Half-open range: RING (0, 2) holds indices 0 and 1.
        return slotIndex >= first && slotIndex < first + count;
    }

    public static AccessorySlotType ofSlot(int slotIndex) {
        for (AccessorySlotType t : values()) if (t.contains(slotIndex)) return t;
        // Reached for negative indices and for any index of TOTAL or more.
        throw new IllegalArgumentException("Slot de acessorio invalido: " + slotIndex);
    }
}
