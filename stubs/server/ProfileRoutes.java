/** Part of the backend stand-in: the user's profile and lists: info, upload, collections, history, follows, comments, notes, areas (issue profile). */
package server;

public class ProfileRoutes {
    static void register(BackendServer s) {
    }
}
