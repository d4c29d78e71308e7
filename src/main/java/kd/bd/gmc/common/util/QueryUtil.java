/*
 * Static helpers that run filtered queries against named entities and reshape the rows into plain
 * Java collections. Most query methods feed into queryDataSetTop, which opens a DataSet and hands
 * each Row to a Consumer. That Consumer fills a local Set, List or list of maps, and the DataSet
 * is closed in a finally block. Query errors there are logged and swallowed, so callers get
 * whatever was collected before the failure, often an empty collection. queryColsList instead
 * pages through ORMUtil.query and pairs the page with a total from querycount, while the toSet and
 * toList overloads convert results that are already loaded.
 */
package kd.bd.gmc.common.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

import kd.bd.gmc.common.f7.F7Utils;
import kd.bos.algo.DataSet;
import kd.bos.algo.Row;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;

import org.apache.commons.lang3.StringUtils;

/**
 * @说明: QUERY相关调用接口工具类
 *
 */
public class QueryUtil {

	/**
	 * Logger for the query failures caught in queryDataSetTop.
	 */
	private static final Log LOG = LogFactory.getLog(QueryUtil.class);



	/**
	 * 以逗号拼接查询字段
	 * */
	public static String getSelectCols(String... colName) {

		// Joins the names with commas, e.g. ("id", "name") gives "id,name"; StringUtils.join
		// returns null for a null array.
		return StringUtils.join(colName, ",");

	}


	/**
	 * Collects the values of one column, and colName doubles as the select list, so only that
	 * column is read. Duplicate values collapse in the HashSet and row order is not kept.
	 */
	public static Set<Object> querySingleCol(String entityName, String colName, QFilter[] filters ){
		Set<Object> set = new HashSet<>();
		queryDataSet(new Consumer<Row>() {
			public void accept(Row row) {
				set.add(row.get(colName));
			}
		},null, entityName, colName, filters, null);
		return set;
	}
	/**
	 * Same as the Set version but keeps the row order given by orderByStr and keeps duplicates; a
	 * null orderByStr leaves ordering to the query.
	 */
	public static List<Object> querySingleCol(String entityName, String colName, QFilter[] filters,String orderByStr ){
		List<Object> list = new ArrayList<>();

		queryDataSet(new Consumer<Row>() {
					public void accept(Row row) {
						list.add(row.get(colName));
					}
		},null, entityName, colName, filters, orderByStr);
		return list;
	}

	/**
	 * top caps the row count passed to queryDataSetTop; a negative top such as -1 removes the cap.
	 */
	public static List<Object> querySingleCol(String entityName, String colName, QFilter[] filters,String orderByStr,int top ){
		List<Object> list = new ArrayList<>();

		queryDataSetTop(new Consumer<Row>() {
			public void accept(Row row) {
				list.add(row.get(colName));
			}
		},null, entityName, colName, filters, orderByStr,top);
		return list;
	}
	/**
	 * Delegates with no ordering; each result map is keyed by the column names exactly as given.
	 */
	public static List<Map<String, Object>> queryColumnsList(String entityName, String[] colNames, QFilter[] filters){
		return queryColumnsList(entityName,colNames,filters,null);
	}
	public static List<Map<String, Object>> queryColumnsList(String entityName, String[] colNames, QFilter[] filters
			,String orderByStr){
		return doQueryColumnsList(entityName,colNames,filters,orderByStr,null);
	}

	/**
	 * Builds one map per row. With no colsParser the keys are the raw column names; otherwise each
	 * key is colsParser.apply(col), while the value is still read under the raw name. If two names
	 * map to the same key, the later column overwrites the earlier one in that row's map.
	 */
	private static List<Map<String, Object>> doQueryColumnsList(String entityName, String[] colNames, QFilter[] filters
			,String orderByStr,Function<String,String> colsParser){
		String selectFields = F7Utils.getSelectCols(colNames);

		List<Map<String, Object>> list = new ArrayList<>(16);
		Consumer<Row> consumer = null;

		if (colsParser==null) {
			consumer = new Consumer<Row>() {
				public void accept(Row t) {
					Map<String, Object> map = new HashMap<>(16);
					for (String col : colNames) {
						map.put(col, t.get(col));
					}
					list.add(map);
				}
			};


		}else{
			consumer = new Consumer<Row>() {
				public void accept(Row t) {
					Map<String, Object> map = new HashMap<>(16);
					for (String col : colNames) {
						map.put(colsParser.apply(col), t.get(col));
					}
					list.add(map);
				}
			};
		}
		// Passes null as the message, so a failure logs the default text and leaves list holding
		// only the rows read before it.
		queryDataSet(consumer, null, entityName, selectFields, filters, orderByStr);

		return list;
	}







