/*
 * Supplies PlaceholderAPI values that describe the protection region the requesting player stands
 * in, read from the plugin's region manager. onPlaceholderRequest normalises the requested key,
 * then maps it through a hash switch to an index, and the index to one region getter. Every
 * literal key and label comes from a private static accessor that builds a string once through a
 * bootstrap method handle and caches the resulting call site in a shared 27-slot array.
 * LinkageCell holds that array and records either the built value or the LinkageError that stopped
 * it, so each later call gets the same answer.
 */
package placeholder;

import claims4.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.concurrent.atomic.AtomicReferenceArray;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bralevan.axoprotectionblock.AxoProtectionBlock;
import org.bukkit.entity.Player;

/**
 * Registered by the plugin as one expansion instance; all lookups go through the plugin's region
 * manager, and the class keeps no per-request state.
 */
public final class RegionPlaceholderExpansion extends PlaceholderExpansion {
    /**
     * Source of the description (authors, version) and of the region manager consulted on every
     * request.
     */
    private final AxoProtectionBlock plugin;

    public RegionPlaceholderExpansion(AxoProtectionBlock plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        return identifier();
    }

    @Override
    public String getAuthor() {
        // Authors are joined with the separator held in slot 2. For an author list of one name,
        // the result is just that name and the separator is not used.
        return String.join(authorSeparator(), this.plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return this.plugin.getDescription().getVersion();
    }

    @Override
    public boolean persist() {
        // Returning true keeps PlaceholderAPI from unregistering this expansion when
        // PlaceholderAPI itself reloads.
        return true;
    }

    /**
     * Returns an empty string for unknown keys, a fixed value for two keys when the player is
     * outside any region, and otherwise one region attribute as text.
     */
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        // Without a player there is no location to look up, so any key yields an empty string
        // instead of failing.
        if (player == null || params == null) {
            return "";
        }

        // An empty Optional becomes null here, and every branch below tests that null rather than
        // the Optional.
        Region region = this.plugin.regionManager().findRegionAt(player.getLocation()).orElse(null);
        // Trimming and lower-casing make " Foo " and "foo" the same key. toLowerCase() with no
        // argument uses the default locale, so key matching can differ on hosts whose locale
        // changes case rules.
        String key = params.trim().toLowerCase();
        // This key is answered before the region test so that it works in both cases: "true"
        // inside a region and "false" outside.
        if (key.equals(allKey())) {
            return Boolean.toString(region != null);
        }

        // Outside a region only two keys have a value; all others, including keys that would
        // resolve inside a region, give an empty string.
        if (region == null) {
            int index = -1;
            // The hash only picks a candidate case, and equals must still confirm the key, since
            // different strings can share a hashCode. These two hash labels also appear in the
            // in-region switch, paired there with key2 and key3.
            switch (key.hashCode()) {
                case -1565754973:
                    if (key.equals(keyA())) {
                        index = 0;
                    }
                    break;
                case -1101649463:
                    if (key.equals(keyB())) {
                        index = 1;
                    }
                    break;
                default:
                    break;
            }
            // Both matched indices return the same value, and index -1 (no match) falls to the
            // empty string.
            return switch (index) {
                case 0, 1 -> nullRegionValue();
                default -> "";
            };
        }

        // Keys are matched by hash first, then decoded and compared
        int index = -1;
        // Twenty cases map keys to indices 0 to 19. A key whose hash matches but whose text
        // differs leaves index at -1.
        switch (key.hashCode()) {
            case -2098421992:
                if (key.equals(key10())) {
                    index = 10;
                }
                break;
            case -1565768458:
                if (key.equals(key1())) {
                    index = 1;
                }
                break;
            case -1565754973:
                if (key.equals(key2())) {
                    index = 2;
                }
                break;
            case -1350678467:
                if (key.equals(key7())) {
                    index = 7;
                }
                break;
            case -1292601944:
                if (key.equals(key5())) {
                    index = 5;
                }
                break;
            case -1285448057:
                if (key.equals(key15())) {
                    index = 15;
                }
                break;
            case -1246402334:
                if (key.equals(key13())) {
                    index = 13;
                }
                break;
            case -1233295191:
                if (key.equals(key19())) {
                    index = 19;
                }
                break;
            case -1101649463:
                if (key.equals(key3())) {
                    index = 3;
                }
                break;
            case -938578798:
                if (key.equals(key6())) {
                    index = 6;
                }
                break;
            case -934795532:
                if (key.equals(key0())) {
                    index = 0;
                }
                break;
            case -437055708:
                if (key.equals(key9())) {
                    index = 9;
                }
                break;
            case -355611657:
                if (key.equals(key12())) {
                    index = 12;
                }
                break;
            case -342504514:
                if (key.equals(key18())) {
                    index = 18;
                }
                break;
            case 3355:
                if (key.equals(key16())) {
                    index = 16;
                }
                break;
            case 74348102:
                if (key.equals(key17())) {
                    index = 17;
                }
                break;
            case 106164915:
                if (key.equals(key4())) {
                    index = 4;
                }
                break;
            case 113318802:
                if (key.equals(key14())) {
                    index = 14;
                }
                break;
            case 453734969:
                if (key.equals(key8())) {
                    index = 8;
                }
                break;
            case 1305754627:
                if (key.equals(key11())) {
                    index = 11;
                }
                break;
            default:
                break;
        }

        // Indices come in groups that share one getter, so several keys read the same field, e.g.
        // index 6 or 7 both give the centre X. Numeric fields go through Integer.toString, so a
        // centre X of -120 yields "-120".
        return switch (index) {
            // Four indices, 0 to 3, resolve to the title, unlike the pairs used for every other
            // field.
            case 0, 1, 2, 3 -> region.getTitle();
            case 4, 5 -> region.getOwnerName();
            case 6, 7 -> Integer.toString(region.getCenterX());
            case 8, 9 -> Integer.toString(region.getCenterY());
            case 10, 11 -> Integer.toString(region.getCenterZ());
            case 12, 13 -> Integer.toString(region.getMaxRadius());
            case 14, 15 -> region.getWorldName();
            case 16, 17 -> region.getUniqueId().toString();
            case 18, 19 -> region.getNote();
            default -> "";
        };
    }

