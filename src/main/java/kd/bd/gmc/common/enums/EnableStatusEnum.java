/*
 * Pairs each enable state with a stored code, "1" for ENABLE and "0" for DISABLE, and maps a code
 * back to the display text that the constant's bridge supplies.
 */
package kd.bd.gmc.common.enums;

public enum EnableStatusEnum {

    ENABLE(new MultiLangEnumBridge("可用", "EnableStatusEnum_0", "bd-gmc-common"), "1"), DISABLE(
            new MultiLangEnumBridge("禁用", "EnableStatusEnum_1", "bd-gmc-common"), "0");

    private MultiLangEnumBridge bridge;
    private String value;

    private EnableStatusEnum(MultiLangEnumBridge bridge, String value) {
        this.bridge = bridge;
        this.value = value;
    }

    public String getName() {
        return this.bridge.loadKDString();
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Scans values() in declaration order and returns the matching constant's bridge text; "0"
     * gives DISABLE's text, and null or an unknown code such as "2" gives null.
     */
    public static String getName(String value) {
        String name = null;
        for (final EnableStatusEnum status : values()) {
            if (status.getValue().equals(value)) {
                name = status.getName();
                break;
            }
        }
        return name;
    }
}
