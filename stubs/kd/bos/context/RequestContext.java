// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.context;

/**
 * Stand-in for the host platform's RequestContext: the current request, whose user a caller sets.
 */
public class RequestContext {

    private static final RequestContext CURRENT = new RequestContext();

    private String userId;

    public static RequestContext get() {
        return CURRENT;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getCurrUserId() {
        return Long.parseLong(userId);
    }
}
