/** Part of the backend stand-in: cultural accounts: types, lists, home pages, follows, message boards (issue culture). */
package server;

public class CultureRoutes {
    static void register(BackendServer s) {
    }
}
