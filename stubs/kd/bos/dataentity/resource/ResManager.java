// Stand-in for the host platform (kd.bos.*), not the platform itself; see README.md.
package kd.bos.dataentity.resource;

import java.text.MessageFormat;

/**
 * Stand-in for the host platform's ResManager: there are no language packs, so the text is the
 * default-language description, with the args filled in where given.
 */
public class ResManager {

    public static String loadKDString(String description, String resourceID, String systemType, Object... args) {
        if (args == null || args.length == 0) {
            return description;
        }
        return MessageFormat.format(description, args);
    }
}
