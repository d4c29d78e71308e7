/*
 * Names the entity key and field keys of the item barcode record as string constants for queries
 * and form code.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品条码
 */
public interface MdrItemBarcode {

    public final static String P_name = "mdr_item_barcode"; // 实体：商品条码
    public final static String F_number = "number"; // 标识
    public final static String F_name = "name"; // 名称
    /**
     * This entity lists use_status and status_desc but no status or enable key, so the F7Utils
     * filters on status and enable name fields that are absent from this list.
     */
    public final static String F_use_status = "use_status"; // 可用状态
    public final static String F_creator = "creator"; // 创建人
    public final static String F_modifier = "modifier"; // 修改人
    public final static String F_status_desc = "status_desc"; // 状态描述
    public final static String F_createtime = "createtime"; // 创建时间
    public final static String F_modifytime = "modifytime"; // 修改时间
    public final static String F_masterid = "masterid"; // ID
    /**
     * item, createorg, barcode, currency, unit, retailprice, memberprice, auxpty and materiel
     * appear with the same strings as EF_ keys in MdrItembarcodeEdit.
     */
    public final static String F_barcode = "barcode"; // 条形码
    public final static String F_item = "item"; // 商品信息
    public final static String F_createorg = "createorg"; // 创建组织
    public final static String F_currency = "currency"; // 币别
    public final static String F_unit = "unit"; // 零售单位
    public final static String F_retailprice = "retailprice"; // 零售价
    public final static String F_memberprice = "memberprice"; // 会员价
    public final static String F_auxpty = "auxpty"; // 辅助属性
    public final static String F_materiel = "materiel"; // 物料
    public final static String F_itemtype = "itemtype"; // 商品类型

}
