// Stand-in backend: endpoints of the area "news home and its pages".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class NewsRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
