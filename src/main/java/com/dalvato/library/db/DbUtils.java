/*
 * Maps plain Java objects to SQLite rows by reflection, with one helper per database name.
 * getEntityInfo reads each entity class once into a cached table description. Both save and
 * findAll first pass through createTableIfNotExist, which creates or extends the table the first
 * time this helper meets the class. Values are stored as TEXT, INTEGER or REAL, with booleans as
 * 1/0 and dates as epoch milliseconds, and are read back by field type. The public methods lock
 * the instance, so the per-helper table cache is only touched under that lock.
 */
package com.dalvato.library.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dalvato.library.db.annotation.Column;
import com.dalvato.library.db.annotation.Id;
import com.dalvato.library.db.annotation.Table;
import com.dalvato.library.db.sqlite.Selector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * 数据库工具（xUtils 风格的简单 ORM）
 * 表在第一次使用实体类时创建：表名取 @Table(name)，否则为类全名（点换成下划线）；
 * 列为非 static、非 transient 的 String/int/long/double/float/boolean/Date 字段，列名取 @Column(column)，否则为字段名；
 * 主键取 @Id 字段，否则为名为 id 或 _id 的字段，int/long 主键为 0 时自增并在保存后写回实体
 */
public class DbUtils {

    /**
     * Helpers keyed by database name, shared across the process and guarded by locking this map in
     * create.
     */
    private static final Map<String, DbUtils> INSTANCES = new HashMap<>();
    /**
     * Reflected table descriptions per entity class, shared by every helper, so a class maps to
     * the same table and columns in every database.
     */
    private static final Map<Class<?>, EntityInfo> ENTITY_INFOS = new HashMap<>();

    private final SQLiteOpenHelper mHelper;
    /**
     * Entity classes whose table this helper has already created and checked, so the schema SQL
     * runs once per class.
     */
    private final Set<Class<?>> mCheckedTables = new HashSet<>();

    private DbUtils(Context context, String dbName) {
        // Version stays 1 and both callbacks are empty: the schema is never versioned, and tables
        // and added columns come only from createTableIfNotExist.
        mHelper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created on demand from the entity classes.
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * 同一个数据库名返回同一个实例
     */
    public static DbUtils create(Context context, String dbName) {
        synchronized (INSTANCES) {
            DbUtils dbUtils = INSTANCES.get(dbName);
            if (dbUtils == null) {
                // Keeps the application context when there is one, so a cached helper does not
                // hold an activity; later calls with the same name return this object whatever
                // context they pass.
                dbUtils = new DbUtils(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context, dbName);
                INSTANCES.put(dbName, dbUtils);
            }
            return dbUtils;
        }
    }

    /**
     * 插入一行；自增主键为 0 时由数据库生成并写回实体，主键重复时抛出 DbException
     */
    public synchronized void save(Object entity) throws DbException {
        if (entity == null) {
            return;
        }
        EntityInfo info = getEntityInfo(entity.getClass());
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            createTableIfNotExist(db, info);
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (ColumnInfo column : info.columns) {
                Object value = column.field.get(entity);
                // An auto id that is null or 0 is left out so SQLite assigns it; the Number cast
                // holds because autoId is set only for int, long and their wrappers.
                if (column == info.id && info.autoId && (value == null || ((Number) value).longValue() == 0)) {
                    continue;
                }
                names.append(names.length() == 0 ? "" : ", ").append(quote(column.name));
                marks.append(marks.length() == 0 ? "?" : ", ?");
                args.add(value);
            }
            // Example: an entity with id 0 and name "a" gives INSERT INTO "t" ("name") VALUES (?);
            // if the auto id was the only column, nothing is left and DEFAULT VALUES is used.
            String sql = "INSERT INTO " + quote(info.table) + (args.isEmpty() ? " DEFAULT VALUES"
                    : " (" + names + ") VALUES (" + marks + ")");
            long rowId;
            SQLiteStatement statement = db.compileStatement(sql);
            // The finally block closes the statement even when binding or the insert throws.
            try {
                for (int i = 0; i < args.size(); i++) {
                    bindValue(statement, i + 1, args.get(i));
                }
                rowId = statement.executeInsert();
            } finally {
                statement.close();
            }
            // The new row id is written back only while the entity still has no id, so an id the
            // caller supplied is kept; an int field receives the id narrowed by a cast.
            if (info.autoId && info.id != null) {
                Object idValue = info.id.field.get(entity);
                if (idValue == null || ((Number) idValue).longValue() == 0) {
                    Class<?> idType = info.id.field.getType();
                    if (idType == int.class || idType == Integer.class) {
                        info.id.field.set(entity, (int) rowId);
                    } else {
                        info.id.field.set(entity, rowId);
                    }
                }
            }
        } catch (Exception e) {
            // Failures from field access and from SQLite alike leave as DbException carrying the
            // table name and the original cause.
            throw new DbException("save " + info.table + " failed", e);
        }
    }

