package com.adventnet.loggingservice;

/**
 * Constant holder for the Logger table, with column names and 1-based positions 1 to 8 in column
 * order.
 */
public final class LOGGER
{
    private LOGGER()
    {
    }

    public static final java.lang.String TABLE = "Logger";

    /**
     * HANDLER uses the same column name, at position 3 there instead of 1.
     */
    public static final java.lang.String LOGGERID = "LOGGERID";

    /**
     * The index position of the column LOGGERID in the table.
     */
    public static final int LOGGERID_IDX = 1;

    public static final java.lang.String LOGGERNAME = "LOGGERNAME";

    /**
     * The index position of the column LOGGERNAME in the table.
     */
    public static final int LOGGERNAME_IDX = 2;

    public static final java.lang.String LOGGER_LEVEL = "LOGGER_LEVEL";

    /**
     * The index position of the column LOGGER_LEVEL in the table.
     */
    public static final int LOGGER_LEVEL_IDX = 3;

    public static final java.lang.String FILTERCLASSNAME = "FILTERCLASSNAME";

    /**
     * The index position of the column FILTERCLASSNAME in the table.
     */
    public static final int FILTERCLASSNAME_IDX = 4;

    public static final java.lang.String FILTERCRITERIA = "FILTERCRITERIA";

    /**
     * The index position of the column FILTERCRITERIA in the table.
     */
    public static final int FILTERCRITERIA_IDX = 5;

    public static final java.lang.String USEPARENTHANDLER = "USEPARENTHANDLER";

    /**
     * The index position of the column USEPARENTHANDLER in the table.
     */
    public static final int USEPARENTHANDLER_IDX = 6;

    public static final java.lang.String CRID = "CRID";

    /**
     * The index position of the column CRID in the table.
     */
    public static final int CRID_IDX = 7;

    /**
     * This is the last column, at position 8. A column appended after it would take 9, and one
     * inserted earlier shifts every later _IDX.
     */
    public static final java.lang.String PARENTLOGGERNAME = "PARENTLOGGERNAME";

    /**
     * The index position of the column PARENTLOGGERNAME in the table.
     */
    public static final int PARENTLOGGERNAME_IDX = 8;

}
