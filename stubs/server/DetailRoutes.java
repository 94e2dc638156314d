/** Part of the backend stand-in: news and video details: view counts, details, comments and their likes, collections (issues news-detail, video). */
package server;

public class DetailRoutes {
    static void register(BackendServer s) {
    }
}
