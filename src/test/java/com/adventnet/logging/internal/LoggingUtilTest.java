/*
 * Checks that LoggingUtil moves logging configuration between database rows, LoggerConfiguration
 * objects and live java.util.logging loggers. The database tests either store a handler with
 * RelationalLoggingConfiguration and read it back through a joined query, or turn a configuration
 * into rows and check how those rows link. The logger tests apply a configuration to a logger
 * whose FileOutputHandler instances write into a temporary folder, then inspect filters,
 * formatters and buffer wrappers by handler position. Loggers are shared across the JVM by name,
 * so each test uses its own name to keep handlers from piling up between tests.
 */
package com.adventnet.logging.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.logging.CriteriaFilter;
import com.adventnet.logging.CyclicBuffer;
import com.adventnet.logging.DefaultFormatter;
import com.adventnet.logging.FileOutputHandler;
import com.adventnet.logging.LinearBuffer;
import com.adventnet.logging.LoggingException;
import com.adventnet.logging.RelationalLoggingConfiguration;
import com.adventnet.logging.model.CustomHandlerConfiguration;
import com.adventnet.logging.model.FileHandlerConfiguration;
import com.adventnet.logging.model.HandlerConfiguration;
import com.adventnet.logging.model.LoggerConfiguration;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggingUtilTest
{
	/**
	 * JUnit makes a fresh folder before each test and deletes it afterwards, so handler files and
	 * created directories never reach the next test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit builds a new test instance for each method, so no test sees another test's
	 * LoggingUtil.
	 */
	private final LoggingUtil util = new LoggingUtil();

	/** A logger holding a file handler of each name. */
	private Logger loggerWithHandlers(String loggerName, String... handlerNames) throws Exception
	{
		// Returns the same logger for the same name anywhere in the JVM, so calling this twice
		// with one name would stack the handlers.
		Logger logger = Logger.getLogger(loggerName);
		for(int i = 0; i < handlerNames.length; i++)
		{
			// Handlers are added in argument order, and the tests index getHandlers() by that
			// order.
			FileOutputHandler handler = new FileOutputHandler(handlerNames[i], folder.getRoot().getPath(), 1000, 1, true, false, "archive");
			// This name is the one that a HandlerConfiguration's handler name must equal to pick
			// out this handler.
			handler.setHandlerName(handlerNames[i]);
			logger.addHandler(handler);
		}
		return logger;
	}

	private static LoggerConfiguration configuration(HandlerConfiguration... handlers)
	{
		LoggerConfiguration lc = new LoggerConfiguration();
		// Copies into an ArrayList because Arrays.asList gives a fixed-size list, which could not
		// be added to or removed from later.
		lc.setHandlerConfigurations(new ArrayList(Arrays.asList(handlers)));
		return lc;
	}

	@Test
	public void readsAStoredLoggerWithItsFileHandler() throws Exception
	{
		// Stores logger "lu.read" with one handler named "lu-read.log" at level FINE, which the
		// query below then reads back.
		new RelationalLoggingConfiguration(false).addHandler("lu.read", "lu-read.log", "FINE", true);
		Table logger = new Table("Logger");
		Table handler = new Table("Handler");
		SelectQuery query = new SelectQueryImpl(logger);
		query.addSelectColumn(new Column("Logger", "*"));
		query.addSelectColumn(new Column("Handler", "*"));
		query.addSelectColumn(new Column("FileHandler", "*"));
		// Each Logger is joined to its handlers by LOGGERID, and each handler to its file settings
		// by HANDLERID, so one result holds all three tables.
		query.addJoin(new Join(logger, handler, new String[]{"LOGGERID"}, new String[]{"LOGGERID"}, 1));
		query.addJoin(new Join(handler, new Table("FileHandler"), new String[]{"HANDLERID"}, new String[]{"HANDLERID"}, 1));
		query.setCriteria(new Criteria(new Column("Logger", "LOGGERNAME"), "lu.read", 0));

		LoggerConfiguration lc = util.getLoggerConfiguration(DataAccess.get(query));
		assertEquals("lu.read", lc.getLoggerName());
		assertEquals("FINE", lc.getLevel());
		assertEquals(1, lc.getHandlerConfigurations().size());
		FileHandlerConfiguration file = (FileHandlerConfiguration) lc.getHandlerConfigurations().get(0);
		assertEquals("lu-read.log", file.getHandlerName());
		assertEquals("lu-read.log", file.getFilePattern());
		// The stored defaults are expected back: ten files, the DefaultFormatter and buffering
		// off.
		assertEquals(10, file.getMaxFileCount());
		assertEquals("FINE", file.getLevel());
		assertEquals(DefaultFormatter.class.getName(), file.getFormatterClassName());
		assertFalse(file.getBufferingEnabled());
	}

	@Test
	public void readsACustomHandlerWithItsProperties() throws Exception
	{
		// Rows are built by hand, so the test controls exactly which tables hold which handler
		// ids.
		DataObject rows = DataAccess.constructDataObject();
		Row file = new Row("Handler");
		file.set("HANDLERID", Long.valueOf(6));
		file.set("HANDLERNAME", "lu-file.log");
		rows.addRow(file);
		Row custom = new Row("CustomHandler");
		custom.set("HANDLERID", Long.valueOf(7));
		custom.set("PROPERTYNAME", "host");
		custom.set("PROPERTYVAUE", "localhost");
		rows.addRow(custom);
		Row handler = new Row("Handler");
		handler.set("HANDLERID", Long.valueOf(7));
		handler.set("HANDLERNAME", "lu-custom");
		rows.addRow(handler);

		ArrayList configurations = util.createHandlerConfiguration(rows);
		Properties properties = ((CustomHandlerConfiguration) configurations.get(0)).getUserProperties();
		// The custom row's columns come back as properties keyed by column name, with the Long id
		// read as the string "7".
		assertEquals("localhost", properties.get("PROPERTYVAUE"));
		assertEquals("7", properties.get("HANDLERID"));
		assertEquals("lu-custom", properties.get("HANDLERNAME"));
	}

	@Test
	public void turnsAConfigurationIntoLinkedRows() throws Exception
	{
		FileHandlerConfiguration file = new FileHandlerConfiguration();
		file.setType("FileHandler");
		file.setHandlerName("lu-rows.log");
		file.setFilePattern("lu-rows.log");
		CustomHandlerConfiguration custom = new CustomHandlerConfiguration();
		custom.setType("CustomHandler");
		custom.setHandlerName("lu-rows-custom");
		Properties properties = new Properties();
		properties.put("host", "localhost");
		properties.put("port", "514");
		custom.setUserProperties(properties);
		LoggerConfiguration lc = configuration(file, custom);
		lc.setLoggerName("lu.rows");

		DataObject rows = util.getDataObject(lc);
		Row condition = new Row("Handler");
		condition.set("HANDLERNAME", "lu-rows.log");
		Row handlerRow = rows.getFirstRow("Handler", condition);
		Row fileRow = (Row) rows.getRows("FileHandler").next();
		// assertSame demands the very same key object, so the handler and file rows are linked by
		// a shared value rather than by equal copies.
		assertSame(handlerRow.get("HANDLERID"), fileRow.get("HANDLERID"));
		assertSame(rows.getFirstValue("Logger", "LOGGERID"), handlerRow.get("LOGGERID"));
		assertEquals("lu-rows.log", fileRow.get("FILEPATTERN"));
		Properties stored = new Properties();
		// Each custom property is expected as its own row, one property name and value per row.
		for(Iterator it = rows.getRows("CustomHandler"); it.hasNext();)
		{
			Row customRow = (Row) it.next();
			stored.put(customRow.get("PROPERTYNAME"), customRow.get("PROPERTYVAUE"));
		}
		assertEquals(properties, stored);
	}

	@Test
	public void setsTheLoggerFilterAndEachHandlerFilterOnItsOwnObject() throws Exception
	{
		Logger logger = loggerWithHandlers("lu.filter", "lu-filter.log");
		HandlerConfiguration handler = new HandlerConfiguration();
		handler.setHandlerName("lu-filter.log");
		handler.setFilterClassName(CriteriaFilter.class.getName());
		handler.setFilterCriteria("handler");
		LoggerConfiguration lc = configuration(handler);
		lc.setFilterClassName(CriteriaFilter.class.getName());
		lc.setFilterCriteria("logger");

		util.setFilterForLogger(lc, logger);
		// The logger and its handler each get their own filter instance, which the distinct
		// criteria strings "logger" and "handler" tell apart.
		assertEquals("logger", ((CriteriaFilter) logger.getFilter()).criteria);
		assertEquals("handler", ((CriteriaFilter) logger.getHandlers()[0].getFilter()).criteria);
	}

	@Test
	public void createFormatterGivesTheNamedHandlerItsPattern() throws Exception
	{
		// The second handler is the one that gets configured; the first sits before it to show
		// that only the matching name is touched.
		Logger logger = loggerWithHandlers("lu.format", "lu-other.log", "lu-format.log");
		HandlerConfiguration handler = new HandlerConfiguration();
		handler.setHandlerName("lu-format.log");
		handler.setFormatterClassName(DefaultFormatter.class.getName());
		handler.setFormatterPattern("%L|%M");

		util.createFormatter(configuration(handler), logger);
		String line = logger.getHandlers()[1].getFormatter().format(new LogRecord(Level.INFO, "hi"));
		// With the pattern "%L|%M", an INFO record with message "hi" formats as "INFO|hi" followed
		// by the platform line separator.
		assertEquals("INFO|hi" + System.lineSeparator(), line);
		assertFalse(logger.getHandlers()[0].getFormatter() instanceof DefaultFormatter);
	}

	@Test
	public void checkForBufferingEnabledWrapsTheNamedHandlers() throws Exception
	{
		Logger logger = loggerWithHandlers("lu.buffer", "lu-cyclic.log", "lu-linear.log");
		HandlerConfiguration cyclic = new HandlerConfiguration();
		cyclic.setHandlerName("lu-cyclic.log");
		cyclic.setBufferingEnabled(true);
		cyclic.setIsCyclic(true);
		cyclic.setBufferSize(4);
		cyclic.setFlushCriteria("SEVERE");
		HandlerConfiguration linear = new HandlerConfiguration();
		linear.setHandlerName("lu-linear.log");
		linear.setBufferingEnabled(true);
		linear.setBufferSize(4);
		linear.setFlushCriteria("WARNING");

		// The cyclic flag picks CyclicBuffer; leaving it unset gives LinearBuffer.
		util.checkForBufferingEnabled(configuration(cyclic, linear), logger);
		Handler[] handlers = logger.getHandlers();
		// The wrappers take the place of the file handlers, so the count stays at two and the
		// order is kept.
		assertEquals(2, handlers.length);
		assertEquals("lu-cyclic.log", ((CyclicBuffer) handlers[0]).getHandlerName());
		assertEquals("lu-linear.log", ((LinearBuffer) handlers[1]).getHandlerName());

		HandlerConfiguration missing = new HandlerConfiguration();
		missing.setHandlerName("lu-missing.log");
		missing.setBufferingEnabled(true);
		try
		{
			util.checkForBufferingEnabled(configuration(missing), logger);
			// fail() throws an AssertionError, which the catch below does not take, so the test
			// fails unless a LoggingException comes first.
			fail();
		}
		catch(LoggingException expected)
		{
		}
	}

	@Test
	public void createDirectoryMakesTheConfiguredOrTheDefaultDirectory()
	{
		String logDir = System.getProperty("log.dir");
		// The configured directory is resolved under log.dir, so pointing log.dir at the temporary
		// folder keeps the created directories inside it.
		System.setProperty("log.dir", folder.getRoot().getPath());
		try
		{
			Properties properties = new Properties();
			properties.setProperty("log-directory", "logs-util");
			util.createDirectory(properties);
			assertTrue(new File(folder.getRoot(), "logs-util").isDirectory());
			// An empty directory setting falls back to a directory named "log".
			properties.setProperty("log-directory", "");
			util.createDirectory(properties);
			assertTrue(new File(folder.getRoot(), "log").isDirectory());
		}
		finally
		{
			System.setProperty("log.dir", logDir);
		}
	}

	@Test
	public void matchesEvaluatesTheSelectorAgainstTheProperties()
	{
		Properties properties = new Properties();
		properties.put("level", "FINE");
		// The size is an Integer, so the selector compares it as a number: 3 > 2 holds.
		properties.put("size", Integer.valueOf(3));
		assertTrue(LoggingUtil.matches("level = 'FINE' AND size > 2", properties));
		assertFalse(LoggingUtil.matches("level = 'SEVERE'", properties));
		// A malformed selector is expected to give false rather than throw.
		assertFalse(LoggingUtil.matches("level = = 'FINE'", properties));
	}
}
