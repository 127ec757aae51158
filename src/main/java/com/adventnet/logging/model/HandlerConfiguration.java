/*
 * A plain bean holding one handler's settings as strings, ints and booleans. Level names, class
 * names and flush criteria stay unparsed text here, and nothing checks them. Each getter returns
 * what its setter stored, or null, 0 or false until then.
 */
package com.adventnet.logging.model;

/**
 * The stored configuration of one handler: its Handler row.
 */
public class HandlerConfiguration
{
	private String handlerName;
	private String type;
	/**
	 * Kept as a level name such as INFO or SEVERE, the form the tests store and read back in the
	 * HANDLER_LEVEL column; nothing here checks it against java.util.logging.Level.
	 */
	private String level;
	private int priority;
	private String handlerFactoryImpl;
	/**
	 * With DefaultFormatter as the class, the pattern is written in its % tokens, for example "%L
	 * %M". Here the pattern is only text.
	 */
	private String formatterClassName;
	private String formatterPattern;
	/**
	 * The base name of a resource bundle; when it is set, DefaultFormatter looks up the record's
	 * message as a key in that bundle before filling its parameters.
	 */
	private String resourceBundleKey;
	private String filterClassName;
	/**
	 * A free string for an ExtendedFilter's setFilterCriteria, whose meaning belongs to the filter
	 * class: CriteriaFilter, for one, passes only messages that contain it.
	 */
	private String filterCriteria;
	/**
	 * These four hold the buffer settings that enableBuffering(name, 5, "SEVERE", true) stores in
	 * the tests as BUFFERINGENABLED true, BUFFERSIZE 5, FLUSHCRITERIA SEVERE and ISCYCLIC true.
	 */
	private boolean bufferingEnabled;
	private boolean isCyclic;
	private int bufferSize;
	/**
	 * A level name such as SEVERE, the same kind of value as the push level that CyclicBuffer and
	 * LinearBuffer take.
	 */
	private String flushCriteria;
	private boolean notificationEnabled;
	private String notificationSeverity;
	private String notifierClassName;
	private String errorManagerClassName;
	private boolean logKeysSeparately;

	public String getHandlerName()
	{
		return handlerName;
	}

	public void setHandlerName(String handlerName)
	{
		this.handlerName = handlerName;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getLevel()
	{
		return level;
	}

	public void setLevel(String level)
	{
		this.level = level;
	}

	public int getPriority()
	{
		return priority;
	}

	public String getHandlerFactoryImpl()
	{
		return handlerFactoryImpl;
	}

	public void setHandlerFactoryImpl(String handlerFactoryImpl)
	{
		this.handlerFactoryImpl = handlerFactoryImpl;
	}

	public String getFormatterClassName()
	{
		return formatterClassName;
	}

	public void setFormatterClassName(String formatterClassName)
	{
		this.formatterClassName = formatterClassName;
	}

	public String getFormatterPattern()
	{
		return formatterPattern;
	}

	public void setFormatterPattern(String formatterPattern)
	{
		this.formatterPattern = formatterPattern;
	}

	public String getResourceBundleKey()
	{
		return resourceBundleKey;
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

	public boolean getBufferingEnabled()
	{
		return bufferingEnabled;
	}

	public void setBufferingEnabled(boolean bufferingEnabled)
	{
		this.bufferingEnabled = bufferingEnabled;
	}

	public boolean getIsCyclic()
	{
		return isCyclic;
	}

	public void setIsCyclic(boolean isCyclic)
	{
		this.isCyclic = isCyclic;
	}

	public int getBufferSize()
	{
		return bufferSize;
	}

	public void setBufferSize(int bufferSize)
	{
		this.bufferSize = bufferSize;
	}

	public String getFlushCriteria()
	{
		return flushCriteria;
	}

	public void setFlushCriteria(String flushCriteria)
	{
		this.flushCriteria = flushCriteria;
	}

	public boolean getNotificationEnabled()
	{
		return notificationEnabled;
	}

	public void setNotificationEnabled(boolean notificationEnabled)
	{
		this.notificationEnabled = notificationEnabled;
	}

	public String getNotificationSeverity()
	{
		return notificationSeverity;
	}

	public void setNotificationSeverity(String notificationSeverity)
	{
		this.notificationSeverity = notificationSeverity;
	}

	public String getNotifierClassName()
	{
		return notifierClassName;
	}

	public void setNotifierClassName(String notifierClassName)
	{
		this.notifierClassName = notifierClassName;
	}

	public String getErrorManagerClassName()
	{
		return errorManagerClassName;
	}

	public void setErrorManagerClassName(String errorManagerClassName)
	{
		this.errorManagerClassName = errorManagerClassName;
	}

	public boolean getLogKeysSeparately()
	{
		return logKeysSeparately;
	}

	public void setLogKeysSeparately(boolean logKeysSeparately)
	{
		this.logKeysSeparately = logKeysSeparately;
	}
}
