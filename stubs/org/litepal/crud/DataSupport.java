/*
 * Stand-in for the LitePal ORM (not served by any package registry): a model class extends
 * DataSupport and is kept in a table of its own name, one column per field and "id" as the key.
 * Values always go to SQLite as parameters.
 */
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    public static Query where(String... conditions) {
        return new Query(conditions);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query().find(modelClass);
    }

    public static int delete(Class<?> modelClass, long id) {
        return db(modelClass).delete(table(modelClass), "id = ?", new String[]{String.valueOf(id)});
    }

    public boolean save() {
        long rowId = db(getClass()).insert(table(getClass()), null, values());
        if (rowId == -1) {
            return false;
        }
        try {
            Field idField = field(getClass(), "id");
            idField.set(this, (int) rowId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    public int update(long id) {
        return db(getClass()).update(table(getClass()), values(), "id = ?", new String[]{String.valueOf(id)});
    }

    public static class Query {
        private final String[] conditions;

        Query(String... conditions) {
            this.conditions = conditions;
        }

        public <T> List<T> find(Class<T> modelClass) {
            String selection = conditions.length > 0 ? conditions[0] : null;
            String[] args = null;
            if (conditions.length > 1) {
                args = new String[conditions.length - 1];
                System.arraycopy(conditions, 1, args, 0, args.length);
            }
            List<T> list = new ArrayList<>();
            Cursor cursor = db(modelClass).query(table(modelClass), null, selection, args, null, null, "id");
            try {
                while (cursor.moveToNext()) {
                    T item = modelClass.newInstance();
                    for (Field f : columns(modelClass)) {
                        int index = cursor.getColumnIndex(f.getName());
                        if (index < 0 || cursor.isNull(index)) {
                            continue;
                        }
                        Class<?> type = f.getType();
                        if (type == String.class) {
                            f.set(item, cursor.getString(index));
                        } else if (type == int.class) {
                            f.set(item, cursor.getInt(index));
                        }
                    }
                    list.add(item);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            } finally {
                cursor.close();
            }
            return list;
        }
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(getClass())) {
                if (f.getName().equals("id")) {
                    continue;
                }
                Object value = f.get(this);
                if (value == null) {
                    values.putNull(f.getName());
                } else if (value instanceof Integer) {
                    values.put(f.getName(), (Integer) value);
                } else {
                    values.put(f.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    private static Field field(Class<?> modelClass, String name) throws NoSuchFieldException {
        Field f = modelClass.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()) {
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    private static SQLiteDatabase db(Class<?> modelClass) {
        SQLiteDatabase db = LitePal.getDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            if (!f.getName().equals("id")) {
                sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
