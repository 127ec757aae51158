package com.adventnet.logging.internal;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

/**
 * This class contains utility funtions that are used by logging,
 * which in turn uses persistence
 *
 */
public class PersistenceUtil {
    /**
     * return the dataobject
     */
    public static DataObject getDataObject(String tableName,String columnName,Object value)throws DataAccessException{
	// Selects every column of tableName for the rows where columnName compares with value under
	// comparator code 0.
	SelectQuery sq = new SelectQueryImpl(new Table(tableName));
	sq.addSelectColumn(new Column(null,"*"));
	Criteria cc = new Criteria(new Column(tableName,columnName), value, 0);
        sq.setCriteria(cc);
	return DataAccess.get(sq);
    }
}
