/*
 * Checked exception of the database helper; DbUtils wraps each save or findAll failure in it, with
 * the table name and the cause.
 */
package com.dalvato.library.db;

/**
 * 数据库操作失败（建表、保存、查询）
 */
public class DbException extends Exception {
    private static final long serialVersionUID = 1L;

    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
