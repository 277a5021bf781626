package backup2;

/** A backup of a claim as the API lists it (ClaimManager.listClaimRecords): the plug-in's ProtectionBackupMetadata is one. */
public interface BackupRecord {
}
