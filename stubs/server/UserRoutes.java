/** Part of the backend stand-in: sign-in, SMS codes, third-party login, account safety, settings, versions (issue login). */
package server;

public class UserRoutes {
    static void register(BackendServer s) {
    }
}
