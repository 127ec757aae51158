/*
 * Turns logging configuration into live java.util.logging objects and moves that configuration to
 * and from persistence rows. setFilterForLogger, checkForBufferingEnabled and createFormatter each
 * take a LoggerConfiguration and a Logger that already carries its handlers. Each one walks the
 * handler configurations and finds the matching Handler by calling a getHandlerName method on it
 * through reflection. createLoggerConfiguration, createHandlerConfiguration and
 * getLoggerConfiguration read Logger, Handler, FileHandler and CustomHandler rows from a
 * DataObject into configuration objects, while getDataObject and getHandlerRow write a
 * configuration back as such rows. The static matches method evaluates a JMS-style selector string
 * against a Properties set through the nested CriteriaParser, and apart from its static logger the
 * class keeps no state.
 */
package com.adventnet.logging.internal;

import com.adventnet.logging.CyclicBuffer;
import com.adventnet.logging.ExtendedFilter;
import com.adventnet.logging.ExtendedFormatter;
import com.adventnet.logging.LinearBuffer;
import com.adventnet.logging.LoggingException;
import com.adventnet.logging.model.CustomHandlerConfiguration;
import com.adventnet.logging.model.FileHandlerConfiguration;
import com.adventnet.logging.model.HandlerConfiguration;
import com.adventnet.logging.model.LoggerConfiguration;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Filter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.InvalidSelectorException;

import org.jboss.mq.selectors.Identifier;
import org.jboss.mq.selectors.Operator;
import org.jboss.mq.selectors.Selector;

/**
 * This class contains utility funtions that are used by logging 
 *
 */
public class LoggingUtil {

    /**
     * Static logger for this class's own FINE diagnostics and the WARNING raised by matches; it is
     * separate from any Logger being configured here.
     */
    private static Logger logger_util = Logger.getLogger(LoggingUtil.class.getName());


    /**
     * Creates and sets filter for Logger and handlers.
     */

