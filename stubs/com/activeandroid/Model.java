// Stand-in for ActiveAndroid's Model (com.activeandroid): a row of its class's @Table, keyed by Id.
package com.activeandroid;

import android.content.ContentValues;

import com.activeandroid.annotation.Column;

import java.lang.reflect.Field;

public abstract class Model {
    Long id;

    public final Long getId() {
        return id;
    }

    public final Long save() {
        String table = ActiveAndroid.table(getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field f : ActiveAndroid.columns(getClass())) {
                // Values are stored as their text and a model as its Id; ActiveAndroid keeps
                // numeric fields numeric.
                values.put(f.getAnnotation(Column.class).name(), ActiveAndroid.arg(f.get(this)));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (id == null) {
            id = ActiveAndroid.db().insertOrThrow(table, null, values);
        } else {
            ActiveAndroid.db().update(table, values, "Id = ?", new String[]{id.toString()});
        }
        return id;
    }

    public final void delete() {
        ActiveAndroid.db().delete(ActiveAndroid.table(getClass()), "Id = ?", new String[]{id.toString()});
    }
}
