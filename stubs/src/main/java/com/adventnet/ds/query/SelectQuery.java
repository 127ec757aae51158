package com.adventnet.ds.query;

import java.util.List;

/**
 * Stand-in for the persistence framework's select query, which can't be had.
 */
public interface SelectQuery
{
	public void addSelectColumn(Column column);

	public void setCriteria(Criteria criteria);

	public void addJoin(Join join);

	/** The query as SQL, its values added to parameters in the order of their places. */
	public String toSQL(List parameters);
}
