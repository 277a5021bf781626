/*
 * Stores account entries keyed by UUID in a YAML file inside the plugin's data folder and reads
 * them back. loadEntries walks the child keys of one configuration section and rebuilds each Entry
 * from values stored beside it, while saveEntries writes every field under a per-entry path and
 * rewrites the whole file. All file names, section names, path pieces and log prefixes come from
 * private accessors that each build a String once through the bootstrap method a and cache the
 * result in a shared 22-slot array. Reading and writing use different accessors for the same
 * fields, so their strings must line up for saved data to load again.
 */
package store2;

import data.Entry;

import types.EntryKind;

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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Loads and saves entries in a YAML file inside the plugin's data folder.
 */
public final class YamlEntryStore {

    private final JavaPlugin plugin;
    /**
     * Resolved once in the constructor, so load and save always use the same file even if the data
     * folder changes later.
     */
    private final File dataFile;

    /**
     * Calls dataFileName while constructing, so a failure to link that string surfaces here as an
     * error rather than on the first load or save.
     */
    public YamlEntryStore(JavaPlugin plugin) {
        this.plugin = plugin;
        this.dataFile = new File(plugin.getDataFolder(), dataFileName());
    }

    /**
     * Returns a new mutable map on every call; a missing file or a missing section yields an empty
     * map rather than null.
     */
    public Map<UUID, Entry> loadEntries() {
        // LinkedHashMap keeps entries in the order the section's keys are read, which lets callers
        // see the file's order.
        Map<UUID, Entry> result = new LinkedHashMap<>();
        // Nothing is created when the file is absent; the file first appears on the next
        // saveEntries.
        if (!dataFile.exists()) {
            return result;
        }
        YamlConfiguration yaml = YamlConfiguration.loadConfiguration(dataFile);
        ConfigurationSection section = yaml.getConfigurationSection(sectionName());
        if (section == null) {
            return result;
        }
        // getKeys(false) returns only the direct children of the section, and each child key is
        // taken as an account UUID whose fields are read by appending a suffix to it.
        for (String key : section.getKeys(false)) {
            // The try wraps one entry at a time, so a malformed entry is skipped without stopping
            // the loop over the remaining keys.
            try {
                UUID accountId = UUID.fromString(key);
                // A missing or blank owner becomes null through parseUuid, which matches how
                // saveEntries writes a null owner.
                UUID owner = parseUuid(section.getString(key + ownerSuffix()));
                String name = section.getString(key + nameSuffix(), nameDefault());
                // Missing numeric values fall back to 0.0 and 0L instead of failing, so partially
                // written entries still load.
                double balance = section.getDouble(key + balanceSuffix(), 0.0);
                long lastSeen = section.getLong(key + lastSeenSuffix(), 0L);
                long createdAtMillis = section.getLong(key + createdSuffix(), 0L);
                EntryKind kind = EntryKind.parse(
                        section.getString(key + kindSuffix(), kindDefault()));
                result.put(accountId, new Entry(accountId, owner, name, balance, lastSeen, createdAtMillis, kind));
            } catch (IllegalArgumentException exception) {
                // Logged with the offending key and then dropped, so the returned map can hold
                // fewer entries than the section has keys, for example when UUID.fromString
                // rejects a malformed key or owner.
                plugin.getLogger().warning(warnPrefix() + key);
            }
        }
        return result;
    }

