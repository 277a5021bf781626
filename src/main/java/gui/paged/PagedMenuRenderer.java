/*
 * Builds and fills a paged chest menu for one player. resolvePage spreads the layout's entries
 * over the list slots and clamps the requested page into a PageState; callers then pass that same
 * PageState to formatTitle and renderMenu. renderMenu wipes the inventory and click actions, then
 * places static filler items, the current page's region items and the control buttons, and
 * registers a click callback for each item and button. All item text goes through MessageService
 * with placeholder maps built from the player, the page numbers, the player's balance and each
 * region's limits and price. Placeholder keys come from private accessors, which build and cache
 * their string constants in the shared CallSiteCache cells on first use.
 */
package gui.paged;

import app.lang.MessageService;

import gui.MenuHolder;

import item.ItemBuilder;

import menu8.SlotIndex;
import menu8.SlotIndex.SlotEntry;

import layout.MenuLayout;
import layout.MenuLayout.Button;
import layout.MenuLayout.Action;
import layout.MenuLayout.StaticItem;

import gui.ClickHandler;

import paging.LayoutBuilder;
import paging.LayoutBuilder.PageLayout;

import economy.PageProvider;

import head.HeadFactory;

import text.color.ChatFormatter;

import java.lang.invoke.CallSite;
import java.lang.invoke.ConstantCallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.WrongMethodTypeException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

import claim.ClaimItemService;

import protection2.ProtectionConfig;

public final class PagedMenuRenderer {
   /**
    * Makes the base stack for a page item, but only when the shop option's material equals the
    * region type's own material.
    */
   private final ClaimItemService itemFactory;
   /**
    * Only listSlots() is read here; it says which slots the paginator may fill on each page.
    */
   private final SlotIndex menuConfig;
   private final LayoutBuilder layoutBuilder;
   private final PageProvider pageProvider;
   private final ClickHandler clickHandler;
   /**
    * Resolves the title, every item name and every lore line against a placeholder map for the
    * viewing player.
    */
   private final MessageService placeholderFormatter;

   public PagedMenuRenderer(
      ClaimItemService itemFactory,
      SlotIndex menuConfig,
      LayoutBuilder layoutBuilder,
      PageProvider pageProvider,
      ClickHandler clickHandler,
      MessageService placeholderFormatter
   ) {
      this.itemFactory = itemFactory;
      this.menuConfig = menuConfig;
      this.layoutBuilder = layoutBuilder;
      this.pageProvider = pageProvider;
      this.clickHandler = clickHandler;
      this.placeholderFormatter = placeholderFormatter;
   }

   /**
    * Paginates the whole layout on every call, so the page count always matches the current
    * entries. The page is clamped to 0..totalPages-1: a request for page 5 with 3 pages gives 2,
    * and a negative request gives 0. With zero pages, min(req, -1) is -1 and the max lifts it back
    * to 0.
    */
   public PagedMenuRenderer.PageState resolvePage(Player player, int requestedPage, MenuLayout menuLayout) {
      PageLayout layout = this.layoutBuilder.paginate(menuLayout, this.menuConfig.listSlots());
      int page = Math.max(0, Math.min(requestedPage, layout.totalPages() - 1));
      return new PagedMenuRenderer.PageState(layout, page);
   }

   /**
    * The title sees only the base placeholders (player, page, total pages, balance), not the
    * per-region or per-button ones.
    */
   public String formatTitle(Player player, MenuLayout menuLayout, PagedMenuRenderer.PageState pageState) {
      return this.placeholderFormatter
         .resolveMessage(player, menuLayout.title(), this.buildBasePlaceholders(player, pageState.page(), pageState.totalPages()));
   }

   /**
    * The order matters. Both the inventory and the click actions are cleared first, so nothing
    * from an earlier page stays visible or clickable. Static items are written first and buttons
    * last, so a button placed on a slot shared with a static or page item overwrites it.
    */
   public void renderMenu(MenuHolder menu, Inventory inventory, Player player, MenuLayout menuLayout, PagedMenuRenderer.PageState pageState) {
      menu.clearClickActions();
      inventory.clear();
      this.renderStaticButton(inventory, player, menuLayout.staticItem());
      this.renderPageItems(menu, inventory, player, pageState);
      this.renderButtons(menu, inventory, player, menuLayout, pageState);
   }

