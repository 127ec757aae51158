package com.adventnet.logging.model;

import java.util.Properties;

/**
 * The stored configuration of a custom handler: the columns of its CustomHandler and Handler rows.
 */
public class CustomHandlerConfiguration extends HandlerConfiguration
{
	private Properties userProperties;

	public Properties getUserProperties()
	{
		return userProperties;
	}

	public void setUserProperties(Properties userProperties)
	{
		this.userProperties = userProperties;
	}
}
