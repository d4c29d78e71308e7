// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.util;

/**
 * Stand-in for the host platform's StringUtils; hands on to commons-lang3.
 */
public class StringUtils {

    public static boolean isEmpty(String value) {
        return org.apache.commons.lang3.StringUtils.isEmpty(value);
    }
}
