/*
 * Checks the static getName lookups of four enums, each of which maps a stored code to a name.
 * Matching is exact, so a leading zero or a different case misses. Unknown and null codes give
 * null instead of throwing.
 */
package kd.bd.gmc.common.enums;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class EnumsTest {

    @Test
    void storedCodeGivesEnumName() {
        assertEquals("禁用", EnableStatusEnum.getName("0"));
        // The instance getName gives the display name 可用, while the static getName with "0" gives
        // 禁用.
        assertEquals("可用", EnableStatusEnum.ENABLE.getName());
        assertEquals("COMBINEGOODS", GoodsTypeEnum.getName("870945697287898112"));
        assertEquals("OUTER", GoodsBelongEnum.getName("1"));
        assertEquals("SALE", GoodsBrandScopeEnum.getName("b"));
    }

    @Test
    void unknownOrNullCodeGivesNull() {
        assertNull(EnableStatusEnum.getName("2"));
        assertNull(EnableStatusEnum.getName(null));
        assertNull(GoodsTypeEnum.getName("0870945697287898112"));
        assertNull(GoodsBelongEnum.getName(null));
        assertNull(GoodsBrandScopeEnum.getName("B"));
    }
}
