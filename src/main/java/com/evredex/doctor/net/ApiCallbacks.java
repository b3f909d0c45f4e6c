package com.evredex.doctor.net;

/**
 * 网络请求回调：监听器接口和结果码。
 */
public final class ApiCallbacks {

	private ApiCallbacks() {
	}

	/**
	 * 请求结果的接收者，总在主线程被调用，response 不为 null。
	 */
	public interface ResponseListener {
		void onResponse(ResultCode code, ApiResponse response);
	}

	/**
	 * OK：成功且有数据；ISNULL：成功但数据为空；OTHERERR：服务器报错（消息见 getMessage）；
	 * NETERR：连接失败、超时或返回内容无法解析。
	 */
	public enum ResultCode {
		RESP_RESULT_OK, RESP_RESULT_ISNULL, RESP_STATE_OTHERERR, RESP_STATE_NETERR
	}
}
