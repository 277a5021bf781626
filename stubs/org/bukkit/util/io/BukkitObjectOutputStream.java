// Stand-in for the Paper API (not served here): only the members this project calls.
package org.bukkit.util.io;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class BukkitObjectOutputStream extends ObjectOutputStream {
    public BukkitObjectOutputStream(OutputStream out) throws IOException {
        // Plain Java serialization; Bukkit's stream also wraps configuration-serializable objects
        // such as item stacks.
        super(out);
    }
}