    // Key for the string decoder; the encoded strings depend on this exact value
    private static int salt = 2787 + 17508 ^ 0x74cd8f65 ^ 0x2419d210;

    // Bootstrap that decodes an XOR-encoded string into a constant call site
    private static CallSite a(MethodHandles.Lookup l, String n, MethodType t, String s, int kt, int kr, int ks) {
        // toCharArray gives a private copy, so the caller's string is unchanged while the chars
        // are rewritten in place.
        char[] cs = s.toCharArray();
        int len = cs.length;
        // m depends on the length, so the same key numbers produce a different mask for strings of
        // different lengths. For the author separator (length 2, ks 4) m is 8.
        int m = len * ks;
        for (int i = 0; i < len; i++) {
            // Multiplication binds tighter than XOR, so the mask is salt ^ (i*kt) ^ (i>>kr) ^ m,
            // and the compound assignment keeps only its low 16 bits as a char. With kt 14, kr 2
            // and m 8, index 0 gets salt ^ 8 and index 1 gets salt ^ 14 ^ 0 ^ 8, which is salt ^
            // 6.
            cs[i] ^= salt ^ i * kt ^ (i >> kr) ^ m;
        }
        String r = new String(cs);
        // The call site's target takes no arguments and always returns the same String r, so the
        // type is ()String, matching t0().
        return new ConstantCallSite(MethodHandles.constant(String.class, r));
    }

