package com.adventnet.logging;

import java.util.logging.Formatter;
import java.util.logging.Handler;

/**Interface that will be implemented by the logging configuration clients.*/
public interface LoggingConfiguration
{
	/**
	 * <P>To set the Level of the given logger</P>
	 * @param loggerName - Name of the logger
	 * @param level - number or text as defined in the class java.util.logging.Level
	 */
	 public void setLevel(String loggerName ,String level) throws LoggingException,java.rmi.RemoteException;
	
	/**
	 * <P>To set the Filter for the given logger</P>
	 * @param loggerName - Name of the logger. 
	 * @param f - Filter object to be used
	 */
	 public void setFilter(String loggerName, java.util.logging.Filter f) throws LoggingException,java.rmi.RemoteException;

	 /**
	 * <P>To set the Filter for the given logger</P>
	 * @param loggerName - Name of the logger. 
	 * @param filterClassName - Fully qualified name of the filter class.
	 * @param filterCriteria - Criteria to set to the filter.
	 */
	 public void setFilter(String loggerName, String filterClassName, String filterCriteria) throws LoggingException, java.rmi.RemoteException;
	
	 /**
	 * <P>To set Filter criteria to the specified logger</P>
	 * @param loggerName - Name of the logger
	 * @param filterCriteria - Criteria to set to the filter. 
	 */
	 public void setFilterCriteria(String loggerName, String filterCriteria) throws LoggingException, java.rmi.RemoteException;

	/**
	* <P>Sets the useParentHandlers for a logger.</P>
	 * @param loggerName - Name of the logger.
	 * @param value  - true or false
	 */	
	 public void setUseParentHandlers(String loggerName, boolean value) throws Exception,java.rmi.RemoteException;

	/**
	 * <P>To set the Level of the given handler</P>
	 * @param handlerName - Name of the Handler.
	 * @param levelString - number or text as defined in the class java.util.logging.Level
	 */
	 public void setHandlerLevel(String handlerName, String levelString) throws LoggingException,java.rmi.RemoteException;
		
	 /**
	 * <P>To set the Filter for the given Handler</P>
	 * @param handlerName - Name of the Handler
	 * @param filter - Filter class to be set to the Handler.
	 */	
	 public void setHandlerFilter(String handlerName, java.util.logging.Filter filter) throws LoggingException,java.rmi.RemoteException;

	 /**
	 * <P>To set the Filter for the given Handler</P>
	 * @param handlerName - Name of the Handler
	 * @param filterClassName - Fully qualified classname of the Filter to be set to the Handler
	 * @param filterCriteria - Criteria to set to the Filter.
	 */
	 public void setHandlerFilter(String handlerName, String filterClassName , String filterCriteria ) throws LoggingException, java.rmi.RemoteException;
		
	 /**
	 * <P>To set Filter criteria to the specified Handler</P>
	 * @param handlerName - Name of the Handler
	 * @param criteria - criteria to set to the Filter of the given Handler.
	 */	
	 public void setFilterCriteriaForHandler(String handlerName, String criteria) throws LoggingException, java.rmi.RemoteException;

	 /**
	 * <P> Adds a handler to the specified logger</P>
	 * @param loggerName - Name of the Logger
	 * @param fh - Handler class to be added
	 */
	 public void addHandler(String loggerName, Handler fh) throws LoggingException, java.rmi.RemoteException;

	 /**
	  * <P> Adds a file handler to the specified logger
	 * @param loggerName - Name of the Logger
	 * @param fileName - Name of the File.
          * @param level - Level of the handler as defined in the class java.util.logging.Level
          * @param useParentHandlers - whether the logger uses its parent handlers
	  */
	  
	public void addHandler(String loggerName, String fileName, String level, boolean useParentHandlers) throws LoggingException, java.rmi.RemoteException;
	/**
	 * <P>Removes the given handler from the logger</P>	
	 * @param h - Handler object to be removed.
	 */
	 public void removeHandler(Handler h) throws LoggingException, java.rmi.RemoteException;
	
	 /**
	 * <P>Sets a custom Formatter to the specified handler</P>	
	 * @param handlerName - Name of the handler 
	 * @param formatter - Formatter that should be used by the handler to format the
	 *        log records in the output.
	 */
	public void setFormatter(String handlerName ,Formatter formatter) throws LoggingException, java.rmi.RemoteException;

	/**
	 * <P>Sets a custom Formatter to the specified handler</P>	 
	 * @param handlerName - Name of the handler 
	 * @param fullyQualifiedFormatterClassName -  Formatter class name that should be used
	 * @param pattern - Log message pattern
	 */	
	 public void setFormatter(String handlerName ,String fullyQualifiedFormatterClassName,String pattern) throws LoggingException, java.rmi.RemoteException;

	/**
	 * <P> To set a log message pattern for a handler.</P>
	 * @param handlerName - Handler name
	 * @param pattern - Log message pattern
	 */
	 public void setFormatterPattern(String handlerName, String pattern) throws LoggingException, java.rmi.RemoteException;

		/**
		 * To set the buffer configuration to the specified handler
		 * 
		 * @param :
		 *            handlerName - Name of the handler.
		 *   bsze - BufferSize
		 *   criterion - transfer criterion for flushing the buffer 
		 *   type - Buffer Type	(cyclic/non_cyclic)
		 */ 
		public void enableBuffering(String handlerName, int bsze, String criterion, boolean type) throws LoggingException, java.rmi.RemoteException;
		
		/**
		 * To disable the buffering on the specified handler
		 * 
		 * @param :
		 *            handlerName - Handler to disable buffering.
		 */
		public void disableBuffering(String handlerName) throws LoggingException, java.rmi.RemoteException;
		
		
	/**
	 * To set the encoding to the specified handler
	 * 
	 * @param :
	 *            handlerName
	 *            encoding charset
	 */
	public void setEncoding(String handlerName, String charSet) throws LoggingException, java.rmi.RemoteException;
	
}
