/*
 * Maps the stored codes "a" and "b" to the constant names PURCHASE and SALE.
 */
package kd.bd.gmc.common.enums;

public enum GoodsBrandScopeEnum {

    PURCHASE("a"), SALE("b");

    private String value;

    private GoodsBrandScopeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The match is exact and case-sensitive, so "b" gives "SALE" while "B", null or any other
     * string gives null.
     */
    public static String getName(String value) {
        String name = null;
        for (final GoodsBrandScopeEnum status : values()) {
            if (status.getValue().equals(value)) {
                name = status.name();
                break;
            }
        }
        return name;
    }
}
