/*
 * Finds classification nodes whose name or number contains the search text and reveals them one at
 * a time in a lazily loaded tree view. The public searchFromLazyOrgTree queries matching records
 * for the chosen standard: material groups when the tree key is "materialclasstree", item classes
 * otherwise. It keeps the pending matches as JSON in the page cache, and each call with the same
 * text takes the next match. To show a match whose branch is not loaded yet, it loads and expands
 * each ancestor level from the top, skipping matches that still cannot be found along with their
 * descendants. When no matches remain, the cached search state is cleared and focus returns to the
 * root.
 */
package kd.bd.gmc.common.util;

import java.util.ArrayList;
import java.util.List;

import kd.bd.gmc.common.pagemodel.ClassTreeSearchParam;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.control.TreeView;
import kd.bos.list.ITreeListView;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * 实现分类管理页面的搜索功能
 *
 */
public class ClassTreeUtils {

    /**
     * 根据id获取树节点
     *
     * @param nodeId    树节点id
     * @param treeModel 树模型
     * @return 树节点
     */
    public static TreeNode getNode(Object nodeId, ITreeModel treeModel) {
        // A null model yields null rather than an exception, so callers must expect a null node in
        // either case.
        if (treeModel == null) {
            return null;
        }
        TreeNode rootNode = treeModel.getRoot();
        return getNode(rootNode, nodeId);
    }

    /**
     * 从rootNode中获取nodeId对应的树节点
     *
     * @param rootNode 待获取树的根节点
     * @param nodeId   节点 id
     * @return rootNode 中获取nodeId对应的树节点
     */
    public static TreeNode getNode(TreeNode rootNode, Object nodeId) {
        // Returns null for a null root or a blank id; otherwise the id is converted with
        // String.valueOf before the lookup, so a numeric id is searched as its decimal text.
        if (rootNode == null || StringUtils.isBlank(nodeId)) {
            return null;
        }
        return rootNode.getTreeNode(String.valueOf(nodeId), 20);
    }

    /**
     * 搜索tree数据,过滤方式为从根节点遍历.
     *
     * @param treeSearchParam 搜索参数
     */
    public static void searchFromLazyOrgTree(ClassTreeSearchParam treeSearchParam) {
        // A missing parameter or blank text does nothing, leaving both the tree and the cache
        // untouched.
        if (treeSearchParam == null) {
            return;
        }
        String searchText = treeSearchParam.getSearchText();
        if (StringUtils.isBlank(searchText)) {
            return;
        }
        IFormView formView = treeSearchParam.getFormView();
        // 基本信息
        long standardId = treeSearchParam.getStandardId();
        // A zero standard id means none is chosen, so the user gets a tip and no query runs.
        if (standardId == 0) {
            formView.showTipNotification(ResManager.loadKDString("分类标准不能为空，请修改。", "ClassTreeUtils_0", "bd-gmc-common"));
            return;
        }
        List<TreeNode> treeNodes = new ArrayList<>(16);
        // 从缓存中获取上次搜索的分类标准
        IPageCache pageCache = treeSearchParam.getPageCache();
        String oldStandardId = pageCache.get(ClassTreeSearchParam.CACHE_KEY_OLD_VIEW_SCHEMA);
        // The stored standard is written from a long at the next step, so parsing it back
        // succeeds. A different standard makes every cached entry stale, including the stored
        // text, so the text comparison below then forces a fresh query.
        if (StringUtils.isNotEmpty(oldStandardId) && standardId != Long.parseLong(oldStandardId)) {
            //  如果切换分类标准后,需要清空所有缓存
            ClassTreeUtils.removeAllSearchTreeNodeCache(pageCache);
        }
        pageCache.put(ClassTreeSearchParam.CACHE_KEY_OLD_VIEW_SCHEMA, String.valueOf(standardId));
        String oldSearchText = pageCache.get(ClassTreeSearchParam.CACHE_KEY_OLD_SEARCH_TEXT);
        // The new text is stored before the comparison so the next call sees it; finishSearch
        // removes it again when nothing is found, so repeating a fruitless search reruns the
        // query.
        pageCache.put(ClassTreeSearchParam.CACHE_KEY_OLD_SEARCH_TEXT, searchText);
        if (searchText.equals(oldSearchText)) {
            //  相同，则取出data集合
            String searchNodesCache = pageCache.get(ClassTreeSearchParam.CACHE_KEY_SEARCH_NODES);
            if (StringUtils.isNotBlank(searchNodesCache)) {
                // Same text as last time: the search continues with the matches left over from the
                // previous call, whose first entry was already shown and removed.
                treeNodes = SerializationUtils.fromJsonStringToList(searchNodesCache, TreeNode.class);
            }
        } else {
            //   重新输入关键字，搜索树节点
            ClassTreeUtils.removeLoopSearchTreeNodeCache(pageCache);
            // New text: the leftover list is dropped and the query rerun; results come back
            // ordered by level, number and long number.
            treeNodes = ClassTreeUtils.searchTreeNode(treeSearchParam);
            // When there are no matches, finishSearch clears the cache, returns focus to the root
            // and reports true, so nothing more happens.
            if (ClassTreeUtils.finishSearch(treeSearchParam, treeNodes, true)) {
                return;
            }
            // Stores the match count so the private overload can recognise the first locate of
            // this search, when the remaining count still equals the total.
            pageCache.put(ClassTreeSearchParam.CACHE_KEY_RESULT_TOTAL, Integer.toString(treeNodes.size()));
        }
        // The cached list may be empty once every match has been shown; that ends the cycle
        // instead of locating a node.
        if (CollectionUtils.isEmpty(treeNodes)) {
            finishSearch(treeSearchParam, treeNodes, false);
        } else {
            searchFromLazyOrgTree(treeSearchParam, treeNodes);
        }
    }