	/**
	 * 查询数据定义实体中指定的字段列表，并以“骆驼”风格命名返回。
	 *
	 * <p>
	 *     数据定义实体中的指定的字段可以是基础字段或基本数据类型字段。
	 * </p>
	 *
	 * <p>
	 *     字段命名风格转换：将字段命名为以“骆驼”风格命名(例如：btnSubmit)。
	 * </p>
	 *
	 * @param entityName
	 *            指定数据定义的实体编码，例如 bos_adminorg
	 * @param colNames
	 *            指定数据定义实体中的字段列表， 例如 btn_submit ,biz_status
	 * @param filters
	 *            过滤条件， 例如 QFilter[]{new QFilter("name","=","测试")}
	 * @return
	 */
	public static List<Map<String, Object>> queryCamelColsList(String entityName, String[] colNames, QFilter[] filters) {
		return queryCamelColsList(entityName, colNames, filters, null);
	}

	/**
	 * 查询数据定义实体中指定的字段列表，并以“骆驼”风格命名返回。
	 *
	 * <p>
	 *     数据定义实体中的指定的字段可以是基础字段或基本数据类型字段。
	 * </p>
	 *
	 * <p>
	 *     字段命名风格转换：将字段命名为以“骆驼”风格命名(例如：btnSubmit)。
	 * </p>
	 *
	 * @param entityName
	 *            指定数据定义的实体编码，例如 bos_adminorg
	 * @param colNames
	 *            指定数据定义实体中的字段列表， 例如 btn_submit ,biz_status
	 * @param filters
	 *            过滤条件， 例如 QFilter[]{new QFilter("name","=","测试")}
	 * @param orderByStr
	 *            排序字符串， 例如 "contactnum"
	 * @return
	 */
	public static List<Map<String, Object>> queryCamelColsList(String entityName, String[] colNames, QFilter[] filters
			,String orderByStr) {

		// Keys are converted with CommonUtils.pointToCamel while values are still read by the
		// original column names.
		return doQueryColumnsList(entityName,colNames,filters,orderByStr, CommonUtils::pointToCamel);
	}



	/**
	 * 分页查询数据定义实体中指定的字段列表
	 *
	 * @param entityName
	 *            指定数据定义的实体编码，例如 bos_adminorg
	 * @param colNames
	 *            指定数据定义实体中的字段列表， 例如  id, btn_submit ,biz_status
	 * @param filters
	 *            过滤条件， 例如 QFilter[]{new QFilter("name","=","测试")}
	 * @param orderBys
	 *            排序字符串， 例如 "contactnum"
	 * @param page
	 *            页数
	 * @param pageSize
	 *            每页条数
	 * @return
	 */
	public static Map<String, Object> queryColsList(String entityName, String[] colNames, QFilter[] filters
			,String orderBys, int page, int pageSize) {

		String selectFields = F7Utils.getSelectCols(colNames);
		// page is one-based: page 3 with pageSize 20 gives from = (3-1)*20 = 40 and length 20, so
		// rows 41 to 60 are returned.
		DynamicObjectCollection result = ORMUtil.query(entityName, selectFields, filters, orderBys,(page-1)*pageSize,pageSize);
		// The count uses the same filters without paging, so it is the total across all pages,
		// from which a caller can work out the page count.
		int count = querycount(entityName, filters); // 符合查询条件的总分录数
		Map<String, Object> returnData = new HashMap<>();
		// toList rewrites keys with pointToCamel and turns BigDecimal values into Doubles rounded
		// to two places.
		returnData.put("list", toList(result, colNames));
		returnData.put("count", count);

		return returnData;
	}



	/**
	 * 获取指定属性值Set集合
	 *
	 * @param result
	 *            查询结果
	 * @param keyName
	 *            指定属性名
	 * @return
	 */
	public static Set<Object> toSet(DynamicObjectCollection result, String keyName) {
		// Each row's value for keyName is added, and rows sharing a value yield one entry. A null
		// result throws on size(), unlike the array overload.
		Set<Object> values = new HashSet<Object>(result.size());
		int len = result.size();
		for (int i = 0; i < len; i++) {
			values.add(result.get(i).get(keyName));
		}
		return values;
	}

