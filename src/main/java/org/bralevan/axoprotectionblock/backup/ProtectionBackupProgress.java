package org.bralevan.axoprotectionblock.backup;

/**
 * Receives the progress of one backup or restore: a fraction from 0 to 1 within each phase, then
 * exactly one of complete, unchanged or fail.
 */
public interface ProtectionBackupProgress {

    void update(Phase phase, double fraction);

    void complete();

    void unchanged();

    void fail();

    /** Progress that goes nowhere, for captures and restores nobody watches. */
    static ProtectionBackupProgress noop() {
        // A fresh instance on each call that keeps no state, so any call order is harmless.
        return new ProtectionBackupProgress() {
            @Override
            public void update(Phase phase, double fraction) {
            }

            @Override
            public void complete() {
            }

            @Override
            public void unchanged() {
            }

            @Override
            public void fail() {
            }
        };
    }

    /** The steps of a backup (CAPTURE, SAVE) and of a restore (LOAD, RESTORE, ENTITIES). */
    enum Phase {
        /**
         * The boss bar shows these names lowercased as its phase placeholder, so renaming a
         * constant changes the text players see.
         */
        LOAD,
        CAPTURE,
        SAVE,
        RESTORE,
        ENTITIES
    }
}