    /**
     * 展开指定节点的父节点.
     *
     * @param treeSearchParam 搜索参数
     * @param nodeId          指定节点 id
     * @param loopController  已处理过的节点 id 集合,防止重复展开
     */
    private static void expandParentNode(ClassTreeSearchParam treeSearchParam, String nodeId, List<String> loopController) {
        if (treeSearchParam == null || StringUtils.isBlank(nodeId)) {
            return;
        }
        // loopController records visited ids, so a parent chain that loops back can never recurse
        // forever; a null list disables expansion entirely.
        if (loopController == null || loopController.contains(nodeId)) {
            return;
        }
        TreeNode rootNode = treeSearchParam.getRootNode();
        if (rootNode == null) {
            return;
        }
        loopController.add(nodeId);
        TreeNode treeNode = getNode(rootNode, nodeId);
        // Climbing stops at the first ancestor that is already expanded or not present in the
        // loaded tree; otherwise the ancestor is expanded in the view, marked in the model, and
        // the method recurses to its parent.
        if (treeNode != null && !treeNode.isExpend()) {
            treeSearchParam.getTreeView().expand(nodeId);
            treeNode.setExpend(true);
            expandParentNode(treeSearchParam, treeNode.getParentid(), loopController);
        }
    }

    /**
     * 搜索tree数据,过滤方式为从根节点遍历.
     *
     * @param treeSearchParam 搜索参数
     * @param treeNodes       搜索出来的树节点根据层级排序的集合
     */
    private static void searchFromLazyOrgTree(ClassTreeSearchParam treeSearchParam, List<TreeNode> treeNodes) {
        IPageCache pageCache = treeSearchParam.getPageCache();
        String resultTotal = pageCache.get(ClassTreeSearchParam.CACHE_KEY_RESULT_TOTAL);
        // 剩余节点数与搜索结果总数一致,说明是本次搜索的首次定位.
        boolean firstTimeCheck = StringUtils.isNotBlank(resultTotal)
                && Integer.parseInt(resultTotal) == treeNodes.size();
        // 清除节点上已被选中的状态.
        TreeView treeView = treeSearchParam.getTreeView();
        // Unchecks whatever the previous step selected, so only the current match stays checked.
        treeView.uncheckNodes(treeView.getTreeState().getSelectedNodeId());
        // Returns the first match that can be made visible, after its ancestors have been loaded
        // and expanded and any unreachable matches have been dropped from treeNodes.
        TreeNode node = searchExistsNodeFromLazyOrgTree(treeSearchParam, treeNodes);
        if (node == null) {
            // A null node only comes back once treeNodes has been emptied, so finishSearch always
            // resets to the root here.
            finishSearch(treeSearchParam, treeNodes, firstTimeCheck);
        } else {
            // The root is expanded first so that the ancestor chain opened below it is visible
            // from the top.
            treeView.expand(treeSearchParam.getRootNode().getId());
            if (treeSearchParam.isClickNode()) {
                // Clicking the node makes the page react as it would to a user click; this happens
                // only when the parameter asks for it.
                treeView.treeNodeClick(node.getParentid(), node.getId());
            }
            // 设置节点为被选中状态
            treeView.checkNode(node);
            // 聚焦节点
            focusNodeAfterSearch(treeSearchParam, node);
            if (treeNodes != null && !treeNodes.isEmpty()) {
                // Removes the match just shown; the list stays in level order, so the next call
                // with the same text moves on to the next match.
                treeNodes.remove(0);
            }
        }
        // Saves the remaining matches as JSON for the next call; an empty list is stored once the
        // search is exhausted.
        pageCache.put(ClassTreeSearchParam.CACHE_KEY_SEARCH_NODES, SerializationUtils.toJsonString(treeNodes));
    }

