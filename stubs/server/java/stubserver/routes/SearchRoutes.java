// Stand-in backend: endpoints of the area "search".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class SearchRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
