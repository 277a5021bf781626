/*
 * Feeds MenuLayout settings and slot entries to LayoutBuilder.paginate, then checks which slots
 * take content and how the entries spread across pages.
 */
package paging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import layout.MenuLayout;
import menu8.SlotIndex;
import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import plugin.region.RegionTemplate;

class LayoutBuilderTest {
    /**
     * Builds a layout of the given size with an enabled reserved area and the given rules. The
     * other arguments are fixed.
     */
    private static MenuLayout layout(int size, List<Integer> reserved, List<MenuLayout.SlotRule> rules) {
        return new MenuLayout(size, "", new MenuLayout.ReservedArea(true, reserved), rules,
                new MenuLayout.StaticItem(false, Material.AIR, "", List.of(), -1, false, MenuLayout.HeadSpec.defaults(), List.of()), List.of());
    }

    /**
     * A null slot leaves the entry free to take any open slot.
     */
    private static SlotIndex.SlotEntry entry(String name, Integer slot) {
        RegionTemplate template = RegionTemplate.createDefault();
        template.name = name;
        template.slot = slot;
        return new SlotIndex.SlotEntry(template.toSettings());
    }

    private static Map<Integer, String> names(Map<Integer, SlotIndex.SlotEntry> page) {
        return page.entrySet().stream().collect(java.util.stream.Collectors.toMap(Map.Entry::getKey, slot -> slot.getValue().type().getName()));
    }

    @Test
    void contentSlotsLeaveOutTheReservedAreaAndEnabledRulesInsideTheMenu() {
        LayoutBuilder.PageLayout layout = new LayoutBuilder().paginate(layout(9, List.of(7, 8, 20),
                List.of(new MenuLayout.SlotRule(true, 0), new MenuLayout.SlotRule(false, 1), new MenuLayout.SlotRule(true, 30))), List.of());
        // Of slots 0 to 8, the enabled rule takes 0 and the reserved area takes 7 and 8. The
        // disabled rule leaves 1 free, and 20 and 30 lie outside a 9-slot menu.
        assertEquals(List.of(1, 2, 3, 4, 5, 6), layout.contentSlots());
        assertEquals(1, layout.totalPages());
    }

    @Test
    void fixedSlotsStackOnLaterPagesAndTheOthersFillTheFreeSlots() {
        LayoutBuilder.PageLayout layout = new LayoutBuilder().paginate(layout(4, List.of(3), List.of()),
                List.of(entry("a", 1), entry("b", 1), entry("c", null), entry("d", 3), entry("e", null), entry("f", null), entry("g", null)));
        // Slots 0 to 2 carry content because 3 is reserved. a takes slot 1 on page one, and b,
        // asking for the same slot, moves to page two. d asks for reserved slot 3 and is placed
        // like the free entries, so c and d fill page one, e and f fill page two, and g opens page
        // three.
        assertEquals(3, layout.totalPages());
        assertEquals(Map.of(0, "c", 1, "a", 2, "d"), names(layout.pageAt(0)));
        assertEquals(Map.of(0, "e", 1, "b", 2, "f"), names(layout.pageAt(1)));
        // Index 7 is past the three pages, yet pageAt answers with the last page.
        assertEquals(Map.of(0, "g"), names(layout.pageAt(7)));
    }
}
