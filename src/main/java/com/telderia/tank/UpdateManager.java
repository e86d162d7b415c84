/*
 * Downloads an APK on an AsyncTask: the background step streams it to update.apk in the app's
 * external files dir and updates apkSize and progress for other threads to poll, and onPostExecute
 * opens the system installer only when a complete file came back. Every failure logs and returns
 * null, so nothing is started. Each downloadApk call runs its own task on the same file and the
 * same fields.
 */
package com.telderia.tank;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// 后台下载新版APK, 下载完整后打开系统安装界面
public class UpdateManager {
	private final Activity activity;
	private volatile int apkSize;
	private volatile int progress;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	public int getApkSize() {
		return apkSize;
	}

	public int getProgress() {
		return progress;
	}

	public void downloadApk(String url) {
		new DownloadTask().execute(url);
	}

	private class DownloadTask extends AsyncTask<String, Void, File> {
		@Override
		protected File doInBackground(String... urls) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					Log.e(SDKHelper.TAG, "APK download: HTTP " + connection.getResponseCode());
					return null;
				}
				// The content length is -1 when the server sends none; clamping it to 0 turns off
				// the progress updates and the short-file check below.
				apkSize = Math.max(connection.getContentLength(), 0);
				File apk = new File(activity.getExternalFilesDir(null), "update.apk");
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(apk);
				byte[] buffer = new byte[8192];
				long done = 0;
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
					done += n;
					if (apkSize > 0) {
						// done is a long, so done*100 cannot overflow; 25000 of 50000 bytes gives
						// 50.
						progress = (int) (done * 100 / apkSize);
					}
				}
				out.close();
				in.close();
				if (done < apkSize) {
					Log.e(SDKHelper.TAG, "APK download: " + done + " of " + apkSize + " bytes");
					return null;
				}
				// This line is also reached when the size was unknown, so progress still ends at
				// 100.
				progress = 100;
				return apk;
			} catch (IOException e) {
				Log.e(SDKHelper.TAG, "APK download failed", e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(File apk) {
			if (apk == null) {
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
	}
}
