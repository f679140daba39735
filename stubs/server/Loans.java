// Stand-in for the backend's loan book: the product catalogue, loan arithmetic, orders and repayment.
package server;

import static server.ApiServer.DAY;
import static server.ApiServer.json;
import static server.ApiServer.now;
import static server.ApiServer.refuse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import server.ApiServer.Refused;
import server.ApiServer.User;

/**
 * Products from data/products.json (rates in percent: interest a day, service fee once, penalty a
 * day overdue, extension fee a day). A loan of P for d days costs interest P*dailyRate*d and the
 * service fee P*serviceRate, both repaid with P at the due date; each day past it adds
 * P*penaltyRate, waived within the grace days. Order states use the app's codes.
 */
final class Loans {
    static final int REJECTED = 110, LEND_FAIL = 169, LENT = 170, OVERDUE = 180, SETTLED = 200;
    static final int MAX_OPEN = 3, HOME_PAGE = 4;

    static final class Product {
        int id, loanType, graceDays;
        String name, slogan, remark, type, icon, color, externalLink, steps;
        double minAmount, maxAmount, step, dailyRate, serviceRate, penaltyRate, extensionRate;
        List<Integer> days, extensionDays;

        List<String> steps() {
            return steps.isBlank() ? List.of() : Arrays.asList(steps.split(","));
        }
    }

    static final class Order {
        String no, userId;
        Product product;
        double principal, interest, fee, paid;
        int days, status, extDays, extensions;
        long created, due;
    }

    private static final class PayCode {
        String code, orderNo, channel;
        int kind, extDays;
        double amount;
        long expires;
        boolean used;
    }

    final List<Product> products;
    private final ApiServer server;
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, PayCode> codes = new HashMap<>();
    /** The users already asked for a score. */
    private final Set<String> scoreAsked = new HashSet<>();

    Loans(ApiServer server, String catalogue) {
        this.server = server;
        products = ApiServer.GSON.fromJson(catalogue, new TypeToken<List<Product>>() { }.getType());
    }

    // ---- arithmetic ----

    static double money(double amount) {
        return Math.round(amount);
    }

    static double interest(Product p, double amount, int days) {
        return money(amount * p.dailyRate / 100 * days);
    }

    static double serviceFee(Product p, double amount) {
        return money(amount * p.serviceRate / 100);
    }

    static int overdueDays(Order o, long now) {
        return o.status == LENT && now > o.due ? (int) ((now - o.due + DAY - 1) / DAY) : 0;
    }

    static double penalty(Order o, long now) {
        return money(o.principal * o.product.penaltyRate / 100 * overdueDays(o, now));
    }

    static double relief(Order o, long now) {
        return overdueDays(o, now) <= o.product.graceDays ? penalty(o, now) : 0;
    }

    static double owed(Order o, long now) {
        return o.status == LENT ? o.principal + o.interest + o.fee + penalty(o, now) - relief(o, now) - o.paid : 0;
    }

    static int status(Order o, long now) {
        return overdueDays(o, now) > 0 ? OVERDUE : o.status;
    }

    static int extensionDays(Order o) {
        return o.extDays > 0 ? o.extDays : o.product.extensionDays.isEmpty() ? 0 : o.product.extensionDays.get(0);
    }

    /** What extending by the pending days costs now: all but the principal, plus the extension fee. */
    static double extensionPayment(Order o, long now) {
        return owed(o, now) - o.principal + money(o.principal * o.product.extensionRate / 100 * extensionDays(o));
    }

    static String rupiah(double amount) {
        return String.format(Locale.forLanguageTag("id"), "%,.0f", amount);
    }

    // ---- look-ups ----

    Product product(String id) throws Refused {
        return products.stream().filter(p -> String.valueOf(p.id).equals(id)).findFirst().orElseThrow(() -> refuse("Produk tidak ditemukan"));
    }

    List<Order> ordersOf(User user) {
        return orders.stream().filter(o -> o.userId.equals(user.id)).sorted(Comparator.comparingLong((Order o) -> o.created).reversed())
                .collect(Collectors.toList());
    }

    private Order order(User user, String no) throws Refused {
        return ordersOf(user).stream().filter(o -> o.no.equals(no)).findFirst().orElseThrow(() -> refuse("Pesanan tidak ditemukan"));
    }

