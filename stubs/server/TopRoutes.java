/** Part of the backend stand-in: risk levels: banner, list, details, periods (issue risk). */
package server;

public class TopRoutes {
    static void register(BackendServer s) {
    }
}
