/*
 * Names the entity key and field keys of the distributor-user record as compile-time string
 * constants, so a changed value takes effect only in recompiled callers.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 分销员
 */
public interface DbdDrpUser {

  public final static String P_name = "dbd_drp_user";               // 实体：分销员
  public final static String F_sysuser = "sysuser";                 // ID
  public final static String F_owner = "owner";                     // 区域
  public final static String F_remark = "remark";                   // 备注
  public final static String F_isdptadmin = "isdptadmin";           // 是部门管理员
  public final static String F_issaler = "issaler";                 // 是销售员
  public final static String F_isdispatcher = "isdispatcher";       // 是调度员
  public final static String F_iscusorderprocessor = "iscusorderprocessor"; // 是客户订货处理人
  public final static String F_isbuyer = "isbuyer";                 // 是采购员
  public final static String F_creator = "creator";                 // 创建人
  public final static String F_createtime = "createtime";           // 创建时间
  public final static String F_modifier = "modifier";               // 修改人
  /**
   * The key is spelled "modifydatefiel" and must be used exactly as written.
   */
  public final static String F_modifydatefiel = "modifydatefiel";   // 最后修改时间
  public final static String F_isdefault = "isdefault";             // 是否默认分销主体
  /**
   * This is the same "enable" key that F7Utils.getEnableFilter compares with "1".
   */
  public final static String F_enable = "enable";                   // 数据状态

}