   /**
    * One stack is built and the same stack is written to every listed slot. Null, negative or
    * out-of-range slots are skipped rather than failing. No click action is registered for these
    * items, and they get an empty placeholder map, so only player-level placeholders resolved by
    * MessageService could apply.
    */
   private void renderStaticButton(Inventory inventory, Player player, StaticItem staticItem) {
      if (staticItem.enabled()) {
         ItemStack itemStack = this.buildStack(
            player,
            new ItemStack(staticItem.material()),
            staticItem.name(),
            staticItem.lore(),
            staticItem.customModelData(),
            staticItem.glow(),
            Map.of(),
            staticItem.head(),
            this.staticKey()
         );

         for (Integer slot : staticItem.slots()) {
            if (slot != null && slot >= 0 && slot < inventory.getSize()) {
               inventory.setItem(slot, itemStack);
            }
         }
      }
   }

   /**
    * Each entry of the current page becomes one item. Its click callback captures the region name
    * and the page index at render time. A page rendered before the entries change keeps sending
    * the old page number until renderMenu runs again.
    */
   private void renderPageItems(MenuHolder menu, Inventory inventory, Player player, PagedMenuRenderer.PageState pageState) {
      for (var entry : pageState.currentPage().entrySet()) {
         int slot = entry.getKey();
         ProtectionConfig regionType = entry.getValue().type();
         Map<String, String> placeholders = this.buildItemPlaceholders(player, regionType, pageState.page(), pageState.totalPages());
         inventory.setItem(slot, this.buildPageItem(player, regionType, placeholders));
         menu.onClick(slot, (clicker, event) -> this.clickHandler.onPageItemClick(clicker, regionType.getName(), pageState.page()));
      }
   }

   /**
    * A button is drawn only if every check passes: it is enabled, its slot is inside the
    * inventory, and its permission is blank or the player has it. PREVIOUS_PAGE is hidden on the
    * first page and NEXT_PAGE on the last. For example, with 3 pages, page 0 shows only next, page
    * 1 shows both, and page 2 shows only previous.
    */
   private void renderButtons(MenuHolder menu, Inventory inventory, Player player, MenuLayout menuLayout, PagedMenuRenderer.PageState pageState) {
      for (Button button : menuLayout.buttons()) {
         if (button.enabled()
            && button.slot() >= 0
            && button.slot() < inventory.getSize()
            && (button.permission().isBlank() || player.hasPermission(button.permission()))
            && (button.type() != Action.PREVIOUS_PAGE || pageState.page() > 0)
            && (button.type() != Action.NEXT_PAGE || pageState.page() < pageState.totalPages() - 1)) {
            // The map is a fresh copy, so the button-specific keys below don't leak into other
            // buttons.
            Map<String, String> placeholders = new HashMap<>(this.buildBasePlaceholders(player, pageState.page(), pageState.totalPages()));
            placeholders.put(this.idPlaceholderKey(), button.id());
            // Added last, so a button's own placeholders override both the base values and its id
            // entry when their keys collide.
            placeholders.putAll(button.placeholders());
            inventory.setItem(
               button.slot(),
               this.buildStack(
                  player,
                  new ItemStack(button.material()),
                  button.name(),
                  button.lore(),
                  button.customModelData(),
                  button.glow(),
                  placeholders,
                  button.head(),
                  this.buttonKeyPrefix() + button.id()
               )
            );
            // The click passes the whole Button record and the page index captured here to the
            // click handler.
            menu.onClick(button.slot(), (clicker, event) -> this.clickHandler.onButtonClick(clicker, button, pageState.page()));
         }
      }
   }

