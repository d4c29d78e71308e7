// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.servicehelper.basedata;

import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's base-data control plugin: an extra org filter of an entity.
 */
public interface IBaseDataCtrlPlugin {

    QFilter getExtendOrgQFilter();
}
