/*
 * Immutable result of a region access check: whether the action is allowed, the flag, a message
 * key, a reason, and the regions that matched or blocked. fromSnapshot builds one from an
 * AccessDecision.
 */
package app.access;

import app.protect.AccessDecision;

import flag.RegionFlag;

import java.util.List;

import claims3.Claim;

public record RegionAccessDecision(
        boolean allowed,
        RegionFlag flag,
        String messageKey,
        String reason,
        List<Claim> matchedRegions,
        List<Claim> blockingRegions
) {
    /**
     * Missing strings become empty and missing lists become empty lists, so these accessors never
     * return null. Given lists are copied with List.copyOf, so later edits to the caller's list
     * don't show here. A null element in either list makes List.copyOf throw.
     */
    public RegionAccessDecision {
        messageKey = messageKey == null ? "" : messageKey;
        reason = reason == null ? "" : reason;
        matchedRegions = matchedRegions == null ? List.of() : List.copyOf(matchedRegions);
        blockingRegions = blockingRegions == null ? List.of() : List.copyOf(blockingRegions);
    }

    /**
     * Each region is turned into a Claim snapshot by Claim::fromInternal, so this record does not share the decision's
     * regions.
     */
    public static RegionAccessDecision fromSnapshot(AccessDecision decision) {
        return new RegionAccessDecision(
                decision.allowed(),
                decision.flag(),
                decision.messageKey(),
                decision.reason(),
                decision.matchedRegions().stream().map(Claim::fromInternal).toList(),
                decision.blockingRegions().stream().map(Claim::fromInternal).toList()
        );
    }

    public boolean denied() {
        return !this.allowed;
    }
}
