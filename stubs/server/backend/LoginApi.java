package backend;

/**
 * Requests of the back-end stand-in for this module (see BackendServer).
 */
class LoginApi {
    static void register(BackendServer s) {
    }
}
