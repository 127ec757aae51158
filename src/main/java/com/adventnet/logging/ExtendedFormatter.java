package com.adventnet.logging;

import java.util.logging.Formatter;

/**
 * A Formatter that takes a log message pattern and the name of the resource bundle that
 * localises the messages.
 */
public abstract class ExtendedFormatter extends Formatter
{
	protected String pattern;
	protected String resourceBundleKey;

	/**
	 * <P>To set the log message pattern</P>
	 * @param pattern - Log message pattern
	 */
	public void setPattern(String pattern)
	{
		this.pattern = pattern;
	}

	/**
	 * <P>To set the resource bundle that localises the messages</P>
	 * @param resourceBundleKey - base name of the resource bundle
	 */
	public void setResourceBundleKey(String resourceBundleKey)
	{
		this.resourceBundleKey = resourceBundleKey;
	}
}
