/*
 * Saves four materials out of id order before each test. Queries without an order return them in
 * save order, so the expected ids follow that order. where builds the nested field, operator,
 * value condition map that map2QFilter turns into filters joined with AND. The tests cover primary
 * key lookup by condition, paging, each operator, existence checks, equality maps, collections,
 * data sets and new rows.
 */
package kd.bd.gmc.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bd.gmc.common.TestRows;
import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.ORM;

class ORMUtilTest {

    private static final String ENTITY = "bd_material";

    /** Rows 1 to 4 numbered M1 to M4, saved out of order; 2 and 4 share a name, 3 has none. */
    @BeforeEach
    void saveRows() {
        ORM.create().clear();
        // Save order 3, 1, 4, 2 differs from id order, so the tests can tell sorted results from
        // unsorted ones.
        TestRows.save(ENTITY, "id", 3L, "number", "M3", "qty", 30);
        TestRows.save(ENTITY, "id", 1L, "number", "M1", "name", "one", "qty", 10);
        TestRows.save(ENTITY, "id", 4L, "number", "M4", "name", "same", "qty", 40);
        TestRows.save(ENTITY, "id", 2L, "number", "M2", "name", "same", "qty", 20);
    }

    private static Map<String, Map<String, Object>> where(String field, String cp, Object value) {
        Map<String, Map<String, Object>> map = new LinkedHashMap<>();
        // A LinkedHashMap keeps the entries in insertion order. More operators can be added under
        // the same field later.
        map.computeIfAbsent(field, k -> new LinkedHashMap<>()).put(cp, value);
        return map;
    }

    private static List<Object> ids(DynamicObject[] rows) {
        return CommonUtils.collection2List("id", rows);
    }

    @Test
    void queryPkValueByNumberGivesTheIdOfTheOneMatch() {
        assertEquals(Long.valueOf(2L), ORMUtil.queryPkValueByNumber(ENTITY, where("number", "=", "M2")));
        assertEquals(Long.valueOf(0L), ORMUtil.queryPkValueByNumber(ENTITY, where("number", "=", "M9")));
        // Two rows share the name "same", so the lookup gives 0 just as it does when nothing
        // matches.
        assertEquals(Long.valueOf(0L), ORMUtil.queryPkValueByNumber(ENTITY, where("name", "=", "same")));
    }

    @Test
    void pagedQueryGivesRowsInOrder() {
        // Ordered by number, page 2 of size 2 skips M1 and M2 and holds M3 and M4.
        List<Object> numbers = CommonUtils.collection2List("number",
                ORMUtil.query(ENTITY, "id,number", null, "number", 2, 2));
        assertEquals(Arrays.asList("M3", "M4"), numbers);
    }

    @Test
    void map2QFilterJoinsEveryOperatorWithAnd() {
        // "is null" ignores its value. Row 3 is the only one saved without a name.
        assertEquals(Arrays.asList(3L), ids(ORMUtil.query(ENTITY, "id", where("name", "is null", ""))));
        assertEquals(Arrays.asList(1L, 4L, 2L), ids(ORMUtil.query(ENTITY, "id", where("name", "is not null", ""))));
        assertEquals(Arrays.asList(3L, 4L), ids(ORMUtil.query(ENTITY, "id", where("qty", ">=", 30))));
        // "of" takes a raw expression, and "and" binds tighter than "or". M1 matches row 1, qty 30
        // matches row 3, and the result keeps save order 3, 1.
        assertEquals(Arrays.asList(3L, 1L),
                ids(ORMUtil.query(ENTITY, "id", where("any", "of", "number = 'M1' or qty > 25 and qty < 35"))));

        Map<String, Map<String, Object>> both = where("name", "=", "same");
        both.get("name").put("is not null", "");
        both.put("qty", Collections.singletonMap("<", 30));
        // All three conditions are ANDed: name is "same", name is not null and qty < 30. Of rows 4
        // and 2, only row 2 (qty 20) remains.
        assertEquals(Arrays.asList(2L), ids(ORMUtil.query(ENTITY, "id", both)));

        // An empty map gives no filter at all instead of a filter that matches everything.
        assertNull(ORMUtil.map2QFilter(new HashMap<>()));
        // A malformed "of" expression is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> ORMUtil.map2QFilter(where("any", "of", "number ==")));
    }

    @Test
    void isExistChecksStoredValues() {
        assertTrue(ORMUtil.isExist(ENTITY, "number", "M1"));
        assertFalse(ORMUtil.isExist(ENTITY, "number", "M9"));
        assertTrue(ORMUtil.isExist4MultiQFilter(ENTITY, where("qty", "<", 20)));
        assertFalse(ORMUtil.isExist4MultiQFilter(ENTITY, where("qty", "<", 10)));
        // A null map gives false, while an empty map means no condition and finds the existing
        // rows.
        assertFalse(ORMUtil.isExist4MultiQFilter(ENTITY, null));
        assertTrue(ORMUtil.isExist4MultiQFilter(ENTITY, new HashMap<>()));
    }

    @Test
    void queryByProMatchesEveryEntry() {
        Map<String, Object> map = new HashMap<>();
        map.put("name", "same");
        // Each entry of the map becomes an equality condition, and the conditions are ANDed.
        assertEquals(Arrays.asList(4L, 2L), ids(ORMUtil.queryByPro(ENTITY, "id", map)));
        map.put("number", "M2");
        assertEquals(2L, ORMUtil.queryOneByPro(ENTITY, "id", map).getPkValue());
        map.put("number", "M9");
        assertNull(ORMUtil.queryOneByPro(ENTITY, "id", map));
        // A null map gives null rather than an empty result.
        assertNull(ORMUtil.queryOneByPro(ENTITY, "id", null));
        assertNull(ORMUtil.queryByPro(ENTITY, "id", null));
        // The overload without a map returns every row in save order.
        assertEquals(Arrays.asList(3L, 1L, 4L, 2L), ids(ORMUtil.queryByPro(ENTITY, "id,number")));
    }

    @Test
    void queriesAndLoadsReadTheStore() throws Exception {
        Map<String, Map<String, Object>> sameName = where("name", "=", "same");
        assertEquals(Arrays.asList(4L, 2L), ids(ORMUtil.queryCollectionByUniquePro(ENTITY, "id", sameName)));
        assertEquals(Arrays.asList("M2", "M4"), CommonUtils.collection2List("number",
                ORMUtil.queryDynamicObjectCollection("algo", ENTITY, "number", sameName, "number")));
        assertEquals(2, ORMUtil.queryDynamicObjectCollection(ENTITY, "number", sameName).size());
        // The try block closes the data set. Ordering by qty desc puts M4 (40) before M2 (20).
        try (DataSet dataSet = ORMUtil.queryDataSet("algo", ENTITY, "number", sameName, "qty desc")) {
            assertEquals("M4", dataSet.iterator().next().get("number"));
        }

        DynamicObjectType type = new DynamicObjectType(ENTITY);
        // Rows come back in store order 3, 1, not in the order of the given keys.
        assertEquals(Arrays.asList(3L, 1L), ids(ORMUtil.getDynamicObjectByPk(new Object[] { 1L, 3L }, type)));
        DynamicObject created = ORMUtil.newDynamicObject(ENTITY);
        assertEquals(ENTITY, created.getDynamicObjectType().getName());
        assertEquals(type, ORMUtil.newDynamicObject(type).getDynamicObjectType());
        // The new row has not been saved, yet setPrimaryKey gives it a key value.
        ORMUtil.setPrimaryKey(created);
        assertNotNull(created.getPkValue());
    }
}
