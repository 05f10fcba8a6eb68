// Stand-in for the backend's catalogue (rrzApi goods, store, sysConfig, commonQuestion), read from seed.json.
package rrz.server;

import static rrz.server.RentServer.fail;
import static rrz.server.RentServer.m;
import static rrz.server.RentServer.money;
import static rrz.server.RentServer.page;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

class Catalog {
    static final String FILES = RentServer.HOST + "/files/";

    static class Goods {
        String goodsId, goodsName, brandId, goodsCover, goodsVideoUrl, goodsContent, goodsPackagingAfterSale;
        List<String> carousel;
        List<Attr> sellAttributes;
        List<Object> specifications;
        List<Sku> skus;
    }

    static class Attr {
        String sellAttributeId, sellAttributeName;
        List<Map<String, String>> options;
    }

    static class Sku {
        String skuId, skuName, skuShortDesc, skuReferenceLowestPrice, skuReferenceHighestPrice;
        int skuSalesVolume;
        List<String> options;
        transient Goods goods;
    }

    List<Map<String, String>> stores, categories, brands, questions;
    List<Goods> goods;
    List<String> banners;
    Map<String, String> config;
    private transient Map<String, Sku> skus;

    void index() {
        skus = new HashMap<>();
        for (Goods g : goods) {
            for (Sku s : g.skus) {
                s.goods = g;
                skus.put(s.skuId, s);
            }
        }
    }

    static String url(String name) {
        return FILES + name;
    }

    static Map<String, String> find(List<Map<String, String>> list, String key, String id) {
        for (Map<String, String> e : list) {
            if (e.get(key).equals(id)) return e;
        }
        return null;
    }

    Map<String, String> store(String id) {
        Map<String, String> s = find(stores, "storeId", id);
        if (s == null) throw fail("请选择门店代码");
        return s;
    }

    Map<String, String> brand(Sku s) {
        return find(brands, "brandId", s.goods.brandId);
    }

    Sku sku(String id) {
        Sku s = skus.get(id);
        if (s == null) throw fail("商品不存在");
        return s;
    }

    Map<String, Object> row(Sku s) {
        return m("skuId", s.skuId, "goodsId", s.goods.goodsId, "skuName", s.skuName, "skuShortDesc", s.skuShortDesc,
                "goodsCoverUrl", url(s.goods.goodsCover), "skuReferenceLowestPrice", s.skuReferenceLowestPrice,
                "skuReferenceHighestPrice", s.skuReferenceHighestPrice, "skuSalesVolume", String.valueOf(s.skuSalesVolume),
                "minimumMonthlyRent", money(RentServer.rent(new BigDecimal(s.skuReferenceLowestPrice), 12)));
    }

    Object carousel(RentServer.Req q) {
        return banners.stream().map(b -> m("imgUrl", url(b))).collect(Collectors.toList());
    }

    Object classify(RentServer.Req q) {
        List<Object> r = new ArrayList<>();
        for (Map<String, String> c : categories) {
            String id = c.get("goodsClassifyId");
            r.add(m("goodsClassifyId", id, "goodsClassifyName", c.get("goodsClassifyName"),
                    "goodsClassifyImgUrl", url(c.get("goodsClassifyImgUrl")), "brandList", brands(id)));
        }
        return r;
    }

    Object brands(RentServer.Req q) {
        return brands(q.p("goodsClassifyId"));
    }

    private List<Object> brands(String classify) {
        return brands.stream().filter(b -> b.get("goodsClassifyId").equals(classify))
                .map(b -> m("brandId", b.get("brandId"), "brandName", b.get("brandName"),
                        "brandImgUrl", url(b.get("brandImgUrl")), "goodsClassifyId", classify))
                .collect(Collectors.toList());
    }

    /** Skus of the brand / category / keywords asked for (each empty = any), in seed order. */
    private List<Map<String, Object>> select(RentServer.Req q) {
        String brand = q.p("brandId"), classify = q.p("goodsClassifyId"), kw = q.p("keywords").toLowerCase();
        List<Map<String, Object>> r = new ArrayList<>();
        for (Goods g : goods) {
            for (Sku s : g.skus) {
                if ((brand.isEmpty() || brand.equals(g.brandId))
                        && (classify.isEmpty() || classify.equals(brand(s).get("goodsClassifyId")))
                        && (s.skuName + " " + s.skuShortDesc).toLowerCase().contains(kw)) {
                    r.add(row(s));
                }
            }
        }
        return r;
    }

    /** The six best sellers. */
    Object hot(RentServer.Req q) {
        List<Map<String, Object>> r = select(q);
        r.sort(Comparator.comparingInt((Map<String, Object> s) -> -Integer.parseInt((String) s.get("skuSalesVolume"))));
        return r.subList(0, Math.min(6, r.size()));
    }

