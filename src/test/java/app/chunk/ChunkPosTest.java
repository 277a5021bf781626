package app.chunk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ChunkPosTest {
    @Test
    void internalRoundTripAndBlockBoundsOfANegativeChunk() {
        ChunkPos pos = new ChunkPos(-1, 2);
        assertEquals(new chunk.ChunkPos(-1, 2), pos.toInternal());
        assertEquals(pos, ChunkPos.fromInternal(pos.toInternal()));
        assertEquals(-16, pos.minBlockX());
        assertEquals(-1, pos.maxBlockX());
        assertEquals(47, pos.maxBlockZ());
        assertTrue(pos.compareTo(new ChunkPos(0, -5)) < 0);
        assertTrue(pos.compareTo(new ChunkPos(-1, 1)) > 0);
    }
}
