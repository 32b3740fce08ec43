/*
 * Maps bean classes onto SQLite tables by reflection. A Table describes each class once, turning a
 * bean into ContentValues for writes and a Cursor row back into a new bean for reads. The single
 * shared instance must be given a Context through with() before anything else, because the
 * database field stays null until then. Every public method synchronizes on that instance, so
 * callers on different threads run one at a time. Every operation goes through table(), which
 * creates tables lazily and issues CREATE TABLE IF NOT EXISTS again after each reopen.
 */
package com.db.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.db.core.annotation.Ignore;
import com.db.core.annotation.PrimaryKey;
import com.db.core.query.QueryOptions;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's small ORM over SQLite. Each bean class is stored in the table named after the class,
 * with a column for each instance field of a stored type (String, numbers, boolean); fields marked
 * {@link Ignore} are left out. The field marked {@link PrimaryKey} identifies a row: a numeric key
 * that is not set yet (0 or below) is given by SQLite on insert and written back into the bean.
 * Tables are made when a class is first used.
 * <p>
 * The where clause that save, update, delete and queryAll take may be null: update and delete then
 * work on the bean's own row, and queryAll reads every row.
 */
public class DbManager {
    /**
     * File name inside the application's database directory; with() compares its resolved path to
     * decide whether to reopen.
     */
    private static final String DB_NAME = "db_manager.db";
    private static DbManager instance;

    /**
     * Reflection results per class, kept for the life of the instance, even across a reopen.
     */
    private final Map<Class<?>, Table> tables = new HashMap<>();
    /**
     * Names of tables already created in the currently open database; cleared whenever with()
     * opens it again.
     */
    private final Set<String> createdTables = new HashSet<>();
    private SQLiteDatabase database;
    private String databasePath;

    /**
     * Created on first call; synchronized so that concurrent first calls still yield one instance.
     */
    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * Opens the database of the context's application, if it is not open yet.
     */
    public synchronized DbManager with(Context context) {
        Context app = context.getApplicationContext();
        String path = app.getDatabasePath(DB_NAME).getPath();
        // Reopens when nothing is open yet, the database was closed, or the path changed. Clearing
        // createdTables makes the next use of each class run its CREATE TABLE again on the new
        // file. Calling with() again on an open database at the same path changes nothing.
        if (database == null || !database.isOpen() || !path.equals(databasePath)) {
            database = app.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            databasePath = path;
            createdTables.clear();
        }
        return this;
    }

    /**
     * Inserts the bean; returns its row id, or -1 when a row with the same key exists.
     */
    public synchronized <T> long insert(T bean) {
        Table table = table(bean.getClass());
        // keyGiven is true when the bean has no key of its own, meaning SQLite will give one, and
        // the key column is then left out of the insert. Example: a long id of 0 is left out,
        // SQLite returns row id 7, and setKey writes 7 into the bean. A bean with id 12 sends 12,
        // and its field is not touched.
        boolean keyGiven = !table.hasKey(bean);
        long rowId = database.insert(table.name, null, table.values(bean, !keyGiven));
        // A failed insert returns -1 and leaves the key field as it was.
        if (keyGiven && rowId != -1) {
            table.setKey(bean, rowId);
        }
        return rowId;
    }

    /**
     * Updates the rows that match (the bean's own row when whereClause is null), or inserts the
     * bean when none does.
     */
    public synchronized <T> void save(T bean, String whereClause) {
        // Update runs first. With a null where clause and an unset key such as 0, the update
        // matches only a row whose key is 0; when there is none, the bean is inserted and gets its
        // key.
        if (update(bean, whereClause) == 0) {
            insert(bean);
        }
    }

    /**
     * Writes the bean's fields, all but the key, into the rows that match; returns their number.
     */
    public synchronized <T> int update(T bean, String whereClause) {
        Table table = table(bean.getClass());
        // Null means match on the key column, bound to the bean's key. The key itself is never
        // written, because values() is asked to leave it out.
        if (whereClause == null) {
            return database.update(table.name, table.values(bean, false), table.keyWhere(), table.keyArgs(bean));
        }
        // A given clause is used as is, with no bound arguments, so it must carry its own literal
        // values. Every matching row gets the same field values.
        return database.update(table.name, table.values(bean, false), whereClause, null);
    }