	/**
	 * 获取指定属性值List集合
	 *
	 * @param result
	 *            查询结果
	 * @param keyName
	 *            指定属性名
	 * @return
	 */
	public static List<Object> toList(DynamicObjectCollection result, String keyName) {
		// Keeps one entry per row in row order, duplicates and nulls included.
		List<Object> values = new ArrayList<Object>(result.size());
		int len = result.size();
		for (int i = 0; i < len; i++) {
			values.add(result.get(i).get(keyName));
		}
		return values;
	}

	/**
	 * @Description:获取指定属性值Set集合, DynamicObject[] 转 Set<Object>
	 */
	public static Set<Object> toSet(DynamicObject[] result, String keyName) {
		// A null array yields an empty set instead of failing.
		if (null == result) {
			return new HashSet<Object>(0);
		}
		Set<Object> values = new HashSet<Object>(result.length);
		int len = result.length;
		for (int i = 0; i < len; i++) {
			values.add(result[i].get(keyName));
		}
		return values;
	}

	/**
	 * @Description:获取指定属性值List集合, DynamicObject[] 转 List<Object>
	 */
	public static List<Object> toList(DynamicObject[] result, String keyName) {
		// A null array yields an empty list; otherwise there is one value per element, in order.
		if (null == result) {
			return new ArrayList<Object>(0);
		}
		List<Object> values = new ArrayList<Object>(result.length);
		int len = result.length;
		for (int i = 0; i < len; i++) {
			values.add(result[i].get(keyName));
		}
		return values;
	}

