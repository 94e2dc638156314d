/** Part of the backend stand-in: every group of paths it answers. */
package server;

public class Routes {
    static void registerAll(BackendServer server) {
        ContentRoutes.register(server);
    }
}
