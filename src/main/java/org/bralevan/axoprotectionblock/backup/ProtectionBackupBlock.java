/*
 * Holds one captured block: its coordinates, material and block data strings, and a tile snapshot.
 */
package org.bralevan.axoprotectionblock.backup;

public record ProtectionBackupBlock(int x, int y, int z, String material, String blockData, ProtectionTileSnapshot tile) {
}
