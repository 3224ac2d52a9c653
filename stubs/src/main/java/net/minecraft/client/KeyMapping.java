// Stand-in for Minecraft's KeyMapping: a named key whose presses queue until consumed.
package net.minecraft.client;

public class KeyMapping {
    public record Category(String id) {
        public static final Category MISC = new Category("misc");
    }

    private int clickCount;

    public KeyMapping(String name, int defaultKey, Category category) {}

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    // Host-internal: a run queues a press of this key.
    public void press() {
        clickCount++;
    }
}
