package claims;

import state.FlagState;

import flag.RegionFlag;

import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import backup2.BackupRecord;

import app.rules.BlockRule;

import app.chunk.ChunkPos;

import app.access.RegionAccessDecision;

import app.protection.ProtectionBlockDefinition;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import results.OperationResult;

import claims3.Claim;

import settings.ClaimSetting;

/**
 * Contract for managing claims.
 *
 * <p>This interface provides methods to create, query, modify, and delete
 * claims. It also includes utilities for checking permissions and displaying
 * information to players.</p>
 *
 * <p>Results are reported through the {@link results.OperationResult}
 * and {@link app.access.RegionAccessDecision} classes.</p>
 */
public interface ClaimManager
{
	// --------------------------------------------
	// Basic metadata
	// --------------------------------------------

	/**
	 * Gets the name which identifies the manager implementation.
	 *
	 * @return Identifier of the manager.
	 */
	String getName2();

	/**
	 * Indicates whether the manager is ready to serve requests.
	 *
	 * @return {@code true} if the manager is enabled and available.
	 */
	boolean isEnabled();

	// --------------------------------------------
	// Query operations
	// --------------------------------------------

	/**
	 * Finds the claim containing a location.
	 *
	 * @param location World location to evaluate.
	 * @return The claim found at the given location.
	 */
	Optional<Claim> findClaimAt(Location location);

	/**
	 * Lists every claim overlapping the specified location.
	 *
	 * @param location Position to inspect.
	 * @return All matching claims.
	 */
	List<Claim> listClaimsAt(Location location);

	/**
	 * Resolves the claim that contains a block.
	 *
	 * @param block Block that should be evaluated.
	 * @return Claim overlapping the supplied block, if any.
	 */
	Optional<Claim> findClaimByBlock(Block block);

	/**
	 * Finds a claim using its identifier.
	 *
	 * @param claimId Unique identifier of the claim.
	 * @return Optional claim matching the identifier.
	 */
	Optional<Claim> findClaimById(UUID claimId);

	/**
	 * Finds a claim using its name.
	 *
	 * @param name Name of the claim.
	 * @return Optional claim with the provided name.
	 */
	Optional<Claim> findClaimByName(String name);

	/**
	 * Lists every claim managed by this service.
	 *
	 * @return All known claims.
	 */
	List<Claim> listAllClaims();

	/**
	 * @param owner Owner identifier.
	 * @return List of claims for the provided owner.
	 */
	List<Claim> listClaimsOwnedBy(UUID owner);

	/**
	 * @param playerId Player identifier.
	 * @return List of claims in which the player is trusted.
	 */
	List<Claim> listClaimsTrustedTo(UUID playerId);

	/**
	 * @param owner Owner identifier.
	 * @return Amount of claims owned by the provided player.
	 */
	int countClaims(UUID owner);

	/**
	 * @param location Position to test.
	 * @return {@code true} when at least one claim overlaps the location.
	 */
	boolean isClaimed(Location location);

	/**
	 * @param block Block to inspect.
	 * @return {@code true} when the block is protected.
	 */
	boolean isProtectedBlock(Block block);

	/**
	 * @param owner Identifier of the claim owner.
	 * @param location Location used to scope the verification.
	 * @return {@code true} when the owner controls the supplied location.
	 */
	boolean isOwnerAt(UUID owner, Location location);

	// --------------------------------------------
	// Access and evaluation of rules
	// --------------------------------------------

	/**
	 * Evaluates access for a player at the given location.
	 *
	 * @param player Player initiating the action.
	 * @param location World location being manipulated.
	 * @param flag Region flag governing the action.
	 * @return Access decision.
	 */
	RegionAccessDecision checkAccess(Player player, Location location, RegionFlag flag);

	/**
	 * Checks whether a region flag is allowed at a location.
	 *
	 * @param location World location to test.
	 * @param flag Region flag to enforce.
	 * @return Access decision.
	 */
	RegionAccessDecision checkFlagAt(Location location, RegionFlag flag);

	/**
	 * @param player Player attempting the action.
	 * @param location World location.
	 * @param flag Flag associated with the requested action.
	 * @return {@code true} when the player is allowed to proceed.
	 */
	boolean canUse(Player player, Location location, RegionFlag flag);

