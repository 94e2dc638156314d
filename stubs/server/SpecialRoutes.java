/** Part of the backend stand-in: channel management, specials, observe and viewpoint lists (issue specials). */
package server;

public class SpecialRoutes {
    static void register(BackendServer s) {
    }
}
