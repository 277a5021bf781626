package results;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class OperationResultTest {
    @Test
    void nullCodeAndMessageBecomeEmptyAndAFailureHasNoRegion() {
        OperationResult result = new OperationResult(true, null, null, null);
        assertEquals("", result.code());
        assertEquals("", result.message());
        OperationResult failure = OperationResult.ofFailure("unknown-claim", null);
        assertFalse(failure.success());
        assertEquals("", failure.message());
        assertNull(failure.region());
        assertEquals("", OperationResult.ofSuccess(null, null).code());
    }
}
