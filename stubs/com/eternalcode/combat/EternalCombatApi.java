// Stand-in for the EternalCombat plug-in and its API (not served here): the members this project calls, and a plug-in that tags fighting players.
package com.eternalcode.combat;

import com.eternalcode.combat.fight.FightManager;

public interface EternalCombatApi {
    FightManager getFightManager();
}
