package app.cache;

import auditlog.StoredPage;
import auditquery.SortOrder;
import java.util.List;
import java.util.UUID;

/** Where the audit log keeps its entries. */
public interface PageStore {
    /** Stores the entry and drops the entries older than retentionDays (0 or less keeps all). */
    void save(StoredPage page, int retentionDays);

    /** One page (the first is 0) of the region's entries that match the filter, newest first (the later saved on ties). */
    List<StoredPage> query(UUID regionId, SortOrder order, int page, int pageSize);

    /**
     * One line naming the store and how many entries it holds, for status output.
     */
    String getStatus();

    void close();
}
