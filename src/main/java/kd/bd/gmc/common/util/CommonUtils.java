/*
 * Static helpers that pull a field's values out of DynamicObject lists or arrays into a map or
 * list, turn dotted or underscored names into camel case, query the organizations the current user
 * may use for a given form, and give lenient emptiness and long conversion checks. getAllCuOrg
 * combines the permission service, the form's organization function and control view, the
 * organization structure and an optional base data control plugin into one bos_org query. It calls
 * getOrgBizPro to map the function code to an organization property.
 */
package kd.bd.gmc.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.orm.query.QFilter;
import kd.bos.orm.util.CollectionUtils;
import kd.bos.permission.api.HasPermOrgResult;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.bos.servicehelper.QueryServiceHelper;
import kd.bos.servicehelper.basedata.BaseDataServiceHelper;
import kd.bos.servicehelper.basedata.IBaseDataCtrlPlugin;
import kd.bos.servicehelper.permission.PermissionServiceHelper;

/**
 * 公共方法类
 *
 */
public class CommonUtils {

    /**
     * 将含有DynamicObject记录的集合，依照key对应的字段值的值，转化成Map类型
     * @param mapKey 作为Map的key值的字段名称
     * @param collection 被转化的集合
     * @return Map<mapKey字段的值, DynamicObject>
     */
    public static Map<Object, DynamicObject> collection2Map(String mapKey, List<DynamicObject> collection) {
        // A null or empty list gives an empty map, and so does a null key, although that map is
        // sized for the list.
        if(CollectionUtils.isEmpty(collection)) {
            return new HashMap<Object, DynamicObject>(0);
        }

        Map<Object, DynamicObject> map = new HashMap<Object, DynamicObject>(collection.size());
        if(mapKey == null) {
            return map;
        }

        DynamicObject data = null;
        for(int i = 0, len = collection.size(); i < len; i++) {
            data = collection.get(i);
            // Duplicate key values overwrite earlier ones, so the last record with a given value
            // wins; a null field value becomes a null key.
            map.put(data.get(mapKey), data);
        }

        return map;
    }

    /**
     * 将含有DynamicObject记录的集合，将key对应的字段值取出，转化成List类型
     * @param key 字段名称
     * @param collection 被转化的集合
     * @return List<key字段的值>
     */
    public static List<Object> collection2List(String key, List<DynamicObject> collection) {
        // A blank key or a null or empty list gives an empty list; otherwise there is one value
        // per record, in order, with nulls and duplicates kept.
        if(StringUtils.isEmpty(key) || CollectionUtils.isEmpty(collection)) {
            return new ArrayList<Object>(0);
        }

        List<Object> list = new ArrayList<Object>(collection.size());

        DynamicObject data = null;
        for(int i = 0, len = collection.size(); i < len; i++) {
            data = collection.get(i);
            list.add(data.get(key));
        }

        return list;
    }

    /**
     * 将DynamicObject数组，将key对应的字段值取出，转化成List类型
     * @param key 字段名称
     * @param collection 被转化的数组
     * @return List<key字段的值>
     */
    public static List<Object> collection2List(String key, DynamicObject[] collection) {
        // The array counterpart, with the same empty-input handling and ordering.
        if(StringUtils.isEmpty(key) || null == collection || collection.length < 1) {
            return new ArrayList<Object>(0);
        }

        List<Object> list = new ArrayList<Object>(collection.length);

        DynamicObject data = null;
        for(int i = 0, len = collection.length; i < len; i++) {
            data = collection[i];
            list.add(data.get(key));
        }

        return list;
    }


    /**
     * @param keyNames 点带下划线的字符串
     * @return java.lang.String 返回值类型
     * @Description 点带下划线的字符串转驼峰
     */
    public static String pointToCamel(String keyNames) {
        // Underscores start a capital as dots do, so "bd.material_group" becomes
        // "bdMaterialGroup". A null input throws.
        keyNames = keyNames.replaceAll("_", ".");
        // 匹配.后字母
        Pattern pattern = Pattern.compile("\\.(\\w)");
        Matcher matcher = pattern.matcher(keyNames);
        // StringBuffer转String后就是原有的
        StringBuffer sb = new StringBuffer(keyNames);

        // Each call rewrites only the first dot-letter pair and recurses on the result, so a.b.c
        // becomes aB.c and then aBC; a dot not followed by a word character, such as a trailing
        // one, stays.
        if (matcher.find()) {
            sb = new StringBuffer();
            // 将当前匹配子串替换为指定字符串，并且将替换后的子串以及其之前到上次匹配子串之后的字符串段添加到一个 StringBuffer 对象里
            // 正则之前的字符和被替换的字符
            matcher.appendReplacement(sb, matcher.group(1).toUpperCase());
            // 正则之后的字符
            matcher.appendTail(sb);
            // 递归
            return pointToCamel(sb.toString());
        }
        // Once no match is left, the string is returned unchanged.
        return sb.toString();
    }

