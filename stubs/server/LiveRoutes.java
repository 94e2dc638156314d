/** Part of the backend stand-in: live streams, replays, their synopsis and comments (issue live). */
package server;

public class LiveRoutes {
    static void register(BackendServer s) {
    }
}
