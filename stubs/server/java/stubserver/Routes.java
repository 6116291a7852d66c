// Stand-in backend: one area's endpoints, registered once by StubServer.
package stubserver;

public interface Routes {
    void register(Router r);
}
