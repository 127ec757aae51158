package com.adventnet.ds.query;

/**
 * Stand-in for the persistence framework's table reference, which can't be had: a table of a
 * query, by name.
 */
public class Table
{
	String tableName;

	public Table(String tableName)
	{
		this.tableName = tableName;
	}
}
