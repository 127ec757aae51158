package com.adventnet.persistence.ejb;

import com.adventnet.ds.query.SelectQuery;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

/**
 * Stand-in for the application server's persistence bean, which can't be had: hands each call to
 * DataAccess.
 */
public class PersistenceBean implements PersistenceRemote
{
	public DataObject get(SelectQuery query) throws DataAccessException
	{
		return DataAccess.get(query);
	}

	public void add(DataObject dataObject) throws DataAccessException
	{
		DataAccess.add(dataObject);
	}

	public void update(DataObject dataObject) throws DataAccessException
	{
		DataAccess.update(dataObject);
	}

	public void delete(Row row) throws DataAccessException
	{
		DataAccess.delete(row);
	}
}
