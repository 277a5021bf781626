package rule;

/** Which of a region's flags a RegionFlagEvent changes: one per flag setter of the ClaimManager. */
public enum RegionChange {
    /**
     * Keep one constant per flag setter of the ClaimManager.
     */
    FLAG,
    DEFAULT_FLAG,
    MEMBER_FLAG,
    GROUP_FLAG,
    FLAG_REMOVED
}
