// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.form;

/**
 * Stand-in for the host platform's IPageCache: text values by key, kept for one page.
 */
public interface IPageCache {

    String get(String key);

    void put(String key, String value);

    void remove(String key);
}
