/*
 * Holds the operation codes used by forms and lists and turns a code into a display label. getName
 * switches over the code, and for most codes it loads a localized label through ResManager from
 * the "bd-gmc-common" resources. For any code without a case it returns the code itself, and for
 * empty input an empty string.
 */
package kd.bd.gmc.common.constant;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.util.StringUtils;

/** 操作标识
 *
 */
public class OperatorConst {

	// 新增
	public static final String OP_NEW = "new";
	// 修改
	public static final String OP_MODIFY = "modify";
	// 设为默认
	public static final String OP_DEFAULT = "default";
	// 取消默认
	public static final String OP_UNDEFAULT = "undefault";
	// 删除
	public static final String OP_DELETE = "delete";
	// 保存并新增
	public static final String OP_SAVEANDNEW = "saveandnew";
	// 保存
	public static final String OP_SAVE = "save";
	// 提交
	public static final String OP_SUBMIT = "submit";
	// 提交并新增
	public static final String OP_SUBMITANDNEW = "submitandnew";
	// 撤销
	public static final String OP_UNSUBMIT = "unsubmit";
	// 审核
	public static final String OP_AUDIT = "audit";
	// 反审核
	public static final String OP_UNAUDIT = "unaudit";
	// 查看
	public static final String OP_VIEW = "view";
	// 启用
	public static final String OP_ENABLE = "enable";
	// 禁用
	public static final String OP_DISABLE = "disable";
	// 重置
	public static final String OP_RESET = "reset";
	// 刷新
	public static final String OP_REFRESH = "refresh";
	// 新增分录
	public static final String OP_NEWENTRY = "newentry";
	// 删除分录
	public static final String OP_DELETEENTRY = "deleteentry";
	// 下推
	public static final String OP_PUSH = "push";
	// 下推并保存
	public static final String OP_PUSHANDSAVE = "pushandsave";
	// 退出
	public static final String OP_CLOSE = "close";
	// 作废
	public static final String OP_INVALID = "invalid";
	// 反作废
	public static final String OP_VALID = "valid";
	// 变更
	public static final String OP_CHANGE = "change";
	// 保存变更
	public static final String OP_SAVECHANGE = "savechange";
	// 列表
	public static final String OP_FROM_LIST = "DRP_OP_FROM_LIST";

	/**
	 * 转换操作编码为操作名称
	 *
	 * @param opNumber
	 *            -- 操作编码
	 */
	public static String getName(String opNumber) {
		// Empty input returns "" rather than a label, and because the check runs before the
		// switch, the switch only sees a non-empty code.
		if (StringUtils.isEmpty(opNumber)) {
			return "";
		}
		// opName starts as the code so that a code matching no case falls through unchanged; for
		// example getName("default") returns "default", as do OP_UNDEFAULT and OP_FROM_LIST, which
		// have no case.
		String opName = opNumber;
		// Matching is exact, case-sensitive String equality, so "Save" does not match OP_SAVE and
		// is returned as is.
		switch (opNumber) {
			case OP_NEW :
				// Each case passes the Chinese label, a resource key and the resource project
				// "bd-gmc-common"; the keys run from OperatorConst_0 to OperatorConst_23 in case
				// order, and that order follows the constant declarations except that OP_DEFAULT
				// and OP_UNDEFAULT are skipped.
				opName = ResManager.loadKDString("新增", "OperatorConst_0", "bd-gmc-common"); //新增
				break;
			case OP_MODIFY :
				opName = ResManager.loadKDString("修改", "OperatorConst_1", "bd-gmc-common"); //修改
				break;
			case OP_DELETE :
				opName = ResManager.loadKDString("删除", "OperatorConst_2", "bd-gmc-common"); //删除
				break;
			case OP_SAVEANDNEW :
				opName = ResManager.loadKDString("保存并新增", "OperatorConst_3", "bd-gmc-common"); //保存并新增
				break;
			case OP_SAVE :
				opName = ResManager.loadKDString("保存", "OperatorConst_4", "bd-gmc-common"); //保存
				break;
			case OP_SUBMIT :
				opName = ResManager.loadKDString("提交", "OperatorConst_5", "bd-gmc-common"); //提交
				break;
			case OP_SUBMITANDNEW :
				opName = ResManager.loadKDString("提交并新增", "OperatorConst_6", "bd-gmc-common"); //提交并新增
				break;
			case OP_UNSUBMIT :
				opName = ResManager.loadKDString("撤销", "OperatorConst_7", "bd-gmc-common"); //撤销
				break;
			case OP_AUDIT :
				opName = ResManager.loadKDString("审核", "OperatorConst_8", "bd-gmc-common"); //审核
				break;
			case OP_UNAUDIT :
				opName = ResManager.loadKDString("反审核", "OperatorConst_9", "bd-gmc-common"); //反审核
				break;
			case OP_VIEW :
				opName = ResManager.loadKDString("查看", "OperatorConst_10", "bd-gmc-common"); //查看
				break;
			case OP_ENABLE :
				opName = ResManager.loadKDString("启用", "OperatorConst_11", "bd-gmc-common"); //启用
				break;
			case OP_DISABLE :
				opName = ResManager.loadKDString("禁用", "OperatorConst_12", "bd-gmc-common"); //禁用
				break;
			case OP_RESET :
				opName = ResManager.loadKDString("重置", "OperatorConst_13", "bd-gmc-common"); //重置
				break;
			case OP_REFRESH :
				opName = ResManager.loadKDString("刷新", "OperatorConst_14", "bd-gmc-common"); //刷新
				break;
			case OP_NEWENTRY :
				opName = ResManager.loadKDString("新增分录", "OperatorConst_15", "bd-gmc-common"); //新增分录
				break;
			case OP_DELETEENTRY :
				opName = ResManager.loadKDString("删除分录", "OperatorConst_16", "bd-gmc-common"); //删除分录
				break;
			case OP_PUSH :
				// OP_PUSH through OP_SAVECHANGE use the same pattern with keys OperatorConst_17 to
				// OperatorConst_23; each break ends its case so that later assignments do not
				// overwrite the label.
				opName = ResManager.loadKDString("下推", "OperatorConst_17", "bd-gmc-common");//下推
				break;
			case OP_PUSHANDSAVE :
				opName = ResManager.loadKDString("下推并保存", "OperatorConst_18", "bd-gmc-common"); //下推并保存
				break;
			case OP_CLOSE :
				opName = ResManager.loadKDString("退出", "OperatorConst_19", "bd-gmc-common");//退出
				break;
			case OP_INVALID :
				opName = ResManager.loadKDString("作废", "OperatorConst_20", "bd-gmc-common");//作废
				break;
			case OP_VALID :
				opName = ResManager.loadKDString("反作废", "OperatorConst_21", "bd-gmc-common");//反作废
				break;
			case OP_CHANGE :
				opName = ResManager.loadKDString("变更", "OperatorConst_22", "bd-gmc-common");//变更
				break;
			case OP_SAVECHANGE :
				opName = ResManager.loadKDString("保存变更", "OperatorConst_23", "bd-gmc-common");//保存变更
				break;
			// Unknown codes reach here and keep the value set before the switch.
			default :
				break;
		}
		// Returns "", the label loaded for the matched case, or the unchanged input code.
		return opName;
	}

}
