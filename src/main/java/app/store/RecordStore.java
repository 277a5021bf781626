/*
 * Persists session records to a YAML file in the plugin's data folder and reads them back into a
 * map keyed by UUID. loadRecords walks the direct children of one configuration section and turns
 * each child key and its sub-fields into a SessionData, skipping any entry whose key or stored
 * UUID text fails to parse. saveRecords builds a fresh configuration from the given records and
 * writes it over the file. Every file name, section path, field suffix and log prefix is produced
 * at run time by the decodeString accessors, which XOR characters in a and cache each result in
 * its own Linkage.cells slot, so only the first call of each accessor does the work.
 */
package app.store;

import session.SessionData;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 记录持久化层，负责记录的读取与写入。
 * <p>数据以 UUID 字符串作为键名存入 YAML 的一个配置节，下设各字段子键。
 */
public final class RecordStore {

    /**
     * Supplies the data folder for the file location and the logger for every warning this class
     * writes.
     */
    private final JavaPlugin plugin;
    /**
     * Fixed at construction, so loadRecords and saveRecords always read and write the same file.
     */
    private final File dataFile;

    public RecordStore(JavaPlugin plugin) {
        this.plugin = plugin;
        // The file name comes from decodeString0, so the first RecordStore built resolves and
        // caches that string in slot 0.
        this.dataFile = new File(plugin.getDataFolder(), decodeString0());
    }

    /** 从 YAML 文件加载所有记录 */
    public Map<UUID, SessionData> loadRecords() {
        // A LinkedHashMap keeps records in the order the section yields its keys; a missing file
        // or missing section returns this empty map rather than null.
        Map<UUID, SessionData> records = new LinkedHashMap<>();
        if (!dataFile.exists()) return records;

        YamlConfiguration config = YamlConfiguration.loadConfiguration(dataFile);
        // A file without this section yields null here, and the method returns an empty map
        // instead of failing.
        ConfigurationSection section = config.getConfigurationSection(decodeString1());
        if (section == null) return records;

        // getKeys(false) returns only direct children, so each key is one record, and its fields
        // are reached by appending a decoded suffix to the key.
        for (String key : section.getKeys(false)) {
            try {
                // UUID.fromString throws IllegalArgumentException on a malformed key, which the
                // catch below turns into a warning and a skipped entry; hex case is ignored, so
                // keys that differ only in case collapse into one UUID.
                UUID ownerId = UUID.fromString(key);
                // Absent fields fall back to 0, 0L, false, an empty string or a decoded default. A
                // non-blank but malformed UUID field makes parseUuid throw, which drops the whole
                // record. getIntegerList feeds a LinkedHashSet that removes repeated values while
                // keeping first-seen order, so [3, 1, 3] becomes {3, 1}.
                SessionData data = new SessionData(
                        ownerId,
                        parseUuid(section.getString(key + decodeString2())),
                        section.getString(key + decodeString3(), decodeString4()),
                        parseUuid(section.getString(key + decodeString5())),
                        section.getString(key + decodeString6(), ""),
                        section.getDouble(key + decodeString7(), 0),
                        section.getLong(key + decodeString8(), 0L),
                        section.getLong(key + decodeString9(), 0L),
                        section.getLong(key + decodeString10(), 0L),
                        section.getBoolean(key + decodeString11(), false),
                        new LinkedHashSet<>(section.getIntegerList(key + decodeString12()))
                );
                // A later key that parses to the same UUID replaces the earlier record.
                records.put(ownerId, data);
            } catch (IllegalArgumentException e) {
                // The raw key is logged after a decoded prefix and the loop moves on, so one bad
                // entry never stops the remaining records from loading.
                plugin.getLogger().warning(decodeString13() + key);
            }
        }
        return records;
    }

