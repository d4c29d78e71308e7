/*
 * Ties seven constants to fixed long digit strings and looks up a constant's name from such a
 * string.
 */
package kd.bd.gmc.common.enums;

public enum GoodsTypeEnum {

    /**
     * The codes are held as strings, so callers must pass the exact digits as text for a lookup to
     * match.
     */
    NORMALGOODS("870945645681225728"), COMBINEGOODS("870945697287898112"), PACKAGEGOODS("870945989739982848"), SUITEGOODS(
            "870946146481079296"), WEIGHTGOODS("870946271932711936"), AMOUNTGOODS("870946349007286272"), SERVICEGOODS(
            "870946434386494464");

    private String value;

    private GoodsTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Linear scan over values(): "870945645681225728" gives "NORMALGOODS", and null or an unlisted
     * string gives null.
     */
    public static String getName(String value) {
        String name = null;
        for (final GoodsTypeEnum status : values()) {
            if (status.getValue().equals(value)) {
                name = status.name();
                break;
            }
        }
        return name;
    }
}
