// Stand-in backend: answers one endpoint from the request and the records.
package stubserver;

public interface Handler {
    Answer handle(Request req) throws Exception;
}
