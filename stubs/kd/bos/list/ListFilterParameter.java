// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.list;

import java.util.List;

import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's ListFilterParameter: the filters of a list page.
 */
public class ListFilterParameter {

    private QFilter filter;

    private List<QFilter> qFilters;

    public QFilter getFilter() {
        return filter;
    }

    public void setFilter(QFilter filter) {
        this.filter = filter;
    }

    public List<QFilter> getQFilters() {
        return qFilters;
    }

    public void setQFilters(List<QFilter> qFilters) {
        this.qFilters = qFilters;
    }
}
