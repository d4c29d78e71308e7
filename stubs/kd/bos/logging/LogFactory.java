// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.logging;

/**
 * Stand-in for the host platform's LogFactory: one java.util.logging logger per class name.
 */
public class LogFactory {

    public static Log getLog(Class<?> type) {
        return new Log(type.getName());
    }
}