	/**
	 * @Description: DynamicObjectCollection 转 List<Map<String, Object>>
	 */
	public static List<Map<String, Object>> toList(DynamicObjectCollection result, String[] keyNames) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(result.size());
		for (DynamicObject resItem : result) {
			// With null keyNames every row is skipped, so the result is an empty list.
			if (keyNames != null) {
				Map<String, Object> item = new HashMap<String, Object>(keyNames.length);
				int keyLen = keyNames.length;
				for (int j = 0; j < keyLen; j++) {
					// Example: 2.345 becomes "2.35" under HALF_UP and is stored as Double 2.35;
					// other values are stored unchanged, and both branches key the entry by
					// pointToCamel of the name.
					if (resItem.get(keyNames[j]) instanceof BigDecimal) {
						// 将bigdecimal保留两位小数
						BigDecimal keyNameBigDecimal = (BigDecimal) resItem.get(keyNames[j]);
						String setScale = keyNameBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

						item.put(CommonUtils.pointToCamel(keyNames[j]), Double.valueOf(setScale));
					} else {
						item.put(CommonUtils.pointToCamel(keyNames[j]), resItem.get(keyNames[j]));
					}
				}
				list.add(item);
			}

		}
		return list;
	}

	/**
	 * @Description: List<Map<String, Object>> 转 List<Map<String, Object>>
	 */
	public static List<Map<String, Object>> toList(List<Map<String, Object>> result, String[] keyNames) {
		// Null or empty keyNames returns an empty list whatever result holds.
		if (null == keyNames || keyNames.length < 1) {
			return new ArrayList<Map<String, Object>>();
		}
		// keyNames.length is only the initial capacity; the list still gets one map per row of
		// result.
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(keyNames.length);
		for (Map<String, Object> resItem : result) {
			Map<String, Object> item = new HashMap<String, Object>(keyNames.length);
			int keyLen = keyNames.length;
			for (int j = 0; j < keyLen; j++) {
				// A key missing from the source map reads as null and is stored as null under the
				// converted key; BigDecimal values are rounded as in the collection overload.
				if (resItem.get(keyNames[j]) instanceof BigDecimal) {
					// 将bigdecimal保留两位小数
					BigDecimal keyNameBigDecimal = (BigDecimal) resItem.get(keyNames[j]);
					String setScale = keyNameBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();

					item.put(CommonUtils.pointToCamel(keyNames[j]), Double.valueOf(setScale));
				} else {
					item.put(CommonUtils.pointToCamel(keyNames[j]), resItem.get(keyNames[j]));
				}
			}
			list.add(item);

		}
		return list;
	}

	/**
	 * @Description: 查询获取DataSet
	 */
	public static void queryDataSet(Consumer<? super Row> action,String exceptionMsg, String entityName, String selectFields, QFilter[] filters, String orderBys) {
		// -1 means no row limit in queryDataSetTop.
		queryDataSetTop(action,exceptionMsg,entityName,selectFields,filters,orderBys,-1);
	}

	/**
	 *
	 * @param action
	 * @param exceptionMsg
	 * @param entityName
	 * @param selectFields
	 * @param filters
	 * @param orderBys
	 * @param top -1表示不限制
	 */
	public static void queryDataSetTop(Consumer<? super Row> action,String exceptionMsg, String entityName, String selectFields, QFilter[] filters, String orderBys,int top) {
		// Declared outside try so that finally can close it even when forEach or the action
		// throws.
		DataSet datas = null;
		try {

			// Any negative top selects the unlimited query, and zero or more goes to the overload
			// taking a limit. The class name is passed as the algo key in both cases.
			if (top<0) {
				datas = QueryServiceHelper.queryDataSet(QueryUtil.class.getName(), entityName, selectFields, filters, orderBys);
			}else{
				datas = QueryServiceHelper.queryDataSet(QueryUtil.class.getName(), entityName, selectFields, filters, orderBys,top);
			}
			datas.forEach(action);
		}	catch (Exception e){
			// Exceptions from the query or from action land here and are logged, not rethrown, so
			// callers cannot tell a failure from an empty result. A null exceptionMsg is replaced
			// by the localized default message.
			if (exceptionMsg==null) {
				exceptionMsg=ResManager.loadKDString("QueryUtil 查询失败：", "QueryUtil_0",
						"bd-gmc-common");
			}
			LOG.error(exceptionMsg,e);
		} finally {
			// datas stays null when the query call itself threw, hence the check.
			if (datas != null) {
				datas.close();
			}
		}
	}

	/**
	 * 查询数据实体符合要求的记录数。
	 *
	 * @param entityName
	 *            指定数据定义的实体编码，例如 bos_adminorg
	 * @param qfilters
	 *            过滤条件， 例如 QFilter[]{new QFilter("name","=","测试")}
	 * @return
	 */
	public static int querycount(String entityName, QFilter[] qfilters) {
		// Counts matching rows through ORM under the "MDR" route key, ignoring any paging.
		return ORM.create().count("MDR", entityName, qfilters);
	}

	/**
	 * 获取id过滤条件
	 *
	 * @param id
	 * @return
	 */
	public static QFilter getIdFilter(Object id) {
		return new QFilter("id", "=", id);
	}

	/**
	 *  获取id过滤条件,in查询
	 *
	 * @param c
	 *            id值集合
	 * @return
	 */
	public static QFilter getIdQFilter(Collection<?> c) {
		// c becomes the right side of an in condition on id.
		return new QFilter("id", "in", c);
	}
	/**
	  * @Description 获取物料的所有计量单位
	 */
	public static Set<Object> queryMaterialAllUnit(Object materialId) {
		// A null material returns null rather than an empty set.
		if(materialId==null) {
			return null;
		}
		QFilter f = new QFilter("materialid", "=", materialId);
		String colName = "measureunitid";
		// Units linked by materialid in bd_multimeasureunit are read first, then the material's
		// base unit is merged in, so a base unit also listed there appears once. Each query
		// swallows its own failure, so if one query fails the units from the other are still
		// returned.
		Set<Object> units = QueryUtil.querySingleCol("bd_multimeasureunit", colName, f.toArray());
		Set<Object> baseunit = QueryUtil.querySingleCol("bd_material", "baseunit", new QFilter("id", "=", materialId).toArray());
		units.addAll(baseunit);
		return units;
	}
	
	/**
	 * 根据物料、源单位获取辅助计量单位信息
	 * @param materialId
	 * @param srcUnitId
	 * @param convertType
	 * @return
	 */
	public static List<Long> getAssistMUListResult(Long materialId, Long srcUnitId, String convertType) {
		// A null or zero id for either the material or the source unit returns null without
		// calling the service.
		if (materialId == null || materialId.longValue() == 0L || srcUnitId == null || srcUnitId.longValue() == 0L) {
			return null;
		}
		
		return BaseDataServiceHelper.getAssistMUListResult(materialId, srcUnitId , convertType);
	}
}