    /**
     * 按条件查询，没有数据时返回空列表
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        EntityInfo info = getEntityInfo(selector.getEntityType());
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A writable handle is used because the table may be created first, so querying a
            // class that was never saved yields an empty list.
            SQLiteDatabase db = mHelper.getWritableDatabase();
            createTableIfNotExist(db, info);
            String where = selector.getWhereClause();
            String sql = "SELECT * FROM " + quote(info.table) + (where == null ? "" : " WHERE " + where);
            cursor = db.rawQuery(sql, selector.getWhereArgs());
            // Entities need a no-argument constructor, which may be private; without one the
            // lookup throws and findAll fails with DbException.
            Constructor<?> constructor = selector.getEntityType().getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                Object entity = constructor.newInstance();
                for (ColumnInfo column : info.columns) {
                    // A column missing from the result is skipped, and the field keeps whatever
                    // the constructor set.
                    int index = cursor.getColumnIndex(column.name);
                    if (index >= 0) {
                        readValue(cursor, index, column.field, entity);
                    }
                }
                // Unchecked: T must match the selector's entity type, or a ClassCastException
                // appears later where the list is used.
                result.add((T) entity);
            }
        } catch (Exception e) {
            throw new DbException("findAll " + info.table + " failed", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 建表，并为实体后来新增的字段补列
     */
    private void createTableIfNotExist(SQLiteDatabase db, EntityInfo info) {
        // The class is recorded only at the end, so a check that threw part way is tried again on
        // the next call.
        if (mCheckedTables.contains(info.type)) {
            return;
        }
        // Example: a class with a long id and a String name gives CREATE TABLE IF NOT EXISTS "t"
        // ("id" INTEGER PRIMARY KEY AUTOINCREMENT, "name" TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(info.table)).append(" (");
        for (int i = 0; i < info.columns.size(); i++) {
            ColumnInfo column = info.columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(quote(column.name)).append(' ').append(column.sqlType);
            if (column == info.id) {
                sql.append(info.autoId ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
        }
        sql.append(")");
        db.execSQL(sql.toString());

        // An existing table is left untouched by the statement above, so its actual columns are
        // read to find fields added to the entity since then.
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + quote(info.table) + ")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase(Locale.US));
            }
        } finally {
            cursor.close();
        }
        for (ColumnInfo column : info.columns) {
            // The id column is never added here, since SQLite's ALTER TABLE cannot add a PRIMARY
            // KEY column; columns whose fields were removed stay in the table, and type changes
            // are not applied.
            if (column != info.id && !existing.contains(column.name.toLowerCase(Locale.US))) {
                db.execSQL("ALTER TABLE " + quote(info.table) + " ADD COLUMN " + quote(column.name) + " " + column.sqlType);
            }
        }
        mCheckedTables.add(info.type);
    }

