package state;

/** A flag set to allow or deny, or left to inherit its default. */
public enum FlagState {
    INHERIT,
    ALLOW,
    DENY;

    public static FlagState fromBoolean(boolean value) {
        // Never yields INHERIT: a plain boolean always sets the flag.
        return value ? ALLOW : DENY;
    }

    /** The value this state gives a flag whose inherited value is the one passed. */
    public boolean apply(boolean inherited) {
        // ALLOW gives true and DENY gives false, whatever is inherited.
        return this == INHERIT ? inherited : this == ALLOW;
    }
}
