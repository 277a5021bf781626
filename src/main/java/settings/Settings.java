package settings;

/** Where a region's menu was opened from: its back button returns there. */
public enum Settings {
    MAIN,
    ADMIN,
    PROTECTIONS;

    /** The origin a menu takes when none is given: the admin list for an admin view, else the player's protections. */
    public static Settings defaults(boolean admin) {
        // true gives ADMIN and false gives PROTECTIONS, so MAIN is never a default.
        return admin ? ADMIN : PROTECTIONS;
    }
}
