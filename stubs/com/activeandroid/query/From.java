// Stand-in for ActiveAndroid's From (com.activeandroid.query): where/orderBy, then runs the query.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.List;

public final class From {
    private final Class<? extends Model> type;
    private final boolean delete;
    private String where;
    private Object[] args = new Object[0];
    private String orderBy;

    From(Class<? extends Model> type, boolean delete) {
        this.type = type;
        this.delete = delete;
    }

    public From where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    public From orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    private String sql(String limit) {
        return (delete ? "DELETE" : "SELECT *") + " FROM " + ActiveAndroid.table(type)
                + (where != null ? " WHERE " + where : "") + (orderBy != null ? " ORDER BY " + orderBy : "") + limit;
    }

    /** Rows of the query (null for a Delete, which is run). */
    public <T extends Model> List<T> execute() {
        if (delete) {
            ActiveAndroid.execute(sql(""), args);
            return null;
        }
        return ActiveAndroid.query(type, sql(""), args);
    }

    public <T extends Model> T executeSingle() {
        if (delete) {
            ActiveAndroid.execute(sql(""), args);
            return null;
        }
        List<T> rows = ActiveAndroid.query(type, sql(" LIMIT 1"), args);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
