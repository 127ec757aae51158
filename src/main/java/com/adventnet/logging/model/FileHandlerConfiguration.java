/*
 * A plain bean with no checks and no defaults beyond Java's own: each getter returns what its
 * setter last stored, which is null for the strings and 0 or false for the rest until set. Its
 * seven fields match the constructor parameters of FileOutputHandler by name and type.
 */
package com.adventnet.logging.model;

/**
 * The stored configuration of a file handler: its Handler and FileHandler rows.
 */
public class FileHandlerConfiguration extends HandlerConfiguration
{
	private String filePattern;
	/**
	 * In FileOutputHandler the like-named count covers the current file plus generations .1 up to
	 * count minus one. With a count of 1 the current file is itself the last generation, so
	 * rotation removes it and keeps no older file.
	 */
	private int maxFileCount;
	/**
	 * In FileOutputHandler the like-named limit is in bytes and is checked after each record is
	 * written, so a file can pass it by up to one record before it rotates.
	 */
	private int maxLimit;
	private boolean append;
	private String logDirectory;
	private String archiveDirectory;
	private boolean archiveStatus;

	public String getFilePattern()
	{
		return filePattern;
	}

	public void setFilePattern(String filePattern)
	{
		this.filePattern = filePattern;
	}

	public int getMaxFileCount()
	{
		return maxFileCount;
	}

	public void setMaxFileCount(int maxFileCount)
	{
		this.maxFileCount = maxFileCount;
	}

	public int getMaxLimit()
	{
		return maxLimit;
	}

	public void setMaxLimit(int maxLimit)
	{
		this.maxLimit = maxLimit;
	}

	public boolean getAppend()
	{
		return append;
	}

	public void setAppend(boolean append)
	{
		this.append = append;
	}

	public String getLogDirectory()
	{
		return logDirectory;
	}

	public void setLogDirectory(String logDirectory)
	{
		this.logDirectory = logDirectory;
	}

	public String getArchiveDirectory()
	{
		return archiveDirectory;
	}

	public void setArchiveDirectory(String archiveDirectory)
	{
		this.archiveDirectory = archiveDirectory;
	}

	public boolean getArchiveStatus()
	{
		return archiveStatus;
	}

	public void setArchiveStatus(boolean archiveStatus)
	{
		this.archiveStatus = archiveStatus;
	}
}
