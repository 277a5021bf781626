// Stand-in for the Paper server (not served here): a plain host that runs the plug-in in memory.
package standin;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import org.bukkit.NamespacedKey;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/** Persistent data of an item's meta: values by key, copied with the meta. */
public final class StandInDataContainer implements PersistentDataContainer, Serializable {
    private static final long serialVersionUID = 1L;
    private final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    @Override
    public <P, C> boolean has(NamespacedKey key, PersistentDataType<P, C> type) {
        return type.getComplexType().isInstance(values.get(key.toString()));
    }

    @Override
    public <P, C> C get(NamespacedKey key, PersistentDataType<P, C> type) {
        Object value = values.get(key.toString());
        return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
    }

    @Override
    public <P, C> void set(NamespacedKey key, PersistentDataType<P, C> type, C value) {
        // Keeps the value object itself and accepts null; Paper refuses a null value and stores
        // the value converted to its primitive form.
        values.put(key.toString(), value);
    }

    @Override
    public void remove(NamespacedKey key) {
        values.remove(key.toString());
    }

    public StandInDataContainer copy() {
        StandInDataContainer copy = new StandInDataContainer();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StandInDataContainer that && values.equals(that.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
