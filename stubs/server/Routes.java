/** Part of the backend stand-in: every group of paths it answers. */
package server;

public class Routes {
    static void registerAll(BackendServer server) {
        ContentRoutes.register(server);
        DetailRoutes.register(server);
        SpecialRoutes.register(server);
        LiveRoutes.register(server);
        CultureRoutes.register(server);
        TopRoutes.register(server);
        SearchRoutes.register(server);
        UserRoutes.register(server);
        ProfileRoutes.register(server);
        FeedbackRoutes.register(server);
    }
}
