/*
 * Part of the backend replacement: push: the IM key and tokens, and the messages sent on state changes.
 */
package com.solbeLio.parent.server;

final class PushApi {

    private PushApi() {
    }

    static void install(Backend backend) {
    }
}
