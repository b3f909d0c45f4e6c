package com.evredex.doctor.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 一个接口请求：服务名（evredex.Module.action）、标签（缓存/识别用，不上传）、参数和各开关。
 * 发送到 {@link #getBaseUrl()}?service=服务名，参数以表单 POST 提交。
 */
public class ApiRequest {

	private final String service;
	private final String tag;
	final Map<String, String> params = new LinkedHashMap<String, String>();

	private boolean cacheEnabled = true;
	private int cacheTime;
	private boolean signed;
	private boolean secure = true;
	private boolean encrypt;
	private boolean needToken = true;
	private boolean needUserId = true;
	private boolean loginRequired;
	private boolean pageable;
	/** The request's own loading indicator; nothing is shown for it. */
	private boolean showProgress = true;

	public ApiRequest(String service, String tag) {
		this.service = service;
		this.tag = tag;
	}

	/** 服务器入口地址，可由系统属性 evredex.server 指定。 */
	public static String getBaseUrl() {
		return System.getProperty("evredex.server", "http://api.clinic.example/index.php");
	}

	/** A null value is not sent. */
	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public String getTag() { return tag; }
	public String getMethod() { return service; }
	/** The params are part of the key, so lists of one screen with other params (the order tabs) are cached apart. */
	public String getCacheKey() { return service + "_" + tag + "_" + params; }
	public boolean isCacheEnabled() { return cacheEnabled; }
	public boolean isPagingEnabled() { return pageable; }

	public void setCacheable(boolean b) { cacheEnabled = b; }
	public void setCacheEnabled(boolean b) { cacheEnabled = b; }
	public void setUseCache(boolean b) { cacheEnabled = b; }
	public void setNoCache(boolean b) { cacheEnabled = !b; }
	/** Seconds. */
	public void setCacheTime(int seconds) { cacheTime = seconds; }
	public void setSigned(boolean b) { signed = b; }
	public void setSignEnabled(boolean b) { signed = b; }
	public void setNeedSign(boolean b) { signed = b; }
	public void setSecure(boolean b) { secure = b; }
	public void setEncrypt(boolean b) { encrypt = b; }
	public void setNeedToken(boolean b) { needToken = b; }
	public void setNeedUserId(boolean b) { needUserId = b; }
	public void setAuthRequired(boolean b) { loginRequired = b; }
	public void setLoginRequired(boolean b) { loginRequired = b; }
	public void setPageable(boolean b) { pageable = b; }
	public void setShowProgress(boolean b) { showProgress = b; }
	public void setShowLoading(boolean b) { showProgress = b; }
	public void setShowDialog(boolean b) { showProgress = b; }
	public void setLoadingEnabled(boolean b) { showProgress = b; }
}
