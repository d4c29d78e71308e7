// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.servicehelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's BusinessDataServiceHelper: the stored rows of the stand-in
 * ORM's store, references kept.
 */
public class BusinessDataServiceHelper {

    public static DynamicObject[] load(String entityName, String selectFields, QFilter[] filters) {
        return ORM.create().loadRows(entityName, filters, null).toArray(new DynamicObject[0]);
    }

    public static DynamicObject loadSingleFromCache(String entityName, String selectFields, QFilter[] filters) {
        DynamicObject[] rows = load(entityName, selectFields, filters);
        return rows.length == 0 ? null : rows[0];
    }

    public static Map<Object, DynamicObject> loadFromCache(String entityName, QFilter[] filters) {
        List<DynamicObject> rows = ORM.create().loadRows(entityName, filters, null);
        Map<Object, DynamicObject> map = new LinkedHashMap<>(rows.size());
        for (DynamicObject row : rows) {
            map.put(row.getPkValue(), row);
        }
        return map;
    }

    public static DynamicObject[] load(Object[] pkArray, DynamicObjectType type) {
        return load(type.getName(), null, new QFilter("id", "in", pkArray).toArray());
    }
}
