package com.adventnet.logging;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.ErrorManager;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * Writes the formatted records to logDirectory/filePattern. When the file passes maxLimit bytes it
 * is rotated: the older files are kept as filePattern.1, filePattern.2 and so on, fileCount files
 * in all, and the file that falls off the end is moved into archiveDirectory when archiveStatus is
 * set, or else deleted.
 */
public class FileOutputHandler extends StreamHandler
{
	private String handlerName;
	private File logDirectory;
	private String filePattern;
	private int maxLimit;
	private int fileCount;
	private boolean archiveStatus;
	private File archiveDirectory;

	public FileOutputHandler(String filePattern, String logDirectory, int maxLimit, int fileCount, boolean append, boolean archiveStatus, String archiveDirectory) throws IOException
	{
		this.filePattern = filePattern;
		this.logDirectory = new File(logDirectory);
		this.maxLimit = maxLimit;
		this.fileCount = fileCount;
		this.archiveStatus = archiveStatus;
		this.archiveDirectory = new File(archiveDirectory);
		this.logDirectory.mkdirs();
		setOutputStream(new FileOutputStream(file(0), append));
	}

	/** The file that holds the records of the given generation, 0 being the current file. */
	private File file(int generation)
	{
		return new File(logDirectory, generation == 0 ? filePattern : filePattern + "." + generation);
	}

	public synchronized void publish(LogRecord record)
	{
		super.publish(record);
		flush();
		if(file(0).length() > maxLimit)
		{
			try
			{
				rotate();
			}
			catch(IOException e)
			{
				reportError("Can't rotate " + file(0), e, ErrorManager.OPEN_FAILURE);
			}
		}
	}

	private void rotate() throws IOException
	{
		close();
		File last = file(Math.max(fileCount - 1, 0));
		if(archiveStatus && last.exists())
		{
			archiveDirectory.mkdirs();
			last.renameTo(new File(archiveDirectory, filePattern + "." + System.currentTimeMillis()));
		}
		last.delete();
		for(int i = fileCount - 2; i >= 0; i--)
		{
			file(i).renameTo(file(i + 1));
		}
		setOutputStream(new FileOutputStream(file(0)));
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