	/**
	 * @param location World location.
	 * @param flag Region flag to resolve.
	 * @return {@code true} if the flag is allowed at the location.
	 */
	boolean isFlagEnabledAt(Location location, RegionFlag flag);

	/**
	 * Verifies whether creating a claim is permitted.
	 *
	 * @param player Player requesting the claim.
	 * @param corner1 First corner of the region.
	 * @param corner2 Second corner of the region.
	 * @return Access decision.
	 */
	RegionAccessDecision checkCreate(Player player, Location corner1, Location corner2);

	/**
	 * Evaluates whether the selection overlaps with existing claims.
	 *
	 * @param player Player issuing the verification.
	 * @param corner1 First corner.
	 * @param corner2 Second corner.
	 * @return Access decision.
	 */
	RegionAccessDecision checkOverlap(Player player, Location corner1, Location corner2);

	/**
	 * Detects whether a player can interact with a specific entity.
	 *
	 * @param player Player performing the action.
	 * @param entity Entity being manipulated.
	 * @param damager Damaging player.
	 * @return Access decision.
	 */
	RegionAccessDecision checkEntityInteraction(Player player, Entity entity, Player damager);

	// --------------------------------------------
	// Claim creation and changes
	// --------------------------------------------

	/**
	 * Claims a block for a player.
	 *
	 * @param player Player requesting the claim.
	 * @param block Block to anchor the claim.
	 * @param event Event descriptor.
	 * @return Operation result summarizing the outcome.
	 */
	OperationResult claimBlockTo(Player player, Block block, String event);

	/**
	 * Converts an existing block into a protection block.
	 *
	 * @param player Player applying the change.
	 * @param block Block being converted.
	 * @param blockType Protection definition to apply.
	 * @return Outcome of the operation.
	 */
	OperationResult setBlockRole(Player player, Block block, ProtectionBlockDefinition blockType);

	/**
	 * Updates blocks over a set of positions.
	 *
	 * @param player Player requesting the update.
	 * @param block Base block used for reference.
	 * @param chunks Positions to include.
	 * @param oldType Material of the old claim block.
	 * @param newType Name of the new claim block type.
	 * @return Operation result.
	 */
	OperationResult bulkUpdateBlocks(Player player, Block block, Collection<ChunkPos> chunks,
		Material oldType, String newType);

	/**
	 * Toggles automatic trust acceptance for a claim.
	 */
	OperationResult setAutoTrust(UUID claimId, Player actor, boolean enabled);

	/**
	 * Creates a new managed claim.
	 *
	 * @param owner Owner identifier.
	 * @param sizeX Requested size along X.
	 * @param sizeY Requested size along Y.
	 * @param sizeZ Requested size along Z.
	 * @param actor Player executing the request.
	 * @return Creation result.
	 */
	OperationResult createClaim(UUID owner, int sizeX, int sizeY, int sizeZ, Player actor);

	/**
	 * Toggles the public status of a claim.
	 *
	 * @param claimId Claim identifier.
	 * @param flag Whether the claim becomes public.
	 * @param actor Player performing the change.
	 * @return Operation result.
	 */
	OperationResult setPublic(UUID claimId, boolean flag, Player actor);

	/**
	 * Renames a claim.
	 */
	OperationResult renameClaim(UUID claimId, String name, Player actor);

	/**
	 * Grants trust to a player given by name.
	 */
	OperationResult grantTrustByName(UUID claimId, UUID operator, String target, Player actor);

	/**
	 * Moves a claim corner.
	 *
	 * @param claimId Claim identifier.
	 * @param block New corner location.
	 * @param actor Player requesting the change.
	 * @return Operation result.
	 */
	OperationResult moveClaimCorner(UUID claimId, Location block, Player actor);

	/**
	 * Removes a claim.
	 *
	 * @param claimId Claim identifier.
	 * @param actor Player issuing the deletion.
	 * @return Delete result.
	 */
	OperationResult deleteClaim(UUID claimId, Player actor);

	// --------------------------------------------
	// Claim rules
	// --------------------------------------------

