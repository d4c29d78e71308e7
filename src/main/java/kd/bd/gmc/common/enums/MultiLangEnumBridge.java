/*
 * Keeps a default text, a resource id and a system type. Each loadKDString call passes them to
 * ResManager to get the text in the current language, and the class keeps no translated text
 * itself.
 */
package kd.bd.gmc.common.enums;

import kd.bos.dataentity.resource.ResManager;

/**
 * 枚举多语言名称桥接类：保存默认文本与资源标识，取名称时按当前语言加载
 */
public class MultiLangEnumBridge {

    private String description;
    private String resourceID;
    private String systemType;

    public MultiLangEnumBridge(String description, String resourceID, String systemType) {
        this.description = description;
        this.resourceID = resourceID;
        this.systemType = systemType;
    }

    public String loadKDString() {
        return ResManager.loadKDString(this.description, this.resourceID, this.systemType);
    }
}
