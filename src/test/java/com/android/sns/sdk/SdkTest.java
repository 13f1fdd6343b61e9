/*
 * Tests the SDK's start-up and its readers of device state and app settings under Robolectric.
 * Before each test the package's meta-data is replaced by an empty Bundle, and SdkInit.init then
 * runs, so each test supplies app settings by putting keys into that Bundle. Device values come
 * from Robolectric shadows of the telephony manager, the global settings and the granted
 * permissions.
 */
package com.android.sns.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.android.sns.sdk.base.manager.ContextManager;
import com.android.sns.sdk.remote.plugs.ad.proxy.mi.MiPluginInformation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    private Application app;
    private Bundle settings;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        settings = new Bundle();
        // Keys put into this Bundle later in a test are seen by the code under test, which the
        // switch and URL tests rely on.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = settings;
        SdkInit.init(app);
    }

    @Test
    public void initHoldsTheApplicationContext() {
        // init keeps the application context, and for the Robolectric application that is the very
        // same object.
        assertSame(app, ContextManager.getInstance().getApplicationContext());
        assertEquals("com.zenvevex.mi", ContextManager.getInstance().getApplicationContext().getPackageName());
    }

    @Test
    public void deviceIdNeedsReadPhoneState() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("860000000000001");
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With the permission granted, the device id comes back exactly as the shadow set it.
        assertEquals("860000000000001", DeviceInfo.getDeviceId(app));

        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        // Without the permission the result is an empty string, not null.
        assertEquals("", DeviceInfo.getDeviceId(app));
    }

    @Test
    public void adbStateFollowsTheGlobalSetting() {
        // While unset, the ADB setting reads as "0"; these readers return strings, not numbers.
        assertEquals("0", DeviceInfo.isAdbEnabled(app));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        assertEquals("1", DeviceInfo.isAdbEnabled(app));
    }

    @Test
    public void developmentSettingsStateFollowsTheGlobalSetting() {
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertEquals("1", DeviceInfo.isDevelopmentSettingsEnabled(app));
    }

    @Test
    public void networkInfoListsTheOperatorValues() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setNetworkOperator("46000");
        shadowOf(telephony).setNetworkOperatorName("CMCC");
        shadowOf(telephony).setSimCountryIso("cn");
        shadowOf(telephony).setSimOperator("46001");
        shadowOf(telephony).setSimOperatorName("Unicom");
        // Values join as name:value pairs separated by underscores, the network operator first and
        // the SIM values after.
        assertEquals("NetworkOperator:46000_NetworkOperatorName:CMCC_SimCountryIso:cn_SimOperator:46001_SimOperatorName:Unicom",
                DeviceInfo.getNetworkInfo(app));
    }

    @Test
    public void featureSwitchesReadTheAppSettings() {
        // With no keys in the meta-data, both switches read as off.
        assertFalse(FeatureSwitch.isPrimarySwitchOn());
        assertFalse(FeatureSwitch.isAnySwitchOn());

        settings.putBoolean(FeatureSwitch.KEY_PRIMARY, true);
        settings.putBoolean(FeatureSwitch.KEY_ALT_A, false);
        settings.putBoolean(FeatureSwitch.KEY_ALT_B, true);
        assertTrue(FeatureSwitch.isPrimarySwitchOn());
        assertTrue(FeatureSwitch.isAnySwitchOn());
    }

    @Test
    public void requestUrlsAreBuiltFromTheAppSettings() {
        settings.putString("appID", "a1");
        settings.putString("companyID", "c2");
        settings.putString(DeviceInfo.KEY_CHANNEL_ID, "ch");
        // The prefix joins appID, companyID and 3018 with underscores and leaves the channel out.
        assertEquals("a1_c2_3018", RequestUrlUtil.buildUrlPrefix(app));
        // Traced through REQ_PRE_FORMAT: 189.1.12.3018, then a1, c2, ch, host and token, joined by
        // underscores.
        assertEquals("189.1.12.3018_a1_c2_ch_host_token", RequestUrlUtil.buildRequestUrl(app, "host", "token"));
        // formatPair puts a vertical bar between the number and the text.
        assertEquals("2|abc", RequestUrlUtil.formatPair(2, "abc"));
    }

    @Test
    public void miPluginInformationHasTheMiChannel() {
        PluginInfo info = MiPluginInformation.getInstance();
        // The channel needs no plugin class, so it is set even when the other reads give null.
        assertEquals("mi", info.channel());
        // No plugin class stands under the prefix, so the reflective reads find nothing.
        assertNull(info.name());
        assertNull(info.secret());
        assertNull(info.version());
    }
}
