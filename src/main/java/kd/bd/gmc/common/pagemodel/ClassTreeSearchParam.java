/*
 * Bundles the inputs for a classification-tree search: search text, form view, tree control,
 * classification standard id and a click flag. It also reads the root node back from the page
 * cache as JSON. The page cache is taken from the view once, in the constructor, and is used after
 * that.
 */
package kd.bd.gmc.common.pagemodel;

import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.TreeView;

/**
 * 分类树搜索的参数类
 */
public class ClassTreeSearchParam {
    /**
     * These are fixed key strings; getRootNode reads only the caller-supplied rootNodeCacheKey,
     * not any of them.
     */
    public static final String CACHE_KEY_SEARCH_NODES = "_searchNodes";

    public static final String CACHE_KEY_OLD_SEARCH_TEXT = "_oldSearchText";

    public static final String CACHE_KEY_OLD_VIEW_SCHEMA = "_oldSearchViewSchema";

    public static final String CACHE_KEY_PARENTID = "_parentIdCacheKey";

    public static final String CACHE_KEY_RESULT_TOTAL = "_resultTotalCacheKey";

    /**
     * 搜索文本
     */
    private String searchText;

    /**
     * 视图
     */
    private IFormView formView;

    /**
     * 树控件
     */
    private TreeView treeView;

    /**
     * 根节点cachekey
     */
    private String rootNodeCacheKey;

    /**
     * 当前分类标准
     */
    private long standardId;

    /**
     * 是否为搜索点击树节点
     */
    private boolean clickNode;

    /**
     * 操作缓存
     */
    private IPageCache pageCache;

    /**
     * formView must be non-null, because its page cache is fetched here; clickNode keeps the
     * boolean default false until setClickNode is called.
     */
    public ClassTreeSearchParam(String searchText, IFormView formView, TreeView treeView, String rootNodeCacheKey,
        long standardId) {
        this.searchText = searchText;
        this.formView = formView;
        this.treeView = treeView;
        this.rootNodeCacheKey = rootNodeCacheKey;
        this.pageCache = formView.getPageCache();
        this.standardId = standardId;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public IFormView getFormView() {
        return formView;
    }

    /**
     * Replacing the view leaves pageCache pointing at the cache of the view passed to the
     * constructor; call setPageCache as well when the cache should follow the new view.
     */
    public void setFormView(IFormView formView) {
        this.formView = formView;
    }

    public TreeView getTreeView() {
        return treeView;
    }

    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }

    public String getRootNodeCacheKey() {
        return rootNodeCacheKey;
    }

    public void setRootNodeCacheKey(String rootNodeCacheKey) {
        this.rootNodeCacheKey = rootNodeCacheKey;
    }

    public TreeNode getRootNode() {
        // A blank key or a blank cached string both give null. Otherwise the JSON is parsed into a
        // new TreeNode on every call, so changes to the returned node stay out of the cache unless
        // they are written back.
        if (StringUtils.isBlank(rootNodeCacheKey)) {
            return null;
        }

        String rootNodeCache = getPageCache().get(rootNodeCacheKey);
        if (StringUtils.isNotBlank(rootNodeCache)) {
            return SerializationUtils.fromJsonString(rootNodeCache, TreeNode.class);
        }

        return null;
    }

    public long getStandardId() {
        return standardId;
    }

    public void setStandardId(long standardId) {
        this.standardId = standardId;
    }

    public boolean isClickNode() {
        return clickNode;
    }

    public void setClickNode(boolean clickNode) {
        this.clickNode = clickNode;
    }

    public IPageCache getPageCache() {
        return pageCache;
    }

    public void setPageCache(IPageCache pageCache) {
        this.pageCache = pageCache;
    }

}
