/*
 * Bundles the nine arguments of an SQLite query, from the distinct flag to the limit, into public
 * fields. It reports itself as TYPE_QUERY.
 */
package com.rennonix.ga.base.db.statement;

public class QueryStatement implements SQLStatement {
    
    public boolean distinct;
    public String table;
    public String[] columns;
    public String selection;
    /**
     * These are positional values for the ? marks in selection, bound in order.
     */
    public String[] selectionArgs;
    public String groupBy;
    public String having;
    public String orderBy;
    /**
     * Like the other clauses, the limit is kept as text and passed on unparsed.
     */
    public String limit;
    
    public QueryStatement(boolean distinct, String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having,
            String orderBy, String limit) {
        this.distinct = distinct;
        this.table = table;
        this.columns = columns;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = groupBy;
        this.having = having;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    @Override
    public int type() {
        return TYPE_QUERY;
    }
}
