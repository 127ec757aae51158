package com.adventnet.ds.query;

/**
 * Stand-in for the persistence framework's column reference, which can't be had. A null table
 * stands for the query's own table, and the column "*" for all of a table's columns.
 */
public class Column
{
	String tableName;
	String columnName;

	public Column(String tableName, String columnName)
	{
		this.tableName = tableName;
		this.columnName = columnName;
	}

	String toSQL(Table queryTable)
	{
		return (tableName == null ? queryTable.tableName : tableName) + "." + columnName;
	}
}
