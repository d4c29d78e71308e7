// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.dataentity.entity;

import java.util.ArrayList;

/**
 * Stand-in for the host platform's DynamicObjectCollection: a list of DynamicObject.
 */
public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;

    public DynamicObjectCollection() {
        super();
    }
}
