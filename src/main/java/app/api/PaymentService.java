/*
 * Fetches a monthly statement as a raw response body, streams it into a PDF file and then hands
 * the file to a StatementListener. Error replies, I/O errors and transport failures go to the
 * inherited error reports. In each of those cases the listener is not called.
 */
package app.api;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.alerts.AppUtils;
import app.compat.ApiLogHelper;
import app.network.api.StatementApi;
import app.ui2.ProgressResponseBody;
import n8.StatementListener;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentService extends ApiLogHelper {
    /**
     * The constructor does not set this field, and monthlyStatement dereferences it directly, so
     * it must be assigned before that call.
     */
    public StatementApi api;

    public PaymentService(int i) {
        super(i);
    }

    /**
     * Downloads the statement of a month (month as Calendar gives it, 0 to 11) and saves the PDF in
     * the app's external files, which GenericFileProvider shares with a viewer.
     */
    public final void monthlyStatement(final int month, final int year, final Context context, final StatementListener listener) {
        // The server counts months from 1, like the transaction history.
        this.api.viewStatement(month + 1, year).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                String url = response.raw().request().url().toString();
                if (!response.isSuccessful() || response.body() == null) {
                    ProgressResponseBody body = AppUtils.copyResponseBody(response.errorBody());
                    reportErrorResponse(body, body == null ? null : AppUtils.readFully(body.charStream()), url);
                    return;
                }
                logApiSuccess(AppUtils.extractRecipientId(url));
                // Month 0 of a year becomes "statement_1_", then the year, then ".pdf".
                // FileOutputStream truncates an existing file, so asking again for the same month
                // replaces the earlier file.
                File file = new File(context.getExternalFilesDir(null), "statement_" + (month + 1) + "_" + year + ".pdf");
                // Copying in 8192-byte chunks keeps memory use flat, and try-with-resources closes
                // both streams before the listener is told.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    // A failed write may leave a partial file behind, and the listener is not
                    // called.
                    reportServerError(e.toString(), url);
                    return;
                }
                listener.onStatementSaved(file);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                reportServerError(t.toString(), call.request().url().toString());
            }
        });
    }
}
