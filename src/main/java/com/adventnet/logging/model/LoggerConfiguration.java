/*
 * A plain bean for one logger: its name, level name, parent name, filter class and criteria, the
 * parent-handler flag and a list of handler settings. Each getter returns the stored value, or
 * null or false until it is set.
 */
package com.adventnet.logging.model;

import java.util.ArrayList;

/**
 * The stored configuration of one logger and its handlers.
 */
public class LoggerConfiguration
{
	private String loggerName;
	private String level;
	private String parentLoggerName;
	private String filterClassName;
	private String filterCriteria;
	private boolean useParentHandler;
	/**
	 * This is an untyped ArrayList, so any object can be added and code reading it must cast each
	 * element. The setter stores the caller's list and the getter returns that same list, so a
	 * change made through either one shows in both.
	 */
	private ArrayList handlerConfigurations;

	public String getLoggerName()
	{
		return loggerName;
	}

	public void setLoggerName(String loggerName)
	{
		this.loggerName = loggerName;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public String getParentLoggerName()
	{
		return parentLoggerName;
	}

	public void setParentLoggerName(String parentLoggerName)
	{
		this.parentLoggerName = parentLoggerName;
	}

	public String getFilterClassName()
	{
		return filterClassName;
	}

	public void setFilterClassName(String filterClassName)
	{
		this.filterClassName = filterClassName;
	}

	public String getFilterCriteria()
	{
		return filterCriteria;
	}

	public void setFilterCriteria(String filterCriteria)
	{
		this.filterCriteria = filterCriteria;
	}

	public boolean getUseParentHandler()
	{
		return useParentHandler;
	}

	public ArrayList getHandlerConfigurations()
	{
		return handlerConfigurations;
	}

	public void setHandlerConfigurations(ArrayList handlerConfigurations)
	{
		this.handlerConfigurations = handlerConfigurations;
	}
}
