package kd.bos.form;

/**
 * Stand-in for the host platform's IFormView: a page with its cache and its tips.
 */
public interface IFormView {

    IPageCache getPageCache();

    void showTipNotification(String tip);
}
