/*
 * Collects the string keys of a classification-standard multi-select page: its entity and field
 * keys, its operation, control and button keys, and four underscore-wrapped keys.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品分类标准动态多选页面
 */
public interface BdItemclassView {

    public final static String P_name = "bd_itemclass_view"; // 实体：商品分类标准动态多选页面
    public final static String F_ismaterialclasschild = "ismaterialclasschild"; // 同步物料分类是否子节点
    public final static String F_materialclassstandard = "materialclassstandard"; // 物料分类标准树的值
    public final static String F_itemclassstandard = "itemclassstandard"; // 商品分类标准树的值
    public final static String F_isdatachangedflag = "isdatachangedflag"; // 商品分类标准是否发生变化标记
    /**
     * The operation, control and button keys below are plain lower-case literals that are matched
     * exactly, so each must stay equal to the key it is compared against.
     */
    public final static String OPERATION_SAVE = "save"; // 保存
    public final static String OPERATION_CLOSE = "close"; // 关闭
    public final static String CONTROL_MATERIALCLASSTREE = "materialclasstree"; // 物料树
    public final static String CONTROL_ITEMCLASSVIEWTREE = "itemclassviewtree"; // 商品树
    public final static String CONTROL_MATERIALCLASSSEARCHAP = "materialclasssearchap"; // 选择的物料分类标准的值搜索面板
    public final static String CONTROL_ITEMCLASSSEARCHAP = "itemclasssearchap"; // 选择的商品分类标准的值搜索面板
    public final static String BTN_UNCHECKMATERIALCLASS = "btn_uncheckmaterialclass"; // 取消勾选依赖物料分类按钮
    public final static String BTN_UNCHECKITEMCLASS = "btn_uncheckitemclass"; // 取消勾选依赖商品分类按钮
    public final static String BTN_LEVELADD = "btn_leveladd"; // 分级添加按钮
    public final static String BTN_ORDERADD = "btn_orderadd"; // 顺序添加按钮
    public final static String BTN_DELETENODE = "btn_deletenode"; // 删除节点按钮
    public final static String TBMAIN = "tbmain"; // 顶部工具栏
    /**
     * These four values are wrapped in underscores, for example "_addNode_", which keeps them
     * distinct from every plain field, control and button key above; two of them use mixed case,
     * and matching is case-sensitive.
     */
    public final static String KEY_ITEMCLASS_OPTION_PARAMS = "_itemclass_option_params_"; // 通常是接口带过来的参数
    public final static String KEY_ADDNODE = "_addNode_"; // 新增节点标识
    public final static String KEY_UPDATENODE = "_updateNode_"; // 更新节点
    public final static String KEY_DELETENODE = "_deleteNode_"; // 移除节点

}
