// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.servicehelper.permission;

import java.util.HashMap;
import java.util.Map;

import kd.bos.permission.api.HasPermOrgResult;

/**
 * Stand-in for the host platform's PermissionServiceHelper: the permitted orgs are what a caller
 * set beforehand for the user, null where none is set.
 */
public class PermissionServiceHelper {

    private static final Map<Long, HasPermOrgResult> PERM_ORGS = new HashMap<>();

    public static HasPermOrgResult getAllPermOrgs(long userId, String appId, String entityNum, String permItem) {
        return PERM_ORGS.get(userId);
    }

    public static void setAllPermOrgs(long userId, HasPermOrgResult result) {
        PERM_ORGS.put(userId, result);
    }
}
