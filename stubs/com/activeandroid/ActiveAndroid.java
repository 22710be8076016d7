// Stand-in for ActiveAndroid (com.activeandroid): keeps @Table models in an SQLite file.
package com.activeandroid;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;
    private static final Set<String> created = new HashSet<String>();

    private ActiveAndroid() {
    }

    /**
     * Only opens Application.db here, and tables are made on first use in table(); ActiveAndroid
     * creates all model tables when it opens the database.
     */
    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), "Application.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        created.clear();
    }

    public static void beginTransaction() {
        db().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        db().setTransactionSuccessful();
    }

    public static void endTransaction() {
        db().endTransaction();
    }

    static synchronized SQLiteDatabase db() {
        if (helper == null) {
            throw new IllegalStateException("ActiveAndroid.initialize was not called");
        }
        return helper.getWritableDatabase();
    }

    static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = type; c != null && c != Model.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(Column.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    /** Table name of a model class; the table is created on first use. Used by the query package. */
    public static synchronized String table(Class<? extends Model> type) {
        String name = type.getAnnotation(Table.class).name();
        if (created.add(name)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field f : columns(type)) {
                sql.append(", ").append(f.getAnnotation(Column.class).name())
                        .append(Model.class.isAssignableFrom(f.getType()) ? " INTEGER" : " TEXT");
            }
            db().execSQL(sql.append(")").toString());
        }
        return name;
    }

    static String arg(Object o) {
        Object v = o instanceof Model ? ((Model) o).id : o;
        return v == null ? null : v.toString();
    }

    /** Runs a statement with its values bound as parameters. Used by the query package. */
    public static void execute(String sql, Object[] args) {
        Object[] bound = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            bound[i] = arg(args[i]);
        }
        db().execSQL(sql, bound);
    }

    /** Loads the rows a SELECT returns as model objects. Used by the query package. */
    @SuppressWarnings("unchecked")
    public static <T extends Model> List<T> query(Class<? extends Model> type, String sql, Object[] args) {
        String[] bound = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            bound[i] = arg(args[i]);
        }
        List<T> rows = new ArrayList<T>();
        Cursor c = db().rawQuery(sql, bound);
        try {
            Constructor<? extends Model> ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                // A new object is built for every row, where ActiveAndroid returns its cached
                // instance for an Id it has loaded before.
                Model m = ctor.newInstance();
                m.id = c.getLong(c.getColumnIndexOrThrow("Id"));
                for (Field f : columns(type)) {
                    int i = c.getColumnIndex(f.getAnnotation(Column.class).name());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    if (Model.class.isAssignableFrom(f.getType())) {
                        Class<? extends Model> ref = (Class<? extends Model>) f.getType();
                        List<Model> found = query(ref, "SELECT * FROM " + table(ref) + " WHERE Id = ?", new Object[]{c.getLong(i)});
                        f.set(m, found.isEmpty() ? null : found.get(0));
                    } else {
                        f.set(m, c.getString(i));
                    }
                }
                rows.add((T) m);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
        return rows;
    }
}
