package kd.bd.gmc.common.util;

import java.util.Map;

import kd.bos.algo.DataSet;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;

/**
 * @说明: ORM相关调用接口工具类
 *
 */
public final class ORMUtil {

	private static final String orderBys = null;

	private ORMUtil() {

	}

	/**
	 * 指定属性值是否存在
	 *
	 * @param entityName
	 *            实体
	 * @param pro
	 *            指定属性
	 * @param proValue
	 *            指定属性值
	 * @return
	 */
	public static boolean isExist(String entityName, String pro, Object proValue) {
		QFilter[] qFilter = new QFilter[] { new QFilter(pro, "=", proValue) };
		return ORM.create().exists(entityName, qFilter);
	}

	/**
	 * 多组属性值是否存在
	 *
	 * @param entityName
	 *            实体名
	 * @param map
	 *            [fieldname:{QCP:Value,QCP:Value},fieldname:{QCP:Value,QCP:Value},...]
	 * @return
	 */
	public static boolean isExist4MultiQFilter(String entityName, Map<String, Map<String, Object>> map) {
		// Only a null map is rejected here. An empty map still reaches exists, carrying the null
		// filter array that map2QFilter returns for it.
		if (map == null) {
			return false;
		}
		QFilter[] qFilter = ORMUtil.map2QFilter(map);
		return ORM.create().exists(entityName, qFilter);
	}

	/**
	 * 根据指定属性值获取DynamicObject（只取第一条）
	 *
	 * @param entityName
	 *            实体
	 * @param selectFields
	 *            指定查询属性
	 * @param map
	 *            (key:属性名称 ,value:属性值)
	 * @return
	 */
	public static DynamicObject queryOneByPro(String entityName, String selectFields, Map<String, Object> map) {
		// A null map returns null without loading. An empty map yields a zero-length filter array
		// that is still passed to load.
		QFilter[] qFilter = map2QFilters(map);
		if (null == qFilter)
			return null;
		DynamicObject[] dynObjs = BusinessDataServiceHelper.load(entityName, selectFields, qFilter);
		// No order is given to load, so when several rows match, which one comes first is not
		// fixed.
		return dynObjs.length == 0 ? null : dynObjs[0];
	}

	/**
	 * 根据指定属性值获取DynamicObject
	 *
	 * @param entityName
	 *            实体
	 * @param selectFields
	 *            指定查询属性
	 * @param map
	 *            (key:属性名称 ,value:属性值)
	 * @return
	 */
	public static DynamicObject[] queryByPro(String entityName, String selectFields, Map<String, Object> map) {
		QFilter[] qFilter = map2QFilters(map);
		if (null == qFilter)
			return null;
		return BusinessDataServiceHelper.load(entityName, selectFields, qFilter);
	}

	public static void setPrimaryKey(DynamicObject obj) {
		ORM.create().setPrimaryKey(obj);
	}

