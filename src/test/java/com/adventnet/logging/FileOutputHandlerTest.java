/*
 * Checks FileOutputHandler's rotation with a 60-byte limit, once with two generations and
 * archiving, and once with a single file and no archiving.
 */
package com.adventnet.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileOutputHandlerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Forty characters long. With its one-digit prefix and a line separator, a record takes 42 or
	 * 43 bytes, so one record stays under the 60-byte limit and two records pass it.
	 */
	private static final String LINE = "0123456789012345678901234567890123456789";

	private FileOutputHandler handler(File dir, int fileCount, boolean archive) throws Exception
	{
		// The archive directory lies inside the log directory, but mkdirs creates it only when a
		// file is archived.
		FileOutputHandler handler = new FileOutputHandler("app.log", dir.getPath(), 60, fileCount, true, archive, new File(dir, "archive").getPath());
		DefaultFormatter formatter = new DefaultFormatter();
		formatter.setPattern("%M");
		handler.setFormatter(formatter);
		return handler;
	}

	private static String read(File file) throws Exception
	{
		// Turns line separators into spaces, so the expected strings do not depend on the
		// platform.
		return new String(Files.readAllBytes(file.toPath())).replace(System.lineSeparator(), " ");
	}

	@Test
	public void rotatesPastTheLimitAndArchivesTheFileThatFallsOff() throws Exception
	{
		File dir = new File(folder.getRoot(), "log");
		FileOutputHandler handler = handler(dir, 2, true);
		// Records 2 and 4 each push the file past 60 bytes. The first rotation finds no app.log.1
		// and only shifts the files. The second moves app.log.1, which holds 1 and 2, into the
		// archive, then shifts 3 and 4 into app.log.1.
		for(int i = 1; i <= 5; i++)
		{
			handler.publish(new LogRecord(Level.INFO, i + LINE));
		}
		handler.close();
		assertEquals("5" + LINE + " ", read(new File(dir, "app.log")));
		assertEquals("3" + LINE + " 4" + LINE + " ", read(new File(dir, "app.log.1")));
		File[] archived = new File(dir, "archive").listFiles();
		assertEquals(1, archived.length);
		assertEquals("1" + LINE + " 2" + LINE + " ", read(archived[0]));

		File plain = new File(folder.getRoot(), "plain");
		handler = handler(plain, 1, false);
		// With fileCount 1 the last generation is app.log itself, and with no archive it is
		// deleted. Record 2 therefore goes together with record 1, and only record 3 remains.
		for(int i = 1; i <= 3; i++)
		{
			handler.publish(new LogRecord(Level.INFO, i + LINE));
		}
		handler.close();
		assertEquals("3" + LINE + " ", read(new File(plain, "app.log")));
		assertEquals(1, plain.list().length);
		assertFalse(new File(plain, "archive").exists());
	}
}
