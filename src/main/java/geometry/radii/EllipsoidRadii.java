/*
 * Reads an ellipsoid's overall and per-axis radii from the wrapped config's limits on each call,
 * storing none itself.
 */
package geometry.radii;

import protection2.ProtectionConfig;

/**
 * Radii of an ellipsoid, read from its type.
 */
public record EllipsoidRadii(ProtectionConfig type) {

    /**
     * A null type is accepted; accessors then throw NullPointerException.
     */
    public EllipsoidRadii(ProtectionConfig type) {
        this.type = type;
    }
    public int radius() {
        return type().getMaxLimit();
    }

    public int xRadius() {
        return type().getBaseLimit();
    }

    public int yRadius() {
        return type().getExtraLimit();
    }

    public int zRadius() {
        return type().getUpperLimit();
    }

}
