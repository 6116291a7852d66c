// Stand-in backend: endpoints of the area "prices".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class PriceRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
