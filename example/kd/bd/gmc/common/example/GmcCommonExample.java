/*
 * Seeds the store with materials, a unit conversion row, distribution owners for user 7, two
 * control-unit orgs and an item-class tree, then calls each library helper once and prints what it
 * gives back. Every helper reads its rows back through the ORM or query services, so main saves
 * all rows first. It also sets the user id and the all-org permission before UserUtil and
 * getAllCuOrg run. save builds and persists one row from alternating name/value pairs.
 * searchItemClassTree wires a list page, its page cache and a lazily loading tree view, then runs
 * the tree search against them.
 */
package kd.bd.gmc.common.example;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kd.bd.gmc.common.constant.OperatorConst;
import kd.bd.gmc.common.enums.EnableStatusEnum;
import kd.bd.gmc.common.enums.GoodsTypeEnum;
import kd.bd.gmc.common.f7.F7Utils;
import kd.bd.gmc.common.pagemodel.BdItemclassView;
import kd.bd.gmc.common.pagemodel.ClassTreeSearchParam;
import kd.bd.gmc.common.util.ClassTreeUtils;
import kd.bd.gmc.common.util.CommonUtils;
import kd.bd.gmc.common.util.ORMUtil;
import kd.bd.gmc.common.util.QueryUtil;
import kd.bd.gmc.common.util.UserUtil;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.entity.tree.TreeNode;
import kd.bos.form.control.TreeView;
import kd.bos.form.field.events.BeforeF7SelectEvent;
import kd.bos.list.ListShowParameter;
import kd.bos.mvc.list.ListView;
import kd.bos.orm.ORM;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * 示例：在替身平台的内存库中放入几行数据，逐个调用本库的功能并打印结果
 */
public class GmcCommonExample {

    public static void main(String[] args) {
        // 物料：两行已审核可用，一行禁用
        save("bd_material", "id", 1L, "number", "M1", "name", "可乐", "status", "C", "enable", "1", "baseunit", 100L);
        save("bd_material", "id", 2L, "number", "M2", "name", "雪碧", "status", "C", "enable", "1", "baseunit", 100L);
        // M3 is audited but has enable "0", so the F7 common status filter below drops it and
        // leaves M1 and M2.
        save("bd_material", "id", 3L, "number", "M3", "name", "芬达", "status", "C", "enable", "0", "baseunit", 100L);
        // This is the multi-unit row for material 1 with convert type "1". queryMaterialAllUnit
        // reads rows like it.
        save("bd_multimeasureunit", "materialid", 1L, "measureunitid", 101L, "converttype", "1");
        // 当前用户 7 及其分销主体，2 为默认
        RequestContext.get().setUserId("7");
        DynamicObject owner1 = save("dbd_owner", "id", 11L, "status", "C", "enable", "1");
        DynamicObject owner2 = save("dbd_owner", "id", 12L, "status", "C", "enable", "1");
        save("dbd_drp_user", "sysuser", 7L, "enable", "1", "isdefault", false, "owner", owner1);
        // Both link rows belong to user 7 and are enabled. Only the row for owner2 has isdefault
        // true.
        save("dbd_drp_user", "sysuser", 7L, "enable", "1", "isdefault", true, "owner", owner2);
        // 组织：视图 16 中的两个管控单元，用户有全部组织权限
        DynamicObject view = save("bos_org_view", "id", 16L);
        // Orgs 21 and 22 are each saved inline and referenced from a structure row that marks them
        // as control units of view 16.
        for (long id = 21; id <= 22; id++) {
            save("bos_org_structure", "view", view, "isctrlunit", true, "org", save("bos_org", "id", id, "name", "org" + id));
        }
        // The true flag grants user 7 every org, so getAllCuOrg is not cut down to a list of
        // permitted ids.
        PermissionServiceHelper.setAllPermOrgs(7L, new HasPermOrgResult(true, null));

        System.out.println("audit -> " + OperatorConst.getName(OperatorConst.OP_AUDIT));
        // The goods-type code is passed as a string. EnumsTest expects it to give COMBINEGOODS.
        System.out.println("enable 0 -> " + EnableStatusEnum.getName("0") + ", goods type -> "
                + GoodsTypeEnum.getName("870945697287898112"));
        ListShowParameter f7List = new ListShowParameter();
        // The before-select event carries the list show parameter, so addF7Filter stores the
        // common status filter on that list's filter parameter. The query below reads it back.
        F7Utils.addF7Filter(new BeforeF7SelectEvent(f7List), F7Utils.getCommonStatusFilter());
        // appendSelectCols("id", "number") gives "id,number". The F7 filter is turned into the
        // array form the query service takes.
        DynamicObjectCollection enabled = QueryServiceHelper.query("bd_material",
                F7Utils.appendSelectCols("id", "number"), f7List.getListFilterParameter().getFilter().toArray());
        System.out.println("F7 rows -> " + CommonUtils.collection2List("number", enabled));
        System.out.println("focused node -> " + searchItemClassTree("果汁"));
        // collection2Map keys the rows by number, and a later row with the same key replaces an
        // earlier one. Here M2 is unique, so the line prints id 2.
        System.out.println("id by number -> " + CommonUtils.collection2Map("number", enabled).get("M2").get("id"));
        System.out.println("orgs -> " + CommonUtils.collection2List("name", CommonUtils.getAllCuOrg("bd_material")));
        // The condition map nests field, then operator, then value. One entry here means number =
        // 'M3'.
        Map<String, Map<String, Object>> number = new HashMap<>();
        number.put("number", Collections.singletonMap("=", "M3"));
        // queryPkValueByNumber gives the id of the single matching row and 0 when there are no
        // matches or several. Here it gives 3.
        System.out.println("pk of M3 -> " + ORMUtil.queryPkValueByNumber("bd_material", number));
        // Page 2 of size 2, ordered by number, skips M1 and M2. The "list" therefore holds only
        // M3's number and name, while "count" counts all 3 rows because the filter is null.
        System.out.println("page -> " + QueryUtil.queryColsList("bd_material", new String[] { "number", "name" },
                null, "number", 2, 2));
        System.out.println("units of M1 -> " + QueryUtil.queryMaterialAllUnit(1L));
        System.out.println("owners -> " + UserUtil.getOwnerIDs() + ", default -> " + UserUtil.getDefaultOwnerID());
    }

