// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.servicehelper.basedata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.orm.query.QFilter;

/**
 * Stand-in for the host platform's BaseDataServiceHelper. The org function, control view and
 * control plugin of an entity are what a caller set beforehand, null where none is set; the
 * assistant units come from the bd_multimeasureunit rows of the stand-in ORM's store.
 */
public class BaseDataServiceHelper {

    private static final Map<String, String> USE_ORG_FUNCS = new HashMap<>();

    private static final Map<String, DynamicObject> CTRL_VIEWS = new HashMap<>();

    private static final Map<String, IBaseDataCtrlPlugin> CTRL_PLUGINS = new HashMap<>();

    public static String getUseOrgFunc(String entityName) {
        return USE_ORG_FUNCS.get(entityName);
    }

    public static void setUseOrgFunc(String entityName, String useOrgFunc) {
        USE_ORG_FUNCS.put(entityName, useOrgFunc);
    }

    public static DynamicObject getCtrlview(String entityName) {
        return CTRL_VIEWS.get(entityName);
    }

    public static void setCtrlview(String entityName, DynamicObject ctrlview) {
        CTRL_VIEWS.put(entityName, ctrlview);
    }

    public static IBaseDataCtrlPlugin getBaseDataCtrlPlugin(String entityName) {
        return CTRL_PLUGINS.get(entityName);
    }

    public static void setBaseDataCtrlPlugin(String entityName, IBaseDataCtrlPlugin plugin) {
        CTRL_PLUGINS.put(entityName, plugin);
    }

    /**
     * The units of the material's bd_multimeasureunit rows other than srcUnitId; a row with a
     * converttype is kept only where it equals convertType.
     */
    public static List<Long> getAssistMUListResult(Long materialId, Long srcUnitId, String convertType) {
        List<Long> units = new ArrayList<>();
        for (DynamicObject row : ORM.create().query("bd_multimeasureunit", "measureunitid,converttype",
                new QFilter("materialid", "=", materialId).toArray())) {
            Object unitId = row.get("measureunitid");
            String rowConvertType = row.getString("converttype");
            if (unitId != null && QFilter.compare(unitId, srcUnitId) != 0
                    && (rowConvertType == null || rowConvertType.isEmpty() || rowConvertType.equals(convertType))) {
                units.add(((Number) unitId).longValue());
            }
        }
        return units;
    }
}
