/*
 * Passes role data to UCGameSdk after BaseUpdateUserInfoFunction has processed the argument
 * string. Calls whose string contains "sdkAccountId" stop after that base step. All other calls
 * submit role id, name, level, creation time and zone from the inherited fields.
 */
package com.rendario.galabasesdk.channel;

import android.app.Activity;

import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.rendario.galabasesdk.base.functions.BaseUpdateUserInfoFunction;
import com.rendario.galabasesdk.utils.log.GalaLogManager;

public class UpdateUserInfoFunction extends BaseUpdateUserInfoFunction {
    @Override
    public Object call(String v, Activity activity) {
        super.call(v, activity);
        // The check is a plain substring search, so the key appearing anywhere in the string, even
        // inside a value, skips the submission.
        if (v.contains("sdkAccountId")) {
            return "";
        }

        SDKParams sdkParams = new SDKParams();
        sdkParams.put("roleId", roleId);
        sdkParams.put("roleName", roleName);
        // roleLevel and roleCTime must be numeric strings; a parse failure happens outside the try
        // and reaches the caller.
        sdkParams.put("roleLevel", Long.parseLong(roleLevel));
        sdkParams.put("roleCTime", Long.parseLong(roleCTime));
        sdkParams.put("zoneId", zoneId);
        sdkParams.put("zoneName", zoneName);

        try {
            UCGameSdk.defaultSdk().submitRoleData(activity, sdkParams);
        } catch (Exception e) {
            GalaLogManager.e(e);
        }

        return "";
    }
}
