// Stand-in for NeoForge's ModConfigSpec: the mod's config declares no values.
package net.neoforged.neoforge.common;

public final class ModConfigSpec {
    private ModConfigSpec() {}

    public static final class Builder {
        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }
}
