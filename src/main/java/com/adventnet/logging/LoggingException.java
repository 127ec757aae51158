package com.adventnet.logging;

/**
 * Thrown when a logging configuration can't be stored or applied.
 */
public class LoggingException extends Exception
{
	public LoggingException(String message)
	{
		super(message);
	}

	public LoggingException(Throwable cause)
	{
		super(cause);
	}
}
