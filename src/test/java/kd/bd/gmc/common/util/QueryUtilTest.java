/*
 * Saves five items before each test. They are split into groups g1 and g2 and carry btn_submit
 * values of ten times the id and a price of 2.345, and only row 1 references a bos_biz row with
 * status C. The tests check camel-case key conversion and single-column queries as a set, a list
 * or a top-n. They also check row maps with plain or camel keys, paged queries with a total count,
 * logging of failed row handlers, and the joining of a material's units.
 */
package kd.bd.gmc.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bd.gmc.common.TestRows;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

class QueryUtilTest {

    private static final String ENTITY = "mdr_item_info";

    /** Rows 1 to 5 numbered N1 to N5; group g1 twice, g2 three times; row 1 has a status reference. */
    @BeforeEach
    void saveRows() {
        ORM.create().clear();
        String[] groups = { "g1", "g2", "g1", "g2", "g2" };
        for (long id = 1; id <= 5; id++) {
            TestRows.save(ENTITY, "id", id, "number", "N" + id, "group", groups[(int) id - 1], "btn_submit", id * 10,
                    "price", new BigDecimal("2.345"),
                    "biz", id == 1 ? TestRows.save("bos_biz", "id", 90L, "status", "C") : null);
        }
    }

    @Test
    void pointToCamelCapitalisesAfterDotsAndUnderscores() {
        assertEquals("btnSubmit", CommonUtils.pointToCamel("btn_submit"));
        assertEquals("bdMaterialGroup", CommonUtils.pointToCamel("bd.material_group"));
        // Each dot or underscore is dropped and the next character is upper-cased, so "a.b.c"
        // gives "aBC".
        assertEquals("aBC", CommonUtils.pointToCamel("a.b.c"));
    }

    @Test
    void querySingleColGivesASetAnOrderedListOrTheTop() {
        QFilter[] all = null;
        // Without an order the distinct values come back as a set. With an order they come back as
        // a list.
        assertEquals(new HashSet<>(Arrays.asList("g1", "g2")), QueryUtil.querySingleCol(ENTITY, "group", all));
        assertEquals(Arrays.asList("N5", "N4", "N3", "N2", "N1"),
                QueryUtil.querySingleCol(ENTITY, "number", all, "number desc"));
        // Ordered by group then number, the g1 rows N1 and N3 come first, and a top of 2 keeps
        // just those two. A top of 0 gives an empty list.
        assertEquals(Arrays.asList("N1", "N3"), QueryUtil.querySingleCol(ENTITY, "number", all, "group,number", 2));
        assertEquals(0, QueryUtil.querySingleCol(ENTITY, "number", all, "number", 0).size());
    }

    @Test
    void columnQueriesGiveOneMapPerRow() {
        QFilter[] first = QueryUtil.getIdFilter(1L).toArray();
        String[] cols = { "btn_submit", "biz.status" };
        Map<String, Object> row = QueryUtil.queryColumnsList(ENTITY, cols, first).get(0);
        assertEquals(10L, row.get("btn_submit"));
        // Map keys are the column strings as given, including the dotted path read through row 1's
        // bos_biz reference.
        assertEquals("C", row.get("biz.status"));
        Map<String, Object> camelRow = QueryUtil.queryCamelColsList(ENTITY, cols, first).get(0);
        assertEquals(10L, camelRow.get("btnSubmit"));
        assertEquals("C", camelRow.get("bizStatus"));
        // The camel-case map has exactly two entries, so the original keys are replaced, not kept
        // alongside.
        assertEquals(2, camelRow.size());
    }

    @Test
    void queryColsListGivesAPageAndTheCountOfAllRows() {
        QFilter[] filters = new QFilter("group", "=", "g2").toArray();
        Map<String, Object> page = QueryUtil.queryColsList(ENTITY, new String[] { "number", "price" }, filters,
                "number", 2, 2);
        List<?> list = (List<?>) page.get("list");
        assertEquals(1, list.size());
        assertEquals("N5", ((Map<?, ?>) list.get(0)).get("number"));
        // g2 holds N2, N4 and N5, so page 2 of size 2 holds only N5. The price 2.345 comes back as
        // the Double 2.35, and count is 3 because it counts every filtered row, not just the page.
        assertEquals(2.35, ((Map<?, ?>) list.get(0)).get("price"));
        assertEquals(3, page.get("count"));

        page = QueryUtil.queryColsList(ENTITY, new String[] { "number" }, null, "number", 2, 2);
        // Null filters count all five rows.
        assertEquals(5, page.get("count"));
        assertEquals(Arrays.asList("N3", "N4"), QueryUtil.querySingleCol(ENTITY, "number",
                QueryUtil.getIdQFilter(Arrays.asList(3L, 4L)).toArray(), "number"));
        // querycount counts the two g1 rows.
        assertEquals(2, QueryUtil.querycount(ENTITY, new QFilter("group", "=", "g1").toArray()));
    }

    @Test
    void failedQueryIsLoggedAndNotThrown() {
        List<LogRecord> records = new ArrayList<>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // QueryUtil logs through the java.util.logging logger named after its class, so the test
        // listens there. The finally block removes the handler so it cannot catch records from
        // other tests.
        Logger logger = Logger.getLogger(QueryUtil.class.getName());
        logger.addHandler(handler);
        try {
            IllegalStateException failure = new IllegalStateException("row failed");
            QueryUtil.queryDataSet(row -> {
                throw failure;
            }, null, ENTITY, "number", null, null);
            QueryUtil.queryDataSetTop(row -> {
                throw failure;
            }, "custom", ENTITY, "number", null, null, 1);
            assertEquals(2, records.size());
            assertEquals(Level.SEVERE, records.get(0).getLevel());
            assertEquals("QueryUtil 查询失败：", records.get(0).getMessage());
            assertSame(failure, records.get(0).getThrown());
            assertEquals("custom", records.get(1).getMessage());
        } finally {
            logger.removeHandler(handler);
        }
    }

    @Test
    void materialUnitsJoinTheMultiUnitsAndTheBaseUnit() {
        TestRows.save("bd_material", "id", 7L, "baseunit", TestRows.save("bd_measureunit", "id", 100L));
        TestRows.save("bd_multimeasureunit", "materialid", 7L, "measureunitid", 100L);
        TestRows.save("bd_multimeasureunit", "materialid", 7L, "measureunitid", 101L, "converttype", "1");
        TestRows.save("bd_multimeasureunit", "materialid", 7L, "measureunitid", 102L, "converttype", "2");
        // Unit 103 belongs to material 8, and material 7 lists its base unit 100 again as a multi
        // unit.
        TestRows.save("bd_multimeasureunit", "materialid", 8L, "measureunitid", 103L);

        // The base unit and the multi units are joined into a set, so 100 appears once and 103 is
        // left out.
        assertEquals(new HashSet<>(Arrays.asList(100L, 101L, 102L)), QueryUtil.queryMaterialAllUnit(7L));
        assertNull(QueryUtil.queryMaterialAllUnit(null));
        // Only the multi-unit row with convert type "1" is kept, which gives 101. Row 100 has no
        // convert type.
        assertEquals(Arrays.asList(101L), QueryUtil.getAssistMUListResult(7L, 100L, "1"));
        assertNull(QueryUtil.getAssistMUListResult(null, 100L, "1"));
        // A null material or a base unit of 0 gives null rather than an empty list.
        assertNull(QueryUtil.getAssistMUListResult(7L, 0L, "1"));
    }
}
