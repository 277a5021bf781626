package actions;

/** What was done in a region, as the audit log records it. */
public enum RegionAction {
    /**
     * The audit log stores an entry's action by this name; renaming a constant leaves stored
     * entries of it unreadable.
     */
    BLOCK_BREAK,
    BLOCK_PLACE,
    CONTAINER_TAKE,
    CONTAINER_PUT,
    MEMBER_ADD,
    MEMBER_REMOVE,
    GUEST_ADD,
    GUEST_REMOVE,
    GUEST_FLAG_CHANGE,
    OWNER_ADD,
    OWNER_REMOVE,
    OWNER_TRANSFER,
    FLAG_CHANGE,
    REGION_CREATE,
    REGION_REMOVE
}
