// Stand-in backend: endpoints of the area "express news tab".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class ExpressRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
