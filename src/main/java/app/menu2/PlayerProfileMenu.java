/*
 * Builds and opens an inventory menu for the region tied to ownerId, after checking that the
 * region exists and that the opener may manage it. openMenu adds up to three configurable buttons,
 * each made of an item from menuConfig and a click handler on the MenuHolder, and opens the
 * inventory last. Each text it needs (messages, config paths and keys, placeholder names,
 * permissions) comes from a private static accessor. On first use, the accessor links a constant
 * call site through the bootstrap method a and caches it in one cell of Linkage.cells, and later
 * calls reuse it. A LinkageError raised while linking is stored in that cell and thrown again on
 * each later call.
 */
package app.menu2;

import gui.MenuHolder;

import core.MenuContext;

import settings.Settings;

import claims4.Region;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReferenceArray;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** Represents Player profile menu. */
public final class PlayerProfileMenu {
  /**
   * Keys the region lookup in openMenu and is passed unchanged to every menu reached from a
   * button.
   */
  private final UUID ownerId;

  /**
   * Forwarded to the next menus, and also chooses the defaults when the constructor receives no
   * filter.
   */
  private final boolean visible;

  /**
   * Carried into the head, options and close targets so those menus can rebuild this position.
   */
  private final int page;

  /**
   * Forwarded with the other state to each target menu; it is substituted with defaults when the
   * constructor gets null.
   */
  private final Settings filter;

  // The encoded strings below are keyed with this value; the last term is the hash of the class's original binary name.
  private static int stringKey = 11860 + 22272 ^ 0xf3a9a7ef ^ 1722262657;

  static {
  }

  /** Creates a PlayerProfileMenu. */
  public PlayerProfileMenu(UUID ownerId, boolean visible, int page, Settings filter) {
    this.ownerId = ownerId;
    this.visible = visible;
    // Negative pages are clamped to zero, e.g. -3 is stored as 0 while 0 and 4 stay as given; no
    // upper bound is applied here.
    this.page = Math.max(0, page);
    // A null filter becomes Settings.defaults(visible), so the click handlers below forward a
    // filter derived from visibility rather than null.
    this.filter = filter == null ? Settings.defaults(visible) : filter;
  }

