package com.dalvato.library.http;

import com.dalvato.library.constant.Constant;
import com.dalvato.library.http.interceptor.CookiesInterceptor;
import com.dalvato.library.http.progress.ProgressListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * 文件下载：把 url 的内容写入文件，回调下载进度。
 * 先写入同目录的 .tmp 文件，完整下载后才改名为目标文件，所以目标文件存在即表示已下载完整。
 */
public class DownloadUtil {

    /**
     * Progress goes out at most once per 100 ms so a fast download does not flood the listener.
     * The final report with done set is always sent, whatever the interval.
     */
    private static final long PROGRESS_INTERVAL_MS = 100;
    /**
     * Volatile because getClient uses a double-checked lock. Without it, another thread could see
     * a client that is only partly built.
     */
    private static volatile OkHttpClient sClient;

    /**
     * 下载 url 到 file。在 io 线程下载，进度在下载线程回调；结果在主线程回调 observer：
     * 成功时 onNext(file) 后 onComplete，失败时 onError（已存在的 file 不受影响）。
     *
     * @param url              下载地址；不以 http 开头且含 queryFileInfo 的私有路径会拼接 Constant.BASE_PIC_URL
     * @param file             保存的文件，父目录不存在时创建
     * @param progressListener 进度回调，可为 null
     * @param observer         结果回调（如 CommonCallBack）
     */
    public static void download(String url, File file, ProgressListener progressListener, Observer<? super File> observer) {
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> emitter) {
                try {
                    // The Call must exist before setCancellable so that a dispose during execute
                    // can cancel it.
                    Call call = getClient().newCall(new Request.Builder().url(fullUrl(url)).build());
                    // Disposing the subscription (e.g. when the screen closes) cancels the request.
                    emitter.setCancellable(call::cancel);
                    // Blocks the io thread. A cancel makes it throw, and that error is then
                    // dropped by tryOnError.
                    Response response = call.execute();
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx answer reaches the observer as an HttpException carrying
                            // the status code. Nothing is written to disk.
                            throw new HttpException(retrofit2.Response.error(response.body(), response));
                        }
                        writeFile(response.body(), file, progressListener);
                    } finally {
                        // Closing releases the connection even when writing the file throws.
                        response.close();
                    }
                    emitter.onNext(file);
                    emitter.onComplete();
                } catch (Exception e) {
                    // After a dispose the error has nobody to go to and is dropped.
                    emitter.tryOnError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private static String fullUrl(String url) {
        // Same rule as GlideUtil: server-relative private file paths get the picture base URL.
        if (url != null && !url.startsWith("http") && url.contains("queryFileInfo")) {
            return Constant.BASE_PIC_URL + url;
        }
        return url;
    }

    private static void writeFile(ResponseBody body, File file, ProgressListener listener) throws IOException {
        if (body == null) {
            throw new IOException("empty response body");
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The tmp file sits in the same directory, so renameTo moves it within one file system.
        File tmp = new File(file.getAbsolutePath() + ".tmp");
        long total = body.contentLength();
        long read = 0;
        boolean ok = false;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(tmp);
        try {
            byte[] buffer = new byte[8192];
            // Starting at 0 makes the first chunk report at once.
            long lastReport = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                read += len;
                long now = System.currentTimeMillis();
                if (listener != null && now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    listener.update(read, total, false);
                }
            }
            out.flush();
            ok = true;
        } finally {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            // A failed or cancelled read leaves no partial tmp file behind.
            if (!ok) {
                tmp.delete();
            }
        }
        // A total of -1 means the length is unknown, and then any length counts as complete.
        // Example: 500 of 1000 bytes read throws here.
        if (total != -1 && read < total) {
            tmp.delete();
            throw new IOException("download incomplete: " + read + "/" + total);
        }
        // renameTo may not replace an existing file, so the old one is removed first.
        if (file.exists()) {
            file.delete();
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("cannot move download to " + file);
        }
        if (listener != null) {
            // With an unknown length, read is passed as the total so the listener can show 100%.
            listener.update(read, total == -1 ? read : total, true);
        }
    }

    private static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (DownloadUtil.class) {
                // This second check inside the lock stops two threads that both saw null from
                // building two clients.
                if (sClient == null) {
                    // A client of its own: the API client's logging interceptor buffers whole
                    // bodies, which a large download must not do. The cookie carries the login
                    // key that private files need.
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(60, TimeUnit.SECONDS)
                            .writeTimeout(60, TimeUnit.SECONDS)
                            .addInterceptor(new CookiesInterceptor())
                            .build();
                }
            }
        }
        return sClient;
    }
}
