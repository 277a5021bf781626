/*
 * Splits entries across pages of a menu template, using only the content slots that neither the
 * reserved area nor an enabled slot rule claims. Entries that ask for a content slot land on the
 * first page where that slot is still free, and a new page is added when every page has it taken.
 * Entries with no slot or a non-content slot are placed after that, each filling the first free
 * content slot on the earliest page that has one. The result is an immutable PageLayout that
 * always holds at least one page.
 */
package paging;

import menu8.SlotIndex;
import menu8.SlotIndex.SlotEntry;

import layout.MenuLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LayoutBuilder {
    public PageLayout paginate(MenuLayout template, List<SlotIndex.SlotEntry> slotIndex) {
        List<Integer> contentSlots = freeSlots(template);
        if (contentSlots.isEmpty()) {
            // With no content slots, nothing can be placed, so every entry is dropped and a single
            // empty page is returned.
            return new PageLayout(List.of(Map.of()), List.of());
        }

        List<Map<Integer, SlotEntry>> pageEntries = new ArrayList<>();
        pageEntries.add(new LinkedHashMap<>());
        List<SlotEntry> overflow = new ArrayList<>();
        Set<Integer> freeSet = Set.copyOf(contentSlots);

        // Example with content slots [10, 11]: A at 10 goes to page 0, B at 10 opens page 1, and C
        // with no slot waits for the overflow pass, then takes slot 11 on page 0.
        for (SlotEntry entry : slotIndex) {
            Integer rawSlot = entry.slotOrNull();
            if (rawSlot == null || !freeSet.contains(rawSlot)) {
                overflow.add(entry);
                continue;
            }

            boolean inserted = false;
            for (Map<Integer, SlotEntry> page : pageEntries) {
                if (!page.containsKey(rawSlot)) {
                    page.put(rawSlot, entry);
                    inserted = true;
                    break;
                }
            }

            if (!inserted) {
                Map<Integer, SlotEntry> page = new LinkedHashMap<>();
                page.put(rawSlot, entry);
                pageEntries.add(page);
            }
        }

        // Overflow runs only after all slot requests are placed, so a deferred entry never takes a
        // slot that a later entry asked for directly.
        for (SlotEntry entry : overflow) {
            boolean inserted = false;
            for (Map<Integer, SlotEntry> page : pageEntries) {
                Integer free = firstFreeSlot(contentSlots, page);
                if (free != null) {
                    page.put(free, entry);
                    inserted = true;
                    break;
                }
            }

            if (!inserted) {
                Map<Integer, SlotEntry> page = new LinkedHashMap<>();
                // getFirst cannot fail here, because an empty contentSlots returned early.
                page.put(contentSlots.getFirst(), entry);
                pageEntries.add(page);
            }
        }

        List<Map<Integer, SlotEntry>> immutablePages = pageEntries.stream()
                .map(page -> Map.copyOf(new LinkedHashMap<>(page)))
                .toList();
        return new PageLayout(immutablePages, List.copyOf(contentSlots));
    }

    private List<Integer> freeSlots(MenuLayout template) {
        LinkedHashSet<Integer> reserved = new LinkedHashSet<>();
        if (template.reservedArea().enabled()) {
            reserved.addAll(validSlots(template.reservedArea().slots(), template.size()));
        }

        for (MenuLayout.SlotRule rule : template.slotRules()) {
            // Rules pointing outside 0 to size-1 are ignored, just as out-of-range reserved-area
            // slots are dropped in validSlots.
            if (rule.enabled() && rule.slot() >= 0 && rule.slot() < template.size()) {
                reserved.add(rule.slot());
            }
        }

        List<Integer> result = new ArrayList<>();
        for (int slot = 0; slot < template.size(); slot++) {
            if (!reserved.contains(slot)) {
                result.add(slot);
            }
        }
        return result;
    }

    private List<Integer> validSlots(List<Integer> slots, int size) {
        List<Integer> result = new ArrayList<>();
        for (Integer slot : slots) {
            if (slot != null && slot >= 0 && slot < size) {
                result.add(slot);
            }
        }
        return result;
    }

    private Integer firstFreeSlot(List<Integer> contentSlots, Map<Integer, SlotEntry> page) {
        for (int slot : contentSlots) {
            if (!page.containsKey(slot)) {
                return slot;
            }
        }
        return null;
    }

    public record PageLayout(List<Map<Integer, SlotEntry>> pages, List<Integer> contentSlots) {
        public PageLayout(List<Map<Integer, SlotEntry>> pages, List<Integer> contentSlots) {
            // A null or empty page list becomes one empty page, and null slots become an empty
            // list, so totalPages is at least 1 and both lists are immutable copies.
            List<Map<Integer, SlotEntry>> pageCopy = pages == null || pages.isEmpty()
                    ? List.of(Map.of())
                    : List.copyOf(pages);
            List<Integer> slotsCopy = contentSlots == null ? List.of() : List.copyOf(contentSlots);
            this.pages = pageCopy;
            this.contentSlots = slotsCopy;
        }

        public int totalPages() {
            return Math.max(1, pages.size());
        }

        public Map<Integer, SlotEntry> pageAt(int page) {
            if (pages.isEmpty()) {
                return Map.of();
            }
            // Out-of-range page numbers are clamped: with 3 pages, -2 returns page 0 and 7 returns
            // page 2.
            int index = Math.max(0, Math.min(page, pages.size() - 1));
            return pages.get(index);
        }

        public List<Map<Integer, SlotEntry>> pages() {
            return pages;
        }

        public List<Integer> contentSlots() {
            return contentSlots;
        }
    }
}
