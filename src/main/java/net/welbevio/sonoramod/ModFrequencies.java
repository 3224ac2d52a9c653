/*
 * Three tuning frequencies, each with a display name and a short description shown by the tuning
 * wand.
 */
package net.welbevio.sonoramod;

public enum ModFrequencies {
    ALPHA("Alpha", "Low - Tuning"),
    BETA("Beta", "Medium - Stabilization"),
    GAMMA("Gamma", "High - Resonance");

    private final String name;
    private final String description;

    ModFrequencies(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getName() { return name; }
    public String getDescription() { return description; }

    public ModFrequencies next() {
        ModFrequencies[] values = values();
        // Wraps around: GAMMA has ordinal 2, (2 + 1) % 3 = 0, giving ALPHA.
        return values[(this.ordinal() + 1) % values.length];
    }
}