    /**
     * Arguments must alternate a String name and its value. An odd count throws
     * ArrayIndexOutOfBoundsException on the missing value, and a non-String name throws
     * ClassCastException. The row is returned so a caller can use it as a reference value in
     * another row.
     */
    private static DynamicObject save(String entityName, Object... namesAndValues) {
        DynamicObject row = ORMUtil.newDynamicObject(entityName);
        for (int i = 0; i < namesAndValues.length; i += 2) {
            row.set((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        // The row is saved before it is returned, so later queries and references see it.
        ORM.create().save(row);
        return row;
    }

    /**
     * 商品分类树页面：根 R 下为 01 饮料，其下 0101 果汁饮料尚未加载；页面的监听按需加载子节点
     */
    private static String searchItemClassTree(String text) {
        // Classes share standard 9. Each longnumber joins the numbers from the root with "!", and
        // level is the depth: 0101 under 01 under R is "R!01!0101" at level 3.
        DynamicObject root = save("mdr_item_class", "id", 31L, "number", "R", "name", "全部", "standard", 9L,
                "level", 1, "longnumber", "R");
        DynamicObject drinks = save("mdr_item_class", "id", 32L, "number", "01", "name", "饮料", "standard", 9L,
                "level", 2, "parent", root, "longnumber", "R!01");
        save("mdr_item_class", "id", 33L, "number", "0101", "name", "果汁饮料", "standard", 9L, "level", 3,
                "parent", drinks, "longnumber", "R!01!0101");
        ListView page = new ListView();
        // The cached tree holds only the root and 饮料. 果汁饮料 appears only when the listener loads
        // 饮料's children.
        TreeNode rootNode = new TreeNode(null, "31", "全部");
        rootNode.setChildren(Arrays.asList(new TreeNode("31", "32", "饮料")));
        // The cache key "rootNode" must match the key given to ClassTreeSearchParam and the key
        // the listener reads and writes.
        page.getPageCache().put("rootNode", SerializationUtils.toJsonString(rootNode));
        TreeView treeView = new TreeView(BdItemclassView.CONTROL_ITEMCLASSVIEWTREE);
        // The cache holds a JSON string, so the listener deserializes it, attaches the child under
        // the requested node and writes the string back. Without the write-back the change would
        // be lost.
        treeView.setQueryChildrenListener((parentId, nodeId) -> {
            TreeNode cached = SerializationUtils.fromJsonString(page.getPageCache().get("rootNode"), TreeNode.class);
            cached.getTreeNode(nodeId, 20).setChildren(Arrays.asList(new TreeNode(nodeId, "33", "果汁饮料")));
            page.getPageCache().put("rootNode", SerializationUtils.toJsonString(cached));
        });
        // "果汁" matches only 0101, whose parent is not yet expanded. The search loads that parent
        // through the listener and then focuses the match.
        ClassTreeUtils.searchFromLazyOrgTree(new ClassTreeSearchParam(text, page, treeView, "rootNode", 9L));
        // A fresh ClassTreeSearchParam reads the root again from the cache, which now holds the
        // loaded child. getNode can therefore resolve the focused id to its text.
        String focusId = treeView.getTreeState().getFocusNodeId();
        return focusId + " " + ClassTreeUtils.getNode(
                new ClassTreeSearchParam(text, page, treeView, "rootNode", 9L).getRootNode(), focusId).getText();
    }
}