    /**
     * Slot 0 holds the identifier call site. The first caller builds it and later callers read the
     * cached cell.
     */
    private static String identifier() {
        LinkageCell lc = LinkageCell.cellCache.get(0);
        if (lc == null) {
            try {
                // The bootstrap receives the lookup, a placeholder name, the ()String type, the
                // encoded text and three key numbers. It is resolved through h(), so a failure to
                // find the bootstrap surfaces here as a LinkageError.
                lc = LinkageCell.keep(0, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u786e\u787e\u7873\u7865\u785b\u784f\u784e\u7856\u7820\u782e\u7839\u7806\u780b\u781e\u781a\u78e0\u78f4\u78f5", 9, 1, 24), null);
            } catch (LinkageError err) {
                // A failure is cached in the slot just like a success, so later calls rethrow the
                // same error instead of retrying.
                lc = LinkageCell.keep(0, null, err);
            }
        }
        // invokeExact needs the call-site type ()String to match exactly, which the String cast
        // and empty argument list provide. Checked throwables pass through pass() unwrapped.
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }
    /**
     * Resolves the static bootstrap method a once and caches it in slot 1; every string accessor
     * calls this before building its own call site.
     */
    private static MethodHandle h() {
        LinkageCell lc = LinkageCell.cellCache.get(1);
        if (lc == null) {
            try {
                // The lookup must match name "a" and the type built by bsmt() exactly, so changing
                // a's parameter list breaks every accessor at once.
                MethodHandle h = MethodHandles.lookup().findStatic(RegionPlaceholderExpansion.class, "a", bsmt());
                lc = LinkageCell.keep(1, h, null);
            } catch (ReflectiveOperationException ex) {
                // Reflective exceptions are converted to the matching LinkageError so the cache
                // can store them in the same error field.
                lc = LinkageCell.keep(1, null, LinkageCell.failure(ex));
            } catch (LinkageError err) {
                lc = LinkageCell.keep(1, null, err);
            }
        }
        return (MethodHandle) lc.get();
    }
    /**
     * Parameter order (Lookup, String, MethodType, then the encoded String and three ints) must
     * mirror a's signature and the argument order passed to site().
     */
    private static MethodType bsmt() {
        Class<?>[] args = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class};
        return MethodType.methodType(CallSite.class, args);
    }
    /**
     * Type of every string accessor's call site: no parameters, String result.
     */
    private static MethodType t0() {
        Class<?>[] args = new Class[]{};
        return MethodType.methodType(String.class, args);
    }
    /**
     * Cache entry for one slot: exactly one of value and error is meant to be set, and get()
     * either returns the value or rethrows the error.
     */
    private static final class LinkageCell {
        /**
         * Slots 0 to 26 are all used: 0 is the identifier, 1 the bootstrap handle, and 2 to 26 the
         * remaining strings. Adding a string needs a new slot and a larger length.
         */
        static final AtomicReferenceArray<LinkageCell> cellCache = new AtomicReferenceArray<>(27);
        final Object value;
        final LinkageError error;

