package com.adventnet.ds.query;

import java.util.List;

/**
 * Stand-in for the persistence framework's query condition, which can't be had: a column compared
 * with a value, where comparator 0 means equal (the only comparator the library uses), and
 * conditions joined with and().
 */
public class Criteria
{
	private Column column;
	private Object value;
	private Criteria other;

	public Criteria(Column column, Object value, int comparator)
	{
		this.column = column;
		this.value = value;
	}

	public Criteria and(Criteria criteria)
	{
		Criteria both = new Criteria(column, value, 0);
		both.other = (other == null) ? criteria : other.and(criteria);
		return both;
	}

	/** Appends this condition to sql, its values going to parameters. */
	void appendTo(StringBuilder sql, List parameters, Table queryTable)
	{
		sql.append(column.toSQL(queryTable)).append(" = ?");
		parameters.add(value);
		if(other != null)
		{
			sql.append(" AND ");
			other.appendTo(sql, parameters, queryTable);
		}
	}
}
