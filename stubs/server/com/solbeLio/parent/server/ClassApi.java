/*
 * Part of the backend replacement: classes: join by code, quit, contact lists, teachers.
 */
package com.solbeLio.parent.server;

final class ClassApi {

    private ClassApi() {
    }

    static void install(Backend backend) {
    }
}