        LinkageCell(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static LinkageCell keep(int i, Object value, LinkageError error) {
            // compareAndSet only writes into an empty slot, so when two threads race the first
            // cell stored wins. Reading the slot back makes both threads use that same cell.
            cellCache.compareAndSet(i, null, new LinkageCell(value, error));
            return cellCache.get(i);
        }
        Object get() {
            // A stored LinkageError is rethrown on every call, so a failed slot stays failed for
            // the life of the class.
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * Plays the part of a bootstrap invocation: args[0] is the lookup, args[1] the name and
         * args[2] the expected MethodType, followed by the bootstrap's own arguments.
         */
        static Object site(MethodHandle h, Object... args) {
            try {
                Object cs = h.invokeWithArguments(args);
                if (!(cs instanceof CallSite)) {
                    throw new ClassCastException();
                }
                // A call site whose target type differs from the requested type is rejected here
                // instead of failing later at invokeExact.
                if (!((CallSite) cs).getTarget().type().equals(args[2])) {
                    throw new WrongMethodTypeException();
                }
                return cs;
            } catch (Error err) {
                throw err;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Variant for a constant bootstrap: args[2] is taken as the result Class, and the handle's
         * result is passed through identity of that class, so a mismatched type fails in invoke.
         */
        static Object constant(MethodHandle h, Object... args) {
            try {
                // A handle with fewer than two parameters, or whose first is not a Lookup, cannot
                // accept the lookup and name, so it is rejected before any call.
                if ((h.type().parameterCount() < 2) || (h.type().parameterType(0) != MethodHandles.Lookup.class)) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) args[2]).invoke(h.invokeWithArguments(args));
            } catch (Error err) {
                throw err;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * A cause that is already a LinkageError is returned as-is, so its original type and
         * message are kept.
         */
        static LinkageError failure(ReflectiveOperationException ex) {
            if (ex.getCause() instanceof LinkageError le) return le;
            LinkageError error = new IncompatibleClassChangeError(ex.getMessage());
            // These checks run in order and a later match replaces an earlier one. Any other
            // reflective exception stays an IncompatibleClassChangeError.
            if (ex instanceof IllegalAccessException) error = new IllegalAccessError(ex.getMessage());
            if (ex instanceof NoSuchMethodException) error = new NoSuchMethodError(ex.getMessage());
            if (ex instanceof NoSuchFieldException) error = new NoSuchFieldError(ex.getMessage());
            // The cause chain points at the underlying cause when there is one, otherwise at the
            // reflective exception itself.
            error.initCause(ex.getCause() == null ? ex : ex.getCause());
            return error;
        }
        /**
         * The unchecked cast to T lets a checked throwable leave a method that does not declare
         * it. The RuntimeException return type only allows callers to write throw pass(t), since
         * this method never returns normally.
         */
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T) t;
        }
    }

    /**
     * Slot 2. The returned separator is used only by getAuthor.
     */
    private static String authorSeparator() {
        LinkageCell lc = LinkageCell.cellCache.get(2);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(2, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u799b\u7999", 14, 2, 4), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(2, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 3. Its key is checked before the region test, so it is the one key that answers both
     * inside and outside a region.
     */
    private static String allKey() {
        LinkageCell lc = LinkageCell.cellCache.get(3);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(3, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u799e\u7991\u79b8\u799d\u79b2\u79b8\u79ae\u79a0\u79d9", 8, 4, 8), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(3, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 4. Used only in the out-of-region switch, as index 0.
     */
    private static String keyA() {
        LinkageCell lc = LinkageCell.cellCache.get(4);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(4, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7968\u7975\u7969\u796d\u795d\u7946\u7979\u7932\u7925\u792e\u791b", 10, 4, 15), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(4, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 5. Used only in the out-of-region switch, as index 1.
     */
    private static String keyB() {
        LinkageCell lc = LinkageCell.cellCache.get(5);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(5, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u788f\u7892\u788e\u788a\u78ba\u78a1\u789e\u78d4\u78de\u78f9\u78f6\u78fd\u78ea\u781b", 10, 3, 23), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(5, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 6. The single value given for both keys accepted while the player is outside any
     * region.
     */
    private static String nullRegionValue() {
        LinkageCell lc = LinkageCell.cellCache.get(6);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(6, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7998\u79b1\u79a4\u799b\u799b\u79fe\u79e3", 14, 5, 15), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(6, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 7. Maps to index 10 and so to the centre Z.
     */
    private static String key10() {
        LinkageCell lc = LinkageCell.cellCache.get(7);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(7, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u795e\u7979\u7957\u7945\u7947\u794b\u7954\u7953", 1, 3, 19), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(7, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 8. Maps to index 1, one of the four title keys.
     */
    private static String key1() {
        LinkageCell lc = LinkageCell.cellCache.get(8);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(8, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7942\u795f\u7943\u7947\u7977\u796c\u7953\u7918\u7901\u7907\u7931", 10, 6, 13), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(8, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key2() {
        LinkageCell lc = LinkageCell.cellCache.get(9);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(9, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u793f\u792a\u792e\u7922\u792a\u7929\u791e\u792d\u7932\u7931\u793c", 2, 5, 22), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(9, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 10. Maps to index 7, the second centre X key.
     */
    private static String key7() {
        LinkageCell lc = LinkageCell.cellCache.get(10);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(10, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u79a5\u79bc\u79ad\u7995\u7982\u79fd\u79df\u79c4\u79c2\u79c9\u7937\u793d\u790a", 14, 1, 8), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(10, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key5() {
        LinkageCell lc = LinkageCell.cellCache.get(11);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(11, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7999\u7988\u7980\u7990\u799c\u799b\u7990\u79ae\u79ac\u79b3\u79b2\u79db", 6, 5, 7), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(11, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 12. Maps to index 15, the second world-name key.
     */
    private static String key15() {
        LinkageCell lc = LinkageCell.cellCache.get(12);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(12, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u795d\u7942\u7958\u795e\u7960\u7969\u7940\u7960\u7900\u7915\u7913\u7913", 8, 4, 12), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(12, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key13() {
        LinkageCell lc = LinkageCell.cellCache.get(13);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(13, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u79c2\u79de\u79c1\u79f8\u79f3\u79e9\u79ad\u7987\u79b6\u79a0\u79be\u79ac\u795c\u794b\u7958", 11, 3, 1), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(13, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key19() {
        LinkageCell lc = LinkageCell.cellCache.get(14);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(14, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u78f6\u78e4\u78e9\u78e2\u78ff\u78f3\u78c5\u78d4\u78c4\u78c6\u78c4\u78c7\u78e7\u78ac\u78a6", 5, 5, 21), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(14, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key3() {
        LinkageCell lc = LinkageCell.cellCache.get(15);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(15, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u78b7\u78ad\u78b8\u788b\u789f\u78eb\u78d5\u78f0\u78dd\u78ed\u782b\u7827\u7834\u780a", 13, 2, 27), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(15, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 16. Maps to index 6, the first centre X key.
     */
    private static String key6() {
        LinkageCell lc = LinkageCell.cellCache.get(16);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(16, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7965\u797e\u7963\u7966\u7942\u794c", 8, 4, 28), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(16, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key0() {
        LinkageCell lc = LinkageCell.cellCache.get(17);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(17, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7947\u7957\u795c\u7949\u7946\u7978", 7, 6, 23), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(17, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key9() {
        LinkageCell lc = LinkageCell.cellCache.get(18);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(18, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u794a\u7955\u794f\u7949\u7977\u797e\u7957\u7978\u7926\u7903\u7908\u7905\u7930\u7924\u793a", 8, 3, 9), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(18, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key12() {
        LinkageCell lc = LinkageCell.cellCache.get(19);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(19, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u79ed\u79cd\u79ef\u79f9\u79e7\u79e7\u79fc\u79c7", 5, 4, 5), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(19, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key18() {
        LinkageCell lc = LinkageCell.cellCache.get(20);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(20, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u799c\u798b\u7998\u79b9\u79ab\u798c\u79ce\u79df", 12, 5, 10), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(20, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 21. Maps to index 16, which returns the region's unique id in its standard string form.
     */
    private static String key16() {
        LinkageCell lc = LinkageCell.cellCache.get(21);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(21, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u79cc\u79c8", 9, 6, 13), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(21, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key17() {
        LinkageCell lc = LinkageCell.cellCache.get(22);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(22, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u790b\u7918\u7916\u791c\u7906\u7903\u793e\u790c\u793d", 4, 4, 22), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(22, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 23. Maps to index 4, the first owner-name key.
     */
    private static String key4() {
        LinkageCell lc = LinkageCell.cellCache.get(23);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(23, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u79ec\u79fe\u79f9\u79f8\u79d9", 10, 3, 12), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(23, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key14() {
        LinkageCell lc = LinkageCell.cellCache.get(24);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(24, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u79ac\u79b9\u79b3\u7990\u798b", 13, 5, 20), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(24, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    private static String key8() {
        LinkageCell lc = LinkageCell.cellCache.get(25);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(25, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u790f\u7926\u7919\u793c\u792b\u7958\u7956\u7966", 14, 5, 25), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(25, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

    /**
     * Slot 26 is the last index of the 27-slot cache. It maps to index 11 and so to the centre Z,
     * paired with key10.
     */
    private static String key11() {
        LinkageCell lc = LinkageCell.cellCache.get(26);
        if (lc == null) {
            try {
                lc = LinkageCell.keep(26, LinkageCell.site(h(), MethodHandles.lookup(), "_", t0(), "\u7968\u7978\u7973\u7966\u7969\u7957\u796f\u7952\u797d\u7957\u793d\u7933\u7927\u7934\u790b", 7, 6, 11), null);
            } catch (LinkageError err) {
                lc = LinkageCell.keep(26, null, err);
            }
        }
        try {return (String) ((CallSite) lc.get()).getTarget().invokeExact();} catch (Throwable t) {throw LinkageCell.pass(t);}
    }

}