    /** 将当前所有记录写入 YAML 文件 */
    public void saveRecords(Collection<SessionData> records) {
        // Starting from an empty configuration means the saved file holds exactly the given
        // records; anything in the old file but not in the collection is gone after save.
        YamlConfiguration config = new YamlConfiguration();

        for (SessionData data : records) {
            // The path is a decoded prefix, the region id, then a decoded suffix; two records with
            // equal region ids map to the same path, so the later one's fields overwrite the
            // earlier one's.
            String key = decodeString15() + data.getRegionId() + decodeString14();
            // A null UUID is written as an empty string, which parseUuid reads back as null, so a
            // missing id survives a save and load round trip.
            config.set(key + decodeString16(), data.getOwnerId() == null ? "" : data.getOwnerId().toString());
            config.set(key + decodeString17(), data.getName());
            // Uses the same empty-string encoding for null as the field above, so loadRecords
            // restores it as null.
            config.set(key + decodeString18(), data.getHolderId() == null ? "" : data.getHolderId().toString());
            config.set(key + decodeString19(), data.getHolderName());
            // Numbers and the boolean are stored as plain YAML values and read back with
            // getDouble, getLong and getBoolean.
            config.set(key + decodeString20(), data.getRate());
            config.set(key + decodeString21(), data.getDuration());
            config.set(key + decodeString22(), data.getStartTime());
            config.set(key + decodeString23(), data.getEndTime());
            config.set(key + decodeString24(), data.isActive());
            // The slot set is stored as a list in its iteration order, which loadRecords rebuilds
            // into an ordered set.
            config.set(key + decodeString25(), data.getSlots().stream().toList());
        }

        // getParentFile returns null for a path with no parent, and the null check skips directory
        // creation in that case.
        File parent = dataFile.getParentFile();
        if (parent != null && !parent.exists()) {
            // A failed mkdirs is only logged; the save below is still attempted, and any
            // IOException it raises is logged separately.
            boolean created = parent.mkdirs();
            if (!created) {
                plugin.getLogger().warning(decodeString26() + parent.getAbsolutePath());
            }
        }

        try {
            // Writes the whole configuration to dataFile, replacing its previous contents.
            config.save(dataFile);
        } catch (IOException e) {
            // The IOException is logged and not rethrown, so a caller cannot tell from this method
            // that the write failed.
            plugin.getLogger().warning(decodeString27() + e.getMessage());
        }
    }

    /**
     * Null or blank text maps to null, matching the empty string saveRecords writes for a null id.
     * Any other text must be a valid UUID, or fromString throws IllegalArgumentException, which
     * loadRecords catches per record.
     */
    private UUID parseUuid(String str) {
        return (str == null || str.isBlank()) ? null : UUID.fromString(str);
    }



