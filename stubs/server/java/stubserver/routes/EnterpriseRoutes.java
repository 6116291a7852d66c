// Stand-in backend: endpoints of the area "enterprises".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class EnterpriseRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
