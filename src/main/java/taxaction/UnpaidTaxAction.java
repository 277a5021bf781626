package taxaction;

import java.util.Locale;

/** What happens to a region whose tax debt has reached its maximum once the grace period has passed. */
public enum UnpaidTaxAction {
    /** The owner is only told. */
    NONE,
    /** The region is kept but protects nothing until the debt is paid. */
    DISABLE,
    /** The region is removed. */
    REMOVE;

    /** The action named, ignoring case; an unknown or missing name gives DISABLE. */
    public static UnpaidTaxAction fromName(String name) {
        if (name != null) {
            for (UnpaidTaxAction action : values()) {
                // Trimmed and upper-cased with Locale.ROOT, so " remove " gives REMOVE.
                if (action.name().equals(name.trim().toUpperCase(Locale.ROOT))) {
                    return action;
                }
            }
        }
        // A missing name or a typo gives DISABLE, not NONE.
        return DISABLE;
    }
}
