/** Part of the backend stand-in: feedback, complaints and their types and companies (issue feedback). */
package server;

public class FeedbackRoutes {
    static void register(BackendServer s) {
    }
}
