/*
 * Describes a plugin by its name, secret, version and channel strings.
 */
package com.android.sns.sdk;

public interface PluginInfo {
    String name();

    String secret();

    String version();

    String channel();
}
