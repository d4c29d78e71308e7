// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.list;

import kd.bos.form.FormShowParameter;

/**
 * Stand-in for the host platform's ListShowParameter: how a list page is shown, with its filters.
 */
public class ListShowParameter extends FormShowParameter {

    private final ListFilterParameter listFilterParameter = new ListFilterParameter();

    public ListFilterParameter getListFilterParameter() {
        return listFilterParameter;
    }
}
