/** Part of the backend stand-in: search words, hot content and search over the seed articles (issue search). */
package server;

public class SearchRoutes {
    static void register(BackendServer s) {
    }
}