    public void setFilterForLogger(LoggerConfiguration lc, Logger lg) throws Exception{

        // The logger's own filter is applied first, from the LoggerConfiguration itself, and the
        // handler configurations are walked after it, so a missing handler list still leaves the
        // logger-level filter in place.
        String filterClass = null;
        String  criteria  = null;
        filterClass = lc.getFilterClassName();
        criteria = lc.getFilterCriteria();
        logger_util.log(Level.FINE,"Filter Class "+" is {0} Criteria is {1}",
                new Object[]{filterClass,criteria});
        // Filter creation runs only when a class name is configured; without one the logger's
        // current filter is left untouched.
        if((filterClass != null) && (filterClass != "")) {
            Filter filter  = createFilter(filterClass,criteria);
            logger_util.log(Level.FINE,"Filter is {0}",filter);
            // createFilter returns null when the class cannot be loaded, instantiated or cast, and
            // in that case the logger keeps its existing filter instead of having it cleared.
            if(filter !=  null) {
                lg.setFilter(filter);
            }
        }

        // Checking for filter on Handler.
        ArrayList handlerList = lc.getHandlerConfigurations();
        // A configuration without handler configurations has nothing more to filter.
        if(handlerList == null) {
            return;
        }
        for(int i=0;i<handlerList.size();i++) {

            HandlerConfiguration handlerConf = (HandlerConfiguration)handlerList.get(i);
            filterClass = handlerConf.getFilterClassName();
            criteria = handlerConf.getFilterCriteria();
            // Each handler configuration gets its own call to createFilter, so two handlers never
            // share one filter object.
            if((filterClass != null) && !filterClass.equals("")) {
                Filter filter  = createFilter(filterClass,criteria);
                logger_util.log(Level.FINE,"Filter is {0}",filter);
                if(filter !=  null) {
                    // The filter goes to the logger's handler whose getHandlerName matches the
                    // configured name.
                    Handler[] handlers = lg.getHandlers();
                    for(int j=0;j<handlers.length;j++) {
                        // Only the first matching handler receives the filter; if no attached
                        // handler reports this name, the filter is dropped without error, while an
                        // exception from getHandlerName propagates out of this method.
                        if(handlerConf.getHandlerName().equals(getHandlerName(handlers[j]))) {
                            handlers[j].setFilter(filter);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * This function creates filter 
     */
    public  Filter createFilter(String  filterClass,String criteria) {

        // Loads the class by name and requires a public no-argument constructor. Any failure,
        // including a class that does not implement Filter, is printed and leaves the result null,
        // so callers must check for null.
        Filter extFilter = null;      
        try {
            extFilter = (Filter) Class.forName(filterClass).newInstance( );
            logger_util.log(Level.FINE,"CreatFilter() Filter is {0}",extFilter);
            // Only ExtendedFilter implementations receive the criteria string, which may be null;
            // a plain Filter never sees the configured criteria.
            if(extFilter instanceof ExtendedFilter) {
                ((ExtendedFilter)extFilter).setFilterCriteria(criteria);
            }                  
        }catch(Exception ex) {
            ex.printStackTrace();
        }
        logger_util.log(Level.FINE,"Before returning filter is {0}",extFilter);
        return(extFilter);
    }


    /**
     *  Wraps handlers with cyclic or linear buffers when buffering is enabled.
     **/
    public Logger  checkForBufferingEnabled(LoggerConfiguration lc,Logger  logger) 
    throws Exception{
        // For each handler configuration with buffering enabled, the matching Handler on the
        // logger is replaced by a CyclicBuffer or LinearBuffer that wraps it, sized by
        // getBufferSize and flushed at the Level named by getFlushCriteria. The same Logger is
        // returned, changed in place.
        ArrayList  handlerList  = lc.getHandlerConfigurations();
        if(handlerList == null) {
            return  logger;
        }
        for(int i=0;i<handlerList.size();i++) {
            HandlerConfiguration handlerConf = (HandlerConfiguration)handlerList.get(i);
            boolean bufferingEnabled = handlerConf.getBufferingEnabled(); 
            if(bufferingEnabled) {
                boolean isCyclic = handlerConf.getIsCyclic();
                int bufferSize = handlerConf.getBufferSize();    
                String flushCriteria = handlerConf.getFlushCriteria();
                String  name = handlerConf.getHandlerName(); 
                Handler[] handlers = logger.getHandlers();
                Handler  targetHandler = null;
                for (int j = 0; j < handlers.length; j++) {
                    String methName = getHandlerName(handlers[j]);
                    if(name.equals(methName)) {
                        targetHandler = handlers[j];
                        break;
                    }
                }
                // Unlike filters and formatters, a buffered handler name with no matching attached
                // handler is an error.
                if(targetHandler == null) {
                    throw new LoggingException("Unable to obtain a Handler corresponding to handlerName "+name);
                }
                try {
                    
                    if(isCyclic) {
                        // Level.parse accepts a level name such as WARNING or a number such as
                        // 900, and throws for a null or unknown value; that exception is logged
                        // and rethrown below.
                        CyclicBuffer cb = new CyclicBuffer(targetHandler,bufferSize,  Level.parse(flushCriteria));
                        // The wrapper takes over the wrapped handler's formatter, configured name
                        // and level before the swap, so records are still filtered by level and
                        // formatted as before.
                        cb.setFormatter(targetHandler.getFormatter());
                        cb.setHandlerName(name);
                        cb.setLevel(targetHandler.getLevel());
                        // Flushing before removal writes out anything the target handler still
                        // holds before the wrapper takes its place in the logger's handler list.
                        targetHandler.flush();
                        logger.removeHandler(targetHandler);
                        logger.addHandler(cb);
                    }else {
                        LinearBuffer lb = new LinearBuffer(targetHandler,bufferSize,  Level.parse(flushCriteria));
                        lb.setLevel(targetHandler.getLevel());
                        lb.setFormatter(targetHandler.getFormatter());
                        lb.setHandlerName(name);
                        targetHandler.flush();
                        logger.removeHandler(targetHandler);
                        logger.addHandler(lb);
                    }
                }catch(Exception  exp) {
                    // Logged at FINE only and rethrown, so handlers wrapped in earlier passes of
                    // this loop stay wrapped when a later one fails.
                    logger_util.log(Level.FINE,"Exception while enabling buffering option ",exp); 
                    throw exp;
                }
            }
        }
        return  logger;
    }

    /**
     * Creates and sets Formatter for Handlers based on the given Configurations.
     **/
    public  Logger createFormatter(LoggerConfiguration lc,Logger   logger)
    throws Exception{

        // For each handler configuration naming a formatter class, a fresh ExtendedFormatter is
        // created, given the resource bundle key and pattern, and set on the first attached
        // handler whose name matches. Handlers with no matching configuration keep their
        // formatter.
        ArrayList  handlerList  = lc.getHandlerConfigurations();
        if(handlerList == null) {
            return  logger;
        }

        ExtendedFormatter formatter  = null;    
        for(int i=0;i<handlerList.size();i++) {

            HandlerConfiguration handlerConf = (HandlerConfiguration)handlerList.get(i);

            String formatterClass = handlerConf.getFormatterClassName();
            String  name  = handlerConf.getHandlerName();
            String  resKey = handlerConf.getResourceBundleKey();

            if((formatterClass != null) && !formatterClass.equals("")) {
                try {
                    // The class needs a public no-argument constructor and must be an
                    // ExtendedFormatter, or the cast fails; the exception is printed, logged and
                    // rethrown, which stops the remaining handler configurations from being
                    // processed.
                    formatter = (ExtendedFormatter)Class.forName(formatterClass).newInstance();
                    if(resKey  != null ) {
                        formatter.setResourceBundleKey(resKey);  
                    }
                    String pattern = handlerConf.getFormatterPattern(); 
                    // A null pattern leaves the pattern unset on the new formatter.
                    if((pattern != null) && (pattern != "")) {
                        formatter.setPattern(pattern);
                    }
                }catch(Exception exp) {
                    logger_util.log(Level.FINE,"Exception while creating formatter ",exp);
                    exp.printStackTrace();
                    throw exp; 
                }

                Handler[]  handlers   = logger.getHandlers();

                for(int j=0;j<handlers.length;j++) {
                    Handler  handler = handlers[j];
                    String  methName = getHandlerName(handler); 
                    // If no handler reports this name, the new formatter is discarded without
                    // error.
                    if(name.equals(methName)) {
                        handler.setFormatter(formatter);
                        break;
                    }
                }
            }
        }
        return  logger;
    }

    /**
     * Finds a handler's name by reflection: it scans the public methods, inherited ones included,
     * for the first whose name ends with getHandlerName and calls it with no arguments. A handler
     * without such a method yields the empty string, and exceptions from the call, such as
     * InvocationTargetException, propagate to the caller.
     */
    private  String  getHandlerName(Handler handler) throws Exception {

        String handlerName = "";
        Class  clazz = handler.getClass();
        Method[] methods = clazz.getMethods();

        for (int i = 0;i < methods.length;i++) {
            String name = methods[i].getName();
            logger_util.log(Level.FINE,"Method name is  {0}",name);
            // The order returned by getMethods is unspecified, so when several methods end with
            // this text, which one is called is not fixed.
            if(name.endsWith("getHandlerName")) {
                try {
                    handlerName = (String)methods[i].invoke(handler,null); 
                    logger_util.log(Level.FINE,"HandlerName is {0}",handlerName);
                    break;
                }catch(IllegalAccessException exp) {
                    throw exp;
                }
            }
        }
        return handlerName;
    }

    /**
     * Creates directory for storing log files.
     */
    public void createDirectory(Properties props) {

        // Resolves the log directory from the log-directory property and creates it when nothing
        // exists at that path. A null Properties does nothing, and every exception is logged at
        // FINE and swallowed, so callers are never told that creation failed.
        if(props == null) {
            return;
        }
        try {
            String logDir = props.getProperty("log-directory");
            File file = null;
            // A missing or empty property falls back to the name log.
            if((logDir == null) || (logDir.equals(""))) {
                logDir = "log";
            }
            // Any name starting with log is placed under the directory named by the log.dir system
            // property: log becomes <log.dir>/log and logfiles becomes <log.dir>/logfiles, while
            // data/app is used as given, relative to the working directory.
            if(logDir.startsWith("log")) {
                String path = System.getProperty("log.dir")+"/"+logDir;
                file = new File(path);
            }else {
                file = new File(logDir);
            }
            // mkdir creates only the last path element and its result is not checked. The else
            // branch runs when the path already exists.
            if(!file.exists() && !file.isDirectory()) {
                file.mkdir();
            }else {
                logger_util.fine("DEBUG directory !!! "+" created");
            }
        }catch(Exception exp) {
            logger_util.log(Level.FINE,"Exception while Creating Log Directory ",exp);
        }
    }


    /**
     * Copies the logger name, level, parent name, filter class and filter criteria from a Logger
     * row; each column must hold a String or be null, or the cast throws ClassCastException.
     * Handler configurations are not filled in here, and a null row yields null.
     */
    public LoggerConfiguration createLoggerConfiguration(Row loggerRow) throws DataAccessException {

        if(loggerRow == null) {
            return null;
        }
        LoggerConfiguration lg = new LoggerConfiguration();
        lg.setLoggerName((String)loggerRow.get("LOGGERNAME"));
        lg.setLevel((String)loggerRow.get("LOGGER_LEVEL"));
        lg.setParentLoggerName((String)loggerRow.get("PARENTLOGGERNAME"));
        lg.setFilterClassName((String)loggerRow.get("FILTERCLASSNAME"));
        lg.setFilterCriteria((String)loggerRow.get("FILTERCRITERIA"));
        return lg;
    }

    /**
     * Builds one configuration per FileHandler row and one per CustomHandler row, FileHandler ones
     * first. Each FileHandler row is joined to its Handler row through HANDLERID: the FileHandler
     * row supplies the file settings and the Handler row the shared ones such as buffering,
     * filter, formatter and level.
     */
    public ArrayList createHandlerConfiguration( DataObject  obj) throws DataAccessException
    {
        ArrayList  handlerConfigs = new ArrayList();
        Iterator  itr = obj.getRows("FileHandler");
        while(itr.hasNext()) {
            Row file = (Row)itr.next();
            // The condition row carries only this HANDLERID and is used to look up the Handler row
            // with the same id.
            Long  handlerId = (Long)file.get("HANDLERID");
            Row  condition = new Row("Handler");
            condition.set("HANDLERID",handlerId);
            Row handler = obj.getFirstRow("Handler",condition);
            String handlerName = (String)handler.get("HANDLERNAME");

            FileHandlerConfiguration fh = new FileHandlerConfiguration();
            fh.setHandlerName(handlerName);
            fh.setFilePattern((String)file.get("FILEPATTERN"));
            // Numeric and boolean columns are cast to their wrapper types; a column holding
            // another type throws ClassCastException.
            fh.setMaxFileCount((Integer)file.get("FILECOUNT"));
            fh.setMaxLimit((Integer)file.get("MAXLIMIT"));
            fh.setAppend((Boolean)file.get("APPEND"));
            fh.setLogDirectory((String)file.get("LOGDIRECTORY"));
            fh.setArchiveDirectory((String)file.get("ARCHIVEDIRECTORY"));
            fh.setArchiveStatus((Boolean)file.get("ARCHIVESTATUS"));
            fh.setType((String)file.get("TYPE"));

            fh.setLogKeysSeparately((Boolean)handler.get("LOGKEYSSEPARATELY"));
            fh.setIsCyclic((Boolean)handler.get("ISCYCLIC"));
            fh.setBufferSize((Integer)handler.get("BUFFERSIZE"));
            fh.setFlushCriteria((String)handler.get("FLUSHCRITERIA"));
            fh.setFilterCriteria((String)handler.get("FILTERCRITERIA"));
            fh.setFilterClassName((String)handler.get("FILTERCLASSNAME"));
            fh.setErrorManagerClassName((String)handler.get("ERRORMANAGERCLASSNAME"));
            fh.setBufferingEnabled((Boolean)handler.get("BUFFERINGENABLED"));
            fh.setNotifierClassName((String)handler.get("NOTIFIERCLASSNAME"));
            fh.setNotificationSeverity((String)handler.get("NOTIFICATIONSEVERITY"));
            fh.setNotificationEnabled((Boolean)handler.get("NOTIFICATIONENABLED"));
            fh.setFormatterPattern((String)handler.get("FORMATTERPATTERN"));
            fh.setFormatterClassName((String)handler.get("FORMATTERCLASSNAME"));
            fh.setHandlerFactoryImpl((String)handler.get("HANDLERFACTORYNAME"));
            fh.setLevel((String)handler.get("HANDLER_LEVEL"));
            handlerConfigs.add(fh);
        }

        Iterator itr1 = obj.getRows("CustomHandler");  
        while(itr1.hasNext()) {

            // The inner loop runs at most twice. The first pass copies the CustomHandler row's
            // columns and the second copies those of the Handler row with the same HANDLERID. A
            // column present in both keeps the later value; an unset column is left out.
            boolean breakLoop = false;
            Properties customProps = new Properties();
            Row custom_row = (Row)itr1.next();
            Row condition = new Row("Handler");
            condition.set("HANDLERID",custom_row.get("HANDLERID"));
            while(custom_row != null) {
                List columnNames = custom_row.getColumns();
                for(int i=0;i<columnNames.size();i++) {

                    String key = (String)columnNames.get(i);
                    Object value = custom_row.get(key);
                    if(value != null) {
                        customProps.put(key ,value.toString());
                    }
                }
                custom_row  = null;
                if(!breakLoop) {
                    custom_row = obj.getFirstRow("Handler",condition);
                    breakLoop = true;
                }
            }

            // Each CustomHandler row, not each distinct HANDLERID, yields its own configuration,
            // whose user properties are keyed by column name with string values, e.g. HANDLERID=5,
            // PROPERTYNAME=host and HANDLERNAME=h1.
            CustomHandlerConfiguration cs = new CustomHandlerConfiguration();
            cs.setUserProperties(customProps);
            handlerConfigs.add(cs);
        }
        return handlerConfigs;
    }
    /**
     * Takes the first Logger row only; an object with no Logger row makes next throw
     * NoSuchElementException. Every FileHandler and CustomHandler row in the object is attached to
     * that one logger.
     */
    public LoggerConfiguration getLoggerConfiguration(DataObject object) throws DataAccessException {
    
        Iterator itr = object.getRows("Logger");
        Row logger = (Row)itr.next();
        LoggerConfiguration lc = createLoggerConfiguration(logger);
        ArrayList list =createHandlerConfiguration(object);
        lc.setHandlerConfigurations(list);  
        return lc;      
    }
    /**
     * Writes a configuration as one Logger row followed, per handler configuration, by a Handler
     * row and either one FileHandler row or one CustomHandler row per user property. A null
     * configuration yields null, and a null handler list yields just the Logger row.
     */
    public  DataObject  getDataObject(LoggerConfiguration lc)
    throws DataAccessException
    {

        if(lc == null) {
            return null;
        }
        DataObject  obj  = DataAccess.constructDataObject();
        Row logger = new Row("Logger");
        logger.set("LOGGERNAME",lc.getLoggerName());
        logger.set("LOGGER_LEVEL",lc.getLevel());
        if(lc.getFilterClassName() !=  null)  {
            logger.set("FILTERCLASSNAME",lc.getFilterClassName());
        }
        if(lc.getFilterCriteria() != null) {
            logger.set("FILTERCRITERIA",lc.getFilterCriteria());
        }
        logger.set("USEPARENTHANDLER",new Boolean(lc.getUseParentHandler()));
        logger.set("PARENTLOGGERNAME",lc.getParentLoggerName());
        // Whatever the new Row holds for LOGGERID at this point is what every Handler row records
        // as its link to this logger.
        Object  loggerId = logger.get("LOGGERID");
        obj.addRow(logger);

        ArrayList list  = lc.getHandlerConfigurations();
        if(list == null) {
            return obj;
        }

        for(int i=0;i<list.size();i++) {

            HandlerConfiguration conf = (HandlerConfiguration)list.get(i);

            // Only the types FileHandler and CustomHandler are written; a configuration of any
            // other type adds no rows.
            if(conf.getType().equals("FileHandler")) {
                Row  handlerRow = getHandlerRow(conf,loggerId);
                // The Handler row's HANDLERID is copied into the detail rows so they can be joined
                // back to it when read.
                Object handlerId = handlerRow.get("HANDLERID");
                obj.addRow(handlerRow);
                FileHandlerConfiguration fileConf = (FileHandlerConfiguration)conf;
                Row file = new Row("FileHandler");
                file.set("HANDLERID",handlerId);
                file.set("FILEPATTERN",fileConf.getFilePattern());
                file.set("FILECOUNT",new Integer(fileConf.getMaxFileCount()));
                file.set("MAXLIMIT",new Integer(fileConf.getMaxLimit()));
                file.set("APPEND",new Boolean(fileConf.getAppend()));
                file.set("LOGDIRECTORY",fileConf.getLogDirectory());
                file.set("ARCHIVEDIRECTORY",fileConf.getArchiveDirectory());
                file.set("ARCHIVESTATUS",new Boolean(fileConf.getArchiveStatus()));
                file.set("TYPE",fileConf.getType());
                obj.addRow(file);
            }else if(conf.getType().equals("CustomHandler")) {
                CustomHandlerConfiguration custom = (CustomHandlerConfiguration)conf;
                Row customHandler = getHandlerRow(custom,loggerId);     
                Object handlerId = customHandler.get("HANDLERID");
                obj.addRow(customHandler);
                Properties props = custom.getUserProperties();
                // Each property is stored in its own CustomHandler row.
                for(Enumeration enu=props.keys();enu.hasMoreElements();)
                {
                    Row custom_row=new Row("CustomHandler");
                    custom_row.set("HANDLERID",handlerId);
                    String key = (String)enu.nextElement();
                    if(key != null && key != "")
                    {
                        String value = (String)props.get(key);
                        if(value != null && value != "")
                        {
                            custom_row.set("PROPERTYNAME",key);
                            custom_row.set("PROPERTYVAUE",value);
                            custom_row.set("LOGGERNAME",lc.getLoggerName());
                            obj.addRow(custom_row);
                        }
                    }
                }
            }
        }
        return obj;
    }
    /**
     * Builds the Handler row shared by both handler types. Name, logger link, priority, level,
     * factory and the boolean flags are always set; each other string column is set only when
     * non-null, and BUFFERSIZE only when positive, so a size of 0 leaves that column unset instead
     * of storing 0.
     */
    private Row getHandlerRow(HandlerConfiguration conf,Object loggerId)
    throws DataAccessException                             
    {
        Row handler = new Row("Handler");
        handler.set("HANDLERNAME",conf.getHandlerName());
        handler.set("LOGGERID",loggerId);
        handler.set("PRIORITY",new Integer(conf.getPriority()));
        handler.set("HANDLER_LEVEL",conf.getLevel());
        handler.set("HANDLERFACTORYNAME",conf.getHandlerFactoryImpl());
        handler.set("NOTIFICATIONENABLED",new Boolean(conf.getNotificationEnabled()));
        handler.set("BUFFERINGENABLED",new Boolean(conf.getBufferingEnabled()));
        handler.set("ISCYCLIC",new Boolean(conf.getIsCyclic()));
        handler.set("LOGKEYSSEPARATELY",new Boolean(conf.getLogKeysSeparately()));
        if(conf.getFormatterClassName() != null) {
            handler.set("FORMATTERCLASSNAME",conf.getFormatterClassName());
        }
        if(conf.getFormatterPattern() !=  null) {
            handler.set("FORMATTERPATTERN",conf.getFormatterPattern());
        }
        if(conf.getResourceBundleKey() != null) {
            handler.set("RESOURCEBUNDLEKEY",conf.getResourceBundleKey());
        }
        if(conf.getNotificationSeverity() !=  null) {
            handler.set("NOTIFICATIONSEVERITY",conf.getNotificationSeverity());
        }
        if(conf.getNotifierClassName() != null) { 
            handler.set("NOTIFIERCLASSNAME",conf.getNotifierClassName());
        }
        if(conf.getErrorManagerClassName() != null) {  
            handler.set("ERRORMANAGERCLASSNAME",conf.getErrorManagerClassName());
        }
        if(conf.getFilterClassName() != null) {
            handler.set("FILTERCLASSNAME",conf.getFilterClassName());
        }
        if(conf.getFilterCriteria() != null) {
            handler.set("FILTERCRITERIA",conf.getFilterCriteria());
        }
        if(conf.getType() != null) {
            handler.set("TYPE",conf.getType());
        }
        if(conf.getFlushCriteria() != null) {
            handler.set("FLUSHCRITERIA",conf.getFlushCriteria());
        }
        if(conf.getBufferSize() > 0) {
            handler.set("BUFFERSIZE",new Integer(conf.getBufferSize()));
        }
        return handler;
    }

    /**
     * Evaluates a JMS message-selector expression against the given properties, e.g. severity =
     * 'HIGH' with severity set to HIGH gives true. A fresh parser is built on each call, and any
     * failure, whether a selector that does not parse or a property of an unsupported type, is
     * logged at WARNING and reported as false.
     */
    public static boolean matches(String selector, Properties prop) {
        try {
            LoggingUtil.CriteriaParser  parser = new LoggingUtil.CriteriaParser(selector);
            return parser.matches(prop);
        } catch (Exception e) {
            logger_util.log(Level.WARNING,"Can't matches the given string and the properties ",e);
            return false;
        }
    }

    /**
     * Reuses the JBoss MQ Selector parser but evaluates the parsed expression against a Properties
     * object instead of a JMS message, working on the inherited identifiers map and result.
     */
    public static class CriteriaParser extends Selector{
        
        /**
         * The selector is parsed here, so a malformed expression throws InvalidSelectorException
         * at construction.
         */
        public CriteriaParser(String sel) throws InvalidSelectorException {
            super(sel);
        }
        
       
        /**
         * Binds every identifier in the expression to its property value, then evaluates the
         * expression, which must come out as a Boolean.
         */
        public boolean matches(Properties props) throws Exception{
            try {

                // Lets map out all the identifiers
                for (Iterator i = identifiers.values().iterator(); i.hasNext(); ) {
                    Identifier id = (Identifier) i.next();
                    Object find = props.get(id.getName());
                    // An absent property is bound to null explicitly, so a value left from an
                    // earlier call on the same parser cannot carry over.
                    if (find == null) {
                        id.setValue(null);
                        continue;

                    }

                    Class type = find.getClass();

                    // Only Boolean, String and the numeric wrapper types can be bound; any other
                    // value type aborts evaluation.
                    if (
                            type.equals(Boolean.class)
                            || type.equals(String.class)
                            || type.equals(Double.class)
                            || type.equals(Float.class)
                            || type.equals(Integer.class)
                            || type.equals(Long.class)
                            || type.equals(Short.class)
                            || type.equals(Byte.class)) {

                        id.setValue(find);
                        continue;
                    }
                    throw new Exception("Bad property type: " + type);
                }

                Object res;
                // The parsed result may be a bare identifier, an operator tree to evaluate, or a
                // constant used as it is.
                if (result.getClass().equals(Identifier.class)) {
                    res = ((Identifier) result).getValue();
                } else if (result.getClass().equals(Operator.class)) {
                    res = ((Operator) result).apply();
                } else {
                    res = result;
                }

                // A null outcome, such as from a bare identifier whose property is absent, counts
                // as no match.
                if (res == null)
                    return false;

                // A non-Boolean outcome, e.g. a bare string constant, raises an exception rather
                // than counting as false.
                if (!res.getClass().equals(Boolean.class))
                    throw new Exception("Bad object type: " + res);

                return ((Boolean) res).booleanValue();
                
               
            }catch(Exception e) {
                // Printed here and rethrown, so the static matches method also logs it before
                // returning false.
                e.printStackTrace();
                throw e;
            }
        }
    }
}
