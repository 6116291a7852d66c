// Stand-in backend: endpoints of the area "search".
package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubserver.Answer;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

public class SearchRoutes implements Routes {
    @Override
    public void register(Router r) {
        // 新闻搜索（资讯库按标题）
        r.www("news/get_news", req -> {
            List<JsonObject> rows = match(r.store, "articles", "title", req.param("key"));
            return Answer.wwwNested(Store.page(rows, req.intParam("page", 1), req.intParam("limit", 15)), rows.size());
        });
        // 产品搜索，带用户的关注、订阅状态
        r.api("productsearchlist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject product : Store.page(match(r.store, "products", "productName", req.param("keyWords")), req.intParam("page", 1), req.intParam("pageSize", 15))) {
                rows.add(PriceRoutes.product(r.store, product, req.param("userID")));
            }
            return Answer.list(rows);
        });
    }

    /** Rows of the table whose field contains the key words (all rows for none). */
    private static List<JsonObject> match(Store store, String table, String field, String keyWords) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.table(table)) {
            if (Store.text(row, field).contains(keyWords)) {
                rows.add(row);
            }
        }
        return rows;
    }
}
