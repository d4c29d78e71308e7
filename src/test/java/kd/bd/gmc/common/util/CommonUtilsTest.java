/*
 * Clears the store before every test. CommonUtils' row helpers are checked for field extraction,
 * handling of duplicates, and null or empty input. The tests also cover the emptiness rule of
 * isNull and the zero fallback of stringToLong. The org tests set up a user, permitted orgs, the
 * form's org function, control views and a control plugin through service helper setters, and show
 * how each one narrows getAllCuOrg.
 */
package kd.bd.gmc.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bd.gmc.common.TestRows;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

class CommonUtilsTest {

    /**
     * The form whose org function, control view and control plugin the org tests set.
     */
    private static final String FORM = "mdr_item_info";

    @BeforeEach
    void clearStore() {
        ORM.create().clear();
    }

    private static DynamicObjectCollection rows() {
        DynamicObjectCollection rows = new DynamicObjectCollection();
        rows.add(TestRows.save("bd_material", "id", 1L, "number", "a"));
        rows.add(TestRows.save("bd_material", "id", 2L, "number", "b"));
        // Rows 1 and 3 share number "a", so the helpers' handling of duplicates shows.
        rows.add(TestRows.save("bd_material", "id", 3L, "number", "a"));
        return rows;
    }

    @Test
    void collectionHelpersReadOneFieldOfEachRow() {
        DynamicObjectCollection rows = rows();
        DynamicObject[] array = rows.toArray(new DynamicObject[0]);

        Map<Object, DynamicObject> byNumber = CommonUtils.collection2Map("number", rows);
        // collection2Map keeps one entry per key, and the later row replaces the earlier. "a" maps
        // to row 3 (index 2) and the size is 2.
        assertEquals(2, byNumber.size());
        assertSame(rows.get(2), byNumber.get("a"));
        // The list helpers keep row order and duplicates, while toSet drops the repeated "a".
        assertEquals(Arrays.asList(1L, 2L, 3L), CommonUtils.collection2List("id", rows));
        assertEquals(Arrays.asList(1L, 2L, 3L), CommonUtils.collection2List("id", array));
        assertEquals(Arrays.asList("a", "b", "a"), QueryUtil.toList(rows, "number"));
        assertEquals(Arrays.asList("a", "b", "a"), QueryUtil.toList(array, "number"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), QueryUtil.toSet(rows, "number"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), QueryUtil.toSet(array, "number"));
    }

    @Test
    void emptyOrNullInputGivesEmptyResults() {
        DynamicObjectCollection rows = rows();
        // A null collection, a null or empty field name, or an empty array gives an empty result,
        // never null.
        assertTrue(CommonUtils.collection2Map("id", null).isEmpty());
        assertTrue(CommonUtils.collection2Map(null, rows).isEmpty());
        assertTrue(CommonUtils.collection2List("", rows).isEmpty());
        assertTrue(CommonUtils.collection2List("id", (List<DynamicObject>) null).isEmpty());
        assertTrue(CommonUtils.collection2List("id", new DynamicObject[0]).isEmpty());
        assertTrue(QueryUtil.toSet((DynamicObject[]) null, "id").isEmpty());
        assertTrue(QueryUtil.toList((DynamicObject[]) null, "id").isEmpty());
    }

    @Test
    void isNullCountsEmptyValuesAsNull() {
        // isNull counts null and zero-length strings, buffers, collections, arrays, maps and row
        // collections as null.
        for (Object empty : new Object[] { null, "", new StringBuffer(), new ArrayList<>(), new HashSet<>(),
                new Object[0], new HashMap<>(), new DynamicObjectCollection() }) {
            assertTrue(CommonUtils.isNull(empty), String.valueOf(empty));
        }
        // A blank " " is not trimmed, 0 is a value, and a list or array holding one null has size
        // 1. None of these count as null.
        for (Object value : new Object[] { " ", 0, Collections.singletonList(null), new Object[1] }) {
            assertFalse(CommonUtils.isNull(value), String.valueOf(value));
        }
    }

    @Test
    void stringToLongGivesZeroForWhatDoesNotParse() {
        assertEquals(12L, CommonUtils.stringToLong("12"));
        assertEquals(12L, CommonUtils.stringToLong(12L));
        assertEquals(0L, CommonUtils.stringToLong(null));
        // Null and text that is not a whole number, such as "1.5", give 0 instead of throwing.
        assertEquals(0L, CommonUtils.stringToLong("1.5"));
    }

