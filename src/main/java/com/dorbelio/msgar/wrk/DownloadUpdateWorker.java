/*
 * Fetches new messages and caches them in a file keyed by the highest stored message id, then
 * marks the app as updated and may post a notification. doWork reads the max id from the database
 * and reuses the cached file for that id if one exists. Otherwise it sends a request carrying
 * stored version counters and a size limit. A 200 reply with messages is written to the cache
 * file, while a 204 reply ends the run quietly. Any exception is logged, reported unless it names
 * a connection failure, and retried a limited number of times.
 */
package com.dorbelio.msgar.wrk;

import ae.h_2;
import ae.x0_2;

import analytics.ResultUtils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import cb.n_2;
import cb.q_2;

import com.dorbelio.msgar.R;
import com.dorbelio.msgar.data.GetMessagesDataModel;
import com.dorbelio.msgar.data.MessagesDataResponseModel;
import com.dorbelio.msgar.db.StatusAppDatabase;

import app.data.PostDao;
import dao.PostDaoImpl;

import fc.g_2;

import gc.r_2;

import j8.c_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import ld.l0_2;

import app.network.ApiFactory;
import app.network.MessageApi;

import prefs.AppPrefs;

public final class DownloadUpdateWorker extends Worker {


    /**
     * Reads the file line by line and joins the lines with no separators before converting the
     * text with n_2. On any failure, including a failed cast, it deletes the file so the next run
     * downloads again, and returns null.
     */
    public static MessagesDataResponseModel loadUpdateFile(File file) {
        String line;
        try {

            StringBuilder text = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));

