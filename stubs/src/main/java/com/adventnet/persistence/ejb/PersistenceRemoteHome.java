package com.adventnet.persistence.ejb;

import java.rmi.RemoteException;

/**
 * Stand-in for the home of the application server's persistence bean, which can't be had.
 */
public interface PersistenceRemoteHome
{
	public PersistenceRemote create() throws RemoteException;
}
