package com.adventnet.persistence;

/**
 * Stand-in for the persistence framework's exception, which can't be had: a failed read or write.
 */
public class DataAccessException extends Exception
{
	public DataAccessException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