    /**
     * Double and Float are tested before the general Number branch, which would store 2.5f as 2.
     * Other numbers such as Integer and Long are bound as long. Any unhandled type is bound as
     * NULL.
     */
    private static void bindValue(SQLiteStatement statement, int index, Object value) {
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof String) {
            statement.bindString(index, (String) value);
        } else if (value instanceof Double || value instanceof Float) {
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            statement.bindLong(index, (Boolean) value ? 1 : 0);
        } else if (value instanceof Date) {
            statement.bindLong(index, ((Date) value).getTime());
        } else {
            statement.bindNull(index);
        }
    }

    private static void readValue(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
        Class<?> type = field.getType();
        // A NULL cell sets object fields to null but leaves primitive fields at the value the
        // constructor gave them.
        if (cursor.isNull(index)) {
            if (!type.isPrimitive()) {
                field.set(entity, null);
            }
            return;
        }
        if (type == String.class) {
            field.set(entity, cursor.getString(index));
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, cursor.getInt(index));
        } else if (type == long.class || type == Long.class) {
            field.set(entity, cursor.getLong(index));
        } else if (type == double.class || type == Double.class) {
            field.set(entity, cursor.getDouble(index));
        } else if (type == float.class || type == Float.class) {
            field.set(entity, cursor.getFloat(index));
        } else if (type == boolean.class || type == Boolean.class) {
            // Mirrors bindValue: any non-zero integer reads as true, and a Date is rebuilt from
            // its stored milliseconds.
            field.set(entity, cursor.getInt(index) != 0);
        } else if (type == Date.class) {
            field.set(entity, new Date(cursor.getLong(index)));
        }
    }

    /**
     * Null means the type is not persisted, and EntityInfo skips such fields.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static String quote(String identifier) {
        // Doubles inner quotes, e.g. my"col becomes "my""col", so any name stays a single
        // identifier.
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private static EntityInfo getEntityInfo(Class<?> type) {
        synchronized (ENTITY_INFOS) {
            EntityInfo info = ENTITY_INFOS.get(type);
            if (info == null) {
                info = new EntityInfo(type);
                ENTITY_INFOS.put(type, info);
            }
            return info;
        }
    }

    private static final class ColumnInfo {
        final String name;
        final String sqlType;
        final Field field;

        ColumnInfo(String name, String sqlType, Field field) {
            this.name = name;
            this.sqlType = sqlType;
            this.field = field;
        }
    }

    /**
     * 实体类的表结构，子类字段优先，同名列只取一次
     */
    private static final class EntityInfo {
        final Class<?> type;
        final String table;
        final List<ColumnInfo> columns = new ArrayList<>();
        ColumnInfo id;
        boolean autoId;

        EntityInfo(Class<?> type) {
            this.type = type;
            Table tableAnnotation = type.getAnnotation(Table.class);
            // Example: com.example.User without @Table, or with an empty name, uses table
            // com_example_User.
            table = tableAnnotation != null && !TextUtils.isEmpty(tableAnnotation.name())
                    ? tableAnnotation.name() : type.getName().replace('.', '_');

            Map<String, ColumnInfo> byName = new LinkedHashMap<>();
            ColumnInfo annotatedId = null;
            ColumnInfo namedId = null;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    String sqlType = sqlType(field.getType());
                    // Skips static, transient and synthetic fields, and any field whose type has
                    // no SQL type.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || sqlType == null) {
                        continue;
                    }
                    Column columnAnnotation = field.getAnnotation(Column.class);
                    String name = columnAnnotation != null && !TextUtils.isEmpty(columnAnnotation.column())
                            ? columnAnnotation.column() : field.getName();
                    String key = name.toLowerCase(Locale.US);
                    // The walk starts at the subclass and the first field met for a name wins, so
                    // a subclass field hides a superclass field that maps to the same column,
                    // compared case-insensitively.
                    if (byName.containsKey(key)) {
                        continue;
                    }
                    field.setAccessible(true);
                    ColumnInfo column = new ColumnInfo(name, sqlType, field);
                    byName.put(key, column);
                    // An @Id field wins over one named id or _id; a hidden duplicate never reaches
                    // this point, so it cannot become the key.
                    if (annotatedId == null && field.getAnnotation(Id.class) != null) {
                        annotatedId = column;
                    }
                    if (namedId == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
                        namedId = column;
                    }
                }
            }
            columns.addAll(byName.values());
            id = annotatedId != null ? annotatedId : namedId;
            if (id != null) {
                Class<?> idType = id.field.getType();
                // A String or other non-integer key becomes a plain PRIMARY KEY that the caller
                // must fill before save.
                autoId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
            }
        }
    }
}