    /**
     * Orgs 1 to 5 in view 16; 1, 3 and 4 sell; 5 is no control unit; org 4 is also a control unit
     * of view 17. The user 7 may use orgs 1, 2 and 3.
     */
    private static void saveOrgs() {
        RequestContext.get().setUserId("7");
        // false means the user does not have every org, so only orgs 1, 2 and 3 are permitted.
        PermissionServiceHelper.setAllPermOrgs(7L, new HasPermOrgResult(false, Arrays.asList(1L, 2L, 3L)));
        BaseDataServiceHelper.setUseOrgFunc(FORM, "02");
        BaseDataServiceHelper.setCtrlview(FORM, null);
        BaseDataServiceHelper.setBaseDataCtrlPlugin(FORM, null);
        // Function 02 has two property rows. The test expects getOrgBizPro("02") to give fissale,
        // the row with fuserdefine "0".
        TestRows.save("bos_org_biz", "fnumber", "02", "fuserdefine", "1", "propertyname", "fisbuy");
        TestRows.save("bos_org_biz", "fnumber", "02", "fuserdefine", "0", "propertyname", "fissale");
        DynamicObject view16 = TestRows.save("bos_org_view", "id", 16L);
        DynamicObject view17 = TestRows.save("bos_org_view", "id", 17L);
        // Sale flags for orgs 1 to 5 in order. Only org 2 does not sell.
        boolean[] sale = { true, false, true, true, true };
        for (long id = 1; id <= 5; id++) {
            DynamicObject org = TestRows.save("bos_org", "id", id, "name", "org" + id, "fissale", sale[(int) id - 1]);
            // Org 5 is not a control unit, so no case below includes it.
            TestRows.save("bos_org_structure", "view", view16, "isctrlunit", id != 5, "org", org);
            // Org 4 sits in both views, which shows it is listed once and that a control view
            // narrows the result.
            if (id == 4) {
                TestRows.save("bos_org_structure", "view", view17, "isctrlunit", true, "org", org);
            }
        }
    }

    private static List<Object> orgIds() {
        return CommonUtils.collection2List("id", CommonUtils.getAllCuOrg(FORM));
    }

    @Test
    void allCuOrgGivesPermittedControlUnitsWithTheFormsOrgFunction() {
        saveOrgs();
        DynamicObjectCollection orgs = CommonUtils.getAllCuOrg(FORM);
        // Permitted {1,2,3}, control units {1,2,3,4} and selling orgs {1,3,4,5} intersect to [1,
        // 3].
        assertEquals(Arrays.asList(1L, 3L), CommonUtils.collection2List("id", orgs));
        assertEquals("org1", orgs.get(0).getString("name"));
        assertEquals("fissale", CommonUtils.getOrgBizPro("02"));
    }

    @Test
    void allCuOrgFollowsPermissionViewFunctionAndPlugin() {
        saveOrgs();
        PermissionServiceHelper.setAllPermOrgs(7L, new HasPermOrgResult(true, null));
        // With every org permitted, the selling control units are 1, 3 and 4. Org 4 is listed once
        // although it is in two views.
        assertEquals(Arrays.asList(1L, 3L, 4L), orgIds());

        // The plugin's filter id != 1 is applied as well, dropping org 1.
        BaseDataServiceHelper.setBaseDataCtrlPlugin(FORM, () -> new QFilter("id", "!=", 1L));
        assertEquals(Arrays.asList(3L, 4L), orgIds());

        BaseDataServiceHelper.setBaseDataCtrlPlugin(FORM, null);
        BaseDataServiceHelper.setUseOrgFunc(FORM, null);
        // Without an org function the fissale condition is gone, so org 2 returns.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), orgIds());

        TestRows.save("bos_org_biz", "fnumber", "03", "fuserdefine", "1", "propertyname", "fisbuy");
        BaseDataServiceHelper.setUseOrgFunc(FORM, "03");
        // Function 03 has only a fuserdefine "1" row, and the list stays unnarrowed.
        assertEquals(Arrays.asList(1L, 2L, 3L, 4L), orgIds());

        BaseDataServiceHelper.setCtrlview(FORM, TestRows.save("bos_org_view", "id", 17L));
        // A control view keeps only its own control units, and in view 17 that is org 4.
        assertEquals(Arrays.asList(4L), orgIds());

        PermissionServiceHelper.setAllPermOrgs(7L, null);
        // A null permission result gives an empty collection.
        assertTrue(CommonUtils.getAllCuOrg(FORM).isEmpty());
    }
}
