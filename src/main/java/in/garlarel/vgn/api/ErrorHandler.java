/*
 * Turns a failed Retrofit response into user feedback. parseError converts the error body into an
 * Error model with the shared client's converter, then passes its status code and message to
 * processError. That shows the message as a toast, except for the server's code 204, which clears
 * stored user data and relaunches the splash screen.
 */
package in.garlarel.vgn.api;

import android.content.Context;

import in.garlarel.vgn.R;
import in.garlarel.vgn.SplashActivity;
import in.garlarel.vgn.app.MyActivity;
import in.garlarel.vgn.app.MyPreference;
import in.garlarel.vgn.app.ToastBuilder;
import in.garlarel.vgn.model.Error;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorHandler {

    public static void parseError(Context context, Response<?> response) {
        try {
            Converter<ResponseBody, Error> converter = ApiClient.getClient()
                    .responseBodyConverter(Error.class, new Annotation[]{});
            Error error = null;
            // With no error body, or one that converts to null, nothing is shown; an IOException
            // from conversion shows a generic toast instead.
            if (response.errorBody() != null)
                error = converter.convert(response.errorBody());

            if (error != null)
                processError(context, error.getStatusCode(), error.getError());
        } catch (IOException e) {
            ToastBuilder.build(context, context.getString(R.string.error_unexpected));
            e.printStackTrace();
        }
    }

    public static void processError(Context context, int code, String message) {
        if (code == 204) {
            ToastBuilder.build(context, "Login session expired");
            // Clearing the user prefs before relaunching makes the splash screen see no logged-in
            // user.
            new MyPreference(context).clearUser();
            MyActivity.launchClearStack(context, SplashActivity.class);
        } else {
            ToastBuilder.build(context, message);
        }
    }
}
