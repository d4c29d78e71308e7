package kd.bd.gmc.common;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;

/**
 * Puts rows into the stand-in store for the tests.
 */
public final class TestRows {

    private TestRows() {
    }

    /**
     * Saves a row of the entity with the given property names and values, and gives it back.
     */
    public static DynamicObject save(String entityName, Object... namesAndValues) {
        DynamicObject row = ORM.create().newDynamicObject(entityName);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        ORM.create().save(row);
        return row;
    }
}