   /**
    * If the shop option keeps the region's material, the item starts from the claim item service's
    * stack for that player and type, so anything it adds survives. Otherwise it starts from a
    * plain stack of the shop material. Name, lore, model data and glow always come from the shop
    * option, and the head spec is always the default one.
    */
   private ItemStack buildPageItem(Player player, ProtectionConfig type, Map<String, String> placeholders) {
      Material shopOptionMaterial = type.getShopOption().material();
      ItemStack source = shopOptionMaterial == type.getMaterial() ? this.itemFactory.createItem(player.getName(), type) : new ItemStack(shopOptionMaterial);
      return this.buildStack(
         player,
         source,
         type.getShopOption().name(),
         type.getShopOption().lore(),
         type.getShopOption().customModelData(),
         type.getShopOption().glow(),
         placeholders,
         MenuLayout.HeadSpec.defaults(),
         this.pageItemKeyPrefix() + type.getName()
      );
   }

   /**
    * Works on a clone, so the source stack, such as the claim item, is never changed. When the
    * clone has no ItemMeta, it is returned as is: no text, no head, and it skips
    * ItemBuilder.build.
    */
   private ItemStack buildStack(
      Player player,
      ItemStack source,
      String name,
      List<String> lore,
      int customModelData,
      boolean glow,
      Map<String, String> placeholders,
      MenuLayout.HeadSpec head,
      String contextKey
   ) {
      ItemStack itemStack = source.clone();
      ItemMeta itemMeta = itemStack.getItemMeta();
      if (itemMeta == null) {
         return itemStack;
      } else {
         // Each string is resolved with placeholders first and then converted to an Adventure
         // component, so color codes inside substituted values are parsed too.
         itemMeta.displayName(ChatFormatter.toComponent(this.placeholderFormatter.resolveMessage(player, name, placeholders)));
         List<Component> resolvedLore = this.placeholderFormatter
            .resolveMessages(player, lore, placeholders)
            .stream()
            .map(ChatFormatter::toComponent)
            .toList();
         itemMeta.lore(resolvedLore);
         // A negative customModelData means "leave unset"; zero and above are written.
         if (customModelData >= 0) {
            itemMeta.setCustomModelData(customModelData);
         }

         // The glint override is always set, so glow=false actively suppresses a glint the
         // material or enchantments would otherwise show.
         itemMeta.setEnchantmentGlintOverride(glow);
         itemStack.setItemMeta(itemMeta);
         return this.applyHead(itemStack, head, contextKey, placeholders);
      }
   }

   /**
    * A head is applied only when the spec exists, is enabled, and has a non-blank owner or
    * texture. The context key and placeholders go to HeadFactory with the stack. Both branches end
    * in ItemBuilder.build, so every stack that reaches here gets the same final processing.
    */
   private ItemStack applyHead(ItemStack itemStack, MenuLayout.HeadSpec head, String contextKey, Map<String, String> placeholders) {
      if (head != null && head.enabled() && (!head.owner().isBlank() || !head.texture().isBlank())) {
         ItemStack built = HeadFactory.withHead(itemStack, head.owner(), head.texture(), contextKey, placeholders);
         return ItemBuilder.build(built);
      } else {
         return ItemBuilder.build(itemStack);
      }
   }

   /**
    * The page is shown 1-based and the total is at least 1. For example, page 0 of a 0-page layout
    * displays as page 1 of 1. The player name and UUID are each stored under two keys, so
    * templates can use either spelling. The balance is fetched and formatted on every call, once
    * per item.
    */
   private Map<String, String> buildBasePlaceholders(Player player, int page, int totalPages) {
      Map<String, String> placeholders = new HashMap<>();
      placeholders.put(this.playerNameKey(), player.getName());
      placeholders.put(this.playerUuidKey(), player.getUniqueId().toString());
      placeholders.put(this.playerNameAliasKey(), player.getName());
      placeholders.put(this.playerUuidAliasKey(), player.getUniqueId().toString());
      placeholders.put(this.pageKey(), Integer.toString(page + 1));
      placeholders.put(this.totalPagesKey(), Integer.toString(Math.max(1, totalPages)));
      placeholders.put(this.balanceKey(), this.pageProvider.formatAmount(this.pageProvider.getBalance(player)));
      return placeholders;
   }

