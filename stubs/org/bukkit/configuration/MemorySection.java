// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A section of values held in memory; paths use '.' between keys. Comments are kept on the root, by full path. */
public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final MemorySection root;
    private final String path;
    private final String name;
    /**
     * Comments are stored by full path whether or not a value exists there, unlike Bukkit, which
     * keeps them with the stored entry; so here they survive set(path, null) and may be set for
     * paths never given a value.
     */
    private final Map<String, List<String>> comments;
    private final Map<String, List<String>> inlineComments;

    protected MemorySection() {
        this.root = this;
        this.path = "";
        this.name = "";
        this.comments = new LinkedHashMap<>();
        this.inlineComments = new LinkedHashMap<>();
    }

    protected MemorySection(MemorySection parent, String name) {
        this.root = parent.root;
        this.name = name;
        this.path = parent.path.isEmpty() ? name : parent.path + "." + name;
        this.comments = root.comments;
        this.inlineComments = root.inlineComments;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof MemorySection child) {
                for (String sub : child.getKeys(true)) {
                    keys.add(entry.getKey() + "." + sub);
                }
            }
        }
        return keys;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (String key : getKeys(deep)) {
            values.put(key, get(key));
        }
        return values;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        return get(path, null) != null;
    }

    @Override
    public String getCurrentPath() {
        return path;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Configuration getRoot() {
        return root instanceof Configuration configuration ? configuration : null;
    }

    protected Object getDefault(String path) {
        Configuration defaults = root instanceof Configuration configuration ? configuration.getDefaults() : null;
        if (defaults == null) {
            return null;
        }
        return defaults.get(this.path.isEmpty() ? path : this.path + "." + path);
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty()) {
            return this;
        }
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object value = map.get(path);
            return value == null ? def : value;
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof MemorySection section ? section.get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Cannot set to an empty path");
        }
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String head = path.substring(0, dot);
            Object child = map.get(head);
            if (!(child instanceof MemorySection)) {
                if (value == null) {
                    return;
                }
                child = createSection(head);
            }
            ((MemorySection) child).set(path.substring(dot + 1), value);
            return;
        }
        if (value == null) {
            map.remove(path);
        } else if (value instanceof Map<?, ?> values) {
            // A Map becomes a child section here, while Bukkit's set stores the Map object itself
            // and only its YAML loading turns maps into sections.
            createSection(path, values);
        } else {
            map.put(path, value);
        }
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            String head = path.substring(0, dot);
            Object child = map.get(head);
            ConfigurationSection section = child instanceof MemorySection existing ? existing : createSection(head);
            return section.createSection(path.substring(dot + 1));
        }
        MemorySection section = new MemorySection(this, path);
        map.put(path, section);
        return section;
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            section.set(String.valueOf(entry.getKey()), entry.getValue());
        }
        return section;
    }

    @Override
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        // With 0 as the fallback, get never consults the defaults set by setDefaults, so a value
        // present only there is missed; Bukkit falls back to the default's number, and the same
        // holds for getBoolean, getDouble and getLong without a fallback.
        return getInt(path, 0);
    }

    @Override
    public int getInt(String path, int def) {
        return get(path, def) instanceof Number number ? number.intValue() : def;
    }

    @Override
    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        return get(path, def) instanceof Boolean value ? value : def;
    }

    @Override
    public double getDouble(String path) {
        return getDouble(path, 0);
    }

    @Override
    public double getDouble(String path, double def) {
        return get(path, def) instanceof Number number ? number.doubleValue() : def;
    }

    @Override
    public long getLong(String path) {
        return getLong(path, 0L);
    }

    @Override
    public long getLong(String path, long def) {
        return get(path, def) instanceof Number number ? number.longValue() : def;
    }

    @Override
    public List<?> getList(String path) {
        return get(path) instanceof List<?> list ? list : null;
    }

    @Override
    public List<?> getList(String path, List<?> def) {
        return get(path, def) instanceof List<?> list ? list : def;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object item : list) {
                if (item instanceof String || item instanceof Number || item instanceof Boolean || item instanceof Character) {
                    result.add(item.toString());
                }
            }
        }
        return result;
    }

    @Override
    public List<Integer> getIntegerList(String path) {
        List<Integer> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null) {
            for (Object item : list) {
                // A Character item is skipped here; Bukkit adds its char code.
                if (item instanceof Number number) {
                    result.add(number.intValue());
                } else if (item instanceof String text) {
                    try {
                        result.add(Integer.valueOf(text.trim()));
                    } catch (NumberFormatException ignored) {
                        // not a number: skipped, as Bukkit does
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value != null) {
            return value instanceof ConfigurationSection section ? section : null;
        }
        return getDefault(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    private String fullPath(String path) {
        return this.path.isEmpty() ? path : this.path + "." + path;
    }

    @Override
    public List<String> getComments(String path) {
        return Collections.unmodifiableList(comments.getOrDefault(fullPath(path), List.of()));
    }

    @Override
    public List<String> getInlineComments(String path) {
        return Collections.unmodifiableList(inlineComments.getOrDefault(fullPath(path), List.of()));
    }

    @Override
    public void setComments(String path, List<String> lines) {
        put(comments, fullPath(path), lines);
    }

    @Override
    public void setInlineComments(String path, List<String> lines) {
        put(inlineComments, fullPath(path), lines);
    }

    private static void put(Map<String, List<String>> target, String path, List<String> lines) {
        if (lines == null || lines.isEmpty()) {
            target.remove(path);
        } else {
            target.put(path, new ArrayList<>(lines));
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + path + "']";
    }
}
