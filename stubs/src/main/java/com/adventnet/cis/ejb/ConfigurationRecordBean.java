package com.adventnet.cis.ejb;

import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

/**
 * Stand-in for the application server's configuration record bean, which can't be had: hands each
 * record to DataAccess.
 */
public class ConfigurationRecordBean implements ConfigurationRecord
{
	public void addRecord(SegmentationParameters parameters, DataObject dataObject) throws DataAccessException
	{
		DataAccess.add(dataObject);
	}

	public void updateRecord(DataObject dataObject) throws DataAccessException
	{
		DataAccess.update(dataObject);
	}
}