  /**
   * Resolves the region, checks the opener, builds the inventory, adds each enabled button and
   * opens it; both early returns send a message and open nothing.
   */
  public void openMenu(MenuContext context, Player player) {
    // orElse(null) turns an empty lookup into the null tested next.
    Region region = context.findRegion(ownerId).orElse(null);
    if (region == null) {
      context.messenger().sendMessage(player, missingRegionMessage());
      return;
    }
    // The opener must manage the region; each button repeats a check for the clicker, because a
    // handler runs for whoever clicks it.
    if (!context.canManage(player, region)) {
      context.messenger().sendMessage(player, noAccessMessage());
      return;
    }
    // Map.of rejects null keys and values and duplicate keys, so the two placeholder names must
    // differ and getTitle must not return null. The volume is turned into text, e.g. 4096 becomes
    // "4096". The same map feeds the title and every item.
    Map placeholders = Map.of(namePlaceholder(), region.getTitle(), sizePlaceholder(), Long.toString(region.getVolume()));
    // The holder carries the menu id and collects the click handlers registered below, linking
    // each slot to its action.
    MenuHolder holder = new MenuHolder(menuId());
    Inventory inventory =
        context.createInventory(
            holder, context.menuConfig().title(player, titlePath(), titleKey(), placeholders));
    // Decoration runs before any button is placed, so a button's setItem replaces whatever
    // decorate put in that slot.
    context.decorate(inventory);
    // Each button block runs only when its enabled flag is set in menuConfig, and it adds the item
    // and its handler for the same slot.
    if (context.menuConfig().isEnabled(headEnabledPath(), headEnabledKey())) {
      // 11 is the fallback slot given to menuConfig; a negative result skips both the item and its
      // handler, which lets configuration hide the button.
      int slot = context.menuConfig().slot(headSlotPath(), headSlotKey(), 11);
      if (slot >= 0) {
        inventory.setItem(
            slot,
            context.menuConfig()
                .item(
                    player,
                    headItemPath(),
                    headItemKey(),
                    Material.PLAYER_HEAD,
                    headItemName(),
                    List.of(headItemLore()),
                    placeholders));
        // The lambda keeps the region found when the menu was opened; a clicker passes by managing
        // it or by holding either of the two head permissions.
        holder.onClick(
            slot,
            (clicker, event) -> {
              if (!context.canManage(clicker, region)
                  && !clicker.hasPermission(headPermission())
                  && !clicker.hasPermission(headBypassPermission())) {
                context.messenger().sendMessage(clicker, headDeniedMessage());
                return;
              }
              // Reopens the player menu with the same owner, visibility, page and filter this menu
              // was built with.
              context.openPlayerMenu(clicker, ownerId, visible, page, filter);
            });
      }
    }
    if (context.menuConfig().isEnabled(optionsEnabledPath(), optionsEnabledKey())) {
      // Fallback slot 15; a negative configured slot skips this button the same way as for the
      // head.
      int slot = context.menuConfig().slot(optionsSlotPath(), optionsSlotKey(), 15);
      if (slot >= 0) {
        inventory.setItem(
            slot,
            context.menuConfig()
                .item(
                    player,
                    optionsItemPath(),
                    optionsItemKey(),
                    Material.YELLOW_CONCRETE,
                    optionsItemName(),
                    List.of(optionsItemLore()),
                    placeholders));
        holder.onClick(
            slot,
            (clicker, event) -> {
              // The same three-way test as the head button, but using the options permissions and
              // the options denial message.
              if (!context.canManage(clicker, region)
                  && !clicker.hasPermission(optionsPermission())
                  && !clicker.hasPermission(optionsBypassPermission())) {
                context.messenger().sendMessage(clicker, optionsDeniedMessage());
                return;
              }
              // A literal 0 is passed between page and filter when the options menu is opened.
              context.openOptionsMenu(clicker, ownerId, visible, page, 0, filter);
            });
      }
    }
    if (context.menuConfig().isEnabled(closeEnabledPath(), closeEnabledKey())) {
      // The default sits four slots past the bottom row start, e.g. 49 when that row starts at 45
      // in a six-row chest.
      int slot = context.menuConfig().slot(closeSlotPath(), closeSlotKey(), context.bottomRowStart(inventory) + 4);
      if (slot >= 0) {
        inventory.setItem(
            slot,
            context.menuConfig().item(player, closeItemPath(), closeItemKey(), Material.BARRIER, closeItemName(), List.of(), placeholders));
        // The close button has no permission check and empty lore; it hands the current state to
        // openPreviousMenu.
        holder.onClick(slot, (clicker, event) -> context.openPreviousMenu(clicker, ownerId, visible, page, filter));
      }
    }
    // Opening comes last, after every enabled item and its handler are in place.
    context.open(player, inventory);
  }

  // Bootstrap for the encoded strings: XOR-decodes the characters into a constant call site.
  private static CallSite a(
      MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int multiplier, int shift, int lengthFactor) {
    // Works on a fresh char array from encoded; the mask for each index combines stringKey, index
    // times multiplier, index shifted right and a length-based offset.
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    // offset depends only on length, e.g. 16 characters with lengthFactor 18 give 288.
    int offset = length * lengthFactor;
    for (int index = 0; index < length; index++) {
      // By Java precedence this is stringKey ^ (index * multiplier) ^ (index >> shift) ^ offset,
      // so index 0 uses only stringKey ^ offset; the compound assignment narrows the result back
      // to a 16-bit char.
      chars[index] ^= stringKey ^ index * multiplier ^ index >> shift ^ offset;
    }
    String decoded = new String(chars);
    // The constant handle has type ()String, which Linkage.site compares with stringType and
    // invokeExact later relies on.
    return new ConstantCallSite(MethodHandles.constant(String.class, decoded));
  }

