/*
 * A mutable record of a timed hold on a region. It stores the owner, display name, current holder,
 * rate, duration, start and end timestamps, an active flag and a set of slot numbers. The
 * constructor and setters clamp numbers to zero or more and replace missing names. claim, extend
 * and release move the holder through its lifecycle, and each of them empties the slot set.
 * Default names come from constant call sites that bootstrapString builds lazily and
 * BootstrapLinkage caches in three cells.
 */
package session;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SessionData {

    /**
     * The only field without a setter, so it identifies the record.
     */
    private final UUID regionId;
    private UUID ownerId;
    private String name;
    private UUID holderId;
    private String holderName;
    private double rate;
    /**
     * Added to a start or end time by claim and extend. It shares the millisecond units of
     * System.currentTimeMillis used by isHeld.
     */
    private long duration;
    private long startTime;
    private long endTime;
    private boolean active;
    /**
     * A LinkedHashSet keeps insertion order and drops duplicates.
     */
    private final Set<Integer> slots;
    /**
     * The XOR key for bootstrapString depends on this class's fully qualified name.
     */
    private static int salt = 13535 + 27442 ^ 0x386c86ff ^ SessionData.class.getName().hashCode();

    public SessionData(UUID regionId, UUID ownerId, String name, UUID holderId, String holderName, double rate, long duration, long startTime, long endTime, boolean active, Set<Integer> slots) {
        this.regionId = regionId;
        this.ownerId = ownerId;
        // A null or blank name falls back to defaultName.
        this.name = name != null && !name.isBlank() ? name : defaultName();
        this.holderId = holderId;
        // Unlike claim, the constructor stores an empty holder name here, not the default holder
        // name.
        this.holderName = holderName == null ? "" : holderName;
        // Negative rate, duration and times are clamped to 0 here and in the matching setters.
        this.rate = Math.max(0.0, rate);
        this.duration = Math.max(0, duration);
        this.startTime = Math.max(0, startTime);
        this.endTime = Math.max(0, endTime);
        this.active = active;
        // The set is copied, so later changes to the caller's set do not reach this record. A null
        // set gives an empty one.
        this.slots = new LinkedHashSet<Integer>(slots == null ? Set.of() : slots);
    }

    public UUID getRegionId() {
        return regionId;
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(UUID ownerId) {
        this.ownerId = ownerId;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or blank name is ignored and the previous name stays.
     */
    public void setName(String name) {
        if (name != null && !name.isBlank()) {
            this.name = name;
        }
    }

    public UUID getHolderId() {
        return holderId;
    }

    public void setHolderId(UUID holderId) {
        this.holderId = holderId;
    }

    public String getHolderName() {
        return holderName;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName == null ? "" : holderName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = Math.max(0.0, rate);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = Math.max(0, duration);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = Math.max(0, startTime);
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = Math.max(0, endTime);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * This only checks for a holder. A holder whose endTime has passed is neither vacant nor held:
     * with endTime = now - 1, both isVacant and isHeld return false.
     */
    public boolean isVacant() {
        return this.holderId == null;
    }

    public boolean isHeld() {
        return this.holderId != null && this.endTime > System.currentTimeMillis();
    }

    /**
     * Sets the end to startTime + duration: start 1000 and duration 500 give end 1500. Unlike
     * setStartTime, this path does not clamp startTime. A null or blank holder name falls back to
     * defaultHolderName.
     */
    public void claim(UUID holderId, String holderName, long startTime) {
        this.holderId = holderId;
        this.holderName = holderName != null && !holderName.isBlank() ? holderName : defaultHolderName();
        this.startTime = startTime;
        this.endTime = startTime + this.duration;
        this.slots.clear();
    }

    /**
     * The holder is kept. Time still left is added on, not lost. With endTime 2000, startTime 1500
     * and duration 500, the new end is 2500. If the hold already ended at 1000, the same call
     * gives 2000.
     */
    public void extend(long startTime) {
        long base = Math.max(startTime, this.endTime);
        this.startTime = startTime;
        this.endTime = base + this.duration;
        this.slots.clear();
    }

    /**
     * Clears the holder, times, active flag and slots, but keeps the owner, name, rate and
     * duration for the next claim.
     */
    public void release() {
        this.holderId = null;
        this.holderName = "";
        this.startTime = 0;
        this.endTime = 0;
        this.active = false;
        this.slots.clear();
    }

    /**
     * Returns a copy, so callers cannot change the slots except through addSlot.
     */
    public Set<Integer> getSlots() {
        return new LinkedHashSet<Integer>(this.slots);
    }

    /**
     * Returns false when the slot is already present.
     */
    public boolean addSlot(int slot) {
        return this.slots.add(slot);
    }

    /**
     * Each character is XORed with salt, i * salt$magic, i >> salt$store and magic, where magic is
     * the length times salt$index. A ConstantCallSite then fixes the resulting String as its
     * target's return value.
     */
    private static CallSite bootstrapString(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int salt$magic, int salt$store, int salt$index) {
        char[] chars = encoded.toCharArray();
        int magic = chars.length * salt$index;

        for (int i = 0; i < chars.length; ++i) {
            chars[i] ^= salt ^ i * salt$magic ^ i >> salt$store ^ magic;
        }

        String decoded = new String(chars);
        return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
    }

    /**
     * Links cell 0 once with arguments 12, 1, 18 and then reuses the site or rethrows the cached
     * LinkageError.
     */
    private static String defaultName() {
        SessionData.BootstrapLinkage linked = SessionData.BootstrapLinkage.cells.get(0);
        if (linked == null) {
            try {
                linked = SessionData.BootstrapLinkage.keep(0, SessionData.BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "", 12, 1, 18), (LinkageError)null);
            } catch (LinkageError error) {
                linked = SessionData.BootstrapLinkage.keep(0, (Object)null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw SessionData.BootstrapLinkage.pass(t);
        }
    }

    /**
     * Cell 1 caches the handle to bootstrapString, which both default-name methods share.
     */
    private static MethodHandle bootstrapHandle() {
        SessionData.BootstrapLinkage linked = SessionData.BootstrapLinkage.cells.get(1);
        if (linked == null) {
            try {
                linked = SessionData.BootstrapLinkage.keep(1, MethodHandles.lookup().findStatic(SessionData.class, "bootstrapString", bootstrapType()), (LinkageError)null);
            } catch (ReflectiveOperationException e) {
                linked = SessionData.BootstrapLinkage.keep(1, (Object)null, SessionData.BootstrapLinkage.failure(e));
            } catch (LinkageError error) {
                linked = SessionData.BootstrapLinkage.keep(1, (Object)null, error);
            }
        }

        return (MethodHandle)linked.get();
    }

    /**
     * findStatic matches this type exactly against bootstrapString's parameters.
     */
    private static MethodType bootstrapType() {
        Class<?>[] types = new Class[]{MethodHandles.Lookup.class, String.class, MethodType.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        return MethodType.methodType(CallSite.class, types);
    }

    private static MethodType stringType() {
        Class<?>[] types = new Class[0];
        return MethodType.methodType(String.class, types);
    }

    /**
     * Same path as defaultName, but it uses cell 2 and arguments 12, 2, 17, so the two defaults
     * are linked and cached separately.
     */
    private static String defaultHolderName() {
        SessionData.BootstrapLinkage linked = SessionData.BootstrapLinkage.cells.get(2);
        if (linked == null) {
            try {
                linked = SessionData.BootstrapLinkage.keep(2, SessionData.BootstrapLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "", 12, 2, 17), (LinkageError)null);
            } catch (LinkageError error) {
                linked = SessionData.BootstrapLinkage.keep(2, (Object)null, error);
            }
        }

        try {
            return (String)((CallSite)linked.get()).getTarget().invokeExact();
        } catch (Throwable t) {
            throw SessionData.BootstrapLinkage.pass(t);
        }
    }

    // Lazily linked call sites, kept once per cell together with any linkage failure.
    private static final class BootstrapLinkage {
        /**
         * Cell 0 holds the default name site, cell 1 the bootstrap handle and cell 2 the default
         * holder name site.
         */
        static final AtomicReferenceArray<SessionData.BootstrapLinkage> cells = new AtomicReferenceArray<>(3);
        final Object value;
        final LinkageError error;

        BootstrapLinkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only an empty cell is filled, so a racing thread gets back the entry that was stored
         * first.
         */
        static SessionData.BootstrapLinkage keep(int index, Object value, LinkageError error) {
            cells.compareAndSet(index, null, new SessionData.BootstrapLinkage(value, error));
            return cells.get(index);
        }

        Object get() {
            if (this.error != null) {
                throw this.error;
            } else {
                return this.value;
            }
        }

        /**
         * The result must be a CallSite whose target type equals staticArguments[2]. Errors pass
         * through unchanged and other throwables are wrapped in BootstrapMethodError.
         */
        static Object site(MethodHandle bsm, Object... staticArguments) {
            try {
                Object result = bsm.invokeWithArguments(staticArguments);
                if (!(result instanceof CallSite)) {
                    throw new ClassCastException();
                } else if (!((CallSite)result).getTarget().type().equals(staticArguments[2])) {
                    throw new WrongMethodTypeException();
                } else {
                    return result;
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Rejects handles that do not take a Lookup as the first of at least two parameters. The
         * result is converted to the class at staticArguments[2].
         */
        static Object constant(MethodHandle bsm, Object... staticArguments) {
            try {
                if (bsm.type().parameterCount() < 2 || bsm.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                } else {
                    return MethodHandles.identity((Class<?>)staticArguments[2]).invoke(bsm.invokeWithArguments(staticArguments));
                }
            } catch (Error error) {
                throw error;
            } catch (Throwable t) {
                throw new BootstrapMethodError(t);
            }
        }

        /**
         * Reflective lookup failures become the matching LinkageError, with later checks taking
         * precedence. The original exception, or its cause when it has one, is kept as the cause.
         */
        static LinkageError failure(ReflectiveOperationException error) {
            if (error.getCause() instanceof LinkageError) {
                return (LinkageError)error.getCause();
            }
            LinkageError failure = new IncompatibleClassChangeError(error.getMessage());
            failure = (error instanceof IllegalAccessException) ? new IllegalAccessError(error.getMessage()) : failure;
            failure = (error instanceof NoSuchMethodException) ? new NoSuchMethodError(error.getMessage()) : failure;
            failure = (error instanceof NoSuchFieldException) ? new NoSuchFieldError(error.getMessage()) : failure;
            failure.initCause(error.getCause() != null ? error.getCause() : error);
            return failure;
        }

        /**
         * The erased cast lets a checked Throwable escape undeclared, and the return type lets
         * callers write throw pass(t).
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable t) throws T {
            throw (T)t;
        }
    }

}
