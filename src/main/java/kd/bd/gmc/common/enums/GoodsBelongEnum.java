/*
 * Maps the stored codes "0" and "1" to the constant names INNER and OUTER.
 */
package kd.bd.gmc.common.enums;

public enum GoodsBelongEnum {

    INNER("0"), OUTER("1");

    private String value;

    private GoodsBelongEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns name(), not display text: "1" gives "OUTER", while null or any other code gives
     * null.
     */
    public static String getName(String value) {
        String name = null;
        for (final GoodsBelongEnum status : values()) {
            if (status.getValue().equals(value)) {
                name = status.name();
                break;
            }
        }
        return name;
    }
}