  /**
   * Text sent when findRegion finds nothing for ownerId, held in cell 0; the first call links and
   * stores the call site, and later calls only read the cell.
   */
  private static String missingRegionMessage() {
    // A null cell means not linked yet; two threads may both link here, but keep stores only the
    // first result and both return that one.
    Linkage linked = Linkage.cells.get(0);
    if (linked == null) {
      try {
        // The last three arguments reach a as multiplier, shift and lengthFactor; 16 characters
        // with lengthFactor 18 give an offset of 288.
        linked = Linkage.keep(0,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57a7\u57b9\u57a0\u57a7\u579f\u5797\u57cf\u5785\u57f0\u57f2\u57a0\u57d2\u57d5\u57d6\u57c6\u5735",
                9, 2, 18), null);
      } catch (LinkageError error) {
        // The LinkageError from bootstrapHandle or site is stored, so later calls rethrow it
        // without linking again.
        linked = Linkage.keep(0, null, error);
      }
    }
    try {
      // The (String) cast and empty argument list give the call the descriptor ()String, matching
      // the target exactly as invokeExact requires.
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      // pass rethrows the throwable as it is, checked or not; the throw keyword only satisfies the
      // compiler.
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Handle to the bootstrap method a, kept in cell 1 and fetched by each string accessor when it
   * links its own cell.
   */
  private static MethodHandle bootstrapHandle() {
    Linkage linked = Linkage.cells.get(1);
    if (linked == null) {
      try {
        // findStatic needs bootstrapType to match a's seven parameters and CallSite return type
        // exactly, or it fails with a NoSuchMethodException.
        linked = Linkage.keep(1, MethodHandles.lookup().findStatic(PlayerProfileMenu.class, "a", bootstrapType()), null);
      } catch (ReflectiveOperationException error) {
        // Reflective failures are converted to the matching LinkageError before being stored.
        linked = Linkage.keep(1, null, Linkage.failure(error));
      } catch (LinkageError error) {
        linked = Linkage.keep(1, null, error);
      }
    }
    // get throws the stored error instead of returning a handle when the lookup failed.
    return (MethodHandle) linked.get();
  }

  private static MethodType bootstrapType() {
    // Order follows a's signature: lookup, name and type, then the encoded text and its three int
    // parameters.
    Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class,
        int.class, int.class};
    return MethodType.methodType(CallSite.class, parameters);
  }

  private static MethodType stringType() {
    // No parameters, because each accessor's call site yields its String without arguments.
    Class<?>[] parameters = {};
    return MethodType.methodType(String.class, parameters);
  }