    /**
     * Writes the given entries only; the file is replaced rather than merged, so an entry missing
     * from the collection is gone from disk after the save.
     */
    public void saveEntries(Collection<Entry> entries) {
        // A fresh configuration is built each time, which is why earlier file content is not kept.
        YamlConfiguration yaml = new YamlConfiguration();
        for (Entry entry : entries) {
            String accountId = String.valueOf(entry.id());
            // Each entry gets a path built from a prefix, its id and a suffix, and its fields are
            // then set under that path; two entries with the same id write to the same path, and
            // the later one wins.
            String path = entryPrefix() + accountId + entrySuffix();
            // A null owner is stored as an empty string, which parseUuid turns back into null on
            // load.
            yaml.set(path + ownerKey(),
                    entry.owner() == null ? "" : entry.owner().toString());
            yaml.set(path + nameKey(), entry.name());
            yaml.set(path + balanceKey(), entry.balance());
            yaml.set(path + lastSeenKey(), entry.lastSeen());
            yaml.set(path + createdKey(), entry.createdAt());
            // The kind is stored by its enum constant name and read back through EntryKind.parse.
            yaml.set(path + kindKey(), entry.kind().name());
        }

        File parent = dataFile.getParentFile();
        // A failed mkdirs is only logged; the save is still tried, and any resulting IOException
        // is logged below.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            plugin.getLogger().warning(parentWarnPrefix() + parent.getAbsolutePath());
        }
        try {
            // IOException is caught and logged rather than thrown, so callers cannot tell from
            // this method whether the data reached disk.
            yaml.save(dataFile);
        } catch (IOException exception) {
            plugin.getLogger().warning(saveWarnPrefix() + exception.getMessage());
        }
    }

    /**
     * Null and blank input both give null; any other text goes to UUID.fromString, whose
     * IllegalArgumentException is left for loadEntries to catch.
     */
    private UUID parseUuid(String rawUuid) {
        if (rawUuid == null || rawUuid.isBlank()) {
            return null;
        }
        return UUID.fromString(rawUuid);
    }

    /**
     * Because + binds tighter than ^, the two numbers are added first and the sum is then XORed
     * with the hex constant and the hash of the class's fully qualified name. Renaming or moving
     * the class therefore changes K, and so changes every string that a produces.
     */
    private static int K = 13579 + 19924 ^ 0x5E75F7B9 ^ YamlEntryStore.class.getName().hashCode();

    /**
     * A write-once slot holding either a linked value or the LinkageError raised while linking it,
     * so the outcome of the first link attempt is reused on every later call.
     */
    private static final class CallSiteLinkage {
        /**
         * One slot per lazily linked value, indexed 0 to 21; each accessor owns a fixed index, and
         * a new accessor needs a new index and a larger array.
         */
        static final AtomicReferenceArray<CallSiteLinkage> cells = new AtomicReferenceArray<>(22);
        final Object value;
        final LinkageError error;

        CallSiteLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet only fills an empty slot, so when two threads link at once the first
         * stored result wins and both return that same stored slot.
         */
        static CallSiteLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new CallSiteLinkage(value, error));
            return cells.get(index);
        }

        /**
         * Rethrows a stored error on every call, so a failed link is never retried.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Invokes the bootstrap handle with the lookup, name, type and extra arguments, then
         * requires a CallSite whose target type equals args[2], the requested MethodType.
         */
        static Object site(MethodHandle target, Object... args) {
            try {
                Object result = target.invokeWithArguments(args);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) result).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return result;
            } catch (Error error) {
                throw error;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        static Object constant(MethodHandle target, Object... args) {
            try {
                if (target.type().parameterCount() < 2
                    || target.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2])
                    .invoke(target.invokeWithArguments(args));
            } catch (Error error) {
                throw error;
            } catch (Throwable cause) {
                throw new BootstrapMethodError(cause);
            }
        }

        /**
         * Turns a reflective exception into the matching LinkageError: an existing LinkageError
         * cause is returned as is, otherwise access, method and field failures map to their Error
         * types and anything else becomes IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException reflection) {
            if (reflection.getCause() instanceof LinkageError linkage) {
                return linkage;
            }
            LinkageError error = new IncompatibleClassChangeError(reflection.getMessage());
            if (reflection instanceof IllegalAccessException) {
                error = new IllegalAccessError(reflection.getMessage());
            }
            if (reflection instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(reflection.getMessage());
            }
            if (reflection instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(reflection.getMessage());
            }
            // The cause chain points at the underlying cause when there is one, and at the
            // reflective exception itself otherwise.
            error.initCause(reflection.getCause() == null ? reflection : reflection.getCause());
            return error;
        }

        /**
         * Rethrows any throwable, checked ones included, without declaring it, because the cast to
         * T is erased; the RuntimeException return type only lets callers write throw pass(t), and
         * the method never returns.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable cause) throws T {
            throw (T) cause;
        }
    }

    /* Decodes a scrambled string constant into a constant call site; looked up by the name "a". */
    private static CallSite a(MethodHandles.Lookup lookup, String name,
                              MethodType type, String encoded,
                              int multiplier, int rotation, int factor) {
        // Each char is XORed with K ^ (i * multiplier) ^ (i >> rotation) ^ r, where r is the
        // length times factor; for a 7-char constant with factor 2, r is 14 at every index, and at
        // i = 0 the mask is just K ^ 14. Since XOR undoes itself, a new constant has to be made
        // with the same K, multiplier, rotation, factor and length.
        char[] raw = encoded.toCharArray();
        int n = raw.length;
        int r = n * factor;
        for (int i = 0; i < n; i++) {
            // The cast keeps only the low 16 bits of the mask, so only those bits of K matter.
            raw[i] ^= (char) (K ^ (i * multiplier) ^ (i >> rotation) ^ r);
        }
        String value = new String(raw);
        // The constant handle has type ()String, which equals emptyStringType, so the type check
        // in CallSiteLinkage.site passes.
        return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }

    /**
     * Links on first use and caches the call site in slot 0; every string accessor below repeats
     * this same pattern with its own slot and its own encoded arguments.
     */
    private static String dataFileName() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(0);
        if (linkage == null) {
            try {
                // The arguments follow bootstrapType's parameter order: lookup, a name, the
                // expected call site type, the encoded text, then multiplier, rotation and factor.
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2a4f\u2a57\u2a59\u2a31\u2a6a\u2a1a\u2a00\u2a00\u2a7f\u2a35\u2ad6\u2ada", 13, 2, 28);
                linkage = CallSiteLinkage.keep(0, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(0, null, error); }
        }
        // The (String) cast fixes invokeExact's call type as ()String to match the target exactly;
        // dropping it would give a WrongMethodTypeException at run time.
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Looks up a once and keeps the handle in slot 1; a reflective failure is converted by failure
     * and stored, so each later call rethrows it.
     */
    private static MethodHandle bootstrapHandle() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(1);
        if (linkage == null) {
            try {
                // findStatic needs the exact signature, so bootstrapType has to stay in step with
                // a's parameter list.
                MethodHandle h = MethodHandles.lookup().findStatic(YamlEntryStore.class, "a", bootstrapType());
                linkage = CallSiteLinkage.keep(1, h, null);
            } catch (ReflectiveOperationException e) { linkage = CallSiteLinkage.keep(1, null, CallSiteLinkage.failure(e)); }
            catch (LinkageError e) { linkage = CallSiteLinkage.keep(1, null, e); }
        }
        return (MethodHandle) linkage.get();
    }

    private static MethodType bootstrapType() {
        // Parameter types in the order a declares them, returning CallSite.
        return MethodType.methodType(CallSite.class, new Class<?>[] { MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class });
    }

    private static MethodType emptyStringType() {
        // The zero-argument type every string accessor's call site must have.
        return MethodType.methodType(String.class, new Class<?>[] {});
    }

    /**
     * Slot 2; the section that loadEntries reads its account keys from.
     */
    private static String sectionName() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(2);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b17\u2b08\u2b13\u2b15\u2b28\u2b21\u2b25", 8, 1, 2);
                linkage = CallSiteLinkage.keep(2, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(2, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 3; appended to an account key by loadEntries to read the owner.
     */
    private static String ownerSuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(3);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b3d\u2b78\u2b6c\u2b71\u2b66\u2b75", 4, 4, 20);
                linkage = CallSiteLinkage.keep(3, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(3, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 4; appended to an account key to read the name.
     */
    private static String nameSuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(4);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b83\u2bc3\u2bd8\u2bc0\u2bcc\u2bda\u2b86\u2bc4\u2bc5\u2bc8\u2bc3", 1, 3, 18);
                linkage = CallSiteLinkage.keep(4, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(4, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 5; the name used when an entry has none.
     */
    private static String nameDefault() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(5);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b39\u2b01\u2b01\u2b0b\u2b0f\u2b14\u2b10", 3, 4, 1);
                linkage = CallSiteLinkage.keep(5, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(5, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 6; appended to an account key to read the balance.
     */
    private static String balanceSuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(6);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b21\u2b67\u2b72\u2b49\u2b4b", 12, 4, 20);
                linkage = CallSiteLinkage.keep(6, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(6, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 7; appended to an account key to read the last-seen value.
     */
    private static String lastSeenSuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(7);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b68\u2b2f\u2b2d\u2b3a\u2b26\u2b72\u2b3b\u2b0d\u2b0f\u2b19\u2b13\u2b14\u2b57\u2b66\u2b74", 5, 5, 3);
                linkage = CallSiteLinkage.keep(7, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(7, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 8; appended to an account key to read the creation time.
     */
    private static String createdSuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(8);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b05\u2b49\u2b42\u2b5b\u2b47\u2b18\u2b7c\u2b75\u2b7a\u2b6f\u2b63\u2b0c\u2b07\u2b48\u2b1e\u2b05", 6, 5, 4);
                linkage = CallSiteLinkage.keep(8, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(8, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 9; appended to an account key to read the kind text.
     */
    private static String kindSuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(9);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b97\u2bce\u2bc4\u2bd5\u2bdf\u2bda\u2bd1", 4, 1, 30);
                linkage = CallSiteLinkage.keep(9, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(9, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 10; the kind text passed to EntryKind.parse when none is stored.
     */
    private static String kindDefault() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(10);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b73\u2b62\u2b6c\u2b77\u2b69\u2b5d\u2b4e", 7, 5, 13);
                linkage = CallSiteLinkage.keep(10, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(10, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 11; placed before the key in the warning for an entry that fails to load.
     */
    private static String warnPrefix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(11);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u29f8\u29cc\u29cb\u29ca\u29d5\u29d1\u29ca\u29d0\u2992\u29d5\u29d1\u29ab\u29e7\u29e0\u29f0\u29f2\u29ff\u29ea\u29e8\u29fc\u29b6\u29fc\u2986\u2999\u2903\u298d\u298d\u299f\u2991\u29dd\u2995\u2999\u29eb\u29bc\u29ac\u29ba\u29ea\u29a0\u29b8\u29aa\u29b2\u29fe\u29ac\u2947\u2943\u2916\u2901", 3, 5, 15);
                linkage = CallSiteLinkage.keep(11, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(11, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 12; placed after the account id when saveEntries builds an entry path.
     */
    private static String entrySuffix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(12);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b41", 9, 6, 4);
                linkage = CallSiteLinkage.keep(12, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(12, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 13; placed before the account id when saveEntries builds an entry path, and together
     * with the suffix it has to yield paths that loadEntries reads back.
     */
    private static String entryPrefix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(13);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b69\u2b73\u2b66\u2b55\u2b40\u2b34\u2b26\u2b6e", 13, 5, 14);
                linkage = CallSiteLinkage.keep(13, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(13, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 14; appended to the entry path to write the owner.
     */
    private static String ownerKey() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(14);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b54\u2b41\u2b4f\u2b79\u2b7d", 13, 3, 16);
                linkage = CallSiteLinkage.keep(14, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(14, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 15; appended to the entry path to write the name.
     */
    private static String nameKey() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(15);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2bba\u2ba5\u2bb4\u2ba4\u2bb9\u2bd9\u2b92\u2b86\u2b84\u2b8b", 7, 1, 19);
                linkage = CallSiteLinkage.keep(15, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(15, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 16; appended to the entry path to write the balance.
     */
    private static String balanceKey() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(16);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b7b\u2b7c\u2b71\u2b79", 6, 5, 29);
                linkage = CallSiteLinkage.keep(16, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(16, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 17; appended to the entry path to write the last-seen value.
     */
    private static String lastSeenKey() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(17);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2aa3\u2aaa\u2ab4\u2ab7\u2af2\u2ab8\u2abf\u2ab2\u2a9d\u2a8c\u2a82\u2ace\u2a9e\u2a8f", 4, 6, 30);
                linkage = CallSiteLinkage.keep(17, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(17, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 18; appended to the entry path to write the creation time.
     */
    private static String createdKey() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(18);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b66\u2b65\u2b64\u2b70\u2b27\u2b7b\u2b7a\u2b6d\u2b60\u2b64\u2b73\u2b70\u2b37\u2b79\u2b6a", 2, 5, 7);
                linkage = CallSiteLinkage.keep(18, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(18, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 19; appended to the entry path to write the kind name.
     */
    private static String kindKey() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(19);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2b42\u2b4d\u2b40\u2b5d\u2b64\u2b6a", 8, 3, 15);
                linkage = CallSiteLinkage.keep(19, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(19, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 20; placed before the folder path in the warning logged when mkdirs fails.
     */
    private static String parentWarnPrefix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(20);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u2a3d\u2a1d\u2a50\u2a02\u2a10\u2a54\u2a06\u2a02\u2a1b\u2a11\u2a5c\u2a1e\u2a0b\u2a1d\u2a1b\u2a09\u2a4b\u2a06\u2a09\u2a49\u2a0e\u2a0d\u2a1c\u2a1f\u2a02\u2a12\u2a05\u2a45", 1, 1, 10);
                linkage = CallSiteLinkage.keep(20, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(20, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

    /**
     * Slot 21, the last slot in the 22-slot array; placed before the exception message when the
     * save throws IOException.
     */
    private static String saveWarnPrefix() {
        CallSiteLinkage linkage = CallSiteLinkage.cells.get(21);
        if (linkage == null) {
            try {
                CallSite site = (CallSite) CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", emptyStringType(), "\u28b9\u289d\u28dd\u288b\u2886\u28ce\u2899\u28a1\u28bb\u28b5\u28e5\u28a7\u28be\u28d7\u28c3\u28d8\u28c7\u28d1\u288c\u28dd\u28f3\u28e7\u28b5\u28e1\u28ef\u28ff\u2815\u285f\u2803\u280a\u280c\u2857\u2875", 5, 4, 28);
                linkage = CallSiteLinkage.keep(21, site, null);
            } catch (LinkageError error) { linkage = CallSiteLinkage.keep(21, null, error); }
        }
        try { return (String) ((CallSite) linkage.get()).getTarget().invokeExact(); } catch (Throwable t) { throw CallSiteLinkage.pass(t); }
    }

}
