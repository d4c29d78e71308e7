/*
 * Lists the entity key of the item base-information record and its field keys as string constants;
 * each E_ constant is followed by the EF_ keys listed beneath it. Every value is a literal key
 * that is matched exactly, so a misspelled string still compiles but names a different field.
 */
package kd.bd.gmc.common.pagemodel;

/**
 * 商品基础信息
 */
public interface BdItemInfo {

    /**
     * "bd_item_info" is the only value here that differs from MdrItemInfo, which repeats every
     * other member of this interface under the same name with the same string.
     */
    public final static String P_name = "bd_item_info"; // 实体：商品基础信息
    public final static String F_number = "number"; // 标识
    public final static String F_name = "name"; // 名称
    /**
     * The status and enable keys equal F7Utils.STAUTS and F7Utils.ENABLE, so the filters built
     * there name fields that exist in this list.
     */
    public final static String F_status = "status"; // 状态
    public final static String F_creator = "creator"; // 创建人
    public final static String F_modifier = "modifier"; // 修改人
    public final static String F_enable = "enable"; // 启用状态
    public final static String F_createtime = "createtime"; // 创建时间
    public final static String F_modifytime = "modifytime"; // 修改时间
    /**
     * The comment here reads "ID", while BdGoodsclassstandard gives the same "masterid" string a
     * different comment; the string, not the comment, is what gets matched.
     */
    public final static String F_masterid = "masterid"; // ID
    public final static String F_group = "group"; // 集团
    public final static String F_org = "org"; // 核算权组织
    public final static String F_createorg = "createorg"; // 创建组织
    public final static String F_useorg = "useorg"; // 可用控制策略
    public final static String F_ctrlstrategy = "ctrlstrategy"; // 控制策略
    public final static String F_material = "material"; // 物料系统
    public final static String F_materialmasterid = "materialmasterid"; // 物料系统ID
    /**
     * "easnum" is a different key from EF_easnumber's "easnumber" further down, so the two must
     * not be swapped.
     */
    public final static String F_easnum = "easnum"; // EAS系统
    public final static String F_isfromeas = "isfromeas"; // 来源于EAS系统
    public final static String F_owner = "owner"; // 产品线
    public final static String F_modelnum = "modelnum"; // 型号
    public final static String F_searchkey = "searchkey"; // 助记码
    public final static String F_shorttitle = "shorttitle"; // 简称
    public final static String F_serialnumber = "serialnumber"; // 国标码
    public final static String F_remark = "remark"; // 备注
    public final static String F_isonsell = "isonsell"; // 是否在售
    public final static String F_hasattr = "hasattr"; // 是否有属性
    public final static String F_newselltime = "newselltime"; // 新品销售时间
    public final static String F_selltime = "selltime"; // 正常销售时间
    public final static String F_noselltime = "noselltime"; // 停售时间
    public final static String F_taxclasscodeid = "taxclasscodeid"; // 税收分类编码
    public final static String F_goodsbelong = "goodsbelong"; // 存货属性
    public final static String F_itemtypeid = "itemtypeid"; // 商品类型
    public final static String F_grossweight = "grossweight"; // 毛重
    public final static String F_weightunit = "weightunit"; // 重量单位
    public final static String F_length = "length"; // 长
    public final static String F_width = "width"; // 宽
    public final static String F_height = "height"; // 高
    /**
     * The key is spelled "volumnunit", and lookups must use exactly that string; any other
     * spelling is a different key.
     */
    public final static String F_volumnunit = "volumnunit"; // 外形单位
    public final static String F_lengthunit = "lengthunit"; // 长度单位
    public final static String F_updatetime = "updatetime"; // 更新时间
    public final static String F_costprice = "costprice"; // 计划成本价
    public final static String F_baseunit = "baseunit"; // 基本单位
    public final static String F_saleunit = "saleunit"; // 销售单位
    public final static String F_assistunit = "assistunit"; // 辅助单位
    public final static String F_conversionfor = "conversionfor"; // 计量单位间换算率
    public final static String F_description = "description"; // 描述
    public final static String F_thumbnail = "thumbnail"; // 缩略图
    public final static String F_picture1 = "picture1"; // 图片01
    public final static String F_picture2 = "picture2"; // 图片02
    public final static String F_picture3 = "picture3"; // 图片03
    public final static String F_picture4 = "picture4"; // 图片04
    public final static String F_picture5 = "picture5"; // 图片05
    public final static String F_netweight = "netweight"; // 净重
    public final static String F_volume = "volume"; // 体积
    public final static String E_itemclassentity = "itemclassentity"; // 商品分类
    public final static String EF_classstandardid = "classstandardid"; // 商品分类标准
    /**
     * "goodsclasssid" contains three consecutive s characters; refer to it through this constant
     * rather than retyping it.
     */
    public final static String EF_goodsclasssid = "goodsclasssid"; // 商品分类
    public final static String E_attrentry = "attrentry"; // 商品属性信息
    public final static String EF_attr = "attr"; // 属性
    /**
     * Both this constant and EF_attrvalue carry the same comment, yet their strings differ:
     * "attrvalueentry" opens the group and "attrvalue" is the first key listed under it.
     */
    public final static String E_attrvalueentry = "attrvalueentry"; // 属性值
    public final static String EF_attrvalue = "attrvalue"; // 属性值
    public final static String EF_attrnumber = "attrnumber"; // 属性标识
    public final static String EF_attrname = "attrname"; // 属性名称
    public final static String EF_easnumber = "easnumber"; // EAS标识
    /**
     * The numbered keys run from attrvalue1 to attrvalue10. Building "attrvalue" + i gives a
     * numbered key for i from 1 to 10, but i = 0 gives "attrvalue", which is EF_attrvalue.
     */
    public final static String EF_attrvalue1 = "attrvalue1"; // 属性值-1
    public final static String EF_attrvalue2 = "attrvalue2"; // 属性值-2
    public final static String EF_attrvalue3 = "attrvalue3"; // 属性值-3
    public final static String EF_attrvalue4 = "attrvalue4"; // 属性值-4
    public final static String EF_attrvalue5 = "attrvalue5"; // 属性值-5
    public final static String EF_attrvalue6 = "attrvalue6"; // 属性值-6
    public final static String EF_attrvalue7 = "attrvalue7"; // 属性值-7
    public final static String EF_attrvalue8 = "attrvalue8"; // 属性值-8
    public final static String EF_attrvalue9 = "attrvalue9"; // 属性值-9
    public final static String EF_attrvalue10 = "attrvalue10"; // 属性值-10
    /**
     * "itemmodelentry" opens the last group; its keys "itemmodel", "modelkey" and "modelvalue" are
     * distinct strings, though two of them carry the same comment.
     */
    public final static String E_itemmodelentry = "itemmodelentry"; // 商品型号
    public final static String EF_itemmodel = "itemmodel"; // 商品型号
    public final static String EF_modelkey = "modelkey"; // 型号key
    public final static String EF_modelvalue = "modelvalue"; // 型号值

}
