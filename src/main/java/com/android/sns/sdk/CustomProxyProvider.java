/*
 * Declares the hooks through which a host app names its own channel class and its own proxy
 * classes for initialisation, splash, banner, interstitial, video interstitial, native, template
 * native, reward video and float icon ads.
 */
package com.android.sns.sdk;

public interface CustomProxyProvider {
    Class<?> getCustomChannelClass();

    Class<?> getCustomInitProxyClass();

    Class<?> getCustomSplashProxyClass();

    Class<?> getCustomBannerProxyClass();

    Class<?> getCustomInterstitialProxyClass();

    Class<?> getCustomVideoInterstitialProxyClass();

    Class<?> getCustomNativeProxyClass();

    Class<?> getCustomTemplateNativeProxyClass();

    Class<?> getCustomRewardVideoProxyClass();

    Class<?> getCustomFloatIconProxyClass();

}
