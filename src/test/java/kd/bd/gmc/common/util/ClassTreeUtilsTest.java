/*
 * Saves a class tree in the store and opens a list page whose cache holds the serialized root with
 * only its first level loaded. A listener loads deeper children into that cached JSON on demand.
 * Each test drives searchFromLazyOrgTree with a ClassTreeSearchParam and checks the tree view's
 * focus and checked nodes and the list tree model's current node. Repeating the same text steps
 * through the matches, and the last search text is kept in the page cache under
 * CACHE_KEY_OLD_SEARCH_TEXT.
 */
package kd.bd.gmc.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bd.gmc.common.TestRows;
import kd.bd.gmc.common.pagemodel.BdItemclassView;
import kd.bd.gmc.common.pagemodel.ClassTreeSearchParam;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.datamodel.ITreeModel;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.control.TreeView;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;

class ClassTreeUtilsTest {

    /**
     * The page cache key shared by the listener and ClassTreeSearchParam.
     */
    private static final String ROOT_KEY = "rootNode";

    private static final long STANDARD = 100L;

    /**
     * JUnit 5 makes a new test instance per test by default, so each test gets its own page and
     * cache.
     */
    private final ListView page = new ListView();

    private TreeView treeView;

    /**
     * The classes of standard 100: root R (1) over 饮料 01 (2) and 食品 02 (3), and 果汁饮料 0101 (4)
     * under 01. 饮料X (5) lies in standard 200. The page has loaded the root and its children.
     */
    private void openTreePage(String entityName, String treeKey) {
        ORM.create().clear();
        DynamicObject root = saveClass(entityName, 1L, "R", "全部", null, STANDARD);
        DynamicObject drinks = saveClass(entityName, 2L, "01", "饮料", root, STANDARD);
        saveClass(entityName, 3L, "02", "食品", root, STANDARD);
        saveClass(entityName, 4L, "0101", "果汁饮料", drinks, STANDARD);
        // 饮料X contains 饮料 but belongs to standard 200, so searches in standard 100 must not match
        // it.
        saveClass(entityName, 5L, "03", "饮料X", root, 200L);

        TreeNode rootNode = new TreeNode(null, "1", "全部");
        // Only the root's children are cached. 果汁饮料 (4) stays unknown to the page until node 2 is
        // expanded through the listener.
        rootNode.setChildren(children(entityName, "1"));
        page.getPageCache().put(ROOT_KEY, SerializationUtils.toJsonString(rootNode));
        treeView = new TreeView(treeKey);
        treeView.setQueryChildrenListener((parentId, nodeId) -> {
            TreeNode cachedRoot = SerializationUtils.fromJsonString(page.getPageCache().get(ROOT_KEY), TreeNode.class);
            // The child list replaces whatever the node had, and the JSON is written back because
            // the cache keeps only the string.
            cachedRoot.getTreeNode(nodeId, 20).setChildren(children(entityName, nodeId));
            page.getPageCache().put(ROOT_KEY, SerializationUtils.toJsonString(cachedRoot));
        });
    }

    private static DynamicObject saveClass(String entityName, long id, String number, String name,
            DynamicObject parent, long standard) {
        // A child's longnumber extends its parent's with "!", and level counts the parts. 0101
        // gets "R!01!0101" and level 3.
        String longNumber = parent == null ? number : parent.getString("longnumber") + "!" + number;
        return TestRows.save(entityName, "id", id, "number", number, "name", name, "standard", standard,
                "level", longNumber.split("!").length, "parent", parent, "longnumber", longNumber);
    }

    /** What the page loads under a node: the node's child classes of the standard. */
    private static List<TreeNode> children(String entityName, String parentId) {
        List<TreeNode> children = new ArrayList<>();
        for (DynamicObject row : QueryServiceHelper.query(entityName, "id,name",
                new QFilter("parent", "=", parentId).toArray(), "number")) {
            children.add(new TreeNode(parentId, row.getString("id"), row.getString("name")));
        }
        return children;
    }

