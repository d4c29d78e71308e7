/*
 * Static helpers for F7 selection: they build the common enable and status query filters, join
 * field keys into comma-separated select strings, and attach filters to the list filter parameter
 * of a BeforeF7SelectEvent.
 */
package kd.bd.gmc.common.f7;

import java.util.List;

import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListFilterParameter;
import kd.bos.list.ListShowParameter;
import kd.bos.orm.query.QFilter;

import org.apache.commons.lang3.StringUtils;

public class F7Utils {
    /**
     * 状态
     */
    public static final String STAUTS = "status";
    /**
     * 是否启用
     */
    public static final String ENABLE = "enable";

    /**
     * 搜索未禁用的数据
     */
    public static QFilter getEnableFilter() {
        // Compares the enable field with the string "1", the same code EnableStatusEnum uses for
        // ENABLE.
        return new QFilter(ENABLE, "=", "1");
    }

    /**
     * 搜索已审核且未禁用的数据
     **/
    public static QFilter getCommonStatusFilter() {
        // Starts with status = "C", calls and() on this same object for enable = "1", then returns
        // that object.
        QFilter fs = new QFilter(STAUTS, "=", "C");
        fs.and(ENABLE, "=", "1");
        return fs;
    }

    /**
     * 获取selects字符串
     *
     * @param cols 是参数名,不是参数值
     */
    public static String getSelectCols(List<String> cols) {
        // A null list gives null, an empty list gives "", and ["number", "name"] gives
        // "number,name"; entries are neither trimmed nor deduplicated.
        if (cols == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0, len = cols.size(); i < len; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(cols.get(i));
        }

        return sb.toString();
    }

    /**
     * 获取selects字符串
     *
     * @param cols 是参数名,不是参数值
     */
    public static String getSelectCols(String... cols) {
        // A call with no arguments passes an empty array and returns ""; only an explicit null
        // array returns null.
        if (cols == null) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cols.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(cols[i]);
        }

        return sb.toString();
    }

    /**
     * 在原有select的基础上添加selects字段
     *
     * @param cols 是参数名,不是参数值
     */
    public static String appendSelectCols(String existCols, String... cols) {
        // With existCols "id" and cols "number", "name" the result is "id,number,name"; an empty
        // existCols returns the new part alone, possibly null.
        String selects = getSelectCols(cols);
        if (StringUtils.isEmpty(existCols)) {
            return selects;
        }
        if (StringUtils.isEmpty(selects)) {
            return existCols;
        }

        return existCols + "," + selects;
    }

    /**
     * 添加一个过滤条件
     */
    public static void addF7Filter(BeforeF7SelectEvent evt, QFilter qFilter) {
        getFilter(evt).setFilter(qFilter);
    }

    /**
     * 添加多个过滤条件
     */
    public static void addF7Filter(BeforeF7SelectEvent evt, List<QFilter> qFilters) {
        getFilter(evt).setQFilters(qFilters);
    }

    /**
     * 获取过滤列表
     *
     * @return ListFilterParameter
     */
    public static ListFilterParameter getFilter(BeforeF7SelectEvent evt) {
        // The cast requires a ListShowParameter; any other show parameter throws
        // ClassCastException, and so do both addF7Filter overloads.
        return ((ListShowParameter) evt.getFormShowParameter()).getListFilterParameter();
    }

}
