package com.evredex.doctor.adapter;

/** The image loading listener of a BaseImageAdapter: ignores every event, as NoOpImageLoadingListener. */
class AdapterImageLoadingListener extends NoOpImageLoadingListener {

	AdapterImageLoadingListener(BaseImageAdapter adapter) {
	}
}
