// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;

public class YamlConfigurationOptions {
    private boolean parseComments = true;
    private List<String> header = new ArrayList<>();
    private List<String> footer = new ArrayList<>();

    public boolean parseComments() {
        return parseComments;
    }

    public YamlConfigurationOptions parseComments(boolean value) {
        this.parseComments = value;
        return this;
    }

    public List<String> getHeader() {
        // The stored list is returned mutable here, while Bukkit gives unmodifiable header and
        // footer lists.
        return header;
    }

    public YamlConfigurationOptions setHeader(List<String> lines) {
        this.header = lines == null ? new ArrayList<>() : new ArrayList<>(lines);
        return this;
    }

    public List<String> getFooter() {
        return footer;
    }

    public YamlConfigurationOptions setFooter(List<String> lines) {
        this.footer = lines == null ? new ArrayList<>() : new ArrayList<>(lines);
        return this;
    }
}
