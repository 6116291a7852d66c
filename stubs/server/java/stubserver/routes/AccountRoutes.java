// Stand-in backend: endpoints of the area "account: register, log in, old-account login, passwords".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class AccountRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
