/*
 * Names the entity key and field keys of the classification-standard record as string constants,
 * so queries, filters and form code refer to fields by symbol.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品分类标准
 */
public interface BdGoodsclassstandard {

    /**
     * Interface fields are implicitly public static final, and these literals are compile-time
     * constants copied into callers, so changing a value requires recompiling every class that
     * uses it.
     */
    public final static String P_name = "bd_goodsclassstandard"; // 实体：商品分类标准
    public final static String F_number = "number"; // 标识
    public final static String F_name = "name"; // 名称
    public final static String F_status = "status"; // 状态
    public final static String F_creator = "creator"; // 创建人
    public final static String F_modifier = "modifier"; // 修改人
    /**
     * The same "enable" key that F7Utils filters with "1".
     */
    public final static String F_enable = "enable"; // 启用状态
    public final static String F_createtime = "createtime"; // 创建时间
    public final static String F_modifytime = "modifytime"; // 修改时间
    public final static String F_masterid = "masterid"; // 主业务组织
    public final static String F_createorg = "createorg"; // 创建组织
    public final static String F_org = "org"; // 核算权组织
    public final static String F_useorg = "useorg"; // 可用控制策略
    public final static String F_ctrlstrategy = "ctrlstrategy"; // 控制策略
    public final static String F_ispreset = "ispreset"; // 预置
    public final static String F_disabler = "disabler"; // 禁用人
    public final static String F_disabledate = "disabledate"; // 禁用日期
    public final static String F_description = "description"; // 备注
    public final static String F_scope = "scope"; // 作用域
    public final static String ISFROM_SALE_ITEMCLASS = "isfrom_sale_itemclass"; // 是否来源于销售平台商品分类体系

}
