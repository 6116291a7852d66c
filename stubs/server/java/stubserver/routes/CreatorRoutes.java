// Stand-in backend: endpoints of the area "creator centre".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class CreatorRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
