// Stand-in for the EternalCombat plug-in and its API (not served here): the members this project calls, and a plug-in that tags fighting players.
package com.eternalcode.combat;

public final class EternalCombatProvider {
    private static EternalCombatApi api;

    private EternalCombatProvider() {
    }

    static void initialize(EternalCombatApi loaded) {
        api = loaded;
    }

    public static EternalCombatApi provide() {
        if (api == null) {
            throw new IllegalStateException("EternalCombat is not enabled");
        }
        return api;
    }
}
