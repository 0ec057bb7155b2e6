/*
 * Part of the backend replacement: works: the babies' works, subjects, answers.
 */
package com.solbeLio.parent.server;

final class WorkApi {

    private WorkApi() {
    }

    static void install(Backend backend) {
    }
}