    /**
     * The key mixes a constant with the hash of the fully qualified class name, so renaming the
     * class or moving its package changes hashKey and with it every string the accessors return.
     */
    private static int hashKey = (25839 + 27324) ^ 0xa41f30af ^ RecordStore.class.getName().hashCode();
    /**
     * Matches bootstrapType and is reached through bootstrapHandle and Linkage.site. The returned
     * text depends only on str, factor, max, length and hashKey.
     */
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type, String str, int factor, int max, int length) {
        final char[] chars = str.toCharArray();
        // The same offset applies to every character: a 13-character string with length 3, as in
        // decodeString0, gives 39.
        final int offset = chars.length * length;
        // XOR is its own inverse, so running the loop twice with the same arguments restores the
        // input, and the char cast keeps only the low 16 bits. The i >> max term adds nothing
        // while i is below 2^max: in decodeString0, max is 6 and i stays under 13, so it is always
        // 0.
        for (int i = 0; i < chars.length; i++) {
            // 每个字符依次与密钥、位置乘积、位置右移值及偏移量异或
            chars[i] = (char)(chars[i] ^
                    (hashKey ^ (i * factor)) ^
                    (i >> max) ^
                    offset
            );
        }
        // A constant handle of type ()String matches emptyType, which Linkage.site checks, and a
        // ConstantCallSite's target cannot be replaced, so a cached string never changes.
        return new ConstantCallSite(MethodHandles.constant(String.class, new String(chars)));
    }

    /**
     * Each accessor follows the same pattern: on first use it builds a call site from its encoded
     * text and three ints and stores it in its own slot, and every later call invokes the stored
     * site. If threads race, keep keeps only the first result, and a LinkageError is stored too,
     * so every later call rethrows it.
     */
    private static String decodeString0(){
        // Slot indices are unique per accessor and must stay below the 29 cells; slot 1 belongs to
        // bootstrapHandle.
        int counter = 0;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                // bootstrapHandle is called inside this try, so a cached failure from slot 1 is
                // caught and stored in this slot as well. The arguments after the handle line up
                // with the parameters of a.
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cc2\u5cd0\u5cd4\u5ccb\u5c89\u5ccd\u5ccf\u5ce7\u5cf9\u5cb3\u5cfb\u5cea\u5ce0", 5, 6, 3), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            // invokeExact needs the call shape to be exactly ()String; the String cast and empty
            // argument list provide that, and any other shape throws WrongMethodTypeException.
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            // pass rethrows the Throwable unwrapped, so a cached LinkageError reaches the caller
            // unchanged.
            throw Linkage.pass(t);
        }
    }

    /**
     * Resolves the static method a once and caches the handle in slot 1, shared by every accessor.
     */
    private static MethodHandle bootstrapHandle() {
        int counter = 1;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, MethodHandles.lookup().findStatic(RecordStore.class,
                        "a", bootstrapType()), null);
            } catch (ReflectiveOperationException e) {
                // Mapping the checked exception to a LinkageError lets it be cached and rethrown
                // through Linkage.get like any other failure.
                shared = Linkage.keep(counter, null, Linkage.failure(e));
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        // get rethrows the cached error when resolution failed, so every later call fails the same
        // way.
        return (MethodHandle) shared.get();
    }

    /**
     * Must list the parameters of a in order; any mismatch makes findStatic throw
     * NoSuchMethodException, which failure maps to NoSuchMethodError.
     */
    private static MethodType bootstrapType() {
        return MethodType.methodType(CallSite.class, new Class<?>[]{ 
                MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class});
    }

    /**
     * The ()String type that Linkage.site compares against and that every invokeExact call depends
     * on.
     */
    private static MethodType emptyType() {
        return MethodType.methodType(String.class, new Class<?>[]{});
    }

    /**
     * Gives the section path loadRecords reads; its factor, max and length must stay paired with
     * this encoded text, since changing any one of them changes the output.
     */
    private static String decodeString1(){
        int counter = 2;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c44\u5c55\u5c5d\u5c4d\u5c41\u5c46\u5c61", 6, 4, 23), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives the text placed before the region id when saveRecords builds a record path.
     */
    private static String decodeString15(){
        int counter = 16;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c3d\u5c21\u5c3e\u5c07\u5c0d\u5c17\u5c7f\u5c2d", 11, 2, 27), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives a field suffix appended to each record key in loadRecords.
     */
    private static String decodeString2(){
        int counter = 3;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c11\u5c54\u5c40\u5c5d\u5c4a\u5c59", 4, 5, 28), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString3(){
        int counter = 4;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c1c\u5c50\u5c5f\u5c7b\u5c62\u5c00\u5c50\u5c06\u5c39\u5c28\u5cd7", 13, 2, 15), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives the default for a text field when loadRecords finds it missing.
     */
    private static String decodeString4(){
        int counter = 5;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c99\u5ca0\u5ca2\u5ca5\u5ca9\u5cb3\u5cad", 2, 1, 13), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString5(){
        int counter = 6;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cd0\u5c85\u5c89\u5c8b\u5cae\u5cb6\u5cba", 9, 4, 15), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString6(){
        int counter = 7;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cd9\u5c84\u5c90\u5c9a\u5c86\u5c96\u5c82\u5cdc\u5c93\u5c9d\u5c92\u5c9b", 1, 2, 8), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString7(){
        int counter = 8;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c29\u5c70\u5c7b\u5c7b\u5c78\u5c41", 7, 3, 24), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives the text placed after the region id in a record path. With one character and length
     * 11, the offset is 11, and both i * factor and i >> max are 0, so only hashKey ^ 11 is
     * applied.
     */
    private static String decodeString14(){
        int counter = 15;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cb2", 9, 5, 11), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives another field suffix; with 16 characters and max 6, the shift term stays 0 throughout.
     */
    private static String decodeString8(){
        int counter = 9;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c69\u5c26\u5c38\u5c3a\u5c32\u5c2a\u5c30\u5c0b\u5c01\u5c47\u5c18\u5c19\u5c17\u5c6a\u5c68\u5c7f", 5, 6, 13), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString9(){
        int counter = 10;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cf4\u5caf\u5ca2\u5ca9\u5cb0\u5cb0\u5c9b\u5c94\u5cc7\u5c8d\u5c92", 6, 5, 7), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString10(){
        int counter = 11;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cd7\u5c98\u5c89\u5c85\u5c81\u5c9e\u5c85\u5c97\u5cf6\u5cbe\u5ca7", 4, 2, 10), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString11(){
        int counter = 12;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c09\u5c44\u5c56\u5c55\u5c41\u5c01\u5c58\u5c4d\u5c5b\u5c52\u5c46", 2, 2, 16), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString12(){
        int counter = 13;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cc1\u5c89\u5c90\u5c83\u5ca6\u5ca1\u5cb6\u5cb2\u5ccb\u5c8a\u5cd7\u5cd8\u5cfa\u5cf5\u5cec", 8, 5, 8), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives the warning prefix logged before a key that failed to parse.
     */
    private static String decodeString13(){
        int counter = 14;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5e66\u5e53\u5e57\u5e5b\u5e4f\u5e4a\u5e4a\u5e55\u5e04\u5e42\u5e45\u5e02\u5e5e\u5e4b\u5e46\u5e5e\u5e75\u5e36\u5e79\u5e7c\u5e6a\u5eff\u5e74\u5e73\u5e60\u5e69\u5e20\u5e67\u5e62\u5e2e\u5e7a\u5e6f\u5e1a\u5e02\u5e5d\u5e16\u5e1d\u5e0a\u5e19\u5e54\u5e1d\u5e0b\u5e0c\u5e58\u5e4c", 2, 6, 15), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * The suffixes from here through decodeString25 name the ten fields saveRecords writes under
     * each record path.
     */
    private static String decodeString16(){
        int counter = 17;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5ce6\u5cf2\u5cff\u5cc8\u5ccb", 12, 6, 6), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString17(){
        int counter = 18;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c9c\u5c89\u5c87\u5cb1\u5cb4\u5c9e\u5cd2\u5cc8\u5cf4\u5ce1", 13, 2, 10), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString18(){
        int counter = 19;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5c4d\u5c5c\u5c5d\u5c59\u5c42\u5c53", 6, 3, 28), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString19(){
        int counter = 20;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cc9\u5cdc\u5cd1\u5cc9\u5cd6\u5cc3\u5c9a\u5cdb\u5cca\u5cc4\u5cca", 2, 6, 4), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString20(){
        int counter = 21;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5cdb\u5cd1\u5cd2\u5cd0\u5cef", 8, 2, 12), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * With max 1, i >> 1 is non-zero from i = 2 onward, so unlike most accessors here, the shift
     * term changes every character after the first two.
     */
    private static String decodeString21(){
        int counter = 22;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5dee\u5df1\u5de5\u5dc0\u5dc4\u5da7\u5db2\u5d85\u5dd3\u5d9d\u5d6a\u5d79\u5d48\u5d53\u5d3a", 14, 1, 19), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString22(){
        int counter = 23;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5dc6\u5dc4\u5ddf\u5dc9\u5dd7\u5dcb\u5dcc\u5db8\u5df8\u5de8", 5, 1, 29), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString23(){
        int counter = 24;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5dfc\u5de7\u5de5\u5de2\u5df3\u5de2\u5dce\u5d9e\u5dc8\u5ddb", 6, 6, 27), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString24(){
        int counter = 25;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5df8\u5de2\u5df1\u5ddc\u5d8c\u5dad\u5da8\u5d95\u5d8c\u5d90", 14, 5, 27), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    private static String decodeString25(){
        int counter = 26;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5de1\u5de4\u5df3\u5dea\u5df8\u5df3\u5df3\u5df6\u5d80\u5dc1\u5dca\u5dd4\u5dce\u5dcb", 4, 2, 20), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives the warning prefix logged before the folder path when mkdirs fails.
     */
    private static String decodeString26(){
        int counter = 27;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5d21\u5d03\u5d49\u5d15\u5d06\u5d40\u5d0d\u5d0f\u5d13\u5d1b\u5d51\u5d2d\u5d39\u5d2d\u5d24\u5d30\u5d7f\u5d30\u5d38\u5d76\u5d30\u5d31\u5d5f\u5d5a\u5d42\u5d50\u5d40\u5d1e", 3, 5, 18), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Gives the warning prefix logged before the IOException message when saving fails.
     */
    private static String decodeString27(){
        int counter = 28;
        Linkage shared = Linkage.cells.get(counter);
        if (shared == null) {
            try {
                shared = Linkage.keep(counter, Linkage.site(
                        bootstrapHandle(), MethodHandles.lookup(),
                        "_", emptyType(), "\u5deb\u5dcb\u5d87\u5dd5\u5dc4\u5d80\u5dd3\u5dd7\u5dc9\u5dc3\u5d8f\u5dc9\u5ddc\u5dc9\u5dd9\u5dce\u5dd5\u5dc7\u5d96\u5dc5\u5dd5\u5ddf\u5dc6\u5d9e\u5dd8\u5ddc\u5dca\u5dde\u5d96\u5dc0\u5dd7\u5dd7\u5dbd\u5da6", 1, 4, 9), null);
            } catch (LinkageError e) {
                shared = Linkage.keep(counter, null, e);
            }
        }
        try {
            return (String) ((CallSite) shared.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw Linkage.pass(t);
        }
    }

    /**
     * Holds either a resolved object or the LinkageError raised while resolving it, and its cells
     * array is the slot table all accessors share.
     */
    private static final class Linkage {
        /**
         * Has 29 cells: slots 0 and 2 to 28 hold the accessors' call sites, and slot 1 holds the
         * handle for a.
         */
        static final java.util.concurrent.atomic.AtomicReferenceArray<Linkage> cells =
                new java.util.concurrent.atomic.AtomicReferenceArray<>(29);
        final Object value;
        final LinkageError error;
        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }
        /**
         * compareAndSet installs only into an empty cell, so a racing thread drops its own result
         * and returns the stored one, and every caller of a slot sees the same object.
         */
        static Linkage keep(int i, Object value, LinkageError error) {
            cells.compareAndSet(i, null, new Linkage(value, error));
            return cells.get(i);
        }
        /**
         * A stored error takes precedence and is thrown on every call as the same instance.
         */
        Object get() {
            if (error != null) throw error;
            return value;
        }
        /**
         * args[0] is the lookup, args[1] the name and args[2] the MethodType. The result must be a
         * CallSite whose target type equals args[2], and a mismatch raises an exception that the
         * catch wraps in BootstrapMethodError, while Errors pass through unwrapped.
         */
        static Object site(MethodHandle bootstrap, Object... args) {
            try {
                Object site = bootstrap.invokeWithArguments(args);
                if (!(site instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) site).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return site;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        /**
         * Requires at least two bootstrap parameters with Lookup first, and it treats args[2] as a
         * Class to cast the result through an identity handle, unlike site, where args[2] is a
         * MethodType.
         */
        static Object constant(MethodHandle bootstrap, Object... args) {
            try {
                if (bootstrap.type().parameterCount() < 2 ||
                        bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                Object value = bootstrap.invokeWithArguments(args);
                return MethodHandles.identity((Class<?>) args[2]).invoke(value);
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }
        /**
         * A LinkageError cause is returned as-is; otherwise the error type follows the exception
         * type, with IncompatibleClassChangeError as the fallback, and its cause is set to the
         * inner cause or, if there is none, to the exception itself.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError mapped = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) mapped = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException) mapped = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException) mapped = new NoSuchFieldError(e.getMessage());
            mapped.initCause(e.getCause() == null ? e : e.getCause());
            return mapped;
        }
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
