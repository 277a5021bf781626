package data;

import types.EntryKind;

import java.util.UUID;

/**
 * A region's tax account: the region id, its owner and name, the debt (balance), when it was last paid in full
 * (lastSeen), when the account was opened and its kind.
 */
public record Entry(UUID id, UUID owner, String name, double balance, long lastSeen, long createdAt, EntryKind kind) {
}
