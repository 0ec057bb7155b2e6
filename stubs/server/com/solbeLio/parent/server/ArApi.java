/*
 * Part of the backend replacement: AR: the AR resource package.
 */
package com.solbeLio.parent.server;

final class ArApi {

    private ArApi() {
    }

    static void install(Backend backend) {
    }
}
