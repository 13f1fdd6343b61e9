/*
 * Supplies plugin identity for the mi channel through a single shared instance that is created
 * when the holder class first loads. Name, secret and version are each read by reflection from a
 * static field of a class whose name joins the prefix DeviceInfo returns for the application
 * context with a decoded suffix, so every call repeats the lookup.
 */
package com.android.sns.sdk.remote.plugs.ad.proxy.mi;

import com.android.sns.sdk.DeviceInfo;
import com.android.sns.sdk.PluginInfo;
import com.android.sns.sdk.StringCrypt;
import com.android.sns.sdk.base.manager.ContextManager;
import com.android.sns.sdk.base.ref.ReflectHelper;

public class MiPluginInformation implements PluginInfo {
    private int version = 1;

    public static class InstanceHolder {
        private static volatile MiPluginInformation instance = new MiPluginInformation();
        private InstanceHolder() {}

        public static MiPluginInformation getInstance() {
            return instance;
        }
    }
    public static final MiPluginInformation getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public String name() {
        // The result is cast to String, so the field must hold one; the class and field names are
        // decoded again on each call.
        return (String) ReflectHelper.Static.getFieldObject(
                DeviceInfo.getPluginPrefix(ContextManager.getInstance().getApplicationContext()) + StringCrypt.decode("LaJr0WnaQszkZcbd"),
                StringCrypt.decode("QTI="));
    }

    @Override
    public String secret() {
        // Unlike name and version, the field's value is stored encoded and goes through
        // StringCrypt.decode once more before it is returned.
        return StringCrypt.decode((String) ReflectHelper.Static.getFieldObject(
                DeviceInfo.getPluginPrefix(ContextManager.getInstance().getApplicationContext()) + StringCrypt.decode("LaJr0WnaQszkZcbd"),
                StringCrypt.decode("QTE=")));
    }
    @Override
    public String version() {
        return (String) ReflectHelper.Static.getFieldObject(
                DeviceInfo.getPluginPrefix(ContextManager.getInstance().getApplicationContext()) + StringCrypt.decode("LaJr0WnaQszkZcbd"),
                StringCrypt.decode("QTM="));
    }
    @Override
    public String channel() {
        // A fixed value; it is the only member not looked up by reflection.
        return "mi";
    }

    /**
     * Private, so callers get the instance only through getInstance.
     */
    private MiPluginInformation() {
    }

}
