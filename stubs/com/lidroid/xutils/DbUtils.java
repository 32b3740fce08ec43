// Stand-in for xUtils 2's DbUtils (com.lidroid.xutils): a small ORM over the platform SQLite.
// As in xUtils, a bean class maps to the table named after the class (dots made underscores), its
// field "id" (or "_id") is the key (integer keys are given by SQLite), and every other instance field
// of a stored type (String, numbers, boolean, Date, byte[]) is a column, superclasses included.
// A table is made when the first bean is saved; reading a table that was never made finds nothing.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DbUtils {
    private static final Map<Class<?>, Table> TABLES = new ConcurrentHashMap<Class<?>, Table>();
    private final SQLiteDatabase database;
    private final Set<String> existingTables = new HashSet<String>();

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context, String dbName) {
        // Each call makes a new instance, with its own database handle and cache of known tables,
        // whereas xUtils keeps one DbUtils per database name and returns it again.
        return new DbUtils(context.getApplicationContext().openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    // ---------------------------------------------------------------- writing

    public void save(Object entity) throws DbException {
        try {
            Table table = createTableIfNotExist(entity.getClass());
            database.insertOrThrow(table.name, null, table.values(entity, !table.autoId));
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void saveAll(List<?> entities) throws DbException {
        if (entities == null) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                saveOrUpdate(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** Inserts the bean and writes the key SQLite gave it back into the bean. */
    public boolean saveBindingId(Object entity) throws DbException {
        try {
            Table table = createTableIfNotExist(entity.getClass());
            long rowId = database.insertOrThrow(table.name, null, table.values(entity, !table.autoId));
            if (table.autoId) {
                table.setId(entity, rowId);
            }
            return rowId != -1;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** A bean with its key set replaces the row with that key; one without is inserted. */
    public void saveOrUpdate(Object entity) throws DbException {
        Table table = table(entity.getClass());
        if (table.autoId && !table.hasId(entity)) {
            saveBindingId(entity);
            return;
        }
        try {
            createTableIfNotExist(entity.getClass());
            database.insertWithOnConflict(table.name, null, table.values(entity, true), SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    /** Updates the row with the bean's key; with column names, only those columns. */
    public void update(Object entity, String... updateColumnNames) throws DbException {
        Table table = table(entity.getClass());
        if (!table.hasId(entity)) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        update(table, entity, "\"" + table.id.getName() + "\" = ?", new String[]{String.valueOf(table.get(table.id, entity))}, updateColumnNames);
    }

    /** Updates the rows that match the condition. */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        Table table = table(entity.getClass());
        update(table, entity, whereBuilder == null ? null : whereBuilder.toString(), whereBuilder == null ? null : whereBuilder.getArgs(), updateColumnNames);
    }

    private void update(Table table, Object entity, String where, String[] args, String[] columns) throws DbException {
        if (!tableExists(table)) {
            return;
        }
        try {
            ContentValues values = table.values(entity, false);
            if (columns != null && columns.length > 0) {
                values.keySet().retainAll(Arrays.asList(columns));
            }
            database.update(table.name, values, where, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        Table table = table(entity.getClass());
        deleteById(entity.getClass(), table.get(table.id, entity));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        Table table = table(entityType);
        if (whereBuilder == null) {
            delete(table, null, null);
        } else {
            delete(table, whereBuilder.toString(), whereBuilder.getArgs());
        }
    }

    public void deleteById(Class<?> entityType, Object idValue) throws DbException {
        Table table = table(entityType);
        delete(table, "\"" + table.id.getName() + "\" = ?", new String[]{String.valueOf(idValue)});
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(table(entityType), null, null);
    }

    public synchronized void deleteAll(List<?> entities) throws DbException {
        if (entities == null) {
            return;
        }
        database.beginTransaction();
        try {
            for (Object entity : entities) {
                delete(entity);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void delete(Table table, String where, String[] args) throws DbException {
        if (!tableExists(table)) {
            return;
        }
        try {
            database.delete(table.name, where, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    // ---------------------------------------------------------------- reading

    public <T> T findById(Class<T> entityType, Object idValue) throws DbException {
        Table table = table(entityType);
        return findFirst(Selector.from(entityType).where(table.id.getName(), "=", idValue));
    }

    public <T> T findFirst(Class<T> entityType) throws DbException {
        return findFirst(Selector.from(entityType));
    }

    public <T> T findFirst(Selector selector) throws DbException {
        List<T> list = find(selector, 1);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return findAll(Selector.from(entityType));
    }

    /** Null when the table was never made; else the matching beans, in the selector's order. */
    public <T> List<T> findAll(Selector selector) throws DbException {
        return find(selector, 0);
    }

    public long count(Class<?> entityType) throws DbException {
        return count(Selector.from(entityType));
    }

    public long count(Selector selector) throws DbException {
        Table table = table(selector.getEntityType());
        if (!tableExists(table)) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM \"").append(table.name).append('"');
        String[] args = appendWhere(sql, selector.getWhereBuilder());
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), args);
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T> List<T> find(Selector selector, int limit) throws DbException {
        Table table = table(selector.getEntityType());
        if (!tableExists(table)) {
            return null;
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.name).append('"');
        String[] args = appendWhere(sql, selector.getWhereBuilder());
        if (selector.getOrderBy() != null) {
            sql.append(" ORDER BY ").append(selector.getOrderBy());
        }
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql.toString(), args);
            List<T> result = new ArrayList<T>();
            while (cursor.moveToNext()) {
                result.add((T) table.read(cursor));
            }
            return result;
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static String[] appendWhere(StringBuilder sql, WhereBuilder whereBuilder) {
        if (whereBuilder == null || whereBuilder.toString().length() == 0) {
            return null;
        }
        sql.append(" WHERE ").append(whereBuilder.toString());
        return whereBuilder.getArgs();
    }

    // ---------------------------------------------------------------- tables

    private synchronized boolean tableExists(Table table) {
        if (existingTables.contains(table.name)) {
            return true;
        }
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table.name});
        try {
            if (cursor.moveToFirst() && cursor.getInt(0) > 0) {
                existingTables.add(table.name);
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    private synchronized Table createTableIfNotExist(Class<?> entityType) throws DbException {
        Table table = table(entityType);
        if (!tableExists(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
            sql.append('"').append(table.id.getName()).append("\" ").append(table.autoId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(table.id.getType()) + " PRIMARY KEY");
            for (Field column : table.columns) {
                sql.append(", \"").append(column.getName()).append("\" ").append(sqlType(column.getType()));
            }
            try {
                database.execSQL(sql.append(')').toString());
            } catch (Exception e) {
                throw new DbException(e);
            }
            existingTables.add(table.name);
        }
        return table;
    }

    private static Table table(Class<?> entityType) throws DbException {
        Table table = TABLES.get(entityType);
        if (table == null) {
            table = new Table(entityType);
            TABLES.put(entityType, table);
        }
        return table;
    }

    private static boolean isColumnType(Class<?> type) {
        return type == String.class || type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class || type == float.class || type == Float.class
                || type == double.class || type == Double.class || type == Date.class || type == byte[].class;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        return type == byte[].class ? "BLOB" : "INTEGER";
    }

    /** The columns of one bean class, read once by reflection. */
    private static final class Table {
        final String name;
        final Constructor<?> constructor;
        Field id;
        final boolean autoId;
        final List<Field> columns = new ArrayList<Field>();

        Table(Class<?> entityType) throws DbException {
            name = entityType.getName().replace('.', '_');
            try {
                constructor = entityType.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new DbException(e);
            }
            for (Class<?> c = entityType; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || !isColumnType(field.getType())) {
                        continue;
                    }
                    field.setAccessible(true);
                    if (id == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        id = field;
                    } else {
                        columns.add(field);
                    }
                }
            }
            if (id == null) {
                throw new DbException("the class[" + entityType + "]'s id field not found");
            }
            Class<?> t = id.getType();
            autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
        }

        Object get(Field field, Object entity) throws DbException {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        boolean hasId(Object entity) throws DbException {
            Object value = get(id, entity);
            return value != null && !(autoId && ((Number) value).longValue() == 0);
        }

        void setId(Object entity, long rowId) throws DbException {
            try {
                Class<?> t = id.getType();
                id.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            } catch (IllegalAccessException e) {
                throw new DbException(e);
            }
        }

        ContentValues values(Object entity, boolean withId) throws DbException {
            ContentValues values = new ContentValues();
            if (withId) {
                put(values, id.getName(), get(id, entity));
            }
            for (Field column : columns) {
                put(values, column.getName(), get(column, entity));
            }
            return values;
        }

        private static void put(ContentValues values, String key, Object value) {
            if (value == null) {
                values.putNull(key);
            } else if (value instanceof Boolean) {
                values.put(key, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(key, ((Date) value).getTime());
            } else if (value instanceof byte[]) {
                values.put(key, (byte[]) value);
            } else if (value instanceof Float || value instanceof Double) {
                values.put(key, ((Number) value).doubleValue());
            } else if (value instanceof Number) {
                values.put(key, ((Number) value).longValue());
            } else {
                values.put(key, value.toString());
            }
        }

        Object read(Cursor cursor) throws Exception {
            Object entity = constructor.newInstance();
            readField(cursor, entity, id);
            for (Field column : columns) {
                readField(cursor, entity, column);
            }
            return entity;
        }

        private static void readField(Cursor cursor, Object entity, Field field) throws IllegalAccessException {
            int index = cursor.getColumnIndex(field.getName());
            if (index < 0 || cursor.isNull(index)) {
                return;
            }
            Class<?> t = field.getType();
            Object value;
            if (t == String.class) {
                value = cursor.getString(index);
            } else if (t == int.class || t == Integer.class) {
                value = cursor.getInt(index);
            } else if (t == long.class || t == Long.class) {
                value = cursor.getLong(index);
            } else if (t == short.class || t == Short.class) {
                value = cursor.getShort(index);
            } else if (t == byte.class || t == Byte.class) {
                value = (byte) cursor.getInt(index);
            } else if (t == boolean.class || t == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (t == float.class || t == Float.class) {
                value = cursor.getFloat(index);
            } else if (t == double.class || t == Double.class) {
                value = cursor.getDouble(index);
            } else if (t == Date.class) {
                value = new Date(cursor.getLong(index));
            } else {
                value = cursor.getBlob(index);
            }
            field.set(entity, value);
        }
    }
}
