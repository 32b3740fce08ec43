// Stand-in for the marketplace API server's user side: SMS codes issued and checked, the users and
// sessions that SMS login opens, and what each user stores (liked and consulted cars, messages,
// orders, sell-car clues and appointments, the notice setting), all kept in memory.
package com.solrino.usedcar.apiserver;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

final class Accounts {

    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    static final int CODE_TRIES = 5;

    static final class Code {
        final String code;
        final long issuedAt;
        int tries;

        Code(String code, long issuedAt) {
            this.code = code;
            this.issuedAt = issuedAt;
        }
    }

    /** A car the user liked (record type 2) or consulted about (record type 1). */
    static final class Record {
        final String carid;
        final int type;
        final String time;

        Record(String carid, int type, String time) {
            this.carid = carid;
            this.type = type;
            this.time = time;
        }
    }

    /** A message in the user's box: typeid 1 deal, 2 interaction, 4 activity. */
    static final class Message {
        String id, typeid, title, text, carid, time;
        String status = "0";
    }

    /** A viewing reservation; the order list shows each one as an order. */
    static final class Order {
        String orderId, orderCode, carid, arriveDate, timeText, address, created;
        String status = "1";
        /** When the buyer signed the purchase contract (null until then), and the buyer's review of the order. */
        String signedAt;
        com.google.gson.JsonObject comment;
    }

    /** A sell-car clue (the car's details the owner left) and its inspection appointment. */
    static final class Clue {
        String clueId, type, mobile, cityid, cityname, districtid, modeid, carname, regist, mileage, plate, labels, created;
        String appointDate, appointTime, appointAddress, appointPlace, plan;
        Catalog.Model model;
        /** The car's photos the owner gave (uploaded here), in the owner's order. */
        final List<String> pictures = new ArrayList<>();
    }

    static final class User {
        String userid, mobile, name, token, createtime, passwordHash, imPassword;
        String avatar = "";
        String noticeStatus = "1";
        final List<Record> records = new ArrayList<>();
        final List<Message> messages = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        /** The user's verdict on each car's recommendation reasons: carid to type (1 useless, 2 useful). */
        final Map<String, String> praises = new LinkedHashMap<>();
        /** The car notices the user has opened, by message_id. */
        final Set<String> readNotices = new HashSet<>();
    }

    /** Every sell-car clue, newest first; the owner's mobile ties a clue to a user. */
    final List<Clue> clues = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Issues a fresh 6-digit code for the mobile number; a new request replaces the old code. */
    synchronized String issueCode(String mobile) throws ApiServer.Refusal {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiServer.Refusal("请输入正确的手机号");
        }
        Code old = codes.get(mobile);
        if (old != null && System.currentTimeMillis() - old.issuedAt < 1000) {
            throw new ApiServer.Refusal("验证码发送太频繁，请稍后再试");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(mobile, new Code(code, System.currentTimeMillis()));
        System.out.println("[api-server] SMS to " + mobile + ": " + code);
        return code;
    }

    synchronized String smsCode(String mobile) {
        Code code = codes.get(mobile);
        return code == null ? null : code.code;
    }

    /**
     * Checks the code last issued to the number (once, within its lifetime, at most CODE_TRIES
     * wrong tries) and opens a new session for the number's user, creating the user first.
     */
    synchronized User login(String mobile, String typed) throws ApiServer.Refusal {
        checkCode(mobile, typed);
        return open(mobile);
    }

    /** Uses up the code last issued to the number, or refuses it (see login). */
    synchronized void checkCode(String mobile, String typed) throws ApiServer.Refusal {
        Code code = codes.get(mobile);
        if (code == null) {
            throw new ApiServer.Refusal("请先获取验证码");
        }
        if (System.currentTimeMillis() - code.issuedAt > CODE_LIFETIME_MS || code.tries >= CODE_TRIES) {
            codes.remove(mobile);
            throw new ApiServer.Refusal("验证码已失效，请重新获取");
        }
        if (!code.code.equals(typed)) {
            code.tries++;
            throw new ApiServer.Refusal("验证码错误");
        }
        codes.remove(mobile);
    }

