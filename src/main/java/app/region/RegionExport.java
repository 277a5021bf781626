/*
 * Writes a YAML snapshot of one region's cleanup preview into a preview folder under the plugin
 * folder: header counts plus one ordered mapping per entry, in a file named after region,
 * timestamp, world, owner and priority. The YAML keys, the file-name pieces, the sanitizing
 * pattern and the date pattern come from private textN methods. Each of these links once through a
 * bootstrap method that XOR-decodes its encoded argument into a constant call site. All these
 * links are cached in the shared LinkageCell.cells array: slots 0 to 20 serve the outer class and
 * slots 21 to 32 serve RegionEntry. The static initializer must assign decodeKey before the first
 * decode, because bootstrap reads it.
 */
package app.region;

import cleanup.preview.CleanupSettings;

import java.io.File;
import java.io.IOException;
import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Immutable once built. Each writeTo call builds the file name from the same fields, so repeated
 * calls target the same path and save it again.
 */
public final class RegionExport {
    /**
     * Assigned in the static initializer rather than here, because its pattern text comes from
     * text0, which needs decodeKey set first.
     */
    private static final DateTimeFormatter FILE_NAME_FORMAT;
    /**
     * Offset-bearing format, so the saved-at value carries the offset of the JVM default zone at
     * that instant, for example +02:00 for a zone two hours ahead.
     */
    private static final DateTimeFormatter ISO_FORMAT = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    private final Instant savedAt;
    private final String regionName;
    private final int priority;
    private final String worldName;
    private final String ownerName;
    private final int totalRegions;
    private final int activeRegions;
    private final int inactiveRegions;
    /**
     * Unmodifiable copy taken in the constructor. writeTo serializes it in list order.
     */
    private final List<RegionEntry> entries;

    /**
     * Stores the values as given. Only entries is checked here: List.copyOf rejects a null list or
     * a null element with NullPointerException. Null or blank names are allowed and become the
     * fallback segment in the file name. A null savedAt only fails later, inside writeTo.
     */
    public RegionExport(
            Instant savedAt,
            String regionName,
            int priority,
            String worldName,
            String ownerName,
            int totalRegions,
            int activeRegions,
            int inactiveRegions,
            List<RegionEntry> entries
    ) {
        this.savedAt = savedAt;
        this.regionName = regionName;
        this.priority = priority;
        this.worldName = worldName;
        this.ownerName = ownerName;
        this.totalRegions = totalRegions;
        this.activeRegions = activeRegions;
        this.inactiveRegions = inactiveRegions;
        // Because of the copy, later changes to the caller's list do not change what gets written.
        this.entries = List.copyOf(entries);
    }

    /**
     * Returns the saved file. The steps run in order: make the folder, build the name, set the
     * fields, save. A failed mkdirs or save surfaces as IOException and changes nothing in this
     * object.
     */
    public File writeTo(File pluginFolder, CleanupSettings settings) throws IOException {
        // The folder name comes from the settings and is resolved against pluginFolder.
        File previewFolder = new File(pluginFolder, settings.previewFolder());
        // mkdirs runs only when the path is absent; a false result means the folder could not be
        // created.
        if (!previewFolder.exists() && !previewFolder.mkdirs()) {
            // The message ends with the absolute path, so the location that failed is shown even
            // when the settings gave a relative name.
            throw new IOException(text2() + previewFolder.getAbsolutePath());
        }

            // fileName reads savedAt first, so a null savedAt throws NullPointerException here,
            // before any YAML is built.
            File outputFile = new File(previewFolder, fileName());

            YamlConfiguration yaml = new YamlConfiguration();
            // Formats the same instant as the file name, but with its offset. The same moment
            // rendered under a different default zone reads differently yet means the same time.
            yaml.set(text3(), ISO_FORMAT.format(savedAt.atZone(ZoneId.systemDefault())));
        yaml.set(text4(), regionName);
        yaml.set(text5(), priority);
        yaml.set(text6(), worldName);

        yaml.set(text7(), ownerName);
        yaml.set(text8(), totalRegions);
        yaml.set(text9(), activeRegions);
        yaml.set(text10(), inactiveRegions);
        // Each entry becomes an insertion-ordered map through serialize. The YAML list therefore
        // keeps the entry order, and each item keeps its field order.
        yaml.set(text11(), entries.stream().map(RegionEntry::serialize).toList());

        // save writes the whole document in one call. Any I/O failure propagates as IOException.
        yaml.save(outputFile);
        return outputFile;
    }

