package backend;

/**
 * Requests of the back-end stand-in for this module (see BackendServer).
 */
class TaskApi {
    static void register(BackendServer s) {
    }
}
