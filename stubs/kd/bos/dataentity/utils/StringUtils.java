// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.dataentity.utils;

/**
 * Stand-in for the host platform's StringUtils; hands on to commons-lang3.
 */
public class StringUtils {

    public static boolean isBlank(Object value) {
        return value == null || org.apache.commons.lang3.StringUtils.isBlank(value.toString());
    }

    public static boolean isNotBlank(Object value) {
        return !isBlank(value);
    }

    public static boolean isEmpty(String value) {
        return org.apache.commons.lang3.StringUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(value);
    }
}