    List<Order> open(User user) {
        return ordersOf(user).stream().filter(o -> o.status == LENT || o.status == LEND_FAIL).collect(Collectors.toList());
    }

    String latestOrderNo(User user) {
        List<Order> mine = ordersOf(user);
        return mine.isEmpty() ? user.reportNo : mine.get(0).no;
    }

    private boolean reloan(Product p, User user) {
        return ordersOf(user).stream().anyMatch(o -> o.product == p && o.status == SETTLED);
    }

    private boolean certified(Product p, User user) {
        return ApiServer.undone(user, p.steps(), null).equals("complete");
    }

    private static boolean validAccount(User user) {
        JsonObject card = user.steps.get("bankCard");
        return card != null && ApiServer.text(card, "lakmus").matches("\\d{10,16}");
    }

    /** A disbursement that failed on the old account number is sent again to the new one. */
    void retryDisbursements(User user) {
        for (Order o : ordersOf(user)) {
            if (o.status == LEND_FAIL && validAccount(user)) {
                disburse(o);
            }
        }
    }

    private static void disburse(Order o) {
        o.status = LENT;
        o.due = now() + o.days * DAY;
        ApiServer.LOG.info("order " + o.no + " disbursed: RP " + rupiah(o.principal) + ", due " + date(o.due));
    }

    static String date(long time) {
        return new SimpleDateFormat("dd/MM/yyyy").format(time);
    }

    /** The product, amount ("planologi") and days ("kulintang") of a loan trial, checked and kept as the user's trial. */
    private JsonObject trial(Call call, User user) throws Refused {
        Product p = product(call.str("productId"));
        double amount = call.integer("planologi", 0);
        int days = call.integer("kulintang", 0);
        if (amount < p.minAmount || amount > p.maxAmount || (amount - p.minAmount) % p.step != 0) {
            throw refuse("Jumlah pinjaman tidak tersedia");
        }
        if (!p.days.contains(days)) {
            throw refuse("Tenor tidak tersedia");
        }
        user.trial = json("productId", p.id, "amount", amount, "days", days);
        return user.trial;
    }

    /** Refuses a loan of p to a user who has not passed its steps or still has one of it open. */
    private void mayApply(User user, Product p) throws Refused {
        if (!certified(p, user)) {
            throw refuse("Lengkapi verifikasi terlebih dahulu");
        }
        if (open(user).stream().anyMatch(o -> o.product == p)) {
            throw refuse("Masih ada pinjaman aktif untuk produk ini");
        }
    }

    // ---- replies ----

    private JsonObject listItem(Product p, User user) {
        int minDays = p.days.get(0), maxDays = p.days.get(p.days.size() - 1);
        return json("decut", p.steps, "kompositum", p.externalLink == null ? null : server.baseUrl + p.externalLink, "mohor", p.id,
                "surah", reloan(p, user) ? 1 : 0, "tuban", p.maxAmount, "amfi_", Math.round((p.dailyRate + p.serviceRate / minDays) * 100) / 100.0,
                "separbang", p.minAmount, "nyanya", Math.round((p.dailyRate + p.serviceRate / maxDays) * 100) / 100.0, "trio", p.name,
                "umpan", 1, "seraumeter", p.remark, "pelang", p.slogan, "bendahara", maxDays, "neger", 1, "type", p.type, "icon", p.icon,
                "certified", certified(p, user) ? 1 : 0);
    }

    /** The app's ProductInfo: the amounts on offer with their terms. */
    private JsonObject productInfo(Product p, User user) {
        double amount = reloan(p, user) ? p.maxAmount : p.minAmount;
        int term = p.days.get(0);
        JsonArray amounts = new JsonArray();
        for (double a = p.minAmount; a <= p.maxAmount; a += p.step) {
            amounts.add(json("amount", a, "days", p.days));
        }
        return json("productName", p.name, "loanType", p.loanType, "amount", amount, "term", term, "amountList", amounts);
    }

