/*
 * Part of the backend replacement: settings: system messages, audits, app versions.
 */
package com.solbeLio.parent.server;

final class SettingApi {

    private SettingApi() {
    }

    static void install(Backend backend) {
    }
}