    /**
     * Deletes the rows that match (the bean's own row when whereClause is null).
     */
    public synchronized <T> int delete(T bean, String whereClause) {
        Table table = table(bean.getClass());
        // Null deletes just the row whose key equals the bean's key.
        if (whereClause == null) {
            return database.delete(table.name, table.keyWhere(), table.keyArgs(bean));
        }
        return database.delete(table.name, whereClause, null);
    }

    /**
     * Deletes the rows of all the beans, in one transaction.
     */
    public synchronized <T> int delete(List<T> beans) {
        int count = 0;
        // One transaction wraps all the deletes. If any delete throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch is rolled back. The nested delete calls
        // re-enter this object's lock, which Java allows. An empty list commits an empty
        // transaction and returns 0.
        database.beginTransaction();
        try {
            for (T bean : beans) {
                count += delete(bean, null);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return count;
    }

    /**
     * All the rows of the class, in the order the options give (stored order when null).
     */
    public synchronized <T> ArrayList<T> query(Class<T> clazz, QueryOptions options) {
        // Null options, or options built without orderBy, both pass a null ORDER BY, so no
        // ordering is added to the query.
        return read(clazz, null, options == null ? null : options.getOrderBy());
    }

    /**
     * The rows that match the where clause, all of them when it is null.
     */
    public synchronized <T> ArrayList<T> queryAll(Class<T> clazz, String whereClause) {
        // The clause is passed with no bound arguments, as in update and delete.
        return read(clazz, whereClause, null);
    }

    private <T> ArrayList<T> read(Class<T> clazz, String whereClause, String orderBy) {
        Table table = table(clazz);
        ArrayList<T> result = new ArrayList<>();
        // A null column list reads every column; Table.read matches columns to fields by name.
        Cursor cursor = database.query(table.name, null, whereClause, null, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                result.add(clazz.cast(table.read(cursor)));
            }
        } finally {
            // Closed in finally so the cursor is released even when building a bean throws.
            cursor.close();
        }
        return result;
    }

    private Table table(Class<?> clazz) {
        // The reflection work is done once per class and then reused.
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(clazz);
            tables.put(clazz, table);
        }
        // Set.add is true only the first time a name is seen since the last open, so CREATE TABLE
        // runs once per table per open database. IF NOT EXISTS leaves tables already in the file
        // as they are.
        if (createdTables.add(table.name)) {
            database.execSQL(table.createSql());
        }
        return table;
    }

    /**
     * The stored fields of one bean class, found once by reflection.
     */
    private static final class Table {
        /**
         * Table name: the class's simple name, without its package.
         */
        final String name;
        /**
         * No-argument constructor of any visibility, made accessible so that read can build beans.
         */
        final Constructor<?> constructor;
        /**
         * Stored fields in the order found: the class's own fields first, then each superclass's.
         * This is also the column order of the table.
         */
        final List<Field> fields = new ArrayList<>();
        /**
         * Set by the constructor and never null once it returns.
         */
        Field key;

