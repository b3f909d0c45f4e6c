package com.evredex.doctor.net;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多部分表单的字段和文件。
 */
public class MultipartParams {

	final List<String[]> fields = new ArrayList<String[]>();
	final List<FilePart> files = new ArrayList<FilePart>();

	public MultipartParams(Context context) {
	}

	public void addParam(String key, String value) {
		fields.add(new String[] { key, value });
	}

	public void addFile(String field, String fileName, String mimeType, File file) {
		files.add(new FilePart(field, fileName, mimeType, file));
	}

	static class FilePart {
		final String field;
		final String fileName;
		final String mimeType;
		final File file;

		FilePart(String field, String fileName, String mimeType, File file) {
			this.field = field;
			this.fileName = fileName;
			this.mimeType = mimeType;
			this.file = file;
		}
	}
}
