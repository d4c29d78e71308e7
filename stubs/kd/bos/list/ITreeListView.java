// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.list;

import kd.bos.entity.datamodel.ITreeModel;

/**
 * Stand-in for the host platform's ITreeListView: the tree part of a list page.
 */
public interface ITreeListView {

    ITreeModel getTreeModel();
}
