// Stand-in for the EternalCombat plug-in and its API (not served here): the members this project calls, and a plug-in that tags fighting players.
package com.eternalcode.combat.fight;

import java.util.UUID;

public interface FightManager {
    boolean isInCombat(UUID player);
}
