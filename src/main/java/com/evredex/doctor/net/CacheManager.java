package com.evredex.doctor.net;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 接口回复的文本缓存，存于应用缓存目录，按键一个文件，有效期以毫秒计。
 */
public class CacheManager {

	private final File file;
	private final long ttlMs;

	/** @param ttlMs lifetime in milliseconds */
	public CacheManager(Context context, String cacheKey, long ttlMs) {
		this.file = new File(new File(context.getCacheDir(), "api"), ApiResponse.md5(cacheKey));
		this.ttlMs = ttlMs;
	}

	/** The cached text, or null when there is none or it has expired. */
	public String readCache() {
		if (!isCacheValid()) {
			return null;
		}
		try {
			return RequestTask.readText(new FileInputStream(file));
		} catch (IOException e) {
			return null;
		}
	}

	public void saveCache(String json) {
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(json.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// not cached
		}
	}

	public boolean isCacheValid() {
		return file.exists() && System.currentTimeMillis() - file.lastModified() < ttlMs;
	}

	/** When the cache was written (epoch ms), 0 if never. */
	public long getCacheTime() {
		return file.lastModified();
	}

	public String load() {
		return readCache();
	}

	public void save(String raw) {
		saveCache(raw);
	}

	public boolean isExpired() {
		return !isCacheValid();
	}
}
