/*
 * Pluggable per-player check whose empty result leaves the decision to later code.
 */
package app.api;

import java.util.Optional;

import org.bukkit.entity.Player;

public interface ExemptionRule {
    String getLabel();

    Optional<Boolean> evaluate(Player player);
}
