package com.adventnet.cis.ejb;

import java.rmi.RemoteException;

/**
 * Stand-in for the home of the application server's configuration record bean, which can't be
 * had.
 */
public interface ConfigurationRecordHome
{
	public ConfigurationRecord create() throws RemoteException;
}