            while ((line = br.readLine()) != null) {
                text.append(line);

            }
            br.close();
            Object fromJson = new n_2().b(text.toString());
            MessagesDataResponseModel dataResponseModel = (MessagesDataResponseModel) fromJson;
            return dataResponseModel;
        } catch (Exception e) {
            file.delete();
        }
        return null;
    }

    @Override
    @NonNull

    public final ListenableWorker.Result doWork() {
        PostDao statusDao;
        Exception e;

        try {
            try {
                // Each logging call has its own catch, so a logging failure cannot stop the
                // update.
                c_2.a().b("DownloadWorker doWork");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            statusDao = StatusAppDatabase.Companion.getDatabase(getApplicationContext()).statusDao();
            // A missing dao gives 0, which falls under the threshold below and ends the run as a
            // success.
            int maxId = statusDao != null ? ((PostDaoImpl) statusDao).getMaxId() : 0;
            if (maxId <= 130000) {
                return ListenableWorker.Result.success();
            }
            // The request limit is the stored RAM in MB times 15, clamped. The 512 default gives
            // 7680, 256 gives 3840 (raised to 5000), and 4096 gives 61440 (cut to 40000).
            int savedLong = (int) (15 * AppPrefs.getLong(getApplicationContext(), "RAM_SIZE_MB", 512L));

            if (savedLong < 5000) {
                savedLong = 5000;
            } else if (savedLong > 40000) {
                savedLong = 40000;
            }
            MessageApi messageApi = ApiFactory.createMessageService(getApplicationContext(), "backend.example");
            ResultUtils.logEvent("UPDATE_STARTED");
            ResultUtils.logValue(maxId, "Last Message");

            File updatesDir = new File(getApplicationContext().getFilesDir().getAbsolutePath(), "updates");
            updatesDir.mkdirs();
            // The file is named after the current max id, so once newer messages are stored the
            // next run sends a fresh request.
            File file = new File(updatesDir, "f" + maxId);
            // an update for this message id was already downloaded
            if (file.exists()) {
                ResultUtils.logEventParams(AppPrefs.paramsOf(new g_2[]{new g_2("file", file.getName())}), "FILE_EXISTS");
                AppPrefs.putBoolean(getApplicationContext(), "UPDATED", true);
                // A file that fails to load is deleted inside loadUpdateFile, and this branch
                // still returns success.
                MessagesDataResponseModel loadUpdateFile = loadUpdateFile(file);
                if (loadUpdateFile != null) {
                    int size = loadUpdateFile.getMessages().size();
                    if (size > 0) {
                        ResultUtils.logEventParams(AppPrefs.paramsOf(new g_2[]{new g_2("itemId", Integer.valueOf(size))}), "UPDATED");
                        // Calendar field 11 is HOUR_OF_DAY; in this branch the notification shows
                        // only from 16:00 to 23:59.
                        int i3 = Calendar.getInstance(Locale.US).get(11);
                        AppPrefs.sync(getApplicationContext());
                        if (16 <= i3 && i3 < 24) {
                            HashMap hashMap = new HashMap();
                            String string = getApplicationContext().getString(R.string.update_notification_text, Integer.valueOf(size));
                            hashMap.put("text", string);
                            String string2 = getApplicationContext().getString(R.string.update_notification_title);
                            hashMap.put("title", string2);
                            ResultUtils.logEvent("SHOW_UPDATE_NOT");
                            new StatusFMS();
                            Context applicationContext = getApplicationContext();
                            StatusFMS.showUpdateNotification(applicationContext, size, hashMap, true);
                        }
                    }
                }
                return ListenableWorker.Result.success();
            }
            // The request carries the max id, the stored version counters (each defaulting to 0),
            // r_2.a and the clamped limit.
            GetMessagesDataModel valuesObject = new GetMessagesDataModel(maxId, AppPrefs.getInt(getApplicationContext(), "CatV", 0), AppPrefs.getInt(getApplicationContext(), "SubCatV", 0), AppPrefs.getInt(getApplicationContext(), "UpdateV", 0), AppPrefs.getInt(getApplicationContext(), "RemoveV", 0), AppPrefs.getInt(getApplicationContext(), "TrendsV", 0), r_2.a, savedLong);

            h_2<MessagesDataResponseModel> sendMessageCall = messageApi.sendMessageCall(valuesObject);

            x0_2<MessagesDataResponseModel> execute = sendMessageCall != null ? sendMessageCall.b() : null;
            // A null call or response throws here and lands in the catch below, so it is retried
            // like any other failure.
            Objects.requireNonNull(execute);
            MessagesDataResponseModel body = (MessagesDataResponseModel) execute.b;
            // An unsuccessful response becomes an exception whose message is the error body text,
            // or "null" when there is no body.
            if (!execute.a.e()) {
                l0_2 errorBody = execute.c;
                throw new Exception(String.valueOf(errorBody != null ? errorBody.j() : null));
            }
            Integer status = body != null ? body.getStatus() : null;
            Objects.requireNonNull(status);
            ResultUtils.logValue(status, "Request statue");
            // A 200 with messages caches and notifies, a 200 with no messages or a 204 succeeds
            // without changes, and any other status throws with the server message.
            if (body.getStatus() == 200) {
                int size2 = body.getMessages().size();
                ResultUtils.logValue(size2, "Response size");
                if (size2 > 0) {
                    n_2 jsonMapper = new n_2();
                    // The body is serialized to a string first, so the file is opened only after
                    // serialization has finished.
                    StringWriter stringWriter = new StringWriter();
                    try {
                        jsonMapper.e(body, jsonMapper.d(stringWriter));
                    } catch (IOException e4) {
                        throw new q_2(e4);
                    }
                    String json = stringWriter.toString();
                    // Closing in finally releases the file even when write throws.
                    Writer fileWriter = new FileWriter(file);
                    try {
                        fileWriter.write(json);
                    } finally {
                        fileWriter.close();
                    }
                    AppPrefs.putBoolean(getApplicationContext(), "UPDATED", true);
                    ResultUtils.logEventParams(AppPrefs.paramsOf(new g_2[]{new g_2("itemId", Integer.valueOf(size2))}), "UPDATED");
                    int i5 = Calendar.getInstance(Locale.US).get(11);
                    // This window starts at 15:00, one hour earlier than in the cached-file
                    // branch.
                    if (15 <= i5 && i5 < 24) {
                        HashMap hashMap2 = new HashMap();
                        String string3 = getApplicationContext().getString(R.string.update_notification_text, Integer.valueOf(size2));
                        hashMap2.put("text", string3);
                        String string4 = getApplicationContext().getString(R.string.update_notification_title);
                        hashMap2.put("title", string4);
                        ResultUtils.logEvent("SHOW_UPDATE_NOT");
                        new StatusFMS();
                        Context applicationContext2 = getApplicationContext();
                        StatusFMS.showUpdateNotification(applicationContext2, size2, hashMap2, true);

                    }
                }
            } else if (body.getStatus() != 204) {
                throw new Exception(body != null ? body.getMessage() : null);
            }
            return ListenableWorker.Result.success();
        } catch (Exception e6) {
            e = e6;
        }
        try {
            String str = "Error " + e;
            try {
                c_2.a().b(str);

            } catch (Exception e7) {
                e7.printStackTrace();
            }
        } catch (Exception e8) {
        }
        // network failures are not reported as crashes
        if (e.getMessage() != null && !zc.h_2.e0(e.getMessage(), "UnknownHostException", false) && e.getMessage() != null && !zc.h_2.e0(e.getMessage(), "ConnectException", false)) {
            // An exception with a null message is not reported either, since both checks require a
            // message.
            try {
                c_2.a().c(e);
            } catch (Exception e9) {
                e9.printStackTrace();
            }
        }
        // getRunAttemptCount starts at 0, so runs 0 to 4 ask WorkManager to retry. The sixth run
        // returns success even after a failure, which stops the retries.
        if (getRunAttemptCount() < 5) {
            return new ListenableWorker.Result.Retry();
        }
        return ListenableWorker.Result.success();
    }

    public DownloadUpdateWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);

    }
}
