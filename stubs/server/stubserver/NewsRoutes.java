package stubserver;

/** The stand-in server's endpoints for one part of the app; filled as that part lands. */
class NewsRoutes {
    static void register(StubServer server) {
    }
}
