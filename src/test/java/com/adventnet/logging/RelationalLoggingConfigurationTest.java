/*
 * Exercises RelationalLoggingConfiguration against both live java.util.logging loggers and the
 * stored tables, reading rows back through PersistenceUtil.getDataObject by a key column. Loggers
 * are named under rlc. and handlers rlc-….log, so each test touches its own rows and log file.
 * Loggers come from the JVM-wide log manager, so a test that reads a logger's handlers relies on
 * no other code having added one to that logger.
 */
package com.adventnet.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.logging.internal.PersistenceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.logging.ConsoleHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import org.junit.Test;

public class RelationalLoggingConfigurationTest
{
	private static Object stored(String table, String column, Object value, String wanted) throws Exception
	{
		// Selects the rows of the table whose column equals value, then returns the wanted column
		// of the first of them.
		return PersistenceUtil.getDataObject(table, column, value).getFirstValue(table, wanted);
	}

	private static Object handlerValue(String handlerName, String column) throws Exception
	{
		return stored("Handler", "HANDLERNAME", handlerName, column);
	}

	/** Stores a file handler of that name, without a live one. */
	private static RelationalLoggingConfiguration storedHandler(String handlerName) throws Exception
	{
		RelationalLoggingConfiguration configuration = new RelationalLoggingConfiguration(false);
		// Stores the handler for logger rlc.<name> at INFO, so that its rows exist before the
		// test's setter runs. The fourth argument is the value addHandlerWritesTheFileAndTheRows
		// later reads back as USEPARENTHANDLER.
		configuration.addHandler("rlc." + handlerName, handlerName, "INFO", true);
		return configuration;
	}

	@Test
	public void setLevelChangesTheLoggerItsChildrenAndTheRow() throws Exception
	{
		// Both loggers are held in locals because the log manager keeps loggers only through weak
		// references. The child starts at SEVERE, so the asserts below show setLevel overriding a
		// child's own level.
		Logger parent = Logger.getLogger("rlc.level");
		Logger child = Logger.getLogger("rlc.level.child");
		child.setLevel(Level.SEVERE);
		RelationalLoggingConfiguration configuration = new RelationalLoggingConfiguration();
		configuration.setLevel("rlc.level", "FINE");
		assertEquals(Level.FINE, parent.getLevel());
		assertEquals(Level.FINE, child.getLevel());
		assertEquals("FINE", stored("Logger", "LOGGERNAME", "rlc.level", "LOGGER_LEVEL"));
		configuration.setLevel("rlc.level", "WARNING");
		assertEquals("WARNING", stored("Logger", "LOGGERNAME", "rlc.level", "LOGGER_LEVEL"));

		try
		{
			// An unknown level name must throw IllegalArgumentException, and both the live level
			// and the row must stay at WARNING.
			configuration.setLevel("rlc.level", "NO_SUCH_LEVEL");
			fail();
		}
		catch(IllegalArgumentException expected)
		{
		}
		assertEquals(Level.WARNING, parent.getLevel());
		assertEquals("WARNING", stored("Logger", "LOGGERNAME", "rlc.level", "LOGGER_LEVEL"));
	}

	@Test
	public void setFilterAppliesAndStoresTheLoggerFilter() throws Exception
	{
		Logger logger = Logger.getLogger("rlc.filter");
		RelationalLoggingConfiguration configuration = new RelationalLoggingConfiguration();
		CriteriaFilter filter = new CriteriaFilter();
		// The object form installs this very instance, as assertSame checks, and stores its class
		// name.
		configuration.setFilter("rlc.filter", filter);
		assertSame(filter, logger.getFilter());
		assertEquals(CriteriaFilter.class.getName(), stored("Logger", "LOGGERNAME", "rlc.filter", "FILTERCLASSNAME"));

		// The by-name form is expected to build a CriteriaFilter and give it "disk".
		// setFilterCriteria then changes both the live filter's criteria and the FILTERCRITERIA
		// column.
		configuration.setFilter("rlc.filter", CriteriaFilter.class.getName(), "disk");
		assertEquals("disk", ((CriteriaFilter) logger.getFilter()).criteria);
		configuration.setFilterCriteria("rlc.filter", "net");
		assertEquals("net", ((CriteriaFilter) logger.getFilter()).criteria);
		assertEquals("net", stored("Logger", "LOGGERNAME", "rlc.filter", "FILTERCRITERIA"));
	}

