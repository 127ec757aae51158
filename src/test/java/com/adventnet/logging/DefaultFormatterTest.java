/*
 * Checks DefaultFormatter's output against strings built the same way. One test uses every pattern
 * token with a bundle and a thrown exception; the other uses a MessageFormat message with no
 * bundle.
 */
package com.adventnet.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ListResourceBundle;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class DefaultFormatterTest
{
	/**
	 * Public and static so that ResourceBundle.getBundle can load it by its binary class name,
	 * which the test passes in as the resource bundle key.
	 */
	public static class Messages extends ListResourceBundle
	{
		protected Object[][] getContents()
		{
			return new Object[][]{{"greeting", "hello {0}"}};
		}
	}

	@Test
	public void formatsEachTokenOfThePattern()
	{
		LogRecord record = new LogRecord(Level.WARNING, "greeting");
		record.setParameters(new Object[]{"there"});
		record.setLoggerName("a.b");
		record.setSourceClassName("Source");
		record.setSourceMethodName("run");
		record.setThrown(new IllegalStateException("boom"));
		DefaultFormatter formatter = new DefaultFormatter();
		// Uses every token. %Th must come out as the thread id rather than the time followed by a
		// literal h, and %mth must come out as the method rather than the message followed by th.
		formatter.setPattern("%T %D|%N|%L|%Th|%S.%mth|%M");
		formatter.setResourceBundleKey(Messages.class.getName());
		Date date = new Date(record.getMillis());
		String expected = new SimpleDateFormat("HH:mm:ss:SSS").format(date) + " " + new SimpleDateFormat("yyyy-MM-dd").format(date)
			+ "|a.b|WARNING|" + record.getThreadID() + "|Source.run|hello there" + System.lineSeparator()
			+ IllegalStateException.class.getName() + ": boom";
		// Uses startsWith, because the stack trace after the exception's first line depends on the
		// calling frames.
		assertTrue(formatter.format(record).startsWith(expected));
	}

	@Test
	public void formatsTheMessageWithoutABundle()
	{
		LogRecord record = new LogRecord(Level.INFO, "{0} records");
		record.setParameters(new Object[]{"3"});
		DefaultFormatter formatter = new DefaultFormatter();
		formatter.setPattern("%L: %M");
		// With no bundle key, the message goes through Formatter.formatMessage, which fills {0}
		// with "3" from the parameters.
		assertEquals("INFO: 3 records" + System.lineSeparator(), formatter.format(record));
	}
}
