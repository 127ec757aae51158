package com.adventnet.logging;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.MemoryHandler;

/**
 * Holds up to size records and hands them all to the target when a record at pushLevel or above
 * arrives, or when the buffer is full, so that no record is lost.
 */
public class LinearBuffer extends MemoryHandler
{
	private String handlerName;
	private int size;
	private int held = 0;

	public LinearBuffer(Handler target, int size, Level pushLevel)
	{
		super(target, size, pushLevel);
		this.size = size;
	}

	public synchronized void publish(LogRecord record)
	{
		if(!isLoggable(record))
		{
			return;
		}
		held++;
		// super.publish pushes, and so empties the buffer, at pushLevel.
		super.publish(record);
		if(held >= size)
		{
			push();
		}
	}

	public synchronized void push()
	{
		super.push();
		held = 0;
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