    private void search(String text, long standardId) {
        ClassTreeUtils.searchFromLazyOrgTree(new ClassTreeSearchParam(text, page, treeView, ROOT_KEY, standardId));
    }

    private void assertFocus(String nodeId, List<String> checked) {
        assertEquals(nodeId, treeView.getTreeState().getFocusNodeId());
        assertEquals(checked, treeView.getTreeState().getSelectedNodeId());
        // Focus must reach the list's tree model as well as the tree view's state.
        assertEquals(nodeId, page.getTreeListView().getTreeModel().getCurrentNodeId());
    }

    @BeforeEach
    void openItemClassPage() {
        openTreePage("mdr_item_class", BdItemclassView.CONTROL_ITEMCLASSVIEWTREE);
    }

    @Test
    void searchFocusesTheShallowerMatchFirst() {
        search("饮料", STANDARD);
        // 饮料 matches class 2 at level 2 and class 4 at level 3. The shallower one is focused and
        // checked first.
        assertFocus("2", Arrays.asList("2"));
    }

    @Test
    void sameTextStepsToTheNextMatchLoadingItsParentThenBackToTheRoot() {
        search("饮料", STANDARD);
        // The second search with the same text moves to class 4, loading node 2's children first
        // so 4 can be shown.
        search("饮料", STANDARD);
        assertFocus("4", Arrays.asList("4"));
        // With no more matches the search returns to the root and checks nothing.
        search("饮料", STANDARD);
        assertFocus("1", Collections.emptyList());
        // Different text restarts the search. "0101" matches by number and "食品" matches class 3 by
        // name.
        search("0101", STANDARD);
        assertFocus("4", Arrays.asList("4"));
        search("食品", STANDARD);
        assertFocus("3", Arrays.asList("3"));
    }

    @Test
    void matchThatCannotBeLoadedIsSkipped() {
        // Without a listener node 2 cannot be expanded. The unreachable match 4 is skipped, so the
        // second search falls back to the root.
        treeView.setQueryChildrenListener(null);
        search("饮料", STANDARD);
        search("饮料", STANDARD);
        assertFocus("1", Collections.emptyList());
    }

    @Test
    void noStandardShowsATipAndBlankTextDoesNothing() {
        // Standard 0 stops the search with a tip, and no old search text is cached.
        search("饮料", 0L);
        assertEquals("分类标准不能为空，请修改。", page.getTipNotification());
        assertNull(page.getPageCache().get(ClassTreeSearchParam.CACHE_KEY_OLD_SEARCH_TEXT));
        // Blank text changes neither the focus nor the cached search text.
        search(" ", STANDARD);
        assertNull(treeView.getTreeState().getFocusNodeId());
        assertNull(page.getPageCache().get(ClassTreeSearchParam.CACHE_KEY_OLD_SEARCH_TEXT));
    }

    @Test
    void materialGroupTreeSearchesMaterialGroups() {
        // The material group control key makes the search read bd_materialgroup, giving the same
        // tree and the same result.
        openTreePage("bd_materialgroup", BdItemclassView.CONTROL_MATERIALCLASSTREE);
        search("果汁", STANDARD);
        assertFocus("4", Arrays.asList("4"));
    }

    @Test
    void getNodeFindsANodeThroughTheTreeModel() {
        search("饮料", STANDARD);
        search("饮料", STANDARD);
        ITreeModel treeModel = page.getTreeListView().getTreeModel();
        // After two searches the cache holds node 4, so the model's root is set from it before
        // getNode looks it up.
        treeModel.setRoot(new ClassTreeSearchParam("", page, treeView, ROOT_KEY, STANDARD).getRootNode());
        assertEquals("果汁饮料", ClassTreeUtils.getNode("4", treeModel).getText());
        // A blank id, a null model and an unknown id each give null rather than throwing.
        assertNull(ClassTreeUtils.getNode(" ", treeModel));
        assertNull(ClassTreeUtils.getNode("4", (ITreeModel) null));
        assertNull(ClassTreeUtils.getNode("9", treeModel));
    }
}
