// Stand-in for NeoForge's RegisterKeyMappingsEvent: collects the mods' key mappings.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public RegisterKeyMappingsEvent() {
    }

    public void register(KeyMapping key) {
        MAPPINGS.add(key);
    }

    // Host-internal: every registered key mapping.
    public static List<KeyMapping> mappings() {
        return MAPPINGS;
    }
}