  /**
   * Sent when the opener exists but fails canManage; cell 2.
   */
  private static String noAccessMessage() {
    Linkage linked = Linkage.cells.get(2);
    if (linked == null) {
      try {
        // Nine characters with lengthFactor 16 give this entry an offset of 144.
        linked = Linkage.keep(2,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u560b\u5602\u5601\u5650\u562a\u563a\u563b\u5638\u5657", 8, 5, 16), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(2, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key under which the region title goes into the placeholders map; cell 3.
   */
  private static String namePlaceholder() {
    Linkage linked = Linkage.cells.get(3);
    if (linked == null) {
      try {
        // Six characters with lengthFactor 17 give an offset of 102.
        linked = Linkage.keep(3,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u56e1\u56f0\u56f8\u56e8\u56e4\u56e3", 6, 5, 17), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(3, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key for the region volume in the placeholders map, cell 4; it must differ from namePlaceholder
   * or Map.of throws.
   */
  private static String sizePlaceholder() {
    Linkage linked = Linkage.cells.get(4);
    if (linked == null) {
      try {
        linked = Linkage.keep(4,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u56c0\u56d4\u56d9\u56ee\u56ed", 12, 4, 18), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(4, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Identifier given to the MenuHolder constructor; cell 5.
   */
  private static String menuId() {
    Linkage linked = Linkage.cells.get(5);
    if (linked == null) {
      try {
        linked = Linkage.keep(5,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5793\u5793\u5780\u578c\u57f0\u57b7\u57ac\u57c1\u57c8\u57c6\u57e2\u57e8\u57e4\u5718\u5717\u5710",
                10, 4, 16), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(5, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Config path for the inventory title, read together with titleKey; cell 6.
   */
  private static String titlePath() {
    Linkage linked = Linkage.cells.get(6);
    if (linked == null) {
      try {
        linked = Linkage.keep(6,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u56f3\u56f4\u56ee\u56d5\u568c\u56a4\u56be\u56bc\u5690\u5689\u5664\u5669\u5660\u5653\u564d\u5625",
                13, 5, 6), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(6, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Second argument to menuConfig().title alongside titlePath; cell 7.
   */
  private static String titleKey() {
    Linkage linked = Linkage.cells.get(7);
    if (linked == null) {
      try {
        linked = Linkage.keep(7,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u54b9\u54b7\u54bc\u54ba\u54e1\u54b5\u54a1\u54ad\u54bc\u54e4\u54a8\u549d\u5496\u5493\u54d5\u548f\u5488\u549c\u5487\u548c\u5490\u5493\u54f5\u54f4\u54ff\u54e1\u54b8\u54fd\u54e6\u54f8\u54ec\u54e2",
                3, 1, 17), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(7, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path whose flag decides whether the head button is built; cell 8.
   */
  private static String headEnabledPath() {
    Linkage linked = Linkage.cells.get(8);
    if (linked == null) {
      try {
        linked = Linkage.keep(8,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57e3\u57e2\u57f2\u57c3\u5784\u57c2\u57a2\u57ba\u57b0\u578f\u5798\u578f\u5768\u5765\u5771\u5753",
                11, 4, 23), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(8, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with headEnabledPath in isEnabled; cell 9.
   */
  private static String headEnabledKey() {
    Linkage linked = Linkage.cells.get(9);
    if (linked == null) {
      try {
        linked = Linkage.keep(9,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u562c\u562d\u563e\u5638\u5601\u561f\u565b\u5619\u5667\u5673\u567e\u5653", 9, 2, 15), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(9, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path for the head button's slot, falling back to 11; cell 10.
   */
  private static String headSlotPath() {
    Linkage linked = Linkage.cells.get(10);
    if (linked == null) {
      try {
        linked = Linkage.keep(10,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5653\u5655\u564c\u5676\u5628\u5679\u5618\u5613\u5638\u5630\u563e\u56c2\u56cc\u56c6\u56f3\u56f2",
                12, 5, 12), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(10, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with headSlotPath; cell 11.
   */
  private static String headSlotKey() {
    Linkage linked = Linkage.cells.get(11);
    if (linked == null) {
      try {
        linked = Linkage.keep(11,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u562c\u5626\u5628\u5625\u562d\u5638\u5661\u5628\u563f\u5630\u5630\u5626", 2, 2, 15), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(11, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path for the head item's configuration; cell 12.
   */
  private static String headItemPath() {
    Linkage linked = Linkage.cells.get(12);
    if (linked == null) {
      try {
        linked = Linkage.keep(12,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57c3\u57cd\u57cc\u57ce\u5798\u57c1\u57d8\u57cb\u57e9\u57e9\u57ff\u57fb\u57fd\u57ff\u57f2\u57eb",
                4, 3, 21), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(12, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with headItemPath in menuConfig().item; cell 13.
   */
  private static String headItemKey() {
    Linkage linked = Linkage.cells.get(13);
    if (linked == null) {
      try {
        linked = Linkage.keep(13,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5790\u579e\u579c\u578d\u5780\u5791\u57f4\u57b1\u57a1\u57aa\u57a6\u57cc", 6, 6, 22), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(13, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Name text handed to item for the head button along with PLAYER_HEAD; cell 14.
   */
  private static String headItemName() {
    Linkage linked = Linkage.cells.get(14);
    if (linked == null) {
      try {
        linked = Linkage.keep(14,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5663\u5664\u5674\u5677\u561f\u5652\u5655\u5624\u562e\u567f\u5608\u5608\u5610\u56ec\u56a9\u56ee\u56c2\u56df\u56df\u56d1\u56be\u56a4\u56b1\u568d\u569d\u568a\u5728\u5765\u576d\u5746\u5741\u5745\u5771\u5738\u572f\u572d\u5717\u570a\u5712\u57b7\u57ed\u57ed\u57df\u57d3\u57d2\u57f5\u57ba\u57af\u579a\u5798",
                10, 1, 5), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(14, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Single lore line for the head button, wrapped in List.of; cell 15.
   */
  private static String headItemLore() {
    Linkage linked = Linkage.cells.get(15);
    if (linked == null) {
      try {
        linked = Linkage.keep(15,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5345\u534d\u534d\u5341\u5306\u535c\u5353\u5365\u5376\u5328\u537f\u5370\u5377\u530c\u5341\u5311\u5318\u530a\u531a\u531b\u533b\u5336\u532b\u5330\u5339\u5321\u5383\u53c1\u53d6\u53da\u53d5\u53c6\u53af\u53e9\u53ee\u53e3\u53f6\u53fc\u53ec\u53ce\u538d\u5382\u5390\u5393\u538d\u53ed\u53a8\u53a6\u53a7\u53b5",
                5, 2, 30), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(15, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Permission that lets a clicker who cannot manage the region still use the head button; cell
   * 16.
   */
  private static String headPermission() {
    Linkage linked = Linkage.cells.get(16);
    if (linked == null) {
      try {
        linked = Linkage.keep(16,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5548\u555c\u555c\u557e\u556f\u5507\u5513\u5517\u5523\u5529\u55c3\u55c8\u55da\u55e3\u55f2\u5584\u5598\u559d\u55ef\u55b1\u544a\u5457\u5457\u5465\u5460\u541c\u5456\u5405\u5423\u5421\u54c1\u54d0\u54fe\u54f3\u54fe\u5485\u5497\u54bf",
                13, 3, 26), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(16, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Second permission accepted by the head button check; cell 17.
   */
  private static String headBypassPermission() {
    Linkage linked = Linkage.cells.get(17);
    if (linked == null) {
      try {
        linked = Linkage.keep(17,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u54cc\u54d7\u54c6\u54db\u54d7\u54c8\u54d5\u54c6\u54df\u54ca\u54d1\u54d5\u54da\u54d4\u54dc\u54dd\u54ec\u54e6\u54a5\u54e8\u54e3\u54e8\u54ea\u54ef",
                2, 3, 25), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(17, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Sent to a clicker who fails all three head checks; cell 18.
   */
  private static String headDeniedMessage() {
    Linkage linked = Linkage.cells.get(18);
    if (linked == null) {
      try {
        linked = Linkage.keep(18,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5619\u5616\u5646\u562d\u562a\u5643\u564e\u567c\u5674\u567a\u5692\u5682\u56b1", 14, 6, 10),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(18, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path whose flag decides whether the options button is built; cell 19.
   */
  private static String optionsEnabledPath() {
    Linkage linked = Linkage.cells.get(19);
    if (linked == null) {
      try {
        linked = Linkage.keep(19,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57e3\u57e1\u57f5\u57fb\u578a\u57df\u57d3\u57cc\u57ac\u57a0\u57a3\u57ab\u578a\u5784\u579c\u5789",
                8, 1, 23), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(19, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with optionsEnabledPath; cell 20.
   */
  private static String optionsEnabledKey() {
    Linkage linked = Linkage.cells.get(20);
    if (linked == null) {
      try {
        linked = Linkage.keep(20,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u56b5\u56b3\u56a1\u56a0\u56a0\u56a9\u56fa\u56b6\u56b1\u56bf\u56bc\u5697", 3, 5, 4), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(20, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path for the options button's slot, falling back to 15; cell 21.
   */
  private static String optionsSlotPath() {
    Linkage linked = Linkage.cells.get(21);
    if (linked == null) {
      try {
        linked = Linkage.keep(21,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5723\u5720\u5737\u5738\u574e\u571a\u5715\u570b\u5764\u5779\u5769\u5750\u5746\u5759\u5752\u57b6",
                9, 1, 27), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(21, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with optionsSlotPath; cell 22.
   */
  private static String optionsSlotKey() {
    Linkage linked = Linkage.cells.get(22);
    if (linked == null) {
      try {
        linked = Linkage.keep(22,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5649\u5647\u564d\u5674\u567d\u566c\u5657\u5613\u560f\u5639\u5632\u5631", 11, 2, 17), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(22, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path for the options item's configuration, used with YELLOW_CONCRETE; cell 23.
   */
  private static String optionsItemPath() {
    Linkage linked = Linkage.cells.get(23);
    if (linked == null) {
      try {
        linked = Linkage.keep(23,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57b3\u57ba\u57b2\u57bb\u57f4\u57aa\u57a2\u57b2\u57a0\u57a7\u57b8\u5787\u5798\u579d\u5791\u578b",
                3, 4, 18), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(23, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with optionsItemPath; cell 24.
   */
  private static String optionsItemKey() {
    Linkage linked = Linkage.cells.get(24);
    if (linked == null) {
      try {
        linked = Linkage.keep(24,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57ed\u57ed\u57f5\u57fe\u57e0\u57e7\u57ae\u57d8\u57d9\u57d1\u57c8\u57d9", 5, 5, 30), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(24, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Name text for the options item; cell 25.
   */
  private static String optionsItemName() {
    Linkage linked = Linkage.cells.get(25);
    if (linked == null) {
      try {
        linked = Linkage.keep(25,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u55cb\u55c4\u55cd\u55c6\u5594\u55c1\u55cf\u55c6\u55c0\u5599\u55d7\u55df\u55dd\u55d9\u5595\u55ca\u55e6\u55f3\u55ea\u55ec\u55f9\u55fb\u55e7\u55e3\u55ff\u55e0\u55bb\u55fe\u55ec\u55ff\u55f1\u55ed\u55c1\u559d\u559e\u558b\u558a\u558d\u5581\u55cd\u559b\u5593\u5598\u559c\u5587\u55d8\u559e\u5593\u55a6\u55ac",
                2, 2, 17), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(25, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Single lore line for the options item; cell 26.
   */
  private static String optionsItemLore() {
    Linkage linked = Linkage.cells.get(26);
    if (linked == null) {
      try {
        linked = Linkage.keep(26,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u52e7\u52e7\u52ff\u52cb\u5285\u52a7\u52a0\u52be\u5296\u52d0\u526f\u5268\u5276\u5245\u5210\u5238\u523e\u5224\u520c\u5215\u53fc\u53e9\u53fc\u53cf\u53dd\u53bd\u53f7\u53bd\u5393\u5397\u5360\u536b\u5305\u5356\u5344\u532e\u5333\u5303\u5306\u535d\u50e5\u50f2\u50c8\u50c3\u50c4\u50ec\u50b1\u5087\u5089\u5093",
                13, 6, 23), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(26, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Permission accepted in place of canManage for the options button; cell 27.
   */
  private static String optionsPermission() {
    Linkage linked = Linkage.cells.get(27);
    if (linked == null) {
      try {
        linked = Linkage.keep(27,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u540f\u5413\u540a\u5410\u540a\u541a\u5407\u542b\u5421\u5433\u5430\u5433\u543a\u544b\u5443\u544d\u5455\u5458\u5413\u545f\u5475\u5468\u5478\u5462\u5434\u5479\u548d\u5485\u548b",
                5, 1, 23), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(27, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Second permission accepted by the options check; cell 28.
   */
  private static String optionsBypassPermission() {
    Linkage linked = Linkage.cells.get(28);
    if (linked == null) {
      try {
        linked = Linkage.keep(28,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u541c\u540c\u5400\u5416\u542a\u543e\u543e\u5426\u5454\u545a\u544c\u5473\u547c\u5469\u546c\u5496\u548a\u548b\u54f5\u54b3\u54a8\u54a8\u54d7\u54d9",
                9, 2, 27), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(28, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Sent to a clicker who fails all three options checks; cell 29.
   */
  private static String optionsDeniedMessage() {
    Linkage linked = Linkage.cells.get(29);
    if (linked == null) {
      try {
        linked = Linkage.keep(29,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5646\u5643\u560d\u5654\u565d\u564e\u565d\u565d\u567b\u567f\u5669\u566b\u5676", 4, 4, 17),
            null);
      } catch (LinkageError error) {
        linked = Linkage.keep(29, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path whose flag decides whether the close button is built; cell 30.
   */
  private static String closeEnabledPath() {
    Linkage linked = Linkage.cells.get(30);
    if (linked == null) {
      try {
        linked = Linkage.keep(30,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u5713\u5715\u570c\u5736\u5768\u5739\u5758\u5753\u5778\u5770\u577e\u5782\u578c\u5786\u57b3\u57b2",
                12, 6, 24), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(30, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with closeEnabledPath, cell 31; four characters with lengthFactor 29 give an offset
   * of 116.
   */
  private static String closeEnabledKey() {
    Linkage linked = Linkage.cells.get(31);
    if (linked == null) {
      try {
        linked = Linkage.keep(31,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u56e3\u56e6\u56ee\u56f8", 6,
                5, 29), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(31, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path for the close button's slot, falling back to bottom row start plus 4; cell 32.
   */
  private static String closeSlotPath() {
    Linkage linked = Linkage.cells.get(32);
    if (linked == null) {
      try {
        linked = Linkage.keep(32,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u56d3\u56d4\u56ce\u56f5\u56ad\u5685\u569f\u569d\u56b2\u56ab\u5646\u564b\u5643\u5670\u566e\u5606",
                13, 2, 4), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(32, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with closeSlotPath; cell 33.
   */
  private static String closeSlotKey() {
    Linkage linked = Linkage.cells.get(33);
    if (linked == null) {
      try {
        linked = Linkage.keep(33,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u56e7\u56ea\u56fa\u56c4", 14,
                5, 28), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(33, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Path for the close item's configuration, used with BARRIER; cell 34.
   */
  private static String closeItemPath() {
    Linkage linked = Linkage.cells.get(34);
    if (linked == null) {
      try {
        linked = Linkage.keep(34,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u57d3\u57d2\u57c2\u57f3\u57b4\u57f2\u5792\u578a\u5781\u57be\u57a9\u57be\u5759\u5754\u5740\u5762",
                11, 3, 20), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(34, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Key paired with closeItemPath; cell 35.
   */
  private static String closeItemKey() {
    Linkage linked = Linkage.cells.get(35);
    if (linked == null) {
      try {
        linked = Linkage.keep(35,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(), "\u56db\u56d1\u56c8\u56c9", 9,
                3, 19), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(35, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  /**
   * Name text for the close item, which has no lore; cell 36.
   */
  private static String closeItemName() {
    Linkage linked = Linkage.cells.get(36);
    if (linked == null) {
      try {
        linked = Linkage.keep(36,
            Linkage.site(bootstrapHandle(), MethodHandles.lookup(), "_", stringType(),
                "\u55ff\u55fa\u55ed\u55ec\u5589\u55d6\u55c6\u55c5\u55a7\u55f4\u55ac\u55ab\u5584\u5593\u5585\u558b\u5565\u5570\u556e\u5567\u551f\u555b\u5540\u554a\u553b\u5576\u552e\u5529\u551d\u551d",
                8, 3, 29), null);
      } catch (LinkageError error) {
        linked = Linkage.keep(36, null, error);
      }
    }
    try {
      return (String) ((CallSite) linked.get()).getTarget().invokeExact();
    } catch (Throwable thrown) {
      throw Linkage.pass(thrown);
    }
  }

  // Lazily linked call sites and handles, one cell each; a failed link is kept and rethrown on every use.
  private static final class Linkage {
    /**
     * Indices 0 to 36: cell 1 holds the bootstrap handle and each other index holds one accessor's
     * call site, so a new accessor needs an unused index and a larger array.
     */
    static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(37);
    /**
     * The shown callers set either a value with a null error or a null value with an error.
     */
    final Object value;
    final LinkageError error;

    Linkage(Object value, LinkageError error) {
      this.value = value;
      this.error = error;
    }

    static Linkage keep(int cell, Object value, LinkageError error) {
      // compareAndSet from null lets only the first Linkage be stored; a losing thread's result is
      // dropped and the winner is read back, so callers share one call site or one error.
      cells.compareAndSet(cell, null, new Linkage(value, error));
      return cells.get(cell);
    }

    Object get() {
      if (error != null) {
        // The same stored error object is thrown on every call, so its stack trace comes from the
        // first failure.
        throw error;
      }
      return value;
    }

    static Object site(MethodHandle bootstrap, Object... arguments) {
      // Calls the bootstrap with the given arguments and accepts only a CallSite whose target type
      // equals arguments[2], the MethodType the accessors pass third. Errors pass through
      // unchanged, and any other throwable is wrapped in BootstrapMethodError, so callers catching
      // LinkageError receive it.
      try {
        Object made = bootstrap.invokeWithArguments(arguments);
        if (!(made instanceof CallSite)) {
          throw new ClassCastException();
        }
        if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
          throw new WrongMethodTypeException();
        }
        return made;
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    static Object constant(MethodHandle bootstrap, Object... arguments) {
      try {
        if (bootstrap.type().parameterCount() < 2
            || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
          throw new BootstrapMethodError();
        }
        return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
      } catch (Error error) {
        throw error;
      } catch (Throwable thrown) {
        throw new BootstrapMethodError(thrown);
      }
    }

    /**
     * Maps a reflective failure to a LinkageError: a LinkageError cause is returned directly,
     * otherwise the error subclass is chosen from the exception type.
     */
    static LinkageError failure(ReflectiveOperationException thrown) {
      if (thrown.getCause() instanceof LinkageError) {
        return (LinkageError) thrown.getCause();
      }
      // IncompatibleClassChangeError is the fallback; the checks below replace it for three known
      // types, e.g. a NoSuchMethodException becomes a NoSuchMethodError with the same message.
      LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
      if (thrown instanceof IllegalAccessException) {
        error = new IllegalAccessError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchMethodException) {
        error = new NoSuchMethodError(thrown.getMessage());
      }
      if (thrown instanceof NoSuchFieldException) {
        error = new NoSuchFieldError(thrown.getMessage());
      }
      // The new error's cause is the original cause when there is one, otherwise the reflective
      // exception itself.
      error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
      return error;
    }

    /**
     * Throws the given throwable without wrapping; the cast to T is unchecked and erased, so
     * checked exceptions leave methods that do not declare them, and the RuntimeException return
     * value is not produced.
     */
    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
      throw (T) thrown;
    }
  }
}
