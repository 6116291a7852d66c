// Stand-in backend: endpoints of the area "wallet: income, withdrawals, payout accounts, consumption, invoices".
package stubserver.routes;

import stubserver.Router;
import stubserver.Routes;

public class WalletRoutes implements Routes {
    @Override
    public void register(Router r) {
    }
}
