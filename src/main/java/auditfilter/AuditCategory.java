package auditfilter;

/** The kind of audit-log entries a query keeps. */
public enum AuditCategory {
    /**
     * The only kind, so a query keeps entries of every action.
     */
    ALL
}
