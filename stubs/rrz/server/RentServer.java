// Stand-in for the app's backend (http://203.0.113.1:8081/rrzApi/...): a small in-memory server reached through the JVM's HTTP proxy setting.
package rrz.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Start with {@link #start(int)}; the public instance methods are the lender's back office.
 * Responses: {"code":"0","msg":..,"items":..}; code "2" = token missing or invalid, other codes = failure with msg.
 */
public class RentServer {
    static final String HOST = "http://203.0.113.1:8081";
    static final String BASIS = "orderId commercialTenantCode storeName realname sex nation licenceIssuingAuthorityAddr idCardExpireTime"
            + " idCard idCardType commonPhone standbyPhone qqNumber wechatNumber selfRealNameSystem selfRealNameSystemRemark"
            + " currentFamilyResidence currentFamilyResidenceType currentFamilyResidenceTime currentResidenceTime currentResidence"
            + " currentResidenceType educationDegree schoolName learnedSpecialty gradeClass graduateTime parentRelationship"
            + " familyNowLiveAddress companyPersonFullName companyType industry workType department post directSupervisorPost"
            + " directSupervisorName directSupervisorPhone companyAddr companyLandlineTelephone isIntern entryTime"
            + " paydayOfEachMonth monthlyIncome payMoneyWay householdIncome personOtherIncome";
    static final String DOCS = "idCardFrontUri idCardReverseUri holdIdCardFrontImgUri holdIdCardReverseImgUri workPermitUri"
            + " studentCardUri houseProprietaryCertificateUri bankCardUri incomeUri otherUri rentingContractUri";
    static final String FACE = "idCard idCardExpireTime idCardType idCardFrontImg idCardReverseImg licenceIssuingAuthorityAddr realname nation sex address";
    static final String CARD = "accountHolder bankCardNumber bankName bankAddress";
    static final String REVIEW = "imeiMgUri handHeldProductPhotoUri handHeldProductPhotoSecondUri photoOfCustomerAndMerchantUri"
            + " photoOfCustomerAndMerchantSecondUri photoOfPickUpTheGoodsUri photoOfPickUpTheGoodsSecondUri"
            + " goodsDeliveryConfirmationUri goodsDeliveryConfirmationSecondUri other1";
    static final String CERTS = "operatorCert taobaoAuthorizationCert faceRecognitionCert personInfoCert bankCardInfoCert jdAuthorizationCert documentsUploadCert";
    static final String[] STATUS = {"", "初审已通过", "初审被撤销", "初审被拒绝，请三个月后再申请", "已提交，等待初审", "已提交终审资料，等待终审",
        "终审审核通过", "终审审核被撤销", "终审不通过", "终审通过被撤销", "已结清"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static RentServer instance;

    static class User {
        String id, phone, password, nickname = "", headPortraitUri = "", birthday = "", sex = "";
        JsonObject basis = new JsonObject();
        Map<String, String> docs = new HashMap<>(), face, card;
        Set<String> certs = new HashSet<>();
    }

    static class Order {
        String id, orderNo, contractNo, createTime, version, imei = "", remark = "", sign = "0", bondPay = "N", day = "", beginTime = "";
        int status, periods;
        BigDecimal price, down, rent, monthly, bond;
        User user;
        Catalog.Sku sku;
        Map<String, String> store, review = new HashMap<>();
        List<Stage> stages = new ArrayList<>();
        String offerId;
        BigDecimal offerOld, offerPay;
        LocalDateTime offerExpires;
    }

    static class Stage {
        String id;
        int n;
        LocalDate due, paidOn;
        BigDecimal money, paid;
        Order order;
    }

    static class Trade {
        String no, kind;
        Order order;
        Stage stage;
        BigDecimal amount;
    }

    static class Msg {
        String id, theme, content, time, read = "N";
        User user;
    }

    /** A request: its JSON params (or raw multipart body), its user when the token is valid, and the msg to answer. */
    static class Req {
        JsonObject body = new JsonObject();
        byte[] raw;
        User user;
        String msg = "成功";

        String p(String k) {
            JsonElement e = body.get(k);
            String s = e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.equals("null") ? "" : s;
        }

        JsonArray array(String k) {
            JsonElement e = body.get(k);
            return e == null ? new JsonArray() : e.isJsonArray() ? e.getAsJsonArray() : JsonParser.parseString(e.getAsString()).getAsJsonArray();
        }

        Map<String, String> params(String keys) {
            Map<String, String> r = new LinkedHashMap<>();
            for (String k : keys.split(" ")) r.put(k, p(k));
            return r;
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        Object run(Req q);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Random random = new Random();
    private Catalog cat;
    private int seq;
    private long shiftDays;
    private String lastTrade;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<String, Trade> trades = new HashMap<>();

    /**
     * Starts the server on 127.0.0.1:port once per JVM. The HttpServer is kept in the system properties so that a copy
     * of this class loaded by another class loader (another Robolectric sandbox) takes it over instead of binding again.
     */
    public static synchronized RentServer start(int port) {
        if (instance != null) return instance;
        instance = new RentServer();
        String key = "rrz.server." + port;
        HttpServer s = (HttpServer) System.getProperties().get(key);
        boolean fresh = s == null;
        try {
            if (fresh) System.getProperties().put(key, s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            else s.removeContext("/");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.createContext("/", instance::handle);
        if (fresh) s.start();
        return instance;
    }

    private RentServer() {
        open("/sms/getLoginPhoneVerifyCode", this::sms);
        open("/user/login", this::login);
        open("/user/userRegister", this::register);
        open("/user/forgetPwd", this::forgetPwd);
        tok("/user/getPersonalInfoByUserId", this::profile);
        tok("/user/modifyPersonalInfo", this::modifyProfile);
        tok("/user/modifyUserBasisInfo", this::modifyBasis);
        tok("/user/queryUserBasisInfo", this::basis);
        tok("/user/queryUserDocument", this::documents);
        tok("/user/countAddress", q -> 0);
        tok("/user/userFaceCert", this::faceCert);
        tok("/user/queryUserCertInfo", this::certs);
        tok("/upload/uploadImage", this::upload);
        open("/upload/queryUrl", q -> Catalog.FILES);
        open("/sysConfig/getSysConfigInfo", q -> cat.config(q));
        open("/goods/listHomeCarouselImg", q -> cat.carousel(q));
        open("/goods/listGoodsClassifyIncludeBrands", q -> cat.classify(q));
        open("/goods/listHotGoodsSku", q -> cat.hot(q));
        open("/goods/listBrandByGoodsClassifyId", q -> cat.brands(q));
        open("/goods/listGoodsSku", q -> cat.list(q));
        open("/goods/getGoodsDetailBySkuId", q -> cat.detail(q));
        open("/goods/listSellAttributeAndOptionByGoodsIdAndSkuId", q -> cat.attributes(q));
        open("/goods/listSkuSpecificationOption", q -> cat.specifications(q));
        open("/goods/getSkuByGoodsIdAndSellAttributeOptions", q -> cat.skuByOptions(q));
        open("/goods/getSkuInfo", q -> cat.skuInfo(q));
        open("/store/listStoreAll", q -> cat.stores(q));
        open("/commonQuestion/listCommonQuestion", q -> cat.questions(q));
        open("/commonQuestion/getCommonQuestionById", q -> cat.answer(q));
        open("/commonQuestion/listCommonQuestionByKeyword", q -> cat.byKeyword(q));
        open("/apply/getMonthlyRent", this::monthlyRent);
        tok("/apply/applyProductRent", this::apply);
        tok("/apply/lastInstanceOrderList", this::orders);
        tok("/apply/queryLastOrder", this::finalInfo);
        tok("/apply/autoSettlement", this::applySettlement);
        tok("/apply/applySettlement", this::applySettlement);
        tok("/order/getJunziqianH5ContractFileByOrderId", this::contract);
        tok("/order/queryByOrderId", this::orderDetail);
        tok("/order/queryByOrderStatus", q -> orders.stream().filter(o -> o.user == q.user).count());
        tok("/settlementInAdvance/getSettlementInAdvanceInfo", this::settlementInfo);
        tok("/orderByStages/manualRepayment", this::currentStage);
        tok("/orderByStages/listRentalInfomation", this::schedule);
        tok("/orderByStages/overdueByUserId", this::overdue);
        tok("/orderByStages/rentalInfomation", this::rentInfo);
        tok("/certificate/userDocumentAdd", this::addDocuments);
        tok("/certificate/sumitImei", this::imei);
        tok("/certificate/submitLastInstanceInfo", this::submitFinal);
        tok("/bankCard/listBankCard", this::cards);
        tok("/bankCard/addBankCard", this::addCard);
        tok("/bankCard/modifyBankCard", this::modifyCard);
        tok("/bankCard/delBankCard", this::deleteCard);
        for (String channel : new String[] {"aliPay", "wxPay"}) {
            for (String kind : new String[] {"monthlyRepaymentPay", "paymentOfPerformanceBondPay", "settlementInAdvancePay"}) {
                tok("/" + channel + "/" + kind, q -> pay(q, kind, channel.equals("wxPay")));
            }
        }
        tok("/message/listMessageByUserId", q -> page(q, msgs.stream().filter(m -> m.user == q.user).map(this::row).collect(Collectors.toList())));
        tok("/message/getMessageById", this::readMessage);
        tok("/message/messageRead", this::readMessage);
        reset();
    }

    private void open(String path, Handler h) {
        open.add(path);
        routes.put(path, h);
    }

    private void tok(String path, Handler h) {
        routes.put(path, h);
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] in = read(x.getRequestBody()), out;
        synchronized (this) {
            if (path.startsWith("/rrzApi/")) {
                out = api(path.substring(7), x.getRequestHeaders().getFirst("token"), x.getRequestHeaders().getFirst("Content-Type"), in);
            } else if (path.startsWith("/files/")) {
                out = files.get(path.substring(7));
                type = URLConnection.guessContentTypeFromName(path);
            } else if (path.startsWith("/contract/")) {
                out = contractPage(path.substring(10).replace(".html", ""), "sign=1".equals(x.getRequestURI().getQuery()));
                type = "text/html; charset=utf-8";
            } else {
                out = null;
            }
        }
        if (out == null) out = new byte[0];
        x.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        x.sendResponseHeaders(out.length == 0 ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(out);
        }
    }

    private byte[] api(String path, String token, String contentType, byte[] in) {
        try {
            Handler h = routes.get(path);
            if (h == null) throw new Fail("404", "接口不存在: " + path);
            Req q = new Req();
            q.user = tokens.get(token);
            if (contentType != null && contentType.startsWith("multipart/")) q.raw = in;
            else if (in.length > 0) q.body = JsonParser.parseString(new String(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (q.user == null && !open.contains(path)) throw new Fail("2", "登录已失效，请重新登录");
            Object items = h.run(q);
            return GSON.toJson(m("code", "0", "msg", q.msg, "items", items)).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            String code = e instanceof Fail ? ((Fail) e).code : "1", msg = e instanceof Fail ? e.getMessage() : "参数错误: " + e;
            return GSON.toJson(m("code", code, "msg", msg, "items", "")).getBytes(StandardCharsets.UTF_8);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }

    // ---- helpers ----

    static Fail fail(String msg) {
        return new Fail("1", msg);
    }

    /** An ordered JSON object from key/value pairs; null values become "". */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return r;
    }

    /** Sorts rows by the numeric field fieldName (when given, per asc) and cuts page `page` of `limit` rows. */
    static List<Map<String, Object>> page(Req q, List<Map<String, Object>> rows) {
        String f = q.p("fieldName");
        if (!f.isEmpty()) {
            Comparator<Map<String, Object>> c = Comparator.comparingDouble(r -> Double.parseDouble(String.valueOf(r.get(f))));
            rows.sort(q.p("asc").equals("false") ? c.reversed() : c);
        }
        int limit = q.p("limit").isEmpty() ? rows.size() : Integer.parseInt(q.p("limit"));
        int from = Math.min(rows.size(), (Math.max(1, q.p("page").isEmpty() ? 1 : Integer.parseInt(q.p("page"))) - 1) * limit);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit)));
    }

    static String money(BigDecimal v) {
        return v == null ? "" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Monthly rent: the financed amount plus 1.5% a month, spread over the periods. */
    static BigDecimal rent(BigDecimal financed, int periods) {
        return financed.multiply(BigDecimal.ONE.add(new BigDecimal("0.015").multiply(BigDecimal.valueOf(periods))))
                .divide(BigDecimal.valueOf(periods), 2, RoundingMode.HALF_UP);
    }

    private static BigDecimal number(Req q, String key, String missing) {
        if (q.p(key).isEmpty()) throw fail(missing);
        BigDecimal v = new BigDecimal(q.p(key));
        if (v.signum() < 0) throw fail(missing);
        return v;
    }

    private LocalDateTime now() {
        return LocalDateTime.now().plusDays(shiftDays);
    }

    private LocalDate today() {
        return now().toLocalDate();
    }

    private String id(String prefix) {
        return prefix + ++seq;
    }

    // ---- users ----

    private Object sms(Req q) {
        String phone = q.p("phone");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        q.msg = "发送成功";
        return "";
    }

    private void checkCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
    }

    private static void checkPassword(String pwd, String confirm) {
        if (!pwd.matches("[A-Za-z0-9]{6,12}")) throw fail("密码请输入6-12位数字和字母");
        if (!pwd.equals(confirm)) throw fail("两次密码不一致");
    }

    private User user(String phone) {
        User u = users.get(phone);
        if (u == null) throw fail("该手机号未注册");
        return u;
    }

    private Object login(Req q) {
        User u = user(q.p("phone"));
        if (!u.password.equals(q.p("password"))) throw fail("密码错误");
        checkCode(u.phone, q.p("smsCode"));
        String token = UUID.randomUUID().toString();
        tokens.values().removeIf(v -> v == u);
        tokens.put(token, u);
        q.msg = "登录成功";
        return m("userId", u.id, "token", token, "phone", u.phone, "nickname", u.nickname, "headPortraitUri", u.headPortraitUri);
    }

    private Object register(Req q) {
        String phone = q.p("phone");
        if (!phone.matches("1\\d{10}")) throw fail("手机号格式错误");
        checkCode(phone, q.p("smsCode"));
        checkPassword(q.p("password"), q.p("confirmPassword"));
        if (users.containsKey(phone)) throw fail("手机号已注册");
        addUser(phone, q.p("password"));
        q.msg = "注册成功";
        return m();
    }

    private Object forgetPwd(Req q) {
        User u = user(q.p("phone"));
        checkCode(u.phone, q.p("smsCode"));
        checkPassword(q.p("password"), q.p("confirmPassword"));
        u.password = q.p("password");
        q.msg = "修改成功";
        return m();
    }

    private Object profile(Req q) {
        User u = q.user;
        return m("userId", u.id, "phone", u.phone, "headPortraitUri", u.headPortraitUri, "nickname", u.nickname, "birthday", u.birthday, "sex", u.sex);
    }

    /** The profile of the user with this phone (getPersonalInfoByUserId's items), as JSON. */
    public synchronized String profileJson(String phone) {
        Req q = new Req();
        q.user = user(phone);
        return GSON.toJson(profile(q));
    }

    private Object modifyProfile(Req q) {
        User u = q.user;
        if (!q.p("headPortraitUri").isEmpty()) u.headPortraitUri = q.p("headPortraitUri");
        if (!q.p("birthday").isEmpty()) u.birthday = q.p("birthday");
        if (!q.p("nickname").isEmpty()) u.nickname = q.p("nickname");
        if (!q.p("sex").isEmpty()) u.sex = q.p("sex");
        q.msg = "修改成功";
        return m();
    }

    /** Saves the basis info; an order whose first review was revoked (2) goes back to review (4). */
    private Object modifyBasis(Req q) {
        User u = q.user;
        u.basis = q.body;
        u.basis.add("urgencyPersonContact", q.array("urgencyPersonContact"));
        u.certs.add("personInfoCert");
        for (Order o : orders) {
            if (o.user == u && o.id.equals(q.p("orderId")) && o.status == 2) status(o, 4, "");
        }
        q.msg = "操作成功";
        return m();
    }

    private Object basis(Req q) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : BASIS.split(" ")) r.put(k, "");
        r.put("urgencyPersonContact", new JsonArray());
        for (Map.Entry<String, JsonElement> e : q.user.basis.entrySet()) {
            JsonElement v = e.getValue();
            r.put(e.getKey(), v.isJsonArray() ? v : v.isJsonNull() || v.getAsString().equals("null") ? "" : v.getAsString());
        }
        return r;
    }

    /** A document not given reads "null", which CredentialsUploadAty takes for an empty slot. */
    private Object documents(Req q) {
        Map<String, String> d = new HashMap<>();
        for (String k : DOCS.split(" ")) d.put(k, q.user.docs.getOrDefault(k, "").isEmpty() ? "null" : q.user.docs.get(k));
        return m("idCard", m("idCardFrontUri", d.get("idCardFrontUri"), "idCardReverseUri", d.get("idCardReverseUri")),
                "holdIdCardImg", m("holdIdCardFrontImgUri", d.get("holdIdCardFrontImgUri"), "holdIdCardReverseImgUri", d.get("holdIdCardReverseImgUri")),
                "workPermitUri", d.get("workPermitUri"), "studentCardUri", d.get("studentCardUri"),
                "houseProprietaryCertificateUri", d.get("houseProprietaryCertificateUri"), "bankCardUri", d.get("bankCardUri"),
                "incomeUri", d.get("incomeUri"), "otherUri", d.get("otherUri"), "rentingContractUri", d.get("rentingContractUri"));
    }

    /** The documents the user with this phone handed in (userDocumentAdd's params). */
    public synchronized Map<String, String> documents(String phone) {
        return user(phone).docs;
    }

    /** The ID card the user with this phone had read (userFaceCert's params; null before). */
    public synchronized Map<String, String> idCard(String phone) {
        return user(phone).face;
    }

    private Object addDocuments(Req q) {
        q.user.docs = q.params(DOCS);
        q.user.certs.add("documentsUploadCert");
        q.msg = "提交成功";
        return m();
    }

    /** Keeps the ID card read by OCR and fills the basis info's ID fields that are still empty. */
    private Object faceCert(Req q) {
        User u = q.user;
        u.face = q.params(FACE);
        u.certs.add("faceRecognitionCert");
        for (String k : "realname sex nation idCard idCardExpireTime idCardType licenceIssuingAuthorityAddr address".split(" ")) {
            String to = k.equals("address") ? "currentFamilyResidence" : k;
            if (!u.basis.has(to) || u.basis.get(to).getAsString().isEmpty()) u.basis.addProperty(to, u.face.get(k));
        }
        q.msg = "认证成功";
        return m();
    }

    private Object certs(Req q) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : CERTS.split(" ")) r.put(k, q.user.certs.contains(k) ? "Y" : "N");
        return r;
    }

    /** Saves the first file part of a multipart body; it is then served under /files/. */
    private Object upload(Req q) {
        if (q.raw == null) throw fail("请选择文件");
        String s = new String(q.raw, StandardCharsets.ISO_8859_1), boundary = "\r\n" + s.substring(0, s.indexOf("\r\n"));
        for (int at = 0, next; (next = s.indexOf(boundary, at + 2)) > 0; at = next) {
            int body = s.indexOf("\r\n\r\n", at) + 4;
            Matcher name = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)?\"").matcher(s.substring(at, body));
            if (body > 4 && body <= next && name.find()) {
                String img = id("img") + (name.group(1) == null ? ".jpg" : name.group(1).toLowerCase());
                files.put(img, Arrays.copyOfRange(q.raw, body, next));
                q.msg = "上传成功";
                return m("imgName", img, "imgUrl", Catalog.url(img));
            }
        }
        throw fail("请选择文件");
    }

    // ---- bank card (one per user) ----

    private Object cards(Req q) {
        List<Object> r = new ArrayList<>();
        if (q.user.card != null) r.add(q.user.card);
        return r;
    }

    private Map<String, String> card(Req q) {
        Map<String, String> c = q.params(CARD);
        if (c.get("accountHolder").isEmpty()) throw fail("请输入持卡人姓名");
        if (!c.get("bankCardNumber").matches("\\d{16,19}")) throw fail("卡号格式错误");
        if (c.get("bankName").isEmpty()) throw fail("输入开户行");
        return c;
    }

    private Object addCard(Req q) {
        if (q.user.card != null) throw fail("只能添加一张银行卡");
        Map<String, String> c = card(q);
        c.put("id", id("bc"));
        q.user.card = c;
        q.user.certs.add("bankCardInfoCert");
        q.msg = "添加成功";
        return m();
    }

    private Map<String, String> myCard(Req q) {
        if (q.user.card == null || !q.user.card.get("id").equals(q.p("id"))) throw fail("银行卡不存在");
        return q.user.card;
    }

    private Object modifyCard(Req q) {
        myCard(q).putAll(card(q));
        q.msg = "修改成功";
        return m();
    }

    private Object deleteCard(Req q) {
        myCard(q);
        q.user.card = null;
        q.user.certs.remove("bankCardInfoCert");
        q.msg = "删除成功";
        return m();
    }

    /** The bank card of the user with this phone: accountHolder, bankCardNumber, bankName, bankAddress, id (null if none). */
    public synchronized Map<String, String> bankCard(String phone) {
        Map<String, String> c = user(phone).card;
        return c == null ? null : new HashMap<>(c);
    }

    // ---- orders ----

    private Object monthlyRent(Req q) {
        BigDecimal price = number(q, "productOriginalPrice", "请输入产品价值"), down = number(q, "downPaymentAmount", "请输入首付金额");
        int periods = number(q, "howManyStages", "请选择期数").intValue();
        cat.store(q.p("storeId"));
        if (down.compareTo(price) > 0) throw fail("首付金额不能大于产品价值");
        if (periods <= 0) throw fail("请选择期数");
        return m("monthlyRent", money(rent(price.subtract(down), periods)));
    }

    private Object apply(Req q) {
        monthlyRent(q);
        Order o = new Order();
        o.sku = cat.sku(q.p("skuId"));
        o.store = cat.store(q.p("storeId"));
        o.price = new BigDecimal(q.p("productOriginalPrice"));
        o.down = new BigDecimal(q.p("downPaymentAmount"));
        o.periods = Integer.parseInt(q.p("howManyStages"));
        o.version = q.p("version");
        if (o.price.signum() <= 0 || o.price.compareTo(new BigDecimal(o.sku.skuReferenceHighestPrice)) > 0) {
            throw fail("对不起，您输入额度超出参考价额度，请重新输入");
        }
        if (o.version.isEmpty()) throw fail("请输入版本");
        o.id = id("");
        o.user = q.user;
        o.createTime = now().format(TIME);
        o.orderNo = "RRZ" + now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
        o.contractNo = String.format("HT%06d", seq);
        o.rent = o.price.subtract(o.down);
        o.monthly = rent(o.rent, o.periods);
        o.bond = o.rent.divide(BigDecimal.TEN, 0, RoundingMode.HALF_UP);
        o.sku.skuSalesVolume++;
        orders.add(0, o);
        status(o, 4, "");
        q.msg = "申请成功";
        return m("orderId", o.id);
    }

    /** The user's order with the id given in param key. */
    private Order order(Req q, String key) {
        for (Order o : orders) {
            if (o.user == q.user && o.id.equals(q.p(key))) return o;
        }
        throw fail("订单不存在");
    }

    /** The user's newest order in repayment (status 6), or null. */
    private Order active(User u) {
        return orders.stream().filter(o -> o.user == u && o.status == 6).findFirst().orElse(null);
    }

    private Order mustActive(Req q) {
        Order o = active(q.user);
        if (o == null) throw fail("暂无在租订单");
        return o;
    }

    private Map<String, Object> row(Order o) {
        Map<String, Object> r = cat.row(o.sku);
        r.putAll(m("orderId", o.id, "orderNo", o.orderNo, "createTime", o.createTime, "productOriginalPrice", o.price.toPlainString(),
                "monthlyAmount", money(o.monthly), "howManyStages", String.valueOf(o.periods), "contractNo", o.contractNo,
                "orderCheckStatus", String.valueOf(o.status), "revokeRemark", o.remark, "performanceBond", money(o.bond),
                "performanceBondPay", o.bondPay, "imei", o.imei));
        return r;
    }

    private Object orders(Req q) {
        return page(q, orders.stream().filter(o -> o.user == q.user).map(this::row).collect(Collectors.toList()));
    }

    private Object orderDetail(Req q) {
        Order o = order(q, "orderId");
        return m("orderId", o.id, "storeAddress", o.store.get("storeAddress"), "brandName", cat.brand(o.sku).get("brandName"),
                "skuName", o.sku.skuName, "version", o.version, "productOriginalPrice", o.price.toPlainString(),
                "downPaymentAmount", o.down.toPlainString(), "applyRentAmount", money(o.rent), "howManyStages", String.valueOf(o.periods),
                "monthlyAmount", money(o.monthly), "day", o.day, "beginTime", o.beginTime);
    }

    /** The contract of an order; signing needs a valid ID number in the basis info. */
    private Object contract(Req q) {
        Order o = order(q, "orderId");
        if (!validId(q.user.basis.has("idCard") ? q.user.basis.get("idCard").getAsString() : "")) {
            return m("contractNo", "身份证无效,不是合法的身份证号码.", "contractUrl", "", "contractSignStatus", "0");
        }
        return m("contractNo", o.contractNo, "contractUrl", HOST + "/contract/" + o.id + ".html", "contractSignStatus", o.sign);
    }

    /** 18-digit resident ID with its check character (GB 11643). */
    static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private byte[] contractPage(String orderId, boolean sign) {
        Order o = orders.stream().filter(x -> x.id.equals(orderId)).findFirst().orElse(null);
        if (o == null) return null;
        if (sign) o.sign = "1";
        String html = "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>租赁合同</title></head><body>"
                + "<h3>租赁合同 " + o.contractNo + "</h3><p>承租人：" + str(o.user.basis, "realname") + "（" + o.user.phone + "）</p>"
                + "<p>门店：" + o.store.get("storeName") + "</p><p>商品：" + o.sku.skuName + " " + o.version + "，产品价值" + o.price
                + "元，首付" + o.down + "元，分" + o.periods + "期，每期" + money(o.monthly) + "元。</p>"
                + (o.sign.equals("0") ? "<p><a href=\"/contract/" + o.id + ".html?sign=1\">签署合同</a></p>" : "<p>已签署</p>") + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsString() : "";
    }

    private Object imei(Req q) {
        Order o = order(q, "orderId");
        String imei = q.p("imei");
        if (imei.isEmpty()) throw fail("请输入串码");
        boolean used = orders.stream().anyMatch(x -> x != o && x.imei.equals(imei));
        if (!used) o.imei = imei;
        return m("isIemi", used ? "1" : "0");
    }

    private Object finalInfo(Req q) {
        Order o = order(q, "id");
        Map<String, Object> r = m("id", Integer.parseInt(o.id), "imei", o.imei);
        for (String k : REVIEW.split(" ")) r.put(k, o.review.getOrDefault(k, ""));
        r.put("other2", "");
        r.put("performanceBondPay", o.bondPay);
        return r;
    }

    private Object submitFinal(Req q) {
        Order o = order(q, "orderId");
        if (o.status != 1 && o.status != 7) throw fail("订单当前不能提交终审资料");
        if (!o.sign.equals("1") && !o.sign.equals("3")) throw fail("您还有合同没签署");
        if (o.imei.isEmpty()) throw fail("请输入串码");
        o.review = q.params(REVIEW);
        status(o, 5, "");
        q.msg = "提交成功";
        return m();
    }

    /** Sets an order's status and tells the user; passing the final review (6) creates the monthly stages. */
    private void status(Order o, int status, String remark) {
        o.status = status;
        o.remark = remark == null ? "" : remark;
        if (status == 6) {
            int day = Math.min(today().getDayOfMonth(), 28);
            LocalDate begin = today().plusMonths(1).withDayOfMonth(day);
            o.day = String.valueOf(day);
            o.beginTime = begin.toString();
            for (int i = 0; i < o.periods; i++) {
                Stage s = new Stage();
                s.id = id("st");
                s.n = i + 1;
                s.due = begin.plusMonths(i);
                s.money = o.monthly;
                s.order = o;
                o.stages.add(s);
            }
        }
        message(o.user, "订单通知", "您的订单" + o.orderNo + STATUS[status] + (o.remark.isEmpty() ? "" : "：" + o.remark));
    }

    // ---- stages, overdue, buy-out ----

    private long lateDays(Stage s) {
        return s.paidOn == null && today().isAfter(s.due) ? ChronoUnit.DAYS.between(s.due, today()) : 0;
    }

    /** Overdue fee: 0.5% of the stage's rent per day late. */
    private BigDecimal fee(Stage s) {
        return s.money.multiply(BigDecimal.valueOf(lateDays(s) * 5, 3)).setScale(2, RoundingMode.HALF_UP);
    }

    private BigDecimal owed(Stage s) {
        return s.money.add(fee(s));
    }

    private static Stage current(Order o) {
        return o.stages.stream().filter(s -> s.paidOn == null).findFirst().orElse(null);
    }

    private String state(Stage s) {
        return s.paidOn != null ? "已交租" : lateDays(s) > 0 ? "已逾期" : s == current(s.order) ? "本期交租" : "未到期";
    }

    private List<Stage> stages(User u) {
        return orders.stream().filter(o -> o.user == u).flatMap(o -> o.stages.stream()).collect(Collectors.toList());
    }

    private Object currentStage(Req q) {
        Stage s = current(mustActive(q));
        if (s == null) throw fail("暂无待交租金");
        return m("orderByStagesId", s.id, "orderId", s.order.id, "repaymentAmount", money(owed(s)), "repaymentDate", s.due.toString());
    }

    private Object schedule(Req q) {
        return page(q, stages(q.user).stream().map(s -> m("orderByStagesId", s.id, "orderNo", s.order.orderNo, "whichStage", String.valueOf(s.n),
                "repaymentDate", s.due.toString(), "actualRepaymentDate", s.paidOn == null ? "" : s.paidOn.toString(), "repaymentMoney", money(s.money),
                "actualRepaymentMoney", money(s.paid), "status", state(s))).collect(Collectors.toList()));
    }

    private Object overdue(Req q) {
        return page(q, stages(q.user).stream().filter(s -> lateDays(s) > 0).map(s -> m("orderByStagesId", s.id, "orderNo", s.order.orderNo,
                "howManyStages", s.n, "repaymentDate", s.due.toString(), "repaymentMoney", money(s.money),
                "overdueDays", String.valueOf(lateDays(s)), "overdueMoney", money(fee(s)), "status", "已逾期")).collect(Collectors.toList()));
    }

    private Object rentInfo(Req q) {
        Order o = active(q.user);
        Stage s = o == null ? null : current(o);
        if (s == null) {
            return m("day", "0", "recentRentDay", "", "repaymentMoney", "0.00", "repaymentMoney1", "0.00", "remainStages", "0", "repaymentStages", "0", "debtStatus", "0");
        }
        return m("day", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today(), s.due))), "recentRentDay", s.due.toString(),
                "repaymentMoney", money(owed(s)), "repaymentMoney1", money(o.monthly),
                "remainStages", String.valueOf(o.stages.stream().filter(x -> x.paidOn == null).count()),
                "repaymentStages", String.valueOf(o.periods), "debtStatus", o.stages.stream().anyMatch(x -> lateDays(x) > 0) ? "1" : "0");
    }

    /** Buy-out offer for the active order: the unpaid stages' principal plus overdue fees, valid for 24 hours. */
    private Object applySettlement(Req q) {
        Order o = mustActive(q);
        BigDecimal old = BigDecimal.ZERO, pay = BigDecimal.ZERO;
        for (Stage s : o.stages) {
            if (s.paidOn == null) {
                old = old.add(owed(s));
                pay = pay.add(share(o)).add(fee(s));
            }
        }
        o.offerId = id("sa");
        o.offerOld = old;
        o.offerPay = pay;
        o.offerExpires = now().plusDays(1);
        q.msg = "申请成功，请在" + o.offerExpires.format(TIME) + "前支付";
        return settlementInfo(q);
    }

    private static BigDecimal share(Order o) {
        return o.rent.divide(BigDecimal.valueOf(o.periods), 2, RoundingMode.HALF_UP);
    }

    /** AllPay; expiredTime is left out until a buy-out was applied for (the app then shows 待定). */
    private Object settlementInfo(Req q) {
        Order o = mustActive(q);
        if (o.offerId == null) return m("settlementInAdvanceId", "", "oldPaymentAmount", "", "reduceOrRemitAmount", "", "paymentAmount", "");
        return m("settlementInAdvanceId", o.offerId, "expiredTime", o.offerExpires.format(TIME), "oldPaymentAmount", money(o.offerOld),
                "reduceOrRemitAmount", money(o.offerOld.subtract(o.offerPay)), "paymentAmount", money(o.offerPay));
    }

    // ---- payments ----

    /** Opens a trade (deposit, stage or buy-out) and answers what the Alipay / WeChat SDK needs; confirmPayment settles it. */
    private Object pay(Req q, String kind, boolean wx) {
        Trade t = new Trade();
        t.kind = kind;
        if (kind.equals("paymentOfPerformanceBondPay")) {
            t.order = order(q, "orderId");
            if (t.order.bondPay.equals("Y")) throw fail("保证金已支付");
            t.amount = t.order.bond;
        } else if (kind.equals("monthlyRepaymentPay")) {
            t.stage = stages(q.user).stream().filter(s -> s.id.equals(q.p("oid")) && s.paidOn == null).findFirst().orElseThrow(() -> fail("该期租金不存在或已支付"));
            t.order = t.stage.order;
            t.amount = owed(t.stage);
        } else {
            t.order = orders.stream().filter(o -> o.user == q.user && q.p("oid").equals(o.offerId)).findFirst().orElseThrow(() -> fail("请先申请提前买断"));
            if (now().isAfter(t.order.offerExpires)) throw fail("申请已失效，请重新申请提前买断");
            t.amount = t.order.offerPay;
        }
        t.no = lastTrade = id("T");
        trades.put(t.no, t);
        String sign = Integer.toHexString((t.no + t.amount).hashCode());
        if (wx) {
            return m("appid", "wx8888888888888888", "mch_id", "1900000109", "prepay_id", t.no, "nonce_str", UUID.randomUUID().toString().substring(0, 16),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", sign, "device_info", t.order.id);
        }
        return "app_id=2021000000000001&biz_content=" + GSON.toJson(m("out_trade_no", t.no, "total_amount", money(t.amount), "subject", "人人租"))
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0&sign=" + sign;
    }

    // ---- messages ----

    private void message(User u, String theme, String content) {
        Msg m = new Msg();
        m.id = id("m");
        m.user = u;
        m.theme = theme;
        m.content = content;
        m.time = now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        msgs.add(0, m);
    }

    private Map<String, Object> row(Msg m) {
        return m("id", m.id, "theme", m.theme, "content", m.content, "publishTime", m.time, "isRead", m.read);
    }

    private Object readMessage(Req q) {
        Msg m = msgs.stream().filter(x -> x.user == q.user && x.id.equals(q.p("id"))).findFirst().orElseThrow(() -> fail("消息不存在"));
        m.read = "Y";
        return row(m);
    }

    // ---- back office ----

    private Order byId(String orderId) {
        return orders.stream().filter(o -> o.id.equals(orderId)).findFirst().orElseThrow(() -> new IllegalArgumentException("no order " + orderId));
    }

    /** Forgets all users, orders and uploads and reloads the seed. */
    public synchronized void reset() {
        seq = 0;
        shiftDays = 0;
        lastTrade = null;
        for (Map<?, ?> m : Arrays.asList(codes, users, tokens, files, trades)) m.clear();
        orders.clear();
        msgs.clear();
        try (InputStream in = RentServer.class.getResourceAsStream("seed.json")) {
            String json = new String(read(in), StandardCharsets.UTF_8);
            cat = GSON.fromJson(json, Catalog.class);
            cat.index();
            Matcher png = Pattern.compile("\"([\\w.-]+\\.png)\"").matcher(json);
            while (png.find()) files.put(png.group(1), image(png.group(1)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain picture for a seeded image name: a disc on a colour of its own. */
    private static byte[] image(String name) throws IOException {
        int w = name.startsWith("banner") ? 720 : 240, h = 240, colour = 0x808080 | name.hashCode() & 0x7f7f7f;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) img.setRGB(x, y, Math.hypot(x - w / 2, y - h / 2) < h / 4 ? 0xffffff : colour);
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        ImageIO.write(img, "png", b);
        return b.toByteArray();
    }

    /** Registers a user directly; returns its userId. */
    public synchronized String addUser(String phone, String password) {
        User u = new User();
        u.id = id("u");
        u.phone = phone;
        u.password = password;
        users.put(phone, u);
        return u.id;
    }

    /** Marks steps of the user's verification as done, as their screens would (e.g. "personInfoCert"; see CERTS). */
    public synchronized void certify(String phone, String... certs) {
        user(phone).certs.addAll(Arrays.asList(certs));
    }

    /** The SMS code last sent to the phone (null if none). */
    public synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    /** The newest order of the user with this phone (null if none). */
    public synchronized String lastOrderId(String phone) {
        return orders.stream().filter(o -> o.user.phone.equals(phone)).map(o -> o.id).findFirst().orElse(null);
    }

    /** The order as the orders list shows it, as JSON. */
    public synchronized String orderJson(String orderId) {
        return GSON.toJson(row(byId(orderId)));
    }

    /** An order's status, IMEI and final-review photos (keys of REVIEW), as the back office sees them. */
    public synchronized Map<String, String> orderState(String orderId) {
        Order o = byId(orderId);
        Map<String, String> r = new HashMap<>(o.review);
        r.put("status", String.valueOf(o.status));
        r.put("imei", o.imei);
        return r;
    }

    /**
     * A review decision: first review 4 -> 1 passed / 2 revoked (remark shown) / 3 rejected; final review 5 -> 6 passed
     * (creates the monthly stages) / 7 revoked / 8 rejected; 6 -> 9 approval revoked. Each change writes a message.
     */
    public synchronized void review(String orderId, int status, String remark) {
        Order o = byId(orderId);
        if (!Arrays.asList("4>1", "4>2", "4>3", "5>6", "5>7", "5>8", "6>9").contains(o.status + ">" + status)) {
            throw new IllegalStateException("order " + orderId + " is " + o.status + ", cannot become " + status);
        }
        status(o, status, remark);
    }

    /** Marks the order's contract signed (what the contract page's sign link does). */
    public synchronized void signContract(String orderId) {
        byId(orderId).sign = "1";
    }

    /** The trade number of the newest payment the app opened (Alipay out_trade_no / WeChat prepay_id). */
    public synchronized String lastTradeNo() {
        return lastTrade;
    }

    /** The payment notify: deposit paid, stage paid (last one settles the order) or buy-out paid (order settled, stages closed). */
    public synchronized void confirmPayment(String tradeNo) {
        Trade t = trades.remove(tradeNo);
        if (t == null) throw new IllegalArgumentException("no open trade " + tradeNo);
        Order o = t.order;
        if (t.kind.equals("paymentOfPerformanceBondPay")) {
            o.bondPay = "Y";
            message(o.user, "支付通知", "您的订单" + o.orderNo + "履约保证金" + money(t.amount) + "元已支付");
        } else if (t.kind.equals("monthlyRepaymentPay")) {
            t.stage.paid = t.amount;
            t.stage.paidOn = today();
            message(o.user, "支付通知", "您的订单" + o.orderNo + "第" + t.stage.n + "期租金" + money(t.amount) + "元已支付");
            if (current(o) == null) status(o, 10, "");
        } else {
            for (Stage s : o.stages) {
                if (s.paidOn == null) {
                    s.paid = share(o).add(fee(s));
                    s.paidOn = today();
                }
            }
            status(o, 10, "");
        }
    }

    /** Moves the server's clock (dates, overdue days, offer expiry) by the given days. */
    public synchronized void shiftClock(int days) {
        shiftDays += days;
    }

    /** Sets the due date (yyyy-MM-dd) of stage n (1-based) of an order. */
    public synchronized void setDueDate(String orderId, int n, String date) {
        byId(orderId).stages.get(n - 1).due = LocalDate.parse(date);
    }

    /** Writes a message to the user with this phone. */
    public synchronized void pushMessage(String phone, String theme, String content) {
        message(user(phone), theme, content);
    }
}
