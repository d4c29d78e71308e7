package kd.bd.gmc.common.constant;

/**
 * 物料分组
 */
public interface BdMaterialgroup {

    /**
     * Entity key of the material group. The F_ constants below are field keys on it and must match
     * the entity's field names exactly, or reads and filters miss the field.
     */
    String P_name = "bd_materialgroup";

    // 编码
    String F_number = "number";

    // 名称
    String F_name = "name";

    // 状态
    String F_status = "status";

    // 创建人
    String F_creator = "creator";

    // 修改人
    String F_modifier = "modifier";

    // 可用
    String F_enable = "enable";

    // 创建时间
    String F_createtime = "createtime";

    // 修改时间
    String F_modifytime = "modifytime";

    // 主数据
    String F_masterid = "masterid";

    // 长编码
    String F_longnumber = "longnumber";

    // 层次
    String F_level = "level";

    // 全名
    String F_fullname = "fullname";

    // 是否末级
    String F_isleaf = "isleaf";

    // 上级分组
    String F_parent = "parent";

    // 停用人
    String F_disabler = "disabler";

    // 停用时间
    String F_disabledate = "disabledate";

    // 描述
    String F_description = "description";

    // 标准
    String F_standard = "standard";

    // 预置数据
    String F_ispreset = "ispreset";

    // 使用组织
    String F_useorg = "useorg";

    // 创建组织
    String F_createorg = "createorg";

}
