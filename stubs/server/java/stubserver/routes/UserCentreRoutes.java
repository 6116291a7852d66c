// Stand-in backend: endpoints of the area "user centre".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class UserCentreRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