    /** Opens a new session for the number's user, creating the user first. */
    synchronized User open(String mobile) {
        User user = usersByMobile.get(mobile);
        if (user == null) {
            user = new User();
            user.userid = nextId();
            user.mobile = mobile;
            user.name = mobile.substring(0, 3) + "****" + mobile.substring(7);
            user.createtime = now();
            usersByMobile.put(mobile, user);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user;
    }

    /** The user whose session the u (user id) and x (token) parameters name. */
    synchronized User session(String userid, String token) {
        if (token.isEmpty()) {
            return null;
        }
        for (User user : usersByMobile.values()) {
            if (user.userid.equals(userid) && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    synchronized User byMobile(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** Closes the account: the user, its session and what it stored are gone; its clues stay with the sell-car side. */
    synchronized void remove(User user) {
        usersByMobile.remove(user.mobile);
        user.token = null;
    }

    /** The user's IM password (the IM account is "u" + userid), issued once and kept. */
    synchronized String imPassword(User user) {
        if (user.imPassword == null) {
            user.imPassword = UUID.randomUUID().toString().substring(0, 12);
        }
        return user.imPassword;
    }

    synchronized void logout(User user) {
        user.token = null;
    }

    /** Adds a record unless the car already has one of that type; true when added. */
    synchronized boolean addRecord(User user, String carid, int type) {
        for (Record record : user.records) {
            if (record.carid.equals(carid) && record.type == type) {
                return false;
            }
        }
        user.records.add(0, new Record(carid, type, now()));
        return true;
    }

    synchronized int removeRecords(User user, List<String> keys) {
        int removed = 0;
        for (String key : keys) {
            String[] parts = key.split("_");
            for (int i = user.records.size() - 1; i >= 0; i--) {
                Record record = user.records.get(i);
                if (record.carid.equals(parts[0]) && (parts.length < 2 || String.valueOf(record.type).equals(parts[1]))) {
                    user.records.remove(i);
                    removed++;
                }
            }
        }
        return removed;
    }

    /** The user whose order has this code, or null. */
    synchronized User orderOwner(String orderCode) {
        for (User user : usersByMobile.values()) {
            for (Order order : user.orders) {
                if (order.orderCode.equals(orderCode)) {
                    return user;
                }
            }
        }
        return null;
    }

    /** When a signed order bought the car (a sold car), or null while it is on sale. */
    synchronized String soldAt(String carid) {
        for (User user : usersByMobile.values()) {
            for (Order order : user.orders) {
                if (order.carid.equals(carid) && order.signedAt != null) {
                    return order.signedAt;
                }
            }
        }
        return null;
    }

    /** How many users have booked a viewing. */
    synchronized int usersWithOrders() {
        int count = 0;
        for (User user : usersByMobile.values()) {
            count += user.orders.isEmpty() ? 0 : 1;
        }
        return count;
    }

    /** How many users liked the car. */
    synchronized int watchers(String carid) {
        int count = 0;
        for (User user : usersByMobile.values()) {
            for (Record record : user.records) {
                count += record.type == 2 && record.carid.equals(carid) ? 1 : 0;
            }
        }
        return count;
    }

    synchronized int countRecords(User user, int type) {
        int count = 0;
        for (Record record : user.records) {
            if (record.type == type) {
                count++;
            }
        }
        return count;
    }

    synchronized Message notify(User user, String typeid, String title, String text, String carid) {
        Message message = new Message();
        message.id = nextId();
        message.typeid = typeid;
        message.title = title;
        message.text = text;
        message.carid = carid == null ? "" : carid;
        message.time = now();
        user.messages.add(0, message);
        return message;
    }
}
