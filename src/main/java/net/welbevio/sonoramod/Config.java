package net.welbevio.sonoramod;

import net.neoforged.neoforge.common.ModConfigSpec;

// The mod's config: no values yet, nothing reads one.
public class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    static final ModConfigSpec SPEC = BUILDER.build();
}
