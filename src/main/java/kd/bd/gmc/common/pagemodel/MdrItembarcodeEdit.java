/*
 * Names the entity and entry keys of the barcode edit page as string constants, with one EF_ key
 * per column of its entry.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品条码动态单据体表/透视表
 */
public interface MdrItembarcodeEdit {

  public final static String P_name = "mdr_itembarcode_edit"; // 实体：商品条码动态单据体表/透视表
  public final static String E_entryentity = "entryentity";   // 分录
  /**
   * "barcodeid" is the only EF_ string here that MdrItemBarcode does not also list; the other nine
   * keys match that interface's strings exactly.
   */
  public final static String EF_barcodeid = "barcodeid";      // 条码ID
  public final static String EF_item = "item";                // 商品信息
  public final static String EF_createorg = "createorg";      // 创建组织
  public final static String EF_barcode = "barcode";          // 条形码
  public final static String EF_currency = "currency";        // 币别
  public final static String EF_retailprice = "retailprice";  // 零售价
  public final static String EF_memberprice = "memberprice";  // 会员价
  public final static String EF_unit = "unit";                // 零售单位
  public final static String EF_auxpty = "auxpty";            // 辅助属性
  public final static String EF_materiel = "materiel";        // 物料

}
