/*
 * Checks UserUtil against rows saved into the in-memory store by saveUsers, with the request's
 * user set to 7 unless a test changes it. The tests cover the current user's owner ids and default
 * owner, an explicitly given user, a user with no owners, and the owner filter applied to a sales
 * order query.
 */
package kd.bd.gmc.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bd.gmc.common.TestRows;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.ORM;
import kd.bos.servicehelper.QueryServiceHelper;

class UserUtilTest {

    /**
     * Indexed by owner id, so slot 0 stays empty and ids 1 to 6 fit; the filter test reuses these
     * saved rows as order owners.
     */
    private final DynamicObject[] owners = new DynamicObject[7];

    /**
     * The id is set explicitly, so the store keeps it instead of assigning a generated one.
     */
    private DynamicObject owner(int id, String status, String enable) {
        owners[id] = TestRows.save("dbd_owner", "id", (long) id, "status", status, "enable", enable);
        return owners[id];
    }

    private static void userRow(long user, String enable, boolean isdefault, DynamicObject owner) {
        TestRows.save("dbd_drp_user", "sysuser", user, "enable", enable, "isdefault", isdefault, "owner", owner);
    }

    /**
     * User 7 has the enabled, audited owners 1, 2 (default) and 6; owner 3 is disabled, owner 4
     * not audited, and the user's row of owner 5 is disabled. User 8 has owner 5 alone.
     */
    @BeforeEach
    void saveUsers() {
        // The store and the request context are static and shared, so each test resets both; the
        // second test switches the user to 8 and then 9.
        ORM.create().clear();
        RequestContext.get().setUserId("7");
        // Owner 5 is saved once and shared, so only user 8's enabled row should make it count.
        DynamicObject owner5 = owner(5, "C", "1");
        userRow(7L, "1", false, owner(1, "C", "1"));
        userRow(7L, "1", true, owner(2, "C", "1"));
        userRow(7L, "1", false, owner(3, "C", "0"));
        userRow(7L, "1", false, owner(4, "B", "1"));
        userRow(7L, "0", false, owner5);
        userRow(7L, "1", false, owner(6, "C", "1"));
        userRow(8L, "1", false, owner5);
    }

    @Test
    void ownerIdsOfTheCurrentUserStartWithTheDefault() {
        assertEquals(7L, UserUtil.getUserID());
        // Default 2 comes first; owners 3, 4 and 5 are left out.
        assertEquals(Arrays.asList(2L, 6L, 1L), UserUtil.getOwnerIDs());
        assertEquals(2L, UserUtil.getDefaultOwnerID());
    }

    @Test
    void userWithoutDefaultOrWithoutOwners() {
        assertEquals(Arrays.asList(5L), UserUtil.getOwnerIDs(8L));
        RequestContext.get().setUserId("8");
        // User 8 has no default row, so the expected default is its only owner.
        assertEquals(5L, UserUtil.getDefaultOwnerID());
        RequestContext.get().setUserId("9");
        assertTrue(UserUtil.getOwnerIDs().isEmpty());
        assertEquals(0L, UserUtil.getDefaultOwnerID());
    }

    @Test
    void ownerIdsQFilterKeepsTheUsersOwners() {
        for (int owner = 1; owner <= 6; owner++) {
            TestRows.save("sal_order", "number", "SO" + owner, "owner", owners[owner]);
        }
        // Orders SO1 to SO6 each point at owners 1 to 6; the filter should keep only orders whose
        // owner belongs to user 7.
        assertEquals(Arrays.asList("SO1", "SO2", "SO6"), CommonUtils.collection2List("number",
                QueryServiceHelper.query("sal_order", "number", UserUtil.getOwnerIdsQFilter("owner").toArray(), "number")));
    }
}
