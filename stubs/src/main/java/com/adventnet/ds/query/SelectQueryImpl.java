package com.adventnet.ds.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the persistence framework's select query, which can't be had: the selected columns
 * of a table and the tables joined to it, under an optional condition.
 */
public class SelectQueryImpl implements SelectQuery
{
	private Table table;
	private List columns = new ArrayList();
	private List joins = new ArrayList();
	private Criteria criteria;

	public SelectQueryImpl(Table table)
	{
		this.table = table;
	}

	public void addSelectColumn(Column column)
	{
		columns.add(column);
	}

	public void setCriteria(Criteria criteria)
	{
		this.criteria = criteria;
	}

	public void addJoin(Join join)
	{
		joins.add(join);
	}

	public String toSQL(List parameters)
	{
		StringBuilder sql = new StringBuilder("SELECT ");
		for(int i = 0; i < columns.size(); i++)
		{
			sql.append(i > 0 ? ", " : "").append(((Column) columns.get(i)).toSQL(table));
		}
		sql.append(" FROM ").append(table.tableName);
		for(int i = 0; i < joins.size(); i++)
		{
			sql.append(((Join) joins.get(i)).toSQL());
		}
		if(criteria != null)
		{
			sql.append(" WHERE ");
			criteria.appendTo(sql, parameters, table);
		}
		return sql.toString();
	}
}