	/**
	 * 将map转换为QFilter
	 *
	 * @param map
	 * @return
	 */
	private static QFilter[] map2QFilters(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		// One equality filter per entry, so the array length always equals the map size.
		QFilter[] qFilter = new QFilter[map.size()];
		int i = 0;
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			qFilter[i] = new QFilter(entry.getKey(), "=", entry.getValue());
			i++;
		}
		return qFilter;
	}

	/**
	 * All conditions are folded into one filter with and, so the result has exactly one element,
	 * or is null for a null or empty map. Inner keys are operators. "is null" and "is not null"
	 * ignore the value, and "of" parses the value's toString as a whole filter expression,
	 * ignoring the outer field name. Example: {"number": {"=": "A01", "is not null": ""}} gives id
	 * != 0 and number = A01 and number is not null.
	 */
	public static QFilter[] map2QFilter(Map<String, Map<String, Object>> map) {
		if (CollectionUtils.isEmpty(map)) {
			return null;
		}
		QFilter[] qFilterArr = new QFilter[1];
		// This seed gives the chain a start to and onto, and it also excludes any row whose id is
		// 0.
		QFilter qFilter = new QFilter("id", "!=", 0);
		for (Map.Entry<String, Map<String, Object>> entry : map.entrySet()) {
			Map<String, Object> cpVal = entry.getValue();
			for (Map.Entry<String, Object> cpValEntry : cpVal.entrySet()) {
				if (cpValEntry.getKey().equals("is null")) {
					qFilter = qFilter.and(QFilter.isNull(entry.getKey()));
				} else if (cpValEntry.getKey().equals("is not null")) {
					qFilter = qFilter.and(QFilter.isNotNull(entry.getKey()));
				} else if ("of".equals(cpValEntry.getKey())) {
					// A null value under "of" throws a NullPointerException from toString.
					qFilter = qFilter.and(QFilter.of(cpValEntry.getValue().toString()));
				} else {
					qFilter = qFilter.and(entry.getKey(), cpValEntry.getKey(), cpValEntry.getValue());
				}
			}
		}
		qFilterArr[0] = qFilter;
		return qFilterArr;
	}

	/**
	 * 根据实体名称新建动态对象（实际Java对象）
	 *
	 * @param entityKey
	 *            实体名称
	 * @return
	 */
	public static DynamicObject newDynamicObject(String entityKey) {
		return ORM.create().newDynamicObject(entityKey);
	}

	/**
	 * 根据实体类型新建动态对象（实际Java对象）
	 *
	 * @param dynamicObjectType
	 * @return
	 */
	public static DynamicObject newDynamicObject(final DynamicObjectType dynamicObjectType) {
		return ORM.create().newDynamicObject(dynamicObjectType);
	}

	/**
	 * 根据主键加载动态对象
	 *
	 * @param pkArray
	 * @param type
	 * @return
	 */
	public static DynamicObject[] getDynamicObjectByPk(final Object[] pkArray, final DynamicObjectType type) {
		return BusinessDataServiceHelper.load(pkArray, type);
	}

	/**
	 * 查询获取DataSet
	 *
	 * @param algoKey
	 * @param entityName
	 * @param selectFields
	 * @param map
	 * @param orderBys
	 * @return
	 */
	public static DataSet queryDataSet(String algoKey, final String entityName, final String selectFields,
			Map<String, Map<String, Object>> map, final String orderBys) {
		return QueryServiceHelper.queryDataSet(algoKey, entityName, selectFields, ORMUtil.map2QFilter(map), orderBys);
	}

	/**
	 * 查询DynamicObjectCollection
	 *
	 * @param algoKey
	 * @param entityName
	 * @param selectFields
	 * @param map
	 * @param orderBys
	 * @return
	 */
	public static DynamicObjectCollection queryDynamicObjectCollection(String algoKey, final String entityName, final String selectFields,
			Map<String, Map<String, Object>> map, final String orderBys) {
		return QueryServiceHelper.query(algoKey, entityName,
					selectFields, ORMUtil.map2QFilter(map), orderBys);
	}
	
	/**
	 * 查询DynamicObjectCollection
	 *
	 * @param entityName
	 * @param selectFields
	 * @param map
	 * @return
	 */
	public static DynamicObjectCollection queryDynamicObjectCollection(String entityName, String selectFields,
			Map<String, Map<String, Object>> map) {
		return QueryServiceHelper.query(entityName, selectFields, ORMUtil.map2QFilter(map));
	}
	
	/**
	 * 获取实体内多行数据
	 *
	 * @param entryKey
	 * @param selectFields
	 * @param map
	 * @return
	 */
	public static DynamicObject[] queryCollectionByUniquePro(String entryKey, String selectFields,
			Map<String, Map<String, Object>> map) {
		return BusinessDataServiceHelper.load(entryKey, selectFields, ORMUtil.map2QFilter(map));
	}

	/**
	 * 获取唯一一行的实体主键值
	 *
	 * @param entryKey
	 * @param numberMap
	 * @return
	 */
	public static Long queryPkValueByNumber(String entryKey, Map<String, Map<String, Object>> numberMap) {
		DynamicObject[] dynamicObjects = BusinessDataServiceHelper.load(entryKey, "id",
				ORMUtil.map2QFilter(numberMap));
		if (dynamicObjects.length == 1) {
			// The cast assumes id comes back as a Long. Zero matches and more than one match both
			// give 0L, so 0L cannot tell absence from ambiguity.
			return (Long) dynamicObjects[0].get("id");
		}
		return 0L;
	}

	/**
	 * 查询实体全部数据的指定属性
	 *
	 * @param entityName
	 *            实体
	 * @param selectFields
	 *            指定查询属性
	 * @return DynamicObject[]
	 */
	public static DynamicObject[] queryByPro(String entityName, String selectFields) {
		// Null filters select every row of the entity.
		DynamicObjectCollection coll = ORM.create().query(entityName, selectFields, null);
		if (coll == null) {
			return null;
		}
		DynamicObject[] objs = new DynamicObject[coll.size()];
		int i = 0;
		for (DynamicObject obj : coll) {
			objs[i] = obj;
			i++;
		}
		return objs;
	}

	/**
	 * 根据多个属性组进行查询
	 *
	 * @param entityKey
	 *            实体key
	 * @param selectfields
	 *            查询字段
	 * @param map
	 *            过滤字段
	 * @return
	 */
	public static DynamicObject[] query(String entityKey, String selectfields, Map<String, Map<String, Object>> map) {
		QFilter[] qFilters = ORMUtil.map2QFilter(map);
		return BusinessDataServiceHelper.load(entityKey, selectfields, qFilters);
	}

	/**
	 * 分页查询DynamicObjectCollection
	 *
	 * @param entityName
	 *            实体编码
	 * @param selectFields
	 *            需要返回的字段
	 * @param filters
	 *            查询条件
	 * @param orderBys
	 *            排序条件
	 * @param from
	 *            起始行
	 * @param length
	 *            查询记录数
	 * @return
	 */
	public static DynamicObjectCollection query(String entityName, String selectFields, QFilter[] filters, String orderBys,
			int from, int length) {
		ORM orm = ORM.create();

		// Rows are copied out before try-with-resources closes the data set. from is the
		// zero-based start row; queryColsList passes (page-1)*pageSize.
		try (DataSet ds = orm.queryDataSet("mdr", entityName, selectFields, filters, orderBys, from, length);) {
			return orm.toPlainDynamicObjectCollection(ds);
		} 
	}
}
