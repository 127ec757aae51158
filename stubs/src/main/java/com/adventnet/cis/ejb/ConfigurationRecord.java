package com.adventnet.cis.ejb;

import com.adventnet.cis.service.CISException;
import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

import java.rmi.RemoteException;

/**
 * Stand-in for the application server's configuration record bean, which can't be had.
 */
public interface ConfigurationRecord
{
	public void addRecord(SegmentationParameters parameters, DataObject dataObject) throws CISException, DataAccessException, RemoteException;

	public void updateRecord(DataObject dataObject) throws CISException, DataAccessException, RemoteException;
}
