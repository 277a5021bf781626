// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.comments.CommentLine;
import org.yaml.snakeyaml.comments.CommentType;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.nodes.MappingNode;
import org.yaml.snakeyaml.nodes.Node;
import org.yaml.snakeyaml.nodes.NodeTuple;
import org.yaml.snakeyaml.nodes.ScalarNode;
import org.yaml.snakeyaml.representer.Representer;

/** YAML configuration; parsing and writing, comments included, are handed on to SnakeYAML. */
public class YamlConfiguration extends FileConfiguration {
    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    private static Yaml yaml() {
        // SnakeYAML's default alias and code-point limits and its SafeConstructor are kept, unlike
        // Bukkit, which raises both limits to Integer.MAX_VALUE and deserializes objects through
        // its own constructor; here such objects load as plain maps and so become sections.
        LoaderOptions loader = new LoaderOptions();
        loader.setProcessComments(true);
        DumperOptions dumper = new DumperOptions();
        dumper.setProcessComments(true);
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setIndent(2);
        dumper.setWidth(Integer.MAX_VALUE);
        return new Yaml(new SafeConstructor(loader), new Representer(dumper), dumper, loader);
    }

    @Override
    public String saveToString() {
        Yaml yaml = yaml();
        Map<String, Object> values = toMap(this);
        if (values.isEmpty()) {
            return footerOnly();
        }
        Node node = yaml.represent(values);
        if (node instanceof MappingNode mapping) {
            writeComments(mapping, "");
            if (!options.getHeader().isEmpty() && !mapping.getValue().isEmpty()) {
                Node firstKey = mapping.getValue().getFirst().getKeyNode();
                List<CommentLine> lines = toCommentLines(options.getHeader(), CommentType.BLOCK);
                lines.add(new CommentLine(null, null, "", CommentType.BLANK_LINE));
                if (firstKey.getBlockComments() != null) {
                    lines.addAll(firstKey.getBlockComments());
                }
                firstKey.setBlockComments(lines);
            }
            if (!options.getFooter().isEmpty()) {
                mapping.setEndComments(toCommentLines(options.getFooter(), CommentType.BLOCK));
            }
        }
        java.io.StringWriter text = new java.io.StringWriter();
        yaml.serialize(node, text);
        return text.toString();
    }

    private String footerOnly() {
        StringBuilder text = new StringBuilder();
        for (String line : options.getFooter()) {
            text.append(line == null ? "" : "# " + line).append('\n');
        }
        return text.toString();
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : section.getKeys(false)) {
            Object value = section.get(key, null);
            values.put(key, value instanceof ConfigurationSection child ? toMap(child) : value);
        }
        return values;
    }

    private void writeComments(MappingNode mapping, String prefix) {
        for (NodeTuple tuple : mapping.getValue()) {
            if (!(tuple.getKeyNode() instanceof ScalarNode key)) {
                continue;
            }
            String path = prefix + key.getValue();
            List<String> block = getComments(path);
            if (!block.isEmpty()) {
                key.setBlockComments(toCommentLines(block, CommentType.BLOCK));
            }
            List<String> inline = getInlineComments(path);
            Node value = tuple.getValueNode();
            if (!inline.isEmpty()) {
                (value instanceof MappingNode ? key : value).setInLineComments(toCommentLines(inline, CommentType.IN_LINE));
            }
            if (value instanceof MappingNode child) {
                writeComments(child, path + ".");
            }
        }
    }

    private static List<CommentLine> toCommentLines(List<String> lines, CommentType type) {
        List<CommentLine> result = new ArrayList<>();
        for (String line : lines) {
            result.add(line == null
                    ? new CommentLine(null, null, "", CommentType.BLANK_LINE)
                    : new CommentLine(null, null, line.isEmpty() ? "" : " " + line, type));
        }
        return result;
    }

    private static List<String> fromCommentLines(List<CommentLine> lines) {
        List<String> result = new ArrayList<>();
        if (lines != null) {
            for (CommentLine line : lines) {
                if (line.getCommentType() == CommentType.BLANK_LINE) {
                    result.add(null);
                } else {
                    String value = line.getValue();
                    result.add(value.startsWith(" ") ? value.substring(1) : value);
                }
            }
        }
        return result;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object loaded;
        Node node;
        try {
            Yaml yaml = yaml();
            loaded = yaml.load(contents);
            node = contents.isBlank() ? null : yaml.compose(new StringReader(contents));
        } catch (YAMLException | ClassCastException error) {
            throw new InvalidConfigurationException("Invalid YAML: " + error.getMessage(), error);
        }
        if (loaded != null && !(loaded instanceof Map)) {
            throw new InvalidConfigurationException("Top level is not a map.", null);
        }
        // Removing keys one by one leaves their stored comments in the root's comment map, and
        // readComments replaces only those of keys in the new text, whereas Bukkit drops comments
        // together with the cleared entries.
        for (String key : new ArrayList<>(getKeys(false))) {
            set(key, null);
        }
        if (loaded instanceof Map<?, ?> values) {
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                set(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
        if (options.parseComments() && node instanceof MappingNode mapping) {
            readComments(mapping, "", true);
            options.setFooter(fromCommentLines(mapping.getEndComments()));
        }
    }

    private void readComments(MappingNode mapping, String prefix, boolean top) {
        boolean first = top;
        for (NodeTuple tuple : mapping.getValue()) {
            if (!(tuple.getKeyNode() instanceof ScalarNode key)) {
                continue;
            }
            String path = prefix + key.getValue();
            List<String> block = fromCommentLines(key.getBlockComments());
            if (first) {
                int blank = block.indexOf(null);
                if (blank >= 0) {
                    options.setHeader(block.subList(0, blank));
                    block = new ArrayList<>(block.subList(blank + 1, block.size()));
                }
                first = false;
            }
            setComments(path, block);
            Node value = tuple.getValueNode();
            setInlineComments(path, fromCommentLines((value instanceof MappingNode ? key : value).getInLineComments()));
            if (value instanceof MappingNode child) {
                readComments(child, path + ".", false);
            }
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(file);
        } catch (java.nio.file.NoSuchFileException missing) {
            // no file yet: an empty configuration, as Bukkit gives
        } catch (IOException | InvalidConfigurationException error) {
            // Only NoSuchFileException is silent here, and other failures go to a logger of this
            // name; Bukkit ignores FileNotFoundException and logs through the server logger.
            Logger.getLogger("YamlConfiguration").log(Level.SEVERE, "Cannot load " + file, error);
        }
        return configuration;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            configuration.load(reader);
        } catch (IOException | InvalidConfigurationException error) {
            Logger.getLogger("YamlConfiguration").log(Level.SEVERE, "Cannot load configuration from stream", error);
        }
        return configuration;
    }
}
