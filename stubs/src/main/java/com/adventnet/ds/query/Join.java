package com.adventnet.ds.query;

/**
 * Stand-in for the persistence framework's join, which can't be had: joins referencedTable to
 * baseTable where each base column equals the referenced column beside it. Type 1 is a left outer
 * join, any other an inner join.
 */
public class Join
{
	private Table baseTable;
	private Table referencedTable;
	private String[] baseColumns;
	private String[] referencedColumns;
	private int type;

	public Join(Table baseTable, Table referencedTable, String[] baseColumns, String[] referencedColumns, int type)
	{
		this.baseTable = baseTable;
		this.referencedTable = referencedTable;
		this.baseColumns = baseColumns;
		this.referencedColumns = referencedColumns;
		this.type = type;
	}

	String toSQL()
	{
		StringBuilder sql = new StringBuilder(type == 1 ? " LEFT OUTER JOIN " : " INNER JOIN ");
		sql.append(referencedTable.tableName).append(" ON ");
		for(int i = 0; i < baseColumns.length; i++)
		{
			if(i > 0)
			{
				sql.append(" AND ");
			}
			sql.append(baseTable.tableName).append('.').append(baseColumns[i]).append(" = ");
			sql.append(referencedTable.tableName).append('.').append(referencedColumns[i]);
		}
		return sql.toString();
	}
}