	@Test
	public void setUseParentHandlersStoresANamedRow() throws Exception
	{
		Logger logger = Logger.getLogger("rlc.parents");
		// The row is looked up by logger name straight afterwards, so this single call must leave
		// a Logger row for rlc.parents.
		new RelationalLoggingConfiguration().setUseParentHandlers("rlc.parents", false);
		assertFalse(logger.getUseParentHandlers());
		assertEquals(Boolean.FALSE, stored("Logger", "LOGGERNAME", "rlc.parents", "USEPARENTHANDLER"));
	}

	@Test
	public void setHandlerLevelChangesOnlyAStoredHandler() throws Exception
	{
		storedHandler("rlc-level.log").setHandlerLevel("rlc-level.log", "SEVERE");
		assertEquals("SEVERE", handlerValue("rlc-level.log", "HANDLER_LEVEL"));
		// Setting a level for a handler with no row must not create one, so the lookup afterwards
		// must come back empty.
		new RelationalLoggingConfiguration(false).setHandlerLevel("rlc-missing.log", "SEVERE");
		assertTrue(PersistenceUtil.getDataObject("Handler", "HANDLERNAME", "rlc-missing.log").isEmpty());
	}

	@Test
	public void setHandlerFilterStoresClassAndCriteria() throws Exception
	{
		RelationalLoggingConfiguration configuration = storedHandler("rlc-filter.log");
		configuration.setHandlerFilter("rlc-filter.log", new CriteriaFilter());
		assertEquals(CriteriaFilter.class.getName(), handlerValue("rlc-filter.log", "FILTERCLASSNAME"));
		// After the by-name form, only the stored class name is asserted, not any live filter.
		configuration.setHandlerFilter("rlc-filter.log", "x.Filter", "disk");
		assertEquals("x.Filter", handlerValue("rlc-filter.log", "FILTERCLASSNAME"));
		configuration.setFilterCriteriaForHandler("rlc-filter.log", "net");
		assertEquals("net", handlerValue("rlc-filter.log", "FILTERCRITERIA"));
	}

	@Test
	public void addHandlerWritesTheFileAndTheRows() throws Exception
	{
		Logger logger = Logger.getLogger("rlc.file");
		// The handler gets a file under <log.dir>/log named by the handler name, and false turns
		// off parent handlers both live and in the row.
		new RelationalLoggingConfiguration().addHandler("rlc.file", "rlc-file.log", "INFO", false);
		assertFalse(logger.getUseParentHandlers());
		// Takes the first handler, so this expects the added file handler to be the only one on
		// rlc.file.
		Handler handler = logger.getHandlers()[0];
		assertEquals("rlc-file.log", ((FileOutputHandler) handler).getHandlerName());
		logger.info("stored and written");
		String written = new String(Files.readAllBytes(new File(System.getProperty("log.dir"), "log/rlc-file.log").toPath()));
		// These fragments match DefaultFormatter's default pattern, so with no formatter
		// configured the written line is expected in that layout.
		assertTrue(written.contains("[rlc.file] [INFO]") && written.contains(": stored and written"));

		Object loggerId = stored("Logger", "LOGGERNAME", "rlc.file", "LOGGERID");
		assertEquals("INFO", stored("Logger", "LOGGERNAME", "rlc.file", "LOGGER_LEVEL"));
		assertEquals(Boolean.FALSE, stored("Logger", "LOGGERNAME", "rlc.file", "USEPARENTHANDLER"));
		// The rows are linked by ids: the Handler row's LOGGERID points to the Logger row, and the
		// FileHandler row, found here by its file pattern, shares the Handler row's HANDLERID.
		assertEquals(loggerId, handlerValue("rlc-file.log", "LOGGERID"));
		assertEquals(handlerValue("rlc-file.log", "HANDLERID"), stored("FileHandler", "FILEPATTERN", "rlc-file.log", "HANDLERID"));
	}

