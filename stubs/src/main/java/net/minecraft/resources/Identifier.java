// Stand-in for Minecraft's Identifier: only what Sonora calls.
package net.minecraft.resources;

public final class Identifier {
    private final String namespace, path;

    private Identifier(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
        this.namespace = namespace;
        this.path = path;
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) { return new Identifier(namespace, path); }
    public static Identifier withDefaultNamespace(String path) { return new Identifier("minecraft", path); }
    public static Identifier parse(String s) {
        int i = s.indexOf(':');
        // A leading colon, as in ":stone", throws here, while the game's parse reads an empty
        // namespace as minecraft.
        return i < 0 ? withDefaultNamespace(s) : new Identifier(s.substring(0, i), s.substring(i + 1));
    }

    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof Identifier i && i.namespace.equals(namespace) && i.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
}
