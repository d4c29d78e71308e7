/*
 * Resolves the current user's id from the request context and lists the owner ids that user is
 * mapped to in dbd_drp_user, with the default owner first. getOwnerIDs(Object) does the loading
 * and ordering. The no-argument overload, getDefaultOwnerID and getOwnerIdsQFilter all build on it
 * for the current user.
 */
package kd.bd.gmc.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * 此类提供用户或者操作员ID信息
 */
public class UserUtil {

	/**
	 * 获取用户Id
	 *
	 * @return
	 */
	public static Object getUserID() {
		RequestContext requestCtx = RequestContext.get();
		// A non-numeric user id makes parseLong throw NumberFormatException.
		return Long.parseLong(requestCtx.getUserId());
	}

	/**
	 * 获取ownerids
	 *
	 * @return
	 */
	public static List<Object> getOwnerIDs() {
		return getOwnerIDs(getUserID());
	}

	/**
	 * 默认获取第一组织为默认组织
	 *
	 * @return
	 */
	public static Object getDefaultOwnerID() {
		List<Object> ownerIDs = getOwnerIDs();
		// 0L is returned when the user has no owner.
		if (ownerIDs.size() == 0) {
			return 0L;
		}
		return ownerIDs.get(0);
	}

	/**
	 * 获取用户可用的所有者ID列表，默认所有者排在首位
	 *
	 * @param userId
	 * @return ownerids
	 */
	public static List<Object> getOwnerIDs(Object userId) {
		QFilter fs = new QFilter("sysuser", "=", userId);
		fs.and("enable", "=", "1");
		fs.and("owner.status", "=", "C");
		fs.and("owner.enable", "=", "1");

		Map<Object, DynamicObject> userInfos = BusinessDataServiceHelper.loadFromCache("dbd_drp_user", fs.toArray());

		List<Object> owners = new ArrayList<>(userInfos.size());
		if (userInfos.isEmpty()) {
			return owners;
		}

		Object defaultId = null, id = null;
		DynamicObject owner = null;
		for (DynamicObject userInfo : userInfos.values()) {
			owner = userInfo.getDynamicObject("owner");
			if (owner == null) {
				continue;
			}
			id = owner.getPkValue();
			// Only the first row flagged isdefault is set aside; later default rows and all other
			// rows are appended, and rows without an owner are skipped.
			if (defaultId == null && userInfo.getBoolean("isdefault")) {
				defaultId = id;
			} else {
				owners.add(id);
			}
		}

		if (defaultId != null) {
			if (owners.isEmpty()) {
				owners.add(defaultId);
			} else {
				// The default takes index 0 and the former first owner moves to the end: [A, B, C]
				// with default D becomes [D, B, C, A].
				Object tempId = owners.get(0);
				owners.set(0, defaultId);
				owners.add(tempId);
			}
		}
		return owners;
	}

	/**
	 * 获取所有者ID的in过滤条件
	 */
	public static QFilter getOwnerIdsQFilter(String field) {
		return new QFilter(field, "in", getOwnerIDs());

	}
}
