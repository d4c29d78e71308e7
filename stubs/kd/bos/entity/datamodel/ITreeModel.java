// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.entity.datamodel;

import kd.bos.entity.tree.TreeNode;

/**
 * Stand-in for the host platform's ITreeModel: the root and the current node of a tree list.
 */
public interface ITreeModel {

    TreeNode getRoot();

    void setRoot(TreeNode root);

    Object getCurrentNodeId();

    void setCurrentNodeId(Object currentNodeId);
}
