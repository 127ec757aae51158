package com.adventnet.logging;

import java.util.logging.LogRecord;

/** A caller's filter, named by class in the configuration: passes messages holding its criteria. */
public class CriteriaFilter implements ExtendedFilter
{
	public String criteria;

	public void setFilterCriteria(String criteria)
	{
		this.criteria = criteria;
	}

	public boolean isLoggable(LogRecord record)
	{
		return record.getMessage().contains(criteria);
	}
}
