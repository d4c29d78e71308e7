// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.mvc.list;

import java.util.HashMap;
import java.util.Map;

import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.list.ITreeListView;

/**
 * Stand-in for the host platform's ListView: a list page with its own page cache and a tree
 * model; it draws nothing, and keeps the last tip shown.
 */
public class ListView implements IFormView {

    private final Map<String, String> cache = new HashMap<>();

    private final IPageCache pageCache = new IPageCache() {
        public String get(String key) {
            return cache.get(key);
        }

        public void put(String key, String value) {
            cache.put(key, value);
        }

        public void remove(String key) {
            cache.remove(key);
        }
    };

    private final ITreeModel treeModel = new ITreeModel() {
        private TreeNode root;

        private Object currentNodeId;

        public TreeNode getRoot() {
            return root;
        }

        public void setRoot(TreeNode root) {
            this.root = root;
        }

        public Object getCurrentNodeId() {
            return currentNodeId;
        }

        public void setCurrentNodeId(Object currentNodeId) {
            this.currentNodeId = currentNodeId;
        }
    };

    private String tipNotification;

    public IPageCache getPageCache() {
        return pageCache;
    }

    public void showTipNotification(String tip) {
        this.tipNotification = tip;
    }

    /** The last tip shown on the page. */
    public String getTipNotification() {
        return tipNotification;
    }

    public ITreeListView getTreeListView() {
        return () -> treeModel;
    }
}
