package in.garlarel.vgn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.arch.core.executor.ArchTaskExecutor;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import in.garlarel.vgn.api.ApiClient;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.db.AppDatabase;
import in.garlarel.vgn.model.LoginResponse;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import stubserver.StubApiServer;

/**
 * Shared by the tests: one stub API server per sandbox (the app's Retrofit client is a static
 * singleton, so the port stays the same), a fresh Room instance per test, and waiting on the
 * paused main looper while calls and AsyncTasks finish.
 */
public final class TestSupport {

    private static StubApiServer sServer;
    private static int sPort;

    private TestSupport() {
    }

    /** Starts a freshly seeded server (on the same port as before) and gives the app a fresh database. */
    public static StubApiServer freshServer() throws Exception {
        stopServer();
        sServer = StubApiServer.start(sPort);
        sPort = sServer.getPort();
        System.setProperty("vgn.api.url", "http://127.0.0.1:" + sPort + "/");
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Under getAppDatabase's own lock, so no late task can build it with an earlier test's application.
        synchronized (AppDatabase.class) {
            instance.set(null, null);
            AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication());
        }
        return sServer;
    }

    /** Lets the test's calls and tasks finish against its own server and database, then stops the server. */
    public static void stopServer() throws Exception {
        if (sServer != null) {
            waitForIdle();
            sServer.stop();
            sServer = null;
        }
    }

    /** Stops the stub server and answers every call on its port with HTTP 500 and no body; the caller stops it. */
    public static HttpServer failingServer() throws Exception {
        stopServer();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", sPort), 0);
        failing.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        failing.start();
        return failing;
    }

    /** Signs a seeded customer in through the app's own login call and stores the key as the app does. */
    public static void signIn(String username, String password) throws Exception {
        Map<String, RequestBody> parts = new HashMap<>();
        parts.put("username", RequestBody.create(MediaType.parse("text/plain"), username));
        parts.put("password", RequestBody.create(MediaType.parse("text/plain"), password));
        LoginResponse response = ApiClient.getApiService().customerLogin(parts).execute().body();
        MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());
        preference.setFirstTime(false);
        preference.setRole(2);
        preference.setToken(response.getApiKey());
    }

    /** Writes to the app's database off the main thread, as Room requires, and waits for the write. */
    public static void store(Consumer<AppDatabase> write) throws InterruptedException {
        Thread thread = new Thread(() -> write.accept(AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication())));
        thread.start();
        thread.join();
    }

    /** Idles the main looper until no call, AsyncTask or Room query is running or waiting and none of their results is left to deliver. */
    public static void waitForIdle() throws Exception {
        OkHttpClient client = (OkHttpClient) ApiClient.getClient().callFactory();
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        Field delegate = ArchTaskExecutor.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object roomExecutor = delegate.get(ArchTaskExecutor.getInstance());
        Field diskIo = roomExecutor.getClass().getDeclaredField("mDiskIO");
        diskIo.setAccessible(true);
        ThreadPoolExecutor room = (ThreadPoolExecutor) diskIo.get(roomExecutor);
        waitFor(() -> client.dispatcher().runningCallsCount() == 0 && idle(tasks) && idle(room)
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static boolean idle(ThreadPoolExecutor executor) {
        return executor.getActiveCount() == 0 && executor.getQueue().isEmpty();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static CharSequence error(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getError();
    }

    /** Idles the main looper until the condition holds, for at most thirty seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
    }

    /** Waits until the activity's window shows the text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        try {
            waitFor(() -> screenText(activity).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown in:\n" + screenText(activity));
        }
    }

    /** The visible text of an activity's window, one view a line. */
    public static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }

    /** Creates and resumes the activity that {@code from} started last, checking its class. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