    /**
     * 获取当前用户单据下有权限组织的公共方法
     *
     * @param entityFormId 单据标识
     * @return 有权限的组织集合
     */
    public static DynamicObjectCollection getAllCuOrg(String entityFormId) {
        // The user comes from the current request context.
        long userId = RequestContext.get().getCurrUserId();
        String appid = "gmc";
        //查询所有有权限业务单元
        HasPermOrgResult result = PermissionServiceHelper.getAllPermOrgs(userId, appid, entityFormId, "47150e89000000ac");
        //result为空直接返回一个空的DynamicObjectCollection
        if (result == null) {
            // A missing permission result means no organizations, and an empty collection is
            // returned rather than null.
            return new DynamicObjectCollection();
        }
        //获取单据使用的组织职能
        String useOrgFunc = BaseDataServiceHelper.getUseOrgFunc(entityFormId);
        QFilter[] filters = null;
        // Limits the result to organizations the user has permission for; it is applied to the
        // structure query only when the user lacks all-organization permission.
        QFilter idsFilter = new QFilter("org", "in", result.getHasPermOrgs());
        List<QFilter> filterList = new ArrayList<QFilter>();
        // If the form's organization function maps to an organization property, only organizations
        // with that flag set to true are kept.
        if(!StringUtils.isEmpty(useOrgFunc)) {
            String orgFuncPro = getOrgBizPro(useOrgFunc);
            if(StringUtils.isNotEmpty(orgFuncPro)) {
                QFilter orgFuncFilter = new QFilter(orgFuncPro, "=", Boolean.TRUE);
                //增加组织职能过滤条件
                filterList.add(orgFuncFilter);
            }
        }
        //获取单据的管控视图
        DynamicObject ctrlview = BaseDataServiceHelper.getCtrlview(entityFormId);
        List<Long> viewOrgIds = new ArrayList<>();
        String view="";
        //若没有配置管控视图则采用默认视图
        if(null==ctrlview){
            view="16";
        }else{
            view = ctrlview.getString("id");
        }

        QFilter f2 = new QFilter("view.id", "=", view);
        QFilter f3 = new QFilter("isctrlunit", "=", Boolean.TRUE);
        QFilter[] qfilters = null;
        //视图内且勾选管控单元的过滤条件,无全部组织权限时再限定有权限的组织
        if (result.hasAllOrgPerm()) {
            // With all-organization permission, every control unit in the view qualifies.
            qfilters = new QFilter[]{f2, f3};
        } else {
            qfilters = new QFilter[]{f2, f3, idsFilter};
        }
        // Loads structure rows in the view that are flagged as control units, then collects their
        // organization ids.
        DynamicObject[] viewOrgs = BusinessDataServiceHelper.load("bos_org_structure", "org", qfilters);
        if (null == viewOrgs) {
            return new DynamicObjectCollection();
        }
        for (DynamicObject viewOrg : viewOrgs) {
            // Rows without an organization reference are skipped.
            if (viewOrg.getDynamicObject("org") != null) {
                viewOrgIds.add((Long) viewOrg.getDynamicObject("org").getPkValue());
            }
        }
        // idsFilter is reused for the final query, now on the view's organization ids rather than
        // the permitted ids.
        idsFilter = new QFilter("id", "in", viewOrgIds);
        //增加视图内组织的过滤条件
        filterList.add(idsFilter);
        IBaseDataCtrlPlugin baseDataCtrlPlugin = BaseDataServiceHelper.getBaseDataCtrlPlugin(entityFormId);
        // A control plugin can add an extra filter; without one, only the organization function
        // and view filters apply.
        if(baseDataCtrlPlugin != null) {
            QFilter extendOrgQFilter = baseDataCtrlPlugin.getExtendOrgQFilter();
            if (extendOrgQFilter != null) {
                // 增加业务控制策略过滤配置
                filterList.add(extendOrgQFilter);
            }
        }
        filters = filterList.toArray(new QFilter[0]);

        // Returns only id and name, ordered by id.
        return QueryServiceHelper.query("bos_org", "id,name", filters, "id");
    }

    /**
     * 根据组织职能编码返回对应的组织属性字段名
     *
     * @param orgFunction 组织职能编码
     * @return 组织属性字段名
     */
    public static String getOrgBizPro(String orgFunction) {
        String orgFuncProName = null;
        QFilter f1 = new QFilter("fnumber", "=", orgFunction);
        QFilter f2 = new QFilter("fuserdefine", "=", "0");
        QFilter[] filters = {f1, f2};
        // Looks up, through the cache, the organization function with this number whose
        // fuserdefine is "0"; returns null if there is none.
        DynamicObject dy = BusinessDataServiceHelper.loadSingleFromCache("bos_org_biz",
                "id,propertyname", filters);
        if (dy != null) {
            orgFuncProName = dy.getString("propertyname");
        }
        return orgFuncProName;
    }

    /**
     * 判断对象为空的工具类
     * @param param 待判断的对象
     * @return 为null或为空时返回true
     */
    public static boolean isNull(Object param) {
        // Only the listed types can count as empty: a string of spaces such as " " gives false, as
        // do a non-empty Set and any number.
        if (param == null) {
            return true;
        } else if (param instanceof String && ((String) param).length() == 0) {
            return true;
        } else if (param instanceof StringBuffer && ((StringBuffer) param).length() == 0) {
            return true;
        } else if (param instanceof List && ((List<?>) param).size() == 0) {
            return true;
        } else if (param instanceof Collection && ((Collection<?>) param).size() == 0) {
            return true;
        } else if (param instanceof Object[] && ((Object[]) param).length == 0) {
            return true;
        } else if (param instanceof Map && ((Map<?, ?>) param).size() == 0) {
            return true;
        } else if (param instanceof DynamicObjectCollection && ((DynamicObjectCollection) param).size() == 0) {
            return true;
        } else if (param instanceof DynamicObject[] && ((DynamicObject[]) param).length == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 转换为long类型,转换失败返回0
     *
     * @param obj 待转换的对象
     * @return long值
     */
    public static long stringToLong(Object obj) {
        long id = 0;
        try {
            // String.valueOf turns null into "null", which fails to parse, so null, blank, decimal
            // or out-of-range input all give 0, which cannot be told apart from a real 0.
            id = Long.parseLong(String.valueOf(obj));
        } catch (Exception e) {
            return id;
        }
        return id;
    }

}
