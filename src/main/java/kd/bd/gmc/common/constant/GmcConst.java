/*
 * String keys shared across the module: common field names such as id, number, name, enable and
 * status, the keys of tree-structured data, and two single-character separators.
 */
package kd.bd.gmc.common.constant;

/** 通用常量
 *
 */
public class GmcConst {

    public static final String ID = "id";
    public static final String NUMBER = "number";
    public static final String NAME = "name";
    public static final String ENABLE = "enable";
    public static final String STATUS = "status";
    public static final String DESCRIPTION = "description";
    public static final String SEQ = "seq";
    public static final String ISCOMBINATION = "iscombination";
    public static final String ISPRESET = "ispreset";
    //树结构层次
    public static final String  F_longnumber = "longnumber";
    public static final String  F_level = "level";
    public static final String  F_parent = "parent";
    /**
     * PARENT_ID holds "parentid", not the "parent" of F_parent, so the two keys name different
     * fields and cannot stand in for each other.
     */
    public static final String  PARENT_ID = "parentid";
    public static final String  TEXT = "text";


    /**
     * 分割符：长编码
     */
    public final static String SPLIT_LONG_NUMBER = "!";

    /**
     * 百分比
     */
    public final static String SPLIT_PERCENT = "%";


}