	/**
	 * Toggles a rule for a block material.
	 *
	 * @param claimId Claim identifier.
	 * @param material Target block material.
	 * @param byPlayer {@code true} when the rule applies per player.
	 * @param actor Player performing the toggle.
	 * @return Operation result.
	 */
	OperationResult setMaterialRule(UUID claimId, Material material, boolean byPlayer, Player actor);

	/**
	 * Allows or forbids explosions inside the claim.
	 *
	 * @param claimId Claim identifier.
	 * @param flag Whether explosions are allowed.
	 * @param actor Player performing the change.
	 * @return Change result.
	 */
	OperationResult setExplosions(UUID claimId, boolean flag, Player actor);

	/**
	 * Toggles PvP inside the claim.
	 *
	 * @param claimId Claim identifier.
	 * @param flag New PvP state.
	 * @param actor Player performing the change.
	 * @return Change result.
	 */
	OperationResult setPvp(UUID claimId, boolean flag, Player actor);

	// --------------------------------------------
	// Flags and member management
	// --------------------------------------------

	/**
	 * Configures a setting entry for the claim.
	 *
	 * @param claimId Claim identifier.
	 * @param setting Target setting.
	 * @param value New value.
	 * @param actor Player performing the adjustment.
	 * @return Final result.
	 */
	OperationResult setSettingValue(UUID claimId, ClaimSetting setting, String value, Player actor);

	/**
	 * Boolean form of setSettingValue: it sets the given setting on the claim to true or false on
	 * behalf of actor, and reports the outcome as an OperationResult like the other setters.
	 */
	OperationResult setSettingFlag(UUID claimId, ClaimSetting setting, boolean flag, Player actor);

	/**
	 * Enables or disables a region flag.
	 */
	OperationResult setFlag(UUID claimId, RegionFlag flag, boolean value, Player actor);

	/**
	 * Updates the level for a flag.
	 */
	OperationResult setFlagLevel(UUID claimId, RegionFlag flag, FlagState level, Player actor);

	/**
	 * Updates a default flag state.
	 */
	OperationResult setFlagDefault(UUID claimId, RegionFlag flag, boolean value, Player actor);

	/**
	 * Updates the default level for a flag.
	 */
	OperationResult setFlagDefaultLevel(UUID claimId, RegionFlag flag, FlagState level, Player actor);

	/**
	 * Toggles whether the claim is locked.
	 */
	OperationResult setLocked(UUID claimId, boolean locked, Player actor);

	/**
	 * Overrides a flag for a specific member.
	 */
	OperationResult setMemberFlag(UUID claimId, UUID memberId, RegionFlag flag, boolean value, Player actor);

	/**
	 * Overrides the level of a flag for a specific member.
	 */
	OperationResult setMemberFlagLevel(UUID claimId, UUID memberId, RegionFlag flag, FlagState level, Player actor);

	/**
	 * Marks a member as trusted or untrusted.
	 */
	OperationResult setMemberTrust(UUID claimId, UUID memberId, boolean trusted, Player actor);

	/**
	 * Updates a group flag state.
	 */
	OperationResult setGroupFlag(UUID claimId, RegionFlag flag, boolean value, Player actor);

	/**
	 * Updates a group flag level.
	 */
	OperationResult setGroupFlagLevel(UUID claimId, RegionFlag flag, FlagState level, Player actor);

	/**
	 * Toggles whether a claim inherits parent flags.
	 */
	OperationResult setInherit(UUID claimId, boolean enabled, Player actor);

	/**
	 * Assigns a role to a member.
	 *
	 * @param claimId Claim identifier.
	 * @param targetPlayerId Player receiving the role.
	 * @param value Role label.
	 * @param actor Player performing the change.
	 * @return Role assignment result.
	 */
	OperationResult setMemberRole(UUID claimId, UUID targetPlayerId, String value, Player actor);

	/**
	 * Adds a player to the trusted list.
	 */
	OperationResult addTrustedPlayer(UUID claimId, UUID targetPlayerId, Player actor);

	/**
	 * Defines a display title for a member.
	 */
	OperationResult setMemberTitle(UUID claimId, UUID memberId, String title, Player actor);

	/**
	 * Removes a player from the trusted list.
	 */
	OperationResult removeTrustedPlayer(UUID claimId, UUID targetPlayerId, Player actor);

