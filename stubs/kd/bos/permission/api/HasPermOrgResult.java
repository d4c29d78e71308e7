// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.permission.api;

import java.util.List;

/**
 * Stand-in for the host platform's HasPermOrgResult: all orgs, or the listed org ids.
 */
public class HasPermOrgResult {

    private final boolean allOrgPerm;

    private final List<Long> hasPermOrgs;

    public HasPermOrgResult(boolean allOrgPerm, List<Long> hasPermOrgs) {
        this.allOrgPerm = allOrgPerm;
        this.hasPermOrgs = hasPermOrgs;
    }

    public boolean hasAllOrgPerm() {
        return allOrgPerm;
    }

    public List<Long> getHasPermOrgs() {
        return hasPermOrgs;
    }
}
