// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.orm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's ORM: one in-memory store of rows per entity name, in place of
 * the database. A plain row has one property per select field, named as written; a dotted field
 * follows references, and a reference read as a value gives the referenced row's id.
 */
public class ORM {

    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    private static final AtomicLong IDS = new AtomicLong(100000000L);

    public static ORM create() {
        return new ORM();
    }

    public DynamicObject newDynamicObject(String entityName) {
        return newDynamicObject(new DynamicObjectType(entityName));
    }

    public DynamicObject newDynamicObject(DynamicObjectType dynamicObjectType) {
        return new DynamicObject(dynamicObjectType);
    }

    public void setPrimaryKey(DynamicObject obj) {
        if (obj.getPkValue() == null) {
            obj.set("id", IDS.incrementAndGet());
        }
    }

    /** Puts the row into the store of its entity, in place of a stored row with the same id. */
    public void save(DynamicObject obj) {
        setPrimaryKey(obj);
        List<DynamicObject> rows = STORE.computeIfAbsent(obj.getDynamicObjectType().getName(), k -> new ArrayList<>());
        rows.removeIf(row -> QFilter.compare(row.getPkValue(), obj.getPkValue()) == 0);
        rows.add(obj);
    }

    /** Empties the store. */
    public void clear() {
        STORE.clear();
    }

    public boolean exists(String entityName, QFilter[] filters) {
        return count(null, entityName, filters) > 0;
    }

    public int count(String algoKey, String entityName, QFilter[] filters) {
        return loadRows(entityName, filters, null).size();
    }

    public DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters) {
        return toPlainDynamicObjectCollection(
                queryDataSet(null, entityName, selectFields, filters, null, 0, Integer.MAX_VALUE));
    }

    public DataSet queryDataSet(String algoKey, String entityName, String selectFields, QFilter[] filters,
            String orderBys, int from, int length) {
        List<DynamicObject> rows = loadRows(entityName, filters, orderBys);
        int start = Math.min(Math.max(from, 0), rows.size());
        int end = (int) Math.min((long) start + Math.max(length, 0), rows.size());
        String[] fields = selectFields.split(",");
        DynamicObjectCollection plainRows = new DynamicObjectCollection();
        for (DynamicObject row : rows.subList(start, end)) {
            DynamicObject plainRow = new DynamicObject(row.getDynamicObjectType());
            for (String field : fields) {
                Object value = read(row, field.trim());
                plainRow.set(field.trim(), value instanceof DynamicObject ? ((DynamicObject) value).getPkValue() : value);
            }
            plainRows.add(plainRow);
        }
        return new DataSet(plainRows);
    }

    public DynamicObjectCollection toPlainDynamicObjectCollection(DataSet dataSet) {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.addAll(dataSet.getRows());
        return rows;
    }

    /** The stored rows of the entity that meet every filter, sorted by orderBys where given. */
    public List<DynamicObject> loadRows(String entityName, QFilter[] filters, String orderBys) {
        List<DynamicObject> rows = new ArrayList<>();
        for (DynamicObject row : STORE.getOrDefault(entityName, Collections.emptyList())) {
            boolean meets = true;
            for (int i = 0; filters != null && i < filters.length && meets; i++) {
                meets = filters[i] == null || filters[i].test(row);
            }
            if (meets) {
                rows.add(row);
            }
        }
        if (orderBys != null && !orderBys.trim().isEmpty()) {
            Comparator<DynamicObject> order = (a, b) -> 0;
            for (String orderBy : orderBys.split(",")) {
                String[] words = orderBy.trim().split("\\s+");
                Comparator<DynamicObject> one = (a, b) -> QFilter.compare(read(a, words[0]), read(b, words[0]));
                order = order.thenComparing(words.length > 1 && "desc".equalsIgnoreCase(words[1]) ? one.reversed() : one);
            }
            rows.sort(order);
        }
        return rows;
    }

    /** The value of a property path such as "owner.status", following references; null on the way gives null. */
    public static Object read(DynamicObject row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (!(value instanceof DynamicObject)) {
                return null;
            }
            value = ((DynamicObject) value).get(name);
        }
        return value;
    }
}
