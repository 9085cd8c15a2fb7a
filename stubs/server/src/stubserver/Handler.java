/*
 * Stand-in for the app's backend (local runs and tests): one endpoint of the stand-in server.
 * A handler gets the parsed request and returns the reply; see StubServer.handle(...).
 */
package stubserver;

@FunctionalInterface
public interface Handler {
    Reply handle(Request req) throws Exception;
}