    Object list(RentServer.Req q) {
        return page(q, select(q));
    }

    Object detail(RentServer.Req q) {
        Sku s = sku(q.p("skuId"));
        Map<String, Object> r = row(s);
        r.putAll(m("goodsCover", url(s.goods.goodsCover), "goodsVideoUrl", s.goods.goodsVideoUrl == null ? "" : url(s.goods.goodsVideoUrl), "goodsContent", s.goods.goodsContent,
                "goodsPackagingAfterSale", s.goods.goodsPackagingAfterSale,
                "goodsDetailCarouselImgList", s.goods.carousel.stream().map(c -> m("imgUrl", url(c))).collect(Collectors.toList()),
                "sellAttributeOptionList", "", "specificationAndOptionList", ""));
        return r;
    }

    /** The goods' sell attributes, the options of the given sku marked selected. */
    Object attributes(RentServer.Req q) {
        Sku s = sku(q.p("skuId"));
        List<Object> r = new ArrayList<>();
        for (Attr a : s.goods.sellAttributes) {
            List<Object> options = new ArrayList<>();
            for (Map<String, String> o : a.options) {
                String id = o.get("sellAttributeOptionId");
                options.add(m("sellAttributeId", a.sellAttributeId, "sellAttributeOptionId", id,
                        "sellAttributeOptionValue", o.get("sellAttributeOptionValue"),
                        "sellAttributeOptionValueSelected", s.options.contains(id) ? "Y" : "N"));
            }
            r.add(m("sellAttributeId", a.sellAttributeId, "sellAttributeName", a.sellAttributeName, "sellAttributeOptionList", options));
        }
        return r;
    }

    Object specifications(RentServer.Req q) {
        return sku(q.p("skuId")).goods.specifications;
    }

    /** The sku of the goods whose options are exactly the ones chosen. */
    Object skuByOptions(RentServer.Req q) {
        Set<String> chosen = new HashSet<>();
        for (JsonElement e : q.array("sellAttributeOptions")) {
            chosen.add(e.getAsJsonObject().get("sellAttributeOptionId").getAsString());
        }
        for (Goods g : goods) {
            if (!g.goodsId.equals(q.p("goodsId"))) continue;
            for (Sku s : g.skus) {
                if (!new HashSet<>(s.options).equals(chosen)) continue;
                List<Object> names = new ArrayList<>();
                for (Attr a : g.sellAttributes) {
                    for (Map<String, String> o : a.options) {
                        if (chosen.contains(o.get("sellAttributeOptionId"))) {
                            names.add(m("sellAttributeName", a.sellAttributeName, "sellAttributeOptionValue", o.get("sellAttributeOptionValue")));
                        }
                    }
                }
                return m("skuId", s.skuId, "goodsId", g.goodsId, "goodsCoverUrl", url(g.goodsCover),
                        "skuReferenceLowestPrice", s.skuReferenceLowestPrice, "skuReferenceHighestPrice", s.skuReferenceHighestPrice,
                        "sellAttributeAndOptionList", names);
            }
        }
        throw fail("暂无该规格商品");
    }

    Object skuInfo(RentServer.Req q) {
        return row(sku(q.p("skuId")));
    }

    Object stores(RentServer.Req q) {
        return stores;
    }

    Object config(RentServer.Req q) {
        String v = config.get(q.p("key"));
        if (v == null) throw fail("配置不存在");
        return m("key", q.p("key"), "value", v);
    }

    Object questions(RentServer.Req q) {
        return questions.stream().map(e -> m("id", e.get("id"), "question", e.get("question"))).collect(Collectors.toList());
    }

    Object answer(RentServer.Req q) {
        Map<String, String> e = find(questions, "id", q.p("id"));
        if (e == null) throw fail("问题不存在");
        return answers(e);
    }

    private List<Object> answers(Map<String, String> e) {
        List<Object> r = new ArrayList<>();
        r.add(m("id", e.get("id"), "question", e.get("question"), "answer", e.get("answer")));
        return r;
    }

    /** The question sharing the most two-character pieces (or the one character) with the keyword. */
    Object byKeyword(RentServer.Req q) {
        String kw = q.p("keyword").trim();
        if (kw.isEmpty()) throw fail("请输入内容");
        int w = Math.min(2, kw.length()), most = 0;
        Map<String, String> best = null;
        for (Map<String, String> e : questions) {
            int n = 0;
            for (int i = 0; i + w <= kw.length(); i++) {
                if (e.get("question").contains(kw.substring(i, i + w))) n++;
            }
            if (n > most) {
                most = n;
                best = e;
            }
        }
        if (best == null) throw fail("对不起，您的问题小A暂时无法解答。");
        return answers(best);
    }
}
