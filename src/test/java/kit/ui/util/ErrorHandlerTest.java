package kit.ui.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import net.chem365.news.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    interface Api {
        @GET("news")
        Call<String> news();
    }

    @Test
    public void failedCallToastsButCancelledCallStaysSilent() {
        Application app = RuntimeEnvironment.getApplication();
        Api api = new Retrofit.Builder().baseUrl("http://127.0.0.1/")
                .addConverterFactory(ScalarsConverterFactory.create()).build().create(Api.class);

        ErrorHandler.handleError(app, api.news());
        assertEquals(app.getString(R.string.net_error), ShadowToast.getTextOfLatestToast());

        Call<String> cancelled = api.news();
        cancelled.cancel();
        ErrorHandler.handleError(app, cancelled);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
