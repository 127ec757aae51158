package com.adventnet.logging.example;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.logging.RelationalLoggingConfiguration;
import com.adventnet.logging.internal.LoggingUtil;
import com.adventnet.logging.model.LoggerConfiguration;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Configures a logger through RelationalLoggingConfiguration, then rebuilds it from the stored
 * configuration with LoggingUtil, logs a few records and prints the stored rows and the log file.
 * Run it as the README shows, with the system property log.dir set.
 */
public class LoggingExample
{
	public static void main(String[] args) throws Exception
	{
		String loggerName = "example.orders";
		String fileName = "orders.log";
		Logger logger = Logger.getLogger(loggerName);

		// A live file handler under <log.dir>/log, and its rows; then a pattern and linear
		// buffering for it, stored only.
		RelationalLoggingConfiguration configuration = new RelationalLoggingConfiguration();
		configuration.addHandler(loggerName, fileName, "INFO", false);
		configuration.setFormatterPattern(fileName, "[%L] %N: %M");
		configuration.enableBuffering(fileName, 3, "SEVERE", false);

		// The logger's stored rows: Logger joined to Handler and FileHandler.
		Table loggerTable = new Table("Logger");
		Table handlerTable = new Table("Handler");
		SelectQuery query = new SelectQueryImpl(loggerTable);
		query.addSelectColumn(new Column("Logger", "*"));
		query.addSelectColumn(new Column("Handler", "*"));
		query.addSelectColumn(new Column("FileHandler", "*"));
		query.addJoin(new Join(loggerTable, handlerTable, new String[]{"LOGGERID"}, new String[]{"LOGGERID"}, 1));
		query.addJoin(new Join(handlerTable, new Table("FileHandler"), new String[]{"HANDLERID"}, new String[]{"HANDLERID"}, 1));
		query.setCriteria(new Criteria(new Column("Logger", "LOGGERNAME"), loggerName, 0));
		DataObject rows = DataAccess.get(query);
		System.out.println("Stored rows:");
		String[] tables = {"Logger", "Handler", "FileHandler"};
		for(int i = 0; i < tables.length; i++)
		{
			for(Iterator it = rows.getRows(tables[i]); it.hasNext();)
			{
				System.out.println("  " + it.next());
			}
		}

		// The stored configuration applied to the live logger.
		LoggingUtil util = new LoggingUtil();
		LoggerConfiguration lc = util.getLoggerConfiguration(rows);
		util.createFormatter(lc, logger);
		util.setFilterForLogger(lc, logger);
		util.checkForBufferingEnabled(lc, logger);

		logger.info("order 1 received");
		logger.fine("order 1 checked (below INFO, not logged)");
		logger.warning("order 2 delayed");
		logger.info("order 3 received (the buffer is full and hands on three records)");
		logger.info("order 4 received (held until the SEVERE record)");
		logger.severe("order 5 failed");

		File log = new File(System.getProperty("log.dir"), "log/" + fileName);
		System.out.println("What reached " + log + ":");
		System.out.print(new String(Files.readAllBytes(log.toPath())));
	}
}