   /**
    * Starts from a copy of the base map and adds each region value under a primary key and an
    * alias key. Combinations and price are computed once and reused for both keys.
    */
   private Map<String, String> buildItemPlaceholders(Player player, ProtectionConfig type, int page, int totalPages) {
      Map<String, String> placeholders = new HashMap<>(this.buildBasePlaceholders(player, page, totalPages));
      long combinations = this.countCombinations(type.getBaseLimit(), type.getUpperLimit());
      // The price is formatted by the same provider as the balance, so both share one currency
      // format.
      String price = this.pageProvider.formatAmount(type.getShopOption().price());
      placeholders.put(this.regionNameKey(), type.getName());
      placeholders.put(this.regionDisplayNameKey(), type.getDisplayName());
      placeholders.put(this.maxLimitKey(), Integer.toString(type.getMaxLimit()));
      placeholders.put(this.baseLimitKey(), Integer.toString(type.getBaseLimit()));
      placeholders.put(this.extraLimitKey(), Integer.toString(type.getExtraLimit()));
      placeholders.put(this.upperLimitKey(), Integer.toString(type.getUpperLimit()));
      placeholders.put(this.combinationsKey(), Long.toString(combinations));
      placeholders.put(this.priceKey(), price);
      placeholders.put(this.regionNameAliasKey(), type.getName());
      placeholders.put(this.regionDisplayNameAliasKey(), type.getDisplayName());
      placeholders.put(this.maxLimitAliasKey(), Integer.toString(type.getMaxLimit()));
      placeholders.put(this.baseLimitAliasKey(), Integer.toString(type.getBaseLimit()));
      placeholders.put(this.extraLimitAliasKey(), Integer.toString(type.getExtraLimit()));
      placeholders.put(this.upperLimitAliasKey(), Integer.toString(type.getUpperLimit()));
      placeholders.put(this.combinationsAliasKey(), Long.toString(combinations));
      placeholders.put(this.priceAliasKey(), price);
      return placeholders;
   }

   /**
    * Negative limits count as 0. Each limit gives 2*n+1 choices, and the result is their product.
    * Base 2 and upper 3 give 5*7=35; base 0 and upper 0 give 1. The arithmetic is done in long, so
    * 2*n+1 does not overflow int for large limits.
    */
   private long countCombinations(int baseLimit, int upperLimit) {
      long halves = Math.max(0L, baseLimit);
      long uppers = Math.max(0L, upperLimit);
      return (2L * halves + 1L) * (2L * uppers + 1L);
   }

   private static int nanoSeed;
   private static int xorKey;

   // Decodes an obfuscated string constant and binds it to a constant call site.
   private static CallSite bootstrap(MethodHandles.Lookup lookup, String name, MethodType type, String encoded, int mult, int shift, int fence) {
      char[] chars = encoded.toCharArray();
      int n = chars.length;
      int mask = n * fence;

      for (int i = 0; i < n; i++) {
         chars[i] = (char)(chars[i] ^ xorKey ^ i * mult ^ i >> shift ^ mask);
      }

      String value = new String(chars);
      return new ConstantCallSite(MethodHandles.constant(String.class, value));
   }

