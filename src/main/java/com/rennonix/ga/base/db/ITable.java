package com.rennonix.ga.base.db;

public interface ITable {
    /**
     *
     * @return 表名称
     */
    public abstract String tableName();

    /**
     * 创建表的SQL语句
     * @return String
     */
    public abstract String createTableSQL();

    /**
     *
     * @return 表的版本，与{@link #getAlterSQL(int,int)}配合
     */
    public abstract int tableVersion();

    /**
     * 表的版本更新时，需要提供表更新的SQL语句。
     *
     * @param oldVersion 原始版本
     * @param newVerion 更新后的版本
     * @return if not need update, return null，
     * or return sql will be been performed,each item is a single SQL
     */
    public abstract String[] getAlterSQL(int oldVersion,int newVerion);
}
