/*
 * Gathers the keys of the item classification entity: entity, table and field keys, the classtype
 * codes, and the operation, toolbar, custom-parameter and control keys that page code compares
 * against.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品分类
 */
public interface MdrItemClass {

    public final static String P_name = "mdr_item_class"; // 实体：商品分类
    /**
     * The comment marks this value as the table, which is kept separate from the entity key in
     * P_name.
     */
    public final static String t_mdr_itemclass = "t_mdr_itemclass"; // 商品分类表
    public final static String F_number = "number"; // 标识
    public final static String F_name = "name"; // 名称
    public final static String F_status = "status"; // 状态
    public final static String F_creator = "creator"; // 创建人
    public final static String F_modifier = "modifier"; // 修改人
    public final static String F_enable = "enable"; // 启用状态
    public final static String F_createtime = "createtime"; // 创建时间
    public final static String F_modifytime = "modifytime"; // 修改时间
    public final static String F_masterid = "masterid"; // 主业务组织
    public final static String F_longnumber = "longnumber"; // 分类编码
    public final static String F_level = "level"; // 层次
    public final static String F_fullname = "fullname"; // 全称
    public final static String F_isleaf = "isleaf"; // 末级分类
    public final static String F_parent = "parent"; // 上层分类
    public final static String F_disabler = "disabler"; // 禁用人
    public final static String F_disabledate = "disabledate"; // 禁用日期
    public final static String F_easnumber = "easnumber"; // EAS分组编码
    public final static String F_standard = "standard"; // 分类标准
    public final static String F_materialclassid = "materialclassid"; // 物料分类ID
    public final static String F_classtype = "classtype"; // 分类类型
    public final static String F_createchannelid = "createchannelid"; // 创建分销商ID
    /**
     * The classtype codes "0", "1" and "2" are strings and must be compared with equals; any other
     * code matches none of them.
     */
    public final static String CLASSTYPE_PUBLIC = "0"; // 公有
    public final static String CLASSTYPE_CHANNEL = "1"; // 分销商
    public final static String CLASSTYPE_SUPPLIER = "2"; // 供应商

    public final static String OPERATION_NEW = "new"; // 新增
    public final static String OPERATION_QUICKLYNEW = "quicklynew"; // 快速新增
    /**
     * The value "enable" is identical to F_enable, so one string serves as both an operation key
     * and a field key, and the string alone cannot tell which is meant.
     */
    public final static String OPERATION_ENABLE = "enable"; // 禁用/启用
    public final static String OPERATION_REFRESH = "refresh"; // 刷新
    public final static String BARITEM_TBLENABLE = "tblenable"; // 启用
    public final static String BARITEM_TBLITEMCLASSSTAND = "tblitemclassstand"; // 商品分类体系
    /**
     * "groupStandard" is mixed case, unlike the other keys, and matching is case-sensitive.
     */
    public final static String CUSTOMPARAM_GROUPSTANDARD = "groupStandard"; // 动态表单携带的参数集合
    public final static String CONTROL_CMBSTANDARDLST = "cmbstandardlst"; // 商品分类标准
    public final static String CONTROL_BILLLISTAP = "billlistap"; // 父页签

}
