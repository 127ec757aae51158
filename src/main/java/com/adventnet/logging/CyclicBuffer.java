package com.adventnet.logging;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.MemoryHandler;

/**
 * Holds the last size records, dropping the oldest, and hands them to the target when a record
 * at pushLevel or above arrives.
 */
public class CyclicBuffer extends MemoryHandler
{
	private String handlerName;

	public CyclicBuffer(Handler target, int size, Level pushLevel)
	{
		super(target, size, pushLevel);
	}

	public void setHandlerName(String handlerName)
	{
		this.handlerName = handlerName;
	}

	public String getHandlerName()
	{
		return handlerName;
	}
}
