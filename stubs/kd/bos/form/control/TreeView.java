// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.form.control;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import kd.bos.entity.tree.TreeNode;

/**
 * Stand-in for the host platform's TreeView control: keeps the checked and focused nodes, draws
 * nothing, and hands a lazy tree's request for children to the listener the page code set.
 */
public class TreeView {

    private final String key;

    private final TreeState treeState = new TreeState();

    private BiConsumer<String, String> queryChildrenListener;

    public TreeView(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public TreeState getTreeState() {
        return treeState;
    }

    public void checkNode(TreeNode node) {
        if (!treeState.selectedNodeId.contains(node.getId())) {
            treeState.selectedNodeId.add(node.getId());
        }
    }

    public void uncheckNodes(List<String> nodeIds) {
        treeState.selectedNodeId.removeAll(new ArrayList<>(nodeIds));
    }

    public void focusNode(TreeNode node) {
        treeState.focusNodeId = node.getId();
    }

    public void treeNodeClick(String parentId, String nodeId) {
        treeState.focusNodeId = nodeId;
    }

    public void expand(String nodeId) {
        // nothing is drawn by the stand-in
    }

    /** Sets the page code's listener that loads the children of (parentId, nodeId) into the tree. */
    public void setQueryChildrenListener(BiConsumer<String, String> queryChildrenListener) {
        this.queryChildrenListener = queryChildrenListener;
    }

    public void queryTreeNodeChildren(String parentId, String nodeId) {
        if (queryChildrenListener != null) {
            queryChildrenListener.accept(parentId, nodeId);
        }
    }

    /**
     * The checked node ids and the focused node id of a TreeView.
     */
    public static class TreeState {

        private final List<String> selectedNodeId = new ArrayList<>();

        private String focusNodeId;

        public List<String> getSelectedNodeId() {
            return selectedNodeId;
        }

        public String getFocusNodeId() {
            return focusNodeId;
        }
    }
}
