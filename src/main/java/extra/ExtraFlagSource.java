package extra;

import claims4.Region;
import flag.RegionFlag;

/** A source of flag locks beyond the region's settings: a locked flag keeps the state it gives, whatever else says. */
public interface ExtraFlagSource {
    /**
     * Whether this source fixes the flag for the region.
     */
    boolean isLocked(Region region, RegionFlag flag);

    /**
     * The state to use while isLocked is true for the same region and flag.
     */
    boolean lockedState(Region region, RegionFlag flag);
}
