package com.adventnet.persistence.ejb;

import com.adventnet.ds.query.SelectQuery;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.rmi.RemoteException;

/**
 * Stand-in for the application server's persistence bean, which can't be had.
 */
public interface PersistenceRemote
{
	public DataObject get(SelectQuery query) throws DataAccessException, RemoteException;

	public void add(DataObject dataObject) throws DataAccessException, RemoteException;

	public void update(DataObject dataObject) throws DataAccessException, RemoteException;

	public void delete(Row row) throws DataAccessException, RemoteException;
}