    /**
     * Joins the pieces in this order: region, timestamp, world, owner, priority. Four separators
     * sit between them and a suffix closes the name, and each separator and the suffix come from
     * their own text method. For example, with a blank owner and priority 10, the result is
     * region, separator, time, separator, world, separator, fallback segment, separator, 10,
     * suffix.
     */
    private String fileName() {
        // Uses the same default zone as the saved-at field, so the name and the content agree on
        // local time.
        String timestamp = FILE_NAME_FORMAT.format(savedAt.atZone(ZoneId.systemDefault()));
        String region = sanitize(regionName);
        String world = sanitize(worldName);

        String owner = sanitize(ownerName);
        // The local variable shadows the field. String concatenation turns the int into decimal
        // text, so a negative priority keeps its minus sign.
        int priority = this.priority;
        return region + text16() + timestamp + text15()
                + world + text14()
                + owner + text13()
                + priority + text12();
    }

    /**
     * Null or blank input gives the text19 fallback. Anything else is trimmed, and then every
     * match of the text17 regex is replaced with text18.
     */
    private String sanitize(String value) {
        // isBlank also counts a string of only whitespace, so "   " gets the fallback rather than
        // an empty segment.
        if (value == null || value.isBlank()) {
            return text19();
        }
        // Trimming comes first, so "  Spawn " and "Spawn" give the same segment. replaceAll treats
        // text17 as a regex and text18 as a replacement string, so a backslash or dollar sign in
        // text18 is interpreted rather than copied.
        return value.trim().replaceAll(text17(), text18());
    }

