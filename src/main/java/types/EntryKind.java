package types;

import java.util.Locale;

/** Whose tax account an entry is: a region its owner holds, or one that is rented out. */
public enum EntryKind {
    OWNED,
    RENTED;

    /** The kind named, ignoring case; any other text throws IllegalArgumentException. */
    public static EntryKind parse(String name) {
        if (name == null) {
            throw new IllegalArgumentException("no entry kind");
        }
        // " rented " gives RENTED. An unknown name throws from valueOf.
        return valueOf(name.trim().toUpperCase(Locale.ROOT));
    }
}
