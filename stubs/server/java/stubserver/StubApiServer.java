// Stand-in for the app's API server (the real one can't be had): every endpoint of ApiService over HTTP on 127.0.0.1, answering from data seeded by seed.json and kept in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(int)} (port 0 picks a free one) and point the app at
 * "http://127.0.0.1:" + getPort() + "/". Multipart POSTs read their parts, the forgot-password calls
 * their query parameters. What a real server would send elsewhere (the one-time code) goes to
 * {@link #log(String)}, which prints it and keeps it for {@link #getLog()}.
 */
public class StubApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> GET_PATHS = Arrays.asList("aboutus", "contactus", "ongoing", "completed",
            "newongoingviewdetails", "newcompletedviewdetails", "countryandstatenames");
    private static final List<String> OPEN_POSTS = Arrays.asList("postlogin", "postleads",
            "forgotpassword_trigger_otp", "forgotpassword_validate_otp", "forgotpassword_resetpwd_trigger");
    /** POSTs that carry the session's api_key in a "key" part. */
    private static final List<String> KEYED = Arrays.asList("postlogout", "dashboard", "showcomplaints",
            "showraisecomplaints", "postraisecomplaints", "showsnag", "showcreatesnag", "postcreatesnag",
            "showupdatesnag", "postupdatesnag", "paymenthistorynew", "projectstatus", "showreferafriend",
            "postshowreferafriend", "communication", "mydetails", "postchangemydetails", "postchangepassword");

    private static final long OTP_LIFETIME_MS = 10 * 60 * 1000;
    private static final int MAX_SNAGS = 50;

    private final HttpServer mServer;
    private final String mBase;
    private final JsonObject mData;
    private final List<String> mLog = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> mSessions = new HashMap<>();     // api_key -> customer
    private final Map<String, JsonObject> mOtps = new HashMap<>();         // username -> {code, expires}
    private final Map<String, JsonObject> mResetTokens = new HashMap<>();  // success_token -> customer
    private final JsonArray mLeads = new JsonArray();
    private final JsonArray mReferrals = new JsonArray();
    private final SecureRandom mRandom = new SecureRandom();
    private int mNextComplaintNo = 2001;
    private int mNextSnagNo = 1001;

    private StubApiServer(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        mBase = "http://127.0.0.1:" + getPort() + "/";
        try (InputStream in = StubApiServer.class.getResourceAsStream("/seed.json")) {
            if (in == null)
                throw new IOException("seed.json is not on the classpath");
            mData = new JsonParser().parse(new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", mBase)).getAsJsonObject();
        }
        mServer.createContext("/", this::handle);
        mServer.setExecutor(null);  // one dispatcher thread: requests are handled one at a time
    }

    public static StubApiServer start(int port) throws IOException {
        StubApiServer server = new StubApiServer(port);
        server.mServer.start();
        return server;
    }

    public int getPort() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** Every line the server has logged so far (logins, one-time codes, stored complaints, leads, ...). */
    public List<String> getLog() {
        return new ArrayList<>(mLog);
    }

    public static void main(String[] args) throws Exception {
        StubApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub API server running at " + server.mBase);
        Thread.currentThread().join();
    }

    private void log(String line) {
        System.out.println(line);
        mLog.add(line);
    }

    /* HTTP */

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String endpoint = path.contains("/") ? path.substring(0, path.indexOf('/')) : path;
            String arg = path.contains("/") ? path.substring(path.indexOf('/') + 1) : null;
            String method = ex.getRequestMethod();
            if (method.equals("GET") && endpoint.equals("images")) {
                serveImage(ex, arg);
                return;
            }
            if (method.equals("GET") && endpoint.equals("status")) {
                serveStatusPage(ex, arg);
                return;
            }
            boolean isGet = GET_PATHS.contains(endpoint);
            Reply reply;
            if (!isGet && !OPEN_POSTS.contains(endpoint) && !KEYED.contains(endpoint)) {
                reply = new Reply(404, fail(404, "No such endpoint: " + path));
            } else if (!method.equals(isGet ? "GET" : "POST")) {
                reply = new Reply(405, fail(405, "Use " + (isGet ? "GET" : "POST") + " for " + endpoint));
            } else {
                List<String[]> params = new ArrayList<>();
                addQuery(params, ex.getRequestURI().getRawQuery());
                addBody(params, ex);
                reply = route(endpoint, arg, params);
            }
            send(ex, reply.mCode, "application/json; charset=utf-8", GSON.toJson(reply.mBody).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", GSON.toJson(fail(500, "Server error: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply route(String endpoint, String arg, List<String[]> p) {
        switch (endpoint) {
            case "aboutus": return ok(mData.get("aboutus"));
            case "contactus": return ok(obj("contact", mData.get("contact")));
            case "countryandstatenames": return ok(obj("countries", mData.get("countries"), "states", mData.get("states")));
            case "ongoing":
            case "completed": return ok(projects(endpoint));
            case "newongoingviewdetails": return projectDetail("ongoing", arg);
            case "newcompletedviewdetails": return projectDetail("completed", arg);
            case "postlogin": return ok(login(p));
            case "postleads": return ok(postLead(p));
            case "forgotpassword_trigger_otp": return ok(triggerOtp(param(p, "username")));
            case "forgotpassword_validate_otp": return ok(validateOtp(param(p, "username"), param(p, "otpcode")));
            case "forgotpassword_resetpwd_trigger": return ok(resetPassword(p));
        }
        JsonObject c = mSessions.get(param(p, "key"));
        if (c == null) {
            // EditProfileActivity hands a non-2xx mydetails answer to ErrorHandler.parseError; the rest read the body.
            return new Reply(endpoint.equals("mydetails") ? 401 : 200, fail(204, "Login session expired"));
        }
        switch (endpoint) {
            case "postlogout":
                mSessions.remove(param(p, "key"));
                log("Logout: " + s(c, "username"));
                return ok(success("Logged out successfully"));
            case "dashboard": return ok(dashboard(c));
            case "showcomplaints":
                return ok(obj("customer_details", customerDetail(c), "customer_complaints", withCustomerNo(c, "complaints")));
            case "showraisecomplaints":
                return ok(obj("customer_details", customerDetail(c), "projectnames", projectNames(c), "complaint_natures", natures()));
            case "postraisecomplaints": return ok(raiseComplaint(c, p));
            case "showsnag": return ok(showSnag(c));
            case "showcreatesnag": return ok(obj("customer_details", list(customerDetail(c)), "projectnames", projectNames(c)));
            case "postcreatesnag": return ok(createSnag(c, p));
            case "showupdatesnag": return ok(showUpdateSnag(c, param(p, "plantcode"), param(p, "unit")));
            case "postupdatesnag": return ok(updateSnag(c, p));
            case "paymenthistorynew":
                return ok(obj("customer_details", customerDetail(c), "paymenthistory", withCustomerNo(c, "payments")));
            case "projectstatus": return ok(projectStatus(c));
            case "showreferafriend": return ok(obj("customer_details", customerDetail(c), "project_list", referableProjects()));
            case "postshowreferafriend": return ok(referFriend(c, p));
            case "communication": return ok(communication(c, param(p, "size"), param(p, "page")));
            case "mydetails": return ok(myDetail(c));
            case "postchangemydetails": return ok(changeMyDetails(c, p));
            default: return ok(changePassword(c, p));  // postchangepassword
        }
    }

    /* Public data */

    private JsonObject projects(String category) {
        return obj("projects", mData.get(category), "featuredprojectbanner", mData.getAsJsonObject("banners").get(category));
    }

    private Reply projectDetail(String category, String id) {
        JsonObject project = project(category, id);
        if (project == null)
            return new Reply(404, obj("projects", new JsonArray(), "constructionpics", new JsonArray()));
        // Ongoing details are read from the nested project, completed ones from the top level: send both.
        return ok(obj("projects", list(project), "constructionpics", project.get("constructionpics")));
    }

    private JsonObject project(String category, String id) {
        for (JsonElement e : mData.getAsJsonArray(category))
            if (s(e.getAsJsonObject(), "id").equals(id))
                return e.getAsJsonObject();
        return null;
    }

    private JsonObject postLead(List<String[]> p) {
        String projectId = param(p, "projectid");
        if (project("ongoing", projectId) == null && project("completed", projectId) == null)
            return fail(400, "Unknown project");
        String error = checkContact(param(p, "name"), param(p, "mobile"), param(p, "email"));
        if (error == null && param(p, "city").isEmpty())
            error = "Enter your city";
        if (error != null)
            return fail(400, error);
        JsonObject lead = obj("projectid", projectId, "name", param(p, "name"), "mobile", param(p, "mobile"),
                "email", param(p, "email"), "city", param(p, "city"), "date", now(0));
        mLeads.add(lead);
        log("Lead stored: " + lead);
        return success("Enquiry submitted");
    }

    /** Returns the first problem with a name, mobile number and email, or null. */
    private static String checkContact(String name, String mobile, String email) {
        if (name.isEmpty())
            return "Enter a name";
        if (!mobile.replaceAll("[\\s-]", "").matches("\\+?\\d{10,15}"))
            return "Enter a valid mobile number";
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            return "Enter a valid email id";
        return null;
    }

    /* Login, logout and forgotten passwords */

    private JsonObject customerByUsername(String username) {
        for (JsonElement e : mData.getAsJsonArray("customers"))
            if (s(e.getAsJsonObject(), "username").equals(username))
                return e.getAsJsonObject();
        return null;
    }

    private JsonObject login(List<String[]> p) {
        JsonObject c = customerByUsername(param(p, "username"));
        if (c == null || !s(c, "password").equals(param(p, "password")))
            return obj("status_code", 401, "error", "Invalid username or password");
        String key = randomToken();
        mSessions.put(key, c);
        log("Login: " + s(c, "username"));
        return obj("status_code", 200, "api_key", key);
    }

    private JsonObject triggerOtp(String username) {
        if (customerByUsername(username) == null)
            return fail(404, "This mobile number is not registered with us");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mOtps.put(username, obj("code", code, "expires", System.currentTimeMillis() + OTP_LIFETIME_MS));
        log("OTP for " + username + ": " + code);
        return obj("status_code", 200, "message", "OTP sent to your registered mobile number");
    }

    private JsonObject validateOtp(String username, String code) {
        JsonObject otp = mOtps.get(username);
        if (otp == null || !s(otp, "code").equals(code))
            return fail(400, "Invalid OTP");
        mOtps.remove(username);
        if (otp.get("expires").getAsLong() < System.currentTimeMillis())
            return fail(400, "OTP expired");
        String token = randomToken();
        mResetTokens.put(token, customerByUsername(username));
        log("OTP verified for " + username);
        return obj("status_code", 200, "message", "OTP verified", "success_token", token);
    }

    private JsonObject resetPassword(List<String[]> p) {
        JsonObject c = mResetTokens.get(param(p, "success_token"));
        if (c == null)
            return fail(401, "Invalid or expired password reset request");
        String error = checkNewPassword(param(p, "password"), param(p, "retype_password"));
        if (error != null)
            return fail(400, error);
        mResetTokens.remove(param(p, "success_token"));
        setPassword(c, param(p, "password"));
        log("Password reset: " + s(c, "username"));
        return obj("status_code", 200, "message", "Password reset successfully");
    }

    private static String checkNewPassword(String password, String retype) {
        if (password.length() < 6)
            return "Password must be at least 6 characters";
        if (!password.equals(retype))
            return "Password and retype password do not match";
        return null;
    }

    private void setPassword(JsonObject c, String password) {
        c.addProperty("password", password);
        c.addProperty("passwordchangedcount", c.get("passwordchangedcount").getAsInt() + 1);
        c.addProperty("lastpasswordchangeddate", now(0));
    }

    private JsonObject changePassword(JsonObject c, List<String[]> p) {
        if (!s(c, "password").equals(param(p, "oldpasword")))
            return fail(400, "Old password is incorrect");
        String error = checkNewPassword(param(p, "newpassword"), param(p, "retypepass"));
        if (error != null)
            return fail(400, error);
        setPassword(c, param(p, "newpassword"));
        log("Password changed: " + s(c, "username"));
        return success("Password changed successfully");
    }

    /* Customer data */

    private static JsonObject customerDetail(JsonObject c) {
        return obj("customerno", c.get("customerno"), "name", c.get("name"), "customerexecutive", c.get("customerexecutive"),
                "customermanager", c.get("customermanager"),
                "validtoraisecomplaints", c.getAsJsonArray("units").size() > 0 ? "Valid" : "Invalid",
                "netamount", c.get("netamount"));
    }

    private JsonObject dashboard(JsonObject c) {
        JsonArray complaints = c.getAsJsonArray("complaints");
        int closed = 0;
        for (JsonElement e : complaints)
            if (s(e.getAsJsonObject(), "finalstatus").equalsIgnoreCase("Closed"))
                closed++;
        return obj("customerno", c.get("customerno"), "name", c.get("name"), "customerexecutive", c.get("customerexecutive"),
                "customermanager", c.get("customermanager"),
                "totalcomplaintraised", complaints.size(), "totalcomplaintclosed", closed,
                "totalcomplaintpending", complaints.size() - closed,
                "passwordchangedcount", c.get("passwordchangedcount"), "noofprojectbooked", projectsOf(c).size(),
                "lastchangeddetails", c.get("lastchangeddetails"), "lastpasswordchangeddate", c.get("lastpasswordchangeddate"),
                "paymentoutstanding", c.get("netamount"));
    }

    /** The customer's projects, project id to name, in unit order. */
    private static Map<String, String> projectsOf(JsonObject c) {
        Map<String, String> projects = new LinkedHashMap<>();
        for (JsonElement e : c.getAsJsonArray("units"))
            projects.put(s(e.getAsJsonObject(), "projid"), s(e.getAsJsonObject(), "projectname"));
        return projects;
    }

    /** One ProjectName row (project and unit) per unit the customer owns. */
    private static JsonArray projectNames(JsonObject c) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("units")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.add("customerno", c.get("customerno"));
            rows.add(row);
        }
        return rows;
    }

    private static JsonObject unit(JsonObject c, String projectId, String unitId) {
        for (JsonElement e : c.getAsJsonArray("units"))
            if (s(e.getAsJsonObject(), "projid").equals(projectId) && s(e.getAsJsonObject(), "unit_id").equals(unitId))
                return e.getAsJsonObject();
        return null;
    }

    private static JsonArray withCustomerNo(JsonObject c, String key) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : c.getAsJsonArray(key)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.add("customerno", c.get("customerno"));
            rows.add(row);
        }
        return rows;
    }

    private JsonArray natures() {
        JsonArray natures = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("complaint_natures"))
            natures.add(obj("noc", e));
        return natures;
    }

    private JsonObject raiseComplaint(JsonObject c, List<String[]> p) {
        JsonObject unit = unit(c, param(p, "complaintprojectplantcode"), param(p, "complaintunit"));
        if (unit == null)
            return fail(400, "Select one of your projects and its unit");
        String nature = param(p, "complaintnature");
        if (!mData.getAsJsonArray("complaint_natures").contains(new JsonPrimitive(nature)))
            return fail(400, "Select the nature of complaint");
        if (param(p, "desccomp").isEmpty())
            return fail(400, "Describe the complaint");
        String complaintNo = "CMP" + mNextComplaintNo++;
        c.getAsJsonArray("complaints").add(obj("complaintno", complaintNo, "projectname", unit.get("projectname"),
                "unit_name", unit.get("unit_name"), "natureofcomplaint", nature, "description", param(p, "desccomp"),
                "vgnstatus", "Open", "custstatus", "Open", "finalstatus", "Pending", "vgnremarks", "",
                "date", now(0), "expecteddateofcompletion", now(7).substring(0, 10)));
        log("Complaint " + complaintNo + " raised by " + s(c, "customerno") + ": " + nature);
        return success("Complaint raised. Your complaint no is " + complaintNo);
    }

    private JsonObject showSnag(JsonObject c) {
        JsonObject snagPoints = new JsonObject();
        JsonArray points = new JsonArray();
        if (c.has("snagpoint")) {
            JsonObject snagPoint = c.getAsJsonObject("snagpoint").deepCopy();
            snagPoint.add("customer_id", c.get("customerno"));
            snagPoints.add("0", snagPoint);
            for (JsonElement e : c.getAsJsonArray("snags"))
                points.add(obj("points", e.getAsJsonObject().get("snag_description")));
        }
        snagPoints.add("overallsnagpoints", points);
        return obj("customer_details", list(customerDetail(c)), "snagpoints", snagPoints);
    }

    private JsonObject createSnag(JsonObject c, List<String[]> p) {
        if (c.has("snagpoint"))
            return fail(400, "Snags are already raised; update them instead");
        JsonObject unit = unit(c, param(p, "projectid"), param(p, "unitno"));
        if (unit == null)
            return fail(400, "Select one of your projects and its unit");
        TreeMap<Integer, String> indexed = new TreeMap<>();  // parts come in any order: snag_desc[i] goes to i, snag_desc[] to the end
        for (String[] part : p) {
            Matcher m = Pattern.compile("snag_desc\\[(\\d*)]").matcher(part[0]);
            if (m.matches() && !part[1].trim().isEmpty())
                indexed.put(m.group(1).isEmpty() ? (indexed.isEmpty() ? 0 : indexed.lastKey() + 1) : Integer.valueOf(m.group(1)), part[1].trim());
        }
        List<String> descriptions = new ArrayList<>(indexed.values());
        if (descriptions.isEmpty())
            return fail(400, "Add at least one snag");
        if (descriptions.size() > MAX_SNAGS)
            return fail(400, "At most " + MAX_SNAGS + " snags can be raised");
        c.add("snagpoint", obj("project_id", unit.get("projid"), "project_name", unit.get("projectname"),
                "unit_name", unit.get("unit_name"), "unit_id", unit.get("unit_id"), "vgn_status", "Open",
                "snag_created_date", now(0), "updatelink", "yes", "expecteddateofcompletion", now(30).substring(0, 10)));
        for (String description : descriptions)
            c.getAsJsonArray("snags").add(obj("unique_no", String.valueOf(mNextSnagNo++), "projectid", unit.get("projid"),
                    "unitid", unit.get("unit_id"), "snag_description", description, "vgn_status", "Open"));
        log("Snags raised by " + s(c, "customerno") + " for " + s(unit, "unit_id") + ": " + descriptions);
        return success(descriptions.size() + " snags raised");
    }

    private static JsonObject showUpdateSnag(JsonObject c, String projectId, String unitId) {
        JsonArray snags = new JsonArray();
        for (JsonElement e : withCustomerNo(c, "snags"))
            if (s(e.getAsJsonObject(), "projectid").equals(projectId) && s(e.getAsJsonObject(), "unitid").equals(unitId))
                snags.add(e);
        return obj("customer_details", list(customerDetail(c)), "updatesnag_details", snags);
    }

    private JsonObject updateSnag(JsonObject c, List<String[]> p) {
        Pattern name = Pattern.compile("snag_desc\\[(.+)]");
        Map<JsonObject, String> changes = new LinkedHashMap<>();
        for (String[] part : p) {
            Matcher m = name.matcher(part[0]);
            if (!m.matches())
                continue;
            JsonObject snag = null;
            for (JsonElement e : c.getAsJsonArray("snags"))
                if (s(e.getAsJsonObject(), "unique_no").equals(m.group(1)))
                    snag = e.getAsJsonObject();
            if (snag == null)
                return fail(400, "Unknown snag " + m.group(1));
            if (s(snag, "vgn_status").equalsIgnoreCase("Closed"))
                return fail(400, "Snag " + m.group(1) + " is already closed");
            if (part[1].trim().isEmpty())
                return fail(400, "Snag " + m.group(1) + " needs a description");
            changes.put(snag, part[1].trim());
        }
        if (changes.isEmpty())
            return fail(400, "No snag was changed");
        for (Map.Entry<JsonObject, String> change : changes.entrySet())
            change.getKey().addProperty("snag_description", change.getValue());
        log("Snags updated by " + s(c, "customerno") + ": " + changes.size());
        return success(changes.size() + " snags updated");
    }

    private JsonObject projectStatus(JsonObject c) {
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> project : projectsOf(c).entrySet())
            rows.add(obj("customerno", c.get("customerno"), "projectname", project.getValue(),
                    "projectlink", mBase + "status/" + project.getKey()));
        return obj("customer_details", customerDetail(c), "projectstatus", rows);
    }

    private JsonArray referableProjects() {
        JsonArray rows = new JsonArray();
        for (JsonElement e : mData.getAsJsonArray("ongoing"))
            rows.add(obj("projectid", s(e.getAsJsonObject(), "id"), "projectname", e.getAsJsonObject().get("name")));
        return rows;
    }

    private JsonObject referFriend(JsonObject c, List<String[]> p) {
        String error = checkContact(param(p, "name"), param(p, "mobileno"), param(p, "emailid"));
        if (error == null && project("ongoing", param(p, "intrestedproject")) == null)
            error = "Select the project your friend is interested in";
        if (error != null)
            return fail(400, error);
        JsonObject referral = obj("customerno", c.get("customerno"), "name", param(p, "name"), "mobileno", param(p, "mobileno"),
                "emailid", param(p, "emailid"), "intrestedproject", param(p, "intrestedproject"), "date", now(0));
        mReferrals.add(referral);
        log("Referral stored: " + referral);
        return success("Thank you for referring your friend");
    }

    private JsonObject communication(JsonObject c, String sizeText, String pageText) {
        int size = Math.max(1, toInt(sizeText, 5));
        int page = Math.max(0, toInt(pageText, 0));
        JsonArray mails = c.getAsJsonArray("mails");
        JsonArray pages = new JsonArray();
        for (int i = 0; i * size < mails.size(); i++)
            pages.add(obj("pageno", i, "link", mBase + "communication?page=" + i + "&size=" + size));
        JsonArray pageMails = new JsonArray();
        for (int i = page * size; i < Math.min(mails.size(), (page + 1) * size); i++)
            pageMails.add(mails.get(i));
        log("Mails page " + page + " of " + pages.size() + " sent to " + s(c, "customerno"));
        return obj("pages", pages, "mails", pageMails);
    }

    private static JsonObject myDetail(JsonObject c) {
        JsonObject detail = obj("customerno", c.get("customerno"), "name", c.get("name"),
                "customerexecutive", c.get("customerexecutive"), "customermanager", c.get("customermanager"));
        for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("details").entrySet())
            detail.add(e.getKey(), e.getValue());
        return detail;
    }

    private JsonObject changeMyDetails(JsonObject c, List<String[]> p) {
        String[][] fields = {{"houseno", "houseno"}, {"addr1", "street1"}, {"addr2", "street2"}, {"addr3", "street3"},
                {"city", "city"}, {"country", "country"}, {"region", "region"}, {"pincode", "pin"},
                {"telephone", "tel"}, {"mobile", "mobile"}, {"fax", "fax"}};
        for (String[] field : fields)
            if (param(p, field[0]).isEmpty())
                return fail(400, "Enter " + field[0]);
        String country = param(p, "country");
        boolean countryKnown = false;
        for (JsonElement e : mData.getAsJsonArray("countries"))
            countryKnown |= s(e.getAsJsonObject(), "c_id").equals(country);
        if (!countryKnown)
            return fail(400, "Unknown country");
        boolean stateKnown = false;
        for (JsonElement e : mData.getAsJsonArray("states"))
            stateKnown |= s(e.getAsJsonObject(), "s_id").equals(param(p, "region")) && s(e.getAsJsonObject(), "c_id").equals(country);
        if (!stateKnown)
            return fail(400, "Select a region of the selected country");
        if (!param(p, "mobile").matches("\\+?\\d{10,15}"))
            return fail(400, "Enter a valid mobile number");
        JsonObject details = c.getAsJsonObject("details");
        for (String[] field : fields)
            details.addProperty(field[1], param(p, field[0]));
        c.addProperty("lastchangeddetails", now(0));
        log("Details changed: " + s(c, "customerno") + " " + details);
        return success("Your details have been updated");
    }

    /* Files */

    private void serveImage(HttpExchange ex, String name) throws IOException {
        InputStream in = name != null && name.matches("[A-Za-z0-9_-]+\\.png")
                ? StubApiServer.class.getResourceAsStream("/images/" + name) : null;
        if (in == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        try (InputStream image = in) {
            send(ex, 200, "image/png", readAll(image));
        }
    }

    private void serveStatusPage(HttpExchange ex, String projectId) throws IOException {
        String name = null;
        for (JsonElement e : mData.getAsJsonArray("customers"))
            for (JsonElement unit : e.getAsJsonObject().getAsJsonArray("units"))
                if (s(unit.getAsJsonObject(), "projid").equals(projectId))
                    name = s(unit.getAsJsonObject(), "projectname");
        JsonObject project = project("ongoing", projectId);
        if (project == null)
            project = project("completed", projectId);
        if (name == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><body><h1>" + name + "</h1><p>Status: " + (project == null ? "-" : s(project, "status"))
                + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /* Helpers */

    private static final class Reply {
        final int mCode;
        final JsonElement mBody;

        Reply(int code, JsonElement body) {
            mCode = code;
            mBody = body;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static JsonObject success(String message) {
        return obj("status_code", 200, "success", message);
    }

    /** An error in the body; "message" too, which the forgot-password screens show. */
    private static JsonObject fail(int code, String error) {
        return obj("status_code", code, "error", error, "message", error);
    }

    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray list(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    /** A value as text, "" when absent or null. */
    private static String s(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    /** The first part or query parameter of that name, trimmed; "" when absent. */
    private static String param(List<String[]> params, String name) {
        for (String[] kv : params)
            if (kv[0].equals(name))
                return kv[1].trim();
        return "";
    }

    private static int toInt(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private String randomToken() {
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes)
            token.append(String.format("%02x", b));
        return token.toString();
    }

    /** Now plus the given days, as "yyyy-MM-dd HH:mm:ss". */
    private static String now(int days) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private static void addQuery(List<String[]> params, String raw) throws IOException {
        if (raw == null || raw.isEmpty())
            return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.add(new String[]{URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8")});
        }
    }

    /** Reads multipart/form-data parts (name="..." may hold brackets) or a url-encoded form. */
    private static void addBody(List<String[]> params, HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || body.length == 0)
            return;
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (type.toLowerCase().startsWith("multipart/form-data") && boundary.find()) {
            // ISO-8859-1 maps bytes to chars one to one, so values can be turned back into UTF-8.
            String text = new String(body, StandardCharsets.ISO_8859_1);
            Pattern name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
            for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
                int headersEnd = part.indexOf("\r\n\r\n");
                if (headersEnd < 0)
                    continue;
                Matcher m = name.matcher(part.substring(0, headersEnd));
                if (!m.find())
                    continue;
                String value = part.substring(headersEnd + 4);
                if (value.endsWith("\r\n"))
                    value = value.substring(0, value.length() - 2);
                String partName = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                params.add(new String[]{partName, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)});
            }
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            addQuery(params, new String(body, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
