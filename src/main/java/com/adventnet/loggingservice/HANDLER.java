package com.adventnet.loggingservice;

/**
 * Constant holder for the Handler table, numbered 1 to 22 in column order. These are compile-time
 * constants, so calling code keeps an old value until it is recompiled.
 */
public final class HANDLER
{
    /**
     * Private so that the class is never instantiated and serves only as a namespace for the
     * constants.
     */
    private HANDLER()
    {
    }

    /**
     * The table name is "Handler", which differs in case from the class name. Use TABLE rather
     * than the class name wherever a table name is needed.
     */
    public static final java.lang.String TABLE = "Handler";

    public static final java.lang.String HANDLERID = "HANDLERID";

    /**
     * The index position of the column HANDLERID in the table.
     */
    public static final int HANDLERID_IDX = 1;

    public static final java.lang.String HANDLERNAME = "HANDLERNAME";

    /**
     * The index position of the column HANDLERNAME in the table.
     */
    public static final int HANDLERNAME_IDX = 2;

    /**
     * LOGGER has the same column name at position 1 rather than 3, so always use the _IDX of the
     * table being read.
     */
    public static final java.lang.String LOGGERID = "LOGGERID";

    /**
     * The index position of the column LOGGERID in the table.
     */
    public static final int LOGGERID_IDX = 3;

    public static final java.lang.String PRIORITY = "PRIORITY";

    /**
     * The index position of the column PRIORITY in the table.
     */
    public static final int PRIORITY_IDX = 4;

    public static final java.lang.String ENCODING = "ENCODING";

    /**
     * The index position of the column ENCODING in the table.
     */
    public static final int ENCODING_IDX = 5;

    public static final java.lang.String HANDLER_LEVEL = "HANDLER_LEVEL";

    /**
     * The index position of the column HANDLER_LEVEL in the table.
     */
    public static final int HANDLER_LEVEL_IDX = 6;

    public static final java.lang.String HANDLERFACTORYNAME = "HANDLERFACTORYNAME";

    /**
     * The index position of the column HANDLERFACTORYNAME in the table.
     */
    public static final int HANDLERFACTORYNAME_IDX = 7;

    public static final java.lang.String FORMATTERCLASSNAME = "FORMATTERCLASSNAME";

    /**
     * The index position of the column FORMATTERCLASSNAME in the table.
     */
    public static final int FORMATTERCLASSNAME_IDX = 8;

    public static final java.lang.String FORMATTERPATTERN = "FORMATTERPATTERN";

    /**
     * The index position of the column FORMATTERPATTERN in the table.
     */
    public static final int FORMATTERPATTERN_IDX = 9;

    public static final java.lang.String RESOURCEBUNDLEKEY = "RESOURCEBUNDLEKEY";

    /**
     * The index position of the column RESOURCEBUNDLEKEY in the table.
     */
    public static final int RESOURCEBUNDLEKEY_IDX = 10;

    public static final java.lang.String NOTIFICATIONENABLED = "NOTIFICATIONENABLED";

    /**
     * The index position of the column NOTIFICATIONENABLED in the table.
     */
    public static final int NOTIFICATIONENABLED_IDX = 11;

    public static final java.lang.String NOTIFICATIONSEVERITY = "NOTIFICATIONSEVERITY";

    /**
     * The index position of the column NOTIFICATIONSEVERITY in the table.
     */
    public static final int NOTIFICATIONSEVERITY_IDX = 12;

    public static final java.lang.String NOTIFIERCLASSNAME = "NOTIFIERCLASSNAME";

    /**
     * The index position of the column NOTIFIERCLASSNAME in the table.
     */
    public static final int NOTIFIERCLASSNAME_IDX = 13;

    public static final java.lang.String BUFFERINGENABLED = "BUFFERINGENABLED";

    /**
     * The index position of the column BUFFERINGENABLED in the table.
     */
    public static final int BUFFERINGENABLED_IDX = 14;

    public static final java.lang.String ERRORMANAGERCLASSNAME = "ERRORMANAGERCLASSNAME";

    /**
     * The index position of the column ERRORMANAGERCLASSNAME in the table.
     */
    public static final int ERRORMANAGERCLASSNAME_IDX = 15;

    /**
     * LOGGER also has FILTERCLASSNAME and FILTERCRITERIA, at positions 4 and 5 instead of 16 and
     * 17.
     */
    public static final java.lang.String FILTERCLASSNAME = "FILTERCLASSNAME";

    /**
     * The index position of the column FILTERCLASSNAME in the table.
     */
    public static final int FILTERCLASSNAME_IDX = 16;

    public static final java.lang.String FILTERCRITERIA = "FILTERCRITERIA";

    /**
     * The index position of the column FILTERCRITERIA in the table.
     */
    public static final int FILTERCRITERIA_IDX = 17;

    public static final java.lang.String TYPE = "TYPE";

    /**
     * The index position of the column TYPE in the table.
     */
    public static final int TYPE_IDX = 18;

    public static final java.lang.String ISCYCLIC = "ISCYCLIC";

    /**
     * The index position of the column ISCYCLIC in the table.
     */
    public static final int ISCYCLIC_IDX = 19;

    public static final java.lang.String FLUSHCRITERIA = "FLUSHCRITERIA";

    /**
     * The index position of the column FLUSHCRITERIA in the table.
     */
    public static final int FLUSHCRITERIA_IDX = 20;

    public static final java.lang.String BUFFERSIZE = "BUFFERSIZE";

    /**
     * The index position of the column BUFFERSIZE in the table.
     */
    public static final int BUFFERSIZE_IDX = 21;

    /**
     * This is the highest index in the table. A column appended after it would take 23, and one
     * inserted earlier shifts every later _IDX.
     */
    public static final java.lang.String LOGKEYSSEPARATELY = "LOGKEYSSEPARATELY";

    /**
     * The index position of the column LOGKEYSSEPARATELY in the table.
     */
    public static final int LOGKEYSSEPARATELY_IDX = 22;

}
