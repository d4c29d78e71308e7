// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.algo;

import kd.bos.dataentity.entity.DynamicObject;

/**
 * Stand-in for the host platform's Row: one row of a DataSet, read by field name.
 */
public class Row {

    private final DynamicObject values;

    public Row(DynamicObject values) {
        this.values = values;
    }

    public Object get(String field) {
        return values.get(field);
    }
}
