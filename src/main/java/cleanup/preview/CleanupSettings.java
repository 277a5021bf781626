/*
 * Holds the cleanup and preview settings and builds them from a Bukkit FileConfiguration, filling
 * in a default for each key the file lacks. The canonical constructor clamps the day count and
 * routes the preview folder through a sanitizer, so every instance holds checked values whichever
 * way it was built. The config key names, defaults and sanitizer tokens are stored as masked
 * character strings. Each is unmasked once by the static method a, wrapped in a constant call site
 * and cached in a slot of the shared LinkageCell array. Later reads invoke that cached call site.
 */
package cleanup.preview;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Immutable value holder; accessors return exactly what the constructor stored, so both
 * normalisations below are already applied when any caller reads them.
 */
public record CleanupSettings(
    boolean enabled,
    int inactiveDays,
    boolean automaticEnabled,
    boolean checkMembersActivity,
    boolean deleteIfOwnerInactiveOnly,
    boolean unknownPlayerInactive,
    boolean savePreviewFile,
    String previewFolder
) {
    private static final String PREVIEW_FOLDER_NAME = "cleanup-previews";

    /**
     * Canonical constructor shared by fromConfiguration and direct callers, so no path can skip
     * the clamping and sanitizing.
     */
    public CleanupSettings(
            boolean enabled,
            int inactiveDays,
            boolean automaticEnabled,
            boolean checkMembersActivity,
            boolean deleteIfOwnerInactiveOnly,
            boolean unknownPlayerInactive,
            boolean savePreviewFile,
            String previewFolder) {
        this.enabled = enabled;
        // A negative day count becomes 0, for example -5 gives 0, while 45 stays 45.
        this.inactiveDays = Math.max(0, inactiveDays);
        this.automaticEnabled = automaticEnabled;
        this.checkMembersActivity = checkMembersActivity;
        this.deleteIfOwnerInactiveOnly = deleteIfOwnerInactiveOnly;
        this.unknownPlayerInactive = unknownPlayerInactive;
        this.savePreviewFile = savePreviewFile;
        // A null, blank or rejected folder is replaced here, so previewFolder is never null.
        this.previewFolder = sanitizePreviewFolder(previewFolder);
    }

    /**
     * Bukkit's getBoolean, getInt and getString return the given default when the path is absent.
     * An empty configuration therefore yields enabled=false, inactiveDays=30, the four flags
     * automatic, check-members, unknown-inactive and save-preview set to true,
     * deleteIfOwnerInactiveOnly=false, and the default folder.
     */
    public static CleanupSettings fromConfiguration(FileConfiguration configuration) {
        // Argument order must match the record components, because every flag is a plain boolean
        // and a swap would still compile.
        return new CleanupSettings(
                configuration.getBoolean(keyEnabled(), false),
                configuration.getInt(keyInactiveDays(), 30),
                configuration.getBoolean(keyAutomaticEnabled(), true),
                configuration.getBoolean(keyCheckMembers(), true),
                configuration.getBoolean(keyDeleteIfOwnerInactive(), false),
                configuration.getBoolean(keyUnknownPlayerInactive(), true),
                configuration.getBoolean(keySavePreviewFile(), true),
                configuration.getString(keyPreviewFolder(), defaultPreviewFolder()));
    }

    /**
     * Owner-only mode overrides member checking: with deleteIfOwnerInactiveOnly=true and
     * checkMembersActivity=true this returns false. It is true only when owner-only mode is off
     * and member checking is on.
     */
    public boolean shouldCheckMembersActivity() {
        return !deleteIfOwnerInactiveOnly && checkMembersActivity;
    }

    /**
     * Returns a usable folder string for any input. It returns one fixed value for null, another
     * fixed value for rejected input, and otherwise the trimmed, slash-normalised text.
     */
    private static String sanitizePreviewFolder(String configuredFolder) {
        // Null needs its own branch because trim below would throw a NullPointerException.
        if (configuredFolder == null) {
            return nullPreviewFolder();
        }
        // Backslashes become forward slashes before the checks, so the prefix, substring and
        // pattern tests only need to handle one separator. For example, " old\\runs " becomes
        // "old/runs".
        String preview = configuredFolder.trim().replace('\\', '/');
        // Any one of four tests sends the input to the fallback. String.matches must match the
        // whole string, not just a part of it.
        if (preview.isBlank() || preview.startsWith(startsWithPrefix()) || preview.contains(containsPart())
                || preview.matches(matchesPattern())) {
            return fallbackPreviewFolder();
        }
        return preview;
    }

    /**
     * Because + binds tighter than ^, the two literals are added first and the sum is XORed with
     * the other terms. The key mixes in the fully qualified class name's hashCode, so renaming or
     * moving the class changes every string that a decodes.
     */
    private static int decodeKey = 13820 + 24553 ^ 0xdacd7690 ^ CleanupSettings.class.getName().hashCode();

    // Decodes an XOR-masked string constant into a constant call site; looked up by the name "a".
    private static CallSite a(MethodHandles.Lookup lookup, String name, MethodType type,
                              String encoded, int seedA, int seedB, int seedC) {
        // Works on a copy of the characters, so the encoded argument itself is never altered.
        char[] chars = encoded.toCharArray();
        final int len = chars.length;
        // seedBase depends on the encoded length. A 15-character input with seedC=23 gives 345 for
        // every position.
        int seedBase = len * seedC;
        for (int i = 0; i < len; i++) {
            // Per-position mask: with i=2, seedA=6 and seedB=1, the position terms are 12 and 1,
            // and these are XORed with decodeKey and seedBase. The compound ^= narrows the int
            // back to char, so only the low 16 bits of the mask take effect.
            chars[i] ^= decodeKey ^ (i * seedA) ^ (i >> seedB) ^ seedBase;
        }
        String decoded = new String(chars);
        // The call site's target takes no arguments and always returns this one decoded String,
        // which matches the ()String type that createSite checks.
        MethodHandle mh = MethodHandles.constant(String.class, decoded);
        return new ConstantCallSite(mh);
    }

    /**
     * Slot 0 caches the call site for this key. The first call builds it, and later calls reuse
     * the stored cell.
     */
    private static String keyEnabled() {
        LinkageCell cell = LinkageCell.cells.get(0);
        if (cell == null)
            try {
                // Both a LinkageError from createSite and the cached error from bootstrapHandle
                // are caught below and stored in this slot.
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua689\ua680\ua682\ua698\ua69e\ua683\ua6bd\ua6ed\ua6bb\ua6b6\ua6b2\ua6cf\ua6c8\ua6c7\ua6dd", 6, 1, 23);
                // When two threads race, keep returns whichever cell was stored first, so both
                // threads use the same call site.
                cell = LinkageCell.keep(0, site, null);
            } catch (LinkageError e) {
                // A failure is cached, so every later call rethrows the same LinkageError through
                // cell.get() instead of retrying.
                cell = LinkageCell.keep(0, null, e);
            }
        try {
            // invokeExact needs the call's type to be exactly ()String. The (String) cast supplies
            // that, and createSite has already checked that the target has that type.
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            // Rethrows whatever the target threw, unchanged and without wrapping.
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Slot 1 is shared by every accessor: it holds the method handle for a, looked up only once.
     */
    private static MethodHandle bootstrapHandle() {
        LinkageCell cell = LinkageCell.cells.get(1);
        if (cell == null)
            try {
                // The lookup is done from inside this class, which is what allows a private static
                // method to be found.
                Object handle = MethodHandles.lookup().findStatic(CleanupSettings.class, "a", bootstrapType());
                cell = LinkageCell.keep(1, handle, null);
            } catch (ReflectiveOperationException e) {
                // A reflective failure such as NoSuchMethodException is turned into the matching
                // LinkageError, so it is cached and rethrown in the same way as other link
                // failures.
                cell = LinkageCell.keep(1, null, LinkageCell.failure(e));
            } catch (LinkageError e) {
                cell = LinkageCell.keep(1, null, e);
            }
        return (MethodHandle) cell.get();
    }

    /**
     * The parameter list must match a's signature exactly, or findStatic fails with
     * NoSuchMethodException.
     */
    private static MethodType bootstrapType() {
        Class<?>[] params = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
                int.class, int.class};
        return MethodType.methodType(CallSite.class, params);
    }

    /**
     * This is the ()String type passed to a and checked against the target's type in createSite.
     */
    private static MethodType stringType() {
        Class<?>[] params = {};
        return MethodType.methodType(String.class, params);
    }

    /**
     * Follows the same pattern as keyEnabled, using slot 2 and its own seed values.
     */
    private static String keyInactiveDays() {
        LinkageCell cell = LinkageCell.cells.get(2);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua7fa\ua7f6\ua7fa\ua7f1\ua7fb\ua7e3\ua7fb\ua7a2\ua7e8\ua7ec\ua7e6\ua7db\ua7c9\ua7d7\ua7c5\ua7d1\ua784\ua7ce\ua7ce\ua7d9\ua7d6", 3, 6, 2);
                cell = LinkageCell.keep(2, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(2, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 3. Each accessor has its own slot, so slot numbers must never be shared.
     */
    private static String keyAutomaticEnabled() {
        LinkageCell cell = LinkageCell.cells.get(3);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua72a\ua721\ua724\ua724\ua737\ua728\ua721\ua77b\ua708\ua718\ua715\ua70a\ua714\ua71c\ua705\ua71c\ua76a\ua723\ua764\ua76b\ua778\ua77f\ua77d\ua770\ua74d", 4, 5, 10);
                cell = LinkageCell.keep(3, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(3, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 4 and the same build-once-then-reuse sequence.
     */
    private static String keyCheckMembers() {
        LinkageCell cell = LinkageCell.cells.get(4);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua5ea\ua5ee\ua5fa\ua5c9\ua5ca\ua5ca\ua5ba\ua5eb\ua5b0\ua580\ua580\ua591\ua565\ua528\ua57d\ua54a\ua550\ua554\ua52e\ua52e\ua523\ua546\ua51f\ua512\ua4f3\ua4f5\ua4e7\ua4cf\ua4ce\ua4c8", 11, 2, 19);
                cell = LinkageCell.keep(4, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(4, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 5, with the same caching of either the call site or the error.
     */
    private static String keyDeleteIfOwnerInactive() {
        LinkageCell cell = LinkageCell.cells.get(5);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua3dc\ua3db\ua3ca\ua3c6\ua3f1\ua3e2\ua3ff\ua3a9\ua39b\ua392\ua383\ua382\ua3ab\ua3b2\ua3e2\ua3ae\ua359\ua31a\ua340\ua350\ua371\ua372\ua37d\ua32a\ua316\ua319\ua30e\ua304\ua32b\ua33e\ua339\ua322\ua293\ua2d9\ua2c0\ua2ca\ua2e7", 8, 5, 28);
                cell = LinkageCell.keep(5, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(5, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 6.
     */
    private static String keyUnknownPlayerInactive() {
        LinkageCell cell = LinkageCell.cells.get(6);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua620\ua624\ua630\ua603\ua601\ua601\ua671\ua620\ua66e\ua64e\ua646\ua654\ua6a8\ua6bb\ua6b7\ua6cb\ua682\ua695\ua6e5\ua6ea\ua6fb\ua6d7\ua69d\ua6d6\ua724\ua730\ua73f\ua71f\ua71f\ua70b\ua76d", 11, 4, 16);
                cell = LinkageCell.keep(6, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(6, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 7.
     */
    private static String keySavePreviewFile() {
        LinkageCell cell = LinkageCell.cells.get(7);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua746\ua741\ua750\ua75c\ua76b\ua778\ua765\ua733\ua716\ua70c\ua703\ua718\ua768\ua73d\ua727\ua738\ua7d3\ua7c4\ua7d0\ua7ca\ua7a8\ua7eb\ua7fc\ua7f1\ua780", 8, 5, 6);
                cell = LinkageCell.keep(7, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(7, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 8. Its result is the configuration path read for previewFolder.
     */
    private static String keyPreviewFolder() {
        LinkageCell cell = LinkageCell.cells.get(8);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua634\ua637\ua62b\ua613\ua60b\ua61c\ua66c\ua62e\ua643\ua64d\ua64f\ua6a0\ua6a8\ua6a8\ua68f\ua6c9\ua6f9\ua6fc\ua6ea\ua6de\ua6c8\ua6d3", 12, 1, 22);
                cell = LinkageCell.keep(8, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(8, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 9. It supplies the default for getString when the folder key is absent, and that
     * default still passes through the sanitizer.
     */
    private static String defaultPreviewFolder() {
        LinkageCell cell = LinkageCell.cells.get(9);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua690\ua69b\ua69e\ua69e\ua68d\ua692\ua69b\ua6c2\ua6a2\ua6a4\ua6bf\ua6a8\ua6ab\ua6a3\ua6bd\ua6bd", 4, 3, 20);
                cell = LinkageCell.keep(9, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(9, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 10. sanitizePreviewFolder returns this value when given null.
     */
    private static String nullPreviewFolder() {
        LinkageCell cell = LinkageCell.cells.get(10);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua790\ua79a\ua79c\ua79d\ua789\ua79f\ua79d\ua7fd\ua7ab\ua7ac\ua7a4\ua7b2\ua7a6\ua7d7\ua7c2\ua7cb", 5, 6, 4);
                cell = LinkageCell.keep(10, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(10, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 11. It supplies the prefix that startsWith tests against the normalised folder.
     */
    private static String startsWithPrefix() {
        LinkageCell cell = LinkageCell.cells.get(11);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua794", 12, 4, 8);
                cell = LinkageCell.keep(11, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(11, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 12. It supplies the substring that the contains test rejects.
     */
    private static String containsPart() {
        LinkageCell cell = LinkageCell.cells.get(12);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua7b9\ua7be", 7, 6, 18);
                cell = LinkageCell.keep(12, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(12, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 13. The text is used as a regular expression by String.matches.
     */
    private static String matchesPattern() {
        LinkageCell cell = LinkageCell.cells.get(13);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua6bd\ua6b0\ua6b2\ua6d6\ua699\ua6aa\ua6fe\ua6a1\ua6fe\ua691\ua69d\ua691", 8, 5, 28);
                cell = LinkageCell.keep(13, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(13, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * Uses slot 14, the last index of the 15-slot array. It supplies the value returned for
     * rejected folders.
     */
    private static String fallbackPreviewFolder() {
        LinkageCell cell = LinkageCell.cells.get(14);
        if (cell == null)
            try {
                Object site = LinkageCell.createSite(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                        "\ua640\ua647\ua656\ua65a\ua66d\ua67e\ua663\ua636\ua612\ua618\ua617\ua60c\ua62b\ua62f\ua625\ua629", 8, 3, 25);
                cell = LinkageCell.keep(14, site, null);
            } catch (LinkageError e) {
                cell = LinkageCell.keep(14, null, e);
            }
        try {
            return (String) ((CallSite) cell.get()).getTarget().invokeExact();
        } catch (Throwable e) {
            throw LinkageCell.pass(e);
        }
    }

    /**
     * A cache entry holding either a value or the LinkageError raised while building it. Exactly
     * one of the two is set in each cell that keep creates.
     */
    private static final class LinkageCell {
        /**
         * Fixed size 15 matches slots 0 through 14. Adding another accessor means raising this
         * size, or get throws IndexOutOfBoundsException.
         */
        static final AtomicReferenceArray<LinkageCell> cells = new AtomicReferenceArray<>(15);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * First write wins: compareAndSet only fills an empty slot. The method then rereads the
         * slot, so a losing thread discards its own cell and returns the stored one.
         */
        static LinkageCell keep(int index, Object value, LinkageError error) {
            LinkageCell cell = new LinkageCell(value, error);
            cells.compareAndSet(index, null, cell);
            return cells.get(index);
        }

        /**
         * Rethrows the cached error on every call, so a failed slot fails the same way each time
         * it is read.
         */
        Object get() {
            if (error != null)
                throw error;
            return value;
        }

        /**
         * args arrive as lookup, name, type, then a's extra arguments, so args[2] is the requested
         * MethodType.
         */
        static Object createSite(MethodHandle bootstrap, Object... args) {
            try {
                Object result = bootstrap.invokeWithArguments(args);
                // A bootstrap result that is not a CallSite is rejected. The ClassCastException is
                // wrapped by the Throwable catch below.
                if (!(result instanceof CallSite))
                    throw new ClassCastException();
                // A target type other than the requested one raises WrongMethodTypeException,
                // which also ends up wrapped in BootstrapMethodError.
                if (!((CallSite) result).getTarget().type().equals(args[2]))
                    throw new WrongMethodTypeException();
                return result;
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Runs a bootstrap method and returns its result converted to the class given in args[2].
         */
        static Object createConstant(MethodHandle bootstrap, Object... args) {
            try {
                // Rejects a bootstrap whose type has fewer than two parameters or does not start
                // with a Lookup parameter.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class)
                    throw new BootstrapMethodError();
                Object value = bootstrap.invokeWithArguments(args);
                // invoke on an identity handle of type args[2] casts or unboxes the value to that
                // class, and throws if the value cannot be converted.
                return MethodHandles.identity((Class<?>) args[2]).invoke(value);
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new BootstrapMethodError(e);
            }
        }

        /**
         * Maps a reflective exception to a LinkageError so it can be stored in a cell.
         */
        static LinkageError failure(ReflectiveOperationException e) {
            // When the cause is already a LinkageError, that cause is returned as it is.
            if (e.getCause() instanceof LinkageError)
                return (LinkageError) e.getCause();
            LinkageError error = new IncompatibleClassChangeError(e.getMessage());
            // These checks run in sequence, so a more specific subtype replaces
            // IncompatibleClassChangeError. For example, NoSuchMethodException ends as
            // NoSuchMethodError.
            if (e instanceof IllegalAccessException)
                error = new IllegalAccessError(e.getMessage());
            if (e instanceof NoSuchMethodException)
                error = new NoSuchMethodError(e.getMessage());
            if (e instanceof NoSuchFieldException)
                error = new NoSuchFieldError(e.getMessage());
            // The cause is the original exception's cause when one exists, otherwise the exception
            // itself.
            error.initCause(e.getCause() == null ? e : e.getCause());
            return error;
        }

        /**
         * Type erasure turns the cast into a no-op, so t is rethrown as-is, even a checked
         * exception. The RuntimeException return type lets callers write throw pass(e) so the
         * compiler sees the method end.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }
}
