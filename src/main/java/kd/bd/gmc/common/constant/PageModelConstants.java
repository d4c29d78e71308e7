package kd.bd.gmc.common.constant;

/**
 * 模型标识
 *
 */
public class PageModelConstants {
	
	// 单位换算率
	public static final String BD_MULTIMEASUREUNIT= "bd_multimeasureunit";
    //物料
	public static final String BD_MATERIAL = "bd_material";
	//物料库存信息
    public static final String BD_MATERIALINVENTORYINFO =  "bd_materialinventoryinfo";
	// 客户
	public static final String MDR_CUSTOMER = "mdr_customer";
	// 商品明细
	public static final String MDR_ITEM_DETAIL = "mdr_item_detail";
	//商品分类
	public static final String BD_GOODSCLASSSTANDARD = "bd_goodsclassstandard";
	//自有分类
	public static final String MDR_ITEM_CLASS = "mdr_item_class";
	//新增商品-信息框架
	public static final String BD_ITEM_INFO = "bd_item_info";
	//基础-信息框架平台-基础档案-组织(新)
	public static final String BOS_ORG = "bos_org";
	//树形列表
	public static final String BOS_TREELIST = "bos_treelist";
	//组织架构
	public static final String BOS_ORG_STRUCTURE = "bos_org_structure";
	//辅助类型
	public static final String MDR_ASSIST_ATTR = "mdr_assist_attr";
	//辅助属性
	public static final String MDR_ASSIST_VALUE = "mdr_assist_value";
	//商品属性值分录
	public static final String MDR_ITEM_ATTRVALUE = "mdr_item_attrvalue";
	//商品组合
	public static final String DPM_ITEMCOMBINATION_F7 = "dpm_itemcombination_f7";
	//用户
	public static final String BOS_USER = "bos_user";

    //商品种类
	public static final String BD_ITEMTYPE = "bd_itemtype";
	//品牌主数据
	public static final String MDR_ITEM_BRAND  = "mdr_item_brand";
	//自有分类
	public static final String BD_ITEMCLASS_VIEW = "bd_itemclass_view";
	//物料分组标准
	public static final String BD_MATERIALGROUPSTANDARD = "bd_materialgroupstandard";
	//自有商品类别
	public static final String OCDBD_SELFRUNITEMCLASS = "ocdbd_selfrunitemclass";


}
