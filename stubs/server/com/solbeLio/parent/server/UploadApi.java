/*
 * Part of the backend replacement: uploads: object names and temporary credentials for the object storage.
 */
package com.solbeLio.parent.server;

final class UploadApi {

    private UploadApi() {
    }

    static void install(Backend backend) {
    }
}
