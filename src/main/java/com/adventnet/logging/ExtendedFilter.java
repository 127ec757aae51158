package com.adventnet.logging;

import java.util.logging.Filter;

/**
 * A Filter that takes its criteria from the configuration.
 */
public interface ExtendedFilter extends Filter
{
	/**
	 * <P>Sets the criteria that this filter applies to the log records</P>
	 * @param criteria - criteria as stored in FILTERCRITERIA
	 */
	public void setFilterCriteria(String criteria);
}
