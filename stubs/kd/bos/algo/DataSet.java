// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;

/**
 * Stand-in for the host platform's DataSet: the plain rows of a query, read once as Rows.
 */
public class DataSet implements Iterable<Row>, AutoCloseable {

    private final DynamicObjectCollection rows;

    public DataSet(DynamicObjectCollection rows) {
        this.rows = rows;
    }

    /** The plain rows behind this data set. */
    public DynamicObjectCollection getRows() {
        return rows;
    }

    @Override
    public Iterator<Row> iterator() {
        List<Row> list = new ArrayList<>(rows.size());
        for (DynamicObject row : rows) {
            list.add(new Row(row));
        }
        return list.iterator();
    }

    @Override
    public void close() {
    }
}
