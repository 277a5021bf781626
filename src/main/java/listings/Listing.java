package listings;

/** An offer in a shop region, as TradeEvent carries it: the item offered and its price. */
public record Listing(String itemId, double price) {
}
