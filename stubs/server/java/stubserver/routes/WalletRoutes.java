// Stand-in backend: endpoints of the area "wallet: income, withdrawals, payout accounts, consumption, invoices".
package stubserver.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.Answer;
import stubserver.Router;
import stubserver.Routes;
import stubserver.Store;

/**
 * Tables: wallet (one row per userID: balance, serviceCharge, withdrawalExplain, payPwd, totalInvoiceAmount,
 * alreadyInvoiceAmount), wallet_records (markType 1 spending, 2 invoicing flow, 3 income and withdrawals),
 * wallet_accounts, wallet_withdrawals, wallet_invoices.
 */
public class WalletRoutes implements Routes {
    @Override
    public void register(Router r) {
        Store store = r.store;
        // 收入：余额和收入/提现流水
        r.api("userincomelist", req -> {
            JsonObject wallet = store.first("wallet", "userID", req.param("userID"));
            if (wallet == null) {
                return Answer.refuse(101, "暂无数据");
            }
            JsonObject result = new JsonObject();
            result.addProperty("userInCome", Store.text(wallet, "balance"));
            JsonArray list = new JsonArray();
            page(records(store, req.param("userID"), "3"), req).forEach(list::add);
            result.add("accountChangeList", list);
            return Answer.ok("获取成功", result);
        });
        // 消费明细（markType 1）和开票流水（markType 2）
        r.api("accountchangerecordlist", req -> Answer.list(page(records(store, req.param("userID"), req.param("markType")), req)));
        // 提现页：余额、手续费、说明、是否设置了支付密码、默认提现账户
        r.api("getuserwithdrawals", req -> {
            JsonObject wallet = store.first("wallet", "userID", req.param("userID"));
            if (wallet == null) {
                return Answer.refuse(101, "暂无数据");
            }
            JsonObject info = new JsonObject();
            info.addProperty("userFees", Store.text(wallet, "balance"));
            info.addProperty("serviceCharge", Store.text(wallet, "serviceCharge"));
            info.addProperty("withdrawalExplain", Store.text(wallet, "withdrawalExplain"));
            info.addProperty("isPayPwd", payPwd(store, req.param("userID")).isEmpty() ? "0" : "1");
            JsonObject account = null;
            for (JsonObject row : accounts(store, req.param("userID"))) {
                if ("1".equals(Store.text(row, "isDefault"))) {
                    account = row;
                }
            }
            info.addProperty("userAccountID", account == null ? "0" : Store.text(account, "userAccountID"));
            info.addProperty("accountType", account == null ? "" : Store.text(account, "accountType"));
            return Answer.ok("获取成功", info);
        });
        // 提现：支付密码、账户、金额都对才扣余额，记一条提现和一条流水
        r.api("addwithdrawalsinfo", req -> {
            String userID = req.param("userID");
            JsonObject wallet = store.first("wallet", "userID", userID);
            JsonObject account = store.first("wallet_accounts", "userAccountID", req.param("userAccountID"));
            String pwd = payPwd(store, userID);
            if (wallet == null || pwd.isEmpty()) {
                return Answer.refuse(103, "请先设置支付密码");
            }
            if (!pwd.equals(req.param("withdrawalsPwd"))) {
                return Answer.refuse(103, "支付密码错误");
            }
            if (account == null || !userID.equals(Store.text(account, "userID"))) {
                return Answer.refuse(103, "请选择提现账户");
            }
            long amount = cents(req.param("withdrawalsAmount"));
            long balance = cents(Store.text(wallet, "balance"));
            if (amount <= 0 || amount > balance) {
                return Answer.refuse(103, "提现金额超出可提现金额");
            }
            wallet.addProperty("balance", format(balance - amount));
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userID", userID);
            withdrawal.addProperty("userAccountID", Store.text(account, "userAccountID"));
            withdrawal.addProperty("withdrawalsType", Store.text(account, "accountType"));
            withdrawal.addProperty("withdrawalsAccount", Store.text(account, "userAccount"));
            withdrawal.addProperty("withdrawalsAmount", format(amount));
            withdrawal.addProperty("presentationFee", format(Math.round(amount * Double.parseDouble(Store.text(wallet, "serviceCharge")) / 100)));
            withdrawal.addProperty("dealState", "0");
            withdrawal.addProperty("addTime", now());
            store.insert("wallet_withdrawals", "withdrawalsID", withdrawal);
            JsonObject record = new JsonObject();
            record.addProperty("userID", userID);
            record.addProperty("markType", "3");
            record.addProperty("logTitle", "提现");
            record.addProperty("logDesc", "提现到" + Store.text(account, "userAccount"));
            record.addProperty("isIncome", "0");
            record.addProperty("accountChangeFees", format(amount));
            record.addProperty("accountBalance", Store.text(wallet, "balance"));
            record.addProperty("addTime", now());
            store.insert("wallet_records", "logID", record);
            return Answer.ok("提现申请已提交", "");
        });
        r.api("withdrawalslist", req -> Answer.list(page(newestFirst(store.find("wallet_withdrawals", "userID", req.param("userID"))), req)));
        // 提现账户
        r.api("useraccountlist", req -> Answer.list(page(accounts(store, req.param("userID")), req)));
        r.api("useraccountadd", req -> {
            String userID = req.param("userID");
            JsonObject user = store.first("users", "user_id", userID);
            if (user == null || !AccountRoutes.codeMatches(store, Store.text(user, "login_name"), "21", req.param("verifyCode"))) {
                return Answer.refuse(103, "验证码错误");
            }
            if (!"1".equals(req.param("accountType")) && !"2".equals(req.param("accountType")) && !"3".equals(req.param("accountType"))
                    || req.param("userAccount").isEmpty() || req.param("cardMaster").isEmpty()) {
                return Answer.refuse(103, "账户信息不完整");
            }
            boolean isDefault = "1".equals(req.param("isDefault")) || accounts(store, userID).isEmpty();
            if (isDefault) {
                accounts(store, userID).forEach(row -> row.addProperty("isDefault", "0"));
            }
            JsonObject account = new JsonObject();
            for (String field : new String[]{"userID", "userAccount", "accountType", "cardMaster", "bankName", "openBank", "paymentImg"}) {
                account.addProperty(field, req.param(field));
            }
            account.addProperty("isDefault", isDefault ? "1" : "0");
            account.addProperty("addTime", now());
            store.insert("wallet_accounts", "userAccountID", account);
            return Answer.ok("添加成功", "");
        });
        r.api("editisdefault", req -> {
            JsonObject account = ownAccount(store, req);
            if (account == null) {
                return Answer.refuse(101, "账户不存在");
            }
            accounts(store, req.param("userID")).forEach(row -> row.addProperty("isDefault", "0"));
            account.addProperty("isDefault", "1");
            return Answer.ok("设置成功", "");
        });
        r.api("deluseraccount", req -> {
            JsonObject account = ownAccount(store, req);
            if (account == null) {
                return Answer.refuse(101, "账户不存在");
            }
            if ("1".equals(Store.text(account, "isDefault"))) {
                return Answer.refuse(103, "默认账户不能删除");
            }
            store.table("wallet_accounts").remove(account);
            return Answer.ok("删除成功", "");
        });
        // 开票：金额不超过可开票余额，提交后待审核
        r.api("addinvoicerecordinfo", req -> {
            JsonObject wallet = store.first("wallet", "userID", req.param("userID"));
            if (wallet == null) {
                return Answer.refuse(103, "暂无可开票金额");
            }
            long amount = cents(req.param("invoiceAmount"));
            long already = cents(Store.text(wallet, "alreadyInvoiceAmount"));
            if (amount <= 0 || amount > cents(Store.text(wallet, "totalInvoiceAmount")) - already) {
                return Answer.refuse(103, "开票金额超出可开票金额");
            }
            JsonObject invoice = new JsonObject();
            for (String field : new String[]{"userID", "invoiceTitle", "receiptName", "receiptPhone", "receiptAddress"}) {
                invoice.addProperty(field, req.param(field));
            }
            invoice.addProperty("invoiceAmount", format(amount));
            invoice.addProperty("dealState", "1");
            invoice.addProperty("noPassReason", "");
            invoice.addProperty("addTime", now());
            store.insert("wallet_invoices", "recordID", invoice);
            wallet.addProperty("alreadyInvoiceAmount", format(already + amount));
            return Answer.ok("提交成功，请等待审核", "");
        });
        r.api("invoicerecordlist", req -> Answer.list(page(newestFirst(store.find("wallet_invoices", "userID", req.param("userID"))), req)));
        r.api("invoicerecordinfo", req -> Answer.one(store.first("wallet_invoices", "recordID", req.param("recordID"))));
    }

