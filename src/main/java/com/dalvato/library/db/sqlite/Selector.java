/*
 * Builds the WHERE text for DbUtils.findAll as AND-joined conditions plus a parallel list of
 * string arguments. Each call to and appends one condition and its arguments in the same order,
 * which keeps the placeholders and getWhereArgs aligned. A call to where empties both lists first.
 * A condition that needs no argument, such as IS NULL, adds none.
 */
package com.dalvato.library.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 查询条件：Selector.from(Xxx.class).where("col", "=", value).and("col", ">=", value)
 * 值都以 ? 参数传给数据库，不拼进 sql；"in" / "not in" 的值为集合或数组
 */
public class Selector {

    /**
     * The operator is written into the SQL text, so only these, after normalising, are accepted;
     * anything else throws IllegalArgumentException.
     */
    private static final Set<String> OPERATORS = new HashSet<>(Arrays.asList(
            "=", "==", "!=", "<>", "<", ">", "<=", ">=", "LIKE", "NOT LIKE", "IN", "NOT IN", "IS", "IS NOT"));

    private final Class<?> mEntityType;
    private final List<String> mClauses = new ArrayList<>();
    private final List<String> mArgs = new ArrayList<>();

    private Selector(Class<?> entityType) {
        mEntityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    /**
     * 重新开始条件
     */
    public Selector where(String columnName, String op, Object value) {
        mClauses.clear();
        mArgs.clear();
        return and(columnName, op, value);
    }

    /**
     * 追加一个 AND 条件
     */
    public Selector and(String columnName, String op, Object value) {
        // Trims, collapses inner spaces and upper-cases, so " not  like " becomes NOT LIKE; a null
        // op becomes empty and is rejected.
        String operator = op == null ? "" : op.trim().replaceAll("\\s+", " ").toUpperCase(Locale.US);
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        // Expects the stored column name, which may come from @Column rather than from the field
        // name.
        String column = "\"" + columnName.replace("\"", "\"\"") + "\"";
        if ("IN".equals(operator) || "NOT IN".equals(operator)) {
            // A single value becomes a one-item list and null an empty one.
            List<Object> values = toList(value);
            if (values.isEmpty()) {
                // An empty "in" matches nothing, an empty "not in" matches everything.
                mClauses.add("IN".equals(operator) ? "0" : "1");
                return this;
            }
            StringBuilder marks = new StringBuilder();
            for (Object item : values) {
                marks.append(marks.length() == 0 ? "?" : ",?");
                mArgs.add(toArg(item));
            }
            mClauses.add(column + " " + operator + " (" + marks + ")");
        } else if (value == null) {
            boolean not = "!=".equals(operator) || "<>".equals(operator) || "IS NOT".equals(operator);
            mClauses.add(column + (not ? " IS NOT NULL" : " IS NULL"));
        } else {
            mClauses.add(column + " " + operator + " ?");
            mArgs.add(toArg(value));
        }
        return this;
    }

    public Class<?> getEntityType() {
        return mEntityType;
    }

    /**
     * 条件语句（不含 WHERE），无条件时为 null
     */
    public String getWhereClause() {
        if (mClauses.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String clause : mClauses) {
            if (builder.length() > 0) {
                builder.append(" AND ");
            }
            builder.append(clause);
        }
        return builder.toString();
    }

    public String[] getWhereArgs() {
        // Every argument is a string because rawQuery takes a String array.
        return mArgs.toArray(new String[0]);
    }

    private static List<Object> toList(Object value) {
        List<Object> list = new ArrayList<>();
        if (value instanceof Collection) {
            list.addAll((Collection<?>) value);
        } else if (value != null && value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(Array.get(value, i));
            }
        } else if (value != null) {
            list.add(value);
        }
        return list;
    }

    /**
     * 与 DbUtils 保存时的格式一致：boolean 为 1/0，Date 为毫秒
     */
    private static String toArg(Object value) {
        // Example: true becomes "1" and a Date becomes its epoch milliseconds as text; any other
        // value uses String.valueOf.
        if (value instanceof Boolean) {
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
