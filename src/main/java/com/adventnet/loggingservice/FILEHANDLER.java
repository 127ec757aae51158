package com.adventnet.loggingservice;

/**
 * Names and 1-based positions of the FileHandler columns. Each _IDX follows column order, so
 * inserting a column in the middle shifts every later index.
 */
public final class FILEHANDLER
{
    private FILEHANDLER()
    {
    }

    public static final java.lang.String TABLE = "FileHandler";

    /**
     * HANDLER and CUSTOMHANDLER use the same column name; pair it with TABLE when the table
     * matters.
     */
    public static final java.lang.String HANDLERID = "HANDLERID";

    /**
     * The index position of the column HANDLERID in the table.
     */
    public static final int HANDLERID_IDX = 1;

    public static final java.lang.String FILEPATTERN = "FILEPATTERN";

    /**
     * The index position of the column FILEPATTERN in the table.
     */
    public static final int FILEPATTERN_IDX = 2;

    public static final java.lang.String FILECOUNT = "FILECOUNT";

    /**
     * The index position of the column FILECOUNT in the table.
     */
    public static final int FILECOUNT_IDX = 3;

    public static final java.lang.String MAXLIMIT = "MAXLIMIT";

    /**
     * The index position of the column MAXLIMIT in the table.
     */
    public static final int MAXLIMIT_IDX = 4;

    public static final java.lang.String APPEND = "APPEND";

    /**
     * The index position of the column APPEND in the table.
     */
    public static final int APPEND_IDX = 5;

    public static final java.lang.String LOGDIRECTORY = "LOGDIRECTORY";

    /**
     * The index position of the column LOGDIRECTORY in the table.
     */
    public static final int LOGDIRECTORY_IDX = 6;

    public static final java.lang.String ARCHIVEDIRECTORY = "ARCHIVEDIRECTORY";

    /**
     * The index position of the column ARCHIVEDIRECTORY in the table.
     */
    public static final int ARCHIVEDIRECTORY_IDX = 7;

    public static final java.lang.String ARCHIVESTATUS = "ARCHIVESTATUS";

    /**
     * The index position of the column ARCHIVESTATUS in the table.
     */
    public static final int ARCHIVESTATUS_IDX = 8;

    /**
     * HANDLER also has TYPE, at position 18 rather than 9, so an index is valid only for its own
     * table.
     */
    public static final java.lang.String TYPE = "TYPE";

    /**
     * The index position of the column TYPE in the table.
     */
    public static final int TYPE_IDX = 9;

}
