// Stand-in for the loader toolchain's remapping to Mojang names.
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class Remap {
    public static void main(String[] args) throws Exception {
        // Each line: an intermediary name and the Mojang name that replaces it, applied in order.
        List<String[]> names = new ArrayList<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) names.add(line.trim().split("\\s+"));
        for (int i = 2; i < args.length; i++) {
            Path root = Path.of(args[i]);
            for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".java")).toList()) {
                String rel = root.relativize(file).toString().replace('\\', '/');
                if (rel.contains("/fabric/") || rel.endsWith("block/AddonDetailProvider.java")) continue;
                String text = Files.readString(file);
                String name = rel.substring(0, rel.length() - 5).replace('/', '.');
                // The NeoForge sources are written in Mojang names already and are copied as they are.
                if (!rel.contains("/neoforge/")) {
                    text = remap(text, names);
                    name = remap(name, names);
                    text = text.replaceFirst("package [\\w.]+;", "package " + name.substring(0, name.lastIndexOf('.')) + ";");
                }
                Path target = Path.of(args[1], name.replace('.', '/') + ".java");
                Files.createDirectories(target.getParent());
                Files.writeString(target, text);
            }
        }
    }

    private static String remap(String text, List<String[]> names) {
        for (String[] name : names) text = text.replaceAll("\\b" + name[0].replace(".", "\\.") + "\\b", name[1]);
        return text;
    }
}
