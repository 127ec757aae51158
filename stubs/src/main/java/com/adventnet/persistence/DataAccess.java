package com.adventnet.persistence;

import com.adventnet.ds.query.SelectQuery;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the persistence framework's data access, which can't be had. It hands its work to
 * an H2 database in memory, one for the JVM, whose tables are made at the first connection from
 * the schema that ships with the library (logging-schema.sql). Values always go as parameters.
 */
public class DataAccess
{
	private static Connection connection;
	private static Map generatedColumns = new HashMap();

	private static synchronized Connection connection() throws SQLException
	{
		if(connection == null)
		{
			connection = DriverManager.getConnection("jdbc:h2:mem:logging;DB_CLOSE_DELAY=-1");
			connection.createStatement().execute("RUNSCRIPT FROM 'classpath:/logging-schema.sql'");
		}
		return connection;
	}

	/** The column whose value the database generates for a new row of the table, or null. */
	static synchronized String generatedColumn(String tableName)
	{
		String table = tableName.toUpperCase();
		if(!generatedColumns.containsKey(table))
		{
			try
			{
				String found = null;
				ResultSet rs = connection().getMetaData().getColumns(null, null, table, null);
				while(rs.next())
				{
					if("YES".equals(rs.getString("IS_AUTOINCREMENT")))
					{
						found = rs.getString("COLUMN_NAME");
					}
				}
				generatedColumns.put(table, found);
			}
			catch(SQLException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return (String) generatedColumns.get(table);
	}

	public static DataObject constructDataObject()
	{
		return new WritableDataObject();
	}

	/**
	 * Reads the rows of every table in the query, each row once, and no row for the empty side of
	 * a left outer join.
	 */
	public static synchronized DataObject get(SelectQuery query) throws DataAccessException
	{
		List parameters = new ArrayList();
		String sql = query.toSQL(parameters);
		WritableDataObject result = new WritableDataObject();
		Set seen = new HashSet();
		try
		{
			ResultSet rs = prepare(sql, parameters, null).executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			while(rs.next())
			{
				Map rows = new LinkedHashMap();
				for(int i = 1; i <= md.getColumnCount(); i++)
				{
					Row row = (Row) rows.get(md.getTableName(i));
					if(row == null)
					{
						row = new Row(md.getTableName(i));
						row.values.clear();
						rows.put(row.tableName, row);
					}
					row.set(md.getColumnName(i), rs.getObject(i));
				}
				for(Iterator it = rows.values().iterator(); it.hasNext();)
				{
					Row row = (Row) it.next();
					if(!row.getColumns().isEmpty() && seen.add(Arrays.asList(row.tableName, row.values)))
					{
						result.addRow(row);
					}
				}
			}
			return result;
		}
		catch(SQLException e)
		{
			throw new DataAccessException(sql, e);
		}
	}

	/**
	 * Inserts the rows, each after the rows whose generated keys it holds, and puts each generated
	 * key into every row that held its placeholder.
	 */
	public static synchronized void add(DataObject dataObject) throws DataAccessException
	{
		List rows = ((WritableDataObject) dataObject).rows;
		List pending = new ArrayList(rows);
		while(!pending.isEmpty())
		{
			Row next = null;
			for(int i = 0; i < pending.size() && next == null; i++)
			{
				next = waits((Row) pending.get(i)) ? null : (Row) pending.get(i);
			}
			if(next == null)
			{
				throw new DataAccessException("No row generates the keys that these rows hold: " + pending, null);
			}
			pending.remove(next);
			insert(next, rows);
		}
	}

	/** Whether the row holds the placeholder of a key that another row generates. */
	private static boolean waits(Row row)
	{
		for(Iterator it = row.values.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			if(entry.getValue() instanceof Row.Placeholder && !entry.getKey().equals(generatedColumn(row.tableName)))
			{
				return true;
			}
		}
		return false;
	}

	private static void insert(Row row, List rows) throws DataAccessException
	{
		String key = generatedColumn(row.tableName);
		Object placeholder = null;
		StringBuilder columns = new StringBuilder();
		StringBuilder places = new StringBuilder();
		List parameters = new ArrayList();
		for(Iterator it = row.values.entrySet().iterator(); it.hasNext();)
		{
			Map.Entry entry = (Map.Entry) it.next();
			if(entry.getValue() instanceof Row.Placeholder)
			{
				placeholder = entry.getValue();
				continue;
			}
			columns.append(parameters.isEmpty() ? "" : ", ").append(entry.getKey());
			places.append(parameters.isEmpty() ? "?" : ", ?");
			parameters.add(entry.getValue());
		}
		String sql = "INSERT INTO " + row.tableName + " (" + columns + ") VALUES (" + places + ")";
		try
		{
			PreparedStatement ps = prepare(sql, parameters, placeholder == null ? null : key);
			ps.executeUpdate();
			if(placeholder != null)
			{
				ResultSet rs = ps.getGeneratedKeys();
				rs.next();
				Object generated = rs.getObject(1);
				for(int i = 0; i < rows.size(); i++)
				{
					Map values = ((Row) rows.get(i)).values;
					for(Iterator it = values.entrySet().iterator(); it.hasNext();)
					{
						Map.Entry entry = (Map.Entry) it.next();
						if(entry.getValue() == placeholder)
						{
							entry.setValue(generated);
						}
					}
				}
			}
		}
		catch(SQLException e)
		{
			throw new DataAccessException(sql, e);
		}
	}

	/** Writes every row back by its primary key. */
	public static synchronized void update(DataObject dataObject) throws DataAccessException
	{
		List rows = ((WritableDataObject) dataObject).rows;
		for(int i = 0; i < rows.size(); i++)
		{
			Row row = (Row) rows.get(i);
			List keys = new ArrayList();
			StringBuilder sql = new StringBuilder("UPDATE " + row.tableName + " SET ");
			List parameters = new ArrayList();
			try
			{
				ResultSet rs = connection().getMetaData().getPrimaryKeys(null, null, row.tableName.toUpperCase());
				while(rs.next())
				{
					keys.add(rs.getString("COLUMN_NAME"));
				}
				for(Iterator it = row.values.keySet().iterator(); it.hasNext();)
				{
					String column = (String) it.next();
					if(!keys.contains(column))
					{
						sql.append(parameters.isEmpty() ? "" : ", ").append(column).append(" = ?");
						parameters.add(row.get(column));
					}
				}
				for(int k = 0; k < keys.size(); k++)
				{
					sql.append(k == 0 ? " WHERE " : " AND ").append(keys.get(k)).append(" = ?");
					parameters.add(row.get((String) keys.get(k)));
				}
				prepare(sql.toString(), parameters, null).executeUpdate();
			}
			catch(SQLException e)
			{
				throw new DataAccessException(sql.toString(), e);
			}
		}
	}

	/** Deletes the rows of the table that match the values set in the row. */
	public static synchronized void delete(Row row) throws DataAccessException
	{
		List columns = row.getColumns();
		StringBuilder sql = new StringBuilder("DELETE FROM " + row.tableName);
		List parameters = new ArrayList();
		for(int i = 0; i < columns.size(); i++)
		{
			sql.append(i == 0 ? " WHERE " : " AND ").append(columns.get(i)).append(" = ?");
			parameters.add(row.get((String) columns.get(i)));
		}
		try
		{
			prepare(sql.toString(), parameters, null).executeUpdate();
		}
		catch(SQLException e)
		{
			throw new DataAccessException(sql.toString(), e);
		}
	}

	private static PreparedStatement prepare(String sql, List parameters, String generatedKey) throws SQLException
	{
		PreparedStatement ps = generatedKey == null ? connection().prepareStatement(sql)
			: connection().prepareStatement(sql, new String[]{generatedKey});
		for(int i = 0; i < parameters.size(); i++)
		{
			ps.setObject(i + 1, parameters.get(i));
		}
		return ps;
	}
}
