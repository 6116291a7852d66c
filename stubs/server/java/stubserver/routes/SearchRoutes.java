// Stand-in backend: endpoints of the area "search".
package stubserver.routes;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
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
            List<JsonObject> rows = match(r.store, "express_industry_news", "title", req.param("key"));
            return Answer.wwwNested(Store.page(rows, req.intParam("page", 1), req.intParam("limit", 15)), rows.size());
        });
        // 专栏文章搜索
        r.api("specialcolumnarticlesearchlist", req -> Answer.list(Store.page(match(r.store, "search_articles", "articleTitle", req.param("articleTitle")),
                req.intParam("page", 1), req.intParam("pageSize", 15))));
        // 产品搜索
        r.api("productsearchlist", req -> Answer.list(Store.page(match(r.store, "express_products", "productName", req.param("keyWords")),
                req.intParam("page", 1), req.intParam("pageSize", 15))));
        // 以下为别的区（资讯、企业）的列表，在它们接手前由本区的记录回答
        r.apiIfAbsent("specialtopiclist", req -> Answer.list(Store.page(match(r.store, "search_topics", "topicTitle", req.param("keyWords")),
                req.intParam("page", 1), req.intParam("pageSize", 15))));
        // 企业：cityID为0不限城市；mark 2销售 3生产，其余不限
        r.apiIfAbsent("companylist", req -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject company : match(r.store, "search_companies", "companyName", req.param("keyWords"))) {
                if (("0".equals(req.param("cityID")) || Store.text(company, "cityID").equals(req.param("cityID")))
                        && (!"2".equals(req.param("mark")) && !"3".equals(req.param("mark"))
                        || Arrays.asList(Store.text(company, "mark").split(",")).contains(req.param("mark")))) {
                    rows.add(company);
                }
            }
            return Answer.list(Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15)));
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
