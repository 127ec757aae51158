package com.adventnet.persistence;

import java.util.Iterator;

/**
 * Stand-in for the persistence framework's set of rows, which can't be had. Table names match
 * case-insensitively.
 */
public interface DataObject
{
	public boolean isEmpty();

	public void addRow(Row row) throws DataAccessException;

	public boolean containsTable(String tableName);

	/** Sets the column on every row of the table. */
	public void set(String tableName, String columnName, Object value) throws DataAccessException;

	/** The column of the table's first row, or null when the table has no row. */
	public Object getFirstValue(String tableName, String columnName) throws DataAccessException;

	public Iterator getRows(String tableName) throws DataAccessException;

	/** The first row of the table whose values equal those set in condition. */
	public Row getFirstRow(String tableName, Row condition) throws DataAccessException;
}