    /**
     * 搜索后聚焦到指定节点.
     *
     * @param treeSearchParam 搜索参数
     * @param node            指定的节点
     */
    private static void focusNodeAfterSearch(ClassTreeSearchParam treeSearchParam, TreeNode node) {
        // 聚焦节点
        treeSearchParam.getTreeView().focusNode(node);
        // 列表视图下同步设置树形列表的当前节点.
        IFormView formView = treeSearchParam.getFormView();
        // Only a list page has a tree list model to keep in step; in other views only the tree
        // control gets focus.
        if (formView instanceof ListView) {
            ITreeListView treeListView = ((ListView) formView).getTreeListView();
            treeListView.getTreeModel().setCurrentNodeId(node.getId());
        }
    }

    /**
     * 树节点集合为空时结束此次搜索,并回到根节点.
     *
     * @param treeSearchParam 搜索参数
     * @param treeNodes       搜索出来的树节点根据层级排序的集合
     * @param noResult        是否没有搜索结果
     * @return true: 已结束搜索, false: 没有做任何操作
     */
    private static boolean finishSearch(ClassTreeSearchParam treeSearchParam, List<TreeNode> treeNodes,
                                        boolean noResult) {
        // A non-empty list means matches remain, so nothing is reset and false tells the caller to
        // carry on.
        if (!CollectionUtils.isEmpty(treeNodes)) {
            return false;
        }
        // Clearing both the stored list and the stored text makes the next search query again,
        // even with the same text.
        treeSearchParam.getPageCache().put(ClassTreeSearchParam.CACHE_KEY_SEARCH_NODES, "");
        treeSearchParam.getPageCache().remove(ClassTreeSearchParam.CACHE_KEY_OLD_SEARCH_TEXT);
        TreeView treeView = treeSearchParam.getTreeView();
        TreeNode rootNode = treeSearchParam.getRootNode();
        // 当前聚焦节点不是根节点时才切换到根节点.(避免重复调用方法加载数据)
        if (!rootNode.getId().equals(treeView.getTreeState().getFocusNodeId())) {
            treeView.uncheckNodes(treeView.getTreeState().getSelectedNodeId());
            treeView.treeNodeClick(rootNode.getParentid(), rootNode.getId());
            focusNodeAfterSearch(treeSearchParam, rootNode);
        }
        // Returns true even when focus was already on the root, because the cache reset above
        // always happens.
        return true;
    }

