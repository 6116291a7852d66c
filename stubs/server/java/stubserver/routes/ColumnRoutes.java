// Stand-in backend: endpoints of the area "special columns".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class ColumnRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
