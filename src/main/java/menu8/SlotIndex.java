/*
 * Lists the shop's purchasable protection configurations from ClaimItemService, keeping only those
 * whose shop option is enabled. Each is wrapped in a SlotEntry and sorted by priority, then max
 * limit, then name. findItem applies the same enabled filter to a single lookup by plot type.
 */
package menu8;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

public final class SlotIndex {

    /**
     * Every key is ascending. Example: two entries with priority 1 and max limits 5 and 3 list the
     * limit-3 entry first, and the name only breaks ties left after that.
     */
    private static final Comparator<SlotEntry> SORT_ORDER = Comparator
            .comparingInt(SlotEntry::priority)
            .thenComparingInt(entry -> entry.type().getMaxLimit())
            .thenComparing(entry -> entry.type().getName());

    private final ClaimItemService registry;

    public SlotIndex(ClaimItemService registry) {
        this.registry = registry;
    }

    /**
     * toList yields an unmodifiable list.
     */
    public List<SlotEntry> listSlots() {
        return registry.getAll().stream()
                .filter(config -> config.getShopOption().enabled())
                .map(SlotEntry::new)
                .sorted(SORT_ORDER)
                .toList();
    }

    /**
     * Returns empty both for an unknown plot type and for one whose shop option is disabled.
     */
    public Optional<ProtectionConfig> findItem(String plotType) {
        return registry.findSettings(plotType)
                .filter(config -> config.getShopOption().enabled());
    }

    public record SlotEntry(ProtectionConfig type) {

        public SlotEntry(ProtectionConfig type) {
            this.type = type;
        }

        /**
         * A null result means the configuration asks for automatic placement, and its configured
         * slot is ignored.
         */
        public Integer slotOrNull() {
            return type.getShopOption().autoSlot() ? null : type.getShopOption().slot();
        }

        public int priority() {
            return type.getShopOption().priority();
        }

    }

}