   /**
    * Every key accessor below follows the same pattern. On first use it builds a call site from
    * its own encoded string and three ints through bootstrapHandle, and keeps it in its own cell.
    * A LinkageError during linking is stored instead and rethrown on every later call. The
    * (String) cast before invokeExact is required: invokeExact needs the call's type to match the
    * target's ()String exactly.
    */
   private String staticKey() {
      CallSiteCache c = CallSiteCache.cells.get(0);
      if (c == null) {
         try {
            // The arguments are spread into bootstrap's parameters in order: lookup, name, type,
            // encoded text, mult, shift and fence. Changing any of the three ints changes the
            // resulting string.
            c = CallSiteCache.keep(0, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 6, 8), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(0, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         // pass rethrows the original throwable unchanged, including checked ones. The throw
         // keyword only tells the compiler this path never returns.
         throw CallSiteCache.pass(t);
      }
   }

   /**
    * Cell 1 holds the MethodHandle for bootstrap itself, so the reflective lookup runs at most
    * once. A ReflectiveOperationException is first turned into the matching LinkageError, so it
    * can be cached and rethrown like the other cells' errors.
    */
   private static MethodHandle bootstrapHandle() {
      CallSiteCache c = CallSiteCache.cells.get(1);
      if (c == null) {
         try {
            c = CallSiteCache.keep(1, MethodHandles.lookup().findStatic(PagedMenuRenderer.class, "bootstrap", bootstrapType()), null);
         } catch (ReflectiveOperationException e) {
            c = CallSiteCache.keep(1, null, CallSiteCache.failure(e));
         } catch (LinkageError e) {
            c = CallSiteCache.keep(1, null, e);
         }
      }

      return (MethodHandle)c.get();
   }

   /**
    * Must list bootstrap's parameters exactly. Any mismatch makes findStatic fail, and every key
    * accessor then throws the cached error.
    */
   private static MethodType bootstrapType() {
      return MethodType.methodType(
         CallSite.class,
         new Class[]{java.lang.invoke.MethodHandles.Lookup.class, String.class, MethodType.class, String.class, int.class, int.class, int.class}
      );
   }

   /**
    * This is the type each constant call site must have; site() rejects a bootstrap result whose
    * target type differs from it.
    */
   private static MethodType noArgStringType() {
      return MethodType.methodType(String.class, new Class[0]);
   }

   /**
    * Cell 2; its value is stored under the key that carries the button id in the button
    * placeholder map.
    */
   private String idPlaceholderKey() {
      CallSiteCache c = CallSiteCache.cells.get(2);
      if (c == null) {
         try {
            c = CallSiteCache.keep(2, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 9, 3, 28), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(2, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   /**
    * Cell 3; the button id is appended to this prefix to form each button's head context key.
    */
   private String buttonKeyPrefix() {
      CallSiteCache c = CallSiteCache.cells.get(3);
      if (c == null) {
         try {
            c = CallSiteCache.keep(3, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 11, 1, 4), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(3, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   /**
    * Cell 4; the region name is appended to this prefix to form each page item's head context key.
    */
   private String pageItemKeyPrefix() {
      CallSiteCache c = CallSiteCache.cells.get(4);
      if (c == null) {
         try {
            c = CallSiteCache.keep(4, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 12, 3, 28), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(4, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   /**
    * Cells 5 to 11 hold the base placeholder keys. Each accessor must keep its own index: keep
    * only installs the first entry in a cell, so a second accessor sharing an index would silently
    * get the other's string.
    */
   private String playerNameKey() {
      CallSiteCache c = CallSiteCache.cells.get(5);
      if (c == null) {
         try {
            c = CallSiteCache.keep(5, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 9, 2, 13), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(5, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String playerUuidKey() {
      CallSiteCache c = CallSiteCache.cells.get(6);
      if (c == null) {
         try {
            c = CallSiteCache.keep(6, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 3, 1, 18), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(6, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String playerNameAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(7);
      if (c == null) {
         try {
            c = CallSiteCache.keep(7, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 2, 2, 17), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(7, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String playerUuidAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(8);
      if (c == null) {
         try {
            c = CallSiteCache.keep(8, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 1, 18), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(8, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String pageKey() {
      CallSiteCache c = CallSiteCache.cells.get(9);
      if (c == null) {
         try {
            c = CallSiteCache.keep(9, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 3, 6, 2), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(9, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String totalPagesKey() {
      CallSiteCache c = CallSiteCache.cells.get(10);
      if (c == null) {
         try {
            c = CallSiteCache.keep(10, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 8, 6, 3), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(10, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String balanceKey() {
      CallSiteCache c = CallSiteCache.cells.get(11);
      if (c == null) {
         try {
            c = CallSiteCache.keep(11, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 2, 2), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(11, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   /**
    * Cells 12 to 19 hold the primary region keys, and cells 20 to 27 the matching alias keys,
    * filled in buildItemPlaceholders.
    */
   private String regionNameKey() {
      CallSiteCache c = CallSiteCache.cells.get(12);
      if (c == null) {
         try {
            c = CallSiteCache.keep(12, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 13, 1, 30), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(12, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String regionDisplayNameKey() {
      CallSiteCache c = CallSiteCache.cells.get(13);
      if (c == null) {
         try {
            c = CallSiteCache.keep(13, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 5, 9), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(13, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String maxLimitKey() {
      CallSiteCache c = CallSiteCache.cells.get(14);
      if (c == null) {
         try {
            c = CallSiteCache.keep(14, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 4, 22), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(14, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String baseLimitKey() {
      CallSiteCache c = CallSiteCache.cells.get(15);
      if (c == null) {
         try {
            c = CallSiteCache.keep(15, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 13, 1, 20), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(15, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String extraLimitKey() {
      CallSiteCache c = CallSiteCache.cells.get(16);
      if (c == null) {
         try {
            c = CallSiteCache.keep(16, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 4, 17), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(16, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String upperLimitKey() {
      CallSiteCache c = CallSiteCache.cells.get(17);
      if (c == null) {
         try {
            c = CallSiteCache.keep(17, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 2, 6, 26), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(17, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String combinationsKey() {
      CallSiteCache c = CallSiteCache.cells.get(18);
      if (c == null) {
         try {
            c = CallSiteCache.keep(18, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 3, 2), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(18, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String priceKey() {
      CallSiteCache c = CallSiteCache.cells.get(19);
      if (c == null) {
         try {
            c = CallSiteCache.keep(19, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 5, 18), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(19, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String regionNameAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(20);
      if (c == null) {
         try {
            c = CallSiteCache.keep(20, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 7, 6, 12), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(20, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String regionDisplayNameAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(21);
      if (c == null) {
         try {
            c = CallSiteCache.keep(21, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 11, 5, 18), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(21, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String maxLimitAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(22);
      if (c == null) {
         try {
            c = CallSiteCache.keep(22, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 6, 5, 10), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(22, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String baseLimitAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(23);
      if (c == null) {
         try {
            c = CallSiteCache.keep(23, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 1, 4, 6), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(23, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String extraLimitAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(24);
      if (c == null) {
         try {
            c = CallSiteCache.keep(24, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 3, 6, 10), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(24, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String upperLimitAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(25);
      if (c == null) {
         try {
            c = CallSiteCache.keep(25, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 10, 5, 8), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(25, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String combinationsAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(26);
      if (c == null) {
         try {
            c = CallSiteCache.keep(26, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 2, 6, 8), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(26, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   private String priceAliasKey() {
      CallSiteCache c = CallSiteCache.cells.get(27);
      if (c == null) {
         try {
            c = CallSiteCache.keep(27, CallSiteCache.site(bootstrapHandle(), MethodHandles.lookup(), "", noArgStringType(), "", 3, 3, 6), null);
         } catch (LinkageError e) {
            c = CallSiteCache.keep(27, null, e);
         }
      }

      try {
         return (String)((CallSite)c.get()).getTarget().invokeExact();
      } catch (Throwable t) {
         throw CallSiteCache.pass(t);
      }
   }

   static {
      // The key mixes a fixed number with the hash of the fully qualified class name. Moving or
      // renaming the class changes xorKey, and with it every string bootstrap produces.
      xorKey = 15405 + 27535 ^ 0xec030c0c ^ PagedMenuRenderer.class.getName().hashCode();
      nanoSeed = (int)System.nanoTime();
   }

   /**
    * Holds the page layout and the chosen page index together, so the title, the items and the
    * buttons of one render all agree on the same page.
    */
   public record PageState(PageLayout layout, int page) {
      private static int seedNanos = (int)System.nanoTime();

      /**
       * A null layout is replaced by one with a single empty page. The page is clamped again here,
       * so a PageState built directly, outside resolvePage, still points at an existing page. For
       * example, page 9 with 2 pages becomes 1.
       */
      public PageState(PageLayout layout, int page) {
         PageLayout l = layout;
         if (layout == null) {
            l = new PageLayout(List.of(Map.of()), List.of());
         }

         int pages = l.totalPages();
         this.layout = l;
         this.page = Math.max(0, Math.min(page, pages - 1));
      }

      public int totalPages() {
         return this.layout.totalPages();
      }

      /**
       * Maps each inventory slot to the entry shown there on the stored page; renderPageItems
       * iterates this map.
       */
      public Map<Integer, SlotEntry> currentPage() {
         return this.layout.pageAt(this.page);
      }
   }

   /**
    * Each cell holds either a value or the LinkageError raised while making it, so a failed first
    * link fails the same way on every later call, without retrying.
    */
   private static final class CallSiteCache {
      /**
       * There are 28 cells: index 1 holds the bootstrap handle, and indexes 0 and 2 to 27 hold one
       * string call site per key accessor.
       */
      static final AtomicReferenceArray<PagedMenuRenderer.CallSiteCache> cells = new AtomicReferenceArray<>(28);
      final Object value;
      final LinkageError error;

      CallSiteCache(Object value, LinkageError error) {
         this.value = value;
         this.error = error;
      }

      /**
       * compareAndSet installs an entry only when the cell is still empty. When threads race on
       * first use, each loser's entry is discarded. Reading the cell back instead of returning the
       * new object makes every caller use the winner's entry.
       */
      static PagedMenuRenderer.CallSiteCache keep(int cell, Object value, LinkageError error) {
         cells.compareAndSet(cell, null, new PagedMenuRenderer.CallSiteCache(value, error));
         return cells.get(cell);
      }

      Object get() {
         if (this.error != null) {
            throw this.error;
         } else {
            return this.value;
         }
      }

      /**
       * args[2] is the MethodType passed by the accessor. The returned CallSite must target
       * exactly that type, or a WrongMethodTypeException is raised. Errors pass through unchanged,
       * while any other throwable is wrapped in a BootstrapMethodError, so callers only have to
       * catch LinkageError.
       */
      static Object site(MethodHandle handle, Object... args) {
         try {
            Object value = handle.invokeWithArguments(args);
            if (!(value instanceof CallSite site)) {
               throw new ClassCastException();
            } else if (!site.getTarget().type().equals(args[2])) {
               throw new WrongMethodTypeException();
            } else {
               return value;
            }
         } catch (Error e) {
            throw e;
         } catch (Throwable t) {
            throw new BootstrapMethodError(t);
         }
      }

      /**
       * Accepts only handles whose first of at least two parameters is a Lookup. The bootstrap
       * result is passed through identity for the class in args[2], which casts it to that type.
       */
      static Object constant(MethodHandle handle, Object... args) {
         try {
            if (handle.type().parameterCount() >= 2 && handle.type().parameterType(0) == MethodHandles.Lookup.class) {
               Object value = handle.invokeWithArguments(args);
               return MethodHandles.identity((Class<?>)args[2]).invoke(value);
            } else {
               throw new BootstrapMethodError();
            }
         } catch (Error e) {
            throw e;
         } catch (Throwable t) {
            throw new BootstrapMethodError(t);
         }
      }

      /**
       * A LinkageError cause is returned directly. Otherwise the exception maps to
       * IllegalAccessError, NoSuchMethodError or NoSuchFieldError by its type, with
       * IncompatibleClassChangeError for anything else. The cause is set to the original cause, or
       * to the exception itself when there is none.
       */
      static LinkageError failure(ReflectiveOperationException exception) {
         if (exception.getCause() instanceof LinkageError cause) {
            return cause;
         } else {
            LinkageError error = new IncompatibleClassChangeError(exception.getMessage());
            if (exception instanceof IllegalAccessException) {
               error = new IllegalAccessError(exception.getMessage());
            }

            if (exception instanceof NoSuchMethodException) {
               error = new NoSuchMethodError(exception.getMessage());
            }

            if (exception instanceof NoSuchFieldException) {
               error = new NoSuchFieldError(exception.getMessage());
            }

            error.initCause(exception.getCause() == null ? exception : exception.getCause());
            return error;
         }
      }

      /**
       * The cast to T is erased at runtime, so the throwable, checked or not, propagates as is.
       * The RuntimeException return type exists only so callers can write throw pass(t).
       */
      static <T extends Throwable> RuntimeException pass(Throwable throwable) throws T {
         throw (T)throwable;
      }
   }
}
