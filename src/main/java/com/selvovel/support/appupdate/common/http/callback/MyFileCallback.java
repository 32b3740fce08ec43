/*
 * Streams a download to a fixed directory and file and reports progress to the subclass while
 * writing. The library calls parseNetworkResponse, which writes the body through saveFile. Each
 * progress update goes through OkHttpUtils' delivery executor, so inProgress runs on the thread
 * that delivery uses and not on the reading thread.
 */
package com.selvovel.support.appupdate.common.http.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

public abstract class MyFileCallback extends MyCallback<File> {
    public String destFileDir;
    public String destFileName;

    public MyFileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        return saveFile(response, id);
    }

    public final File saveFile(Response response, final int id) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        try {
            is = response.body().byteStream();
            final long total = response.body().contentLength();

            long sum = 0;
            // 每7MB为一个进度步长，不足7MB时步长为1
            int count = (int) (total / (7 * 1048576));
            // count is the step in percent between progress callbacks, e.g. 21 MB gives 3 and
            // anything under 7 MB gives 1.
            if (total < 7 * 1048576) {
                count = 1;
            }
            int progress = 0;

            File dir = new File(destFileDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);

            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;

                // The first chunk always reports. After that, with count 3, the next report comes
                // once the percentage minus 3 exceeds progress, i.e. at 7%, then 10%, and so on.
                if (progress == 0 || (int) (((finalSum * 100) / total) - count) > progress) {
                    progress += count;
                    // finalSum captures the byte count at this moment, because sum keeps changing
                    // before the posted task runs.
                    OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                        @Override
                        public void run() {
                            inProgress(finalSum, total, id);
                        }
                    });
                }
            }
            fos.flush();

            return file;
        } finally {
            try {
                if (response.body() != null) {
                    response.body().close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

}