    /**
     * 逐层搜索tree数据,过滤方式为从根节点遍历.
     *
     * @param treeSearchParam 搜索参数
     * @param treeNodes       搜索出来的树节点根据层级排序的集合
     * @return 检查过的树节点
     */
    private static TreeNode searchExistsNodeFromLazyOrgTree(ClassTreeSearchParam treeSearchParam, List<TreeNode> treeNodes) {
        // An empty or null list ends the recursion with null.
        if (CollectionUtils.isEmpty(treeNodes)) {
            return null;
        }
        TreeNode node = treeNodes.get(0);
        String parentId = node.getParentid();
        // 父节点上的子节点是否包含此节点.
        TreeNode parentNode = ClassTreeUtils.getNode(treeSearchParam.getRootNode(), parentId);
        // If the parent is loaded and already lists the node as a child, expanding the ancestors
        // is enough; otherwise the branch must be fetched level by level.
        if (!isChildNode(parentNode, node)) {
            // 父节点上的子节点不包含此节点,则遍历所有父节点展开并且加载树节点.
            String treeKey = treeSearchParam.getTreeView().getKey();
            // The tree key selects which classification entity supplies the ancestor records.
            if ("materialclasstree".equals(treeKey)) {
                queryMaterialClassTreeNodeWithParent(treeSearchParam, node);
            } else {
                queryItemClassTreeNodeWithParent(treeSearchParam, node);
            }
        } else {
            List<String> loopController = new ArrayList<>();
            expandParentNode(treeSearchParam, parentId, loopController);
        }
        // 再次获取,判断是否获取到了
        node = ClassTreeUtils.getNode(treeSearchParam.getRootNode(), node.getId());
        if (node == null) {
            TreeNode removeNode = treeNodes.remove(0);
            // Descendants are recognised by their long number prefix with the separator appended.
            // For a removed 01!02, the entry 01!02!03 is dropped but 01!020 is kept.
            String subNodeLongNumber = removeNode.getLongNumber() + '!';
            List<TreeNode> removeSubNodes = new ArrayList<>(treeNodes.size());
            for (TreeNode subNode : treeNodes) {
                // 移除掉查询出来的所有子节点,不然这些子节点加载完成后都会调用树节点点击方法.
                if (subNode.getLongNumber() != null && subNode.getLongNumber().startsWith(subNodeLongNumber)) {
                    removeSubNodes.add(subNode);
                }
            }
            treeNodes.removeAll(removeSubNodes);
            // Tries the next match; each pass removes at least one entry, so the recursion ends
            // when the list runs out.
            return searchExistsNodeFromLazyOrgTree(treeSearchParam, treeNodes);
        }
        return node;
    }

