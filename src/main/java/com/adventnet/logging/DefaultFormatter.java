package com.adventnet.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.logging.LogRecord;

/**
 * Formats a record by its pattern, one record a line, with a thrown exception's stack trace after
 * it. The pattern's tokens are %T time, %D date, %N logger name, %L level, %Th thread id,
 * %S source class, %mth source method and %M the message, localised through the resource bundle
 * named by the resource bundle key when one is set.
 */
public class DefaultFormatter extends ExtendedFormatter
{
	/** Longer tokens first, so that %Th is not read as %T. */
	private static final String[] TOKENS = {"Th", "mth", "T", "D", "N", "L", "S", "M"};

	public DefaultFormatter()
	{
		pattern = "[%T] [%D] [%N] [%L] [%Th] : %M";
	}

	public String format(LogRecord record)
	{
		StringBuilder line = new StringBuilder();
		for(int i = 0; i < pattern.length(); i++)
		{
			String token = null;
			for(int t = 0; t < TOKENS.length && token == null && pattern.charAt(i) == '%'; t++)
			{
				token = pattern.startsWith(TOKENS[t], i + 1) ? TOKENS[t] : null;
			}
			if(token == null)
			{
				line.append(pattern.charAt(i));
			}
			else
			{
				line.append(value(token, record));
				i += token.length();
			}
		}
		line.append(System.lineSeparator());
		if(record.getThrown() != null)
		{
			StringWriter trace = new StringWriter();
			record.getThrown().printStackTrace(new PrintWriter(trace));
			line.append(trace);
		}
		return line.toString();
	}

	private String value(String token, LogRecord record)
	{
		Date date = new Date(record.getMillis());
		if(token.equals("T"))
		{
			return new SimpleDateFormat("HH:mm:ss:SSS").format(date);
		}
		if(token.equals("D"))
		{
			return new SimpleDateFormat("yyyy-MM-dd").format(date);
		}
		if(token.equals("N"))
		{
			return record.getLoggerName();
		}
		if(token.equals("L"))
		{
			return record.getLevel().getName();
		}
		if(token.equals("Th"))
		{
			return String.valueOf(record.getThreadID());
		}
		if(token.equals("S"))
		{
			return record.getSourceClassName();
		}
		if(token.equals("mth"))
		{
			return record.getSourceMethodName();
		}
		return message(record);
	}

	private String message(LogRecord record)
	{
		if(resourceBundleKey == null)
		{
			return formatMessage(record);
		}
		ResourceBundle bundle = ResourceBundle.getBundle(resourceBundleKey);
		String message = record.getMessage();
		if(message != null && bundle.containsKey(message))
		{
			message = bundle.getString(message);
		}
		Object[] parameters = record.getParameters();
		return (parameters == null || parameters.length == 0) ? message : MessageFormat.format(message, parameters);
	}
}
