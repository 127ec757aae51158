package com.adventnet.loggingservice;

/**
 * Constant holder for the CustomHandler table, never instantiated; each column has a name and a
 * 1-based position.
 */
public final class CUSTOMHANDLER
{
    private CUSTOMHANDLER()
    {
    }

    public static final java.lang.String TABLE = "CustomHandler";

    public static final java.lang.String HANDLERID = "HANDLERID";

    /**
     * The index position of the column HANDLERID in the table.
     */
    public static final int HANDLERID_IDX = 1;

    public static final java.lang.String PROPERTYNAME = "PROPERTYNAME";

    /**
     * The index position of the column PROPERTYNAME in the table.
     */
    public static final int PROPERTYNAME_IDX = 2;

    /**
     * The column name is spelled PROPERTYVAUE, and any lookup by name must use exactly this
     * string.
     */
    public static final java.lang.String PROPERTYVAUE = "PROPERTYVAUE";

    /**
     * The index position of the column PROPERTYVAUE in the table.
     */
    public static final int PROPERTYVAUE_IDX = 3;

}
