package com.adventnet.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the persistence framework's row, which can't be had: the values of one row of a
 * table, by column. A new row of a table whose key the database generates holds a placeholder for
 * that key until the row is added; a copy of the placeholder in another row is replaced too.
 */
public class Row
{
	/** Stands for a key that the database has not generated yet. */
	static class Placeholder
	{
	}

	String tableName;
	Map values = new LinkedHashMap();

	public Row(String tableName)
	{
		this.tableName = tableName;
		String key = DataAccess.generatedColumn(tableName);
		if(key != null)
		{
			values.put(key, new Placeholder());
		}
	}

	public void set(String columnName, Object value)
	{
		values.put(columnName, value);
	}

	public Object get(String columnName)
	{
		return values.get(columnName);
	}

	/** The columns that hold a value. */
	public List getColumns()
	{
		List columns = new ArrayList();
		for(Iterator it = values.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			if(entry.getValue() != null && !(entry.getValue() instanceof Placeholder))
			{
				columns.add(entry.getKey());
			}
		}
		return columns;
	}

	public String toString()
	{
		return tableName + values;
	}
}