	@Test
	public void addAndRemoveAHandlerObject() throws Exception
	{
		RelationalLoggingConfiguration configuration = new RelationalLoggingConfiguration(false);
		CyclicBuffer handler = new CyclicBuffer(new ConsoleHandler(), 10, Level.SEVERE);
		handler.setHandlerName("rlc-object");
		handler.setLevel(Level.WARNING);
		try
		{
			// Until setLevel has been called for rlc.object this call must throw LoggingException;
			// once setLevel has been called, the same call succeeds.
			configuration.addHandler("rlc.object", handler);
			fail();
		}
		catch(LoggingException expected)
		{
		}
		configuration.setLevel("rlc.object", "INFO");
		configuration.addHandler("rlc.object", handler);
		// The handler's own level, WARNING, is stored, not the logger's INFO.
		assertEquals("WARNING", handlerValue("rlc-object", "HANDLER_LEVEL"));
		assertEquals(stored("Logger", "LOGGERNAME", "rlc.object", "LOGGERID"), handlerValue("rlc-object", "LOGGERID"));

		// Removing by object must leave no Handler row under the handler's name.
		configuration.removeHandler(handler);
		assertTrue(PersistenceUtil.getDataObject("Handler", "HANDLERNAME", "rlc-object").isEmpty());
	}

	@Test
	public void setFormatterStoresClassAndPattern() throws Exception
	{
		RelationalLoggingConfiguration configuration = storedHandler("rlc-formatter.log");
		// The object form stores the formatter's class name. The by-name form also takes a
		// pattern, and setFormatterPattern then rewrites the FORMATTERPATTERN column.
		configuration.setFormatter("rlc-formatter.log", new SimpleFormatter());
		assertEquals(SimpleFormatter.class.getName(), handlerValue("rlc-formatter.log", "FORMATTERCLASSNAME"));
		configuration.setFormatter("rlc-formatter.log", DefaultFormatter.class.getName(), "%L %M");
		assertEquals(DefaultFormatter.class.getName(), handlerValue("rlc-formatter.log", "FORMATTERCLASSNAME"));
		configuration.setFormatterPattern("rlc-formatter.log", "%M");
		assertEquals("%M", handlerValue("rlc-formatter.log", "FORMATTERPATTERN"));
	}

	@Test
	public void enableAndDisableBuffering() throws Exception
	{
		RelationalLoggingConfiguration configuration = storedHandler("rlc-buffer.log");
		// The arguments are the size, the flush level and the cyclic flag, and each is checked
		// against its own column.
		configuration.enableBuffering("rlc-buffer.log", 5, "SEVERE", true);
		assertEquals(Boolean.TRUE, handlerValue("rlc-buffer.log", "BUFFERINGENABLED"));
		// Here 5 is boxed to an Integer for assertEquals(Object, Object), so BUFFERSIZE is
		// expected to come back as an Integer, not as a Long.
		assertEquals(5, handlerValue("rlc-buffer.log", "BUFFERSIZE"));
		assertEquals("SEVERE", handlerValue("rlc-buffer.log", "FLUSHCRITERIA"));
		assertEquals(Boolean.TRUE, handlerValue("rlc-buffer.log", "ISCYCLIC"));
		configuration.disableBuffering("rlc-buffer.log");
		// After disableBuffering the test checks only that BUFFERINGENABLED has turned false.
		assertEquals(Boolean.FALSE, handlerValue("rlc-buffer.log", "BUFFERINGENABLED"));
	}

	@Test
	public void setEncodingStoresTheCharset() throws Exception
	{
		storedHandler("rlc-encoding.log").setEncoding("rlc-encoding.log", "UTF-8");
		assertEquals("UTF-8", handlerValue("rlc-encoding.log", "ENCODING"));
	}
}