    /** The app's RepayDetail of an order: what is due, and what extending it costs. */
    private static JsonObject orderDetail(Order o, long now) {
        int ext = extensionDays(o);
        return json("repayTime", o.due, "repayAmount", owed(o, now), "amount", o.principal, "fee", o.fee, "interest", o.interest,
                "fullAmount", owed(o, now), "payTime", o.due, "thirdAmount", money(o.principal * o.product.extensionRate / 100 * ext),
                "fourthAmount", penalty(o, now) - relief(o, now), "days", o.days,
                "remindAmount", o.principal + interest(o.product, o.principal, ext),
                "termInfo", json("days", o.product.extensionDays), "extension", json("days", ext),
                "secondPayTime", Math.max(o.due, now) + ext * DAY, "totalAmount", extensionPayment(o, now));
    }

    private JsonObject orderRecord(Order o, long now) {
        return json("longgor", o.no, "ase", o.product.id, "bonjol", o.product.name, "pelang", o.product.icon,
                "keruit", json("dekar", o.principal, "pelembaya", o.due), "invensi", String.valueOf(status(o, now)));
    }

    void routes() {
        server.on("GET home/apply-condition", call -> {
            User user = call.user();
            List<Order> mine = ordersOf(user);
            boolean repayDue = mine.stream().anyMatch(o -> status(o, now()) == OVERDUE);
            boolean creditLimit = open(user).size() < MAX_OPEN;
            return json("payFailed", !mine.isEmpty() && mine.get(0).status == LEND_FAIL, "creditLimit", creditLimit,
                    "repayDue", repayDue, "applyAllowed", creditLimit && !repayDue);
        });
        server.on("POST home/products", call -> {
            User user = call.user();
            Set<String> shown = new HashSet<>();
            if (call.json.has("excludeIds")) {
                call.json.getAsJsonArray("excludeIds").forEach(id -> shown.add(String.valueOf(id.getAsLong())));
            }
            List<Product> rest = products.stream().filter(p -> !shown.contains(String.valueOf(p.id))).collect(Collectors.toList());
            JsonArray page = new JsonArray();
            rest.stream().limit(HOME_PAGE).forEach(p -> page.add(listItem(p, user)));
            return json("sangkur", page, "keruh", rest.size() > HOME_PAGE, "fotogenik", products.size());
        });
        server.on("GET product/detail", call -> {
            User user = call.user();
            Product p = product(call.str("productId"));
            JsonArray items = new JsonArray();
            p.steps().forEach(step -> items.add(json("status", user.steps.containsKey(step) ? "1" : "0", "certifyType", step)));
            JsonObject info = productInfo(p, user);
            info.add("verifyItems", items);
            return info;
        });
        server.on("GET product/info", call -> productInfo(product(call.str("productId")), call.user()));
        server.on("GET product/confirm", call -> {
            User user = call.user();
            Product p = product(call.str("productId"));
            if (!certified(p, user)) {
                throw refuse("Lengkapi verifikasi terlebih dahulu");
            }
            return productInfo(p, user);
        });
        server.on("POST loan/detail", call -> {
            User user = call.user();
            long now = now();
            if (call.str("ase") != null) {
                Order o = order(user, call.str("ase"));
                int ext = call.integer("kulintang", 0);
                if (o.product.extensionDays.contains(ext)) {
                    o.extDays = ext;
                }
                return orderDetail(o, now);
            }
            JsonObject trial = trial(call, user);
            Product p = product(trial.get("productId").getAsString());
            double amount = trial.get("amount").getAsDouble();
            int days = trial.get("days").getAsInt();
            double interest = interest(p, amount, days), fee = serviceFee(p, amount), total = amount + interest + fee;
            return json("repayTime", now + days * DAY, "repayAmount", total, "amount", amount, "fee", fee, "interest", interest,
                    "fullAmount", total, "payTime", now + days * DAY, "days", days, "totalAmount", total);
        });
        // The order confirmation's submit: the trial it names, checked as loan/apply will check it,
        // and whether the result screen asks the user for a score (once a user).
        server.on("POST loan/check", call -> {
            User user = call.user();
            mayApply(user, product(trial(call, user).get("productId").getAsString()));
            return scoreAsked.add(user.id);
        });
        server.on("POST loan/apply", call -> {
            User user = call.user();
            if (user.trial == null) {
                throw refuse("Pilih jumlah dan tenor pinjaman");
            }
            Product p = product(user.trial.get("productId").getAsString());
            mayApply(user, p);
            Order o = new Order();
            o.no = String.format("PJ%08d", orders.size() + 1);
            o.userId = user.id;
            o.product = p;
            o.principal = user.trial.get("amount").getAsDouble();
            o.days = user.trial.get("days").getAsInt();
            o.interest = interest(p, o.principal, o.days);
            o.fee = serviceFee(p, o.principal);
            o.created = now();
            o.due = o.created + o.days * DAY;
            boolean overdue = ordersOf(user).stream().anyMatch(old -> status(old, o.created) == OVERDUE);
            o.status = overdue || open(user).size() >= MAX_OPEN ? REJECTED : LEND_FAIL;
            orders.add(o);
            user.trial = null;
            ApiServer.LOG.info("order " + o.no + " of user " + user.id + ": " + p.name + " RP " + rupiah(o.principal) + " for " + o.days + " days");
            if (o.status == LEND_FAIL && validAccount(user)) {
                disburse(o);
            }
            return json("orderNo", o.no, "status", o.status);
        });
        server.on("GET order/result", call -> {
            User user = call.user();
            List<Order> mine = ordersOf(user);
            JsonArray items = new JsonArray();
            products.stream().filter(p -> !"CPI".equals(p.type) && open(user).stream().noneMatch(o -> o.product == p)
                    && (mine.isEmpty() || mine.get(0).product != p)).forEach(p -> items.add(json("productId", p.id)));
            return json("items", items);
        });
        server.on("POST order/list", call -> {
            User user = call.user();
            long now = now();
            boolean current = !"2".equals(call.str("status"));
            List<Order> list = ordersOf(user).stream().filter(o -> (o.status == LENT || o.status == LEND_FAIL) == current)
                    .collect(Collectors.toList());
            int size = Math.max(1, call.integer("pageSize", 10)), pages = Math.max(1, (list.size() + size - 1) / size);
            int page = Math.min(Math.max(1, call.integer("page", 1)), pages);
            JsonArray records = new JsonArray();
            list.stream().skip((long) (page - 1) * size).limit(size).forEach(o -> records.add(orderRecord(o, now)));
            return json("debam", list.size(), "ligih", records, "sewaka", page, "peritonitis", size, "lokalis", pages,
                    "lelap", page, "veteran", page == pages ? 1 : 0, "nextPage", page < pages ? page + 1 : page);
        });
        server.on("GET repay/plan", call -> {
            Order o = order(call.user(), call.need("orderNo", "Nomor pesanan kosong"));
            long now = now();
            double total = o.principal + o.interest + o.fee;
            JsonArray banks = new JsonArray(), stores = new JsonArray();
            server.dicts.get("BANK").forEach(b -> banks.add(json("ceceng", b.get(0), "gelinding", banks.size() + 1)));
            server.dicts.get("STORE").forEach(s -> stores.add(json("fagot", s.get(0), "gelinding", stores.size() + 1)));
            return json("longgor", o.no, "dil", total, "buddhisme", owed(o, now), "lampik", 1, "bikini", 1, "klan", total,
                    "eutektik", o.due, "rangkap", o.interest, "novelet", penalty(o, now), "hibrida", owed(o, now),
                    "interpiu", o.product.graceDays, "patronasi", o.status == LENT ? 1 : 2,
                    "jolok", json("opalesen", overdueDays(o, now), "sinandung", overdueDays(o, now) > 0 ? 1 : 0),
                    "kelemantang", banks, "endoderm", stores, "jelapak", relief(o, now), "mercu", 1, "sekeri", status(o, now),
                    "loanMoney", o.principal, "extendStatus", o.status == LENT && extensionDays(o) > 0 ? 1 : 0);
        });
        server.on("POST repay/plan/order", call -> {
            Order o = order(call.user(), call.need("planNo", "Nomor rencana kosong"));
            if (o.status != LENT || extensionDays(o) == 0) {
                throw refuse("Pinjaman ini tidak dapat diperpanjang");
            }
            return json("amount", extensionPayment(o, now()));
        });
        server.on("POST repay/submit", call -> {
            User user = call.user();
            Order o = order(user, call.need("longgor", "Nomor pesanan kosong"));
            int mode = call.integer("langak_longok", 0);
            boolean extend = call.integer("pedel", 1) == 2;
            if (o.status != LENT) {
                throw refuse("Pesanan ini tidak perlu dibayar");
            } else if (mode != 1 && mode != 2) {
                throw refuse("Pilih cara pembayaran");
            } else if (extend && extensionDays(o) == 0) {
                throw refuse("Pinjaman ini tidak dapat diperpanjang");
            }
            codes.values().removeIf(old -> old.orderNo.equals(o.no) && !old.used);
            PayCode pay = new PayCode();
            JsonObject card = user.steps.get("bankCard");
            List<String> bank = card == null ? server.dicts.get("BANK").get(0) : List.of(ApiServer.text(card, "kakang"), ApiServer.text(card, "homoterm"));
            pay.channel = mode == 1 ? "virtual account " + bank.get(0) : server.dicts.get("STORE").get(0).get(0);
            pay.code = (mode == 1 ? "88" + bank.get(1) : "") + String.format("%010d", server.random.nextInt(1_000_000_000));
            pay.orderNo = o.no;
            pay.kind = extend ? 2 : 1;
            pay.extDays = extensionDays(o);
            pay.amount = extend ? extensionPayment(o, now()) : owed(o, now());
            pay.expires = now() + DAY;
            codes.put(pay.code, pay);
            ApiServer.LOG.info("pay code " + pay.code + " for order " + o.no + ": RP " + rupiah(pay.amount) + " via " + pay.channel);
            return json("tellText", "Bayar RP " + rupiah(pay.amount) + " melalui " + pay.channel + " sebelum "
                    + date(pay.expires) + (extend ? " untuk perpanjangan " + pay.extDays + " hari" : "") + ". Kode pembayaran:", "payCode", pay.code);
        });
        server.on("POST channel/pay", call -> {
            PayCode pay = codes.get(call.need("payCode", "Kode pembayaran kosong"));
            if (pay == null || pay.used || pay.expires < now()) {
                throw refuse("Kode pembayaran tidak berlaku");
            }
            Order o = orders.stream().filter(x -> x.no.equals(pay.orderNo)).findFirst().orElseThrow();
            pay.used = true;
            if (pay.kind == 2) {
                o.due = Math.max(o.due, now()) + pay.extDays * DAY;
                o.interest = interest(o.product, o.principal, pay.extDays);
                o.fee = 0;
                o.paid = 0;
                o.extensions++;
            } else {
                o.paid += pay.amount;
                if (owed(o, now()) < 0.5) {
                    o.status = SETTLED;
                }
            }
            ApiServer.LOG.info("paid " + pay.code + ": order " + o.no + " now " + status(o, now()) + ", due " + date(o.due));
            return json("orderNo", o.no, "status", status(o, now()));
        });
        server.on("GET bank/cards", call -> {
            User user = call.user();
            JsonObject bank = user.steps.get("bankCard");
            List<JsonObject> cards = new ArrayList<>();
            if (bank != null) {
                List<Order> mine = ordersOf(user);
                JsonArray used = new JsonArray();
                products.stream().filter(p -> mine.isEmpty() ? !"CPI".equals(p.type) : mine.stream().anyMatch(o -> o.product == p))
                        .forEach(p -> used.add(json("ase", p.id, "bonjol", p.name, "pelang", p.slogan, "logo", p.icon)));
                String number = ApiServer.text(bank, "lakmus");
                cards.add(json("kemiri", ApiServer.text(bank, "kakang") + " \u2022\u2022\u2022\u2022 " + number.substring(Math.max(0, number.length() - 4)),
                        "wassalam", used, "aerostatika", "Dipakai untuk " + mine.size() + " pinjaman",
                        "bankCardInfo", ApiServer.card(user, bank).toString(), "status", "bankCard"));
            }
            return cards;
        });
    }

    /** The icon of the product whose icon path this is: a rounded square in its colour. */
    byte[] icon(String path) throws IOException {
        Product p = products.stream().filter(x -> path.equals(x.icon)).findFirst().orElse(null);
        if (p == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(p.color));
        g.fillRoundRect(0, 0, 96, 96, 24, 24);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
