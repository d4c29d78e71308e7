/*
 * Each test starts from three materials. A is audited and enabled, B is unaudited but enabled, and
 * C is audited but disabled. The tests check that filters added through the before-select event
 * land on the list show parameter unchanged. They also check which rows each status filter keeps
 * and how the column-string helpers join names.
 */
package kd.bd.gmc.common.f7;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bd.gmc.common.TestRows;
import kd.bd.gmc.common.util.CommonUtils;
import kd.bd.gmc.common.util.QueryUtil;
import kd.bos.form.FormShowParameter;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

class F7UtilsTest {

    @BeforeEach
    void saveRows() {
        // Clearing first keeps rows from earlier tests out, so each test sees exactly these three
        // rows.
        ORM.create().clear();
        TestRows.save("bd_material", "number", "A", "status", "C", "enable", "1");
        TestRows.save("bd_material", "number", "B", "status", "B", "enable", "1");
        TestRows.save("bd_material", "number", "C", "status", "C", "enable", "0");
    }

    private static List<Object> numbers(QFilter filter) {
        // The results are ordered by number, so the expected lists can be compared in order.
        return CommonUtils.collection2List("number",
                QueryServiceHelper.query("bd_material", "number", filter.toArray(), "number"));
    }

    @Test
    void addF7FilterSetsTheFilterOfTheF7List() {
        ListShowParameter showParameter = new ListShowParameter();
        BeforeF7SelectEvent evt = new BeforeF7SelectEvent(showParameter);
        QFilter filter = F7Utils.getCommonStatusFilter();
        F7Utils.addF7Filter(evt, filter);
        // assertSame shows the filter object is stored as is, not copied.
        assertSame(filter, showParameter.getListFilterParameter().getFilter());

        List<QFilter> filters = Arrays.asList(F7Utils.getEnableFilter(), filter);
        F7Utils.addF7Filter(evt, filters);
        // The list overload stores the given list itself. getFilter reads the list filter
        // parameter back and returns the same instance.
        assertSame(filters, F7Utils.getFilter(evt).getQFilters());
    }

    @Test
    void statusFiltersKeepAuditedAndEnabledRows() {
        // The common status filter needs both status C and enable "1", so only A passes. The
        // enable filter checks enable alone, so A and B pass.
        assertEquals(Arrays.asList("A"), numbers(F7Utils.getCommonStatusFilter()));
        assertEquals(Arrays.asList("A", "B"), numbers(F7Utils.getEnableFilter()));
    }

    @Test
    void filterOfAPageThatIsNoListThrows() {
        BeforeF7SelectEvent evt = new BeforeF7SelectEvent(new FormShowParameter());
        // A plain FormShowParameter is not a ListShowParameter, so the cast inside getFilter
        // fails.
        assertThrows(ClassCastException.class, () -> F7Utils.getFilter(evt));
    }

    @Test
    void selectColsJoinNamesWithCommas() {
        assertEquals("id,name", F7Utils.getSelectCols(Arrays.asList("id", "name")));
        // An empty list joins to "", while a null list or a null array gives null.
        assertEquals("", F7Utils.getSelectCols(new ArrayList<String>()));
        assertNull(F7Utils.getSelectCols((List<String>) null));
        assertEquals("id,name", F7Utils.getSelectCols("id", "name"));
        assertNull(F7Utils.getSelectCols((String[]) null));
        assertEquals("id,name", QueryUtil.getSelectCols("id", "name"));
        assertNull(QueryUtil.getSelectCols((String[]) null));
    }

    @Test
    void appendSelectColsKeepsTheSideThatIsThere() {
        assertEquals("id,name,number", F7Utils.appendSelectCols("id", "name", "number"));
        // An empty base gives only the appended names with no leading comma. Nothing appended or a
        // null array leaves the base as it is.
        assertEquals("name", F7Utils.appendSelectCols("", "name"));
        assertEquals("id", F7Utils.appendSelectCols("id"));
        assertEquals("id", F7Utils.appendSelectCols("id", (String[]) null));
    }
}