        Table(Class<?> clazz) {
            name = clazz.getSimpleName();
            try {
                constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException(clazz + " needs a constructor without arguments", e);
            }
            // Walks up to, but not including, Object, so inherited fields are stored too. A later
            // PrimaryKey match replaces an earlier one, so a superclass's key field wins over the
            // subclass's.
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static, transient and Ignore fields get no column, nor do fields of types
                    // sqlType does not know, such as byte, char or other objects. A PrimaryKey on
                    // such a field is dropped too, which ends in the exception below.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)
                            || field.isAnnotationPresent(Ignore.class) || sqlType(field.getType()) == null) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                    }
                }
            }
            if (key == null) {
                throw new IllegalArgumentException(clazz + " has no @PrimaryKey field");
            }
        }

        /**
         * Maps a Java type to its column type, or null for types that are not stored. Booleans and
         * all integer kinds share INTEGER; float and double share REAL.
         */
        static String sqlType(Class<?> type) {
            if (type == String.class) {
                return "TEXT";
            }
            if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
                return "REAL";
            }
            if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                    || type == short.class || type == Short.class || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            return null;
        }

        String createSql() {
            // Example: a class Note with long id (PrimaryKey), String title and boolean done gives
            // CREATE TABLE IF NOT EXISTS "Note" ("id" INTEGER PRIMARY KEY, "title" TEXT, "done"
            // INTEGER). Quoting lets SQL keywords be used as names.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ").append(sqlType(field.getType()));
                if (field == key) {
                    // In SQLite an INTEGER PRIMARY KEY column is the row id, which is why insert
                    // can take the new key from the returned row id.
                    sql.append(" PRIMARY KEY");
                }
            }
            return sql.append(')').toString();
        }

        /**
         * True for any key type stored as INTEGER, including int, long and short.
         */
        boolean numericKey() {
            return "INTEGER".equals(sqlType(key.getType()));
        }

        /**
         * False for a numeric key that SQLite has not given yet.
         */
        boolean hasKey(Object bean) {
            Object value = get(key, bean);
            // A null key is unset for any type. A numeric key is also unset at 0 or below, such as
            // a fresh bean's default long id of 0.
            return value != null && !(numericKey() && ((Number) value).longValue() <= 0);
        }

        void setKey(Object bean, long rowId) {
            try {
                Class<?> type = key.getType();
                // int keys get the row id narrowed to int; any other key field is given a boxed
                // long.
                key.set(bean, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        String keyWhere() {
            // The quoted key column with a placeholder, such as "id" = ?.
            return "\"" + key.getName() + "\" = ?";
        }

        String[] keyArgs(Object bean) {
            // The key is bound by its string form, so id 7 binds "7".
            return new String[]{String.valueOf(get(key, bean))};
        }

        ContentValues values(Object bean, boolean withKey) {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                // Left out when SQLite is to give the key, and always left out by update, so a
                // row's key never changes.
                if (field == key && !withKey) {
                    continue;
                }
                Object value = get(field, bean);
                if (value == null) {
                    // Null writes SQL NULL, so an update clears the column rather than keeping its
                    // old value.
                    values.putNull(field.getName());
                } else if (value instanceof Boolean) {
                    // Booleans are stored as 1 or 0; read turns any nonzero value back into true.
                    values.put(field.getName(), (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    // float and double both go in as double.
                    values.put(field.getName(), ((Number) value).doubleValue());
                } else if (value instanceof Number) {
                    // int, long and short all go in as long.
                    values.put(field.getName(), ((Number) value).longValue());
                } else {
                    values.put(field.getName(), value.toString());
                }
            }
            return values;
        }

        Object read(Cursor cursor) {
            try {
                Object bean = constructor.newInstance();
                for (Field field : fields) {
                    // Columns are found by field name. A field with no column (for example, one
                    // added after the table was created) or with a NULL value keeps whatever the
                    // constructor gave it.
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(bean, cursor.getString(index));
                    } else if (type == int.class || type == Integer.class) {
                        field.set(bean, cursor.getInt(index));
                    } else if (type == long.class || type == Long.class) {
                        field.set(bean, cursor.getLong(index));
                    } else if (type == short.class || type == Short.class) {
                        field.set(bean, cursor.getShort(index));
                    } else if (type == boolean.class || type == Boolean.class) {
                        field.set(bean, cursor.getInt(index) != 0);
                    } else if (type == float.class || type == Float.class) {
                        field.set(bean, cursor.getFloat(index));
                    } else {
                        // Only double is left here, because the fields list holds only the types
                        // that sqlType accepts.
                        field.set(bean, cursor.getDouble(index));
                    }
                }
                return bean;
            } catch (ReflectiveOperationException e) {
                // Constructor and field access failures are wrapped in an unchecked exception.
                throw new IllegalStateException(e);
            }
        }

        /**
         * Turns the checked access exception into an unchecked one, so callers need no try block.
         */
        private static Object get(Field field, Object bean) {
            try {
                return field.get(bean);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
