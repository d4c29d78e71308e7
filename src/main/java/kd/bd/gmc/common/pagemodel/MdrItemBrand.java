/*
 * Names the entity key and field keys of the item brand record as string constants, including an
 * MF_ key for its classification link.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品品牌
 */
public interface MdrItemBrand {

    public final static String P_name = "mdr_item_brand"; // 实体：商品品牌
    public final static String F_number = "number"; // 标识
    public final static String F_name = "name"; // 名称
    /**
     * The status and enable keys equal F7Utils.STAUTS and F7Utils.ENABLE, so getCommonStatusFilter
     * names fields that exist here.
     */
    public final static String F_status = "status"; // 状态
    public final static String F_creator = "creator"; // 创建人
    public final static String F_modifier = "modifier"; // 修改人
    public final static String F_enable = "enable"; // 启用状态
    public final static String F_createtime = "createtime"; // 创建时间
    public final static String F_modifytime = "modifytime"; // 修改时间
    public final static String F_masterid = "masterid"; // 主业务组织
    public final static String F_createorg = "createorg"; // 创建组织
    public final static String F_org = "org"; // 核算权组织
    public final static String F_useorg = "useorg"; // 可用控制策略
    public final static String F_ctrlstrategy = "ctrlstrategy"; // 控制策略
    public final static String F_sourcedata = "sourcedata"; // 源头单据
    public final static String F_bitindex = "bitindex"; // 品牌检索
    public final static String F_srcindex = "srcindex"; // 品牌源头检索
    public final static String F_disabler = "disabler"; // 禁用人
    public final static String F_disabledate = "disabledate"; // 禁用日期
    public final static String F_remark = "remark"; // 备注
    public final static String F_scope = "scope"; // 作用域
    /**
     * "itemclasses" is the only MF_ key in this list; MdrItemInfo's MF_itembrands uses the
     * different string "itembrands".
     */
    public final static String MF_itemclasses = "itemclasses"; // 商品分类

}
