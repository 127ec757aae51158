package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the persistence framework's set of rows, which can't be had: the rows in the order
 * they were added.
 */
public class WritableDataObject implements DataObject
{
	List rows = new ArrayList();

	public boolean isEmpty()
	{
		return rows.isEmpty();
	}

	public void addRow(Row row)
	{
		rows.add(row);
	}

	public boolean containsTable(String tableName)
	{
		return getRows(tableName).hasNext();
	}

	public void set(String tableName, String columnName, Object value)
	{
		for(Iterator it = getRows(tableName); it.hasNext();)
		{
			((Row) it.next()).set(columnName, value);
		}
	}

	public Object getFirstValue(String tableName, String columnName)
	{
		Iterator it = getRows(tableName);
		return it.hasNext() ? ((Row) it.next()).get(columnName) : null;
	}

	public Iterator getRows(String tableName)
	{
		List found = new ArrayList();
		for(int i = 0; i < rows.size(); i++)
		{
			Row row = (Row) rows.get(i);
			if(row.tableName.equalsIgnoreCase(tableName))
			{
				found.add(row);
			}
		}
		return found.iterator();
	}

	public Row getFirstRow(String tableName, Row condition)
	{
		List columns = condition.getColumns();
		for(Iterator it = getRows(tableName); it.hasNext();)
		{
			Row row = (Row) it.next();
			boolean equal = true;
			for(int i = 0; i < columns.size(); i++)
			{
				String column = (String) columns.get(i);
				equal = equal && condition.get(column).equals(row.get(column));
			}
			if(equal)
			{
				return row;
			}
		}
		return null;
	}

	public String toString()
	{
		return rows.toString();
	}
}
