// Stand-in for three hosts the app asks besides the marketplace API, which can't be had: the A/B test
// platform (getAbConfigs: the group of each experiment module_ids names, every experiment of the app
// when it names none), the online-config centre (getGeneralConfigs: each config module_ids names
// whose version is newer than the "_version" suffix the app reports) and the update server (the
// latest package and its apk). The answers come from the seed data's abtest, online_configs and
// app_package sections, in these hosts' own envelope (code 1 = success, data) that their SDKs read.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AppConfigApi {

    private final ApiServer server;
    private final Catalog catalog;
    /** The latest package's file: no build of the app can be had, so a zip (an apk's format) of its release notes. */
    private final byte[] apk;

    private AppConfigApi(ApiServer server) {
        this.server = server;
        this.catalog = server.catalog;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry notes = new ZipEntry("assets/release_notes.txt");
            notes.setTime(0);
            zip.putNextEntry(notes);
            zip.write(catalog.app_package.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        apk = bytes.toByteArray();
    }

    static void register(ApiServer server) {
        AppConfigApi api = new AppConfigApi(server);
        server.route("/abtest/getAbConfigs", api::abTests);
        server.route("/gc/getGeneralConfigs", api::configs);
        server.route("/api/package", api::latestPackage);
        server.route("/api/package/apk", call -> new ApiServer.Raw("application/vnd.android.package-archive", api.apk));
    }

    /** The envelope of these hosts; no data when there is nothing to send (their SDKs then keep what they have). */
    private static ApiServer.Raw ok(JsonObject data) {
        JsonObject body = obj("code", 1, "msg", "success", "data", data.size() == 0 ? null : data);
        return new ApiServer.Raw("application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object abTests(ApiServer.Call call) {
        List<String> asked = Arrays.asList(call.get("module_ids").split(","));
        JsonObject groups = new JsonObject();
        for (Map.Entry<String, String> experiment : catalog.abtest.entrySet()) {
            if (call.get("module_ids").isEmpty() || asked.contains(experiment.getKey())) {
                groups.addProperty(experiment.getKey(), experiment.getValue());
            }
        }
        return ok(groups);
    }

    private Object configs(ApiServer.Call call) {
        JsonObject newer = new JsonObject();
        for (String asked : call.get("module_ids").split(",")) {
            String[] idVersion = asked.split("_");
            JsonObject config = catalog.online_configs.get(idVersion[0]);
            int known = idVersion.length > 1 ? Integer.parseInt(idVersion[1]) : 0;
            if (config != null && config.get("version").getAsInt() > known) {
                // an address on this server is a path in the seed: it gets the server's root
                newer.add(idVersion[0], obj("version", config.get("version"), "config",
                        config.get("config").toString().replace("\":\"/", "\":\"" + server.baseUrl + "/")));
            }
        }
        return ok(newer);
    }

    private Object latestPackage(ApiServer.Call call) {
        JsonObject latest = catalog.app_package;
        try {
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
            return ok(obj("version", latest.get("version").getAsString(), "title", latest.get("title").getAsString(),
                    "content", latest.get("content").getAsString(), "forceUpdate", latest.get("force_update").getAsBoolean(),
                    "url", server.baseUrl + "/api/package/apk", "md5Code", md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