    /**
     * The pay password set through edituserpaypwd (users.pay_pwd) when there is one, else the wallet's.
     */
    static String payPwd(Store store, String userID) {
        JsonObject user = store.first("users", "user_id", userID);
        if (user != null && !Store.text(user, "pay_pwd").isEmpty()) {
            return Store.text(user, "pay_pwd");
        }
        JsonObject wallet = store.first("wallet", "userID", userID);
        return wallet == null ? "" : Store.text(wallet, "payPwd");
    }

    private static List<JsonObject> records(Store store, String userID, String markType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.find("wallet_records", "userID", userID)) {
            if (markType.equals(Store.text(row, "markType"))) {
                rows.add(row);
            }
        }
        return newestFirst(rows);
    }

    private static List<JsonObject> accounts(Store store, String userID) {
        return store.find("wallet_accounts", "userID", userID);
    }

    private static JsonObject ownAccount(Store store, stubserver.Request req) {
        JsonObject account = store.first("wallet_accounts", "userAccountID", req.param("userAccountID"));
        return account != null && req.param("userID").equals(Store.text(account, "userID")) ? account : null;
    }

    private static List<JsonObject> page(List<JsonObject> rows, stubserver.Request req) {
        return Store.page(rows, req.intParam("page", 1), req.intParam("pageSize", 15));
    }

    /** Rows are added at the end, so the newest come last in a table. */
    static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /** A sum of money in fen; what is not a number counts as 0. */
    static long cents(String text) {
        try {
            return Math.round(Double.parseDouble(text.trim()) * 100);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String format(long cents) {
        return String.format(Locale.US, "%d.%02d", cents / 100, cents % 100);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }
}
