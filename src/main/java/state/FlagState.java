package state;

/** A flag set to allow or deny, or left to inherit its default. */
public enum FlagState {
    INHERIT,
    ALLOW,
    DENY;

    public static FlagState fromBoolean(boolean value) {
        return value ? ALLOW : DENY;
    }
}
