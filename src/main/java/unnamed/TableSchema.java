/*
 * Contract for a table whose only job is to return its CREATE statement.
 */
package unnamed;

public interface TableSchema {

    /**
     * 获取table创建语句
     */
    String getCreateSql();
}
