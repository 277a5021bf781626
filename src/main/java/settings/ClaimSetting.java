package settings;

/** A region setting the API sets by value (ClaimManager.setSettingValue, setSettingFlag): one per Region setter. */
public enum ClaimSetting {
    /**
     * Each constant pairs with one Region setter.
     */
    TITLE,
    NOTE,
    ENTER_MESSAGE,
    EXIT_MESSAGE,
    MESSAGE_ON_ENTER,
    MESSAGE_ON_EXIT,
    HIDDEN,
    LOCKED
}
