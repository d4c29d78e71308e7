// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.form;

/**
 * Stand-in for the host platform's IFormView: a page with its cache and its tips.
 */
public interface IFormView {

    IPageCache getPageCache();

    void showTipNotification(String tip);
}