    /**
     * 判断树节点的子节点是否包含指定节点.
     *
     * @param parentNode 指定的父节点
     * @param node       指定的树节点
     * @return true: 树节点的子节点包含指定节点, false: 树节点的子节点不包含指定节点
     */
    private static boolean isChildNode(TreeNode parentNode, TreeNode node) {
        // Only direct children already loaded under the parent count; a null parent, as when the
        // parent is not loaded, gives false.
        if (parentNode == null || CollectionUtils.isEmpty(parentNode.getChildren())) {
            return false;
        }
        for (TreeNode child : parentNode.getChildren()) {
            if (node.getId().equals(child.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按名称或编码搜索分类节点
     *
     * @param treeSearchParam 搜索参数
     * @return 树节点
     */
    private static List<TreeNode> searchTreeNode(ClassTreeSearchParam treeSearchParam) {
        List<TreeNode> treeNodes = new ArrayList<>();
        QFilter filter = null;
        String searchText = treeSearchParam.getSearchText();
        String treeKey = treeSearchParam.getTreeView().getKey();
        DynamicObjectCollection classDynObjColl;
        // Both branches use the same name-or-number substring filter; only the queried entity
        // differs.
        if ("materialclasstree".equals(treeKey)) {
            filter = new QFilter("name", "like",
                    "%" + searchText + "%");
            filter = filter.or(new QFilter("number", "like",
                    "%" + searchText + "%"));
            classDynObjColl = queryMaterialClassDynColl(treeSearchParam, filter);
        } else {
            filter = new QFilter("name", "like",
                    "%" + searchText + "%");
            filter = filter.or(new QFilter("number", "like",
                    "%" + searchText + "%"));
            classDynObjColl = queryItemClassDynColl(treeSearchParam, filter);
        }
        // isNull treats a null or empty collection as no results, which gives an empty list.
        if (!CommonUtils.isNull(classDynObjColl)) {
            TreeNode treeNode;
            String classId;
            for (DynamicObject classDynObj : classDynObjColl) {
                classId = classDynObj.getString("id");
                // Builds a detached TreeNode from each record, keeping the parent id and long
                // number so later steps can locate ancestors and descendants.
                treeNode = new TreeNode(classDynObj.getString("parent"), classId, classDynObj.getString("name"));
                // 展开节点
                treeNode.setExpend(true);
                treeNode.setLongNumber(classDynObj.getString("longnumber"));
                treeNodes.add(treeNode);
            }
        }
        return treeNodes;
    }

    /**
     * 先获取父父节点的子节点,再逐层加载父节点,直到目标节点的父节点
     *
     * @param treeSearchParam 搜索参数
     * @param node            目标节点
     */
    private static void queryMaterialClassTreeNodeWithParent(ClassTreeSearchParam treeSearchParam,
                                                             TreeNode node) {
        TreeView treeView = treeSearchParam.getTreeView();
        List<String> longNumList = getParentNumbers(treeSearchParam, node);
        // An empty list means there are no ancestors to load, as for a single-segment long number,
        // so nothing is fetched.
        if (longNumList.isEmpty()) {
            return;
        }
        // 查询所有父节点
        QFilter filter = new QFilter("number", "in", longNumList);
        // The query sorts by level, so the loop below visits the ancestors from the top down.
        DynamicObjectCollection materialClassDynObjColl = queryMaterialClassDynColl(treeSearchParam, filter);
        TreeNode parentNode = treeSearchParam.getRootNode();
        // 逐层从父节点开始加载子节点，并展开节点
        for (DynamicObject materialClassDynObj : materialClassDynObjColl) {
            String materialClassId = materialClassDynObj.getString("id");
            // Each lookup searches only below the previous ancestor; once one is missing,
            // parentNode stays null and every deeper level gets its children loaded.
            parentNode = getNode(parentNode, materialClassId);
            // Children are fetched when the ancestor is not loaded, has no loaded children, or is
            // the target's direct parent, so the target itself is loaded before the final lookup.
            if (parentNode == null || parentNode.getChildren() == null || parentNode.getChildren().isEmpty() ||
                    node.getParentid().equals(materialClassId)) {
                String parentId = materialClassDynObj.getString("parent");
                treeView.queryTreeNodeChildren(parentId, materialClassId);
            }
            // Every ancestor is expanded, whether or not its children were fetched.
            treeView.expand(materialClassId);
        }
    }

    /**
     * 获取物料分类数据
     *
     * @param treeSearchParam 搜索参数
     * @param filter          构造的过滤条件
     * @return 物料分类数据
     */
    private static DynamicObjectCollection queryMaterialClassDynColl(ClassTreeSearchParam treeSearchParam,
                                                                     QFilter filter) {
        String selectFields = String.join(",", "id", "longnumber", "parent", "name", "isleaf");
        // Restricts the caller's filter to the current classification standard.
        filter = filter.and(new QFilter("standard", "=", Long.valueOf(treeSearchParam.getStandardId())));
        // Sorting by level first returns the shallowest records first; both the top-down ancestor
        // loading and the one-by-one display order rely on this.
        String sortFields = String.join(",", "level", "number", "longnumber");
        return QueryServiceHelper.query("bd_materialgroup", selectFields, filter.toArray(), sortFields);
    }

    /**
     * 先获取父父节点的子节点,再逐层加载父节点,直到目标节点的父节点
     *
     * @param treeSearchParam 搜索参数
     * @param node            目标节点
     */
    private static void queryItemClassTreeNodeWithParent(ClassTreeSearchParam treeSearchParam,
                                                         TreeNode node) {
        TreeView treeView = treeSearchParam.getTreeView();
        List<String> longNumList = getParentNumbers(treeSearchParam, node);
        if (longNumList.isEmpty()) {
            return;
        }
        // 查询所有父节点
        QFilter filter = new QFilter("number", "in", longNumList);
        // Uses the same top-down walk as the material branch, over item class records.
        DynamicObjectCollection itemClassDynObjColl = queryItemClassDynColl(treeSearchParam, filter);
        TreeNode parentNode = treeSearchParam.getRootNode();
        // 逐层从父节点开始加载子节点，并展开节点
        for (DynamicObject itemClassDynObj : itemClassDynObjColl) {
            String itemClassId = itemClassDynObj.getString("id");
            parentNode = getNode(parentNode, itemClassId);
            if (parentNode == null || parentNode.getChildren() == null || parentNode.getChildren().isEmpty() ||
                    node.getParentid().equals(itemClassId)) {
                String parentId = itemClassDynObj.getString("parent");
                treeView.queryTreeNodeChildren(parentId, itemClassId);
            }
            treeView.expand(itemClassId);
        }
    }

    /**
     * 获取物品分类数据
     *
     * @param treeSearchParam 搜索参数
     * @param filter          构造的过滤条件
     * @return 物品分类数据
     */
    private static DynamicObjectCollection queryItemClassDynColl(ClassTreeSearchParam treeSearchParam,
                                                                 QFilter filter) {
        String selectFields = String.join(",", "id", "longnumber", "parent", "name", "isleaf");
        // Applies the same standard restriction and level ordering as the material query, against
        // the item class entity.
        filter = filter.and(new QFilter("standard", "=", Long.valueOf(treeSearchParam.getStandardId())));
        String sortFields = String.join(",", "level", "number", "longnumber");
        return QueryServiceHelper.query("mdr_item_class", selectFields, filter.toArray(), sortFields);
    }

    /**
     * 获取在目标节点之前的所有父节点集合
     *
     * @param treeSearchParam 搜索参数
     * @param node            目标节点
     * @return 所有父节点集合
     */
    private static List<String> getParentNumbers(ClassTreeSearchParam treeSearchParam, TreeNode node) {
        List<String> longNumList = new ArrayList<>();
        // 最后一个是本身编码
        String longNumber = node.getLongNumber();
        if (StringUtils.isNotBlank(longNumber)) {
            String[] numbers = longNumber.split("!");
            // Splits the long number on '!' and drops the last segment, which is the node's own
            // number; the first segment is also dropped unless the parent is the root. For
            // 01!02!03 under a non-root parent the result is [02]; under the root it would be [01,
            // 02].
            for (int i = treeSearchParam.getRootNode().getId().equals(node.getParentid()) ? 0 : 1; i < numbers.length - 1; i++) {
                longNumList.add(numbers[i]);
            }
        }
        return longNumList;
    }

    /**
     * 移除所有搜索相关的缓存
     *
     * @param pageCache 页面缓存
     */
    private static void removeAllSearchTreeNodeCache(IPageCache pageCache) {
        // Used when the standard changes; the stored standard is cleared too and is rewritten
        // right afterwards.
        pageCache.remove(ClassTreeSearchParam.CACHE_KEY_SEARCH_NODES);
        pageCache.remove(ClassTreeSearchParam.CACHE_KEY_OLD_SEARCH_TEXT);
        pageCache.remove(ClassTreeSearchParam.CACHE_KEY_OLD_VIEW_SCHEMA);
        pageCache.remove(ClassTreeSearchParam.CACHE_KEY_RESULT_TOTAL);
    }

    /**
     * 移除循环搜索的缓存
     *
     * @param pageCache 页面缓存
     */
    private static void removeLoopSearchTreeNodeCache(IPageCache pageCache) {
        // Only the leftover match list is removed; the stored text and total are overwritten by
        // the new search.
        pageCache.remove(ClassTreeSearchParam.CACHE_KEY_SEARCH_NODES);
    }

}