    /**
     * One region row of the preview. serialize turns it into an ordered map for the YAML list. Its
     * keys come from text20 to text30, linked through this record's own bootstrap and decodeKey,
     * using slots 21 to 32 of the shared cache.
     */
    public record RegionEntry(
                UUID regionId,
                UUID ownerUuid,
                String owner,
                String world,
                int x,
                int y,
                int z,
                long inactiveDays,
                String activityStatus,
        String typeId,
        String typeAlias
    ) {
        /**
         * Set once in the static block below when the record class initializes.
         */
        private static int startNanos;
        /**
         * Evaluated as (28746 + 26086), which is 54832, XORed with the hex constant and then with
         * the hash of the record's binary name, because + binds tighter than ^. Since this is a
         * field initializer, it runs before any static method of the record, so bootstrap always
         * sees this value. Renaming or moving the record changes the hash and therefore what every
         * decode yields.
         */
        private static int decodeKey = 28746 + 26086 ^ 0xfc5b117 ^ RegionEntry.class.getName().hashCode();

        static {
            startNanos = (int) System.nanoTime();
        }

        public Map<String, Object> serialize() {
            // A fresh map on each call, so callers may modify the result without affecting the
            // record.
            Map<String, Object> map = new LinkedHashMap<>();
            // toString on regionId, and on ownerUuid below, throws NullPointerException if the
            // component is null. That stops writeTo before the file is saved.
            map.put(text20(), regionId.toString());
            map.put(text21(), ownerUuid.toString());
            map.put(text22(), owner);
            map.put(text23(), world);
            map.put(text24(), x);
            map.put(text25(), y);
            map.put(text26(), z);
            // Stored as a boxed Long, while x, y and z box to Integer.
            map.put(text27(), inactiveDays);
            map.put(text28(), activityStatus);
            map.put(text29(), typeId);
            map.put(text30(), typeAlias);
            return map;
        }

        // Decodes an encoded string constant and wraps it in a constant call site.
        private static CallSite bootstrap(MethodHandles.Lookup info, String name, MethodType type, String encoded, int startN, int decodeK, int prime) {
          final char[] chars = encoded.toCharArray();
          for (int i = 0; i < chars.length; i++) {
            // Reads RegionEntry.decodeKey, because the record's field shadows the outer one. The
            // mask XORs the key with index times startN, with the index shifted right by decodeK,
            // and with length times prime. The compound XOR narrows back to char, so only the low
            // 16 bits apply. XOR is its own inverse, so applying the same mask twice restores the
            // input.
            chars[i] ^= decodeKey ^ i * startN ^ (i >> decodeK) ^ chars.length * prime;
          }
          final String value = new String(chars);
          // The constant call site always returns this one string, so each textN needs to link
          // only once.
          return new ConstantCallSite(MethodHandles.constant(String.class, value));
        }

        /**
         * Links slot 21 lazily. On the first call it builds a call site through handle1, passing
         * the encoded argument and three ints, and keeps it. If a LinkageError occurs, the error
         * is kept instead, so later calls rethrow it rather than retrying.
         */
        private static String text20() {
            LinkageCell site = LinkageCell.cells.get(21);
            if (site == null) {
                try {
                    // If two threads race here, keep lets only the first stored cell stand, and
                    // both threads continue with that cell.
                    site = LinkageCell.keep(
                            21,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 6, 3, 27),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(21, null, error);
                }
            }
            try {
                // invokeExact needs the call-site type to be exactly no arguments returning
                // String. The String cast supplies that return type; any other cast would fail
                // with WrongMethodTypeException.
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        /**
         * Resolves RegionEntry.bootstrap once and caches the handle in slot 22. Every record text
         * method calls through it, so a failure here makes them all fail the same way.
         */
        private static MethodHandle handle1() {
            LinkageCell impl = LinkageCell.cells.get(22);
            if (impl == null) {
                try {
                    impl = LinkageCell.keep(22, MethodHandles.lookup().findStatic(RegionEntry.class, "bootstrap", type2()), null);
                } catch (ReflectiveOperationException e) {
                    // A reflective failure is converted to the matching LinkageError before it is
                    // kept, because LinkageCell stores only LinkageErrors.
                    impl = LinkageCell.keep(22, null, LinkageCell.toError(e));
                } catch (LinkageError e) {
                    impl = LinkageCell.keep(22, null, e);
                }
            }
            return (MethodHandle) impl.get();
        }

        /**
         * Must match bootstrap's parameter list exactly, or findStatic throws
         * NoSuchMethodException.
         */
        private static MethodType type2() {
            Class<?>[] params = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
            return MethodType.methodType(CallSite.class, params);
        }

        /**
         * Every record call site is checked against this type in LinkageCell.callSite and invoked
         * with it.
         */
        private static MethodType type3() {
            Class<?>[] params = new Class<?>[]{};
            return MethodType.methodType(String.class, params);
        }

        /**
         * Same pattern as text20, with slot 23 and its own three ints. Each textN needs its own
         * slot, because two methods sharing one would return the same string.
         */
        private static String text21() {
            LinkageCell site = LinkageCell.cells.get(23);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            23,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 3, 5, 4),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(23, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text22() {
            LinkageCell site = LinkageCell.cells.get(24);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            24,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 14, 4, 21),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(24, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text23() {
            LinkageCell site = LinkageCell.cells.get(25);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            25,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 9, 5, 26),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(25, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        /**
         * The coordinate keys, text24 to text26, each use their own slot (26 to 28), following the
         * order x, y, z in serialize.
         */
        private static String text24() {
            LinkageCell site = LinkageCell.cells.get(26);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            26,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 9, 4, 15),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(26, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text25() {
            LinkageCell site = LinkageCell.cells.get(27);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            27,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 7, 1, 30),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(27, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text26() {
            LinkageCell site = LinkageCell.cells.get(28);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            28,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 9, 2, 3),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(28, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text27() {
            LinkageCell site = LinkageCell.cells.get(29);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            29,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 3, 4, 29),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(29, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text28() {
            LinkageCell site = LinkageCell.cells.get(30);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            30,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 14, 5, 24),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(30, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        private static String text29() {
            LinkageCell site = LinkageCell.cells.get(31);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            31,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 9, 5, 20),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(31, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }

        /**
         * Slot 32 is the last index the 33-slot array allows. Adding another text method means
         * enlarging the array.
         */
        private static String text30() {
            LinkageCell site = LinkageCell.cells.get(32);
            if (site == null) {
                try {
                    site = LinkageCell.keep(
                            32,
                            LinkageCell.callSite(handle1(), MethodHandles.lookup(), "", type3(), "", 14, 5, 24),
                            null);
                } catch (LinkageError error) {
                    site = LinkageCell.keep(32, null, error);
                }
            }
            try {
                return (String) ((CallSite) site.get()).getTarget().invokeExact();
            } catch (Throwable t) {
                throw LinkageCell.rethrow(t);
            }
        }
    }
    /**
     * The outer-class counterparts of the record's static fields. The outer bootstrap reads this
     * decodeKey.
     */
    private static int startNanos;
    private static int decodeKey;
    static {
      // Computed as (6480 + 22102), which is 28582, XORed with the constant and then with the
      // class name's hash. It must come first in this block: decodeKey is not final, so any decode
      // before this line would read 0 and produce different text.
      decodeKey = 6480 + 22102 ^ 0x992f400c ^ RegionExport.class.getName().hashCode();
      startNanos = (int) System.nanoTime();
      // text0 runs bootstrap during class initialization. If ofPattern rejects the pattern, class
      // initialization fails and RegionExport cannot be used.
      FILE_NAME_FORMAT = DateTimeFormatter.ofPattern(text0());
      if (32767 - 32768 + 1 != 0) {
        throw new IllegalArgumentException(text1());
      }
    }
    // Decodes an encoded string constant and wraps it in a constant call site.
    private static CallSite bootstrap(MethodHandles.Lookup info, String name, MethodType type, String encoded, int startN, int decodeK, int prime) {
      // Same routine as the record's bootstrap, but it reads the outer class's decodeKey.
      final char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        chars[i] ^= decodeKey ^ i * startN ^ (i >> decodeK) ^ chars.length * prime;
      }
      final String value = new String(chars);
      return new ConstantCallSite(MethodHandles.constant(String.class, value));
    }
    /**
     * Write-once slot holder. Every call shown stores either a linked value with no error, or null
     * with the LinkageError from linking.
     */
    private static final class LinkageCell {
        /**
         * Indexes 0 to 32. The outer class uses 0 to 20, with 1 holding handle0; the record uses
         * 21 to 32, with 22 holding handle1. Any index of 33 or above throws
         * IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(33);

        final Object value;

        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * compareAndSet stores only into an empty slot, and the method returns whatever the slot
         * then holds. For example, if two threads both find slot 3 empty and each builds a cell,
         * the second cell is dropped and both threads return the first.
         */
        static LinkageCell keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new LinkageCell(value, error));
            return cells.get(cell);
        }

        /**
         * Rethrows the kept error on every call, so a failed link is reported the same way each
         * time.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * args follow bootstrap's parameter order: lookup, name, expected MethodType, encoded
         * text, then three ints. The result must be a CallSite whose target type equals args[2].
         * Otherwise ClassCastException or WrongMethodTypeException is thrown; neither is an Error,
         * so both come out wrapped in BootstrapMethodError.
         */
        static Object callSite(MethodHandle method, Object... args) {
            try {
                Object result = method.invokeWithArguments(args);
                if (!(result instanceof CallSite)) throw new ClassCastException();
                if (!((CallSite) result).getTarget().type().equals(args[2])) throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        static Object constantValue(MethodHandle method, Object... args) {
            try {
                if (method.type().parameterCount() < 2 || method.type().parameterType(0) != MethodHandles.Lookup.class) throw new BootstrapMethodError();
                return MethodHandles.identity((Class<?>) args[2]).invoke(method.invokeWithArguments(args));
            } catch (Error e) {
                throw e;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Converts a reflective failure to a LinkageError. If the cause is already a LinkageError,
         * it is returned as is. Otherwise the class of e picks the error type, with
         * IncompatibleClassChangeError as the default, and the cause is set to e's cause or to e
         * itself. For example, a NoSuchMethodException with no cause becomes a NoSuchMethodError
         * caused by that exception.
         */
        static LinkageError toError(ReflectiveOperationException e) {
            if (e.getCause() instanceof LinkageError) return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            if (e instanceof IllegalAccessException) {
                error = new IllegalAccessError(e.getMessage());
            }
            if (e instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(e.getMessage());
            }
            if (e instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(e.getMessage());
            }
            // initCause can be called safely here because each error above was just created
            // without a cause.
            error.initCause(e.getCause() != null ? e.getCause() : e);
            return error;
        }

        /**
         * Throws t unchanged, checked or not, because the cast to T is erased. The
         * RuntimeException return type only lets callers write throw rethrow(t), so the compiler
         * sees the method end.
         */
        @SuppressWarnings("unchecked") static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Links slot 0 through handle0. Its only caller is the static initializer, so this call site
     * is built while the class initializes.
     */
    private static String text0() {
        LinkageCell site = LinkageCell.cells.get(0);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        0,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 10, 4, 15),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(0, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Caches a handle to RegionExport.bootstrap in slot 1; text0 to text19 all link through it.
     */
    private static MethodHandle handle0() {
        LinkageCell impl = LinkageCell.cells.get(1);
        if (impl == null) {
            try {
                impl = LinkageCell.keep(1, MethodHandles.lookup().findStatic(RegionExport.class, "bootstrap", type0()), null);
            } catch (ReflectiveOperationException e) {
                impl = LinkageCell.keep(1, null, LinkageCell.toError(e));
            } catch (LinkageError e) {
                impl = LinkageCell.keep(1, null, e);
            }
        }
        return (MethodHandle) impl.get();
    }

    /**
     * Mirrors bootstrap's signature, because findStatic needs an exact match.
     */
    private static MethodType type0() {
        Class<?>[] params = new Class<?>[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, params);
    }

    /**
     * The no-argument, String-returning type that every outer call site must have.
     */
    private static MethodType type1() {
        Class<?>[] params = new Class<?>[]{};
        return MethodType.methodType(String.class, params);
    }

    private static String text1() {
        LinkageCell site = LinkageCell.cells.get(2);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        2,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 13, 5, 15),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(2, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Gives the prefix for the error thrown when the preview folder cannot be created; linked in
     * slot 3.
     */
    private static String text2() {
        LinkageCell site = LinkageCell.cells.get(3);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        3,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 13, 2, 19),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(3, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * text3 to text11 give the nine YAML keys that writeTo sets, in order, from slots 4 to 12.
     */
    private static String text3() {
        LinkageCell site = LinkageCell.cells.get(4);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        4,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 5, 3, 1),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(4, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text4() {
        LinkageCell site = LinkageCell.cells.get(5);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        5,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 6, 1, 9),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(5, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text5() {
        LinkageCell site = LinkageCell.cells.get(6);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        6,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 13, 2, 30),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(6, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text6() {
        LinkageCell site = LinkageCell.cells.get(7);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        7,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 13, 5, 11),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(7, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text7() {
        LinkageCell site = LinkageCell.cells.get(8);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        8,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 1, 3, 29),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(8, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text8() {
        LinkageCell site = LinkageCell.cells.get(9);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        9,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 5, 2, 12),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(9, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text9() {
        LinkageCell site = LinkageCell.cells.get(10);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        10,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 7, 2, 4),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(10, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text10() {
        LinkageCell site = LinkageCell.cells.get(11);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        11,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 2, 3, 6),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(11, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text11() {
        LinkageCell site = LinkageCell.cells.get(12);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        12,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 1, 6, 22),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(12, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * text12 to text16, in slots 13 to 17, supply the file-name suffix and the four separators;
     * fileName uses them in reverse order.
     */
    private static String text12() {
        LinkageCell site = LinkageCell.cells.get(13);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        13,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 8, 5, 11),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(13, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text13() {
        LinkageCell site = LinkageCell.cells.get(14);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        14,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 13, 3, 30),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(14, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text14() {
        LinkageCell site = LinkageCell.cells.get(15);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        15,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 11, 6, 10),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(15, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text15() {
        LinkageCell site = LinkageCell.cells.get(16);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        16,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 5, 6, 12),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(16, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    private static String text16() {
        LinkageCell site = LinkageCell.cells.get(17);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        17,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 13, 3, 5),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(17, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Supplies the regex that sanitize replaces; linked in slot 18.
     */
    private static String text17() {
        LinkageCell site = LinkageCell.cells.get(18);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        18,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 9, 4, 10),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(18, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Supplies the replacement that sanitize puts in place of each regex match; linked in slot 19.
     */
    private static String text18() {
        LinkageCell site = LinkageCell.cells.get(19);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        19,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 12, 6, 5),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(19, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

    /**
     * Supplies the fallback segment for null or blank names; linked in slot 20, the last outer
     * slot.
     */
    private static String text19() {
        LinkageCell site = LinkageCell.cells.get(20);
        if (site == null) {
            try {
                site = LinkageCell.keep(
                        20,
                        LinkageCell.callSite(handle0(), MethodHandles.lookup(), "", type1(), "", 9, 3, 9),
                        null);
            } catch (LinkageError error) {
                site = LinkageCell.keep(20, null, error);
            }
        }
        try {
            return (String) ((CallSite) site.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw LinkageCell.rethrow(t);
        }
    }

}
