/*
 * Carries the success flag, code, message and optional claim of one operation back to the caller.
 */
package results;

import claims3.Claim;

public record OperationResult(boolean success, String code, String message, Claim region) {

    /**
     * Null code or message becomes an empty string. ofFailure always leaves the claim null.
     */
    public OperationResult(boolean success, String code, String message, Claim region) {
        this.success = success;
        this.code = code == null ? "" : code;
        this.message = message == null ? "" : message;
        this.region = region;
    }

    public static OperationResult ofSuccess(String code, Claim region) {
        return new OperationResult(true, code, "", region);
    }

    public static OperationResult ofFailure(String code, String message) {
        return new OperationResult(false, code, message, null);
    }
}
