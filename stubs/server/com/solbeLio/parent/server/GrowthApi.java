/*
 * Part of the backend replacement: growth reports: monthly reports, class baby lists, evaluations.
 */
package com.solbeLio.parent.server;

final class GrowthApi {

    private GrowthApi() {
    }

    static void install(Backend backend) {
    }
}
