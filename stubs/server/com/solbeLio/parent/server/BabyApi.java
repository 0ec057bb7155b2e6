/*
 * Part of the backend replacement: babies and their families: add, link, edit, parents, the main manager.
 */
package com.solbeLio.parent.server;

final class BabyApi {

    private BabyApi() {
    }

    static void install(Backend backend) {
    }
}
