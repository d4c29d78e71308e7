// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.dataentity.metadata.dynamicobject;

/**
 * Stand-in for the host platform's DynamicObjectType: the entity name of a DynamicObject.
 */
public class DynamicObjectType {

    private final String name;

    public DynamicObjectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
