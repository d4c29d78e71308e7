/*
 * Checks OperatorConst.getName. A known operation code gives its display name, a code without a
 * name comes back unchanged, and an empty or null code gives an empty string rather than null.
 */
package kd.bd.gmc.common.constant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OperatorConstTest {

    @Test
    void operationCodeGivesItsName() {
        assertEquals("审核", OperatorConst.getName(OperatorConst.OP_AUDIT));
    }

    @Test
    void codeWithoutNameStaysAndEmptyCodeGivesEmptyText() {
        assertEquals("default", OperatorConst.getName(OperatorConst.OP_DEFAULT));
        assertEquals("Save", OperatorConst.getName("Save"));
        assertEquals("", OperatorConst.getName(""));
        assertEquals("", OperatorConst.getName(null));
    }
}
