// Stand-in for Minecraft's Language: English texts from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;

public final class Language {
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    /**
     * Only en_us files are read, whichever language is chosen. The game's client loads the
     * selected language on top of en_us.
     */
    private static final Pattern LANG_FILE = Pattern.compile("assets/([^/]+)/lang/en_us\\.json");
    private static final Language INSTANCE = new Language();
    private final Map<String, String> texts = new HashMap<>();

    private Language() {
        ClassLoader loader = Language.class.getClassLoader();
        Set<String> namespaces = new TreeSet<>();
        try {
            for (URL root : Collections.list(loader.getResources("assets"))) {
                if (root.getProtocol().equals("jar")) {
                    ((JarURLConnection) root.openConnection()).getJarFile().stream().forEach(e -> namespace(e.getName(), namespaces));
                } else if (root.getProtocol().equals("file")) {
                    Path dir = Path.of(root.toURI()).getParent();
                    try (Stream<Path> files = Files.walk(dir.resolve("assets"), 3)) {
                        files.forEach(p -> namespace(dir.relativize(p).toString().replace(File.separatorChar, '/'), namespaces));
                    }
                }
            }
            for (String ns : namespaces) {
                for (URL url : Collections.list(loader.getResources("assets/" + ns + "/lang/en_us.json"))) {
                    try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet().forEach(e -> texts.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot read the lang files", e);
        }
    }

    private static void namespace(String path, Set<String> namespaces) {
        Matcher m = LANG_FILE.matcher(path);
        if (m.matches()) namespaces.add(m.group(1));
    }

    public static Language getInstance() { return INSTANCE; }

    public String getOrDefault(String key) { return texts.getOrDefault(key, key); }

    /** Host-internal: the key's text with its %s / %n$s filled from args (components by their text). */
    public String format(String key, Object[] args) {
        Matcher m = ARG.matcher(getOrDefault(key));
        StringBuilder sb = new StringBuilder();
        int next = 0;
        while (m.find()) {
            int i = m.group().equals("%%") ? -1 : m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
            Object arg = i >= 0 && i < args.length ? args[i] : null;
            String s = i < 0 ? "%" : arg == null ? m.group() : arg instanceof Component c ? c.getString() : String.valueOf(arg);
            m.appendReplacement(sb, Matcher.quoteReplacement(s));
        }
        return m.appendTail(sb).toString();
    }
}