	/**
	 * Stores a note for a member.
	 */
	OperationResult setMemberNote(UUID claimId, UUID memberId, String note, Player actor);

	/**
	 * Adds a manager to the claim.
	 *
	 * @param claimId Claim identifier.
	 * @param targetPlayerId Player becoming a manager.
	 * @param actor Player performing the change.
	 * @return Operation result.
	 */
	OperationResult addManager(UUID claimId, UUID targetPlayerId, Player actor);

	/**
	 * Removes a flag from the claim.
	 */
	OperationResult removeFlag(UUID claimId, RegionFlag flag, Player actor);

	/**
	 * Applies block rules for a set of positions.
	 */
	OperationResult applyBlockRules(UUID claimId, Collection<ChunkPos> positions, Block anchorBlock, Material material, Player actor);

	/**
	 * Applies a rule to a single position.
	 */
	OperationResult applyBlockRule(UUID claimId, ChunkPos position, Block anchorBlock, Material material, Player actor);

	/**
	 * Revokes a block rule at a position.
	 */
	OperationResult revokeBlockRule(UUID claimId, ChunkPos position, Block anchorBlock, Material material, Player actor);

	// --------------------------------------------
	// Helpers and utilities
	// --------------------------------------------

	/**
	 * @param player Player to test.
	 * @param claimId Claim identifier.
	 * @return {@code true} if the player is allowed to manage the claim.
	 */
	boolean canManageClaim(Player player, UUID claimId);

	/**
	 * Checks whether the player may trust others in the claim.
	 */
	boolean canTrustIn(Player player, UUID claimId);

	/**
	 * Notifies about changed claims.
	 *
	 * @param player Player initiating the update.
	 * @param claimIds Claims changed during the operation.
	 */
	void notifyClaimsChanged(Player player, Collection<UUID> claimIds);

	/**
	 * @param player Player to evaluate.
	 * @return {@code true} if the player has claims.
	 */
	boolean hasClaims(Player player);

	/**
	 * Transfers claims from one player to another.
	 */
	void transferClaims(Player from, Player to);

	/**
	 * Clears every claim for a player.
	 */
	void clearClaims(Player player);

	/**
	 * Lists configured groups.
	 */
	List<BlockRule> listGroups();

	/**
	 * Finds a group by name.
	 */
	Optional<BlockRule> findGroup(String name);

	/**
	 * Fetches the tool item associated with an action.
	 */
	Optional<ItemStack> findToolItem(String context, String action);

	/**
	 * Generates a tool item.
	 */
	ItemStack createToolItem(String player, int claimId);

	/**
	 * Verifies if an item is recognized as a claim tool.
	 */
	boolean isToolItem(ItemStack stack);

	/**
	 * Returns the backup history for a claim.
	 */
	List<BackupRecord> listClaimRecords(UUID claimId);

	/**
	 * Asks the sender to confirm an action.
	 */
	void confirmAction(CommandSender sender, UUID claimId, Runnable action);

	// --------------------------------------------
	// Display and interface information
	// --------------------------------------------

	/**
	 * Displays claim information to the player.
	 */
	void showClaimInfo(Player player);

	/**
	 * Displays a claims list for a page to the player.
	 */
	void showClaimPage(Player player, int page);

	/**
	 * Sends a summary of a claim to the player.
	 */
	void sendClaimMessage(Player player, UUID claimId, boolean detailed, int page);

	/**
	 * Sends the claim summary as a broadcast.
	 */
	void sendClaimBroadcast(Player player, UUID claimId, boolean detailed, int page);

	/**
	 * Sends a claim notification.
	 */
	void sendClaimNotice(Player player, UUID claimId, boolean detailed, int page);

	/**
	 * Sends a warning summary of the claim to the player.
	 */
	void sendClaimAlert(Player player, UUID claimId, boolean detailed, int page);

	/**
	 * Sends a tagged message to the player.
	 */
	void sendMessageToPlayer(Player player, int id, String type);

	/**
	 * Displays help related to claims.
	 */
	void showHelp(Player player, int index);

	/**
	 * Displays the main menu.
	 */
	void showMenu(Player player, int page);

	/**
	 * Displays the panel of a claim for the player.
	 */
	void showClaimDetails(Player player, UUID claimId, boolean detailed, int page);

}
