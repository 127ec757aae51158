/*
 * Persists logger and handler settings as rows in the Logger, Handler and FileHandler tables
 * through two remote beans looked up over JNDI, and, while updateCache is true, also applies some
 * of those changes to the live java.util.logging loggers in this JVM. Logger setters read the
 * logger's joined rows with getDO, then insert a new Logger row through
 * ConfigurationRecord.addRecord or update the existing one with updateRecord. Handler setters go
 * through getDO and Persistence.update only and never change a live Handler. The file-handler
 * addHandler first sets the level and parent-handler flag so that a Logger row exists before its
 * LOGGERID is read.
 */
package com.adventnet.logging;

import com.adventnet.cis.ejb.ConfigurationRecord;
import com.adventnet.cis.ejb.ConfigurationRecordHome;
import com.adventnet.cis.service.CISException;
import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.logging.internal.LoggingUtil;
import com.adventnet.logging.internal.PersistenceUtil;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.persistence.ejb.PersistenceRemote;
import com.adventnet.persistence.ejb.PersistenceRemoteHome;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.logging.Filter;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class RelationalLoggingConfiguration implements LoggingConfiguration
{
    private static Logger log=Logger.getLogger(RelationalLoggingConfiguration.class.getName());
	/**
	 * Shared by every instance; its owner module is set once in the static block, and it is passed
	 * to each addRecord call that inserts a Logger row.
	 */
	private static SegmentationParameters segParms = null;
	private ConfigurationRecord cr = null;
	private PersistenceRemote persistence = null;
	/**
	 * When false, only the stored configuration changes and live Logger objects are left as they
	 * are.
	 */
	private boolean updateCache = true;
	static
	{
		segParms = new SegmentationParameters();
		segParms.setOwnerModuleName("CoreContainer");
	}
    
     public RelationalLoggingConfiguration() throws Exception
    {
    	this(true);
    }
    
    /**
     * Both remote homes are found by JNDI name and a bean is created from each; any lookup or
     * create failure aborts construction with that exception.
     */
    public RelationalLoggingConfiguration(boolean updateCache) throws Exception
    {
       this.updateCache = updateCache;
       InitialContext jndiContext = new InitialContext();
       Object ref = jndiContext.lookup("ConfigurationRecord");
       ConfigurationRecordHome crHome = (ConfigurationRecordHome) PortableRemoteObject.narrow(ref, ConfigurationRecordHome.class);
	   
       cr = crHome.create();
	   
	   ref = jndiContext.lookup("Persistence");
	   
	   PersistenceRemoteHome pHome = (PersistenceRemoteHome) PortableRemoteObject.narrow(ref,PersistenceRemoteHome.class);
	   persistence = pHome.create();
    
    }
	
	public void setLevel(String loggerName ,String level) throws LoggingException
	{
		// Level.parse accepts a name such as "FINE" or a number such as "500", and throws
		// IllegalArgumentException for anything else before any state is changed.
		Level l = Level.parse(level);
		Logger lo = Logger.getLogger(loggerName);
		if(updateCache)
		{
			lo.setLevel(l);
			// Besides the logger itself, each current direct child gets the same level, replacing
			// any level that child had of its own.
			updateLevel(lo, l);
		}
		// With only a logger name, the result is that logger joined with its handlers and file
		// handlers; an empty result means no Logger row has this name yet.
		DataObject dO = getDO(loggerName, null);
		try
		{
			if(dO.isEmpty())
			{
				Row r = new Row("Logger");
				r.set("LOGGERNAME",loggerName);
				// The string is stored as the caller passed it, so "500" is stored as "500" even
				// though the live level is FINE.
				r.set("LOGGER_LEVEL",level);
				dO.addRow(r);
				cr.addRecord(segParms,dO);
			}
			else if(dO.containsTable("Logger"))
			{
				dO.set("Logger","LOGGER_LEVEL",level);
				cr.updateRecord(dO);
			}
			else
			{
				// Rows came back but without a Logger table, so nothing is stored and the caller
				// gets no exception, only this warning.
				log.log(Level.WARNING,"Can't set level {0} for the logger {1}",new Object[]{level,loggerName});
			}
		}
		catch(CISException e)
		{
			throw new LoggingException(e);
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
	}
	public void setFilter(String loggerName, Filter filter) throws LoggingException
	{
		if(updateCache)
		{
			Logger.getLogger(loggerName).setFilter(filter);
		}
		// Only the filter's class name is stored, not its state; a null filter fails here with
		// NullPointerException, after the live logger was already changed when updateCache is
		// true.
		updateLogger(loggerName, new String[]{"FILTERCLASSNAME"}, new Object[]{filter.getClass().getName()});
	}
	public void setFilter(String loggerName ,String fullyQualifiedFilterClassName, String criteria) throws LoggingException
	{
		if(updateCache)
		{
			Filter filter = new LoggingUtil().createFilter(fullyQualifiedFilterClassName, criteria);
			// When createFilter yields null the live logger keeps its old filter, yet the class
			// name and criteria below are still stored.
			if(filter != null)
			{
				Logger.getLogger(loggerName).setFilter(filter);
			}
		}
		updateLogger(loggerName, new String[]{"FILTERCLASSNAME", "FILTERCRITERIA"}, new Object[]{fullyQualifiedFilterClassName, criteria});
	}
	public void setFilterCriteria(String loggerName, String criteria) throws LoggingException
	{
		if(updateCache)
		{
			Filter filter = Logger.getLogger(loggerName).getFilter();
			// Only an ExtendedFilter can take criteria live; any other filter, or none, is left
			// alone, while the criteria are stored regardless.
			if(filter instanceof ExtendedFilter)
			{
				((ExtendedFilter) filter).setFilterCriteria(criteria);
			}
		}
		updateLogger(loggerName, new String[]{"FILTERCRITERIA"}, new Object[]{criteria});
	}

    /**
     * Sets the useParentHandlers for a logger.
     */
	public void setUseParentHandlers(String loggerName, boolean value) throws LoggingException
	{
		if(updateCache)
		{
			Logger.getLogger(loggerName).setUseParentHandlers(value);
		}
		// Same insert-or-update path as setLevel, with the flag stored as a Boolean in
		// USEPARENTHANDLER.
		DataObject dO = getDO(loggerName, null);
		try
		{
			if(dO.isEmpty())
			{
				Row r = new Row("Logger");
				r.set("LOGGERNAME",loggerName);
				r.set("USEPARENTHANDLER", new Boolean(value));
				dO.addRow(r);
				cr.addRecord(segParms,dO);
			}
			else if(dO.containsTable("Logger"))
			{
				dO.set("Logger","USEPARENTHANDLER", new Boolean(value));
				cr.updateRecord(dO);
			}
			else
			{
				log.log(Level.WARNING,"Can't call setparenthandlers  for the logger {0}",loggerName);
			}
		}
		catch(CISException e)
		{
			throw new LoggingException(e);
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
	}
	
	public void setHandlerLevel(String handlerName, String levelString) throws LoggingException
	{
		// Looks up by handler name alone; unlike the logger setters, no row is inserted when the
		// handler is unknown.
		DataObject dO = getDO(null, handlerName);
		try
		{
			if(dO.containsTable("Handler"))
			{
				// The level string is stored as given, with no Level.parse, and the live handler
				// keeps its level.
				dO.set("Handler","HANDLER_LEVEL",levelString);
				persistence.update(dO);
			}
			else
			{
				log.log(Level.WARNING,"Can't set level {0} for the handler {1}",new Object[]{levelString,handlerName});
			}
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
				
	}
	public void setHandlerFilter(String handlerName, Filter filter) throws LoggingException
	{
		// A null filter fails with NullPointerException at getClass before anything is stored.
		updateHandler(handlerName, new String[]{"FILTERCLASSNAME"}, new Object[]{filter.getClass().getName()});
	}
	public void setHandlerFilter(String handlerName ,String fullyQualifiedFilterClassName,String criterion) throws LoggingException
	{
		updateHandler(handlerName, new String[]{"FILTERCLASSNAME", "FILTERCRITERIA"}, new Object[]{fullyQualifiedFilterClassName, criterion});
	}
	public void setFilterCriteriaForHandler(String handlerName, String criteria) throws LoggingException
	{
		updateHandler(handlerName, new String[]{"FILTERCRITERIA"}, new Object[]{criteria});
	}

    /**
     * Adds a handler for a logger. The handler will not be created. This only updates the configuration.
     */
	public void addHandler(String loggerName, Handler handler) throws LoggingException
	{
		try
			{
			// The Logger row must already exist; its LOGGERID links the new Handler row to this
			// logger.
			DataObject logger = PersistenceUtil.getDataObject("Logger","LOGGERNAME", loggerName);
			Object loggerid = logger.getFirstValue("Logger","LOGGERID");
			DataObject dO = new WritableDataObject();
			Row r = new Row("Handler");
			r.set("LOGGERID", loggerid);
			// The name is fetched reflectively because Handler has no name accessor; when the
			// handler has no matching method, null is stored.
			r.set("HANDLERNAME", getHandlerAttribute(handler, "getHandlerName"));
			// The level's name is stored, e.g. Level.INFO gives "INFO".
			r.set("HANDLER_LEVEL", handler.getLevel().getName());
			dO.addRow(r);
			persistence.add(dO);
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
	}

    /**
     * Removes the handler from the logger. This call only updates the rdbms configuration.
     */
	public void removeHandler(Handler handler) throws LoggingException
	{
		try
		{
			Row r = new Row("Handler");
			// A Row carrying only HANDLERNAME is what identifies the handler to
			// persistence.delete; no live logger is detached from the handler.
			r.set("HANDLERNAME", (String) getHandlerAttribute(handler, "getHandlerName"));
			persistence.delete(r);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
	}
	public void setFormatter(String handlerName ,Formatter formatter) throws LoggingException
	{
		updateHandler(handlerName, new String[]{"FORMATTERCLASSNAME"}, new Object[]{formatter.getClass().getName()});
	}
	public void setFormatter(String handlerName ,String fullyQualifiedFormatterClassName,String pattern) throws LoggingException
	{
		updateHandler(handlerName, new String[]{"FORMATTERCLASSNAME", "FORMATTERPATTERN"}, new Object[]{fullyQualifiedFormatterClassName, pattern});
	}
	public void setFormatterPattern(String handlerName, String pattern) throws LoggingException
	{
		updateHandler(handlerName, new String[]{"FORMATTERPATTERN"}, new Object[]{pattern});
	}
	public void enableBuffering(String handlerName, int bsize, String criterion, boolean type) throws LoggingException
	{
		// All four buffer columns are written together; ISCYCLIC takes the type flag, e.g.
		// enableBuffering("h", 500, "c", true) stores true, 500, "c", true.
		updateHandler(handlerName, new String[]{"BUFFERINGENABLED", "BUFFERSIZE", "FLUSHCRITERIA", "ISCYCLIC"},
			new Object[]{Boolean.TRUE, new Integer(bsize), criterion, new Boolean(type)});
	}
	public void disableBuffering(String handlerName) throws LoggingException
	{
		// Only the flag is cleared, so the stored size, flush criteria and cyclic flag remain for
		// a later enable.
		updateHandler(handlerName, new String[]{"BUFFERINGENABLED"}, new Object[]{Boolean.FALSE});
	}
	
	public void setEncoding(String handlerName , String encoding) throws LoggingException
	{
		updateHandler(handlerName, new String[]{"ENCODING"}, new Object[]{encoding});
	}

	/**
	 * Stores the values in the logger's Logger row, as setLevel does, inserting the row with
	 * LOGGERNAME when there is none.
	 */
	private void updateLogger(String loggerName, String[] columns, Object[] values) throws LoggingException
	{
		DataObject dO = getDO(loggerName, null);
		try
		{
			if(dO.isEmpty())
			{
				Row r = new Row("Logger");
				r.set("LOGGERNAME",loggerName);
				// columns and values are parallel arrays, so values[i] goes to columns[i];
				// setFilter(n, "a.B", "x") stores FILTERCLASSNAME "a.B" and FILTERCRITERIA "x".
				for(int i = 0; i < columns.length; i++)
				{
					r.set(columns[i], values[i]);
				}
				dO.addRow(r);
				cr.addRecord(segParms,dO);
			}
			else if(dO.containsTable("Logger"))
			{
				for(int i = 0; i < columns.length; i++)
				{
					dO.set("Logger", columns[i], values[i]);
				}
				cr.updateRecord(dO);
			}
			else
			{
				log.log(Level.WARNING,"Can't update the logger {0}",loggerName);
			}
		}
		catch(CISException e)
		{
			throw new LoggingException(e);
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
	}

	/**
	 * Stores the values in the handler's Handler row, as setHandlerLevel does; no live Handler is
	 * touched.
	 */
	private void updateHandler(String handlerName, String[] columns, Object[] values) throws LoggingException
	{
		DataObject dO = getDO(null, handlerName);
		try
		{
			// A handler that was never added yields no Handler table, so nothing is stored and
			// only a warning is logged.
			if(dO.containsTable("Handler"))
			{
				for(int i = 0; i < columns.length; i++)
				{
					dO.set("Handler", columns[i], values[i]);
				}
				persistence.update(dO);
			}
			else
			{
				log.log(Level.WARNING,"Can't update the handler {0}",handlerName);
			}
		}
		catch(java.rmi.RemoteException e)
		{
			throw new LoggingException(e);
		}
		catch(com.adventnet.persistence.DataAccessException e)
		{
		    throw new LoggingException(e);
		}
	}
	
	private DataObject getDO(String loggerName, String handlerName)throws LoggingException
	{
	    try
	    {
	        Table logger = new Table("Logger");
	        SelectQueryImpl sq = new SelectQueryImpl(logger);
	        sq.addSelectColumn(new Column("Logger","*"));
	        sq.addSelectColumn(new Column("Handler","*"));
	        sq.addSelectColumn(new Column("FileHandler","*"));     
	        String[] baseColNames = {"LOGGERID"};
	        String[] refColNames = {"LOGGERID"};
	        Table fileHandler = new Table("FileHandler");
	        Table handler = new Table("Handler");
	        // Logger is joined to Handler on LOGGERID, and Handler to FileHandler on HANDLERID, so
	        // one query returns a logger with all its handler rows.
	        sq.addJoin(new com.adventnet.ds.query.Join(logger, handler, baseColNames, refColNames, 1));
	        String[] baseColNames1 = {"HANDLERID"};
	        String[] refColNames1 = {"HANDLERID"};
	        sq.addJoin(new com.adventnet.ds.query.Join(handler, fileHandler, baseColNames1, refColNames1, 1));
	        Criteria logger_criteria = null;
	        Criteria handler_criteria = null;
	        // Criteria are built from whichever names are non-null and combined with and when both
	        // are given; with both null no criteria are set and every row is selected.
	        if(loggerName != null)
	        {
	            logger_criteria = new Criteria(new Column("Logger","LOGGERNAME"),loggerName,0);
	        }
	        if(handlerName != null)
	        {
	            handler_criteria = new Criteria(new Column("Handler","HANDLERNAME"),handlerName,0);
	            if(logger_criteria != null)
	            {
	                logger_criteria = logger_criteria.and(handler_criteria);
	            }
	            else
	            {
	                logger_criteria = handler_criteria;
	            }
	        }
	        if(logger_criteria != null)
	        {
	            sq.setCriteria(logger_criteria);
	        }
	        
	        return persistence.get(sq);
	    }
	    catch(com.adventnet.persistence.DataAccessException e)
	    {
	        throw new LoggingException(e);
	    }
	    catch(java.rmi.RemoteException e)
	    {
	        throw new LoggingException(e);
        }		
	}
	
	private Object getHandlerAttribute(Handler handler, String methodName) throws LoggingException
		{
		Object attribute = null;
			try
			{
				Class clazz = handler.getClass();
				// getMethods includes inherited public methods, and the first whose name ends with
				// methodName is invoked, so a longer name with that suffix also matches.
				Method[] methods = clazz.getMethods();
				for(int i =0;i<methods.length;i++)
				{
					String name = methods[i].getName();
					if(name.endsWith(methodName))
					{
						try
						{
							// Invoking with no arguments works only for zero-argument methods;
							// others throw, and the outer catch wraps that.
							attribute = methods[i].invoke(handler,null);
							return attribute;
						}
						catch(IllegalAccessException exp)
						{
							throw exp;
						}
					}
				}
				// Reached only when no method name matched, so the result is null.
				return attribute;
			}
			catch(Exception exp)
			{
				// Every failure becomes a LoggingException carrying the original message and the
				// exception as its cause.
				LoggingException lg = new LoggingException(exp.getMessage());
				lg.initCause(exp);
				throw lg;
			}

		}
    public void addHandler(String loggerName, String fileName, String level,boolean useParentHandlers) throws LoggingException,RemoteException
    {
        if(updateCache)
		{
			try
			{
				String logDir = System.getProperty("log.dir");
				// If log.dir is unset, concatenation gives the text "null" followed by the
				// separator as the directory.
				logDir = logDir + System.getProperty("file.separator");
				// The size 10000000 and count 10 match the MAXLIMIT and FILECOUNT values written
				// to the FileHandler row below.
				FileOutputHandler handler = new FileOutputHandler(fileName,
					logDir+"log", 10000000, 10, true, true, logDir+"log/archive");
				handler.setHandlerName(fileName);
				ExtendedFormatter formatter = new DefaultFormatter();
				// The live pattern lacks the %S.%mth part that the stored FORMATTERPATTERN has.
				formatter.setPattern("[%T] [%D] [%N] [%L] [%Th] : %M");
				handler.setFormatter(formatter);
				handler.setLevel(Level.parse(level));
				Logger.getLogger(loggerName).addHandler(handler);
			}
			catch(IOException ie)
			{
				throw new LoggingException(ie);
			}
		}
    	try
		{
			// These calls insert a Logger row when none exists, so the lookup of LOGGERID just
			// after finds one.
			setLevel(loggerName,level);
			setUseParentHandlers(loggerName, useParentHandlers);
			DataObject logger = PersistenceUtil.getDataObject("Logger","LOGGERNAME", loggerName);
			Object loggerid = logger.getFirstValue("Logger","LOGGERID");
			DataObject dO = new WritableDataObject();
			Row handlerRow = new Row("Handler");
			handlerRow.set("LOGGERID", loggerid);
			handlerRow.set("HANDLERNAME", fileName);
			handlerRow.set("HANDLER_LEVEL", level);
			handlerRow.set("PRIORITY",new Integer(2));
			handlerRow.set("HANDLERFACTORYNAME","com.adventnet.logging.internal.DefaultHandlerFactoryImpl");
			handlerRow.set("FORMATTERCLASSNAME","com.adventnet.logging.DefaultFormatter");
			handlerRow.set("FORMATTERPATTERN","[%T] [%D] [%N] [%L] [%Th] %S.%mth : %M");
			handlerRow.set("TYPE","FileHandler");
			// The same HANDLERID value is copied into the FileHandler row to link the two rows.
			Object handlerId = handlerRow.get("HANDLERID");
			Row fileHandlerRow = new Row("FileHandler");
			fileHandlerRow.set("FILEPATTERN", fileName);
			fileHandlerRow.set("HANDLERID", handlerId);
			fileHandlerRow.set("FILECOUNT", new Integer(10));
			fileHandlerRow.set("MAXLIMIT", new Integer(10000000));
			fileHandlerRow.set("APPEND", new Boolean(true));
			fileHandlerRow.set("LOGDIRECTORY","log");
			fileHandlerRow.set("ARCHIVEDIRECTORY","log/archive");
			fileHandlerRow.set("ARCHIVESTATUS",new Boolean(true));
			fileHandlerRow.set("TYPE","FileHandler");
			dO.addRow(fileHandlerRow);
			dO.addRow(handlerRow);
			// Both rows go in one DataObject, so a single add call stores them together.
			persistence.add(dO);
		}
		catch(RemoteException e)
		{
			throw new LoggingException(e);
		}
	 	catch(com.adventnet.persistence.DataAccessException e)
	 	{
		    throw new LoggingException(e);
	 	}
    }
    private void updateLevel(Logger logger,  Level toSet)
	{
		if(logger == null)
		{
			return;
		}
		try
		{
			// Reads the private field that the code treats as a list of weak references to the
			// logger's direct children; grandchildren are not reached.
			Field field = logger.getClass().getDeclaredField("kids");
			field.setAccessible(true);
			java.util.ArrayList list = (java.util.ArrayList) field.get(logger);
			if(list != null)
			{
				java.util.Iterator iter = list.iterator();
				while(iter.hasNext())
				{
					WeakReference ref = (WeakReference) iter.next();
					Logger kid = (Logger) ref.get();
					// child loggers may already have been garbage collected
					if(kid != null)
					{
						kid.setLevel(toSet);
					}
				}
			}
		}
		catch(Exception exp)
		{
			// Any reflective failure is printed and swallowed, so setLevel still goes on to store
			// the level.
			exp.printStackTrace();
		}
	}
	
}
